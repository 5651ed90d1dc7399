package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the group signature typed in CalendarSignature as the calendar's description. An empty or
 * over-long text is refused before anything is sent; on success the screen closes with RESULT_OK
 * and the new text as "signature".
 */
class SaveSignatureTask extends ContextAsyncTask<Void, Void, Boolean> {
	final CalendarSignature activity;
	private String text;

	SaveSignatureTask(Context context, CalendarSignature activity) {
		super(context);
		this.activity = activity;
		setProgressMessage(R.string.calendar_signature_updating);
	}

	@Override
	public void start() {
		text = activity.signatureInput.getText().toString().trim();
		if (text.length() == 0) {
			Toast.makeText(activity, R.string.calendar_signature_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (text.length() > 30) {
			Toast.makeText(activity, R.string.calendar_signature_max, Toast.LENGTH_SHORT).show();
			return;
		}
		super.start();
	}

	@Override
	protected Boolean doTask(Void... params) {
		List<HttpParams.NameValuePair> values = new ArrayList<>();
		values.add(new HttpParams.NameValuePair("calendarID", String.valueOf(activity.groupId)));
		values.add(new HttpParams.NameValuePair("desc", text));
		String response = NetUtils.httpPost(activity, "https://api.sharedplanner.example/coco/updateCalendarDesc.do", values);
		if (response == null || response.length() == 0)
			return false;
		try {
			return "ok".equalsIgnoreCase(new JSONObject(response).optString("state"));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	protected void onResult(Boolean ok) {
		if (ok != null && ok) {
			Intent data = new Intent();
			data.putExtra("signature", text);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		} else {
			Toast.makeText(activity, R.string.normal_error, Toast.LENGTH_SHORT).show();
		}
	}
}
