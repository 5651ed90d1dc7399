/*
 * Shows the screen reached after a calendar has been created. It loads that calendar through
 * ScheduleDao using the launching intent's "id" extra, then offers two actions. The invite layout
 * logs an analytics event and starts a ShareTask for the "weixin" share name. The group button
 * logs an event, opens GroupScheduleListActivity for the same calendar id and closes this screen.
 * parseShareInfo turns a JSON reply into a ShareInfo.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.coco.groupcalendar.GroupScheduleListActivity;
import com.sollerix.coco.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarCreateSuccessful extends BaseActivity implements
		OnClickListener {

	RelativeLayout weixinLayout;
	Button groupButton;
	
	com.sollerix.coco.share.ShareHelper shareHelper;
	Calendar365 calendar;
	String calendarDesc;
	long calendarId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_create_successful);

		// The helper is built from the launching intent, before initCalendar reads the same
		// intent's extras.
		shareHelper = new com.sollerix.coco.share.ShareHelper(this, this.getIntent());

		initTitleBar();
		initCalendar();
	}

	private void initTitleBar() {
		((Button) this.findViewById(R.id.common_title_bar_title))
				.setText(R.string.create_complete);

		((Button) this.findViewById(R.id.activity_base_right_btn))
				.setVisibility(View.GONE);
		((Button) this.findViewById(R.id.activity_base_back_btn))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void initCalendar() {
		// Long.MIN_VALUE is the fallback when no "id" extra was sent, and it is passed to
		// getCalendar unchanged; the next line calls getDescription on the result with no null
		// check.
		calendarId = this.getIntent().getLongExtra("id", Long.MIN_VALUE);
		calendar = new ScheduleDao(this).getCalendar(calendarId);
		calendarDesc = StringUtils.format(calendar.getDescription(), this);
		
		groupButton = (Button) this.findViewById(R.id.create_group_button);
		groupButton.setOnClickListener(this);
		weixinLayout = (RelativeLayout) this.findViewById(R.id.bottom_button_weixin_invite);
		weixinLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bottom_button_weixin_invite:
			MobclickAgent.onEvent(this, "5'9_CalendarCreateSuccessful", "立即微信邀请");
			this.showShareDialog("weixin");
			break;
		case R.id.create_group_button:
			MobclickAgent.onEvent(this, "5'9_CalendarCreateSuccessful", "进入群组日历");
			Intent intent = new Intent(this, GroupScheduleListActivity.class);
			// Forwards the id read in initCalendar so the group list opens on this calendar;
			// finish() then removes this screen from the back stack.
			intent.putExtra("id", calendarId);
			startActivity(intent);
			finish();
			break;
		}
	}

	private void showShareDialog(String shareName) {
		// The progress message is set before start, which receives an empty argument array.
		new ShareTask(this
				, this
				, shareName)
				.setProgressMessage(R.string.loading)
				.start(new String[0]);
	}

	private void showToast(int strId){
		Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Always returns a ShareInfo: a missing or non-"ok" state, or a JSONException, leaves whatever
	 * the constructor set. The state check ignores case, and each key is copied only if present;
	 * {"state":"OK","title":"t"} sets only title.
	 */
	final ShareInfo parseShareInfo(String result) {
		ShareInfo shareInfo = new ShareInfo(
			this);

		try {
			JSONObject jsonObj = new JSONObject(result);

			if (!jsonObj.has("state")
					|| !jsonObj.getString("state").equalsIgnoreCase("ok")) {
				return shareInfo;
			}

			if (jsonObj.has("title")) {
				shareInfo.title = jsonObj.getString("title");
			}
			if (jsonObj.has("desc")) {
				shareInfo.desc = jsonObj.getString("desc");
			}
			if (jsonObj.has("url")) {
				shareInfo.url = jsonObj.getString("url");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return shareInfo;
	}
}
