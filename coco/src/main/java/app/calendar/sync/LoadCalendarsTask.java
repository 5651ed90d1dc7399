/*
 * Runs CalendarStore.syncCalendars off the main thread, using the first Context passed to execute,
 * and returns no result.
 */
package app.calendar.sync;

import android.content.Context;
import android.os.AsyncTask;

class LoadCalendarsTask extends AsyncTask<Context, Void, Void>{
	final CalendarStore store;

	LoadCalendarsTask(CalendarStore store) {
		this.store = store;
	}

	@Override
	protected Void doInBackground(Context... params) {
		store.syncCalendars(params[0]);
		return null;
	}
}
