package com.sollerix.coco.groupcalendar;

import android.app.Dialog;

public class GroupDialog extends Dialog {
	/**
	 * Passes a null Context to Dialog.
	 */
	protected GroupDialog() {
		super(null);
	}
}
