/*
 * Drives a screen that creates a new schedule or edits a stored one. onStart wires the views,
 * picks the calendar, then either loads a stored schedule by the intent's "id" (when "type" is
 * also present) or seeds a new one from the "allday", "starttime", "calendar" and "title" extras.
 * A DateTimeAlarmPicker holds the start time, all-day flag and alarms, and a BaseRepeatObject
 * holds the repeat settings; child activities report back through onActivityResult, which updates
 * these fields, sets edited and calls refreshState. The edited flag sets the host's edit mode and
 * decides the exit paths, while submit validates the text, saveSchedule inserts or updates the row
 * and its alarms, and image changes go out as a broadcast before the activity finishes.
 */
package com.sollerix.coco.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.ScheduleTimeRowFormatter;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDbHelper;
import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.schedule.ScheduleFragment;
import com.sollerix.coco.entities.ScheduleImg;
import com.sollerix.coco.preferences.CurrentCalendarStore;
import com.sollerix.coco.preferences.LobbyCachePrefs;
import com.sollerix.coco.utils.AlertDialogBuilder;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.coco.view.LinedEditText;
import com.sollerix.coco.view.dialog.picker.DateTimeAlarmPicker;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;
import com.sollerix.coco.view.dialog.picker.TimeChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

public class ScheduleEditFragment extends ScheduleFragment{
    /**
     * Holds the chosen start date, time, all-day flag and alarms; it is rebuilt whenever a
     * schedule is loaded, a new one is seeded or a repeat result comes back, and saveSchedule
     * reads its final values.
     */
    DateTimeAlarmPicker alarmPicker;
    /**
     * Repeat settings; saveSchedule treats a repeat frequency of 0 together with a repeat type of
     * 0 as no repeat.
     */
    BaseRepeatObject repeatObject;
    /**
     * 0 means the schedule has not been stored yet; saveSchedule inserts when it is 0, and the
     * insert replaces it with the new row id, so a second save updates that row.
     */
    long scheduleId=0;
    long calendarId;
    /**
     * Start time used to seed the picker; onStart may overwrite it from the "starttime" extra, and
     * loadSchedule from the stored schedule.
     */
    Calendar calendar = Calendar.getInstance();
    
    /**
     * A fresh random UUID is set on each full onStart, and loadSchedule replaces it with the
     * stored one; it is written on insert and sent with the image broadcast.
     */
    String scheduleUuid;
    List reminders;
    
	String description;
	String extra;

	
	String defaultText;
	long intentId;
	/**
	 * Set by any text change or any successful child result; once true, onStart returns early and
	 * the exit paths ask to save or to discard.
	 */
	boolean edited;
	
	String location;
	
    TextView dateView;
    TextView repeatView;
    LinedEditText contentEdit;

	RelativeLayout timeLayout;

	ImageView photoIcon;
	Button imageButton;

