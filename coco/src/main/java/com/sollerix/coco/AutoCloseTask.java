package com.sollerix.coco;

/**
 * Posted by CalendarAlert when it opens: lets the screen, woken by the alert, go dark again by
 * releasing the alert's wake lock. The dialog itself stays until the user answers it.
 */
class AutoCloseTask implements Runnable {
	final CalendarAlert alert;

	AutoCloseTask(CalendarAlert alert) {
		this.alert = alert;
	}

	@Override
	public void run() {
		if (alert.wakeLock != null && alert.wakeLock.isHeld())
			alert.wakeLock.release();
	}
}
