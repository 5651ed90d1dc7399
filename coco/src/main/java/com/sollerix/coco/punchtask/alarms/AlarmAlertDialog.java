/*
 * Full-screen alert that lists the punch tasks due at the fired alarm's time and lets the user
 * snooze or dismiss them one at a time. onCreate reloads the alarm, gathers the matching tasks,
 * lays out the card, wakes the screen with a wake lock and starts the sound; WakeLockReleaseTask
 * later frees both. The listeners and ActionReceiver call snooze and dismiss, which remove the
 * current task and re-render through refreshAlarmView until none remain. onDestroy undoes the
 * receiver, wake lock, keyguard lock and player.
 */
package com.sollerix.coco.punchtask.alarms;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.punchtask.TaskItem;
import com.sollerix.coco.schedule.AlarmPlayer;
import com.sollerix.coco.view.WaveView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This activity is the alarm alert. It can be called by the AlarmReceiver as when the alarm goes off. It can also be called
 * by the AlarmAlert activity as a result of the screen turning off. This activity shows the alarm alert dialog with
 * a wakelock held.
 *
 */
public class  AlarmAlertDialog extends BaseActivity {

	/**
	 * Set in onCreate from AlarmUtils and replaced by the delivered copy in onNewIntent. Its hour
	 * and minute decide which tasks match, and its id is used for snooze and the notification.
	 */
	protected Alarm alarm;
	ActionReceiver actionReceiver = new ActionReceiver();
	PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	KeyguardManager keyguardManager;
	KeyguardManager.KeyguardLock keyguardLock;
	
	TextView messageView;
	AlarmPlayer scheduler;
	ImageView alarmIcon;
	
	/**
	 * Tasks due at the alarm's time. No shown code changes index, so removing the entry at index
	 * moves the next task into view.
	 */
	List<TaskItem> tasks;
	// 当前显示任务的index
	int index = 0; 
	// 下一条提醒的序号
	int displayIndex = 2;

