package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A schedule changed while SearchCalendarOrSchedule is open: a local schedule search that has
 * text runs again so its list shows the stored schedules.
 */
class SearchReceiver extends BroadcastReceiver {
	final SearchCalendarOrSchedule activity;

	SearchReceiver(SearchCalendarOrSchedule activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.searchMode == 1 && activity.searchInput != null
				&& activity.searchInput.getText().length() > 0) {
			activity.searchSchedules();
		}
	}
}
