/*
 * Builds a detail and settings screen for one calendar, picked by the "cid" extra, and reports
 * back to the screen that opened it through result codes. onCreate reads the launch extras and
 * calls initViews. initViews takes the calendar from a parcelable CalendarInfo when purpose is 2,
 * otherwise from the database. It then chooses which option rows to show from the calendar's
 * built-in id, local flag, account type and type. The click listeners are separate classes that
 * get this activity. They call back into package-level methods such as prepareShare, startInvite,
 * shareCalendar and onSubscribeClicked. onActivityResult turns child results into this screen's
 * own result and can rebuild the views.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.android.calendar365.messagebox.LoginSession;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.AccountInfo;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.CalendarInfo;
import com.sollerix.coco.entities.CalendarRules;
import com.sollerix.coco.entities.FlagStore;
import com.sollerix.coco.prefs.SyncSettings;
import com.sollerix.coco.prefs.ThemePrefs;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.CalendarSubscriptions;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.month.BirthdayMonthView;
import com.sollerix.coco.view.month.CalendarSetup;
import com.sollerix.coco.view.month.DateClickListener;
import com.sollerix.coco.view.month.LunarMonthView;
import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.WeekMonthView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Result contract: any exit that doesn't set a result reports RESULT_CANCELED. The back key
 * reports RESULT_OK with "id" and "subbed". Request 123 maps to result 5, and requests 1 to 4 map
 * to result 8.
 */
@SuppressLint("NewApi")
public class CalendarEdit extends BaseActivity{

