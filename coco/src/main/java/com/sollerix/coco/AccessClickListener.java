package com.sollerix.coco;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The access row of UserDetail: switches the user between the default and the secondary level on
 * the server; once the server agrees, the row shows the new level and the change is counted.
 */
class AccessClickListener implements View.OnClickListener {
	final UserDetail activity;

	AccessClickListener(UserDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final int newAccess = activity.access == Calendar365.ACCESS_SECONDARY
				? Calendar365.ACCESS_DEFAULT : Calendar365.ACCESS_SECONDARY;
		new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... params) {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				pairs.add(new NameValuePair("calendarID", String.valueOf(activity.calendarId)));
				pairs.add(new NameValuePair("userId", String.valueOf(activity.userId)));
				pairs.add(new NameValuePair("newAccessType", String.valueOf(newAccess)));
				String result = NetUtils.httpPost(activity, "https://api.groupcal.example/coco/adjustUserAccess.do", pairs);
				if (result == null || result.length() == 0)
					return false;
				try {
					return "ok".equalsIgnoreCase(new JSONObject(result).optString("state"));
				} catch (Exception e) {
					return false;
				}
			}

			@Override
			protected void onPostExecute(Boolean ok) {
				if (ok) {
					activity.setAccess(newAccess);
					activity.changeCount++;
				} else {
					Toast.makeText(activity, R.string.failed_loading_data, Toast.LENGTH_SHORT).show();
				}
			}
		}.execute();
	}
}
