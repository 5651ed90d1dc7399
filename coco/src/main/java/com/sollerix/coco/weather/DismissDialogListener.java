/*
 * Button listener for the refresh-failure dialog in CityRefreshCallback. Its click body is empty,
 * and it keeps the callback only as a field.
 */
package com.sollerix.coco.weather;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CityRefreshCallback owner;
    DismissDialogListener(CityRefreshCallback callback){
        this.owner = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