	/**
	 * Static, so one value is shared by every instance of this activity and each onCreate
	 * overwrites it. Values used here are 2 (a calendar shown from CalendarInfo, with a subscribe
	 * row) and 5 (a subscribed calendar, with an unsubscribe row).
	 */
	static int purpose;
	/**
	 * Set by setupHeaderImage to a 70dp square copy of the launcher icon. Being static, it
	 * outlives the activity that drew it.
	 */
	public static Bitmap avatarBitmap;
	/**
	 * Loaded from the database for every purpose but 2. prepareShare also fills it lazily when it
	 * is still null.
	 */
	Calendar365 calendar;
	long cid;
	/**
	 * Millis of the day the caller clicked, defaulting to the launch time. showCalendarView uses
	 * it as the month view's selected date.
	 */
	private long clickTime;
	List schedules;
	boolean isXingzuo = false;
	MonthView calendarView;
	TextView ownerText;
	private CalendarInfo calendarInfo;
	/**
	 * Calendar id shown on screen. It stays 0 when purpose is 2 and no CalendarInfo was passed.
	 */
	long subscribedId;
	String calendarName;
	String calendarDesc;
	ListView friendList;
	Button actionButton;
	boolean reminderOn = true;
	boolean noticeOn = true;
	String emptyText = "";
	boolean flagged = false;
	boolean modified = false;
	String statSource;
	int statPurpose;
	/**
	 * Cleared on the first window focus gain so the analytics events below are sent once per
	 * instance.
	 */
	boolean statPending = true;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so finishing for a missing cid, or for a cid not in the database, reports a
        // cancel to the caller.
        setResult(Activity.RESULT_CANCELED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calendar_edit);
        // Long.MIN_VALUE works as a "no extra" marker. The activity closes when the caller gave no
        // id.
        cid = getIntent().getLongExtra("cid", Long.MIN_VALUE);
        if(cid == Long.MIN_VALUE)
        	finish();
        else{
	        clickTime = getIntent().getLongExtra("click_time", Calendar.getInstance().getTimeInMillis());
	        isXingzuo = getIntent().getBooleanExtra("isXingzuoCal", false);
	        purpose = getIntent().getIntExtra("purpose", 0);
	        // Only the presence of the extra matters. The list itself comes from the application
	        // object, and a null there is replaced by an empty list.
	        if(getIntent().hasExtra("schedules"))
	        	schedules = ((CocoApp)getApplication()).getSchedules();
	        if(schedules == null){
	        	schedules = new ArrayList();
	        }
	        
	        initViews();
        }
        
    }    

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// statPending is cleared here, so the stat events fire on the first focus gain only.
		if(hasFocus && statPending){
			statPending = false;
			if(getIntent().getStringExtra("stat") != null){//only used for stat of calendar detail views
				statSource = getIntent().getStringExtra("stat");
				statPurpose = purpose;
	            // Purpose 5 counts as opening a subscribed calendar and purpose 2 as opening one
	            // not yet subscribed. Other purposes send no event.
	            if(purpose == 5){
	        		MobclickAgent.onEvent(CalendarEdit.this, "funnel_OpenSubedCalendarDetailView");
	        	}else if(purpose == 2){
	        		MobclickAgent.onEvent(CalendarEdit.this, "funnel_OpenNoSubCalendarDetailView");
	        	}
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is treated as a normal close. It returns RESULT_OK with the id and whether the
            // calendar is subscribed, and the event is consumed.
            boolean isSubbed = purpose == 5 ? true : false;
            Intent data = new Intent();
            data.putExtra("id", cid);
            data.putExtra("subbed", isSubbed);
            setResult(RESULT_OK, data);
            finish();
        } else {
          // Let the system handle all other key events
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
	
	/**
	 * Can run again from onActivityResult after cid changes. Views keep their old visibility
	 * unless a branch below sets it again.
	 */
	final void initViews() {
		// Purpose 2 never touches the database here, so calendar keeps whatever value it had
		// before, which is null on the first call.
		if(purpose == 2)
			calendarInfo = getIntent().getParcelableExtra("calendarInfo");
		else
			calendar = new CalendarDbHelper(CalendarEdit.this).getCalendar(cid);
		// A cid missing from the database closes the screen. Every later use of calendar for other
		// purposes depends on this check.
		if(purpose != 2 && calendar == null){
			finish();
			return;
		}
		
        RelativeLayout header = (RelativeLayout)findViewById(R.id.title_layout_normal);
        header.setBackgroundResource(R.drawable.bar_bg);
        findViewById(R.id.foot_container).setVisibility(View.GONE);
        
        ImageView back = (ImageView)findViewById(R.id.back_image);
        back.setImageResource(R.drawable.arrow_back);
        back.setOnClickListener(new BackClickListener(CalendarEdit.this));
        
        actionButton = (Button)findViewById(R.id.action_button);
        actionButton.setText(R.string.join_calendar);
        
        ImageView option = (ImageView)findViewById(R.id.option_image);
        option.setVisibility(View.GONE);
        
        TextView titleText = (TextView)findViewById(R.id.calendar_name);
        TextView idText = (TextView)findViewById(R.id.calendar_id);
		if(purpose == 2){
			if(calendarInfo != null){
		        titleText.setText(calendarInfo.getName());
		        // For purpose 2 the subscriber count takes the place of the id line, and
		        // calendarName and calendarDesc are kept for sharing and the owner text.
		        subscribedId = calendarInfo.getId();
		        calendarName = calendarInfo.getName();
		        calendarDesc = calendarInfo.getDescription();
			}
		}else if(calendar != null){
	        titleText.setText(calendar.getName());
	        subscribedId = calendar.getId();
		}
		
		//built-in calendars use the ids -1, -2 and -3
		if(subscribedId == -1 || subscribedId == -2 || subscribedId == -3){
			idText.setVisibility(View.GONE);
		}else{
			idText.setVisibility(View.VISIBLE);
			
	        // For any purpose but 2, calendar is not null here, because a cid missing from the
	        // database finishes the activity earlier in this method.
	        if(purpose != 2){
	        	idText.setText("ID:" + calendar.getId());
	        	idText.setOnClickListener(idClickListener);
	        }else if(calendarInfo != null){
	        	// Shows the subscriber count between two string resources, not the calendar id.
	        	idText.setText(getString(R.string.subscribe_id_front) + calendarInfo.getSubscriberCount() + getString(R.string.subscribe_id_post));
	        }
		}
		
		//bind and set owner layout
		RelativeLayout ownerLayout = (RelativeLayout)findViewById(R.id.calendar_owner);
		ownerText = (TextView)ownerLayout.findViewById(R.id.calendar_owner_text);
		
		// Built-in calendars load extra info in the background and hide the avatar. Only built-ins
		// other than -2 get the comment row.
		if(subscribedId == -1 || subscribedId == -2 || subscribedId == -3){
			loadInfo();
			setAvatarVisible(false);
			// An empty or null description shows the author text. For purpose 2 the literal string
			// "null" counts as empty too, because that is how the description can arrive in
			// CalendarInfo.
			if((calendar != null && ( calendar.getDescription() == null || calendar.getDescription().toString().equals("") )) ){
				ownerText.setText(R.string.eula_author);
			}else if(purpose == 2){
				if((calendarDesc.equals("null") || calendarDesc.equals("") ))
					ownerText.setText(R.string.eula_author);
				else
					ownerText.setText(calendarInfo.getDescription());
			}else{
				ownerText.setText(calendar.getDescription());
			}
			ownerText.setTextColor(Color.parseColor("#b5b5b5"));
			if(purpose == 2){
				setupSubscribeButtons();
			}else{
				if(purpose == 5)
					setupSubscribeButtons();
				setupShareOption();
				setupDeleteButton();
				if(subscribedId != -2)
					setupCommentLayout();
			}
		}else if(calendar != null && calendar.isLocal() && (calendar.getAccountType() == null || !calendar.getAccountType().equals("google")) ) {
			titleText.setTextColor(Color.parseColor("#363636"));
			ownerText.setTextColor(Color.parseColor("#525252"));
			titleText.setOnClickListener(titleClickListener);
			ownerLayout.setOnClickListener(layoutClickListener);
			// Editable calendars without a description show an email prompt in grey instead of the
			// author text.
			if(calendar.getDescription() == null || calendar.getDescription().toString().equals("") ){
				ownerText.setText(R.string.eula_email1);
				ownerText.setTextColor(Color.parseColor("#b5b5b5"));
			}else if(purpose == 2){
				if(!calendarDesc.equals("null") && !calendarDesc.equals("")){
					ownerText.setText(calendarInfo.getDescription());
				}else{
					ownerText.setText(R.string.eula_author);
				}
			}else{
				ownerText.setText(calendar.getDescription());
			}
			setupListView();
			setupMoveOption();
			setupLoginOption();
			setupFlagToggle();
		}else if(calendar != null && calendar.getType() == Calendar365.PERSONAL) {
			setupDeleteButton();
			setupRemindLayout();
			setupTwoLayouts();
			setupLoginOption();
			setupFlagToggle();
			titleText.setTextColor(Color.parseColor("#363636"));
			ownerText.setTextColor(Color.parseColor("#525252"));
			titleText.setOnClickListener(titleClickListener);
			ownerLayout.setOnClickListener(layoutClickListener);
			if(calendar.getDescription() == null || calendar.getDescription().toString().equals("") ){
				ownerText.setText(R.string.eula_email1);
				ownerText.setTextColor(Color.parseColor("#b5b5b5"));
			}else if(purpose == 2){
				if(!calendarDesc.equals("null") && !calendarDesc.equals("")){
					ownerText.setText(calendarInfo.getDescription());
				}else{
					ownerText.setText(R.string.eula_author);
				}
			}else{
				ownerText.setText(calendar.getDescription());
			}
		}else if(calendar != null && calendar.getType() == Calendar365.SHARED){
			ImageView img = (ImageView)ownerLayout.findViewById(R.id.calendar_owner_avatar);
			img.setVisibility(View.GONE);
			if(calendar.getDescription() == null || calendar.getDescription().toString().equals("") ){
				ownerText.setText(R.string.eula_author);
			}else if(purpose == 2){
				if(!calendarDesc.equals("null") && !calendarDesc.equals("")){
					ownerText.setText(calendarInfo.getDescription());
				}else{
					ownerText.setText(R.string.eula_author);
				}
			}else{
				ownerText.setText(calendar.getDescription());
			}
			ownerText.setTextColor(Color.parseColor("#b5b5b5"));
			setupShareOption();
			setupDeleteButton();
			setupLoginOption();
			setupFlagToggle();
		}else if(calendar != null && calendar.getType() == Calendar365.OTHERS || calendar != null && calendar.getType() == Calendar365.HOLIDAY) {
			ImageView img = (ImageView)ownerLayout.findViewById(R.id.calendar_owner_avatar);
			img.setVisibility(View.GONE);
			if(calendar != null && (calendar.getDescription() == null || calendar.getDescription().toString().equals("")) ){
				ownerText.setText(R.string.eula_author);
			}else if(purpose == 2){
				if(!calendarDesc.equals("null") && !calendarDesc.equals("")){
					ownerText.setText(calendarInfo.getDescription());
				}else{
					ownerText.setText(R.string.eula_author);
				}
			}else{
				ownerText.setText(calendar.getDescription());
			}
			ownerText.setTextColor(Color.parseColor("#b5b5b5"));
			// Not-yet-subscribed calendars get the subscribe button and the friend list. Opened
			// ones get quit and share, and the friend list is hidden.
			if(purpose == 2){
				setupSubscribeButtons();
				setupFriendList();
			}else{
				if(purpose == 5)
					setupSubscribeButtons();
				setupDeleteButton();
				setupShareOption();
				hideFriendList();
			}
		}else{
			ImageView img = (ImageView)ownerLayout.findViewById(R.id.calendar_owner_avatar);
			img.setVisibility(View.GONE);
			if(calendar != null && (calendar.getDescription() == null || calendar.getDescription().toString().equals("")) ){
				ownerText.setText(R.string.eula_author);
			}else if(purpose == 2){
				if(!calendarDesc.equals("null") && !calendarDesc.equals("")){
					ownerText.setText(calendarInfo.getDescription());
				}else{
					ownerText.setText(R.string.eula_author);
				}
			}else{
				ownerText.setText(calendar.getDescription());
			}
			ownerText.setTextColor(Color.parseColor("#b5b5b5"));
			if(purpose == 2){
				setupSubscribeButtons();
				setupFriendList();
			}else{
				if(purpose == 5)
					setupSubscribeButtons();
				setupShareOption();
				hideFriendList();
			}
		}
		
		setupHeaderImage();
		
		//set messageLayout
		if(purpose != 2){
			setupMessageLayout();
			loadImage();	
		}
		
		//bind and set reminder and notice toggles
        if(calendar != null && !calendar.isLocal() && subscribedId != -2 && subscribedId != -3 && subscribedId != -1 && (calendar.getAccountType() == null || ! (calendar.getAccountType().equals("google"))) && purpose != 2) {
        	setupRemindToggle(subscribedId);
        	setupNoticeToggle();
        }
        
		// When avatars are off, the footer's right button is made INVISIBLE rather than GONE, so
		// it still keeps its space in the layout.
		if(!AccountInfo.canShowAvatar(this)){
			ImageView avatarIV = (ImageView) ownerLayout.findViewById(R.id.calendar_owner_avatar);
			avatarIV.setVisibility(View.GONE);
			ImageView imgRight = (ImageView) findViewById(R.id.footedit_layout).findViewById(R.id.button_layout);
			imgRight.setVisibility(View.INVISIBLE);
		}
	}

	private void setupDeleteButton() {
		// Built-ins get a fully transparent background on the button row.
		if(subscribedId == -1 || subscribedId == -2 || subscribedId == -3){
			findViewById(R.id.button_layout).setBackgroundColor(Color.parseColor("#00ffffff"));
		}
		TextView text = (TextView)findViewById(R.id.edit_button);
		// Only calendars accepted by isNormalCalendar get the "quit and delete" label. All others
		// just quit.
		if(isNormalCalendar(calendar)){
			text.setText(R.string.quit_and_delete);
		}else{
			text.setText(R.string.quit_calendar);
		}
		findViewById(R.id.foot_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.footedit_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.footedit_layout).setOnClickListener(new DeleteButtonClickListener(CalendarEdit.this));
	}

	void setupSubscribeButtons() {
		RelativeLayout subscribeLayout = (RelativeLayout)findViewById(R.id.unsubscribe_layout);
		TextView text = (TextView) findViewById(R.id.un_text);
        subscribeLayout.setVisibility(View.VISIBLE);
        // For purposes other than 5 and 2 the row is shown with the text, background and listener
        // it already has.
        if(purpose == 5){
        	subscribeLayout.setBackgroundResource(R.drawable.gray_item_selector);
        	text.setText(R.string.unsubscribe_calendar);
        	subscribeLayout.setOnClickListener(deleteClickListener);
        }else if(purpose == 2){
        	subscribeLayout.setBackgroundResource(R.drawable.red_item_selector);
        	text.setText(R.string.subscribe_calendar);
        	subscribeLayout.setOnClickListener(inviteClickListener);
        }
	}

	private void setupShareOption() {
		RelativeLayout option = (RelativeLayout)findViewById(R.id.share_layout);
		// A calendar that can't be shared gets the "send" label. A null calendar, as with purpose
		// 2, keeps the layout's default label.
		if(calendar != null && !calendar.isShareable()){
			TextView text = (TextView)findViewById(R.id.share_text);
			text.setText(R.string.calendar_share_send);
		}
		option.setVisibility(View.VISIBLE);
		option.setOnClickListener(shareClickListener);
	}

	private void setupRemindLayout() {
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.remindSetting_layout);
		layout.setVisibility(View.VISIBLE);
		layout.setOnClickListener(detailClickListener);
	}

	private void setupTwoLayouts() {
		RelativeLayout unlayout = (RelativeLayout)findViewById(R.id.foot_layout);
		RelativeLayout subscribe = (RelativeLayout)findViewById(R.id.subscribe_layout);
		unlayout.setVisibility(View.VISIBLE);
		subscribe.setVisibility(View.VISIBLE);
		subscribe.setOnClickListener(subscribeClickListener);
	}

	private void setAvatarVisible(boolean b) {
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.calendar_owner);
		ImageView img = (ImageView)layout.findViewById(R.id.calendar_owner_avatar);
		if(b)
			img.setVisibility(View.VISIBLE);
		else
			img.setVisibility(View.GONE);
	}

	private void setupLoginOption() {
		RelativeLayout option = (RelativeLayout)findViewById(R.id.loginOption_layout);
		TextView messageCount = (TextView)findViewById(R.id.messages_count);
		
		ThemePrefs prefs = new ThemePrefs(CalendarEdit.this);
        if(prefs.hasNewMessages()){
        	messageCount.setVisibility(View.VISIBLE);
        }else
        	messageCount.setVisibility(View.GONE);
		option.setVisibility(View.VISIBLE);
		option.setOnClickListener(joinClickListener );
	}

	private void setupCommentLayout() {
		RelativeLayout comment = (RelativeLayout)findViewById(R.id.comment_layout);
        ImageView pic = (ImageView)findViewById(R.id.comment_image);
        TextView name = (TextView)findViewById(R.id.comment_text);
        if(subscribedId == -1){
        	name.setText(getString(R.string.crystal_title));
        	pic.setBackgroundResource(R.drawable.crystal);
        }else if(subscribedId == -3){
        	name.setText(getString(R.string.festival));
        	pic.setBackgroundResource(R.drawable.ic_star);
        }else{
        	name.setText(getString(R.string.comment));
        	pic.setBackgroundResource(R.drawable.ic_eye);
        }
		comment.setVisibility(View.VISIBLE);
		comment.setOnClickListener(remindClickListener );
	}

	private void setupMessageLayout() {
		RelativeLayout messages = (RelativeLayout)findViewById(R.id.messageBox_layout);
		messages.setVisibility(View.VISIBLE);
		messages.setOnClickListener(messageClickListener );
	}

	private void setupRemindToggle(long id) {
		RelativeLayout remind = (RelativeLayout)findViewById(R.id.subscribe_reminderLayout);
		remind.setVisibility(View.VISIBLE);
		LinearLayout toggle = (LinearLayout)remind.findViewById(R.id.toggle_layout);
		TextView text = (TextView)remind.findViewById(R.id.text_view);
		if(id != -1){
			text.setText(R.string.subscribe_reminder);
		}else{
			text.setText(R.string.subscribe_festivalreminder);
		}
		CalendarDbHelper myCalendarDbHelper = new CalendarDbHelper(CalendarEdit.this);
		// The toggle starts from the stored flag. RemindToggleListener gets the toggle view and a
		// database helper so it can change both.
		reminderOn = calendar.isReminderOn();
		if(reminderOn){
			toggle.setBackgroundResource(R.drawable.push_on);
		}else{
			toggle.setBackgroundResource(R.drawable.push_off);
		}
		toggle.setOnClickListener(new RemindToggleListener(this, toggle, myCalendarDbHelper));
		
	}	

	private void setupNoticeToggle() {
		RelativeLayout notice = (RelativeLayout)findViewById(R.id.notice_reminderLayout);
		notice.setVisibility(View.VISIBLE);
		LinearLayout toggle = (LinearLayout)notice.findViewById(R.id.toggle_layout);
		TextView text = (TextView)notice.findViewById(R.id.text_view);
		text.setText(R.string.power_button_package_password_need_to);
		CalendarDbHelper myCalendarDbHelper = new CalendarDbHelper(CalendarEdit.this);
		noticeOn = calendar.isNoticeOn();
		if(noticeOn){
			toggle.setBackgroundResource(R.drawable.push_on);
		}else{
			toggle.setBackgroundResource(R.drawable.push_off);
		}
		toggle.setOnClickListener(new NoticeToggleListener(this, toggle, myCalendarDbHelper));
	}	

	private void setupFlagToggle() {
		RelativeLayout flag = (RelativeLayout)findViewById(R.id.flag_reminderLayout);
		flag.setVisibility(View.VISIBLE);
		LinearLayout toggle = (LinearLayout)flag.findViewById(R.id.toggle_layout);
		TextView text = (TextView)flag.findViewById(R.id.text_view);
		text.setText(R.string.flag_today);
		
		// Flags are keyed by the calendar id as a string. A missing key keeps flagged at its
		// current value, which starts out false.
		Map flagMap = FlagStore.getFlags(this);
		if(calendar != null && flagMap.containsKey(String.valueOf(calendar.getId())))
			flagged = (Boolean)flagMap.get(String.valueOf(calendar.getId()));
		if(flagged){
			toggle.setBackgroundResource(R.drawable.push_on);
		}else{
			toggle.setBackgroundResource(R.drawable.push_off);
		}
		toggle.setOnClickListener(new FlagToggleListener(this, toggle));
	}	

	private void loadImage() {
		LoadImageTask task = new LoadImageTask(this);
		task.execute();
	}

	private void loadInfo() {
		LoadInfoTask task = new LoadInfoTask(this);
		task.execute();
	}
	
	private void setupMoveOption() {
		RelativeLayout moveOutLayout = (RelativeLayout)findViewById(R.id.moveOutAll_layout);
		moveOutLayout.setVisibility(View.VISIBLE);
		TextView moveOutText = (TextView)moveOutLayout.findViewById(R.id.text_view);
		ImageView moveOutImage = (ImageView)moveOutLayout.findViewById(R.id.image_view);
		moveOutText.setText(R.string.move_out);
		moveOutImage.setBackgroundResource(R.drawable.outer);
		LinearLayout toggle = (LinearLayout)moveOutLayout.findViewById(R.id.toggle_layout);
		SyncSettings settings = new SyncSettings(CalendarEdit.this);
		// The move-out toggle shows the SyncSettings enabled state, not a per-calendar value.
		boolean canDrag = settings.isEnabled();
		if(canDrag){
			toggle.setBackgroundResource(R.drawable.push_on);
		}else{
			toggle.setBackgroundResource(R.drawable.push_off);
		}
		toggle.setOnClickListener(new MoveOptionListener(this, settings, toggle));
	}
	
	/**
	 * shareLink true opens the share screen, false opens the invite screen. Built-in calendars
	 * (-1, -2, -3) have no avatar to send, so a rendered month view is passed to
	 * ShareImageCallback instead.
	 */
	void prepareShare(boolean shareLink){
		// Purpose 2 never loads calendar in initViews, so it is read from the database here before
		// use.
		if(calendar == null)
			calendar = new CalendarDbHelper(CalendarEdit.this).getCalendar(cid);
		String imgSrc = calendar.getImageSrc();
		final CalendarDetail calendarDetail = new CalendarDetail(imgSrc);
		calendarDetail.load(CalendarEdit.this, false);
		if(cid != -1 && cid != -2 && cid != -3){
			Bitmap imgBitmap = createAvatarBitmap(calendarDetail);
			if(imgBitmap != null && !imgBitmap.isRecycled()){
				if(shareLink){
					shareCalendar(true, imgBitmap);
				}else{
					startInvite(imgBitmap);
				}
				// The bitmap is recycled straight after BitmapUtils.saveToCache. Any use of it must
				// finish before this line.
				imgBitmap.recycle();
			}
		}else{
			showCalendarView(calendarDetail, new ShareImageCallback(CalendarEdit.this, shareLink));
		}
	}
	
	/**
	 * Request 200 makes onActivityResult reload the image when the invite screen returns
	 * RESULT_OK.
	 */
	void startInvite(Bitmap imgBitmap) {
		Intent intent = new Intent(CalendarEdit.this, CalendarInviteFriend.class);
		intent.putExtra("id", cid);
		intent.putExtra("img_src", BitmapUtils.saveToCache(CalendarEdit.this, imgBitmap));
		startActivityForResult(intent, 200);
		// The event label is the analytics value and must match what is already recorded.
		MobclickAgent.onEvent(CalendarEdit.this, "calendar_detail_item_click", "添加使用者");
	}

	void shareCalendar(boolean isLink, Bitmap imgBitmap) {
		AccountManager account = new AccountManager(CalendarEdit.this);
		// A user id above 0 means an account is signed in. Otherwise the login prompt opens with
		// request 201, and its RESULT_OK is handled in onActivityResult.
		if(account.getAccount().getUserId() > 0){
			if(calendar != null){
				Calendar shareTime = Calendar.getInstance();
				Intent intent = new Intent();
				intent.putExtra("share_link", isLink);
				intent.putExtra("img_src", BitmapUtils.saveToCache(CalendarEdit.this, imgBitmap));
				intent.putExtra("title", calendar.getName());
				intent.putExtra("content", "");
				intent.putExtra("cid", cid);
				// The Calendar object is passed as a Serializable extra holding the moment of
				// sharing.
				intent.putExtra("time", shareTime);
				intent.putExtra("head", getString(R.string.long_share));
				intent.setClass(CalendarEdit.this, ShareActivity.class);
				startActivity(intent);
				MobclickAgent.onEvent(CalendarEdit.this, "calendar_detail_item_click", "分享日历给好友");
			}			
		}else{
			Intent intent = new Intent();
			// Text shown to the user on the login prompt.
			intent.putExtra("hint", "分享日程或日历需要先登录哦");
			intent.setClass(CalendarEdit.this, LoginPromoteActivity.class);
			startActivityForResult(intent, 201);
		}
	}

	/**
	 * Never returns null. When the image can't be loaded, the default avatar is drawn onto a white
	 * ARGB_8888 bitmap of the same size, so transparent pixels turn white.
	 */
	private Bitmap createAvatarBitmap(CalendarDetail calendarDetail) {
		Bitmap bitmap = BitmapLoader.loadBitmap(CalendarEdit.this, calendarDetail.getImagePath(), false, false, false);
		
		if(bitmap != null && !bitmap.isRecycled())
			;
		else{
			Bitmap defaultBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.personal_default_avatar)).getBitmap();
	        bitmap = Bitmap.createBitmap(defaultBitmap.getWidth(), defaultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(defaultBitmap, 0, 0, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
	        canvas.restore();
		}
		return bitmap;
	}
	
	/**
	 * Only ids -2, -1 and -3 pick a view class. For any other id, calendarView keeps its earlier
	 * value and nothing is added when that is null.
	 */
	private void showCalendarView(CalendarDetail calendarDetail, ImageCallback callback) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(clickTime);
        if(calendar.getId() == -2){
        	calendarView = new WeekMonthView(this, mCalendar, calendarDetail, -2L);
        	calendarView.setHolidayShow(true);
        }else if(calendar.getId() == -1){
        	calendarView = new LunarMonthView(this, mCalendar, calendarDetail, -1L);
        }else if(calendar.getId() == -3){
			calendarView = new BirthdayMonthView(this, mCalendar, calendarDetail, -3L);
			calendarView.setInfo(calendar.getName(), calendar.getDescription());
        }
        if(calendarView != null){
			RelativeLayout monthLayout = (RelativeLayout)findViewById(R.id.calendar_layout);
			// The previous month view is removed so only one view is in the container.
			monthLayout.removeAllViews();
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			monthLayout.addView(calendarView, param);
			
	        calendarView.setMark(null, (CalendarSetup)null);
	        calendarView.setMark("¦", (CalendarSetup)null);
	        LoginSession loginSession = LoginSession.getInstance(CalendarEdit.this);
	        int uid = loginSession.getUid();
	        calendarView.setUser(uid, canInvite());
			// The subscribed state and the extra mark only apply to calendars that
			// CalendarSubscriptions allows subscribing to.
			if(CalendarSubscriptions.isSubscribable(CalendarEdit.this, calendar.getId())){
				calendarView.setSubscribed(isSubscribed(calendar.getId()));
				calendarView.setExtraMark("Â", null);
			}
        
			boolean showOption = canShowOptions(calendar);
			calendarView.setShowOptions(showOption);
			
			calendarView.setOnDateClickListener(dateClickListener);
		
			calendarView.setSelected(mCalendar);
			calendarView.refresh();
			calendarView.destroyDrawingCache();
			// The drawing cache is enabled at high quality after refresh. The callback then runs
			// 1000 ms later on a handler bound to the current thread's looper.
			calendarView.setDrawingCacheEnabled(true);
			calendarView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			new Handler().postDelayed(new DelayedCallbackRunnable(CalendarEdit.this, callback), 1000);
        }
	}

	/**
	 * True only for a non-null, non-built-in, non-Google personal or shared calendar, and only
	 * while ThemePrefs reports new messages.
	 */
	private boolean canShowOptions(Calendar365 calendar) {
		ThemePrefs prefs = new ThemePrefs(CalendarEdit.this);
		return calendar != null 
			&& calendar.getId() != -1 && calendar.getId() != -2 && calendar.getId() != -3
			&& (calendar.getAccountType() == null || (!calendar.getAccountType().equals("google")))
			&& (calendar.getType() == Calendar365.PERSONAL || calendar.getType() == Calendar365.SHARED)
			&& prefs.hasNewMessages();
	}


	/**
	 * Counts the reasons to invite: the free feature, and phone binding enabled with no phone on
	 * the account. Example: free off and binding on with an empty phone gives count 1, so it
	 * returns true.
	 */
	private boolean canInvite() {
		ThemePrefs prefs = new ThemePrefs(CalendarEdit.this);
		boolean canFree = prefs.isFreeEnabled();
		int count = canFree ? 1 : 0;
		
		AccountManager account = new AccountManager(CalendarEdit.this);
		String phone = account.getAccount().getPhone();
		boolean canPhone = CalendarRules.isPhoneBindingEnabled(CalendarEdit.this) && (phone == null || phone.length() == 0);
		
		count += canPhone ? 1 : 0;
		if(count > 0)
			return true;
		else
			return false;
	}
	
	private boolean isSubscribed(long id) {
		return CalendarSubscriptions.isSubscribed(CalendarEdit.this, id);
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		// Request 123 is handled before checking the result code. It always finishes with result 5
		// and passes on the child's id, or Long.MIN_VALUE when the child sent none.
		if(request == 123){
			if(data != null){
				Intent intent = new Intent();
				intent.putExtra("id", data.getLongExtra("id", Long.MIN_VALUE));
				setResult(5, intent);
			}else
				setResult(5);
			finish();
		}else if(result == RESULT_OK){
			switch(request){
			case 200:
				loadImage();
				break;
			case 201:
				// After a login, only cid 1 is switched to the default calendar, and the views are
				// built again for it.
				if(cid==1){
					CalendarDbHelper myCalendarDbHelper = new CalendarDbHelper(CalendarEdit.this);
					Calendar365 calendar = myCalendarDbHelper.getDefaultCalendar();
					if(calendar != null){
						cid = calendar.getId();
						initViews();
					}
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
				// A child result on requests 1 to 4 closes this screen with result 8, carrying the
				// same id and subscribed flag as the back key.
				boolean isSubbed = purpose == 5 ? true : false;
	            Intent intent = new Intent();
	            intent.putExtra("id", cid);
	            intent.putExtra("subbed", isSubbed);
	            setResult(8, intent);
	            finish();
				break;
			case 6:
		    	actionButton.setText(getString(R.string.join_calendar));
				break;
			}
		}
	}
	
	private void setupListView() {
		ListView listView = (ListView)findViewById(R.id.message_list);
		listView.setVisibility(View.VISIBLE);
		ListItemAdapter listItemAdapter = new ListItemAdapter(this, this);
		listView.setAdapter(listItemAdapter);
		listView.setFocusable(false);
		listItemAdapter.notifyDataSetChanged();
		setListViewHeight(listView, 0);
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	/**
	 * Sizes the list to show every row without scrolling by measuring only row 0 and multiplying.
	 * Example: a row 60 px high with a 2 px divider and 3 rows gives 62 * 3 = 186. A single row
	 * gets 60 + 25 = 85. A count of 0 gives height 0. The adapter must be able to build row 0.
	 */
	public void setListViewHeight(ListView listView, int offset) {
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter != null) {
        	int totalHeight = 0;
        	View listItem = listAdapter.getView(0, null, listView);
        	listItem.measure(0, 0);
        	int count = listAdapter.getCount();
        	if(count == 1)
        		totalHeight += listItem.getMeasuredHeight()+25;
        	else if(count > 1)
	            totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight();
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight * count;
            listView.setLayoutParams(params);
        }
    }

    private void setupHeaderImage() {
    	Bitmap bitmap;
    	ImageView img = (ImageView)findViewById(R.id.calendar_image);
    	float d = this.getResources().getDisplayMetrics().density;
		// Example: at density 2.0 the placeholder is 140 × 140 px.
		int height = (int)(70 * d);
		int width = (int)(70 * d);             
        
		Paint paint = new Paint();                       
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        
        // The launcher icon, scaled with filtering into the static avatarBitmap, is shown first as
        // a placeholder. The loads below then replace it.
        avatarBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(avatarBitmap);
        bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(bitmap, src, dst, paint);
        img.setImageBitmap(avatarBitmap);
    	
    	if(purpose == 2){
    		// Without an image URL, purpose 2 falls back to the default calendar's avatar. A null
    		// result restores the launcher resource.
    		if(calendarInfo != null && calendarInfo.getImageUrl() != null){
    			bitmap = BitmapLoader.loadScaledBitmap(CalendarEdit.this, calendarInfo.getImageUrl(), false, true, false, 1);
    		}else{
    			CalendarDbHelper db = new CalendarDbHelper(CalendarEdit.this);
    			Calendar365 calendar = db.getDefaultCalendar();
    			bitmap = BitmapLoader.loadAvatar(CalendarEdit.this, new CalendarDetail(calendar.getImageSrc()).getImagePath(), false, false);
    		}
    		if(bitmap == null){
	    		img.setImageResource(R.drawable.ic_launcher);
	    	}else
	    		img.setImageBitmap(bitmap);
    	}else{
    		// Other purposes show the calendar's own avatar. The bitmap is passed on even if the
    		// load returns null.
    		img.setImageBitmap(BitmapLoader.loadAvatar(CalendarEdit.this, new CalendarDetail(calendar.getImageSrc()).getImagePath(), false, false));
    	}
	}

	/**
	 * True only for a non-null personal calendar that isn't built-in, local or from a Google
	 * account. This decides the "quit and delete" label.
	 */
	public static boolean isNormalCalendar(Calendar365 calendar) {
		if(calendar == null || (calendar != null && calendar.getId() == -1) || (calendar != null && calendar.getId() == -2) || (calendar != null && calendar.getId() == -3) || calendar.isLocal() 
			|| (calendar.getAccountType() != null && calendar.getAccountType().equals("google"))
			|| (calendar != null && calendar.getType() != Calendar365.PERSONAL))
				return false;
		return true;
	}

	private void setupFriendList() {
		// Calendars opened with the isXingzuoCal extra show no friend list.
		if(isXingzuo)
		;
		else{
			RelativeLayout layout = (RelativeLayout)findViewById(R.id.friendlist_layout);
			layout.setVisibility(View.VISIBLE);
			FriendListAdapter listItemAdapter = new FriendListAdapter(this, this);
			friendList = (ListView)findViewById(R.id.friend_list);
			friendList.setAdapter(listItemAdapter);
			friendList.setFocusable(false);
			friendList.setOnItemClickListener(friendItemClickListener);
			listItemAdapter.notifyDataSetChanged();
			setListViewHeight(friendList, 1);
		}
	}
	
	private void hideFriendList() {
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.friendlist_layout);
		layout.setVisibility(View.GONE);
	}

	/**
	 * These are created when the activity object is constructed, before onCreate, and each
	 * listener keeps a reference to this activity.
	 */
	DateClickListener dateClickListener = new DateSelectListener(this);
	View.OnClickListener titleClickListener = new EditTitleClickListener(this);
	View.OnClickListener idClickListener = new IdClickListener(this);
	View.OnClickListener layoutClickListener = new LayoutClickListener(this);
	View.OnClickListener detailClickListener = new DetailClickListener(this);
	View.OnClickListener subscribeClickListener = new SubscribeClickListener(this);
	View.OnClickListener messageClickListener = new MessageClickListener(this);
	View.OnClickListener remindClickListener = new RemindClickListener(this);
	View.OnClickListener shareClickListener = new CalendarShareClickListener(this);
	View.OnClickListener deleteClickListener = new DeleteClickListener(this);
	View.OnClickListener inviteClickListener = new SubscribeCalendarClickListener(this);
	View.OnClickListener joinClickListener = new JoinClickListener(this);
	AdapterView.OnItemClickListener friendItemClickListener = new FriendListItemClickListener(this);

	/**
	 * Needs a network connection. Otherwise only a long toast is shown and nothing is sent. The
	 * task gets a callback bound to this activity for the result.
	 */
	final void onSubscribeClicked() {
		if (NetworkUtils.isNetworkAvailable(CalendarEdit.this)) {
			SubscribeTask task = new SubscribeTask(CalendarEdit.this, "subscribe", new SubscribeResultCallback(CalendarEdit.this));
			task.start(new Void[0]);
		} else {
			Toast.makeText(CalendarEdit.this, R.string.normal_error, Toast.LENGTH_LONG).show();
		}
	}

}
