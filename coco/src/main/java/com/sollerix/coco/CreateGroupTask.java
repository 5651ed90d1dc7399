package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the form of CalendarGroupCreate to the server's create endpoint (the one the group
 * calendar's own create screen uses). On "ok" the calendar list is told to refresh and the screen
 * closes with RESULT_OK and the new calendar's id as "cid"; otherwise a failure hint shows.
 */
class CreateGroupTask extends ContextAsyncTask<Void, Void, String> {
	final CalendarGroupCreate activity;

	CreateGroupTask(Context context, CalendarGroupCreate activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected String doTask(Void... params) {
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new NameValuePair("name", activity.nameEdit.getText().toString().trim()));
		postData.add(new NameValuePair("desc", activity.introEdit.getText().toString().trim()));
		postData.add(new NameValuePair("method", "approval"));
		postData.add(new NameValuePair("category", String.valueOf(12)));
		return NetUtils.httpPost(mContext,
				"https://api.calendar.example/group/createCalendarWithCategory.do", postData);
	}

	@Override
	protected void onResult(String result) {
		long cid = Long.MIN_VALUE;
		if (result != null && !result.equals("")) {
			try {
				JSONObject re = new JSONObject(result);
				if (re.optString("state").equalsIgnoreCase("ok") && re.has("calendar"))
					cid = re.getJSONObject("calendar").optLong("id", Long.MIN_VALUE);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (cid == Long.MIN_VALUE) {
			Toast.makeText(activity, "创建共享日历失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.groupId = cid;
		activity.sendBroadcast(new Intent("coco.action.calendar.update"));
		Intent data = new Intent();
		data.putExtra("cid", cid);
		activity.setResult(CalendarGroupCreate.RESULT_OK, data);
		activity.finish();
	}
}
