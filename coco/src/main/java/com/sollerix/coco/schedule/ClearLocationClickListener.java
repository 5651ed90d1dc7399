/*
 * Positive-button handler for the clear-location dialog. It returns RESULT_OK with an empty
 * "location" extra to the screen that started the map activity, then finishes it, so the caller
 * gets a cleared location instead of a cancellation.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ClearLocationClickListener implements DialogInterface.OnClickListener {
	final ClearLocationDialogListener owner;

   ClearLocationClickListener(ClearLocationDialogListener clearLocationDialogListener) {
      owner = clearLocationDialogListener;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent intent = new Intent();
      intent.putExtra("location", "");
      owner.activity.setResult(Activity.RESULT_OK, intent);
      owner.activity.finish();
   }
}
