/*
 * Activity that watches for the screen turning off. Once the keyguard is showing, or the retries
 * run out, it reopens the alert as AlarmAlertDialog with its alarm and then finishes. Screen-off
 * broadcasts and delayed handler messages both end in checkKeyguard.
 */
package com.sollerix.coco.punchtask.alarms;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

public class AlarmAlert extends AlarmAlertDialog{
	
	private final int maxAttempts = 5;
	private int attempts;
	// Receives screen off
	private final BroadcastReceiver screenOffReceiver = new KeyguardReceiver(this);
	// Retries the keyguard check after a delay
	private final Handler handler = new AlarmAlertHandler(this);

	public AlarmAlert(){
		
	}
	
	private boolean shouldRetry() {
		// Post-increment: returns true for the first five calls (attempts 0 to 4) and false after
		// that.
		if (attempts++ < maxAttempts) {
			return true;
		}
		return false;
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));

	}
	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		unregisterReceiver(screenOffReceiver);
		// Drops pending delayed retries so the handler does not call checkKeyguard after finish.
		handler.removeMessages(0);
	}
	
	/** Checks the state of the key guard and retries if necessary. */
	final void checkKeyguard(KeyguardManager k) {
		// While the keyguard is not yet up, re-checks after 500 ms through the handler instead of
		// handing off.
		if (!k.inKeyguardRestrictedInputMode() && shouldRetry()) {
			if (shouldRetry()) {
				handler.sendMessageDelayed(handler.obtainMessage(0, k), 500);
			}
			return;
		}

		Intent i = new Intent(AlarmAlert.this, AlarmAlertDialog.class);
		i.putExtra("intent.extra.alarm", alarm);
		i.putExtra("screen_off", true);
		i.setExtrasClassLoader(AlarmAlert.class.getClassLoader());
		startActivity(i);

		finish();
	}
	
	
}
