/*
 * Full-screen alert activity that turns the screen on over the lock screen and acts as the passive
 * view of the calendar-alarm screen. It creates a CalendarAlertPresenter, forwards every click and
 * intent to it, and implements AlarmView so the presenter can set text, images, backgrounds and
 * visibility. In onCreate, window flags are added before super.onCreate, views are bound by
 * initViews after setContentView, and handleIntent runs last. The delay menu is a dialog placed
 * just under delayLayout and filled by delayOptionAdapter, and its picks and dismissal go to
 * listener objects built with this activity.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.NoteListActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.schedule.TodoPreviewActivity;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.PulseWaveView;

public class CalendarAlert extends Activity implements View.OnClickListener, AlarmView{
	ImageView backgroundImage;
	RelativeLayout alertContainer; // 窗口容器
	ImageView leftButton; // 左侧按钮
	ImageView rightButton; // 右侧按钮
	TextView countText; // 数量显示
	TextView titleText; // 标题显示
	TextView subtitleText; // 副标题显示
	TextView timeText; // 时间显示
	RelativeLayout delayLayout; // 推迟提醒
	RelativeLayout snoozeLayout;
	RelativeLayout cardLayout; // 卡片布局
	ImageView actionIcon; // 操作图标
	TextView statusText; // 状态文字
	TextView hintText; // 提示文字
	FrameLayout waveContainer; // 波形动画容器
	private Toast toast;
	com.nostra13.universalimageloader.core.ImageLoader imageLoader; // 图片加载器
	com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions; // 图片加载选项
	
	// MVP架构：Presenter
	AlarmPresenter presenter;

	/**
	 * Must run after setContentView, since every lookup targets that layout; it also forces the
	 * alert container visible and makes this activity the click listener of six views, which
	 * onClick tells apart by id.
	 */
	private void initViews(){
		backgroundImage = findViewById(2131231060);
		alertContainer = findViewById(R.id.alert_container);
		alertContainer.setVisibility(View.VISIBLE);
		
		leftButton = findViewById(2131231358);
		rightButton = findViewById(R.id.ibt2);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		countText = findViewById(2131232415);
		titleText = findViewById(2131232402);
		titleText.setOnClickListener(this);
		subtitleText = findViewById(R.id.part);
		timeText = findViewById(R.id.time);
		cardLayout = findViewById(R.id.card_layout);
		delayLayout = findViewById(2131231248);
		delayLayout.setBackgroundResource(2131165326);
		delayLayout.setOnClickListener(this);
		snoozeLayout = findViewById(R.id.snooze_layout);
		snoozeLayout.setOnClickListener(this);
		actionIcon = findViewById(2131231250);
		actionIcon.setOnClickListener(this);
		statusText = findViewById(2131231247);
		hintText = findViewById(R.id.hint_text);
	}

	// ==============================================
	// AlarmView 接口实现
	// ==============================================

	@Override
	public void updateLayout(boolean isSnoozeEnabled, boolean isSchedule) {
		// Colors and backgrounds depend only on the snooze flag, and card size and background
		// image only on the schedule flag, so the two choices are independent.
		if (isSnoozeEnabled) {
			statusText.setTextColor(Color.parseColor("#FA9131"));
			snoozeLayout.setBackgroundResource(2131165328);
			cardLayout.setBackgroundResource(2131165324);
		} else {
			statusText.setTextColor(Color.parseColor("#33ABEE"));
			snoozeLayout.setBackgroundResource(2131165327);
			cardLayout.setBackgroundResource(2131165325);
		}
		if(isSchedule){
			// The card becomes 350dp tall with 33dp side margins, converted by density; at density
			// 3.0 that is 1050 px high and 99 px per side.
			float density = getResources().getDisplayMetrics().density;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					(int) (350 * density));
			params.leftMargin = params.rightMargin = (int)(33 * density);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			cardLayout.setLayoutParams(params);
			backgroundImage.setVisibility(View.VISIBLE);
		}else{
			backgroundImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void showInfo(String title, String part, String time) {
		titleText.setText(title);
		subtitleText.setText(part);
		timeText.setText(time);
	}

	@Override
	public void showCount(int count) {
		// The text is a fixed prefix, then the count, then a string resource; a count of 3 gives
		// 您有3 followed by that resource.
		countText.setText("您有" + count + getString(R.string.item_alarm));
	}

	@Override
	public void setWindowBackground(Drawable background) {
		getWindow().setBackgroundDrawable(background);
	}

	@Override
	public void loadImage(int position, String imgUrl) {
		// Position 0 loads into the left button, and any other value loads into the right one.
		if (position == 0)
			imageLoader.displayImage(imgUrl, leftButton, displayOptions);
		else
			imageLoader.displayImage(imgUrl, rightButton, displayOptions);
	}

	@Override
	public void closeView() {
		finish();
	}

	@Override
	public void showWaveAnimation() {
		PulseWaveView pulseDrawDemo = new PulseWaveView(
				this);
		pulseDrawDemo.setFillAllView(true);
		pulseDrawDemo.setIsInterpolator(true);
		pulseDrawDemo.setFillWaveSourceShapeRadius(30);
		pulseDrawDemo.setWaveParams(110, 8, 33, 33,
				Color.parseColor("#1affffff"));
		// The container is emptied first, so repeated calls replace the wave view rather than
		// stacking several.
		waveContainer = findViewById(R.id.wave_container);
		waveContainer.removeAllViews();
		waveContainer.addView(pulseDrawDemo);
	}

	@Override
	public void hideAlertContainer() {
		alertContainer.setVisibility(View.GONE);
	}

	@Override
	public void showAlertContainer() {
		alertContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void showToast(String message) {
		// One Toast is created lazily and then reused, so a new message replaces the shown text
		// instead of queuing another toast.
		if(toast == null){
			toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		}else{
			toast.setText(message);
		}
		toast.show();
	}

	@Override
	public void setStatusText(String text) {
		statusText.setText(text);
	}

	@Override
	public void setHintText(String text) {
		hintText.setText(text);
	}

	@Override
	public void setActionIconImage() {
		actionIcon.setImageResource(2131165547);
	}

	@Override
	public void trackEvent(String category, String action) {
		// Sends the event to the analytics agent, with the second argument as the event's label
		// value.
		MobclickAgent.onEvent(this, category, action);
	}

	@Override
	public void setLeftButtonNormal() {
		leftButton.setBackgroundResource(2131165322);
	}

	@Override
	public void setLeftButtonActive() {
		leftButton.setBackgroundResource(2131165323);
	}

	@Override
	public void openNoteList() {
		Intent intent = new Intent(this, NoteListActivity.class);
		startActivity(intent);
	}

	@Override
	public void openTodoPreview(long todoId) {
		Intent intent = new Intent(this, TodoPreviewActivity.class);
		// The to-do id travels under the key node_id, alongside type set to note.
		intent.putExtra("type", "note");
		intent.putExtra("node_id", todoId);
		startActivity(intent);
	}

	@Override
	public void showDelayMenu(int[] delayOptions) {
		// Screen coordinates from getLocationOnScreen include the status bar, so its height is
		// subtracted when the dialog's y is set.
		int[] location = new int[2];
		delayLayout.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		int shift = ScreenUtils.getStatusBarHeight(this);
		final Dialog dialog = new Dialog(this,
				2131624344);
		ListView menu;
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popUpView = inflater.inflate(
				2131427412, null);
		dialog.setContentView(popUpView);

		Window window = dialog.getWindow();
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		window.setLayout(delayLayout.getWidth() - 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setAttributes(lp);
		// With delayLayout at (40, 900), 120 px tall, and a 72 px status bar, the dialog goes to x
		// 41 and y 900 - 72 + 120 - 4 = 944, and it is 3 px narrower than the layout.
		lp.x = left + 1;
		lp.y = top - shift + delayLayout.getHeight() - 4;
		dialog.show();
		// The dismiss listener and the item listener each get this activity, and the item listener
		// also gets the dialog.
		dialog.setOnDismissListener(new AlertDismissListener(this));

		menu = popUpView.findViewById(2131231249);
		delayOptionAdapter adapter = new delayOptionAdapter(delayOptions);
		menu.setAdapter(adapter);
		menu.setOnItemClickListener(new AlertItemClickListener(this, dialog));
	}

	@Override
	public void onClick(View v) {
		// Maps each clicked view to a presenter call, with the right button as index 1 and the
		// left as 0; a title click runs onTitleClick and then onDismiss, in that order.
		switch(v.getId()) {
			case R.id.ibt2:
				presenter.onIconClick(1);
				break;
			case 2131231358:
				presenter.onIconClick(0);
				break;
			case 2131231250:
				presenter.onActionIconClick();
				break;
			case R.id.snooze_layout:
				presenter.onSnoozeClick();
				break;
			case 2131231248:
				presenter.onDelayClick();
				break;
			case 2131232402:
				presenter.onTitleClick();
				presenter.onDismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 初始化Presenter
		presenter = new CalendarAlertPresenter(this, this);
		presenter.load();
		
		this.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		// Turns the screen on and shows the window above the lock screen; these flags are added
		// before super.onCreate and setContentView.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		super.onCreate(savedInstanceState);
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		// Empty or failed image URLs fall back to the same drawable id that setLeftButtonNormal
		// uses, and RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4.
		builder.showImageForEmptyUri(2131165322);
		builder.showImageOnFail(2131165322);
		builder.resetViewBeforeLoading(false);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		displayOptions = builder.build();

		// Binding happens before handleIntent below, so the views are set when it runs.
		setContentView(2131427689);
		initViews();
		
		// 处理Intent
		presenter.handleIntent(getIntent());
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes getIntent return the new one, which is what the
		// presenter receives.
		setIntent(intent);
		
		// 处理新的Intent
		presenter.handleNewIntent(getIntent());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Presenter cleanup runs after the activity's own onDestroy.
		presenter.onDestroy();
	}

	// ==============================================
	// 内部类
	// ==============================================

	class delayOptionAdapter extends BaseAdapter {
		/**
		 * Adapter over the delay values in minutes, with one row per value; getItemId is 0 for
		 * every row.
		 */
		int[] delayMinutes = null;
		float density;

		public delayOptionAdapter(int[] delayMinutes) {
			this.delayMinutes = delayMinutes;
			density = getResources().getDisplayMetrics().density;
		}

		@Override
		public int getCount() {
			return delayMinutes.length;
		}

		@Override
		public Object getItem(int position) {
			return delayMinutes[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			int delayMinute = delayMinutes[position];
			// Each row is built anew, ignoring the recycled view, with delayLayout's width and a
			// 30dp height.
			RelativeLayout layout = new RelativeLayout(CalendarAlert.this);
			layout.setLayoutParams(new RelativeLayout.LayoutParams(
					delayLayout.getWidth(), (int) (30 * density)));
			layout.setBackgroundColor(Color.parseColor("#f2f2f2"));
			TextView text = new TextView(CalendarAlert.this);
			text.setTextSize(14);
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			p.addRule(RelativeLayout.CENTER_VERTICAL);
			p.leftMargin = (int) (10.2 * density);
			text.setTextColor(Color.parseColor("#191919"));
			text.setGravity(Gravity.CENTER);
			// Values under 60 show minutes, otherwise whole hours by integer division: 30 gives
			// 推迟30分钟, and 90 gives 推迟1小时 because the remainder is dropped.
			text.setText(delayMinute < 60 ? "推迟" + delayMinute + "分钟" : "推迟"
					+ (delayMinute / 60) + "小时");
			layout.addView(text, p);
			// Every row but the last gets a 1dp divider along its bottom.
			if (delayMinutes.length != position + 1) {
				TextView v = new TextView(CalendarAlert.this);
				p = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						(int) (1 * getResources().getDisplayMetrics().density));
				p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				v.setBackgroundColor(Color.parseColor("#e2e2e2"));
				layout.addView(v, p);
			}
			return layout;
		}

	}

}