	Button locationButton;

	
	@Override
	public int getFragmentType() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without attaching it, and any parent it already has is removed so
		// the container can add the returned view.
		View view = inflater.inflate(R.layout.schedule_edit_fragment, container,false);
		ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {  
            parent.removeView(view);  
        }
		return view;
	}
    @Override
	public void onResume() {
		super.onResume();
		refresh();
	
	}
    @Override
	public void onPause() {
		super.onPause();
		// Keeps the current text whenever the screen pauses.
		savedContent = contentEdit.getText().toString();
	}
    
    @Override
	public void onStop() {
		super.onStop();
	}
    
    @Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onStart(){
		super.onStart();
		// onStart runs again each time the screen comes back into view; once the user has changed
		// something, returning here keeps the fields and views as they are instead of rebuilding
		// them from the intent.
		if(edited)
			return;
		imageScrollView = (HorizontalScrollView)getView().findViewById(R.id.scroll_images);
		timeLayout = (RelativeLayout) getView().findViewById(R.id.layout_time);
		timeLayout.setOnClickListener(timeClickListener);

		dateView = (TextView) getView().findViewById(R.id.text_show_time);
		repeatView = (TextView) getView().findViewById(R.id.text_show_repeat);
		contentEdit = (LinedEditText)getView().findViewById(R.id.edit_schedule);

		
		imageButton = (Button) getView().findViewById(R.id.button_image);
		imageButton.setOnClickListener(addImageClickListener);
		locationButton = (Button) getView().findViewById(R.id.button_location);
		locationButton.setOnClickListener(locationClickListener);
		photoIcon = (ImageView)getView().findViewById(R.id.photo_changed);
		photoIcon.setBackgroundResource(R.drawable.icon_calendar_create_no_right);

		
		initCalendar();
		
		Intent intent = getActivity().getIntent();
		Bundle bundle = intent.getExtras();
		// A new UUID is made before the extras are read; an edited schedule replaces it inside
		// loadSchedule.
		scheduleUuid = UUID.randomUUID().toString();
		defaultText="";
		
		// Images are read from the activity intent, which case 7 of onActivityResult keeps up to
		// date, so a later full onStart picks up the latest list.
		images = getActivity().getIntent().getParcelableArrayListExtra("img");
		
		if(images == null) // no images passed in
			images = new ArrayList<ScheduleImg>();
		// Snapshot of the starting image list; submit compares it with the current list to find
		// images that were removed.
		originalImages = new ArrayList<ScheduleImg>(images);

		if (bundle != null) {
			// if has extra data
			if (bundle.containsKey("id")) {
				intentId = bundle.getLong("id");
			}
			// Both "type" and "id" are needed to open an existing schedule; an "id" alone only
			// fills intentId and leads to a new schedule.
			if(bundle.containsKey("type") && bundle.containsKey("id")){
				scheduleId = bundle.getLong("id");
				loadSchedule(scheduleId);
				// loadSchedule does not change scheduleId, so this branch turns only on the id
				// that was passed in: 0 shows the error toast, and any other value refreshes the
				// buttons.
				if(scheduleId!= 0)
					refreshState();
				else{
					Toast.makeText(getActivity(), R.string.error_toast_2 , Toast.LENGTH_LONG).show();
				}
				contentEdit.setSelection(contentEdit.getText().length());
			}else{
				// A new schedule is all-day unless the "allday" extra says otherwise, and it is
				// also all-day when no extras exist at all.
				boolean bAllDay = true;
				if(bundle.containsKey("allday")){
					bAllDay = bundle.getBoolean("allday");
				}
				if(bundle.containsKey("starttime")){
					calendar.setTimeInMillis(bundle.getLong("starttime"));
				}
				if(bundle.containsKey("calendar")){
					calendarId = bundle.getLong("calendar");
				}
				if(bundle.containsKey("title")){
					contentEdit.setText(bundle.getString("title"));
				}
				initNewSchedule(bAllDay);
				refreshState();
			}
		}else {
			initNewSchedule(true); 
		}

		// The listener is added only after the loaded or "title" text has been set, so filling the
		// field does not by itself mark the schedule as edited.
		contentEdit.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				ScheduleEditFragment.this.edited = true;
				refreshState();
				
			}
			
		});
		contentEdit.setAutoLinkMask(Linkify.ALL);
		// The description edit button appears only when the loaded schedule already has a
		// non-empty description.
		if(description != null && !description.equals("")){
			contentEdit.setDesEditButtonShow(true);
			contentEdit.setOnDesEditClickListener(new DescriptionEditClickListener(this));
		}
		showTipDialog();
		// Cancelled is the default result; submit switches it to OK only after a successful save.
		getActivity().setResult(Activity.RESULT_CANCELED);
		
	}
	
	private void showTipDialog(){
		// The tip dialog is shown only while the cached preference asks for it.
		LobbyCachePrefs lobbyCachePrefs = new LobbyCachePrefs(getActivity());
		if (!lobbyCachePrefs.shouldShowTip())
			return;
		new AlertDialogBuilder(getActivity()).setTitle(R.string.title_schedule_tips_imgs_and_location)
		.setMessage(R.string.summary_schedule_tips_imgs_and_location)
		.setPositiveButton(R.string.release_changes_confirm, new TipConfirmListener(this)).create().show();
	}

	@Override
	public void onActivityResult(int requestCode,
			int resultCode,
			Intent data) { 
		// check if activity return content
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// check request type
			switch (requestCode) {
			// The repeat screen returns a JSON repeat, an all-day flag, alarm flags and a summary;
			// the picker is rebuilt from the returned start time, so earlier picker changes give
			// way to the repeat screen's values.
			case 1: // return repeat info
				repeatObject = RepeatJsonCodec.fromJsonString(data.getStringExtra("repeat"));
				boolean bAllday = data.getBooleanExtra("allday", true);
				Calendar startCal = Calendar.getInstance();
				startCal.setTime(repeatObject.getStartTime());
				
				alarmPicker = new DateTimeAlarmPicker(this.getActivity(),bAllday, startCal);
				alarmPicker.setOnChangeListener(timeChangeListener);
				alarmPicker.setAlarms(data.getBooleanArrayExtra("alarms"));
				
				repeatView.setText(data.getStringExtra("summary"));
				break;
			case 5: // location
				// A missing intent or a missing "location" extra both clear the location and reset
				// the button to its grey style.
				if(data == null || !data.hasExtra("location")){ // if location has been deleted
					location = null;
					locationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_schedule_edit_location, 0, 0);
					locationButton.setTextColor(Color.parseColor("#8e8e8e"));
				}else{ // if has been add
					location = data.getStringExtra("location");
					locationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_schedule_edit_location_valid, 0, 0);
					locationButton.setTextColor(Color.parseColor("#6caf84"));
				}
				break;
			case 7:
				// A null list clears the current images; either way the list is written back to
				// the intent so a later full onStart reads it.
				ArrayList<ScheduleImg> newImages = data.getParcelableArrayListExtra("list");//get extra return
				if(newImages != null)
					images = newImages;
				else
					images.clear();
				getActivity().getIntent().putParcelableArrayListExtra("img", images);
				break;
			case 8:
				if (data == null || !data.hasExtra("des"))
					description = null;
				else 
					description = data.getStringExtra("des");
				break;
			// This case always switches to the default calendar from the database and ignores the
			// returned data.
			case 10:
				calendarId = new CalendarDbHelper(getActivity()).getDefaultCalendar().getId();
				break;

			}
			// Every OK result marks the schedule as edited, including request codes that no case
			// handles.
			edited=true;
		}else if (resultCode == Activity.RESULT_CANCELED) {
			// check request type
			switch (requestCode) {
			case 1: // if repeat has been cleared
				// A cancelled repeat screen that reports a repeat of 0 clears the repeat type and
				// frequency, which saveSchedule then reads as no repeat; a missing intent leaves
				// the repeat unchanged.
				if (data != null && data.getIntExtra("repeat", 0) == 0) {
					repeatObject.setRepeatType(0);
					repeatObject.setRepeatFrequency(0);
					edited=true;
				}
				break;
			}
		}
		// Runs for every result, OK or not, so the images, edit mode and buttons always match the
		// fields above.
		refreshState();
	}
	
	private void refreshImages() {
		// Four square thumbnails fit across the screen; for example a width of 1080 gives 1080/4 -
		// 8 = 262 px, and each image after the first gets an 8 px left margin.
		int px = getResources().getDisplayMetrics().widthPixels/4 - 8;
		LinearLayout layout = (LinearLayout) getView().findViewById(R.id.layout_images);
		// The strip is rebuilt from scratch on each call, so every refreshState reloads all
		// thumbnails.
		layout.removeAllViews();
		if(images.size() > 0){
			imageScrollView.setVisibility(View.VISIBLE);
			imageButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_schedule_edit_add_pic_valid, 0, 0);
			imageButton.setTextColor(Color.parseColor("#77a9dd"));
		}else{
			imageButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_schedule_edit_add_pic, 0, 0);
			imageButton.setTextColor(Color.parseColor("#8e8e8e"));
		}
		for (int i = 0; i < images.size(); i++) {
			ImageView imageView = new ImageView(getActivity().getApplicationContext());
			imageView.setBackgroundColor(Color.argb(255, 240, 247, 247));
			imageView.setScaleType(ScaleType.FIT_XY);
			imageView.setBackgroundColor(Color.TRANSPARENT);
			LayoutParams layoutParams = new LayoutParams(px, px);
			if (i != 0) {
				layoutParams.setMargins(8, 0, 0, 0);
			}
			imageView.setLayoutParams(layoutParams);
			// The tag holds the position in images so the shared click listener can tell which
			// thumbnail was tapped.
			imageView.setTag(i);
			imageView.setOnClickListener(imageClickListener);
			layout.addView(imageView, i);
			ScheduleImg scheduleImg = (ScheduleImg) images.get(i);
			// Images with sourceType 1 are local files loaded and cropped right away, and the full
			// bitmap is recycled after cropping; any other type is fetched by url through the
			// image loader with a callback that fills this view.
			if(scheduleImg.sourceType == 1){
				Bitmap b = BitmapLoader.loadBitmap(getActivity(), scheduleImg.localPath);
				Bitmap bitmap = ThumbnailUtils.extractThumbnail(b, px, px);
				b.recycle();
				imageView.setImageBitmap(bitmap);
			}else{
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(scheduleImg.url, new ThumbnailCallback(this, px, px, imageView));
			}
			
		}
	}

	/**
	 * Rebuilds the images and reports the edit mode to the host activity, which must implement
	 * AllEditFragmentBase.EditCallback: mode 3 when edited, otherwise 2 for an intent carrying
	 * "id" and 1 for a new schedule, each with the update or create label.
	 */
	public void refreshState() {
		refreshImages();
		if (edited) { // if state changed
			if ((getActivity().getIntent().getExtras() != null) && (getActivity().getIntent().getExtras().containsKey("id"))) {
				((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0,3, getString(R.string.schedule_edit_submit_update));
			}else
				((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0,3, getString(R.string.schedule_edit_submit_create));
			
		} else {
			contentEdit.setCursorVisible(true);
			if ((getActivity().getIntent().getExtras() != null) && (getActivity().getIntent().getExtras().containsKey("id"))) {
				((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0, 2,	getString(R.string.schedule_edit_submit_update));
			}else
				((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0, 1,	getString(R.string.schedule_edit_submit_create));

		}
		
		imageButton.setVisibility(View.VISIBLE);
		if(location != null && !location.equals("")){
			locationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_schedule_edit_location_valid, 0, 0);
			locationButton.setTextColor(Color.parseColor("#6caf84"));
		}else{
			locationButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_schedule_edit_location, 0, 0);
			locationButton.setTextColor(Color.parseColor("#8e8e8e"));
		}
		
		// Calendars whose source is "google" hide the image button that was shown a few lines
		// earlier.
		Calendar365 calendar = new CalendarDbHelper(getActivity()).getCalendar(calendarId);
		if( calendar.getSource() != null && calendar.getSource().equals("google") ){
			imageButton.setVisibility(View.GONE);
		}
	}
	private void initNewSchedule(boolean bAllday){
		alarmPicker = new DateTimeAlarmPicker(this.getActivity(), bAllday, calendar);
		alarmPicker.setOnChangeListener(timeChangeListener);
		timeLayout.setTag(true);
		repeatObject = new BaseRepeatObject();
		// The start time is cloned so that later changes to the shared calendar field do not move
		// the repeat start.
		repeatObject.setStartTime((Date) calendar.getTime().clone());

		repeatObject.setRepeatType(0);
		repeatObject
				.setTimezone(Calendar.getInstance().getTimeZone()
						.getID());
	}
	
	private void loadSchedule(long id){
		Schedule schedule = new CalendarDbHelper(getActivity()).getSchedule(id);
		
		// A missing schedule closes the activity, and the fields keep the values set before this
		// call.
		if(schedule == null)
			getActivity().finish();
		else{
			scheduleUuid = schedule.getUuid();
			
			// The stored schedule is cloned as the repeat object, so changes to the repeat
			// settings do not touch the loaded schedule.
			repeatObject = (BaseRepeatObject) schedule.clone();
			calendar.setTime((Date)schedule.getStartTime().clone());
			
			// The picker gets a clone of the calendar, so picker changes do not write back into
			// the calendar field.
			alarmPicker = new DateTimeAlarmPicker(ScheduleEditFragment.this.getActivity(),
					schedule.isAllDayEvent(), (Calendar)calendar.clone());
			alarmPicker.setOnChangeListener(timeChangeListener);
			
			calendarId = schedule.getCalendarId();
			savedContent = schedule.getTitle();
			
			contentEdit.setText(savedContent);
			description = schedule.getDescription();
			location = schedule.getLocation();
			extra = schedule.getExtension();
			
			
			ScheduleUtils alarmHelper = new ScheduleUtils();
			List<ScheduleAlarm> alarmItems= alarmHelper
					.getAlarmsForSchedule(getActivity(), id);
			List<Integer> minutes = new ArrayList<Integer>();

			// Stored alarms are turned into minute offsets for the picker; the reminders list is
			// kept apart.
			for (ScheduleAlarm item : alarmItems) {
				minutes.add(item.getBeforeMinutes());
			}
			alarmPicker.setAlarmMinutes(minutes);
			// A second query fills reminders separately from the minute offsets passed to the
			// picker.
			reminders = alarmHelper
					.getAlarmsForSchedule(getActivity(), id);
		}
	}
	
	/**
	 * Called from onResume, so the date and repeat rows are redrawn each time the screen returns.
	 */
	private void refresh(){
		refreshDateViews();
	}
	
	private boolean saveSchedule() {

        boolean isShowNeedNetUploadCalendarTip = false;
        Schedule schedule = new Schedule();

		schedule.setTitle(contentEdit.getText().toString());
		schedule.setDescription(description);
		schedule.setLocation(location);
		schedule.setExtension(extra);

        schedule.setAllDayEvent(alarmPicker.isAllDay());
        // Calendar type starts as "S" and switches to "L" only for repeat types 29 and 354.
        schedule.setCalendarType("S");
        schedule.setCalendarId(calendarId);
		schedule.setTimezone(Calendar.getInstance().getTimeZone().getID());

		// With no repeat unit and no repeat type the start time comes straight from the picker;
		// otherwise RepeatJsonCodec sets the times and repeat fields.
		if (repeatObject == null || (repeatObject.getRepeatFrequency() == 0 && repeatObject.getRepeatType() == 0)) {
            schedule.setStartTime(alarmPicker.getCalendar().getTime());
        } else {
			RepeatJsonCodec.copyRepeatFields(schedule, repeatObject);
			if (schedule.getRepeatType() == 29 || schedule.getRepeatType() == 354)
				schedule.setCalendarType("L");
		}

		CalendarDbHelper calendarDbHelper = new CalendarDbHelper(
				getActivity());
		ScheduleUtils alarmHelper = new ScheduleUtils();
		
		Calendar365 calendar = calendarDbHelper.getCalendar(schedule.getCalendarId());
		// An "L" schedule in a calendar whose source is "google" is not saved: a tip dialog is
		// shown and the method returns false, so submit keeps the screen open.
		if (schedule.getCalendarType().equals("L") && calendar.getSource()!=null && calendar.getSource().equals("google")){
			android.app.AlertDialog.Builder builder = new AlertDialogBuilder(getActivity())
					.setTitle(R.string.tip_title_dialog)
					.setMessage(R.string.google_not_support_lunar)
					.setPositiveButton(R.string.btn_label_reminder_ok, null);
			builder.create().show();
			
		}else {
			// Insert path: the UUID and owner are set, the new row id is stored in scheduleId,
			// alarms are added for it, and analytics events are logged by calendar visibility and
			// account mode.
			if (scheduleId == 0) {
				schedule.setUuid(scheduleUuid);
				schedule.setOwnerId(new AccountManager(getActivity()).getAccount().getUserId());
				
				scheduleId = calendarDbHelper.insertSchedule(schedule);
				schedule.setId(scheduleId);
				
				alarmHelper.addAlarms(getActivity(),
						alarmPicker.getAlarms(), schedule);
				alarmHelper.scheduleAlarmSync(schedule, getActivity());
	            if(calendar!=null){
	                String calendarType = String.valueOf(calendar.getCalendarType());
	                if(calendar.isPublic()){
	                    MobclickAgent.onEvent(getActivity(), "publicCalendarScheduleCreated", calendarType);
	                }else{
	                    MobclickAgent.onEvent(getActivity(), "groupCalendarScheduleCreated", calendarType);
	                }
	            }
				MobclickAgent.onEvent(getActivity(), "create_schedule");
				if(!Account.isEnterpriseMode(getActivity())){
					MobclickAgent.onEvent(getActivity(), "create_schedule_person");
				}
			} else {
				schedule.setOwnerId(new AccountManager(getActivity()).getAccount().getUserId());
				schedule.setId(scheduleId);
				// Update path: the row is rewritten and all its alarms are deleted before the
				// picker's current alarms are added again, so alarms the user removed do not
				// remain.
				calendarDbHelper.updateSchedule(schedule);
				alarmHelper.deleteAlarmsForSchedule(getActivity(),
						schedule.getId());
				alarmHelper.addAlarms(getActivity(),
						alarmPicker.getAlarms(), schedule);
				alarmHelper.scheduleAlarmSync(schedule, getActivity());
			}
			// True only when the schedule was saved; submit runs the image upload and closes the
			// screen only in that case.
	        isShowNeedNetUploadCalendarTip = true;
		}
        return isShowNeedNetUploadCalendarTip;
	}
    /**
     * Text saved on pause and when a schedule is loaded.
     */
    private String savedContent;
	private void submit() {
		// Blank or whitespace-only text only shows a toast; text longer than 1000 characters (for
		// example 1001) shows a dialog with the length appended, and neither case saves.
		if (contentEdit.getText().toString().trim().equals(""))
			Toast.makeText(getActivity(), getString(R.string.note_not_null) , Toast.LENGTH_SHORT).show();
		else if (contentEdit.getText().toString().length() > 1000) {
			new AlertDialogBuilder(getActivity()).setTitle(R.string.tip_title_dialog)
					.setMessage(getString(R.string.schedule_content_length_out_bound)
					+ contentEdit.getText().toString().length() + "个!").setPositiveButton(R.string.btn_label_reminder_ok, null).create().show();
		}else {
            int startID = 0;
            pendingUploads.clear();
            // Local images (sourceType 1) are queued for upload, and startID becomes one past the
            // largest sortIndex: indexes 0, 2 and 5 give 6, and an empty list gives 1.
            for(int i = 0;i<images.size();i++){
                if(((ScheduleImg) images.get(i)).sourceType==1)
                    pendingUploads.add(((ScheduleImg) images.get(i)).localPath);
                startID = Math.max(startID, ((ScheduleImg) images.get(i)).sortIndex);
            }
            startID ++ ;
            boolean isShowNeedNetUploadCalendarTip = saveSchedule();

            if(isShowNeedNetUploadCalendarTip){
                // collect images that were removed
                JSONArray jsonArray = new JSONArray();
                // An original image goes into the delete list when no current image with
                // sourceType 0 has the same url and fileName, i.e. it was taken out of the list.
                for(int i = 0;i < originalImages.size();i++){
                    if(isNewImage((ScheduleImg) originalImages.get(i)))
                        try {
                            jsonArray.put(jsonArray.length(), ((ScheduleImg) originalImages.get(i)).fileName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                }

                // The broadcast is sent only when there is something to upload or delete, but the
                // result is set and the activity closes whenever the save succeeded.
                if((pendingUploads.size()>0 || jsonArray.length() > 0)){
                    Intent intent = new Intent();
                    intent.putExtra("calendarID", "" + calendarId);
                    intent.putExtra("scheduleUUID", scheduleUuid);
                    intent.putStringArrayListExtra("list", pendingUploads);  
                    intent.putExtra("delete",jsonArray.toString());
                    intent.putExtra("start", startID);

                    intent.setAction("coco.action.schedule.upload_image");
                    getActivity().sendBroadcast(intent);
                }
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		}
	}

    /**
     * Returns false as soon as a current image with sourceType 0 matches both url and fileName,
     * and true when none does, including when images is empty.
     */
    private boolean isNewImage(ScheduleImg si) {
        for(int i = 0;i<images.size();i++){
            ScheduleImg img = (ScheduleImg) images.get(i);
            if(img.sourceType==0&&img.url.equals(si.url)&&img.fileName.equals(si.fileName))
                return false;
        }
        return true;
    }

    ArrayList originalImages;

	public void hideKeyboard() {
        hideKeyboard(contentEdit);
	}

	@Override
	public void onFinishEdit() {
		if(edited){
			if ((getActivity().getIntent().getExtras() != null) && (getActivity().getIntent().getExtras().containsKey("id"))) {
				submit();
			}else{
				if(contentEdit.getText().toString().trim().equals("")){
					getActivity().finish();
				}else
					submit();
			}
		}else
			getActivity().finish();
	}

	@Override
	public void confirmExit() {
		hideKeyboard();
		// The negative button carries the confirm label and CancelConfirmListener, while the
		// positive button carries the cancel label and CancelDismissListener.
		new AlertDialogBuilder(getActivity()).setTitle(R.string.tip_title_dialog)
					.setMessage(getActivity().getString(R.string.schedule_edit_cancel_tips))
					.setNegativeButton(getActivity().getString(R.string.btn_label_reminder_ok), new CancelConfirmListener(this))
					.setPositiveButton(R.string.btn_label_reminder_cancel, new CancelDismissListener(this)).create().show();
		
	}

	@Override
	public void handleBack() {
		hideKeyboard();
		// With changes, a dialog offers to discard them through DiscardChangesListener; otherwise
		// the activity closes straight away.
		if(edited)
			new AlertDialogBuilder(getActivity()).setMessage(R.string.a7f0804a5)
					.setPositiveButton(R.string.a7f0804a6, new DiscardChangesListener(this))
					.setNegativeButton(R.string.a7f0804a7, null).create().show();
		else
			getActivity().finish();
	}

	@Override
	public void saveEdits() {
		hideKeyboard();
		// Without changes nothing is saved and the screen stays open.
		if(edited)
			submit();
		
	}


	/**
	 * Formats the date row and the repeat summary from the picker's current values and the repeat
	 * object, then shows one icon when at least one alarm is set and another when none are.
	 */
	final void refreshDateViews() {
		
		dateView.setText(ScheduleTimeRowFormatter.formatTime(this.getActivity(),
				alarmPicker.isAllDay(),
				alarmPicker.getYear(),
				alarmPicker.getMonth(),
				alarmPicker.getDay(),
				alarmPicker.getHour(),
				alarmPicker.getMinute(),
				repeatObject));
		repeatView.setVisibility(View.VISIBLE);
		repeatView.setText(ScheduleTimeRowFormatter.formatSummary(this.getActivity(),
				true,
				alarmPicker.isAllDay(),
				alarmPicker.getYear(),
				alarmPicker.getMonth(),
				alarmPicker.getDay(),
				alarmPicker.getHour(),
				alarmPicker.getMinute(),
				repeatObject)
		);
		
		if(alarmPicker.getAlarms().size()>0)
			photoIcon.setBackgroundResource(R.drawable.icon_calendar_create_has_right);
		else
			photoIcon.setBackgroundResource(R.drawable.icon_calendar_create_no_right);
	}
	
	private void initCalendar(){
		CurrentCalendarStore currentCalendarStore = new CurrentCalendarStore(getActivity());
		CalendarDbHelper calendarDbHelper = new CalendarDbHelper(getActivity());
		// The stored current calendar is used only if it still exists in the database; otherwise
		// the default calendar is used and stored as the new current one.
		if (calendarDbHelper.getCalendar(currentCalendarStore.getCalendarId()) != null) {
			calendarId = currentCalendarStore.getCalendarId();
		} else {
			calendarId = calendarDbHelper.getDefaultCalendar().getId();
			currentCalendarStore.setCalendarId(calendarId);
		}
	}

	/**
	 * Local image paths gathered by submit; it is cleared at the start of each submit.
	 */
	private ArrayList<String> pendingUploads = new ArrayList<String>();
	HorizontalScrollView imageScrollView;
	ArrayList images;
	/**
	 * These helpers are built with a reference to this fragment when it is constructed, before any
	 * view exists, so they must not touch views until onStart has run.
	 */
	Handler handler = new ScheduleEditHandler(this);
	View.OnClickListener imageClickListener = new ImageClickListener(this);
	View.OnClickListener timeClickListener = new TimeClickListener(this);
	DateTimePicker.OnPickedListener pickerListener = new SchedulePickerListener(this);
	TimeChangeListener timeChangeListener = new ScheduleTimeChangeListener(this);
	View.OnClickListener locationClickListener = new LocationClickListener(this);
	View.OnClickListener addImageClickListener = new AddImageClickListener(this);
}
