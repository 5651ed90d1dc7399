/*
 * Handler for the location prompt's negative button: its click does nothing, so the stored
 * location preferences stay as they were.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final LocationHelper owner;


    CancelClickListener(LocationHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
