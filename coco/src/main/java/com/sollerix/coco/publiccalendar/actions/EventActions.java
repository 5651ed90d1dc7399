package com.sollerix.coco.publiccalendar.actions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.schedule.PublicScheduleActivity;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the public calendar screens do with one event or calendar: open, share, drop the local
 * copy, and draw the picture shared with a schedule that has none.
 */
public class EventActions {

	/** Opens the event in the public schedule screen under its calendar's title. */
	public static void open(Context context, String guid, long id, String title, String background) {
		Intent intent = new Intent(context, PublicScheduleActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("guid", guid);
		intent.putExtra("calendarName", title);
		intent.putExtra("bg", background);
		context.startActivity(intent);
	}

	/** Shares the event's link with the calendar's title through the system chooser. */
	public static void share(Context context, String url, long eventUid, String title, String backgroundUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, title == null ? url : title + " " + url);
		context.startActivity(Intent.createChooser(intent, title));
	}

	/**
	 * Removes the local copy of an unfollowed calendar with its schedules, and takes it out of
	 * the group sync so that the next sync does not bring it back.
	 */
	public static void removeLocal(Context context, long id) {
		SubscribeManager.getInstance().unsubscribe(context, String.valueOf(id));
	}

	/** Asks the server to follow (join) the public calendar; returns its answer or null. */
	public static String requestFollow(Context context, long id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("calendarID", String.valueOf(id)));
		return NetUtils.httpPost(context, "https://service.example/coco/joinPublicGroupCalendar.do", params);
	}

	/** Asks the server to unfollow the calendar; returns its answer or null. */
	public static String requestUnfollow(Context context, long id) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new NameValuePair("calendarID", String.valueOf(id)));
		return NetUtils.httpPost(context, "https://api.calendar.example/coco/unsubscribe.do", params);
	}

	/**
	 * Null when the answer says the request went through ("ok", or "exist_user" for a calendar
	 * already followed); else the message to show.
	 */
	public static String failureOf(String result) {
		if (result == null || result.length() == 0)
			return "网络错误";
		try {
			JSONObject json = new JSONObject(result);
			String state = json.optString("state");
			if ("ok".equals(state) || "exist_user".equals(state))
				return null;
			return json.optString("msg", "操作失败");
		} catch (JSONException e) {
			return "操作失败";
		}
	}

	/** Starts syncing a calendar just followed into the store and tells the other screens. */
	public static void addLocal(Context context, long id, String title) {
		SubscribeManager.getInstance().subscribe(context, String.valueOf(id), title, null);
		context.sendBroadcast(new Intent("coco.action.subscribe.calendar"));
	}

	/** A square picture with the calendar name, shared when a schedule has no image of its own. */
	public static Bitmap getShareBitmap(Context context, String name) {
		float density = context.getResources().getDisplayMetrics().density;
		int size = (int) (120 * density);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.parseColor("#f66824"));
		if (name != null && name.length() > 0) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTextSize(18 * density);
			// Long names are cut so that the text fits the picture.
			int count = paint.breakText(name, true, size - 16 * density, null);
			canvas.drawText(name.substring(0, count), size / 2f,
					size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
		}
		return bitmap;
	}
}