	/**
	 * Keyguard state, sampled once in onCreate. It picks the theme and, in refreshAlarmView, the
	 * centred card layout and the close icon.
	 */
	boolean isLocked = false;
	
	
	private NotificationManager getNotificationManager(){
		return  (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}
	
	/**
	 * Today as yyyy-MM-dd in the default time zone; matchesAlarm appends a task's HourMin to it
	 * before parsing.
	 */
	private static String getTodayDate() {
		// 获取当前日期
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	/**
	 * Empty body, so the back key does not close the alert.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Leaves before any window, wakelock or player setup for an enterprise (landray) account,
		// which is shown no punch tasks (see InfoListBuilder.getPunchTaskCards).
		if(Account.hasLandray(this)){
			finish();
			return;
		}
		 
		// Keyguard state is read before setTheme, and the theme is set before setContentView, so
		// the chosen look applies to the layout.
		keyguardManager = (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);  
		isLocked = keyguardManager.inKeyguardRestrictedInputMode();
		
		if(isLocked){
			setTheme(android.R.style.Theme_Wallpaper_NoTitleBar);
			setWallpaperBackground(this);
		}else{
			setTheme(R.style.SplashLightTheme);
		}
		
		
		requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
		
		final Window window = getWindow();
		window.addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        
		alarm = getIntent().getParcelableExtra("intent.extra.alarm");
		if(alarm == null){
			finish();
			return ;
		}
		
		// Replaces the parceled copy with one AlarmUtils builds from the id, so matching uses that
		// copy's hour and minute.
		alarm = AlarmUtils.buildAlarmItem(this, alarm.alarmId);
		
		tasks = new ArrayList<TaskItem>();
		Map<String, TaskItem> tasksMap = PunchTaskManager.loadTaskMap(AlarmAlertDialog.this);
		// With no stored tasks the activity finishes here. With tasks but no match, tasks stays
		// empty and refreshAlarmView finishes instead.
		if(tasksMap != null && tasksMap.size() != 0){
			List<TaskItem> allTasks = new ArrayList<TaskItem>(tasksMap.values());
			for(TaskItem item : allTasks){
				if(matchesAlarm(AlarmAlertDialog.this, item, alarm)){
					tasks.add(item);
				}
			}
		}else{
			finish();
			return;
		}
		
		setContentView(R.layout.alarm_alert);
		refreshAlarmView();
		setupWaveView();
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Not reference-counted, so a single release in WakeLockReleaseTask or onDestroy frees it.
        wakeLock = powerManager.newWakeLock(
        		PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "MyCocoTag:");  
        wakeLock.setReferenceCounted(false);    
        wakeLock.acquire();

        scheduler = new AlarmPlayer();         
		scheduler.start(this);
		
		// 提醒音乐播放时间，至少5秒
		int delay = scheduler.getDuration();
		// Uses the sound's length with a 5000 ms floor: a 3000 ms clip waits 5000 ms, and a 12000
		// ms clip waits 12000 ms before WakeLockReleaseTask runs.
		if(delay < 5000){
			delay = 5000;
		}
		
		new Handler().postDelayed(new WakeLockReleaseTask(this), delay);
		
		
		// Unregistered in onDestroy; the paths that finish earlier in onCreate never reach this
		// registration.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sollerix.coco.punch.task.ALARM_DISMISS");
		filter.addAction("com.sollerix.coco.punch.task.ALARM_SNOOZE");
		registerReceiver(actionReceiver, filter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 闹钟已不存在时禁用稍后提醒
		if(AlarmUtils.buildAlarmItem(this, alarm.alarmId) == null){
			((RelativeLayout) findViewById(R.id.alarm_snooze_layout)).setEnabled(false);
			// The disabled snooze layout makes snooze() dismiss instead of rescheduling; the grey
			// text marks that state.
			messageView.setTextColor(Color.parseColor("#888e92"));
		}
	}
	
	/**
	 * Uses the system wallpaper as the window background when locked; any failure is printed and
	 * the theme background stays.
	 */
	private void setWallpaperBackground(Context context) {
		try {
			WallpaperManager wrappedContext = WallpaperManager.getInstance(context);
			Drawable wallpaperDrawable = wrappedContext.getDrawable();

			getWindow().setBackgroundDrawable(wallpaperDrawable);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills wave_layout with a fresh WaveView on each call and sets the alarm icon; it is called
	 * from onCreate and onNewIntent.
	 */
	private void setupWaveView(){			
		WaveView mWaveView = new WaveView(this);
		mWaveView.setFillAllView(true);
		mWaveView.setIsInterpolator(true);
		float maxValue = 100;
		float baseLine= 8;
		float wavelength = 30;
		float offset = 30;
		int color=Color.parseColor("#1affffff");         
		mWaveView.setWaveParams(maxValue, baseLine, wavelength, offset, color); 

		 FrameLayout mWaveLayout = (FrameLayout) findViewById(R.id.wave_layout);
		 // 防止多次调用造成页面上有多层wave
		 mWaveLayout.removeAllViews();
		 mWaveLayout.addView(mWaveView);
		
		 alarmIcon = (ImageView) findViewById(R.id.id_alarm_icon);
		 alarmIcon.setBackgroundResource(R.drawable.punch_task_alarm_card_icon);
		
	}
	
	/**
	 * A task matches when its check date is not today, its day is today's weekday, and its
	 * HourMin, parsed as HH:mm on today's date, equals the alarm's hour and minute. For example,
	 * "08:30" matches an 8:30 alarm. Parse failures are printed and count as no match.
	 */
	private boolean matchesAlarm(Context context, TaskItem item,Alarm alarm){
		// 闹钟只能提醒今天,而且只能提醒一次。
		if(!PunchTaskManager.isTodayDate(item.getCheckDate())
				&& (PunchTaskManager.isTodayWeekday(item.getDay()))){
			try {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				Date date = sdf.parse(getTodayDate() + " " +  item.getHourMin() );
				Calendar taskCal = Calendar.getInstance();
				taskCal.setTime(date);
				int hour = taskCal.get(Calendar.HOUR_OF_DAY);
				int minute = taskCal.get(Calendar.MINUTE);
				if(hour == alarm.hour && minute == alarm.minute)
					return true;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return false;
	}
	
	class ActionReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("com.sollerix.coco.punch.task.ALARM_SNOOZE")){
				snooze();
			}else if (action.equals("com.sollerix.coco.punch.task.ALARM_DISMISS")){
				dismiss(false);
			}else{
				Alarm alarm = intent.getParcelableExtra("intent.extra.alarm");
				// Is the alarm given the one that is currently alerting
				if(alarm != null && AlarmAlertDialog.this.alarm.alarmId == alarm.alarmId){
					dismiss(true);
				}
			}
			
			
		}
		
	}
	
	private void setNextEnabled(Boolean enabled){
		RelativeLayout nextLayout = (RelativeLayout)findViewById(R.id.alarm_next_layout);
		nextLayout.setEnabled(enabled);
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		alarm = intent.getParcelableExtra("intent.extra.alarm");
		if(alarm != null){
			if(tasks == null){
				tasks = new ArrayList<TaskItem>();
			}

			Map<String, TaskItem> tasksMap = PunchTaskManager.loadTaskMap(AlarmAlertDialog.this);
			List<TaskItem> allTasks = new ArrayList<TaskItem>(tasksMap.values());
			for(TaskItem item : allTasks){
				if(matchesAlarm(AlarmAlertDialog.this, item, alarm)){
					tasks.add(item);
				}
			}

			refreshAlarmView();
			setupWaveView();
		}
	}
	
	
	/**
	 * Rebinds every view to the task at index: listeners, the next-button label, the task count,
	 * the time and the content. Finishes when no task is left at index.
	 */
	final void refreshAlarmView(){
		RelativeLayout snoozeLayout = (RelativeLayout)findViewById(R.id.alarm_snooze_layout);
		messageView = (TextView)findViewById(R.id.alarm_snooze_text);
		messageView.requestFocus();
		messageView.setText(R.string.alarm_snooze);
		snoozeLayout.setOnClickListener(new SnoozeClickListener(this));
		
		RelativeLayout nextLayout = (RelativeLayout)findViewById(R.id.alarm_next_layout);
		TextView nextMessageView = (TextView) findViewById(R.id.alarm_next_text);
		// With several tasks, the label names the next one by displayIndex, for example 2 while
		// the first is shown; otherwise it reads as plain dismiss.
		if(tasks != null && tasks.size() > 1){
			nextMessageView.setText("知道了,看第" + displayIndex + "条");
		}else{
			nextMessageView.setText(R.string.alarm_dismiss);
		}
		
		nextLayout.setOnClickListener(new DismissClickListener(this));
		
		// 提醒多个任务
		TextView tasksNuberView = (TextView) findViewById(R.id.id_remind_number_view);
		tasksNuberView.setText("您有" + tasks.size() + "条提醒");

		// Runs after the count is set, so an empty list finishes before tasks.get(index) is
		// reached.
		if(tasks.size() <= index)
		{
			finish();
			return;
		}

		TaskItem item = tasks.get(index);
		TextView taskRemindTimeView = (TextView) findViewById(R.id.id_task_remind_time_view);		
		taskRemindTimeView.setText(getString(R.string.fire_alert_time) + " " + item.getHourMin());
		TextView taskRemindMsgView = (TextView) findViewById(R.id.id_task_remind_msg_view);		
		taskRemindMsgView.setText("任务即将开始");
		TextView taskContentView = (TextView) findViewById(R.id.id_punch_task_content_view);		
		taskContentView.setText(item.getAlarmContent());
		
		((RelativeLayout)findViewById(R.id.id_task_result_layout)).setOnClickListener(new ResultClickListener(this,item));
		
		RelativeLayout punchTaskLayout = (RelativeLayout)findViewById(R.id.alarm_punch_task_layout);
        int colorWhite = R.drawable.punch_task_alarm_snooze_bg;
		int common_alert = R.drawable.punch_task_alarm_next_bg;
		int color = R.drawable.punch_task_alarm_result_bg;
		snoozeLayout.setBackgroundResource(colorWhite);
		nextLayout.setBackgroundResource(common_alert);
		punchTaskLayout.setBackgroundResource(color);
		
		ImageView closeAlarm = (ImageView) findViewById(R.id.id_alarm_close_icon);

		// When locked, the card is centred, 350 dp tall with 30 dp side margins, converted by
		// density; at density 2 that is 700 px and 60 px. The close icon shows only in this case.
		if (isLocked) {
			float density = getResources().getDisplayMetrics().density;
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					(int) (350 * density));
			layoutParams1.leftMargin = (int) (30 * density);
			layoutParams1.rightMargin = (int) (30 * density);				
			layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
			punchTaskLayout.setLayoutParams(layoutParams1);
			closeAlarm.setVisibility(View.VISIBLE);
		} else {
			closeAlarm.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * When killed is true, cancelling the notification and rescheduling are skipped; both paths
	 * finish the activity.
	 */
	final void dismiss(boolean killed){
		if(!killed){
			getNotificationManager().cancel(new Long(alarm.alarmId).intValue());
			//  设置下一个提醒的闹钟
			AlarmUtils.refreshNextAlarm(this);
		}
			
		finish();
	}
	
	final void snooze(){
		// A disabled snooze layout, set by onResume when the alarm no longer builds, turns snooze
		// into dismiss.
		if(findViewById(R.id.alarm_snooze_layout).isEnabled() == false){
			dismiss(false);
			return;
		}
		
		
		
		Calendar calendar = Calendar.getInstance();
		// 600000 ms is ten minutes from now, handed to AlarmUtils.snoozeAlarm.
		long time = System.currentTimeMillis() + 600000;
		AlarmUtils.snoozeAlarm(this, alarm.alarmId, time);
		calendar.setTimeInMillis(time);
		Toast.makeText(this, "十分钟后再次提醒", Toast.LENGTH_LONG).show();
		
		// 将该提醒从tasks中移除
		if(tasks != null && tasks.size() > index && index >= 0){
			tasks.remove(index);
		}
		if(tasks == null || tasks.size() == 0){
			// 任务全部提醒完;
			setNextEnabled(false);
			dismiss(false);
			return ;
		}
		
		displayIndex ++;
		// 还有提醒任务
		refreshAlarmView();
		setNextEnabled(true);
	}
	
	/**
	 * Each release is guarded. The receiver is unregistered inside a catch because the early
	 * returns in onCreate skip registerReceiver, and unregistering an unregistered receiver throws
	 * IllegalArgumentException. The keyguard lock exists only after a result click.
	 */
	@Override 
	public void onDestroy(){
		super.onDestroy();
		try{
			if(actionReceiver != null){
				unregisterReceiver(actionReceiver);
			}
		}catch(IllegalArgumentException ex){
			
		}
		if(wakeLock != null){
			// Just in case release them here
			wakeLock.release();
		}
		
		if(keyguardLock != null){
			keyguardLock.reenableKeyguard();
		}
		
		if(scheduler != null){
			scheduler.stop();
		}
	}
	
	
}
