package com.sollerix.coco.template;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * A signed-in user's theme change (ThemeReplace, request 365), under its progress dialog: the
 * calendar's theme (themeName) goes to the server first; the theme the server answers is stored,
 * recorded as a served theme (type 0) and the screen closes with RESULT_OK. When the server does
 * not take it, nothing changes and the user is told.
 */
class ThemeConfirmDialog extends ContextAsyncTask<String, Void, String> {
	final ThemeReplace activity;

	ThemeConfirmDialog(Context context, ThemeReplace activity) {
		super(context);
		this.activity = activity;
	}

	/** Sets the calendar's theme on the server; the theme it stored, or null when it refused. */
	static String postTheme(Context context, Calendar365 calendar, String theme) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("calendarID", String.valueOf(calendar.getCalendarId())));
		params.add(new NameValuePair("logo", theme));
		String result = NetUtils.httpPost(context, "https://calendar.example/coco/setCalendarLogo.do", params);
		try {
			JSONObject json = new JSONObject(result);
			if ("ok".equals(json.optString("state"))) {
				return json.getJSONObject("extend").getJSONObject("theme").toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected String doTask(String... params) {
		return postTheme(mContext, activity.calendar, activity.themeName);
	}

	@Override
	protected void onResult(String theme) {
		if (theme == null) {
			Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.calendar.setTheme(theme);
		activity.calendarManager.updateCalendar(activity.calendar);
		Intent intent = new Intent();
		intent.putExtra("id", activity.calendarId);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.saveThemeType(activity.calendarId, 0);
		activity.finish();
	}
}
