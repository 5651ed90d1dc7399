/*
 * Saves the widget setup screen's choices on confirm: the selected position, runBackground set to
 * true, and the selected ids as "cids". It then broadcasts "coco.action.theme.setup.bg.changed"
 * and closes the screen.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class WidgetWeatherSetupClickListener implements View.OnClickListener {

    final WidgetWeatherScheduleSetup setup;

    WidgetWeatherSetupClickListener(WidgetWeatherScheduleSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = setup.preferences.edit();
        editor.putInt("selectedPosition", setup.selectedPosition);
        editor.putBoolean("runBackground", true);

        String selectedIds = setup.buildSelectedIds();
        editor.putString("cids", selectedIds);
        // commit writes synchronously, so receivers of the broadcast below read the new values.
        editor.commit();

        Intent intent = new Intent("coco.action.theme.setup.bg.changed");
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(setup.getPackageName());
        setup.sendBroadcast(intent);
        setup.finish();
    }
}
