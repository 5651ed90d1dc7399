/*
 * Shows a read-only preview of one schedule, loaded by the "id" intent extra, with its title,
 * time, reminders, location link, note URL, images, repeat rule, completion toggle and comments.
 * onCreate picks the window feature, sets the layout and registers a refresh receiver, then runs
 * loadSchedule, bindViews, setupButtons and refreshViews in that order; onResume reloads and
 * refreshes again. loadSchedule fills the shared state (schedule, currentCalendar, calendarType
 * and the isOwner/isShared/isPlain flags) that the button and section setup read. Clicks, image
 * loading, repeat text, sharing and comments go through helper classes that are handed this
 * activity. The receiver registered in onCreate is released in onDestroy.
 */
package com.sollerix.coco.schedule;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funambol.util.v;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleDao;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.adapter.CommentAdapter;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.entities.Comment;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.utils.ActionBarUtils;
import com.sollerix.coco.utils.AlertDialogBuilder;
import com.sollerix.coco.utils.CommentPermission;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.EmojiDialog;
import com.sollerix.coco.view.ListViewForScrollView;
import com.sollerix.coco.view.PromoteDialogs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are package-private or protected, so the helper listener and task classes in this
 * package, which are handed this activity, can reach them.
 */
public class SchedulePreviewActivity extends BaseActivity{
	/**
	 * Replaced on every loadSchedule call; refreshViews finishes the activity if it is null.
	 */
	Schedule schedule;
	ScheduleDao scheduleDao;

	/**
	 * Calendar that owns the schedule; its owner and shared state set the three permission flags,
	 * and its type feeds calendarType.
	 */
	private Calendar365 currentCalendar;
	
	private TextView titleView;
	private View noteView;

	/**
	 * Screen density, read again on each load and used to turn dp sizes into pixels for the emoji
	 * title bounds.
	 */
	private float density;
	
	/**
	 * Filled by LoadImagesTask and read by showImages; loadImages clears it before starting a new
	 * load.
	 */
	ArrayList<ScheduleImage> images;
	private HorizontalScrollView imageScroll;
	LinearLayout imageContainer, imageRow;
	/**
	 * Square thumbnail size in pixels, a quarter of the screen width minus 8, so four thumbnails
	 * with 8px left margins fit a row; a 1080px screen gives 262x262.
	 */
	int imageWidth, imageHeight;
	private ScheduleUtils scheduleHelper;
	private LayoutInflater inflater;
	
	/**
	 * Calendar type; 2 or 3 lets plain and shared calendars show edit and delete in setupButtons.
	 */
	private int calendarType;
	/**
	 * Stays 0 when the intent has no "id" extra, so loadSchedule then looks up id 0.
	 */
	private long scheduleId;
	
	//selected reminder offsets: 0, 5, 10, 30, 60, 1440, 4320 minutes
	boolean []reminderFlags = new boolean[7]; 
	
	/**
	 * After loadSchedule exactly one of isOwner, isShared and isPlain is true.
	 */
	volatile Boolean isPlain = false;
	boolean isOwner = false;
	boolean isShared = false;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; it is created with the field so both
	 * calls use the same instance.
	 */
	private RefreshReceiver refreshReceiver = new RefreshReceiver(this); 
	

	LinearLayout commentContainer;
	/**
	 * parseComments appends to this list and never clears it, so a caller that reparses must clear
	 * or replace it first.
	 */
	protected ArrayList<Comment> comments;
	
	/**
	 * Requesting the action bar feature only works before setContentView, which is why onCreate
	 * calls this first.
	 */
	@SuppressWarnings("deprecation")
	private void setupActionBar() {
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		ActionBarUtils.setup(getActionBar(), true);
	}
	
	/**
	 * The menu is inflated only in action bar mode when the platform supports it and setupButtons
	 * has cleared hideMenu; returning false shows no menu at all.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(actionBarMode && ActionBarUtils.isSupported() && !hideMenu){
			getMenuInflater().inflate(R.menu.schedule_preview, menu);
			return super.onCreateOptionsMenu(menu);
		}
		return false;
    }

	private boolean actionBarMode = false;
	/**
	 * Starts true so no menu appears until setupButtons has checked edit permission.
	 */
	private boolean hideMenu = true;
	
	/**
	 * Menu items forward to the header buttons so both paths run the same ActionClickListener;
	 * performClick still fires on a button set to GONE.
	 */
	public void onEdit(MenuItem item){
		findViewById(R.id.edit).performClick();
	}
	
