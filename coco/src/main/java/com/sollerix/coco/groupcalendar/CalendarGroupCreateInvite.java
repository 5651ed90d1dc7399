/*
 * Lets a user invite members to a newly created shared calendar whose id arrives as the "cid"
 * extra. Four routes (in-app account, QQ, WeChat, copied link) each mark the page as invited
 * before acting. The done button then closes at once if the guide dialog is off, warns about a
 * one-member calendar if nobody was invited, or opens the group calendar. When that calendar
 * screen returns RESULT_OK, this page also finishes with RESULT_OK. The back key is disabled, so
 * done is the exit path.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.InviteUser;
import com.sollerix.coco.R;
import com.sollerix.coco.share.ShareHelper;
import com.sollerix.coco.view.CustomDialog;

public class CalendarGroupCreateInvite extends BaseActivity {
	
	long calendarId;
	ShareHelper shareManager;
	/**
	 * Set by every invite route and read only by the done button to decide whether to show the
	 * one-member warning.
	 */
	boolean invited=false;
	private Button doneButton;
	/**
	 * Defaults to true, and the intent extra also defaults to true, so the warning path runs
	 * unless the caller passes false.
	 */
	boolean showGuideDialog = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_calendar_create_invite);

		Intent i = getIntent();
		if (i != null){
			calendarId = i.getLongExtra("cid", Long.MIN_VALUE);
			showGuideDialog = i.getBooleanExtra("show_guide_dialog", true);
		}
		// A cid of 0 ends the activity before the share helper or any listener is set up.
		if (calendarId == 0) {
			finish();
			return;
		}
		// The helper gets this activity's own intent along with the activity itself.
		shareManager = new ShareHelper(this, getIntent());
		initButtons();
		setupListeners();
		MobclickAgent.onEvent(this, "650_CalendarGroupCreateInvite_PV", "邀请共享成员页面");
	}
	
	private void initButtons(){
		Button button = (Button) findViewById(R.id.title_btn);
		button.setText("邀请共享成员");
		doneButton = (Button) findViewById(R.id.title_ok);
		doneButton.setText("完成");
		(findViewById(R.id.title_settings)).setVisibility(View.GONE);
	}
	
	private void setupListeners(){
		findViewById(R.id.invite_by_365).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set as soon as a route is tapped, even if the invite screen is left
				// without sending.
				invited = true;
				Intent i = new Intent(CalendarGroupCreateInvite.this, InviteUser.class);
				i.putExtra("id", calendarId);
				startActivity(i);
				MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "650_CalendarGroupCreateInvite", "365账号邀请");
			}
		});
		findViewById(R.id.share_to_qq).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				invited = true;
				MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "650_CalendarGroupCreateInvite", "QQ邀请");
				shareInvite("qq");
			}
		});
		findViewById(R.id.share_to_wechat).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				invited = true;
				MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "650_CalendarGroupCreateInvite", "微信好友邀请");
				shareInvite("weixin");
			}
		});
		// The copy-link row is made visible here before a listener is attached.
		findViewById(R.id.copy_link).setVisibility(View.VISIBLE);
		findViewById(R.id.copy_link).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				invited = true;
				MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "650_CalendarGroupCreateInvite", "复制链接");
				shareInvite("link");
			}
		});
		
		
		doneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "650_CalendarGroupCreateInvite", "完成");
				// With the guide turned off, done skips the invite check and the calendar screen
				// and returns RESULT_OK straight away.
				if (!showGuideDialog){
					setResult(RESULT_OK);
					finish();
					return;
				}

				// In the warning dialog, the positive button opens the calendar and the negative
				// button only logs the choice, leaving the user on this page.
				if (!invited){
					new CustomDialog.Builder(CalendarGroupCreateInvite.this).setTitle(2131558770)
							.setMessage("只有1位成员的共享日历，将可能在后续版本中不被保留。建议您现在邀请，或尽快通过共享日历资料页邀请成员。")
							.setPositiveButton( "进入日历",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									openGroupCalendar();
									MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "611_CalendarGroupCreateInvitey", "进入日历");
								}
							}).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									MobclickAgent.onEvent(CalendarGroupCreateInvite.this, "611_CalendarGroupCreateInvitey", "我再想想");
								}
							}).create().show();
				}else{
					openGroupCalendar();
				}
			}
		});
		
		((TextView) findViewById(R.id.invite_message))
				.setText("与成员一起：\n" +
						"1. 共享日程，提高沟通效率；\n" +
						"2. 为成员设提醒，不再担心TA忘事。");
	}
	
	/**
	 * Builds an invite request for the given platform key and this calendar, then passes it to the
	 * helper with a callback.
	 */
	void shareInvite(String platform){
		// InviteInfo is an inner class of ShareHelper, so it must be created through the
		// shareManager instance.
		ShareHelper.InviteInfo request = shareManager.new InviteInfo(platform, "https://api.calendar.example/calendar/getShareUrl.do", calendarId);
		shareManager.inviteGroupMember(this, new InviteCopyCallback(this, shareManager, this, request));
	}
	
	void openGroupCalendar(){
		Intent i = new Intent(CalendarGroupCreateInvite.this, GroupCalendarActivity.class);
		i.putExtra("id", calendarId);
		i.putExtra("hintType", 0);
		i.putExtra("isFromCreate", true);
		// Request code 1 is the one onActivityResult checks, so only an OK result from this
		// calendar screen closes the page.
		startActivityForResult(i, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == RESULT_OK){
			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
			finish();
		}
	}
	
	// The back key is swallowed on this page; leaving goes through the done button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0){
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
