/*
 * Click handler for a dialog on the import-type screen; a click takes no action of its own.
 */
package com.sollerix.birthday.activity;

import android.content.DialogInterface;

class ImportTypeDialogListener implements DialogInterface.OnClickListener {
	final ImportTypeActivity activity;

	ImportTypeDialogListener(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
	}

}
