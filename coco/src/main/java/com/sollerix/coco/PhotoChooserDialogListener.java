/*
 * Dialog button listener that holds a PhotoChooser reference; its click handler takes no action.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class PhotoChooserDialogListener implements android.content.DialogInterface.OnClickListener {
    PhotoChooserDialogListener(PhotoChooser chooser) {
	this.chooser = chooser;
    }

    public void onClick(DialogInterface dialog, int i) {
    }

    final PhotoChooser chooser;
}
