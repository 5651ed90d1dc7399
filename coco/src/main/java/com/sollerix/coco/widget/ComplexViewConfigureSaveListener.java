/*
 * On click, saves the widget configuration. It writes the chosen mode, two flags and the selected
 * ids to preferences, broadcasts a theme change limited to this app, and then lets the configure
 * screen save and close.
 */
package com.sollerix.coco.widget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ComplexViewConfigureSaveListener implements View.OnClickListener {
    final ComplexViewConfigure configure;

    ComplexViewConfigureSaveListener(ComplexViewConfigure configure) {
        this.configure = configure;
    }

    @Override
    public void onClick(View v) {
        // 保存widget
        SharedPreferences.Editor editor = configure.prefs.edit();
        editor.putInt("selectedPosition", configure.selectedMode);
        editor.putBoolean("runBackground", true);
        editor.putBoolean("isFrist", true);
        String cids = configure.getSelectedIds();
        editor.putString("cids", cids);
        // commit() writes synchronously, so the new values are stored before the broadcast below
        // reaches any receiver that reads them.
        editor.commit();
        //发送切换主题广播
        Intent changeBgIntent = new Intent("coco.action.theme.setup.bg.changed");
        changeBgIntent.setPackage(configure.getPackageName());
        configure.sendBroadcast(changeBgIntent);
        configure.saveAndFinish();
    }
}
