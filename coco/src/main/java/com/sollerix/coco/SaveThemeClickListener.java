/*
 * Saves the widget setup to the screen's preferences: the selected position, a runBackground flag
 * and the id string from buildSelectedIds. It then broadcasts the theme-change action and closes
 * the screen.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class SaveThemeClickListener implements View.OnClickListener {
    final WidgetComplexViewSetup setup;

    SaveThemeClickListener(WidgetComplexViewSetup widgetComplexViewSetup) {
        this.setup = widgetComplexViewSetup;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor edit = this.setup.preferences.edit();
        edit.putInt("selectedPosition", this.setup.selectedPosition);
        edit.putBoolean("runBackground", true);
        edit.putString("cids", this.setup.buildSelectedIds());
        // commit writes synchronously, so the values are stored before any receiver of the
        // broadcast below reads them.
        edit.commit();
        Intent intent = new Intent("coco.action.theme.setup.bg.changed");
        // Setting the package limits delivery to receivers in this app.
        intent.setPackage(this.setup.getPackageName());
        this.setup.sendBroadcast(intent);
        this.setup.finish();
    }
}
