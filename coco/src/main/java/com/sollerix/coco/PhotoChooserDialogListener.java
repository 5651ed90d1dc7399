package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Click handler that only keeps a reference to the chooser; the click itself takes no action here.
 */
class PhotoChooserDialogListener implements android.content.DialogInterface.OnClickListener {
    PhotoChooserDialogListener(PhotoChooser photochooser) {
	chooser = photochooser;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
    }

    final PhotoChooser chooser;
}
