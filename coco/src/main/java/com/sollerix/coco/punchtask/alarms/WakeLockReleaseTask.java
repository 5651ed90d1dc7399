/*
 * Posted by AlarmAlertDialog.onCreate to run after the sound's length, at least five seconds. It
 * frees the wake lock and stops the player, which onDestroy repeats.
 */
package com.sollerix.coco.punchtask.alarms;

class WakeLockReleaseTask implements Runnable{
	final AlarmAlertDialog wakeLockReleaseTask;
	
	WakeLockReleaseTask(AlarmAlertDialog activity){
		wakeLockReleaseTask = activity;
	}
	
	public void run(){
		 // Just in case release them here too
        if (wakeLockReleaseTask.wakeLock != null) {
        	wakeLockReleaseTask.wakeLock.release();
        }
        
		if(wakeLockReleaseTask.scheduler != null){
			wakeLockReleaseTask.scheduler.stop();
		}
	}
	
}
