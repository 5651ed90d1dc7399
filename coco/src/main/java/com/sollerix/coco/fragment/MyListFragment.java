/*
 * Runs a calendar screen with a title bar, a month grid inside a vertically scrolling container, a
 * week bar that shows once that container is scrolled fully up into week mode, a banner line, and
 * a list of items for the chosen day. selectedDate is the shared state. Each date source (a month
 * or week cell tap, the today button, the date picker, or a date returned from the edit screen)
 * stores a clone of its date there, then calls updateHeader, the week or month sync helpers and
 * updateInfoList so every view follows. infoScrollLayout.isAtTop() decides whether the month path
 * or the week path is taken. onCreateView must run before any listener or public refresh method,
 * because they all dereference the views it creates.
 */
package com.sollerix.coco.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.core.view.GestureDetectorCompat;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.DateTipAd;
import app.ads.CachedAdManager;
import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.Login;
import com.sollerix.coco.R;
import com.sollerix.coco.ScheduleNoteListActivity;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.InfoListItemAdapter;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.nd.MainFrame;
import com.sollerix.coco.nd.CalendarScrollView;
import com.sollerix.coco.nd.CalendarViewSwitcher;
import com.sollerix.coco.nd.MonthView;
import com.sollerix.coco.nd.AnimatedViewSwitcher;
import com.sollerix.coco.nd.PersonalListView;
import com.sollerix.coco.nd.WeekView;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleGuide;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.coco.utils.AnimationDurations;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.dialog.picker.DatePicker;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyListFragment extends Fragment {
	Context context;
	float density;
	int scrollRange;
	/**
	 * The default calendar from CalendarDao. When it is null, onCreate starts the Login activity
	 * and loadLayoutSizes skips its screen estimate.
	 */
	Calendar365 account;

	private SwipeLayout weekContainer;
	private AnimatedViewSwitcher weekPager;
	private CalendarScrollView infoScrollLayout;
	private CalendarViewSwitcher monthView;
	/**
	 * Starts at the current moment. Every writer stores a clone, so a Calendar that a caller or
	 * picker keeps and later changes cannot alter the selection.
	 */
	private Calendar selectedDate = Calendar.getInstance();

	/**
	 * Holds the device height minus the status bar from loadLayoutSizes until the first real
	 * layout. After that it holds the measured mainFrame height, which onSizeChanged compares
	 * against.
	 */
	private int screenHeight;
	private int listHeight;
	private int titleHeight;
	private int contentWidth;
	private MainFrame mainFrame;

	private View titleLayout;
	private TextView monthText;
	private TextView dayAfterText;
	private ImageView dayAfterImage;
	private ImageView dayAfterBigImage;
	private ImageView backTodayButton;
	private AccountManager accountManager;
	private TextView messageLabel;

	private int barHeight;
	/**
	 * The cached date-tip ad. Null makes updateAdArea show the default banner and makes
	 * adClickListener do nothing.
	 */
	DateTipAd adInfo = null;

	/**
	 * Either Calendar.MONDAY or Calendar.SUNDAY, from getFirstDayType. It is read in onCreateView
	 * before any week view is built.
	 */
	int firstDayType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		density = getResources().getDisplayMetrics().density;
		accountManager = new AccountManager(context);
		// Creation continues after the Login activity is launched, so the views below are still
		// built with a null account.
		account = new CalendarDao(context).getDefaultCalendar();
		if (account == null) {
			context.startActivity(new Intent(context, Login.class));
		}
		adInfo = CachedAdManager.getDateTipAd(context);
	}
	
	/**
	 * Handles a tap on a week cell. The week view already shows the new date, so only the header,
	 * the list and the month grid are synced, and the month grid moves without animation.
	 */
	WeekView.OnDateChangeListener weekDateListener = new WeekView.OnDateChangeListener() {

		@Override
		public void onDateChanged(Calendar date, boolean animate) {
			selectedDate = (Calendar) date.clone();
			updateHeader();
			updateInfoList();
			updateSelectedDate();
			MobclickAgent.onEvent(context, "600_MyListFragment", "周视图格子");
		}
	};
	
	/**
	 * The link URL wins over the click picture, and the picture dialog is tried only when r.a
	 * returns true for the link.
	 */
	View.OnClickListener adClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (adInfo == null) {
				return;
			}
			if(!r.a(adInfo.getLinkUrl())){
				// link type 2 opens in an external browser
				if(adInfo.getOpenWith() == 2){
					Uri uri = Uri.parse(adInfo.getLinkUrl());
					Intent intent = new Intent(Intent.ACTION_VIEW,uri);
					startActivity(intent);
				}else{
					// Any openWith value other than 2 loads the link in the in-app HuodongWebView
					// and passes it as the "url" extra.
					Intent intent = new Intent(getActivity(),HuodongWebView.class);
					intent.putExtra("url", adInfo.getLinkUrl());
					startActivity(intent);
				}
				
			}else if(!r.a(adInfo.getClickPicture())){
				// If loadBitmap yields no bitmap, get() returns null and no dialog is shown, but
				// both analytics events below are still logged.
				final SoftReference<Bitmap> bitmapRef = new SoftReference<Bitmap>(BitmapLoader.loadBitmap(getActivity(), adInfo.getClickPicture()));
				if(bitmapRef != null && bitmapRef.get() != null){
					Dialog dialog = new Dialog(getActivity());
					// Recycling on cancel frees the picture's pixel memory when the user backs out
					// of or taps outside the dialog. Clearing the reference stops any later use of
					// the recycled bitmap.
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							if (bitmapRef.get() != null) {
								bitmapRef.get().recycle();
							}
							bitmapRef.clear();
						}
					});
					// requestWindowFeature has to be called before setContentView, or Android
					// throws.
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					ImageView imageView = new ImageView(getActivity().getApplicationContext());
					imageView.setImageBitmap(bitmapRef.get());
					dialog.setContentView(imageView);
					Window window = dialog.getWindow();
			        WindowManager.LayoutParams wl = window.getAttributes();
			        // A dim amount of zero and a transparent window background make the picture
			        // float over the screen without darkening it.
			        wl.dimAmount = 0.0f;  	    
			        window.setBackgroundDrawableResource(android.R.color.transparent);
					dialog.show();
				}
			}
			MobclickAgent.onEvent(getActivity(), "623_MyListFragment", "月视图底部广告");
			MobclickAgent.onEvent(getActivity(), "640_ad_MyListFragment_bottom_click");
		}
	};

	/**
	 * Handles a tap on a month cell. The month grid already shows the date, so updateSelectedDate
	 * is skipped, and the week pager is moved to the matching week instead.
	 */
	MonthView.DateChangedListener monthDateListener = new MonthView.DateChangedListener() {

		@Override
		public void onDateChanged(Calendar date, boolean animate) {
			selectedDate = (Calendar) date.clone();
			updateHeader();
			updateWeekView();
			updateInfoList();
			MobclickAgent.onEvent(context, "600_MyListFragment", "月视图格子");
			// The extra tracking call runs only for one distribution channel. It sends the
			// selected day as a four-digit year, month and day joined by dashes.
			if (DisplayUtils.getChannel(context).equalsIgnoreCase("QQ")) {
				Map<String, Object> attributes = new HashMap<>();
				String calendar = new SimpleDateFormat("yyyy-MM-dd")
						.format(selectedDate.getTime());
				attributes.put("calendar", calendar);
				ZhugeSDK.getInstance().track(context, "631_日历格子点击", attributes);
			}
		}
	};

	private CalendarScrollView.ScrollChangeListener scrollListener = new CalendarScrollView.ScrollChangeListener() {
		@Override
		public void onOverScrolled(int x, int y, boolean clamped, boolean isOverScrolled) {

		}

		@Override
		public void onScrollChanged(int x, int y, int oldX, int oldY) {
			// A scroll offset at or past getScrollRange means the container is fully collapsed
			// into week mode.
			if (y >= infoScrollLayout.getScrollRange()) {
				EventLogger.logEvent(context, 20023, "");
			}
		}

		@Override
		public void onWeekModeChanged(boolean isExpand) {
			// The week bar is drawn only in week mode. INVISIBLE rather than GONE keeps its
			// layout, so it can reappear without being measured again.
			if (isExpand) {
				weekContainer.setVisibility(View.VISIBLE);
			} else {
				weekContainer.setVisibility(View.INVISIBLE);
			}
		}
	};

	View.OnClickListener todayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// In month mode today is chosen through the month grid. In week mode the week pager
			// slides to it and refreshes the list.
			if (infoScrollLayout.isAtTop()) {
				selectMonthDate(Calendar.getInstance(), true);
			} else {
				selectWeekDate(Calendar.getInstance(), true, true);
			}
			MobclickAgent.onEvent(context, "600_MyListFragment", "回今天");
		}
	};

	View.OnClickListener scheduleNoteClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context, ScheduleNoteListActivity.class);
			MyListFragment.this.startActivity(intent);
			MobclickAgent.onEvent(context, "600_MyListFragment", "进日程列表");
			ZhugeSDK.getInstance().track(context, "611_全部日程/待办入口点击");
		}
	};

	View.OnClickListener titleDateClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The picker opens on the current selection. The month or week mode is checked when
			// the user confirms, not when the picker opens.
			DatePicker dp = new DatePicker(context, true,
					selectedDate.get(Calendar.YEAR),
					selectedDate.get(Calendar.MONTH),
					selectedDate.get(Calendar.DAY_OF_MONTH));
			dp.setDateSetListener(new DatePicker.DatePickerListener() {
				@Override
				public void onDateConfirmed(DatePicker view) {
					if (infoScrollLayout.isAtTop()) {
						selectMonthDate(view.getCalendar(), true);
					} else {
						selectWeekDate(view.getCalendar(), true, true);
					}
				}
			});
			dp.show();
			MobclickAgent.onEvent(context, "600_MyListFragment", "title日期");
		}
	};

	/**
	 * Compares year, month and day of month only, so any time on the same calendar day counts as
	 * today.
	 */
	private boolean isToday(Calendar calendar) {
		Calendar now = Calendar.getInstance();
		return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
				&& calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
				&& calendar.get(Calendar.DAY_OF_MONTH) == now
						.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Shows the year, a dot and the two-digit month, so a March date reads as the year followed by
	 * ".03". The banner depends on the selected date, so it is recalculated every time the header
	 * changes.
	 */
	public void updateHeader() {
		{
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
			monthText.setText(format.format(selectedDate.getTime()));

			if (isToday(selectedDate)) {
				backTodayButton.setVisibility(View.INVISIBLE);
			} else {
				backTodayButton.setVisibility(View.VISIBLE);
			}
			updateAdArea();
		}
	}
	
	public void reloadAdInfo(){
		adInfo = CachedAdManager.getDateTipAd(context);
		updateAdArea();
	}
	
	/**
	 * && binds tighter than ||, so an all-time ad shows on any date. Otherwise the selected time
	 * must lie strictly between the start and the end. A selected time exactly equal to
	 * getShowStart falls through to the default banner.
	 */
	private void updateAdArea(){
		if(adInfo == null || r.a(adInfo.getPicture())){
			showDefaultBanner();
		}else if(adInfo.isAllTime() || adInfo.getShowStart().before(selectedDate.getTime()) && 
				adInfo.getShowEnd().after(selectedDate.getTime())){
			showAdBanner();
		}else{
			showDefaultBanner();
		}
	}
	
	/**
	 * Uses the big picture layout only when a today picture exists and today is selected.
	 * Otherwise it shows the small image beside a text pill. Each call logs one impression event.
	 */
	private void showAdBanner(){
		if(!r.a(adInfo.getTodayPicture()) && DateUtils.isSameDay(selectedDate, Calendar.getInstance())){
			dayAfterBigImage.setVisibility(View.VISIBLE);
			dayAfterImage.setVisibility(View.GONE);
			dayAfterText.setVisibility(View.GONE);
			ImageLoader.getInstance().displayImage(adInfo.getTodayPicture(), dayAfterBigImage);
			dayAfterBigImage.setOnClickListener(adClickListener);
		}else{
			// showDefaultBanner leaves the text at a fixed 110dp by 18.5dp, so the height and
			// width are reset here before the ad styling is applied.
			ViewGroup.LayoutParams para = dayAfterText.getLayoutParams();
			para.height = (int) getResources().getDimension(R.dimen.day_after_ad_height);
			para.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			dayAfterBigImage.setVisibility(View.GONE);
			dayAfterImage.setVisibility(View.VISIBLE);
			dayAfterText.setVisibility(View.VISIBLE);	
			dayAfterText.setLayoutParams(para);
			// Converts 12dp to pixels. At density 2 the right padding is 24px.
			dayAfterText.setPadding(0, 0, (int)(12*density), 0);
			dayAfterText.setBackgroundResource(R.drawable.day_after_round_bg_white_right);
			dayAfterText.setTextColor(0xff464b4f);
			ImageLoader.getInstance().displayImage(adInfo.getPicture(), dayAfterImage);
			dayAfterImage.setOnClickListener(adClickListener);
			dayAfterText.setOnClickListener(adClickListener);
			// For days other than today the pill shows a reminder with the relative-day label and
			// the weekday name. For today it shows the ad's own content.
			if (!DateUtils.isSameDay(Calendar.getInstance(), selectedDate)) {
				dayAfterText.setText("提醒您 "
						+ DateUtils.getRelativeDayLabel(getActivity(), selectedDate) + "是"
						+ DateUtil.getWeekName(selectedDate.get(Calendar.DAY_OF_WEEK)));
			} else {
				dayAfterText.setText(adInfo.getContent());
			}
		}
		
		// The ad banner is taller, so the container gets extra padding and the list an 11dp top
		// inset. showDefaultBanner reverts these to false and 4dp.
		infoScrollLayout.setExtraPadding(true);
		infoScrollLayout.getCurrentInfoList().setPadding(0, (int)(11*density), 0, 0);
		MobclickAgent.onEvent(getActivity(), "640_ad_MyListFragment_bottom_PV");
	}
	
	

	/**
	 * Sizes the pill in pixels from dp. At density 3 it is 330px wide and 55px high, since 55.5 is
	 * truncated by the int cast. The click listener is removed so the plain pill does not react to
	 * taps.
	 */
	private void showDefaultBanner(){
		ViewGroup.LayoutParams para = dayAfterText.getLayoutParams();
		para.height = (int) (18.5 * density);
		para.width = (int) (110*density);
		dayAfterText.setLayoutParams(para);
		dayAfterText.setPadding(0, 0, 0, 0);
		dayAfterText.setBackgroundResource(R.drawable.day_after_round_bg);
		dayAfterText.setTextColor(-1);
		infoScrollLayout.getCurrentInfoList().setPadding(0, (int) (4 * density), 0, 0);
		dayAfterBigImage.setVisibility(View.GONE);
		dayAfterImage.setVisibility(View.GONE);
		dayAfterText.setOnClickListener(null);
		if(!DateUtils.isSameDay(Calendar.getInstance(), selectedDate)){
			dayAfterText.setText(DateUtils.getRelativeDayLabel(getActivity(), selectedDate)+" "+DateUtil.getWeekName(selectedDate.get(Calendar.DAY_OF_WEEK)));
			dayAfterText.setVisibility(View.VISIBLE);
		}else{
			// On today the pill is hidden with INVISIBLE, which keeps its space, so the list below
			// does not jump.
			dayAfterText.setVisibility(View.INVISIBLE);
		}
		infoScrollLayout.setExtraPadding(false);
	}

	private void updateSelectedDate() {
		monthView.setDate(selectedDate, false, null);
	}

	/**
	 * A date inside the shown week only moves the highlight. Otherwise the visible page itself is
	 * reset to the date, with no slide animation, unlike selectWeekDate.
	 */
	private void updateWeekView() {
		WeekView currentWeek = (WeekView) weekPager.getCurrentView();
		if (currentWeek.isInCurrentWeek(selectedDate)) {
			currentWeek.setSelected(selectedDate);
		} else {
			Calendar weekFirstDay = (Calendar) selectedDate.clone();
			while (weekFirstDay.get(Calendar.DAY_OF_WEEK) != firstDayType) {
				weekFirstDay.add(Calendar.DAY_OF_YEAR, -1);
			}
			currentWeek.resetToDate(selectedDate);
		}
	}

	public void updateInfoList() {
		infoScrollLayout.setTime(selectedDate);
	}

	/**
	 * updateHeader reaches dayAfterText and infoScrollLayout through the banner code, so this has
	 * to run after onCreateView has assigned them.
	 */
	private void initViews() {
		titleLayout.findViewById(R.id.message).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// A logged-out user goes to the login prompt under request code 3.
						// onActivityResult then opens the message list once that prompt returns
						// RESULT_OK.
						if (AccountHelper.isLoginEnabled(v.getContext())) {
							Intent intent = new Intent(context,
									MessageListActivity.class);
							MyListFragment.this.startActivityForResult(intent,
									1);
						} else {
							Intent intent = new Intent();
							intent.putExtra("hint", "查看消息需要先登录哦");
							intent.setClass(context,
									LoginPromoteActivity.class);
							MyListFragment.this
									.startActivityForResult(intent, 3);
						}
						MobclickAgent.onEvent(context, "600_MyListFragment",
								"进消息");
					}
				});
		// Assigned before updateMessageBadge, which writes to it.
		messageLabel = (TextView) titleLayout.findViewById(R.id.message_label);
		updateMessageBadge();

		backTodayButton = (ImageView) titleLayout.findViewById(R.id.back_today);
		backTodayButton.setOnClickListener(todayClickListener);

		ImageView publicCalendar = (ImageView) titleLayout
				.findViewById(R.id.public_calendar_img);
		publicCalendar.setOnClickListener(scheduleNoteClickListener);

		monthText = (TextView) titleLayout.findViewById(R.id.month);
		updateHeader();
		monthText.setOnClickListener(titleDateClickListener);

		backTodayButton.setVisibility(View.INVISIBLE);
		setWeekHeaders(firstDayType);
	}

	/**
	 * The listener ignores layout passes where either height is still zero and removes itself
	 * after the first real measurement, so the sizes are applied once per call. onCreateView calls
	 * it at start-up, and so does the size listener whenever the frame height stops matching
	 * screenHeight.
	 */
	private void setupLayoutHeights() {
		this.titleLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (titleLayout.getHeight() == 0
								|| mainFrame.getHeight() == 0)
							return;

						titleHeight = titleLayout.getHeight();
						contentWidth = mainFrame.getWidth();
						screenHeight = mainFrame.getHeight();
						// Below Jelly Bean only the older removeGlobalOnLayoutListener name
						// exists.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							titleLayout.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
						} else {
							titleLayout.getViewTreeObserver()
									.removeOnGlobalLayoutListener(this);
						}

						listHeight = screenHeight - titleHeight;
						// Posting defers the resize until the current layout pass ends. For
						// example, a 1800px frame with a 200px title, a 150px week bar and a 300px
						// WAS height gives a listHeight of 1600 and an info height of 1150.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								int wasHeight = infoScrollLayout
										.getWASHeight();
								int height = listHeight
										- DisplayUtils.getWeekBarHeight(context)
										- wasHeight;
								infoScrollLayout.setInfoHeight(height);
								infoScrollLayout.measure(
										View.MeasureSpec.makeMeasureSpec(
												contentWidth,
												View.MeasureSpec.EXACTLY),
										View.MeasureSpec.makeMeasureSpec(
												listHeight,
												View.MeasureSpec.EXACTLY));
								infoScrollLayout
										.requestLayout();
							}
						});
					}
				});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read before the week pages and the month grid are created, because both are set up with
		// it.
		firstDayType = getFirstDayType(context);
		View view = inflater.inflate(R.layout.my_list_layout, null);
		this.mainFrame = (MainFrame) view;
		this.mainFrame.sizeListener = new MainFrame.SizeChangeListener() {
			@Override
			public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
				if (height != screenHeight) {
					setupLayoutHeights();
				}
			}
		};
		titleLayout = this.mainFrame.findViewById(R.id.title_layout);
		FrameLayout frameLayout = (FrameLayout) this.mainFrame
				.findViewById(R.id.bottom_layout);
		// The scroll container is built in code. The month grid is looked up inside it below, so
		// it must exist before monthView is assigned.
		infoScrollLayout = new CalendarScrollView(context);
		infoScrollLayout.setOnScrollChangedListener(scrollListener);
		frameLayout.addView(infoScrollLayout);
		// The two pages act as current and next. selectWeekDate resets the hidden page to the
		// target week, then swaps it in.
		weekPager = new AnimatedViewSwitcher(context);
		weekPager.addPage(createWeekView());
		weekPager.addPage(createWeekView());

		barHeight = DisplayUtils.getWeekBarHeight(context);

		FrameLayout.LayoutParams weekParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				barHeight);
		// Added to the frame after the scroll container, so it draws on top of it. The white
		// background covers the content scrolling underneath, and it starts INVISIBLE because the
		// screen opens in month mode.
		weekContainer = new SwipeLayout(context);
		weekContainer.addView(weekPager, weekParams);
		weekContainer.setVisibility(View.INVISIBLE);
		weekContainer.setBackgroundColor(Color.WHITE);
		weekParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, barHeight);
		frameLayout.addView(weekContainer, weekParams);
		monthView = (CalendarViewSwitcher) infoScrollLayout
				.findViewById(R.id.calendar_month_view);
		monthView.setParent(infoScrollLayout);
		monthView.setFirstDayType(firstDayType);
		monthView.setOnDateChangedListener(monthDateListener);
		loadLayoutSizes(this.mainFrame);
		scrollRange = infoScrollLayout.getScrollRange();

		// The guide is shown when GuidePrefs reports true for this key.
		if (new GuidePrefs(context).isGuideShown("add_schedule_button")){
			ScheduleGuide.showGuide(getActivity(),infoScrollLayout.findViewById(R.id.add),getActivity(),"add_schedule_button");
		}

		infoScrollLayout.findViewById(R.id.add).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context, AllEdit.class);
						intent.putExtra("calendar",
								new CalendarDao(context).getCalendarId());
						// The start time comes from the month grid's current selection, not from
						// selectedDate. Request code 123 is handled in onActivityResult.
						intent.putExtra("starttime", ((MonthView) monthView.getCurrentView())
								.getSelected().getTimeInMillis());
						MyListFragment.this.startActivityForResult(intent, 123);
						MobclickAgent.onEvent(context, "600_MyListFragment",
								"添加日程");
						ZhugeSDK.getInstance().track(context, "611_加号点击");
					}
				});
		// These banner views are fetched before initViews, whose updateHeader call writes to them.
		dayAfterText = (TextView) view.findViewById(R.id.day_after_text);
		dayAfterImage = (ImageView) this.mainFrame.findViewById(R.id.day_after_ad_image);
		dayAfterBigImage = (ImageView) this.mainFrame.findViewById(R.id.day_after_ad_big_image);
		initViews();
		setupLayoutHeights();
		// restore the week mode that was active last time
		if (!getActivity().getSharedPreferences("last_state",Context.MODE_PRIVATE).getBoolean("month", true)) {
			// A missing preference defaults to month mode. The one-shot listener waits for the
			// first layout so getScrollRange is valid, then scrolls by the full range to land in
			// week mode.
			infoScrollLayout.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							int scrollRange = infoScrollLayout.getScrollRange();
							infoScrollLayout.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							com.nineoldandroids.view.ViewHelper.setScrollY(infoScrollLayout, scrollRange);
						}
					});
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Counts items of type 0 whose schedule has the countdown on. Items of type 0 are cast to
		// ScheduleInfoItem, so that type must only ever carry schedules.
		InfoListItemAdapter adapter = (InfoListItemAdapter) getInfoList().getAdapter();
		int num = 0, count = adapter.getItemCount();
		for (int i = 0; i < count; i++) {
			InfoItem item = adapter.getItem(i);
			if (item.getType() == 0) {
				ScheduleInfoItem sItem = (ScheduleInfoItem) item;
				if (sItem.getSchedule().getCountdown() == Schedule.COUNTDOWN_ON) {
					num++;
				}
			}
		}

		MobclickAgent.onEvent(context, "660_MyListFragment", "进入应用时显示的倒计时日程数：" + num);
	}

	public void showAddHint(){
		ScheduleGuide.showGuide(getActivity(),infoScrollLayout.findViewById(R.id.add),getActivity(),"add_schedule_button");
	}

	/**
	 * Hosts the week pager. Every touch passes through the gesture detector before normal
	 * dispatch, so the pager still receives all events and the detector only watches.
	 */
	class SwipeLayout extends FrameLayout {
		private GestureDetectorCompat gestureDetector;
		private float minSwipeDistance;
		private float minFlingVelocity;

		public SwipeLayout(Context context) {
			super(context);
			initGestures(context);
		}

		@Override
		public void setBackgroundColor(int color) {
			super.setBackgroundColor(color);
		}

		@Override
		@Deprecated
		public void setBackgroundDrawable(Drawable drawable) {
			super.setBackgroundDrawable(drawable);
		}

		/**
		 * minFlingVelocity is the static minimum fling velocity times density, and the minimum
		 * swipe is 50dp. At density 2 that means a 100px vertical drag.
		 */
		private void initGestures(Context context) {
			gestureDetector = new GestureDetectorCompat(context,
					new FlingListener());
			ViewConfiguration.get(context);
			float density = context.getResources().getDisplayMetrics().density;
			minFlingVelocity = (float) ViewConfiguration
					.getMinimumFlingVelocity() * density;
			minSwipeDistance = density * 50;
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			gestureDetector.onTouchEvent(ev);
			return super.dispatchTouchEvent(ev);
		}

		// a downward fling on the week bar scrolls the list back to the top
		class FlingListener extends
				GestureDetector.SimpleOnGestureListener {
			/**
			 * Needs a downward velocity above the minimum and more than minSwipeDistance of
			 * downward travel. The container then smooth-scrolls back to offset 0, which is month
			 * mode, and the list jumps to its top. Returning true claims every fling.
			 */
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2,
					float velocityX, float velocityY) {
				if (velocityY > 0 && velocityY > minFlingVelocity
						&& e2.getY() - e1.getY() > minSwipeDistance) {
					PersonalListView infoList = infoScrollLayout
							.getCurrentInfoList();
					infoScrollLayout
							.smoothScrollTo(0, 0);
					infoList.scrollTo(0, 0);
				}
				return true;
			}
		}
	}

	/**
	 * The page is set up with selectedDate itself and the current firstDayType, and it reports
	 * taps to weekDateListener.
	 */
	public View createWeekView() {
		WeekView currentWeek = new WeekView(context, weekPager);
		
		currentWeek.setBackgroundColor(Color.TRANSPARENT);
		Calendar weekFirstDay = (Calendar) selectedDate.clone();
		Calendar temp = (Calendar) weekFirstDay.clone();
		while (temp.get(Calendar.DAY_OF_WEEK) != firstDayType) {
			temp.add(Calendar.DAY_OF_YEAR, -1);
		}
		currentWeek.setup(weekFirstDay, firstDayType);
		currentWeek.setOnDateChange(weekDateListener);
		return currentWeek;
	}

	/**
	 * A stored 0, which is also the default when nothing is stored, gives Monday. Any other value
	 * gives Sunday.
	 */
	private int getFirstDayType(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"first_day", Context.MODE_PRIVATE);
		int fistDay = sharedPreferences.getInt("first_day", 0);
		return fistDay == 0 ? Calendar.MONDAY : Calendar.SUNDAY;
	}

	/**
	 * removeAllViews comes first so that repeat calls from updateFirstDay do not stack a second
	 * row. Seven labels share the row through equal 0.1 weights, and the 11.7 size is in sp, the
	 * default unit of setTextSize.
	 */
	private void setWeekHeaders(int firstDay) {
		LinearLayout weeksLayout = (LinearLayout) titleLayout
				.findViewById(R.id.weeks);
		weeksLayout.removeAllViews();
		String[] tWeekNames;
		if (firstDay == Calendar.MONDAY) {
			tWeekNames = new String[] { "一", "二", "三", "四", "五", "六", "日" };
		} else {
			tWeekNames = new String[] { "日", "一", "二", "三", "四", "五", "六" };
		}
		for (int i = 0; i < tWeekNames.length; ++i) {
			TextView day = new TextView(context);
			day.setIncludeFontPadding(false);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					-1, -2);
			params.weight = 0.1f;
			day.setTextSize(11.7f);
			day.setText(tWeekNames[i]);
			day.setTextColor(getResources().getColor(R.color.title_bar_background));
			day.setLayoutParams(params);
			day.setGravity(Gravity.CENTER);
			weeksLayout.addView(day);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Re-reads the preference and pushes it to the month grid, the header row and both week pages,
	 * so the hidden page also matches when it is next swapped in.
	 */
	public void updateFirstDay() {
		int firstDay = getFirstDayType(context);
		firstDayType = firstDay;
		monthView.setFirstDayType(firstDay);
		setWeekHeaders(firstDay);
		WeekView currentWeek = (WeekView) weekPager.getCurrentView();
		currentWeek.setFirstDayType(firstDay);
		WeekView nextWeek = (WeekView) weekPager.getNextView();
		nextWeek.setFirstDayType(firstDay);
	}

	public void refreshAllViews() {
		resetMonthAndWeekViews();
		showInfoListTop();
	}

	/**
	 * Reloads events on the hidden next page too, so a later swap does not show stale data.
	 */
	public void resetMonthAndWeekViews() {
		monthView.refreshCurrent();
		WeekView currentWeek = (WeekView) weekPager.getCurrentView();
		currentWeek.loadEvents();
		WeekView nextWeek = (WeekView) weekPager.getNextView();
		nextWeek.loadEvents();
	}

	/**
	 * Each of these refreshItems wrappers passes its own integer. getInfoList returns null before
	 * onCreateView has run, so these methods do nothing then.
	 */
	public void showInfoListFull() {
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(Integer.MAX_VALUE);
		}
	}

	public void collapseInfoList() {
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(8);
		}
	}

	public void hideInfoList() {
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(8);
		}
	}

	public void showInfoListAtTop() {
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(48);
		}
	}

	public void resetAndShowWeek() {
		resetMonthAndWeekViews();
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(2);
		}
	}

	public void resetAndShowMonth() {
		resetMonthAndWeekViews();
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(4);
		}
	}

	public void showInfoListBottom() {
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(64);
		}
	}

	public void showInfoListTop() {
		PersonalListView infoList = getInfoList();
		if (infoList != null) {
			infoList.refreshItems(1);
		}
	}

	/**
	 * A positive count is shown through MessageBoxSync.formatCount. Zero or less removes the badge
	 * with GONE.
	 */
	public void updateMessageBadge() {
		MessageBoxSync counter = new MessageBoxSync(context);
		int count = counter.getMyMessageCount();
		if (count > 0) {
			messageLabel.setText(MessageBoxSync.formatCount(count));
			messageLabel.setVisibility(View.VISIBLE);
		} else {
			messageLabel.setVisibility(View.GONE);
		}
	}

	/**
	 * Zero means there is nothing to select. Otherwise it follows the same month or week path as
	 * the result of request 123.
	 */
	public void setSelectedTimeMillis(long selectedTime) {
		if (selectedTime != 0L) {
			Calendar date = Calendar.getInstance();
			date.setTimeInMillis(selectedTime);
			if (infoScrollLayout.isAtTop()) {
				selectMonthDate(date, false);
				monthView.refreshCurrent();
			} else {
				selectWeekDate(date, true, false);
				((WeekView) (weekPager.getCurrentView())).loadEvents();
			}
		}
	}

	private PersonalListView getInfoList() {
		return this.infoScrollLayout != null ? this.infoScrollLayout
				.getCurrentInfoList() : null;
	}

	/**
	 * Updates the header and the month grid first, whatever the mode. A date outside the shown
	 * week loads the hidden page and swaps it in.
	 */
	private void selectWeekDate(Calendar date, boolean refreshView,
			boolean animate) {
		EventLogger.logEvent(context, 20021, "");
		WeekView currentWeek = (WeekView) weekPager.getCurrentView();
		WeekView nextWeek = (WeekView) weekPager.getNextView();
		Calendar previousDate = currentWeek.getSelected();
		Log.i("OPT", "week from " + previousDate.getTime().toString() + " to "
				+ date.getTime().toString() + " updateList:" + refreshView);
		selectedDate = (Calendar) date.clone();

		updateHeader();
		updateSelectedDate();
		if (currentWeek.isInCurrentWeek(date)) {
			currentWeek.setSelected(date);
			if (refreshView) {
				updateInfoList();
			}
		} else {
			Calendar temp = (Calendar) date.clone();
			while (temp.get(Calendar.DAY_OF_WEEK) != firstDayType) {
				temp.add(Calendar.DAY_OF_YEAR, -1);
			}
			final Calendar firstDay = temp;
			nextWeek.resetToDate(date);
			if (animate) {
				// A later date slides in from the right. Moving from a Wednesday to the following
				// Monday therefore pushes the old week out to the left.
				if (date.after(previousDate)) {
					weekPager.setInAnimation(AnimationDurations.slideInFromRight);
					weekPager.setOutAnimation(AnimationDurations.slideOutToLeft);
				} else {
					weekPager.setInAnimation(AnimationDurations.slideInFromLeft);
					weekPager.setOutAnimation(AnimationDurations.slideOutToRight);
				}
				weekPager.showNextWithCallback(new AnimatedViewSwitcher.SwitchCallback() {
					@Override
					public void callback() {
						if (refreshView) {
							updateInfoList();
						}
					}
				});
			} else {
				// The instant swap reloads the list even when refreshView is false.
				weekPager.showNextInstant();
				updateInfoList();
			}
		}
	}

	/**
	 * Only redraws. No event data is reloaded.
	 */
	public void refreshViews() {
		updateHeader();
		monthView.invalidate();
		weekPager.getCurrentView().invalidate();
	}

	private void loadLayoutSizes(final ViewGroup contentView) {
		if (account != null) {
			contentWidth = DisplayUtils.getScreenWidth(context);
			int deviceHeight = DisplayUtils.getScreenHeight(context);
			int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
			screenHeight = deviceHeight - statusBarHeight;
		}
	}

	/**
	 * The previous date is taken from the month grid's current page. The week pager and the list
	 * are always updated, and the grid animates only when the month changes.
	 */
	private void selectMonthDate(Calendar date, boolean refreshView) {
		EventLogger.logEvent(context, 20021, "");
		Calendar previousDate = ((MonthView) monthView.getCurrentView()).getSelected();
		Log.i("OPT", "month from " + previousDate.getTime().toString() + " to "
				+ date.getTime().toString());
		selectedDate = (Calendar) date.clone();
		updateHeader();

		updateWeekView();
		updateInfoList();

		if (DateUtils.isSameMonth(previousDate, date)) {
			updateSelectedDate();
		} else if (date.after(previousDate)) {
			monthView.setDate(date, true, null);
		} else {
			monthView.setDate(date, true, null);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshCurrentWeekDelayed();

		if (AccountHelper.isLoginEnabled(context)) {
			MobclickAgent.onEvent(context, "600_MyListFragment_PV_REG");
		} else {
			MobclickAgent.onEvent(context, "600_MyListFragment_PV_UNREG");
		}
	}

	/**
	 * Runs 500ms after the call on a Handler bound to the calling thread's looper. It reloads the
	 * month grid only while the screen is in month mode.
	 */
	private void refreshCurrentWeekDelayed() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (infoScrollLayout.isAtTop()) {
					monthView.reloadCurrent();
				}
			}
		}, 500);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 3 is the login prompt: on success it goes on to the message list under request
		// 1. Request 123 is the edit screen: it jumps to the returned start time, and a missing or
		// zero extra is ignored.
		switch (requestCode) {
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(context, MessageListActivity.class);
				startActivityForResult(intent, 1);
			}
			break;
		case 123:
			if (resultCode == Activity.RESULT_OK && data != null) {
				long millis = data.getLongExtra(
						"RESULT_DATA_STARTTIME", 0);
				if (millis != 0L) {
					Calendar date = Calendar.getInstance();
					date.setTimeInMillis(millis);
					if (infoScrollLayout.isAtTop()) {
						selectMonthDate(date, false);
						monthView.refreshCurrent();
					} else {
						selectWeekDate(date, true, false);
						((WeekView) weekPager.getCurrentView()).loadEvents();
					}
				}
			}
			break;
		}
	}

	/**
	 * The two checks are independent. 2 reloads the ad, 1 reloads both month pages and schedules
	 * the delayed refresh, and any other value does nothing.
	 */
	public void onRefreshRequest(int result) {
		if (2 == result){
			reloadAdInfo();
		}
		if (1 == result) {
			((MonthView) monthView.getCurrentView()).loadData();
			((MonthView) monthView.getNextView()).loadData();
			refreshCurrentWeekDelayed();
		}
	}

	public boolean onMonthTouch(MotionEvent event) {
		return monthView.handleTouch(event);
	}
}
