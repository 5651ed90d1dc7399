/*
 * Lists the followers of the calendar whose id arrives as "cid", with the session id taken from
 * "sid". onCreate sets up the buttons and the list with its FollowListAdapter. It then starts a
 * FollowListTask behind a loading dialog that cannot be cancelled. Analytics sessions are reported
 * in onResume and onPause, and the calendar button closes the screen.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

public class FollowActivity extends Activity {

	String sessionId;
	long calendarId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before setContentView, as Android requires it before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.follow_calendar);

		// -1 is the calendar id used when no "cid" extra is present.
		calendarId = getIntent().getLongExtra("cid", -1);
		sessionId = getIntent().getStringExtra("sid");

		setupList();
		new FollowListTask(this, this).setShowDialog(true).setCancelable(Boolean.valueOf(false))
				.setDialogTitle(R.string.loading).setDialogMessage(R.string.is_loading).start();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private ListView listView;

	/**
	 * The adapter is created at construction, so it already exists when setupList attaches it and
	 * the loading task starts.
	 */
	FollowListAdapter adapter = new FollowListAdapter(this);

	private void setupList() {
		setupButtons();
		listView = (ListView) findViewById(R.id.followList);
		listView.setAdapter(adapter);
		listView.setSelector(android.R.color.transparent);

	}

	private void setupButtons() {

		Button calendarButton = (Button) findViewById(R.id.calendarButton);
		calendarButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				FollowActivity.this.finish();
			}
		});

		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setVisibility(View.GONE);

		Button defaultButton = (Button) findViewById(R.id.defaultButton);
		defaultButton.setText(R.string.done);

	}

}
