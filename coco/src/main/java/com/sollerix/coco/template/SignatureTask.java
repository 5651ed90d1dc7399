package com.sollerix.coco.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.ContextAsyncTask;

import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for an upload signature. With check (the screen's start) it only learns whether
 * the upload service answers, and tells the user when it does not, since the theme could not be
 * saved then. With a picture, it uploads the picture; the uploaded picture becomes the theme's
 * background, the calendar takes the theme and the screen closes with RESULT_OK.
 */
class SignatureTask extends ContextAsyncTask<Void, Void, String> {
	final ThemeCustom activity;
	final boolean check;
	final Bitmap picture;

	SignatureTask(Context context, ThemeCustom activity, boolean check, Bitmap picture) {
		super(context);
		this.activity = activity;
		this.check = check;
		this.picture = picture;
		setShowDialog(!check);
	}

	@Override
	protected String doTask(Void... params) {
		Map signature = activity.requestSignature();
		if (check) {
			return signature == null ? null : "";
		}
		String answer = activity.uploadBitmap(signature, picture);
		if (answer == null) {
			return null;
		}
		try {
			String url = new JSONObject(answer).optString("url", null);
			if (url != null && url.length() > 0) {
				return url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (String) signature.get("filename");
	}

	@Override
	protected void onResult(String background) {
		if (background == null) {
			activity.busy = false;
			Toast.makeText(activity, R.string.network_disabled, Toast.LENGTH_SHORT).show();
			return;
		}
		if (check) {
			return;
		}
		activity.theme.setBackgroundUrl(background);
		activity.calendar.setTheme(activity.theme.toJson().toString());
		activity.calendarDbHelper.updateCalendar(activity.calendar);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
