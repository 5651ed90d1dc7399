package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Save button of CalendarName. An empty name or one over 12 characters is refused with a toast.
 * Without a calendar id (a calendar still being created) the name goes straight back to the
 * caller; otherwise the server renames the calendar first, and the screen closes with RESULT_OK
 * and the name only when it answers "ok".
 */
class SaveClickListener implements View.OnClickListener {
	final CalendarName activity;

	SaveClickListener(CalendarName activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String name = activity.nameEdit.getText().toString().trim();
		if (name.length() == 0 || name.length() > 12) {
			Toast.makeText(activity, R.string.text_length_limit, Toast.LENGTH_SHORT).show();
			return;
		}
		if (activity.calendarId == Long.MIN_VALUE) {
			finishWith(name);
			return;
		}
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				List<HttpParams.NameValuePair> values = new ArrayList<>();
				values.add(new HttpParams.NameValuePair("calendarID", String.valueOf(activity.calendarId)));
				values.add(new HttpParams.NameValuePair("name", name));
				String response = NetUtils.httpPost(activity, "https://api.sharedplanner.example/coco/updateCalendarName.do", values);
				try {
					return response != null && "ok".equalsIgnoreCase(new JSONObject(response).optString("state"));
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (ok)
					finishWith(name);
				else
					Toast.makeText(activity, R.string.modify_calendar_name_failed, Toast.LENGTH_SHORT).show();
			}
		}.execute();
	}

	private void finishWith(String name) {
		Intent data = new Intent();
		data.putExtra("id", activity.calendarId);
		data.putExtra("name", name);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
