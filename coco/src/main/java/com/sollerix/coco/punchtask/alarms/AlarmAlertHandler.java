/*
 * Turns each queued message back into a checkKeyguard call on AlarmAlert, reading the
 * KeyguardManager from msg.obj; this drives the 500 ms retries.
 */
package com.sollerix.coco.punchtask.alarms;

import android.app.KeyguardManager;
import android.os.Handler;
import android.os.Message;

class AlarmAlertHandler extends Handler {
		
		final AlarmAlert alert;
		
		AlarmAlertHandler(AlarmAlert alert){
			this.alert = alert;
		}
		
		@Override
		public void handleMessage(Message msg) {
			alert.checkKeyguard((KeyguardManager)msg.obj);
		}
	}
