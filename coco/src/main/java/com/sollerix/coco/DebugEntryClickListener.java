/*
 * Hidden entry on CalendarSetup. Each tap increments the setup's counter, and once the counter
 * passes 5 it tries to open the package's debug setup activity.
 */
package com.sollerix.coco;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

class DebugEntryClickListener implements View.OnClickListener {
	final CalendarSetup setup;

	public void onClick(View v) {
		setup.counter++;
		// Removing before posting keeps a single pending refreshTask, which runs 2000 ms after the
		// latest tap.
		setup.handler.removeCallbacks(setup.refreshTask);
		setup.handler.postDelayed(setup.refreshTask, 2000L);
		if (setup.counter > 5) {
			ComponentName name = new ComponentName(setup.getPackageName(),
					(new StringBuilder()).append(setup.getPackageName())
							.append(".debug.ProjectSetupActivity").toString());
			Intent intent = new Intent();
			intent.setComponent(name);
			// The activity is started only if the component resolves; the counter is reset to 0
			// either way.
			if (intent.resolveActivityInfo(setup.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY) != null) {
				setup.startActivity(intent);
			}
			setup.counter = 0;
		}
	}

	DebugEntryClickListener(CalendarSetup setup) {
		this.setup = setup;
	}
}
