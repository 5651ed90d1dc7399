/*
 * Dialog button listener bound to the add-city screen. Its click body is empty, so pressing the
 * button runs no code of its own.
 */
package com.sollerix.coco.weather;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final WeatherAddCity addCity;

    CancelDialogListener(WeatherAddCity city) {
        this.addCity = city;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
    }
}
