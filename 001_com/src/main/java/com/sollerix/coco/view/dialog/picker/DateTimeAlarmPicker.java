/*
 * Dialog subclass holding year bounds MIN_YEAR 1901 and MAX_YEAR 2049; its only constructor passes
 * a null context.
 */
package com.sollerix.coco.view.dialog.picker;

import android.annotation.SuppressLint;
import android.app.Dialog;

@SuppressLint("ResourceAsColor")
public class DateTimeAlarmPicker extends Dialog {

	private static int MIN_YEAR = 1901;
	private static int MAX_YEAR = 2049;
	
	protected DateTimeAlarmPicker(){
		super(null);
	}
}
