/*
 * Handles the next/dismiss button. It reschedules the next alarm and removes the shown task, then
 * either ends the alert when none remain or advances the label number and shows the next one.
 */
package com.sollerix.coco.punchtask.alarms;

import android.view.View;

import com.sollerix.coco.manager.AlarmScheduler;

class DismissClickListener implements View.OnClickListener{
	
	final AlarmAlertDialog dismissClickListener;
	
	DismissClickListener(AlarmAlertDialog activity){
		dismissClickListener = activity;
	}
	
	public void onClick(View v){
		//  设置下一个提醒的闹钟
		AlarmScheduler.setNextAlarm(dismissClickListener);
		// 将该提醒从tasks中移除
		if(dismissClickListener.index < dismissClickListener.tasks.size()){
			dismissClickListener.tasks.remove(dismissClickListener.index);
		}
			
		if(dismissClickListener.tasks.size() == 0){
			dismissClickListener.dismiss(false);
		}else{
			dismissClickListener.displayIndex++;
			dismissClickListener.refreshAlarmView();
		}
		
				
	}
};
