/*
 * Dialog subclass whose only constructor, a protected one, passes a null context to Dialog.
 */
package com.sollerix.coco.view;

import android.app.Dialog;

public class AlarmDelayDialog extends Dialog {

	protected AlarmDelayDialog() {
		super(null);
	}

}
