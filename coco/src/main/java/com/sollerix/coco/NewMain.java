/*
 * Runs the app's main screen: a CalendarFragment sits in the centre and a MenuView in the left
 * menu of a BidirSlidingLayout. onCreate builds the views, links the title bar's left button to
 * the menu, registers one broadcast receiver for app and system time actions, and starts an
 * AutoReporter. Heavier startup runs once, on the first window focus change, through
 * initAfterResume and the needInit flag. It covers push registration, stat uploads, Umeng feedback
 * and update checks, sync scheduling, weather refresh and background threads. Update offers reach
 * showUpdateDialog through MainUpdateListener. Back presses, touches and the optional action-bar
 * menu have their own handling further down.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.view.GestureDetectorCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushManager;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;
import com.sollerix.android.calendar365.base.app.env.ContextHolder;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.client.SyncStatus;
import com.sollerix.coco.data.DataManager;
import com.sollerix.coco.data.PromptHelper;
import com.sollerix.coco.data.RecommendStore;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.fragment.CalendarFragment;
import com.sollerix.coco.fragment.MenuView;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.ActionBarUtils;
import com.sollerix.coco.utils.AlertDialogBuilder;
import com.sollerix.coco.utils.AutoReporter;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.utils.ScreenUtils;

import java.io.File;
import java.util.List;

public class NewMain extends BaseActivity {

	protected CalendarFragment calendarFragment;
	MenuView menuFragment;
	/**
	 * Cleared the first time initAfterResume runs, so that startup work happens only once per
	 * activity instance.
	 */
	private boolean needInit = true;
	/**
	 * Set from the incoming intent in onNewIntent and reset to false once the background refresh
	 * has been handled.
	 */
	private volatile Boolean fromLeftMenu = false;
	BidirSlidingLayout slidingLayout;
	/**
	 * Set by checkDownloadedUpdate; showUpdateDialog uses it to pick the positive button's label.
	 */
	volatile Boolean updateDownloaded = false;
	volatile Boolean pendingUpdate = false;
	private GestureDetectorCompat gestureDetector;
	Dialog updateDialog;
	File updateFile;
	/**
	 * Both thresholds are filled in onCreate by scaling dp-based values with the screen density.
	 */
	float minFlingVelocity;
	float minSwipeDistance;
	DataManager dataManager;
	long startTime;
	private boolean useActionBar = false; // 是否使用ActionBar

	private void initActionBar() {
		// Has to be requested before setContentView, and onCreate picks the window features before
		// it inflates the layout.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		ActionBarUtils.setup(getActionBar(), true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		startTime = System.currentTimeMillis();
		super.onCreate(savedInstanceState);

		// Only the "meizu" channel on a device with a smart bar gets an action bar; every other
		// case hides the title instead.
		if (ScreenUtils.getChannel(this).equals("meizu")) {
			if (ActionBarUtils.hasSmartBar()) {
				useActionBar = true;
				initActionBar();
			} else {
				this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			}
		} else {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}

		// With a density of 2.0, minSwipeDistance is 100 px and the framework's minimum fling
		// velocity is doubled.
		float density = getResources().getDisplayMetrics().density;
		minFlingVelocity = ViewConfiguration.getMinimumFlingVelocity()
				* density;
		minSwipeDistance = 50 * density;

		gestureDetector = new GestureDetectorCompat(this, new MainGestureListener(
				this));

		setContentView(R.layout.layout_coco);
		slidingLayout = (BidirSlidingLayout) findViewById(R.id.slidingLayout);

		menuFragment = new MenuView(this);
		menuFragment.setOnChangeBgListener(new MenuChangeBgListener(this));
		
		ViewGroup leftMenu = (ViewGroup) findViewById(R.id.leftMenu);
		leftMenu.addView(menuFragment);

		System.out.println("The new main on create 1 is: "
				+ (System.currentTimeMillis() - startTime));

		calendarFragment = new CalendarFragment(this);
		((FrameLayout) this.findViewById(R.id.mainLayout)).addView(
				calendarFragment,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));

		System.out.println("The new main on create 2 is: "
				+ (System.currentTimeMillis() - startTime));

		findViewById(R.id.mainLayout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (slidingLayout.isRightOpened()) {
							slidingLayout.closeRight();
						}
					}
				});
		// A transparent frame added after the calendar view so that it lies on top of it; the
		// sliding layout receives it as its scroll event view.
		FrameLayout flayout = new FrameLayout(this);
		flayout.setBackgroundColor(0x00000000);
		((FrameLayout) this.findViewById(R.id.mainLayout)).addView(flayout,
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));

		System.out.println("The new main on create 3 is: "
				+ (System.currentTimeMillis() - startTime));

		View btnLeft = calendarFragment
				.findViewById(R.id.titlebar_btn_left);
		slidingLayout.setScrollEvent(flayout);

		btnLeft.setOnClickListener(new LeftButtonClickListener(this));

		// The menu is initialised, then the receiver is registered, then the menu is refreshed, so
		// that any broadcast reaching the receiver finds an initialised menu.
		menuFragment.init();
		registerActionReceiver();
		menuFragment.refresh();

		refreshAccountLogo();
		slidingLayout.setOnMenuStateChangedListener(new MenuStateChangedListener(this));
		AutoReporter autoReporter = new AutoReporter(this);
		autoReporter.start();

		System.out.println("The new main on create is: "
				+ (System.currentTimeMillis() - startTime));

	}

	/**
	 * If the login mode is none of "365", "auto" or "wx" and the account was auto-registered, the
	 * bundled 365 logos go to both the menu and the calendar title. Otherwise LogoLoadCallback
	 * receives the logo from AccountUtils. getLoginMode's result is compared with no null check.
	 */
	final void refreshAccountLogo() {
		AccountManager accountManager = new AccountManager(this);
		Account lsu = accountManager.getAccount();
		String strLogoState = AccountHelper.getLoginMode(this);
		if (!strLogoState.equals("365")
				&& !strLogoState.equals("auto")
				&& lsu.isAutoReg()
				&& !strLogoState.equals("wx")) {
			Drawable logoLarge = getResources().getDrawable(
					R.drawable.menu_logo_avatar_365);
			Bitmap bimLarge = ((BitmapDrawable) logoLarge).getBitmap();
			menuFragment.setAccountLogo(bimLarge);
			Drawable logo = getResources().getDrawable(R.drawable.logo_365);
			Bitmap bim = ((BitmapDrawable) logo).getBitmap();
			calendarFragment.setAccountLogo(bim);
		} else {
			AccountUtils.loadLogo(this, new LogoLoadCallback(this));
		}

	}

	/**
	 * Created together with the activity, registered in onCreate and unregistered in onDestroy.
	 */
	MainActionReceiver actionReceiver = new MainActionReceiver(this);

	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.after.logout");
		filter.addAction("coco.action.birthday.update");
		filter.addAction("coco.action.calendar.update");
		filter.addAction("coco.action.firstday.change");
		filter.addAction("coco.action.follow.update");
		filter.addAction("coco.action.logo.update");
		filter.addAction("coco.action.message.update");
		filter.addAction("coco.action.note.update");
		filter.addAction("coco.action.schedule.update");
		filter.addAction("coco.action.WEATHER_UPDATE");
		filter.addAction("coco.action.weather.add.delete.sequence.update");
		filter.addAction("coco.action.calendar.follow.change");
		filter.addAction("com.coco.action.slq.change");
		filter.addAction("coco.action.calendar.sequence.update");
		filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		filter.addAction("coco.action.after.login");
		filter.addAction("com.coco.action.tool");
		filter.addAction("coco.action.location.happen.change");

		// One receiver handles all of these actions; MainActionReceiver decides what each one
		// triggers.
		this.registerReceiver(this.actionReceiver, filter);
	}
	
	private void initUmeng() {
		// dataManager is created here, so it stays null until the first focus change runs
		// initAfterResume.
		dataManager = new DataManager(this);

		FeedbackAgent agent = new FeedbackAgent(this);
		agent.sync();
		UmengUpdateAgent.update(this);
		// With the automatic popup turned off, offers reach MainUpdateListener instead, and checks
		// also run on mobile data.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateOnlyWifi(false);

		UmengUpdateAgent.setUpdateListener(new MainUpdateListener(this));
	}

	protected void showUpdateDialog(Context context, UpdateResponse updateInfo) {
		// Runs first so that updateDownloaded is current when the positive button's label is
		// chosen below.
		checkDownloadedUpdate(updateInfo);

		LayoutInflater inflater = (LayoutInflater) getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		updateDialog = new Dialog(this,
				R.style.Theme_UmengUpdateDialog_Alert_Coco);

		View view = inflater.inflate(R.layout.dialog_coco_update, null);
		ImageView wifiPic = (ImageView) view.findViewById(R.id.wifi_pic);
		TextView info = (TextView) view.findViewById(R.id.updateInfo);
		CheckBox noMore = (CheckBox) view.findViewById(R.id.no_more);
		Button positive = (Button) view
				.findViewById(R.id.buttonPositive);
		Button negative = (Button) view
				.findViewById(R.id.buttonNegative);

		positive.setTextSize(14);
		negative.setTextSize(14);

		if (NewMain.isWifiConnected(this)) {
			wifiPic.setVisibility(View.GONE);
		} else {
			wifiPic.setVisibility(View.VISIBLE);
		}

		// target_size is parsed as bytes and divided by 1048576 with integer truncation; "5767168"
		// shows 5M, and anything under 1 MiB shows 0M. A non-numeric value makes parseLong throw.
		int size = (int) (Long.parseLong(updateInfo.target_size) / 1048576);

		info.setText("最新版本:" + updateInfo.version + "\n" + "新版本大小:" + size
				+ "M\n\n更新内容\n" + updateInfo.updateLog + "\n");

		noMore.setOnCheckedChangeListener(new NoMoreCheckedListener(
				this, updateInfo));

		// Priority: a file that is already downloaded offers install, no market app offers a
		// direct download, and otherwise the market is offered.
		if (updateDownloaded) {
			positive.setText("立即安装");
		} else if (!isMarketAvailable()) {
			positive.setText("下载更新");
		} else {
			positive.setText("应用市场");
		}

		positive
				.setOnClickListener(new UpdateButtonClickListener(
						this, updateInfo));
		// Both buttons use the same listener class but get separate instances, each built with the
		// same update info.
		negative.setOnClickListener(new UpdateButtonClickListener(
				this, updateInfo));

		updateDialog.setContentView(view);
		updateDialog.show();
	}

	/**
	 * True when at least one activity can handle the market details URI for this package.
	 */
	final Boolean isMarketAvailable() {
		Intent in = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.sollerix.coco"));
		PackageManager manager = getPackageManager();
		List<ResolveInfo> infos = manager.queryIntentActivities(in,
				PackageManager.GET_INTENT_FILTERS);
		if (infos.size() == 0) {
			return false;
		} else {
			return true;
		}

	}

	private void checkDownloadedUpdate(UpdateResponse updateInfo) {
		updateFile = UmengUpdateAgent.downloadedFile(NewMain.this,
				updateInfo);

		if (updateFile != null) {
			updateDownloaded = true;
		} else {
			updateDownloaded = false;
		}

	}

	/**
	 * Returns true at the first network whose type name is "WIFI" and that is connected; a null
	 * manager or a null list gives false.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getTypeName().equals("WIFI")
							&& info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	private void initAfterResume() {
		
		if (needInit) {
			// Cleared before the work starts, so focus changes that come later, gains and losses
			// alike, never repeat it.
			needInit = false;
			long userId = new AccountManager(this).getAccount().getUserId();


			SyncStatus preferencesHelper = new SyncStatus(
					this);

			// Push registration happens only when the user id differs from the last account
			// recorded by SyncStatus. A positive id is registered as the push account; otherwise
			// registration runs without one.
			if (preferencesHelper.getLastAccountId() != userId) {
				if (userId > 0) {
					XGPushManager.registerPush(getApplicationContext(),
							String.valueOf(userId));
				} else {
					XGPushManager.registerPush(getApplicationContext());
				}
			}

			EventLogger.uploadDeviceInfo(this);
			EventLogger.uploadActiveStat(this);
			// 注册当前环境
			ContextHolder.getInstance().setContext(getApplicationContext());
			initUmeng();

			this.startService(new Intent("coco.action.GET_NOTIFY"));
			
			Handler handler = new Handler();
			Runnable runnable = new DelayedStartupRunnable(
					this);
			// DelayedStartupRunnable is posted to run 5000 ms later on this thread's looper.
			handler.postDelayed(runnable, 5 * 1000);

			if (NetworkUtils.isNetworkAvailable(this)) {
				RecommendStore store = new RecommendStore(
						this);
				// When online, a store that is enabled but not yet synced is disabled and marked
				// as needing a sync.
				if (store.isEnabled() && !store.isSynced()) {
					store.setEnabled(false);
					store.setNeedSync(Boolean.valueOf(true));
				}
			}
			
			SyncScheduler.scheduleSync(this);
			
			//提示信息
			PromptHelper promptHelper = new PromptHelper(this);
			if(promptHelper.shouldShowPrompt())
				showPromptDialog();
			
			//天气更新
			if (NetworkUtils.isNetworkAvailable(this) && com.sollerix.coco.weather.entities.WeatherRepository.isWeatherStale(this)) {
				// The current time is stored under "mainLastUpdateTime" before the weather thread
				// starts; commit writes synchronously.
				SharedPreferences lastUpdateTimePreferences = getSharedPreferences(
						"mainLastUpdateTime", Context.MODE_PRIVATE);
				SharedPreferences.Editor lastUpdateEditor = lastUpdateTimePreferences
						.edit();
				lastUpdateEditor.putLong("mainLastUpdateTime",
						System.currentTimeMillis());
				lastUpdateEditor.commit();
				
				new Thread(new WeatherRefreshRunnable(this)).start();
			}
			
			new Thread(new BackgroundInitRunnable(this,this)).start();
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the shared context first, then unregisters the receiver, releases the menu and
		// dismisses any update dialog, before calling super.
		ContextHolder.getInstance().setContext((Context) null);
		if (this.actionReceiver != null) {
			this.unregisterReceiver(actionReceiver);
		}
		menuFragment.release();
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		initAfterResume();
	}

	int backPressCount = 0;

	/**
	 * Order: the calendar fragment gets the first chance to consume the press, then an open left
	 * menu is closed by clicking the title's left button, then an open right menu is closed, and
	 * only then does exiting come into play.
	 */
	@Override
	public void onBackPressed() {

		// 先通知local fragment
		if (calendarFragment.handleBackPressed()) {

		}
		// 先关菜单
		else if (slidingLayout.isLeftOpened()) {
			(this.calendarFragment.findViewById(R.id.titlebar_btn_left))
					.performClick();
		} else if (slidingLayout.isRightOpened()) {
			slidingLayout.closeRight();
		}
		// 最后退出app
		else {
			// backPressCount counts exit presses since the last touch, because dispatchTouchEvent
			// resets it. With a smart bar one press finishes; otherwise the first press shows a
			// toast and the second finishes.
			if (backPressCount == 0) {
				if (ActionBarUtils.hasSmartBar()) {
					this.finish();
				} else {
					backPressCount++;
					Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				}
			} else if (backPressCount == 1) {
				backPressCount = 0;
				this.finish();
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch resets the double-press exit counter.
		backPressCount = 0;

		// 多点触控时其他手指按下的事件不再分发
		if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			// Extra fingers going down are consumed here, so neither the gesture detector nor the
			// views ever see them.
			return true;
		}

		// While touch is disabled, every event is swallowed before the gesture detector sees it.
		if (touchDisabled) {
			return true;
		}
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The "fromMuntLeftChangeBg" extra asks for the right menu to close and the calendar
		// background to be refreshed.
		fromLeftMenu = intent.getBooleanExtra("fromMuntLeftChangeBg", false);
		LogUtils.log("onNewIntent", "mIsFromMenuLeft   = " + fromLeftMenu);
		if (fromLeftMenu) {
			slidingLayout.closeRight();
			calendarFragment.refreshBackground();
			fromLeftMenu = false;
		}
	}
	
	private void showPromptDialog() {
		new AlertDialogBuilder(this).setTitle(R.string.reminder)
				.setMessage(R.string.noti_vacation_fixed)
				.setPositiveButton(R.string.iknow, new PromptConfirmListener(
						this))
				.create().show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes 10 and 11 go to the calendar fragment whatever their result; code 21
		// refreshes the menu only on RESULT_OK.
		if ((requestCode == 10 || requestCode == 11) && calendarFragment != null) {
			calendarFragment.handleActivityResult(requestCode, resultCode, data);
		}
		
		if(requestCode == 21 && resultCode == RESULT_OK){
			menuFragment.refresh();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	private boolean touchDisabled = false;
	/**
	 * dispatchTouchEvent reads this flag on every event.
	 */
	public void setTouchDisabled(boolean disable) {
		touchDisabled = disable;
	}
	
	boolean changingBg = false; // 正在切换背景
	public void setChangingBg(boolean changingBg) {
		this.changingBg = changingBg;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// A menu appears only with an action bar on a smart-bar device while the fragment's menu
		// isn't hidden; returning false shows none.
		if (useActionBar && ActionBarUtils.hasSmartBar()) {
			if (calendarFragment.isMenuHidden()) {
				return false;
			}
			getMenuInflater().inflate(R.menu.new_main, menu);
			return super.onCreateOptionsMenu(menu);
		}
		return false;
	}
	
	public void onToday(MenuItem item) {
		calendarFragment.goToToday();
	}
	
	public void onAdd(MenuItem item) {
		calendarFragment.addSchedule();
	}
	
	/**
	 * invalidateOptionsMenu makes Android call onCreateOptionsMenu again, so the hidden-menu check
	 * is evaluated afresh.
	 */
	public void refreshOptionsMenu() {
		if (useActionBar && ActionBarUtils.hasSmartBar()) {
			invalidateOptionsMenu();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Saves on every pause whether the month view is showing, under "month" in the
		// "last_state" preferences, with a synchronous commit.
		getSharedPreferences("last_state", Context.MODE_PRIVATE).edit().putBoolean("month", calendarFragment.isMonthView()).commit();
	}
}
