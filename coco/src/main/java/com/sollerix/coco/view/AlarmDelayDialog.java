/*
 * Dialog subclass whose only constructor, a protected one, passes the given context to Dialog.
 */
package com.sollerix.coco.view;

import android.app.Dialog;
import android.content.Context;

public class AlarmDelayDialog extends Dialog {

	protected AlarmDelayDialog(Context context) {
		super(context);
	}

}