	public void onDelete(MenuItem item){
		findViewById(R.id.delete).performClick();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The action bar is used only on one device brand that supports it; every other case
        // requests no title bar, and both requests must come before setContentView.
        if (ScreenUtils.getDeviceBrand(this).equals("meizu")){
			if(ActionBarUtils.isSupported()){
				actionBarMode = true;
				setupActionBar();
			}else{
				getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			}
		}else {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
        
        setContentView(R.layout.schedule_preview);
        
        // Registered before the early finish below, so onDestroy's unregister always has a
        // matching registration.
        registerReceivers();
        
        Intent intent = getIntent();
        // Integer.MAX_VALUE is the default for a missing value; getting it back means no usable
        // id, so the activity closes before loading anything.
        if (intent.hasExtra("id")) {
        	scheduleId = intent.getLongExtra("id", Integer.MAX_VALUE);
        	if (scheduleId == Integer.MAX_VALUE) {
        		finish();
        		return;
        	}
        }
        // loadSchedule has already called finish when it returns false, so no views are touched in
        // that case.
        if (loadSchedule()) {
        	bindViews();
        	setupButtons();
        	refreshViews();
        	
        	//判断是否需要显示评分
        	if (getIntent().hasExtra("rate") && getIntent().getBooleanExtra("rate", false)){
        		// The rate dialog is shown only when the "rate" extra is present and true.
        		PromoteDialogs.showRateDialog(this, null);
        	}
        }
    }

    
    /**
     * Reloads from the database on every resume so edits made on other screens appear; on first
     * start the schedule is loaded in onCreate and again here.
     */
    @Override
    protected void onResume() {
    	super.onResume();
    	if(loadSchedule()){
    		refreshViews();
    	}
    	
    }
    @Override
	protected void onDestroy() {
		unregisterReceivers();
		super.onDestroy();
	}

	/**
	 * Returns false and finishes the activity when the schedule is missing, its sync state is "d",
	 * or its calendar is missing; on success it resets density, inflater, DAO, image size and the
	 * permission flags.
	 */
	@SuppressLint("SimpleDateFormat")
	final boolean loadSchedule() {
		density = getResources().getDisplayMetrics().density;
		inflater = LayoutInflater.from(SchedulePreviewActivity.this);
        scheduleDao = new ScheduleDao(SchedulePreviewActivity.this);
        schedule = scheduleDao.getSchedule(scheduleId);

        if (schedule == null || "d".equals(schedule.getSyncState())) {
    		finish();
    		return false;
    	}

        currentCalendar = scheduleDao.getCalendar(schedule.getCalendarId());
        if (currentCalendar == null) {
    		finish();
    		return false;
        }

        calendarType = currentCalendar.getType();
        // Integer division happens before the subtraction: a 720px screen gives 720/4 - 8 = 172.
        imageWidth = ScreenUtils.getScreenWidth(this) / 4 - 8;
		imageHeight = imageWidth;
		scheduleHelper = new ScheduleUtils();
		
	    // Ownership is checked first, so a calendar that is both owned and shared counts as owned
	    // only.
	    if (currentCalendar.isOwner()){
	    	isOwner=true;
	    	isShared=false;
	    	isPlain=false;
	    }else if(currentCalendar.isShared()){
	    	isOwner=false;
	    	isShared=true;
	    	isPlain=false;
	    }else{
	    	isOwner=false;
	    	isShared=false;
	    	isPlain=true;
	    }
		return true;
	}
	
    /**
     * Must run after setContentView; showTitle and refreshComments use these views.
     */
    private void bindViews(){
    	commentContainer= (LinearLayout) findViewById(R.id.schedule_comment_preview_comments);
    	titleView=(TextView) findViewById(R.id.schedule_preview_titleText);
    }
    
    /**
     * Visibility is set in layers, and later steps override earlier ones: first action bar mode,
     * then access type, then edit permission, and last access type 95, which always hides edit and
     * shows delete.
     */
    private void setupButtons(){
    	RelativeLayout top = (RelativeLayout) findViewById(R.id.top);
    	View headerbar = top.findViewById(R.id.headerbar);
    	TextView topText = (TextView) top.findViewById(R.id.topText);
    	Button edit=(Button) top.findViewById(R.id.edit);
    	Button delete = (Button) top.findViewById(R.id.delete);
    	if(actionBarMode){
    		edit.setVisibility(View.GONE);
        	delete.setVisibility(View.GONE);
        	headerbar.setVisibility(View.GONE);
        } else {
        	headerbar.setVisibility(View.VISIBLE);
        	edit.setVisibility(View.VISIBLE);
        	delete.setVisibility(View.VISIBLE);
        }
    	
		if(schedule!=null){
			System.out.println("The schedule preview schedule extension is: "+schedule.getExtension());
			// Picks the header text: access type 94 and owned calendars use the default title,
			// type 95 names its source calendar when one is set, and plain or shared calendars
			// show the calendar name.
			if(schedule.getAccessType()== 94){
				topText.setText(getString(R.string.ganji_schedule_preview_title));
			} else if (schedule.getAccessType() == 95) {
				String sourceName = schedule.getExtend().getsCalName();
				if (sourceName != null && !sourceName.equals("")) {
					topText.setText("来自 " + sourceName + " 的日程");
				}
				edit.setVisibility(View.GONE);
				delete.setVisibility(View.VISIBLE);
			} else if (isPlain) {
				if (!TextUtils.isEmpty(currentCalendar.getName())) {
					topText.setText(currentCalendar.getName());
				}
			} else if (isShared){
				topText.setText(currentCalendar.getName());
			} else {
				topText.setText(getString(R.string.ganji_schedule_preview_title));
			}
		}
    	
    	// The header bar and both buttons share the same listener type, which tells them apart by
    	// the clicked view.
    	headerbar.setOnClickListener(new ActionClickListener(this));
    	edit.setOnClickListener(new ActionClickListener(this));
        delete.setOnClickListener(new ActionClickListener(this));
        // Editing is allowed for the owner, or for plain or shared calendars of type 2 or 3; for
        // example a shared calendar of type 1 hides both buttons and keeps the menu hidden.
        if (!isOwner && !((isPlain||isShared)&&(calendarType == 2||calendarType==3))){
        	edit.setVisibility(View.GONE);
        	delete.setVisibility(View.GONE);
        	hideMenu = true;
        }else{
        	hideMenu = false;
        	if(!actionBarMode){
        		edit.setVisibility(View.VISIBLE);
            	delete.setVisibility(View.VISIBLE);
        	}
        }
        // Repeated after the permission block because that block may have hidden delete for this
        // access type.
        if(schedule.getAccessType()==95){
        	edit.setVisibility(View.GONE);
    		delete.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The positive button goes to DeleteOccurrenceListener and the negative button to
     * DeleteWholeScheduleListener.
     */
    public void showConfirmDialog(){
        new AlertDialogBuilder(this)
        .setTitle(getString(R.string.delete_confirm_to_change_repeat_schedule))
        .setPositiveButton(getString(R.string.delete_this_one),new DeleteOccurrenceListener(this))
        .setNegativeButton(R.string.delete_this_one_and_after, new DeleteWholeScheduleListener(this))
        .create().show();        
    }
    
	/**
	 * Each section reads the current schedule field, so loadSchedule must have run first;
	 * setupActionButtons runs last and may start LoadRepeatTask.
	 */
	final void refreshViews() {
		if (null == schedule) {
			LogUtils.log("null==mSchedule", "null==mSchedule");
			finish();
			return;
		}
		showTitle();
		showCompleteButton();
		showTimeInfo();
		showReminders();
		showLink();
		showLocation();
		showUrl();
		loadImages();
		showAttachments();
		setupActionButtons();
	}
    
    private void showTitle() {
		String title = schedule.getTitle();

		setTitleWithEmoji(titleView, title);
	}


	/**
	 * getEmojiIndex returning 0 means the title has no emoji prefix and is set as plain text;
	 * otherwise the part before index picks the drawable and the rest is the text.
	 */
	private void setTitleWithEmoji(TextView titleView, String title) {
		int index = EmojiDialog.getEmojiIndex(title);
		if (index == 0){
			titleView.setText(title);
			return;
		}
		
		String beforeTitle = title.substring(0, index);
		String afterTitle = title.substring(index);
		// A title that is only the emoji code shows that code with its first and last characters
		// removed as the text.
		if (TextUtils.isEmpty(afterTitle)){
			afterTitle = beforeTitle.substring(1, index-1);
		}
		
		// The leading "1" is a placeholder character that the ImageSpan below draws over with the
		// emoji.
		SpannableStringBuilder builder = new SpannableStringBuilder("1 "+afterTitle);
		
		Drawable emojiDrawable = EmojiDialog.getEmojiDrawable(this, beforeTitle);
		// Rough wrap check: width per character times character count against the usable line
		// width; if getDensityWidth() returns 360 the limit is 360 - 56 - 32 = 272.
		int maxLineWidth = (int) (DisplayUtils.getDensityWidth() - 56) - 32;
		int bufferWidth = (int) ((int) titleView.getTextScaleX() * density);
		int singleWidth = (int) titleView.getTextSize();
		int textLength = afterTitle.length();
		
		// A 32dp square emoji raised by 2dp; at density 3 that is 96x96 px moved up 6px, and a
		// title that may wrap is raised another 12px with 1.2 line spacing.
		Rect bounds = new Rect(0,0,(int) (32*density),(int) (32*density));
		bounds.offset(0, (int) (-2*density));
		if((bufferWidth+singleWidth)*textLength > maxLineWidth){
			bounds.offset(0, (int) (-4*density));
			titleView.setLineSpacing(1, 1.2f);
		}
		emojiDrawable.setBounds(bounds);
		ImageSpan span = new ImageSpan(emojiDrawable);
		builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		TypefaceSpan monospaceTypeSpan = new TypefaceSpan("monospace");
		// The monospace span starts at index 1, the space after the placeholder, and leaves the
		// emoji character at index 0 out.
		builder.setSpan(monospaceTypeSpan, 1, 1+afterTitle.length(), 
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		titleView.setText(builder);
		titleView.invalidate();
	}


	/**
	 * The location row is hidden when the schedule has no location text; the icon is set either
	 * way.
	 */
	private void showLocation() {
		View locationLine = findViewById(R.id.location);
		ImageView icon = (ImageView) locationLine.findViewById(R.id.leftimg);
		icon.setImageResource(R.drawable.location);
		String location = schedule.getLocation();
		if (!TextUtils.isEmpty(location)) {
			TextView titleView = (TextView) locationLine.findViewById(R.id.title);
			titleView.setText(location);
			locationLine.setVisibility(View.VISIBLE);
		} else {
			locationLine.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * The note row shows the URL on one line after the note label and is clickable only when a URL
	 * exists.
	 */
	private void showUrl() {
		String noteUrl = schedule.getUrl();
		noteView = findViewById(R.id.url);
		if (!TextUtils.isEmpty(noteUrl)){
			noteView.setOnClickListener(new NoteClickListener(this));
			ImageView icon = (ImageView) noteView.findViewById(R.id.leftimg);
			icon.setImageResource(R.drawable.notes);
			TextView titleView = (TextView) noteView.findViewById(R.id.title);
			titleView.setSingleLine(true);
			titleView.setText(getString(R.string.details_note)+" "+schedule.getUrl());
			ImageView rightIcon =(ImageView)noteView.findViewById(R.id.rightimg);
			rightIcon.setImageResource(R.drawable.arrow);
			noteView.setVisibility(View.VISIBLE);
		}else {
			noteView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 加载图片信息
	 */
	private void loadImages(){
		// A schedule id of 0 means there are no images to load.
		if (schedule.getId() == 0) return;
		// Reads the schedule again by id to find its calendar for the check below.
		ScheduleDao dao = new ScheduleDao(SchedulePreviewActivity.this);
		Schedule linkedSchedule = dao.getSchedule(schedule.getId());
		
		// With no signed-in user id, images are skipped for schedules that belong to the DAO's
		// current calendar.
		if (!Account.hasUserId(SchedulePreviewActivity.this)) {
			Calendar365 currentCalendar = dao.getCurrentCalendar();
			if (linkedSchedule != null && currentCalendar != null && linkedSchedule.getCalendarId() == currentCalendar.getId())
				return;
		}
		// Cleared first so the task's results do not pile up on top of images from the previous
		// load.
		if (images != null) images.clear();
		new LoadImagesTask(this).execute(schedule);
	}
	
	/**
	 * Keys missing from an item leave that Comment field at its default; a value of the wrong type
	 * throws JSONException, which stops the loop and leaves the comments parsed so far in the
	 * list.
	 */
	protected void parseComments(JSONArray dataArray) throws JSONException {
		int length = dataArray.length();
		for (int i = 0; i < length; i++) {
			Comment comment = new Comment();
			JSONObject commentItem = (JSONObject) dataArray.get(i);
			if (commentItem.has("content")) {
				comment.content = commentItem.getString("content");
			}
			if(commentItem.has("id")) {
				comment.id = commentItem.getInt("id");
			}
			if (commentItem.has("userID")) {
				comment.userId = commentItem.getInt("userID");
			}
			if(commentItem.has("username")){
				comment.userName = commentItem.getString("username");
			}
			if (commentItem.has("created")) {
				comment.created = commentItem.getLong("created");
			}
			
			if (commentItem.has("replyUsername")) {
				comment.replyUserName = commentItem.getString("replyUsername");
			}
			
			if (commentItem.has("reply_user_id")) {
				comment.replyUserId = commentItem.getInt("reply_user_id");
			}

			if(commentItem.has("topicID")) {
				comment.topicId=commentItem.getInt("topicID");
			}
			
			comments.add(comment);
		}
	}

	/**
	 * The tagged scroll view makes this idempotent: a second call finds it and reuses the existing
	 * imageRow instead of adding another.
	 */
	final void initImageRow() {
		imageContainer = (LinearLayout) findViewById(R.id.image_container);
		imageContainer.setGravity(Gravity.CENTER_VERTICAL);
		if (imageContainer.findViewWithTag("tag_horizontalscrollview") == null) {
			imageRow = new LinearLayout(this);
			imageRow.setOrientation(LinearLayout.HORIZONTAL);
			//HorizontalScrollView
			imageScroll = new HorizontalScrollView(this);
			imageScroll.setTag("tag_horizontalscrollview");
			imageScroll.setBackgroundColor(Color.WHITE);
			imageScroll.setHorizontalScrollBarEnabled(false);
			LinearLayout.LayoutParams hScrollParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			imageScroll.addView(imageRow, hScrollParams);
			imageContainer.addView(imageScroll);
		}
	}
	
	void showImages(Bitmap baseImageBitmap) {
		// Clears old thumbnails so a repeated call does not add duplicates; initImageRow must have
		// run so imageRow exists.
		imageRow.removeAllViews();
		if (images == null || images.size() == 0) {
			findViewById(R.id.image_container).setVisibility(View.GONE);
			View view = findViewById(R.id.attachments_schedule_preview_city_sports);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// With no images the container is hidden and the repeat row is pulled up by 1dp, for
			// example -3px at density 3, to close the gap.
			params.topMargin = (int) (-1*getResources().getDisplayMetrics().density);
			view.setLayoutParams(params);
		}

		int i = 0;
		for (i=0;i<images.size();i++) {
			ImageView imageView=new ImageView(SchedulePreviewActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setBackgroundColor(0);
			imageView.setBackgroundColor(Color.argb(255, 240, 247, 247));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			params.setMargins(8, 0, 0, 0);
			imageView.setLayoutParams(params);
			// The index tag lets the one shared click listener know which image was tapped.
			imageView.setTag(i);
			imageView.setOnClickListener(imageClickListener);
			
			new ImageLoadCallback(SchedulePreviewActivity.this, imageView).load(images.get(i));
			imageView.setDrawingCacheEnabled(true);
			imageRow.addView(imageView);
			LogUtils.log("showScheduleImage", "" + imageRow.getChildCount());
        }
	}
	
	/**
	 * A single listener instance serves every thumbnail and reads the tapped view's index tag.
	 */
	View.OnClickListener imageClickListener = new PreviewImageClickListener(this);

    protected void showTimeInfo() {
		View timeInfo = findViewById(R.id.time_info);
		ImageView leftImage = (ImageView)timeInfo.findViewById(R.id.leftimg);
		leftImage.setImageResource(R.drawable.calendar);
		TextView textInfo=(TextView) timeInfo.findViewById(R.id.title);
		// The time text is built from the schedule and its all-day flag, which changes the format.
		textInfo.setText(ScheduleUtils.getTimeDescription(schedule.isAllDayEvent(), schedule));
	}
    
    private void showReminders() {
    	// Alarms are read from storage on each refresh, then turned into reminderFlags for the
    	// text below.
    	List<ScheduleAlarm> alarmList = scheduleHelper.getAlarmsForSchedule(SchedulePreviewActivity.this,schedule.getId());
    	View view = findViewById(R.id.reminder);
    	setReminderFlags(alarmList);
    	// The row is hidden when nothing is set, and also when the text is empty; for example a
    	// single 15-minute alarm sets no flag, so the formatted text is empty and the row hides.
    	if (alarmList.size()==0 && getReminderMinutes().size() == 0) {
    		view.setVisibility(View.GONE);
    	} else {
    		view.setVisibility(View.VISIBLE);
			ImageView icon=(ImageView) view.findViewById(R.id.leftimg);
			icon.setImageResource(R.drawable.bell);
			TextView reminderInfo=(TextView) view.findViewById(R.id.title);
			reminderInfo.setText(formatReminderText()+" 提醒");
			if(TextUtils.isEmpty(formatReminderText())){
				view.setVisibility(View.GONE);
		    }
    	}
    }
    
	/**
	 * 根据reminderFlags得到设置的提醒时间点，单位 分钟
	 */
	public List<Integer> getReminderMinutes() {
		// Maps each set flag index to its offset in minutes in index order; flags 1 and 5 give [5,
		// 1440].
		List<Integer> reminderMinutes = new ArrayList<Integer>();
		for (int i = 0; i < 7; i++) {
			if (reminderFlags[i]) {
				switch (i) {
				case 0:
					reminderMinutes.add(0);
					break;
				case 1:
					reminderMinutes.add(5);
					break;
				case 2:
					reminderMinutes.add(10);
					break;
				case 3:
					reminderMinutes.add(30);
					break;
				case 4:
					reminderMinutes.add(60);
					break;
				case 5:
					reminderMinutes.add(1440); // 一天
					break;
				case 6:
					reminderMinutes.add(4320); // 三天
					break;
				}
			}
		}

		return reminderMinutes;
	}

	/**
	 * 设置提醒时间
	 */
	public void setReminderFlags(List<ScheduleAlarm> reminderMinutes) {
		// A fresh array drops flags from the previous refresh; offsets outside the seven listed
		// values are ignored, and duplicate alarms set the same flag once.
		reminderFlags = new boolean[7];
		for ( ScheduleAlarm info : reminderMinutes) {
			switch(info.getBeforeMinutes()){
			case 0:
				reminderFlags[0] = true;
				break;
			case 5:
				reminderFlags[1] = true;
				break;
			case 10:
				reminderFlags[2] = true;
				break;
			case 30:
				reminderFlags[3] = true;
				break;
			case 60:
				reminderFlags[4] = true;
				break;
			case 1440:
				reminderFlags[5] = true;
				break;
			case 4320:
				reminderFlags[6] = true;
				break;
			}
		}
	}
	
	// 提醒文字
	private String formatReminderText() {
		// Joins the labels of the set flags with a full-width comma, choosing the all-day or timed
		// string array.
		String reminderText = "";
		String []reminder;
		if(schedule.isAllDayEvent()){
			reminder=getResources().getStringArray(
					R.array.reminder_front_steps_of_allday_items);
		}else {
			reminder=getResources().getStringArray(
					R.array.reminder_front_steps_items);
		}
		for (int i = 0; i < reminderFlags.length; i++) {
			if (reminderFlags[i]) {
				if (reminderText.length() > 1) {
					reminderText += "， ";
				}
				// In the all-day array the one-day and three-day labels sit at positions 1 and 2,
				// not 5 and 6; other indexes are used directly only if the array is long enough.
				if (i == 5 && schedule.isAllDayEvent()) {
					reminderText += reminder[1];
				} else if(i==6&& schedule.isAllDayEvent()){
					reminderText += reminder[2];
				} else {
					if(i<reminder.length){
						reminderText += reminder[i];
					}
				}
				
			}
		}

		//处理全天的提醒(“当天”正点(07:01))
		if (schedule.isAllDayEvent()) {
			AlarmPrefs prefs = new AlarmPrefs(this);
			// The default alarm time is seconds since midnight: 30600 gives 30600/3600 = 8 and
			// 1800/60 = 30, so "(08:30)" is added after each "正点".
			String time = "(" + DateUtil.padTwoDigits(prefs.getDefaultTime() / 3600) + ":"
					+ DateUtil.padTwoDigits(prefs.getDefaultTime() % 3600 / 60) + ")";
			reminderText = reminderText.replace("正点", "正点"+time);
		}

		return reminderText;
	}

	private void showAttachments() {
    	// The repeat row shows only when the repeat count is nonzero.
    	if(schedule.getRepeatCount() == 0){
    		findViewById(R.id.attachments_schedule_preview_city_sports).setVisibility(View.GONE);
    	}else{
    		View attachment_view = findViewById(R.id.attachments_schedule_preview_city_sports);
    	
    		ImageView leftIcon= (ImageView) attachment_view.findViewById(R.id.leftimg);
			leftIcon.setImageResource(R.drawable.loop);
			TextView titleView=(TextView) attachment_view.findViewById(R.id.title);
			titleView.setText(ScheduleUtils.getRepeatDescription(this, schedule,schedule.isAllDayEvent()));
			
			attachment_view.setVisibility(View.VISIBLE);
    	}
	}
    
    private void showLink(){
    	// A location that is null, empty or the literal text "null" hides the link row.
    	if(schedule.getLocation()==null||(schedule.getLocation().equals(""))||(schedule.getLocation().equals("null"))){
			findViewById(R.id.attachments_schedule_city_sports).setVisibility(View.GONE);
    	} else {
    		RelativeLayout link_view = (RelativeLayout) findViewById(R.id.attachments_schedule_city_sports);
    		
    		ImageView leftIcon= (ImageView) link_view.findViewById(R.id.leftimg);
			leftIcon.setImageResource(R.drawable.link);
			TextView titleView=(TextView) link_view.findViewById(R.id.title);
			titleView.setSingleLine(true);
			titleView.setEllipsize(TextUtils.TruncateAt.END);
			// Text before the last "@" is shown, so "abc@xyz" shows "abc"; when v.a(pureLink) is
			// true a fixed "点击查看" label is shown instead.
			if (schedule.getLocation().contains("@")) {
				String pureLink = schedule.getLocation().substring(0, schedule.getLocation().lastIndexOf("@"));

				if (v.a(pureLink)) {
					titleView.setText("点击查看");
				} else {
					titleView.setText(pureLink);
				}
			} else {
				titleView.setText(schedule.getLocation());
			}

			link_view.setVisibility(View.VISIBLE);
			
			ImageButton appImgButton = ((ImageButton)link_view.findViewById(R.id.appimg));
			appImgButton.setVisibility(View.VISIBLE);
			
			// The app icon button and the whole row get separate listeners.
			appImgButton.setOnClickListener(new AppImgClickListener(this));
			link_view.setOnClickListener(new LocationRowClickListener(this));
    	}
	}
    
    
    /**complete/undo complete*/
    final void showCompleteButton(){
    	// Removes earlier children because this runs on every refresh and would otherwise stack
    	// labels.
    	LinearLayout complete=(LinearLayout) findViewById(R.id.complete);
    	complete.removeAllViews();
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin=(int) (18*getResources().getDisplayMetrics().density);
		complete.setLayoutParams(lp);
		complete.setMinimumHeight((int) (30*getResources().getDisplayMetrics().density));
		complete.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		complete.setBackgroundColor(Color.WHITE);
		complete.setTag("tag_complete");
		
		TextView tv = new TextView(this);
		tv.setId(1);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(15);
		// Both states use the same white text and icon and differ only in label and background.
		if (schedule.isCheckCompleted()) {
			tv.setTextColor(Color.parseColor("#ffffff"));
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.completeicon, 0, 0, 0);
			tv.setText(R.string.complete_undo_title);
			complete.setBackgroundResource(R.drawable.undo_compelete_reminder_bg);
			
		}else{
			tv.setTextColor(Color.parseColor("#ffffff"));
			tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.completeicon, 0, 0, 0);
			tv.setText(R.string.complete_title);
			complete.setBackgroundResource(R.drawable.compelete_reminder_bg);
		}
		complete.setOnClickListener(new CompleteClickListener(this));
		complete.addView(tv);
		
		// Hidden for plain calendars and access type 95, after it has been built and given its
		// listener.
		if(isPlain || schedule.getAccessType() == 95)
			complete.setVisibility(View.GONE);
		return;
    }
    
    private void setupActionButtons(){
    	// The reminder action is wired only for owners when the access type is not 95; otherwise
    	// the reminder preview row is hidden.
    	View action = findViewById(R.id.action);
    	View reminder = findViewById(R.id.reminder_preview);
    	TextView repeatText = (TextView)reminder.findViewById(R.id.title);
    	ImageView leftIcon= (ImageView) reminder.findViewById(R.id.leftimg);
		leftIcon.setImageResource(R.drawable.repeat_cycle_icon);

		int actionCount = 0;
    	if(isOwner && schedule.getAccessType() != 95) {
    		View view = action.findViewById(R.id.reminder_action);
    		view.setVisibility(View.VISIBLE);
    		view.setOnClickListener(new ReminderClickListener(this));
    	} else {
    		++actionCount;
    		findViewById(R.id.reminder_preview).setVisibility(View.GONE);
    	}
	    	
    	// Access types 94 and 95 start LoadRepeatTask, which is handed repeatText from the
    	// reminder preview row.
    	if (schedule.getAccessType() != 94 && schedule.getAccessType() != 95) {
    		++actionCount;
    	} else {
    		new LoadRepeatTask(this, repeatText).execute();
    	}
    	
    	
    	if(!isOwner){
			findViewById(R.id.action).setVisibility(View.GONE);
		}
		// The if/else here sets the action row in both branches, so its final visibility depends
		// only on isPlain.
		if(!isPlain){
			findViewById(R.id.action).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.action).setVisibility(View.GONE);
		}
    	return;
    }
    
	final void showShareDialog(Bitmap bitmap) {
		// Passes the activity both as context and as owner, with the bitmap to share.
		new ShareDialog(this, this, bitmap)
				.setTitle(R.string.dialog_title)
				.setMessage(R.string.port_age)
				.setCancelable(true)
				.setIndeterminate(false)
				.execute();
	}
	
	/**
	 * 设置评论内容
	 */
	protected void refreshComments() {
		// Returns without changing the comment views when CommentPermission denies this calendar.
		if (!canComment()) return;

		
		View commentLayout = commentContainer.findViewWithTag("tag_comment_view");
		addCommentLine= (LinearLayout) commentContainer.findViewWithTag("tag_comment_add_line");  
		// With no comments, any existing comment list is hidden and an add-comment line is shown;
		// the tag keeps that line from being created twice.
		if (comments == null || comments.size() == 0) {
			if(commentLayout != null) commentLayout.setVisibility(View.GONE);
			if (addCommentLine == null) {
				addCommentLine = new LinearLayout(this);
				addCommentLine.setTag("tag_comment_add_line");
				commentContainer.addView(addCommentLine);
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				addCommentLine.setLayoutParams(lp);
				addCommentLine.setMinimumHeight((int) (50*getResources().getDisplayMetrics().density));
				addCommentLine.setGravity(Gravity.CENTER);
				addCommentLine.setBackgroundColor(Color.WHITE);
				
				TextView tv = new TextView(this);
				tv.setId(1);
				tv.setGravity(Gravity.CENTER);
				tv.setTextSize(14);
				tv.setTextColor(Color.parseColor("#3e3a39"));
				tv.setText(R.string.add_comment);
				addCommentLine.setBackgroundColor(Color.WHITE);
				addCommentLine.addView(tv);

				bindCommentClick(addCommentLine);	
			} else {
				addCommentLine = (LinearLayout) commentContainer.findViewWithTag("tag_comment_add_line");
			}
			addCommentLine.setVisibility(View.VISIBLE);
			return;
		}
		
		// The comment view is inflated once and found by its tag on later calls; the add-comment
		// line is hidden while comments exist.
		if (commentLayout == null) {
			commentLayout = inflater.inflate(R.layout.schedule_comment_view, null);
			commentLayout.setTag("tag_comment_view");
			commentContainer.addView(commentLayout);
		} else {

			commentLayout = commentContainer.findViewWithTag("tag_comment_view");
		}
		commentLayout.setVisibility(View.VISIBLE);
		if(addCommentLine != null) addCommentLine.setVisibility(View.GONE);
		ListView commentList = (ListViewForScrollView) commentLayout.findViewById(R.id.comments);
		commentList.setDivider(null);
		commentList.setDividerHeight(0);
		CommentAdapter adapter = null;
		// A new CommentAdapter over the current list is set on every refresh.
		if (adapter == null) {
			adapter = new CommentAdapter(comments, this);
		}
		commentList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		
		// Tapping the comment list area, like the add-comment line, goes to CommentClickListener.
		bindCommentClick(commentLayout);
	}
	
	protected boolean canComment(){
		// Permission depends only on the schedule's calendar id.
		return CommentPermission.canComment(this, schedule.getCalendarId());
	}
	
	/**
	 * Cached add-comment line; refreshComments looks it up again by tag each time.
	 */
	LinearLayout addCommentLine=null;
	private void bindCommentClick(View view){
		view.setOnClickListener(new CommentClickListener(this));
	}
	
	 /**register receivers*/
    public void registerReceivers(){
    	// Listens for the image-refresh and schedule-update actions.
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("coco.action.schedule.refresh_image");
    	filter.addAction("coco.action.schedule.update");
    	
    	registerReceiver(refreshReceiver, filter);
    }
    
    public void unregisterReceivers(){
    	// Must pair with registerReceivers: unregistering a receiver that is not registered throws
    	// IllegalArgumentException.
    	unregisterReceiver(refreshReceiver);
    }
}
