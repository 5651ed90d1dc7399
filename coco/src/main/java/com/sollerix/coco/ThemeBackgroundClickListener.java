/*
 * Stores the selected position, the runBackground and isFrist flags and the selected ids from
 * AllListViewSetup, and commits them synchronously so that receivers read the new values. It then
 * broadcasts a background-changed action limited to this package and calls finishWithWidgetUpdate.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ThemeBackgroundClickListener implements View.OnClickListener {
    final AllListViewSetup setup;

    ThemeBackgroundClickListener(AllListViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = setup.prefs.edit();
        editor.putInt("selectedPosition", setup.selectedPosition);
        editor.putBoolean("runBackground", true);
        editor.putBoolean("isFrist", true);
        editor.putString("cids", setup.buildSelectedIds());
        editor.commit();

        Intent intent = new Intent("coco.action.theme.setup.bg.changed");
        intent.setPackage(setup.getPackageName());
        setup.sendBroadcast(intent);
        setup.finishWithWidgetUpdate();
    }
}
