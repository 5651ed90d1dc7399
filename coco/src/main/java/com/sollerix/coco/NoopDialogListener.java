/*
 * Dialog click listener whose onClick ignores every click; the host reference is stored but not
 * read here.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class NoopDialogListener implements DialogInterface.OnClickListener {
    final AboutClickListener host;

    NoopDialogListener(AboutClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
