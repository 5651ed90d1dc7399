package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.Context;

public class GroupDialog extends Dialog {
	/**
	 * Passes the given Context to Dialog.
	 */
	protected GroupDialog(Context context) {
		super(context);
	}
}
