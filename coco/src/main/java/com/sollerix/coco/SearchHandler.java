package com.sollerix.coco;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The schedules loaded by SearchImportThread are shown, and the loading dialog closes.
 */
class SearchHandler extends Handler {
	final SearchCalendarOrSchedule activity;

	SearchHandler(SearchCalendarOrSchedule activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (SearchCalendarOrSchedule.progressDialog != null && SearchCalendarOrSchedule.progressDialog.isShowing()) {
			SearchCalendarOrSchedule.progressDialog.dismiss();
		}
		activity.attachCalendars(0, false);
	}
}
