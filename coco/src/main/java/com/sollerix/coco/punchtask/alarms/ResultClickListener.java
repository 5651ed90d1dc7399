/*
 * Opens PunchCardResultActivity for one task's id after lifting the keyguard. The KeyguardLock is
 * created once and kept on the dialog, so later clicks reuse it and the dialog's onDestroy
 * re-enables the keyguard.
 */
package com.sollerix.coco.punchtask.alarms;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.punchtask.PunchCardResultActivity;
import com.sollerix.coco.punchtask.TaskItem;

class ResultClickListener implements View.OnClickListener{
	final AlarmAlertDialog resultClickListener;
	final TaskItem item;
	
	ResultClickListener(AlarmAlertDialog activity,TaskItem item){
		this.resultClickListener = activity;
		this.item = item;
	}
	
	public void onClick(View v){
		if (resultClickListener.keyguardLock == null) {
			resultClickListener.keyguardLock = resultClickListener.keyguardManager.newKeyguardLock("");
		}
		resultClickListener.keyguardLock.disableKeyguard();
		Intent intent = new Intent(resultClickListener, PunchCardResultActivity.class);
		intent.putExtra("id", item.getId());
		resultClickListener.startActivity(intent);
	}
}
