/*
 * Registered by AlarmAlert for screen-off broadcasts; each one fetches the KeyguardManager from
 * the receiving context and hands it to checkKeyguard.
 */
package com.sollerix.coco.punchtask.alarms;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class KeyguardReceiver extends BroadcastReceiver {

		final AlarmAlert alert;
		
		KeyguardReceiver(AlarmAlert alert){
			this.alert = alert;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);  
			alert.checkKeyguard(keyguardManager);
			
		}
	}
