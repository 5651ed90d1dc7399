package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/** The settings icon of the Menu's title bar opens the app's settings (CalendarSetup). */
class SettingsClickListener implements View.OnClickListener {
    final Menu menu;

    SettingsClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.startActivity(new Intent(menu, CalendarSetup.class));
    }
}
