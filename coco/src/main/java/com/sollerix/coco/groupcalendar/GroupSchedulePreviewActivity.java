/*
 * Shows a preview of one shared calendar schedule, named by the id and uuid extras of the
 * launching intent. onCreate builds the image options, registers a broadcast receiver, checks the
 * extras, then starts the detail loader and the group-info request. prepareSchedule checks
 * currentSchedule and sets up density, calendarStore and grid sizes. bindViews then fills each
 * section of the layout from currentSchedule, hiding sections that have no data, and it also reads
 * userRole, sourceTitle, sourceUrl and fromSearch, so those fields must be set before it runs.
 * Sharing goes from shareSchedule, which picks a bitmap, to shareBitmap, which starts
 * ShareActivity.
 */
package com.sollerix.coco.groupcalendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.funambol.util.v;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarStore;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleFormatter;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkUtils;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleImg;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.cache.ScheduleCacheStore;
import com.sollerix.coco.task.ScheduleDetailLoader;
import com.sollerix.coco.task.ScheduleSaveTask;
import com.sollerix.coco.nd.CirclePageIndicator;
import com.sollerix.coco.nd.GroupScheduleScrollView;
import com.sollerix.coco.schedule.ScheduleAddCounter;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapEncoder;
import com.sollerix.coco.utils.CalendarImageUtils;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkChecker;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.EmojiDialog;
import com.sollerix.coco.view.NoticeDialogBuilder;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupSchedulePreviewActivity extends BaseActivity{

	Schedule currentSchedule;
	DisplayImageOptions plainOptions, roundOptions;
	ImageLoader imageLoader;
	private CalendarStore calendarStore;
	private float density;
	ScheduleFormatter scheduleFormatter;
	private LayoutInflater inflater;
	LinearLayout placeholderLayout;
	/**
	 * Set in prepareSchedule to a third of the screen width less 50dp, so items are square; for
	 * example a 1080px screen at density 3 gives (1080 - 150) / 3 = 310px.
	 */
	int itemWidth, itemHeight;
	long scheduleId;
	String uuid;
	String message = "";
	/**
	 * Set from the "msg" extra; here it only decides whether showAddPersonalDialog sends its
	 * analytics events.
	 */
	Boolean  fromMessage = false;
	/**
	 * Becomes true in prepareSchedule once currentSchedule has passed its checks.
	 */
	private volatile Boolean ready = false;
	private TextView titleView;
	LinearLayout pagerContainer;
	GridView gridView;
	ArrayList<ScheduleImg> images;
	/**
	 * Sized to the image count in bindImages, and only when at least one image was parsed.
	 */
	View[] imageViews;
	private View noteView ;
	View.OnClickListener clickListener = new PreviewClickListener(this);
	private GroupScheduleScrollView scrollView;
	private RelativeLayout titleLayout;
	Button joinButton;
	RelativeLayout popupLayout;
	Button editButton;
	Button shareButton;
	LinearLayout launchView = null;
	
	String sourceTitle;
	String sourceUrl;
	private ScheduleRefreshReceiver refreshReceiver = new ScheduleRefreshReceiver(this);
	long eventId;
	/**
	 * The values 2 and 3 unlock the manager-only parts: the export, sync and manage buttons, the
	 * follower request and the analytics variant in showAddPersonalDialog.
	 */
	int userRole;
	String label;
	ScheduleAddCounter addCounter = new ScheduleAddCounter();
	int pendingCount;
	/**
	 * Filled by parseUsers from cached data; bindAvatars clears it before each parse because
	 * parseUsers only appends.
	 */
	ArrayList<ScheduleUser> avatarUsers = new ArrayList<ScheduleUser>();
	/**
	 * Filled by parseFollowers, which appends and never clears.
	 */
	ArrayList<ScheduleUser> followerUsers = new ArrayList<ScheduleUser>();
	/**
	 * Image pager height is the screen width divided by this value; 1080px gives 981px.
	 */
	float pagerRatio = 1.1f;
	boolean fromSearch = false;
	Button addPersonalButton;
	View addPersonalView;
	/**
	 * Taken from the REPEAT_START_TIME extra; stays 0 when the extra is absent.
	 */
	long repeatStartTime = 0;
	
	/**
	 * The menu items reuse the title-bar views' click handlers by simulating a click on them, so
	 * both entry points run the same listener.
	 */
	public void onEdit(MenuItem menuItem){
		findViewById(R.id.ly_title_edit).performClick();
	}
	public void onDelete(MenuItem menuItem){
		findViewById(R.id.ly_title_delete).performClick();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imageLoader = ImageLoader.getInstance();
		// The plain options and the rounded ones differ only in the displayer; both cache in
		// memory and on disk and show the same cell drawable on failure or empty URI.
		plainOptions = new Builder()
		.showImageOnFail(R.drawable.calendar_back_cell)
			.showImageForEmptyUri(R.drawable.calendar_back_cell)
			.resetViewBeforeLoading(false)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		// This local value shadows the density field, which is only assigned later in
		// prepareSchedule; the radius here is 30dp, for example 60px at density 2.
		float density = getResources().getDisplayMetrics().density;
		int radius = (int)(density * 30);
		roundOptions = new Builder()
		.showImageOnFail(R.drawable.calendar_back_cell)
			.showImageForEmptyUri(R.drawable.calendar_back_cell)
			.resetViewBeforeLoading(false)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(radius, 0))
			.build();
		// The no-title feature must be requested before setContentView, otherwise Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.schedule_preview_activity);
		// The view found here has the same id that initViews later stores as pagerContainer; it
		// stays hidden until showImagePager makes it visible.
		placeholderLayout = (LinearLayout)findViewById(R.id.pager_container);
		placeholderLayout.setVisibility(View.GONE);
		// Registration happens before any of the early finish calls below, so the unregister in
		// onDestroy always has a matching registration.
		registerReceivers();
		MobclickAgent.onEvent(GroupSchedulePreviewActivity.this, "600_GroupSchedulePreviewActivity_PV");
		Intent intent = getIntent();
		if (intent.hasExtra("id")){
			// Integer.MAX_VALUE is the default, which getLongExtra also returns when the extra is
			// not a long; in that case the activity closes.
			scheduleId = intent.getLongExtra("id", Integer.MAX_VALUE);
			uuid = intent.getStringExtra("uuid");
			if (scheduleId == Integer.MAX_VALUE){
				finish();
				return;
			}
			// The activity also closes when v.a returns true for the uuid.
			if (v.a(uuid)){
				finish();
				return;
			}
			if(intent.hasExtra("search_boo")){
				fromSearch = intent.getBooleanExtra("search_boo", false);
			}
			if (intent.hasExtra("msg")){
				fromMessage = intent.getBooleanExtra("msg", false);
			}

			if (intent.hasExtra("REPEAT_START_TIME")){
				repeatStartTime = intent.getLongExtra("REPEAT_START_TIME", 0);
			}
		}
		// When the intent has no "id" extra, loading still runs, with scheduleId 0 and a null
		// uuid.
		loadSchedule();
		// bindImages uses titleLayout and scrollView, so both must be looked up before bindViews
		// runs.
		titleLayout = (RelativeLayout)findViewById(R.id.activity_title);
		  scrollView = (GroupScheduleScrollView)findViewById(R.id.scroll_view);
		initShareBar();
		loadGroupInfo();
	}
    @Override
    protected void onResume() {
        super.onResume();
        
    }
    @Override
    protected void onDestroy() {
        unregisterReceivers();
        super.onDestroy();
    }
    /**
     * scheduleId is passed as a decimal string, together with the uuid; the loading text, layout
     * and retry button go to the callback rather than to the loader.
     */
    private void loadSchedule() {
        TextView loadingText = (TextView)findViewById(R.id.loading_text);
        RelativeLayout loadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
        Button loadingRetry = (Button)findViewById(R.id.loading_retry);
        ScheduleDetailLoader scheduleLoader = new ScheduleDetailLoader(this, String.valueOf(scheduleId), uuid, new ScheduleDetailCallback(this, loadingText, loadingLayout, loadingRetry));
        scheduleLoader.execute();
    }
	@SuppressLint("SimpleDateFormat")
	final boolean prepareSchedule(){
		boolean doit = true;
		density = getResources().getDisplayMetrics().density;
		inflater = LayoutInflater.from(this);
		calendarStore = new CalendarStore(this);
		if (currentSchedule == null || "d".equals(currentSchedule.getStatus())){
			finish();
			doit = false;
		}else{
			itemWidth = (int) ((ScreenUtils.getScreenWidth(this) - 50 * getResources().getDisplayMetrics().density)/3);
			itemHeight = itemWidth;
			scheduleFormatter = new ScheduleFormatter();
			ready = true;
			// Only when the caller passed starttime_changed=true does this activity return
			// RESULT_OK with the schedule's start time under RESULT_DATA_STARTTIME.
			if(getIntent()!=null && getIntent().hasExtra("starttime_changed")){
				if(getIntent().getBooleanExtra("starttime_changed", false)){
					Intent i = new Intent();
					i.putExtra("RESULT_DATA_STARTTIME", ScheduleFormatter.getStartTime(currentSchedule));
					setResult(RESULT_OK, i);
				}
			}
		}
		
		return doit;
	}
    final void loadGroupInfo(){
    	//如果手机没有联网，就提示并返回
		if (NetworkChecker.isNetworkAvailable(this)){
			// Group info is only requested when a network is available; otherwise a tap on the
			// error layout hands control to RetryClickListener.
			new GroupInfoTask(this, this).start();
		}else{
			findViewById(R.id.network_error_layout).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.network_error_text)).setText("无网络，请检查网络状态！");
			
			findViewById(R.id.network_error_layout).setOnClickListener(new RetryClickListener(this));
		}
    }
    /**
     * Tells the user they have been removed from this shared calendar; the only button hands
     * control to ConfirmClickListener.
     */
    final void showRemovedDialog(){
		NoticeDialogBuilder builder = new NoticeDialogBuilder(this);
		builder.setMessage("您已被移除该共享日历，无法进行浏览或操作")
				.setMessageColor(Color.parseColor("#1b1d1f"))
				.setMessageSize(18)
				.setPositiveButton("知道了", new ConfirmClickListener(this))
				.create().show();
    }
	/**
	 * pager_container is the same id that onCreate used for placeholderLayout, so both fields
	 * point at one view; titleView must be set here before bindTitle runs.
	 */
	final void initViews(){
		pagerContainer = (LinearLayout)findViewById(R.id.pager_container);
		titleView = (TextView)findViewById(R.id.schedule_title);
		gridView = (GridView)findViewById(R.id.grid_view);
	}
	/**
	 * The back view and the edit button each get their own ShareEntryListener, while the extra
	 * title-bar button gets the share listener.
	 */
	private void initShareBar(){
		shareButton = (Button)findViewById(R.id.page_extrabutton2);
		shareButton.setOnClickListener(new ShareButtonListener(this));
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.activity_title);
		View back = titleBar.findViewById(R.id.ly_title_back);
		TextView title = (TextView) titleBar.findViewById(R.id.title);
		editButton = (Button)titleBar.findViewById(R.id.ly_title_edit);
		back.setVisibility(View.VISIBLE);
		title.setText("共享日程");
		back.setOnClickListener(new ShareEntryListener(this));
		editButton.setOnClickListener(new ShareEntryListener(this));
	}
	/**
	 * When images exist, the first image is loaded by URL and the listener receives the channel.
	 * Otherwise the calendar's icon URI is used, or null when the calendar is not found, and
	 * loadShareBitmap falls back to the default background. currentSchedule must be non-null on
	 * the icon path.
	 */
	public void shareSchedule(int channel){
		if (images != null && images.size() > 0){
			ImageLoader.getInstance().loadImage(images.get(0).url, new ShareImageLoadingListener(this, channel));
		}else{
			Calendar365 cal = new CalendarStore(this).getCalendar(currentSchedule.getCalendarId());
			String uri = null;
			if(cal!=null){
				uri = CalendarImageUtils.getImageUri(cal.getIcon(), this);
			}
			Bitmap bitmap = loadShareBitmap(this, uri);
			shareBitmap(bitmap, channel);
		}
	}
	/**
	 * The title goes into the shared content only when the schedule is not marked "d"; a null
	 * status counts as not deleted.
	 */
	public void shareBitmap(Bitmap bitmap, int channel){
		String summery = "";
		if (currentSchedule != null && (currentSchedule.getStatus() == null || !currentSchedule.getStatus().equals("d"))){
			summery = currentSchedule.getTitle();
			currentSchedule.getUuid();
			currentSchedule.getCalendarId();
		}
		Intent intent = new Intent();
		intent.putExtra("channel", channel);
		intent.putExtra("load_info", true);
		intent.putExtra("eventId", String.valueOf(eventId));
		// The bitmap is passed to ShareActivity encoded by BitmapEncoder, not as a Bitmap object.
		intent.putExtra("image", BitmapEncoder.encode(this, bitmap));
		intent.putExtra("content", summery);
		intent.putExtra("isEvent", true);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		Calendar cal = Calendar.getInstance();
		// currentSchedule is used here without the null check above, so it must be non-null
		// whenever this method is called.
		cal.setTime(currentSchedule.getStartTime());
		// display_title is the start date as yyyy-MM-dd and a space, followed by either the
		// all-day label or the HH:mm start time.
		String title = sdf2.format(cal.getTime())+" ";
		if (currentSchedule.isAllDayEvent()) {
			title = title + "全天";
		} else {
			title = title + sdf.format(currentSchedule.getStartTime());
		}
		intent.putExtra("display_title", title);
		
		// A reminder of 0 means no reminder, so no summary line is added in that case.
		if(currentSchedule.getReminder()!=0){
			intent.putExtra("display_summery", ScheduleFormatter.formatReminder(this, currentSchedule, currentSchedule.isAllDayEvent()));
		}
		
		intent.putExtra("header", getString(R.string.app_name));
		intent.putExtra("type", "public");
		intent.setClass(this, ShareActivity.class);
		startActivity(intent);
	}
	/**
	 * Looks up the URI in the Universal Image Loader disk cache and decodes that file. When there
	 * is no URI, no cached file, or the decode fails, it builds a new ARGB_8888 bitmap the size of
	 * share_activity_back, fills it with white and draws the drawable on top.
	 */
	public static Bitmap loadShareBitmap(Context c, String uri){
		Bitmap bitmap = null;
		if (uri!=null){
			File cacheFile = ImageLoader.getInstance().getDiskCache().get(uri);
			if (cacheFile != null) {
				bitmap = BitmapFactory.decodeFile(cacheFile.getPath());
			}
		}
		if (bitmap == null || bitmap.isRecycled()){
			BitmapDrawable bd = (BitmapDrawable)c.getResources().getDrawable(R.drawable.share_activity_back);
			Bitmap bg = bd.getBitmap();
			bitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// A new ARGB_8888 bitmap starts fully transparent, so white is painted first to give
			// the shared image an opaque background.
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(bg, 0, 0, null);
			canvas.save(Canvas.ALL_SAVE_FLAG);
			canvas.restore();
		}
		return bitmap;

	}
	public void runShareTask(){
        new ShareImageTask(this, this).start();
	}
	/**
	 * Ordering matters only through shared fields: bindTitle needs titleView from initViews,
	 * bindImages needs titleLayout, scrollView and pagerContainer, and bindSource needs
	 * shareButton from initShareBar.
	 */
	final void bindViews(){
		if (currentSchedule==null){
			LogUtils.log("null==mSchedule", "null==mSchedule");
			finish();
			return;
		}
		bindTitle();
		bindAddPersonal();
		bindTime();
		hideDividers();
		bindLink();
		bindRemark();
		bindNote();
		bindPlace();
		bindImages();
		bindReminderSpacing();
		bindAvatars();
		bindFollowers();
		bindSource();
		bindManageActions();
		bindSearchButton();
	}
	private void bindTitle(){
		String title = currentSchedule.getTitle();
		setEmojiText(titleView, title);
	}
	/**
	 * EmojiDialog.getEmojiLength gives the length of an emoji prefix in the title; 0 means plain
	 * text. Otherwise the prefix is drawn as a 32dp image in place of the "1" placeholder. When
	 * nothing follows the prefix, the prefix minus its first and last characters is shown as text
	 * instead; for a prefix of length 6 that is characters 1 to 4.
	 */
	private void setEmojiText(TextView tv, String title){
		int index = EmojiDialog.getEmojiLength(title);
		if (index == 0){
			tv.setText(title);
		}else{
			String emoji = title.substring(0, index);
			String text = title.substring(index);
			if(TextUtils.isEmpty(text)){
				text = emoji.substring(1, index-1);
			}
			SpannableStringBuilder ssb = new SpannableStringBuilder("1 "+text);
            Drawable d = EmojiDialog.getEmojiDrawable(this, emoji);
            // totalWidth is the screen width less 88px, and textWidth times the character count
            // estimates the line width. When the estimate is larger, the title is taken to wrap,
            // so the icon moves up a further 4dp and line spacing grows by a factor of 1.2.
            int totalWidth = (int)(DisplayUtils.getScreenWidth() - 56.0F) - 32;
            // With the default scale of 1.0, density 3 and a 48px text size, textWidth is 3 + 48 =
            // 51px per character.
            int textWidth = (int)((int)tv.getTextScaleX() * density) + (int)tv.getTextSize();
            int textNum = text.length();
			// At density 3 the icon bounds are 96px square and raised by 6px, or by 18px in total
			// when the title is estimated to wrap.
			Rect bounds = new Rect(0, 0, (int)(32*density), (int)(32*density));
			bounds.offset(0, (int)(-2 * density));
            if (textWidth*textNum > totalWidth){
    			bounds.offset(0, (int)(-4 * density));
                tv.setLineSpacing(1, 1.2f);
            }
            d.setBounds(bounds);
			ssb.setSpan(new ImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The monospace span starts at index 1, which is the space after the image
			// placeholder.
			ssb.setSpan(new TypefaceSpan("monospace"), 1, text.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ssb);	
			tv.invalidate();
		}
	}
	private void bindRemark(){
		TextView tv = (TextView)findViewById(R.id.remark);
		if (!TextUtils.isEmpty(currentSchedule.getRemark())) {
            tv.setText(currentSchedule.getRemark());
			tv.setVisibility(View.VISIBLE);
		}else{	
			tv.setVisibility(View.GONE);
		}

	}
	/**
	 * Only the note row gets a click listener, and its text is kept to one ellipsized line; an
	 * empty note hides both the row and its spacing.
	 */
	private void bindNote(){
		String noteString = currentSchedule.getNote();
		noteView = findViewById(R.id.note);
		if (!TextUtils.isEmpty(noteString)){
			findViewById(R.id.note_spacing).setVisibility(View.VISIBLE);
			noteView.setOnClickListener(new NoteClickListener(this));
			ImageView noteIcon = (ImageView)noteView.findViewById(R.id.icon);
			noteIcon.setImageResource(R.drawable.ic_note);
			noteView.findViewById(R.id.spacer_view).setVisibility(View.VISIBLE);
			TextView note = (TextView)noteView.findViewById(R.id.text1);
			note.setSingleLine(true);
			note.setEllipsize(TextUtils.TruncateAt.END);
          note.setText(currentSchedule.getNote());
		}else{
			noteView.setVisibility(View.GONE);
			findViewById(R.id.note_spacing).setVisibility(View.GONE);
		}
	}
	/**
	 * Unlike the note and link rows, the place row hides its spacer view and does not set an
	 * ellipsize mode.
	 */
	public void bindPlace(){
		String addressString = currentSchedule.getLocation();
		View placeView = findViewById(R.id.place);
		if (!TextUtils.isEmpty(addressString)){
			findViewById(R.id.place_spacing).setVisibility(View.VISIBLE);
			ImageView placeIcon = (ImageView)placeView.findViewById(R.id.icon);
			placeIcon.setImageResource(R.drawable.ic_place);
			placeView.findViewById(R.id.spacer_view).setVisibility(View.GONE);
			TextView place = (TextView)placeView.findViewById(R.id.text1);
			place.setSingleLine(true);
			place.setText(addressString);
		}else{
			findViewById(R.id.place_spacing).setVisibility(View.GONE);
			placeView.setVisibility(View.GONE);
		}
	}
	/**
	 * Images are only parsed when the schedule has a non-zero source id. While offline, the method
	 * returns early if that source schedule is stored in the personal calendar, which leaves any
	 * earlier images untouched. Otherwise it takes the file names from the "pics" array in the
	 * extension JSON and turns each into an image URL with an increasing index. With images, the
	 * title bar gets a translucent background and the pager is shown; without them, the scroll
	 * view is moved down by 42dp.
	 */
	private void bindImages(){
	    
		if (currentSchedule.getSourceId()!=0)
		{	
		    CalendarStore store = new CalendarStore(this);
		    Schedule sourceSchedule = store.getScheduleById(currentSchedule.getSourceId());
		    // the source schedule already lives in the personal calendar
		    if (!NetworkUtils.isNetworkAvailable(this)){
		        Calendar365 personalCalendar = store.getPersonalCalendar();
		        if (sourceSchedule != null && personalCalendar != null && sourceSchedule.getCalendarId() == personalCalendar.getId()){
		            return;
		        }
		    }
			if (images != null){
				images.clear();
			}else{
				images = new ArrayList<ScheduleImg>();
			}
			if (currentSchedule != null)
			{
				List<String> fromTextUrl;
				int finalTextId = 0;
				fromTextUrl = new ArrayList<String>();
				String dialogueStr =  currentSchedule.getExtension();
				if (dialogueStr != null && ! dialogueStr.equals(""))
				{
					JSONObject json;
					try
					{
						// If the JSON is malformed, the stack trace is printed and the images
						// added so far still go through the display step below.
						json = new JSONObject(dialogueStr);
						if(json.has("pics"))
						{
							JSONArray array = json.getJSONArray("pics");
							for(int j=0;j<array.length();j++){
								fromTextUrl.add(array.getString(j));
							}
							if (fromTextUrl!=null){
								finalTextId = 0;
								for (int i = 0; i < fromTextUrl.size(); i++) {
									ScheduleImg img = new ScheduleImg();
									img.type = 0;
									img.url = "http://images.example/schedule_pics/default/" + fromTextUrl.get(i);
									img.index = finalTextId;
									images.add(img);
									finalTextId++;
								}
								if (images!=null && images.size()>0){
									imageViews = new View[images.size()];
								}
							}
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
				if (images != null && images.size() > 0){
					titleLayout.setBackgroundColor(Color.parseColor("#99354055"));
					  scrollView.setTitle(titleLayout );
					// Sorting uses ScheduleImg's natural order, after the indexes were assigned in
					// array order.
					Collections.sort(images);	
					showImagePager();
				}else {
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					// 42dp is 126px at density 3.
					layoutParams.setMargins(0, (int)(42 * getResources().getDisplayMetrics().density), 0, 0);
					scrollView.setLayoutParams(layoutParams);
				}
			}
		}
	}
	
	/**
	 * The pager is as wide as the screen, and its height comes from pagerRatio. The page indicator
	 * is only made visible for two or more images; it is bound to the pager starting at page 0.
	 */
	private void showImagePager(){
		if (images != null && images.size() > 0){
			pagerContainer.setVisibility(View.VISIBLE);
			pagerContainer.findViewById(R.id.image_placeholder).setVisibility(View.GONE);
			ViewPager pager = (ViewPager)pagerContainer.findViewById(R.id.image_pager);
			FrameLayout.LayoutParams pagerLayoutParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(this)/pagerRatio));
			pager.setLayoutParams(pagerLayoutParams);
			CirclePageIndicator pageIndicator = (CirclePageIndicator)pagerContainer.findViewById(R.id.page_indicator);
			pager.setVisibility(View.VISIBLE);
			if (images.size() > 1){
				pageIndicator.setVisibility(View.VISIBLE);
			}
			pager.setAdapter(new ScheduleImagePagerAdapter(this));
			pageIndicator.setViewPager(pager, 0);
		}
	}
	protected void bindTime(){
		View timeView = findViewById(R.id.time);
		ImageView timeIcon = (ImageView)timeView.findViewById(R.id.icon);
		timeIcon.setImageResource(R.drawable.ic_time);
		TextView time = (TextView)timeView.findViewById(R.id.text1);
		// The all-day flag is passed separately so that ScheduleFormatter can choose the format.
		time.setText(ScheduleFormatter.formatTime(currentSchedule.isAllDayEvent(), currentSchedule));
		time.setTextColor(-15000289);
	}
	private void hideDividers(){
		findViewById(R.id.icon_divider0).setVisibility(View.GONE);
		findViewById(R.id.icon_divider1).setVisibility(View.GONE);
	}
	/**
	 * A reminder of 0 hides both the reminder row and its spacing; any other value shows the text
	 * from ScheduleFormatter.formatReminder.
	 */
	private void bindReminderSpacing(){
		if (currentSchedule.getReminder() == 0) {
			findViewById(R.id.reminder).setVisibility(View.GONE);
			findViewById(R.id.reminder_spacing).setVisibility(View.GONE);
		} else {
			View reminderView = (View) findViewById(R.id.reminder);
			ImageView reminderIcon = (ImageView)reminderView.findViewById(R.id.icon);
			reminderIcon.setImageResource(R.drawable.ic_reminder);
			TextView reminder = (TextView)reminderView.findViewById(R.id.text1);
			reminder.setTextColor(-15000289);
			String r = ScheduleFormatter.formatReminder(this, currentSchedule, currentSchedule.isAllDayEvent());
			reminder.setText(r);
			reminderView.setVisibility(View.VISIBLE);
			findViewById(R.id.reminder_spacing).setVisibility(View.VISIBLE);
		}
	}
	private void bindLink() {
		// A link counts as absent when it is null, empty or the literal text "null".
		if (currentSchedule.getLink() != null && !currentSchedule.getLink().equals("") && !currentSchedule.getLink().equals("null")) {
			findViewById(R.id.link_spacing).setVisibility(View.VISIBLE);
			RelativeLayout preview = (RelativeLayout)findViewById(R.id.link);
			ImageView icon = (ImageView)preview.findViewById(R.id.icon);
			icon.setImageResource(R.drawable.ic_link);
			preview.findViewById(R.id.spacer_view).setVisibility(View.VISIBLE);
			TextView text = (TextView)preview.findViewById(R.id.text1);
			text.setSingleLine(true);
			text.setEllipsize(TextUtils.TruncateAt.END);
			// When the link contains "@", only the part before the last "@" is shown, so
			// "Agenda@x" shows "Agenda". When v.a returns true for that part, a fixed label is
			// shown instead.
			if(currentSchedule.getLink().contains("@")){
				String linkText = currentSchedule.getLink().substring(0,currentSchedule.getLink().lastIndexOf("@"));
				if(v.a(linkText)){
					text.setText("点击查看");
				}else{			
					text.setText(linkText);
				}
			}else{
				text.setText(currentSchedule.getLink());
			}
			preview.setVisibility(View.VISIBLE);
			preview.setOnClickListener(new LinkClickListener(this));
		} else {
			findViewById(R.id.link_spacing).setVisibility(View.GONE);
			findViewById(R.id.link).setVisibility(View.GONE);
		}
	}
	/**
	 * Looks up a local copy by uuid and chooses one of three states. With no copy, the row is
	 * active with AddPersonalListener. With a copy in a calendar other than the primary one, it is
	 * active with AddPersonalRetryListener. With a copy in the primary calendar, the row is
	 * disabled and shows the already-added text.
	 */
	private void bindAddPersonal(){
		addPersonalView = findViewById(R.id.view_add_personal);
		Schedule s = calendarStore.getScheduleByUuid(currentSchedule.getUuid());
		addPersonalButton = (Button) addPersonalView.findViewById(R.id.button_add_personal);
		if (s==null){
			addPersonalButton.setText("添加至个人日程");
			addPersonalButton.setTextColor(-15000289);
			addPersonalButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_add, 0, 0, 0);
			addPersonalView.setOnClickListener(new AddPersonalListener(this));
		}else if(s.getCalendarId() != calendarStore.getPrimaryCalendarId()){
			addPersonalButton.setText("添加至个人日程");
			addPersonalButton.setTextColor(-15000289);
			addPersonalButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.menu_add, 0, 0, 0);
			addPersonalView.setOnClickListener(new AddPersonalRetryListener(this));
		}else{
			addPersonalButton.setEnabled(false);
			addPersonalView.setEnabled(false);
			addPersonalButton.setText("已添加至个人日程");
			addPersonalButton.setTextColor(-7827822);
			addPersonalButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.folder_book, 0, 0, 0);
		}
	}
	/**
	 * Sends the add-to-personal event with the title, the uuid and, when present, the category
	 * from the extension JSON; a null extension is read as "{}". Any JSONException stops the event
	 * from being sent.
	 */
	final void trackAddPersonal() {
		if (currentSchedule!=null){
			try {
				JSONObject data = new JSONObject();
				data.put("名称", currentSchedule.getTitle());
				JSONObject scheduleData = new JSONObject(currentSchedule.getExtension() == null ? "{}" : currentSchedule.getExtension());
				if (scheduleData.has("category")){
					String category = scheduleData.getString("category");
					if(!v.a(category)){
						data.put("分类", category);
					}
				}
				data.put("uuid", currentSchedule.getUuid());
				ZhugeSDK.getInstance().track(this, "600_user_添加至个人日程", data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Analytics are only sent when the activity was opened from a message. Roles 2 and 3 are split
	 * by whether addCounter is above 0. Then a confirm dialog opens: OK goes to AddConfirmListener
	 * and Cancel has no listener.
	 */
	final void showAddPersonalDialog(){
		if(fromMessage){
			if( userRole==2||userRole==3){
				if(addCounter.getCount()>0){
					MobclickAgent.onEvent(GroupSchedulePreviewActivity.this, "630_GroupSchedulePreviewActivity", "添加至个人日历-创建者和管理员视角-有人添加");
				}else{
					MobclickAgent.onEvent(GroupSchedulePreviewActivity.this, "630_GroupSchedulePreviewActivity", "添加至个人日历-创建者和管理员视角-没有人添加");
				}	
			}else{
				MobclickAgent.onEvent(GroupSchedulePreviewActivity.this, "630_GroupSchedulePreviewActivity", "添加至个人日历-普通成员视角");
			}
		}
		new NoticeDialogBuilder(this)
		.setTitle("确定添加至个人日程？")
		.setMessage("添加后，此日历日程将会显示在个人日程中")
		.setPositiveButton(R.string.ok, new AddConfirmListener(this))
		.setNegativeButton(R.string.cancel, null)
		.create()
		.show();
	}
	/**
	 * The source row and the share button are shown only when v.a returns false for both
	 * sourceTitle and sourceUrl. The click listener is attached in every case, even when the row
	 * stays hidden.
	 */
	private void bindSource(){
		LinearLayout sourceView = (LinearLayout)findViewById(R.id.view_source);
		Button sourceButton = (Button)sourceView.findViewById(R.id.button_source);
		if (!v.a(sourceTitle) && !v.a(sourceUrl)){
			sourceView.setVisibility(View.VISIBLE);
			sourceButton.setText(sourceTitle);
			shareButton.setVisibility(View.VISIBLE);
		}
		sourceView.setOnClickListener(new SourceClickListener(this));		
	}
	/**
	 * Only for roles 2 and 3; for other roles the export, sync and manage views keep the
	 * visibility set in the layout.
	 */
	private void bindManageActions(){
		if (userRole==2||userRole==3){
			FrameLayout exportButton = (FrameLayout)findViewById(R.id.button_export);
			FrameLayout syncButton = (FrameLayout)findViewById(R.id.button_sync);
			View manageView = findViewById(R.id.view_manage);
			exportButton.setVisibility(View.VISIBLE);			
			syncButton.setVisibility(View.VISIBLE);
			manageView.setVisibility(View.VISIBLE);
			manageView.setOnClickListener(new ManageClickListener(this));
		}
	}
	final void saveSchedule(){
		// The current schedule is saved with null as the third argument; the result reaches
		// SaveCallback.
		ScheduleSaveTask scheduleSaveTask = new ScheduleSaveTask(this, currentSchedule, null, new SaveCallback(this));
		scheduleSaveTask.execute();
	}
	/**
	 * The jump button and its container are shown only when the activity was opened from search.
	 */
	private void bindSearchButton(){
		Button b = (Button)findViewById(R.id.jump_around);
		RelativeLayout rl = (RelativeLayout)findViewById(R.id.relative_jump);
		if (fromSearch){
			b.setVisibility(View.VISIBLE);
			rl.setVisibility(View.VISIBLE);
			b.setOnClickListener(new SearchClickListener(this));
		}
	}
	/**
	 * Avatars come from the cache key uuid + "_" + calendarId, for example "abc_12"; nothing is
	 * rebuilt when v.a returns true for the cached data. At most three 30dp avatars are drawn,
	 * each with a 10dp left margin, and a user with no head URL gets the default image. Above
	 * three users, a label with the full count is shown, so five users give three icons and the
	 * count 5.
	 */
	private void bindAvatars(){
		LinearLayout avatarView = (LinearLayout)findViewById(R.id.view_avatar);
		TextView remainedView = (TextView)findViewById(R.id.remained);
		LinearLayout avatarWrapper = (LinearLayout)findViewById(R.id.wrapper_avatar);
		ScheduleCacheStore scheduleCacheStore = new ScheduleCacheStore(this);
		String data = scheduleCacheStore.getCache(currentSchedule.getUuid() + "_" + String.valueOf(currentSchedule.getCalendarId()));
		if (!v.a(data)){
			avatarUsers.clear();
			avatarWrapper.removeAllViews();
			parseUsers(data);
			if (avatarUsers != null && avatarUsers.size() > 0){
				avatarView.setVisibility(View.VISIBLE);
				// The avatar radius uses the density field, so prepareSchedule must have run
				// first; otherwise the radius is 0.
				DisplayImageOptions avatarOptions = new Builder()
				.showImageOnFail(R.drawable.avatar_none)
				.showImageForEmptyUri(R.drawable.avatar_none)
				.resetViewBeforeLoading(false)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer((int)(density*30), 0))
				.build();
				int total = avatarUsers.size();
				for (int i=0; i<total && i < 3; i++){
					ImageView imageView = new ImageView(this);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int)(density*30), (int)(density*30));
					layoutParams.leftMargin = (int)(10*density);
					imageView.setLayoutParams(layoutParams);
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageView.setBackgroundColor(Color.TRANSPARENT);
					avatarWrapper.addView(imageView);
					if (!v.a(avatarUsers.get(i).getHead())){
						imageLoader.displayImage(avatarUsers.get(i).getHead(), imageView, avatarOptions);
					}else{
						imageView.setImageResource(R.drawable.avatar_default);
					}
				}
				if (total > 3){
					avatarWrapper.setVisibility(View.VISIBLE);
					remainedView.setVisibility(View.VISIBLE);
					remainedView.setText("等"+total+"人");
					remainedView.setTextColor(Color.parseColor("#1B1D1F"));
				}else if(total > 0){
					avatarWrapper.setVisibility(View.VISIBLE);
					remainedView.setVisibility(View.GONE);
				}
			}
		}
		// The click listener on view_avatar_2 is attached even when there is no cache data.
		findViewById(R.id.view_avatar_2).setOnClickListener(new AvatarsClickListener(this));
	}
	/**
	 * Appends to avatarUsers without clearing it, so callers must clear the list first. Keys
	 * missing from an entry leave that ScheduleUser field at its default. A JSONException partway
	 * through keeps the users already added.
	 */
	public void parseUsers(String data){
		try {
			JSONObject res = new JSONObject(data);
			if (res.has("userList")) {
				JSONArray jsonArray = res.getJSONArray("userList");
				if (jsonArray != null) {
					int count = jsonArray.length();
					for (int i = 0; i < count; i++) {
						ScheduleUser user = new ScheduleUser();
						JSONObject userObj = jsonArray.getJSONObject(i);
						if (userObj.has("access_type")) {
							user.setAccessType(userObj.getInt("access_type"));
						}
						if (userObj.has("user_id")) {
							user.setUserId(userObj.getInt("user_id"));
						}
						if (userObj.has("nick")) {
							user.setNick(userObj.getString("nick"));
						}
						if (userObj.has("selected")) {
							user.setSelected(userObj.getBoolean("selected"));
						}
						if (userObj.has("head")) {
							user.setHead(userObj.getString("head"));
						}
						if (userObj.has("from_pre")) {
							user.setFromPre(userObj.getBoolean("from_pre"));
						}
						avatarUsers.add(user);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Both popups start hidden. The follower request only runs for roles 2 and 3, and only when
	 * currentSchedule is null or v.a returns false for its uuid.
	 */
	final void bindFollowers(){
		joinButton = (Button)findViewById(R.id.button_join);
		popupLayout = (RelativeLayout)findViewById(R.id.rl_popup);
		FrameLayout imageContainer = (FrameLayout)findViewById(R.id.fl_image);
		popupLayout.setVisibility(View.GONE);
		imageContainer.setVisibility(View.GONE);
		popupLayout.setOnClickListener(new PopupCloseListener(this));
		if ((currentSchedule ==null || !v.a(currentSchedule.getUuid())) &&(userRole==2||userRole==3)){
			new FollowersTask(this, imageContainer).execute();
		}
	}
	/**
	 * Follower entries use the short keys "u" and "n" for the id and nick, unlike the cached user
	 * list; each entry is appended to followerUsers.
	 */
	final void parseFollowers(String data){
		try {
			JSONObject res = new JSONObject(data);
			if (res.has("followers")) {
				JSONArray jsonArray = res.getJSONArray("followers");
				if (jsonArray != null) {
					int count = jsonArray.length();
					for (int i = 0; i < count; i++) {
						ScheduleUser user = new ScheduleUser();
						JSONObject userObj = jsonArray.getJSONObject(i);
						if (userObj.has("u")) {
							user.setUserId(userObj.getInt("u"));
						}
						if (userObj.has("n")) {
							user.setNick(userObj.getString("n"));
						}
						if (userObj.has("head")) {
							user.setHead(userObj.getString("head"));
						}
						followerUsers.add(user);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    /**
     * One receiver instance handles three actions: image refresh, schedule update and sync end. It
     * stays registered from onCreate until onDestroy.
     */
    public void registerReceivers() {
    	
    	IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.schedule.refresh_image");
        filter.addAction("coco.action.schedule.update");
        filter.addAction("com.coco.sync.end");
        registerReceiver(refreshReceiver, filter);
	}
    public void unregisterReceivers() {
        unregisterReceiver(refreshReceiver);
    } 
}
