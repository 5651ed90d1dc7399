package com.sollerix.coco;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server for an invite link to the calendar CalendarCreateSuccessful shows, for the given
 * target, and shares it there through the screen's ShareHelper with the default calendar picture.
 * A refused request shows the link error.
 */
class ShareTask extends AsyncTask<String, Void, String> {
	final Context context;
	final CalendarCreateSuccessful activity;
	final String target;
	private String message;
	private ProgressDialog dialog;
	private String imagePath;

	ShareTask(Context context, CalendarCreateSuccessful activity, String target) {
		this.context = context;
		this.activity = activity;
		this.target = target;
	}

	ShareTask setProgressMessage(int resId) {
		message = context.getString(resId);
		return this;
	}

	void start(String... params) {
		execute(params);
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		List<HttpParams.NameValuePair> values = new ArrayList<>();
		values.add(new HttpParams.NameValuePair("calendarID", String.valueOf(activity.calendarId)));
		values.add(new HttpParams.NameValuePair("target", target));
		String result = NetUtils.request(context, "https://api.calendar.example/calendar/getShareUrl.do", values);
		Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_default_photo);
		imagePath = BitmapUtils.saveToCache(context, picture);
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		if (dialog.isShowing())
			dialog.dismiss();
		ShareInfo shareInfo = result == null ? null : activity.parseShareInfo(result);
		if (shareInfo == null || shareInfo.url == null || imagePath == null) {
			Toast.makeText(context, R.string.create_link_error, Toast.LENGTH_SHORT).show();
			return;
		}
		if ("weixin".equals(target))
			activity.shareHelper.shareToWeChat(result, imagePath);
	}
}
