/*
 * OK button listener for the auto-location dialog from CityUpdateResultListener. A click reloads
 * the city manager's view through refreshView.
 */
package com.sollerix.coco.weather;

import android.content.DialogInterface;

class ReloadDialogListener implements DialogInterface.OnClickListener {
    final CityUpdateResultListener owner;
    ReloadDialogListener(CityUpdateResultListener listener){
        this.owner = listener;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.cityManager.refreshView();
    }
}
