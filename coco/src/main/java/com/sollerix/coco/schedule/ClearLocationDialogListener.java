/*
 * On click, builds a confirmation dialog asking whether to clear the location. Its confirm button
 * is wired to ClearLocationClickListener, which reaches the map activity through this object's
 * activity field.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;
import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class ClearLocationDialogListener implements View.OnClickListener {
	final ScheduleAMapActivity activity;

   ClearLocationDialogListener(ScheduleAMapActivity mapActivity) {
      activity = mapActivity;
   }

	@Override
	public void onClick(View view) {
		com.sollerix.coco.view.CustomDialog.Builder builder = new com.sollerix.coco.view.CustomDialog.Builder(activity.context);
		builder.setTitle("确定清除此位置？");
		builder.setMessage("位置信息将被清空");
		DialogInterface.OnClickListener clearLocationClickListener=new ClearLocationClickListener(this);
		builder.setPositiveButton("清除", clearLocationClickListener);
		// The cancel button gets no listener, so pressing it runs no code here and the location
		// stays as it was.
		DialogInterface.OnClickListener noOpClickListener=null;
		builder.setNegativeButton("取消", noOpClickListener);
		builder.create().show();
	}
}
