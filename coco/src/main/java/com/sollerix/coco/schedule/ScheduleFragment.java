/*
 * Edits one calendar schedule: onCreate builds a new Schedule or loads one from the store or from
 * JSON, onCreateView binds it to the rows, and onActivityResult folds each sub-screen's result
 * back into it before redrawing. Saving depends on the calendar. In the local primary calendar
 * (localCalendarId), confirmAndSave writes to the local store and reschedules alarms. For any
 * other calendar, saveEdits goes through saveWithCallback and submitSchedule to saveChanges, which
 * uploads local pictures first, then submitToServer, and participants may be invited. The shared
 * fields schedule, alarms, pics, participants and the edited and modified flags carry state
 * between these steps. uuid, scheduleId, originalCalendarId and ownerId keep the loaded identity
 * so it can be restored when the user switches calendars back.
 */
package com.sollerix.coco.schedule;

import com.sollerix.coco.R;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.mvp.personal.contactaddschedule.UploadImagesTask;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.mvp.selectparticipator.SelectParticipatorActivity;
import com.sollerix.coco.mvp.selectparticipator.SelectParticipatorReceive;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.preferences.SelectParticipatePrefs;
import com.sollerix.coco.preferences.TimezonePrefs;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.utils.http.RequestParam;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import birthday.alarm.BirthdayAlarmManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most rows are redrawn by a refreshX method that looks up views under contentLayout or mView, so
 * initViews must have run before any refresh.
 */
public class ScheduleFragment extends AllEditFragmentBase {
	
	LinearLayout contentLayout;
	public EditText titleEdit;

	/**
	 * Set in onCreate to 64 dp times the screen density, and thumbHeight copies it, so thumbnails
	 * and the add button are square; at density 2 both are 128 px.
	 */
	public int thumbWidth;
	public int thumbHeight;
	/**
	 * Pictures shown in the grid. An entry with visible 0 came from the server and holds its full
	 * address in title; an entry with visible 1 is a local file whose path is in imageUrl and must
	 * be uploaded on a remote save. It stays null until loaded, restored or returned by the
	 * picture screen.
	 */
	public ArrayList<ScheduleImage> pics;
	DateTimePicker startPicker;
	DateTimePicker endPicker;
	RelativeLayout calendarRow;
	TextView startTimeText;
	RelativeLayout endRow;
	TextView endTimeText;
	RelativeLayout participantRow;
	public View mView;
	
	LayoutInflater inflater;
	/**
	 * Only written to and read back from the saved instance state.
	 */
	int mState;
	LoginReceiver loginReceiver;
	/**
	 * Guards onDestroyCleanup so it unregisters loginReceiver only after a registration has
	 * happened; early returns in onCreate leave it false.
	 */
	boolean receiverRegistered;
	public ScheduleUtils repeatHelper;
	
	/**
	 * Primary calendar id from the store. A schedule in this calendar is saved locally by
	 * confirmAndSave, and any other id goes to the server; refreshAfterLogin moves it to the new
	 * primary id.
	 */
	protected long localCalendarId;
	GuidePrefs guide;
	
	/**
	 * The schedule under edit. It is replaced by createNewSchedule, loadSchedule, loadScheduleById
	 * or the restored instance state, and every refresh method reads it.
	 */
	public Schedule schedule;
	int screenWidth;
	public CalendarScheduleStore scheduleDao;
	AlarmReminderHelper alarmFormatter;
	AlarmPrefs reminderDefaults;
	/**
	 * Shared by refreshStartTimeText and refreshEndTimeText. updateDateFormat resets its pattern
	 * before each use, so the pattern given here is overwritten before anything is formatted.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("M月d日 HH:mm",Locale.getDefault());
	/**
	 * End instant of the schedule. initViews sets it and refreshEndTimeText moves it to start plus
	 * duration; updateDuration reads it back to compute the duration.
	 */
	Calendar endCalendar;
	/**
	 * Starts as a random UUID in onCreate, which createNewSchedule gives to a new schedule.
	 * Loading replaces it with the stored schedule's uuid, which calendar switches and navigation
	 * restore.
	 */
	String uuid = "";
	/**
	 * True while no end time is set; updateDuration then stores 0, and refreshEndTimeText shows
	 * the unset text.
	 */
	boolean noDuration = true;
	ImageView addPicButton;

	/**
	 * Cursor of the loop in refreshPicGrid; each thumbnail's tag is its value at that step.
	 */
	int picIndex = 0;
	/**
	 * Set when the repeat settings change. With a done, deleted or check-completed schedule it
	 * makes the save paths ask for confirmation first.
	 */
	public boolean modified = false;
	/**
	 * True for every schedule made by createNewSchedule; passed to the preview screens and, for
	 * local updates, turned into RESULT_OK.
	 */
	public boolean startTimeChanged = false;
	ImageLoader imageLoader;
	String calendarName;
	boolean loaded;
	boolean fromGroupTab;
	/**
	 * Set when the current user is among the participants not yet selected; openPreviewAfterSave
	 * then starts a sync instead of opening the preview directly.
	 */
	boolean selfInvited = false;
	
	public String category = "";
	/**
	 * Owner id captured at load, or the current user for a new schedule; restored when the user
	 * returns to the original calendar.
	 */
	private long ownerId;
	/**
	 * Id captured at load; 0 for a schedule that does not yet exist.
	 */
	long scheduleId;
	/**
	 * Calendar the schedule was loaded from; -1 when nothing was loaded, as for a new schedule.
	 */
	long originalCalendarId = -1L;
	
	/**
	 * Reminder values, each passed to AlarmScheduler.getAlarmDate to get a reminder time; the
	 * remote save joins them with commas.
	 */
	public ArrayList<Integer> alarms = new ArrayList<>();
	/**
	 * Read from the second_editor intent extra; on a remote save it selects the shared-schedule
	 * confirmation dialogs.
	 */
	boolean secondEditor;
	/**
	 * When set, saving or leaving sets RESULT_OK and finishes instead of forwarding the caller's
	 * result to the next screen.
	 */
	boolean fromFollow;
	/**
	 * Participants passed in the intent. When it is non-null, a local update first shows the group
	 * confirmation, and switching back to the original calendar restores it.
	 */
	ArrayList<ScheduleUser> contactList;
	/**
	 * Current participant list. addParticipants sends only users that are checked and not
	 * selected, and refreshParticipants counts checked users to set hasParticipants.
	 */
	public ArrayList<ScheduleUser> participants = new ArrayList<>();
	/**
	 * Server picture keys gathered by saveChanges or after an upload; submitToServer copies them
	 * into the schedule's extend pictures.
	 */
	List<String> picUrls = new ArrayList<>();
	List<String> unusedList = new ArrayList<>();
	/**
	 * Set by refreshParticipants when at least one participant is checked; submitSchedule uses it
	 * with edited to pick the save path.
	 */
	boolean hasParticipants = false;
	
	/**
	 * Permissions not yet granted. onRequestPermissionsResult removes each granted one and only
	 * continues when the list is empty.
	 */
	final List<String> pendingPermissions = new ArrayList<>();
	/**
	 * Maps a permission to the text listed in the permission dialog; permissions without an entry
	 * are left out of that list.
	 */
	private Map<String, String> permissionLabels = new HashMap<>();
	boolean guideShown = false;
	/**
	 * One listener is shared by every thumbnail; refreshPicGrid tags each image view with its
	 * index so the listener can tell them apart.
	 */
	View.OnClickListener picClickListener = new ImageClickListener(this);
	/**
	 * Copy of pics taken at load, before sorting; saveDraftLocal passes it to
	 * ScheduleHelper.saveSchedulePics together with the current pics.
	 */
	public ArrayList<ScheduleImage> originalPics = new ArrayList<>();

	/**
	 * Set by saveWithCallback; it is non-null only when a schedule moves from the local calendar
	 * to a remote one.
	 */
	SaveCallback saveCallback;
	/**
	 * Rebuilt by checkInviteThenSave and submitToServer before use; InviteTask reads it on its
	 * background thread.
	 */
	ArrayList<ScheduleUser> inviteUsers;
	
	{
		// Only the coarse location permission has a label, so the dialog lists nothing for any
		// other pending permission.
		permissionLabels.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
	}
	
	/**
	 * Pictures are saved locally before the activity finishes. finish() only schedules the close,
	 * so getActivity() is still usable for the broadcast that follows.
	 */
	final void finishAndNotify(){
		saveDraftLocal();
		getActivity().finish();
		getActivity().overridePendingTransition(0, 0);
		broadcastScheduleCreated();
	}
		
	/**
	 * Registered in onCreate. After a login it reruns refreshAfterLogin, so ids that pointed at
	 * the old primary calendar follow the new one.
	 */
	private class LoginReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if("coco.action.after.login".equals(intent.getAction())){
				refreshAfterLogin();
			}
		}
	}

	public ScheduleFragment() {}

	/**
	 * Local save path. A blank title only shows a toast, and a title over 1000 characters (1001,
	 * for example) only shows a dialog; in both cases nothing is written and super.saveEdits is
	 * not called.
	 */
	final void confirmAndSave() {
		hideKeyboard(titleEdit);
		if (titleEdit.getText().toString().trim().equals("")) {
			Toast.makeText(getActivity(), getString(R.string.content_not_none), Toast.LENGTH_SHORT).show();
			return;
		}
		if (titleEdit.getText().toString().length() > 1000) {
			CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
			dialog.setTitle(R.string.wenzi_alert);
			dialog.setMessage(getActivity().getString(R.string.richengneirongbunengchaoguo));
			dialog.setPositiveButton(R.string.i_know, null);
			dialog.create().show();

			return;
		}
		schedule.setTitle(titleEdit.getText().toString());
		// Picture names are rebuilt from pics only when the account has a user id; otherwise the
		// schedule's extend pictures stay as loaded.
		if(Account.hasUserId(getActivity())){
			schedule.getExtend().getPics().clear();
			if (pics!=null&& pics.size()>0&&schedule!=null) {
				for (int i=0; i<pics.size(); i++) {
					if (pics!=null&&pics.get(i)!=null) {
						// Visible 0 is a picture already on the server and keeps its URL name. Any
						// other value is a local file named by its path.
						if (pics.get(i).visible == 0) {
							schedule.getExtend().getPics().add(extractFileName(pics.get(i).title));
						}else {
							schedule.getExtend().getPics().add(extractFileName(pics.get(i).imageUrl));
						}
					}
				}
			}
		}
		// A schedule in the birthday category makes the birthday alarms refresh before the save.
		if(!r.a(category)&&category.equals("生日")){
			BirthdayAlarmManager.getInstance(getActivity()).refreshAllAlarms();
		}
		// Normalizing here means an all-day schedule is stored at 09:00 and every save records the
		// device's current time zone.
		normalizeStartTime();

		// A nonzero id means the schedule already exists in the store, so it is updated rather
		// than inserted.
		if (!isNewSchedule()) {	//修改日程
			// This branch only shows the dialog and leaves the update to
			// ScheduleEditConfirmListener. Because there is no return, super.saveEdits at the end
			// still runs right after the dialog appears.
			if (modified && (schedule.isDoneBoo()||schedule.isDeleteBoo()||schedule.isCheckCompleted())) {
				CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
				dialog.setTitle("确定保存对日程的修改吗？");
				dialog.setMessage("保存后，之前已标记完成的日程将变更为未标记。");
				dialog.setPositiveButton(getActivity().getString(R.string.alert_dialog_ok), new ScheduleEditConfirmListener(this));
				dialog.setNegativeButton(R.string.alert_dialog_cancel, new ScheduleFragmentCancelListener(this));
				dialog.create().show();
			} else {
				//group schedules, confirm
				if (contactList!=null) {
					CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
					dialog.setTitle("确定修改此日程");
					dialog.setMessage("修改后，此日程相关的日程将会被一起修改");
					dialog.setPositiveButton(R.string.dialog_ok, new ScheduleRepeatSaveListener(this));
					dialog.setNegativeButton("取消", null);
					dialog.create().show();
					return;
				}
				// Alarms are replaced as a whole: all stored alarms for this id are deleted, then
				// one is added for each current value, so removed reminders do not stay behind.
				repeatHelper.deleteAlarmsForSchedule(getActivity(), schedule.getId());
				repeatHelper.addAlarms(getActivity(), alarms, schedule);
				addParticipants();
				scheduleDao.updateSchedule(schedule);

				// A result code of 0 is RESULT_CANCELED, so the caller sees success only when the
				// start time changed.
				getActivity().setResult(startTimeChanged ? Activity.RESULT_OK : 0);
				finishAndNotify();
			}
		} else {//添加日程
			MobclickAgent.onEvent(getActivity(), "600_ScheduleFragment", "创建日程");
			addParticipants();
			schedule.setSyncState("n");
			// The insert returns the new row id. The statistics event and success toast are
			// limited to a nonzero id, while setting the id, adding alarms and opening the preview
			// happen either way.
			long _id = scheduleDao.insertSchedule(schedule);
			if(_id != 0)
			{
				// An owner of 0 logs one event. For an owned schedule the event depends on the
				// calendar type, and a calendar that matches none of the three kinds logs nothing.
				if(schedule.getOwnerId() == 0)
				{
					EventLogger.logEvent(getActivity(), 23001, "");
				}
				else
				{

					CalendarData cData = scheduleDao.getCalendar(schedule.getCalendarId());
					if(cData.isShareCalendar()){
						EventLogger.logEvent(getActivity(), 23011,
								cData.getCalendarId()+"");
					} else if(cData.isNativeEventCalendar()){
						EventLogger.logEvent(getActivity(), 23012,
								cData.getCalendarId()+"");
					} else if(cData.isShareEventCalendar()){
						EventLogger.logEvent(getActivity(), 23013,
								cData.getCalendarId()+"");
					}
				}
				Toast.makeText(getActivity(), R.string.schedule_create_success, Toast.LENGTH_SHORT).show();
				MobclickAgent.onEvent(getActivity(), "600_ScheduleFragment", "创建日程成功");
			}
			schedule.setId(_id);
			repeatHelper.addAlarms(getActivity(), alarms, schedule);

			// With fromFollow the caller gets RESULT_OK directly; otherwise
			// FLAG_ACTIVITY_FORWARD_RESULT hands the caller's pending result to the preview
			// screen.
			Intent intent = new Intent(getActivity(), SchedulePreviewActivity.class);
			if (fromFollow) {
				getActivity().setResult(Activity.RESULT_OK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			}
			intent.putExtra("id", schedule.getId());
			intent.putExtra("starttime_changed", startTimeChanged);
			intent.putExtra("rate", true);
			getActivity().startActivity(intent);
			finishAndNotify();
		}
		// Reached after a direct update, after an insert, and after the completed-schedule dialog
		// is shown.
		super.saveEdits();
	}
	
	/**
	 * The click listener is set again on every refresh. calendarName may still be null here if
	 * nothing has set it.
	 */
	private void refreshCalendarName() {
		RelativeLayout row = (RelativeLayout) mView.findViewById(2131232614);
		row.setOnClickListener(new CalendarClickListener(this));
		TextView nameText = (TextView) row.findViewById(2131231101);
		nameText.setText(calendarName);
	}
	
	/**
	 * An empty description shows the grey placeholder and hides the text view; otherwise the dark
	 * label and the description are shown.
	 */
	private void refreshDescription() {
		View descriptionRow = contentLayout.findViewById(2131231265);
		descriptionRow.setOnClickListener(new ScheduleDescriptionClickListener(this));
		TextView hintText = (TextView) contentLayout.findViewById(2131231266);
		TextView descriptionText = (TextView) descriptionRow.findViewById(2131231263);
		
		if (r.a(schedule.getDescription())) {
			hintText.setText("添加备注");
			hintText.setTextColor(Color.parseColor("#888e92"));
			descriptionText.setVisibility(View.GONE);
		} else {
			hintText.setTextColor(Color.parseColor("#1b1d1f"));
			hintText.setText("备注");
			descriptionText.setVisibility(View.VISIBLE);
			descriptionText.setText(schedule.getDescription());
		}
	}

	/**
	 * With at least one picture the add button is hidden and the grid container is shown; with
	 * none, the add button is shown and gets its listener.
	 */
	private void refreshPicturesVisibility() {
		View addButton = contentLayout.findViewById(2131230801);
		if (pics!=null&&pics.size()!=0) {
			addButton.setVisibility(View.GONE);  
			contentLayout.findViewById(2131231601).setVisibility(View.VISIBLE);
		}else {
			addButton.setVisibility(View.VISIBLE);
			addButton.setOnClickListener(new AddPhotoClickListener(this));
			contentLayout.findViewById(2131231601).setVisibility(View.GONE);
		}
	}

	/**
	 * Repeat type 0 means not repeating. For any other type the full description goes into the
	 * hint view and the right-hand text is cleared.
	 */
	private void refreshRepeat() {
		View repeatRow = contentLayout.findViewById(2131232584);
		repeatRow.setOnClickListener(new ScheduleRepeatClickListener(this));
		TextView hintText = (TextView) contentLayout.findViewById(2131232589);
		TextView repeatText = (TextView) repeatRow.findViewById(2131232568);

		if (schedule.getRepeatType() == 0) {
			hintText.setText("重复设置");
			hintText.setTextColor(Color.parseColor("#888e92"));
			repeatText.setText("不重复");
		} else {
			repeatText.setText("");
			hintText.setTextColor(Color.parseColor("#1b1d1f"));
			hintText.setText(ScheduleUtils.getRepeatDescription(getActivity(), schedule,schedule.isAllDayEvent()));
		}
	}
	
	/**
	 * An empty URL shows the grey prompt; otherwise the URL itself is shown in dark text.
	 */
	private void refreshUrl() {
		contentLayout.findViewById(2131233203).setOnClickListener(new ScheduleUrlClickListener(this));
		TextView urlText = (TextView) contentLayout.findViewById(2131233204);

		if (r.a(schedule.getUrl())) {
			urlText.setText("点击添加链接");
			urlText.setTextColor(Color.parseColor("#888e92"));
		} else {
			urlText.setText(schedule.getUrl());
			urlText.setTextColor(Color.parseColor("#1b1d1f"));
		}
	}


	/**
	 * The layout is inflated without a parent, and initViews must run before the refreshes because
	 * they look up contentLayout. The restored branch notifies the edit state first so the host
	 * shows the right mode; the time zone check runs only for schedules that do not exist yet (id
	 * 0).
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(2131427797, null);
		initViews();
		if (savedInstanceState != null) {
			
			// notify parent of edit state before refreshing
			notifyEditState();
			refreshAllViews();
			refreshPicGrid();
		} else {
			refreshAllViews();
			refreshPicGrid();
		}
		if (schedule != null && schedule.getId() == 0) {
			
			CalendarData data = scheduleDao.getCalendar(schedule.getCalendarId());
			if (data != null && data.needsTimezoneCheck()) {
				showTimezoneChangeDialog();
			}
		}
		return mView;
	}

	/**
	 * Builds one server picture (visible 0) per key in the extend data, prefixing the key with the
	 * image host path and numbering sortOrder in key order; keys a and b, for example, get 0 and
	 * 1. originalPics is copied before the sort, so it keeps the key order.
	 */
	private void loadPicturesFromSchedule() {
		if (pics != null) {
			pics.clear();
		} else {
			pics = new ArrayList<>();
		}
		
		if (schedule != null) {
			int i=0;
			for (String netUrl : schedule.getExtend().getPics()) {
				ScheduleImage image = new ScheduleImage();
				image.visible = 0 ;
				image.title  = "http://imgs.server.example/schedule_pics/default/"+netUrl;
				image.sortOrder = i;
				pics.add(image);
				i++;
			}
			originalPics = new ArrayList<>(pics);
			if (pics!=null&&pics.size()>0) {
				Collections.sort(pics);
			}
		}
	}
	
	/**
	 * After a login the primary calendar id may change, so everything that pointed at the old
	 * local id is moved to the new one. localCalendarId is overwritten last because both
	 * comparisons above need the old value; owners still at 0 get the logged-in user.
	 */
	private void refreshAfterLogin() {	
		long newCalendarId = scheduleDao.getPrimaryCalendarId();
		long userKey = new AccountManager(getActivity()).getAccount().getUserId();
		
		if (originalCalendarId == localCalendarId) {
			originalCalendarId = newCalendarId;
		}
		
		if (schedule.getCalendarId() == localCalendarId) {
			schedule.setCalendarId(newCalendarId);
			calendarName = scheduleDao.getCalendar(newCalendarId).getTitle();
			refreshCalendarName();
		}
		
		if (ownerId == 0) {
			ownerId = userKey;
		}
		if (schedule.getOwnerId() == 0) {
			schedule.setOwnerId(userKey);
		}
		localCalendarId = newCalendarId;
	}

	
	/**
	 * Joins the ids of participants that are checked but not selected; for example 12 and 34 give
	 * "12,34," and the last comma is removed to leave "12,34". Without a network only a toast is
	 * shown and nothing is submitted; callers go on saving either way.
	 */
	final void addParticipants(){
		StringBuilder stringBuilder = new StringBuilder();
		for (ScheduleUser contact : participants) {
			if(contact.isCheck() && !contact.isSelected())
				stringBuilder.append(contact.getUserId()).append(",");
		}

		int start = stringBuilder.lastIndexOf(",");
		if(start != -1)
			stringBuilder.deleteCharAt(start);
		if(!TextUtils.isEmpty(stringBuilder.toString()))
		{
			if(!NetworkHelper.isConnected(getActivity())){
				Toast.makeText(getContext(), "网络异常，参与者添加失败", Toast.LENGTH_SHORT).show();
				return ;
			}
			SelectParticipatorReceive.submit(new SelectParticipatorReceive.Request(String.valueOf(schedule.getCalendarId()),
					schedule.getUuid(),stringBuilder.toString()));
		}
	}

	private void broadcastScheduleCreated() {
		Intent intent = new Intent("coco.action.schedule.create");
		getActivity().sendBroadcast(intent);
	}
		
	/**
	 * Redraws the participant row. Any checked participant puts the host into edit mode 3; none
	 * checked gives mode 2 unless the schedule is already edited.
	 */
	protected void refreshParticipants() {
		float dpi = getActivity().getResources().getDisplayMetrics().density;
		participantRow = (RelativeLayout) contentLayout.findViewById(2131232557);
		participantRow.setVisibility(View.VISIBLE);
		RelativeLayout hintRowLayout = (RelativeLayout) contentLayout.findViewById(2131232707);
		
		participantRow.setOnClickListener(new ParticipatorClickListener(this));
		LinearLayout picLayout = (LinearLayout) contentLayout.findViewById(2131232558);
		picLayout.removeAllViews();
		TextView hintText = (TextView)contentLayout.findViewById(2131233019);
		hintText.setText("未选择");
		hintText.setTextColor(Color.parseColor("#888E92"));
		
		if(participants!=null) {
			int checkedCount = 0;
			for(int i=0 ;i<participants.size();i++){
				if(participants.get(i).isCheck())
					checkedCount+=1;
			}
			if(checkedCount > 0){
				hasParticipants = true;
				if (getActivity() instanceof AllEditFragmentBase.EditCallback) {
					((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0, 3, null);
				}
			}else{
				hasParticipants = false;
				if (!edited&&getActivity() instanceof AllEditFragmentBase.EditCallback) {
					((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0, 2, null);
				}
			}
			
			// Avatars are 30 dp squares drawn round; an empty or failed image URI shows a fixed
			// drawable, and images are cached in memory and on disk.
			DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
			options.showImageForEmptyUri(2131165487);
			options.showImageOnFail(2131165487);
			options.resetViewBeforeLoading(false);
			options.cacheInMemory(true);
			options.cacheOnDisk(true);
			options.bitmapConfig(Bitmap.Config.RGB_565);
			int headSize = (int)(30*dpi);
			options.displayer(new RoundedBitmapDisplayer(headSize,0));
			DisplayImageOptions headOptions = options.build();
			// The count uses every participant, checked or not, and at most three avatars are
			// drawn; with five participants, three avatars appear and the hint reads 等5人.
			int usercount = participants.size();
			int maxCount = 3;
			for(int i=0;i<usercount && i<maxCount;i++){
				ImageView headImage = new ImageView(getActivity());
				LinearLayout.LayoutParams headImageLayoutParams = new LinearLayout.LayoutParams(headSize,headSize);
				headImageLayoutParams.leftMargin = (int)(10*dpi);
				headImage.setLayoutParams(headImageLayoutParams);
			    headImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				headImage.setBackgroundColor(0);
				picLayout.addView(headImage);
				if(!r.a(participants.get(i).getHead())){
					imageLoader.displayImage(participants.get(i).getHead(), headImage, headOptions);
				}else{
					headImage.setImageResource(2131165541);	
				}
			}
			if(usercount > 3){
				picLayout.setVisibility(View.VISIBLE);
				hintText.setText("等"+ usercount +"人");
				hintText.setTextColor(Color.parseColor("#1B1D1F"));
			}else if(usercount > 0)
			{
				picLayout.setVisibility(View.VISIBLE);
				hintText.setText("");
			}
			else
			{
				picLayout.setVisibility(View.GONE);
				hintText.setText("未选择");
				hintText.setTextColor(Color.parseColor("#888E92"));
			}
		}
	}
	/**
	 * Redraws every row from the current schedule and fields; each step rebinds its listeners, so
	 * it can be called as often as needed.
	 */
	public void refreshAllViews() {
		refreshDescription();
		refreshPicturesVisibility();
		refreshStartEndViews();
		refreshReminders();
		refreshRepeat();
		refreshCalendarName();
		refreshUrl();
		refreshLocation();
		refreshCategory();
		refreshParticipants();
	}

	/**
	 * updateDateFormat has to run before the two text refreshes because both format with the
	 * shared timeFormat it configures.
	 */
	public void refreshStartEndViews() {
		ImageView allDayIcon = (ImageView) contentLayout.findViewById(2131230963);
		if (schedule.isAllDayEvent()) {
			allDayIcon.setImageResource(2131165644);
		} else {
			allDayIcon.setImageResource(2131165643);
		}
		allDayIcon.setOnClickListener(new ScheduleAllDayToggleListener(this));
		updateDateFormat();
		refreshStartTimeText();
		refreshEndTimeText();
	}

	/**
	 * Milliseconds are always dropped. An all-day schedule is moved to 09:00:00 on the same date,
	 * so a start of 14:37:12 becomes 09:00:00, and a timed schedule keeps its hour, minute and
	 * second.
	 */
	public void normalizeStartTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(schedule.getStartTime());
		calendar.set(Calendar.MILLISECOND, 0);
		if (schedule.isAllDayEvent()) {
			calendar.set(Calendar.HOUR_OF_DAY, 9);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
		}
		schedule.setStartTime(calendar.getTime());
		schedule.setTimezone(TimeZone.getDefault().getID());
	}

	/**
	 * The reminder list is hidden first and shown again only for more than one reminder. None
	 * shows the not-reminded text, several show a count, and exactly one shows its reminder time.
	 */
	public void refreshReminders() {
		View reminderRow = contentLayout.findViewById(2131230918);
		reminderRow.setOnClickListener(new ScheduleAlarmOpenListener(this));

		View reminderList = contentLayout.findViewById(2131230914);
		reminderList.setVisibility(View.GONE);
		LinearLayout remindLayout = (LinearLayout) contentLayout.findViewById(2131230913);
		remindLayout.setVisibility(View.GONE);

		TextView hintText = (TextView) contentLayout.findViewById(2131230921);
		TextView remindText = (TextView) reminderRow.findViewById(2131230915);
		if (alarms.size() == 0) {
			hintText.setText("添加提醒");
			remindText.setText("不提醒");
		} else if (alarms.size() > 1) {
			hintText.setText("提醒次数");
			remindText.setText(alarms.size() + "次");
			showReminderList();
		} else {
			// The loop runs once, since only the single-reminder case reaches it. A reminder in
			// the current year drops the year from the pattern, so it reads as 03-05 08:00 instead
			// of 2030-03-05 08:00.
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Calendar today = Calendar.getInstance();
			Calendar calendar = (Calendar) today.clone();
			for (int i = 0; i < alarms.size(); i++) {
				int alarmMin = alarms.get(i);
				hintText.setText("提醒");
				Date alarmDate = AlarmScheduler.getAlarmDate(getActivity(), schedule, alarmMin);
				calendar.setTime(alarmDate);
				if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
					timeFormat.applyPattern("MM-dd HH:mm");
				} else {
					timeFormat.applyPattern("yyyy-MM-dd HH:mm");
				}
				remindText.setText(timeFormat.format(alarmDate));
			}
		}
	}

	/**
	 * Rebuilds the list rows from scratch. The shared alarms list goes to sortMinutes before the
	 * loop, so whatever order that leaves is both the order shown and the order kept.
	 */
	public void showReminderList() {
		SimpleDateFormat timeFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View reminderList = contentLayout
				.findViewById(2131230914);
		reminderList.setVisibility(View.VISIBLE);

		LinearLayout layout = (LinearLayout) contentLayout 
				.findViewById(2131230913);
		layout.setVisibility(View.VISIBLE);
		layout.removeAllViews();
		AlarmReminderHelper formatter = new AlarmReminderHelper();
		formatter.sortMinutes(alarms);
		Calendar today = Calendar.getInstance();
		Calendar calendar = (Calendar) today.clone();
		// Each row shows the reminder's label from getReminderLabel and its time, and the year is
		// left out when it matches the current year.
		for (int i = 0; i < alarms.size(); i++) {
			int alarmMin = alarms.get(i);
			String reminderText = formatter.getReminderLabel(alarmMin);
			View remindItem = inflater.inflate(2131427786, null);
			TextView remindText = (TextView) remindItem
					.findViewById(2131232125);
			remindText.setText(reminderText + ":");
			remindText = (TextView) remindItem
					.findViewById(2131232612);
			Date alarmDate = AlarmScheduler.getAlarmDate(getActivity(), schedule, alarmMin);

			calendar.setTime(alarmDate);
			if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
				timeFormat.applyPattern("MM-dd HH:mm");
			} else {
				timeFormat.applyPattern("yyyy-MM-dd HH:mm");
			}
			remindText.setText(timeFormat.format(alarmDate));
			layout.addView(remindItem);
		}
	}

	/**
	 * The category row appears only for the local calendar. Any other calendar hides it and
	 * returns before the category field is read, so the field keeps its earlier value.
	 */
	public void refreshCategory() {
		RelativeLayout categoryRow = (RelativeLayout) mView.findViewById(2131231116);
		View divider = mView.findViewById(2131233214);
		
		if (schedule.getCalendarId() != localCalendarId) {
			categoryRow.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			return;
		} else {
			categoryRow.setVisibility(View.VISIBLE);
			divider.setVisibility(View.VISIBLE);
		}
		
		TextView hintText = (TextView) categoryRow.findViewById(2131231112);
		TextView categoryText = (TextView) categoryRow
				.findViewById(2131231117);

		// Copied into the category field so getCategoryText and the birthday check in
		// confirmAndSave see the schedule's current category.
		category = schedule.getCategory();
		if (r.a(category)) {
			categoryText.setText("未分类");
			hintText.setText("类别");
			hintText.setTextColor(Color.parseColor("#888e92"));
		} else {
			hintText.setTextColor(Color.parseColor("#1b1d1f"));
			hintText.setText(category);
			categoryText.setText("");
		}
		categoryRow.setOnClickListener(new CategoryClickListener(this));
	}

	
	/**
	 * Stores the duration in whole seconds from start to endCalendar, or 0 when no end is set. An
	 * all-day duration is rounded down to whole days and a negative one becomes 0; an end 36 hours
	 * after the start gives 129600 s, which is one day, so 86400 is stored.
	 */
	public void updateDuration() {
		int duration = 0;
		if (!noDuration) {
			duration = (int) ((endCalendar.getTimeInMillis() - schedule
					.getStartTime().getTime()) / 1000);
		}
		if (!schedule.isAllDayEvent()) {
			schedule.setDuration(duration);
		} else if (schedule.isAllDayEvent()) {
			if(duration <= 0)
			{
				duration = 0;
			}
			int alldayduration = duration/86400;
			int res = alldayduration * 86400;
			schedule.setDuration(res);
		}
	}
	/**
	 * When the location contains '@', only the text before the last '@' is shown, so A@B@C
	 * displays as A@B; the stored value is unchanged.
	 */
	public void refreshLocation() {
		contentLayout.findViewById(2131232217).setOnClickListener(new LocationClickListener(this));
		TextView locationText = (TextView) contentLayout.findViewById(2131232219);

		if (r.a(schedule.getLocation())) {
			locationText.setText("点击添加地点");
			locationText.setTextColor(Color.parseColor("#888e92"));
		} else {
			locationText.setTextColor(Color.parseColor("#1b1d1f"));
			if (schedule.getLocation().contains("@")) {
				locationText.setText(schedule.getLocation().substring(0, 
						schedule.getLocation().lastIndexOf("@")));
			}else {
				locationText.setText(schedule.getLocation());
			}
		}
	}

	/**
	 * A zero duration also forces noDuration to true, so later calls to updateDuration store 0
	 * until a new end is chosen.
	 */
	public void refreshEndTimeText() {
		String hint;
		if (schedule.isAllDayEvent()) {
			hint = "结束日期";
		} else {
			hint = "结束时间";
		}
		SpannableStringBuilder timeText = new SpannableStringBuilder(hint);
		if (schedule.getDuration() == 0 || noDuration) {
			noDuration = true;
			timeText.append("\n").append("尚未设置");
			timeText.setSpan(new ForegroundColorSpan(
					Color.parseColor("#888e92")), 0, timeText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {
			// The duration is multiplied by 1000L so the sum is computed in long; an int product
			// would overflow once the duration passes about 24.8 days.
			endCalendar.setTimeInMillis(schedule.getStartTime().getTime()
					+ schedule.getDuration() * 1000L);
			Date date = new Date(schedule.getStartTime().getTime()
						+ schedule.getDuration() * 1000L);
			Calendar cal1 = Calendar.getInstance();
			Calendar cal2 = (Calendar) cal1.clone();
			cal2.setTime(date);
			if (schedule.isAllDayEvent()) {
				// The label is drawn at 14 sp and in grey, and the time after the newline in dark
				// text; its span starts at hint.length()+1 to skip the newline character.
				timeText.setSpan(new AbsoluteSizeSpan(14, true), 0, hint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				String endTime = timeFormat.format(date);
				timeText.append("\n").append(endTime);
				timeText.setSpan(
						new ForegroundColorSpan(Color.parseColor("#888e92")), 0, hint.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				timeText.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1d1f")), hint.length()+1, hint.length()+1+endTime.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else {
				timeText.setSpan(
						new AbsoluteSizeSpan(14, true), 0, hint.length(),
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					String endTime = timeFormat.format(date);
					timeText.append("\n").append(endTime);
					timeText.setSpan(
							new ForegroundColorSpan(Color.parseColor("#888e92")), 0, hint.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					timeText.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1d1f")), hint.length()+1, hint.length()+1+endTime.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		endTimeText.setText(timeText);
	}

	/**
	 * Chooses the pattern that both time texts use. A date in the current year drops the year, and
	 * an all-day schedule drops the time. When an end is set its year decides, and if the start
	 * and end years differ the full pattern with time is used even for all-day schedules, as for a
	 * start this year and an end next year.
	 */
	public void updateDateFormat() {
		Calendar today = Calendar.getInstance();
		Calendar calendar = (Calendar) today.clone();
		calendar.setTime(schedule.getStartTime());
		if (schedule.isAllDayEvent()) {
			if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
				timeFormat.applyPattern("MM-dd");
			} else {
				timeFormat.applyPattern("yyyy-MM-dd");
			}
		} else {
			if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
				timeFormat.applyPattern("MM-dd HH:mm");
			} else {
				timeFormat.applyPattern("yyyy-MM-dd HH:mm");
			}
		}
		if (schedule.getDuration() != 0 && !noDuration) {
			Date date = new Date(schedule.getStartTime().getTime()
					+ schedule.getDuration() * 1000L);
			Calendar cal2 = (Calendar) today.clone();
			cal2.setTime(date);
			if (schedule.isAllDayEvent()) {
				if (cal2.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
					timeFormat.applyPattern("MM-dd");
				} else {
					timeFormat.applyPattern("yyyy-MM-dd");
				}
			} else {
				if (cal2.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
					timeFormat.applyPattern("MM-dd HH:mm");
				} else {
					timeFormat.applyPattern("yyyy-MM-dd HH:mm");
				}
			}
			if (calendar.get(Calendar.YEAR) != cal2.get(Calendar.YEAR)) {
				timeFormat.applyPattern("yyyy-MM-dd HH:mm");
			}
		}
	}

	/**
	 * Draws the start label and time in the same two-colour layout as the end text, using the
	 * pattern updateDateFormat chose.
	 */
	public void refreshStartTimeText() {
		String hint;
		if (schedule.isAllDayEvent()) {
			hint = "开始日期";
		} else {
			hint = "开始时间";
		}
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = (Calendar) cal1.clone();
		cal2.setTime(schedule.getStartTime());
		SpannableStringBuilder timeText = new SpannableStringBuilder(hint);
		if (schedule.isAllDayEvent()) {
			timeText.setSpan(
					new AbsoluteSizeSpan(14, true), 0, hint.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			String startTime = timeFormat.format(schedule.getStartTime());
			timeText.append("\n").append(startTime);
			timeText.setSpan(
					new ForegroundColorSpan(Color.parseColor("#888e92")), 0, hint.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			timeText.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1d1f")), hint.length()+1, hint.length()+1+startTime.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else {
			timeText.setSpan(
					new AbsoluteSizeSpan(14, true), 0, hint.length(),
					Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				String startTime = timeFormat.format(schedule.getStartTime());
				timeText.append("\n").append(startTime);
				timeText.setSpan(
						new ForegroundColorSpan(Color.parseColor("#888e92")), 0, hint.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				timeText.setSpan(new ForegroundColorSpan(Color.parseColor("#1b1d1f")), hint.length()+1, hint.length()+1+startTime.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		startTimeText.setText(timeText);
	}

	
	/**
	 * Deletion is left to ScheduleDeleteConfirmListener. super.delete() runs as soon as the dialog
	 * is shown, not after the user confirms.
	 */
	@Override
	public void delete() {
		hideKeyboard(titleEdit);

		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setMessage(getActivity().getString(R.string.are_you_sure_to_delete_note));
		builder.setPositiveButton(getActivity().getString(R.string.alert_dialog_ok), new ScheduleDeleteConfirmListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, new ScheduleFragmentNoOpListener(this));
		builder.create().show();
		super.delete();
	}

	
	/**
	 * Marks the screen as edited, redraws every row and tells the host, in that order, so the host
	 * sees the new state after the views are updated.
	 */
	public void markModifiedAndRefresh() {
		edited = true;
		refreshAllViews();
		notifyEditState();
	}

	/**
	 * With no pictures it returns at once, leaving rows and visibility as they are. Otherwise it
	 * lays out up to three rows of three, and the row index is the picture index divided by 3, so
	 * index 4 goes to the second row.
	 */
	public void refreshPicGrid() {
		if (pics == null || pics.size() == 0) {
			return;
		}
		refreshPicturesVisibility();

		// Clearing every row also detaches the shared addPicButton, which must have no parent
		// before it is added again below; a view that still has a parent cannot be added to
		// another.
		int[] ids = {2131231602, 2131231603, 2131231604};
		for (int i = 0; i < ids.length; i++) {
			((LinearLayout) contentLayout.findViewById(ids[i])).removeAllViews();
		}

		picIndex = 0;
		while (picIndex < pics.size()) {
			ImageView imageView = new ImageView(getActivity());
			imageView.setBackgroundColor(Color.argb(255, 240, 247, 247));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setBackgroundColor(0);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					thumbWidth, thumbHeight);
			float dpi = getResources().getDisplayMetrics().density;
			layoutParams.setMargins((int) (5 * dpi), 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
			imageView.setTag(picIndex);
			imageView.setOnClickListener(picClickListener);
			imageView.setDrawingCacheEnabled(true);
			((LinearLayout) contentLayout.findViewById(ids[picIndex / 3]))
					.addView(imageView);
			// displays image
			ScheduleImage image = pics.get(picIndex);
			if (image != null) {
				ScheduleHelper.showPic(getActivity(), image, imageView, thumbWidth, thumbHeight);
			}
			picIndex++;
		}
		// The add button goes after the last picture while there are fewer than nine; with 5
		// pictures it goes to row 5/3 = 1, the second row.
		if (pics.size() < 9) {
			((LinearLayout) contentLayout.findViewById(ids[pics.size() / 3])).addView(addPicButton);
		}

        ViewGroup row;
		// Rows left without children are hidden, so an empty third row takes no space.
		for (int i = 0; i < ids.length; i++) {
			row = (ViewGroup) contentLayout.findViewById(ids[i]);
			if (row.getChildCount() > 0) {
				row.setVisibility(View.VISIBLE);
			} else {
				row.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * A new schedule opens its calendar's group screen. An existing one opens the group preview
	 * using the original calendar id and uuid, so it is found where it was loaded from.
	 */
	final void navigateAfterSave(){
		if (isNewSchedule()) {
			Intent intent = new Intent(getActivity(), GroupCalendarActivity.class);
			intent.putExtra("id", schedule.getCalendarId());
			getActivity().startActivity(intent);
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.a7f010022, R.anim.a7f010023);
		} else {
			Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
			intent.putExtra("id", originalCalendarId);
			intent.putExtra("uuid", uuid);
			intent.putExtra("group_tab_add_schedule", fromGroupTab);
			getActivity().startActivity(intent);
			getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
		}
	}
	
	/**
	 * Exit path for schedules that did not start in the local calendar. From the group tab an
	 * edited screen asks first, and otherwise it goes back to the group screens.
	 */
	private void handleExitEdit() {
		if(fromGroupTab){
			if(edited){
				CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
				builder.setTitle("确认退出此次编辑？");
				builder.setMessage("本次编辑的内容将不保存");
				builder.setPositiveButton("退出", new ScheduleFragmentConfirmListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
				return;
			}
			navigateAfterSave();
		}else {
			// The stored participant selection is cleared before the edited check, so it is
			// cleared even if the user then cancels the exit.
			new SelectParticipatePrefs(getActivity()).clear();
			if(edited){
				CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
				builder.setTitle("确认退出此次编辑？");
				builder.setMessage("本次编辑的内容将不保存");
				builder.setPositiveButton("退出", new DiscardEditClickListener(this));
				builder.setNegativeButton("取消", null);
				builder.create().show();
				return;
			}
			if (fromFollow) {
				getActivity().finish();
				return;
			}
			// A schedule that already existed reopens its group preview before this screen
			// finishes; a new one just finishes.
			if(scheduleId != 0){
				Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
				intent.putExtra("id", originalCalendarId);
				intent.putExtra("uuid", uuid);
				intent.putExtra("group_tab_add_schedule", fromGroupTab);
				getActivity().startActivity(intent);
			}
			getActivity().finish();
			if(!isNewSchedule())
				getActivity().overridePendingTransition(0,0);
		}

	}
	
	/**
	 * Exit path for schedules that started in the local calendar: an edited screen asks before
	 * leaving, and otherwise it finishes at once and then runs the base back handling.
	 */
	private void handleExitNew() {
		if(edited){
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setTitle("确认退出此次编辑？");
			builder.setMessage("本次编辑的内容将不保存");
			builder.setPositiveButton("退出", new ScheduleFragmentExitListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
			return;
		}
		getActivity().finish();
		if(!isNewSchedule())
			getActivity().overridePendingTransition(0, 0);
		super.handleBack();
	}

	// fills the repeat fields from the start date for the current repeat type
	final void updateRepeatDate() {
		// The start time is copied into a Calendar in the default zone, so weekday, day and month
		// come from the local date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(schedule.getStartTime().getTime());
		int repeatType = schedule.getRepeatType();
		if (repeatType == 7) {
			schedule.setRepeatDay(ScheduleUtils.weekdayToString(calendar.get(Calendar.DAY_OF_WEEK)));
		} else if (repeatType == 29) {
			LunarDate lunar = new LunarDate(calendar);
			schedule.setRepeatMonthDay("" + lunar.getDay());
		} else if (repeatType == 31) {
			schedule.setRepeatMonthDay(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
		} else if (repeatType == 354) {
			LunarDate lunar = new LunarDate(calendar);
			schedule.setRepeatMonthDay("" + lunar.getDay());
			schedule.setRepeatMonth("" + lunar.getMonth());
		} else if (repeatType == 365) {
			schedule.setRepeatMonthDay("" + calendar.get(Calendar.DAY_OF_MONTH));
			// Calendar.MONTH counts from 0, so a start in March stores "2".
			schedule.setRepeatMonth("" + calendar.get(Calendar.MONTH));
		}
	}
	
	
	/**
	 * Each request code maps to one sub-screen. A result other than RESULT_OK leaves the schedule
	 * unchanged, except that code 1 still redraws the reminders.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				alarms.clear();
				// The returned list replaces all reminders instead of being merged into them.
				alarms.addAll(data.getIntegerArrayListExtra("alarms"));
				markModifiedAndRefresh();
			}else {
				refreshReminders();
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				modified =true;
				String json = data.getStringExtra("repeat");
				BaseRepeatObject o = RepeatJsonCodec.fromJsonString(json);
				RepeatJsonCodec.copyRepeatFields(schedule, o);
				// Repeat types 29 and 354 are the ones updateRepeatDate fills from LunarDate; they
				// set calendar type L, and every other type sets S.
				if (schedule.getRepeatType() ==29||schedule.getRepeatType() ==354) {
					schedule.setCalendarType("L");
				}else {
					schedule.setCalendarType("S");
				}
				markModifiedAndRefresh();
			} 
			break;
		case 3:
			if (resultCode == Activity.RESULT_OK) {
				schedule.setDescription(data.getStringExtra("des"));
				markModifiedAndRefresh();
			}
			break;
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				if (data!=null) {
					// Missing data or a missing list leaves an empty list, not null, so the grid
					// and save paths can rely on pics existing after this result.
					ArrayList<ScheduleImage> imageList = data.getParcelableArrayListExtra("list");
					if (imageList!=null) {
						pics = imageList;		
					}else {
						pics = new ArrayList<>();
					}
				}else {
					pics = new ArrayList<>();
				}
				markModifiedAndRefresh();
				refreshPicGrid();
			}
			break;
		case 5:
			if (resultCode == Activity.RESULT_OK) {
				schedule.setLocation(data.getStringExtra("location"));
				markModifiedAndRefresh();
			}
			break;
		case 7:
			if(resultCode == Activity.RESULT_OK){
				schedule.setUrl(data.getStringExtra("url"));
				markModifiedAndRefresh();
			}
			break;
		case 8:
			if (resultCode == Activity.RESULT_OK) {
				String category = data.getStringExtra("category");
				String labelId = data.getStringExtra("labelId");
				if (category != null) {
					schedule.setLabelId(labelId);
					schedule.setCategory(category);
					markModifiedAndRefresh();
				}
			}
			break;
		case 9:
			if (resultCode == Activity.RESULT_OK) {
				long calendarId = data.getLongExtra("extra_selected_calendar_id", -1);
				// Choosing the calendar the schedule is already in changes nothing.
				if(calendarId != schedule.getCalendarId()){
					// Going back to the original calendar restores the loaded uuid, id and owner,
					// and takes the participants from contactList again.
					if(calendarId == originalCalendarId){
						schedule.setUuid(uuid);
						schedule.setId(scheduleId);
						schedule.setOwnerId(ownerId);
						participants.clear();
						if (contactList!=null) {
							participants.addAll(contactList);
						}
					}else{
						long userKey = new AccountManager(getActivity()).getAccount().getUserId();
						schedule.setOwnerId(userKey);
						// If the local calendar is on either side of the move, the schedule gets a
						// new UUID and id 0, so it is saved as a new record. Moves between two
						// remote calendars keep the loaded identity.
						if(calendarId == localCalendarId || originalCalendarId == localCalendarId){
							schedule.setUuid(UUID.randomUUID().toString());
							schedule.setId(0);
						}
						else{
							schedule.setUuid(uuid);
							schedule.setId(scheduleId);
						}
						participants.clear();
					}
					// This check runs before setCalendarId, so it sees the calendar being left.
					// Moving out of the local calendar clears any category and shows a toast.
					if(schedule.getCalendarId()==localCalendarId){
						if(!TextUtils.isEmpty(schedule.getCategory())){
							schedule.setCategory("");
							Toast.makeText(getActivity(), "共享日历暂不支持分类", Toast.LENGTH_SHORT).show();
						}
					}
					schedule.setCalendarId(calendarId);
					calendarName = data.getStringExtra("extra_selected_calendar_name");
					markModifiedAndRefresh();
				}
			}
			break;
		case 10:
			if (resultCode == Activity.RESULT_OK) {
				// After a login the primary calendar is refreshed and the receiver is registered
				// again, then participant selection opens with the current participants
				// preselected; its result comes back as request 11.
				refreshAfterLogin();
				getContext().registerReceiver(loginReceiver, new IntentFilter("coco.action.after.login"));
				receiverRegistered = true;

				Intent intent = new Intent(getActivity(),SelectParticipatorActivity.class);
				intent.putExtra("id", schedule.getCalendarId());
				intent.putExtra("sid",schedule.getId());
				intent.putExtra("uuid",schedule.getUuid());
				if (participants!=null&&participants.size()>0) {
					intent.putExtra("select_list",participants);
				}
				startActivityForResult(intent,11);
			}
			break;
		case 11:
			if(resultCode == Activity.RESULT_OK ){
				if(data!=null) {
					// The returned list replaces all participants. Without data the list stays as
					// it was but is still redrawn.
					participants.clear();
					participants.addAll((ArrayList<ScheduleUser>)data.getSerializableExtra("remind_list"));
					edited = true;
				}
				refreshParticipants();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * Builds the default schedule first: all-day, starting now, calendar type S. localCalendarId
	 * must be read before the intent branches because createNewSchedule and the later checks use
	 * it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		imageLoader = ImageLoader.getInstance();
		setRetainInstance(true);

		guide = new GuidePrefs(getActivity());

		scheduleDao = new CalendarScheduleStore(getActivity());
		repeatHelper = new ScheduleUtils();
		reminderDefaults = new AlarmPrefs(getActivity());
		schedule = new Schedule();
		schedule.setStartTime(new Date());
		schedule.setTimezone(TimeZone.getDefault().getID());
		schedule.setCalendarType("S");
		schedule.setAllDayEvent(true);

		float dpi = getResources().getDisplayMetrics().density;
		
		thumbWidth = (int)(dpi*64);
		thumbHeight = thumbWidth;

		screenWidth = ScreenUtils.getScreenWidth(getActivity());

		alarmFormatter = new AlarmReminderHelper();
		
		uuid = UUID.randomUUID().toString();
		
		if(guide.isGuideShown("schedule_end_guide_button")){
			guideShown = true;
		}
		localCalendarId = scheduleDao.getPrimaryCalendarId();

		if (savedInstanceState == null) {
			Intent intent = getActivity().getIntent();
			if (intent != null&&intent.getExtras()!=null) {
				// A type extra that is anything other than schedule opens a new schedule in the
				// local calendar at the current time.
				if(intent.hasExtra("type") && (r.a(intent.getStringExtra("type"))
						|| !"schedule".equals(intent.getStringExtra("type")))) {
					createNewSchedule(System.currentTimeMillis(), localCalendarId);
				}
				else if(intent.hasExtra("calendar")){	//新建日程
					long calendarId = intent.getLongExtra("calendar", -1);
					// An invalid calendar id returns early with the default schedule, skipping
					// checkCalendarExists and the receiver registration.
					if(calendarId == -1) { super.onCreate(savedInstanceState); return; }
					fromGroupTab =  intent.getBooleanExtra("group_tab_add_schedule",false);
					long st = intent.getLongExtra("starttime", System.currentTimeMillis());
					if(intent.hasExtra("calendarName"))
						calendarName = intent.getStringExtra("calendarName");
					createNewSchedule(st, calendarId);
				}else if (intent.hasExtra("id")) {
					// An existing schedule comes from the store when no JSON is given, or from the
					// JSON's schedule field otherwise. Contacts from the intent seed both
					// contactList and participants.
					long scheduleId = intent.getLongExtra("id", -1);
					String json = intent.getStringExtra("json");
					if (intent.hasExtra("contact_list")) {
						ArrayList<ScheduleUser> contacts=(ArrayList<ScheduleUser>) intent.getSerializableExtra("contact_list");
						if (contacts!=null&&contacts.size()>0) {
							contactList = contacts;
							participants.addAll(contacts);
						}
					}
					if(r.a(json)){
						if(scheduleId == -1){
							super.onCreate(savedInstanceState);
							return;
						}
						// The default is kept so that a failed lookup, which leaves schedule null,
						// can put a non-null schedule back before finishing; later lifecycle code
						// reads schedule.
						Schedule defaults = schedule;
						loadScheduleById(scheduleId);
						if(schedule == null){
							schedule = defaults;
							getActivity().finish();
							super.onCreate(savedInstanceState);
							return;
						}
						EventLogger.logEvent(getActivity(), 20002,
								String.valueOf(schedule.getCalendarId()));
					} else{
						// JSON parse errors are only printed, and the default schedule then stays
						// in place.
						try {
							JSONObject jobj = new JSONObject(json);
							Schedule mSchedule = ScheduleUtils.parseSchedule(jobj.getString("schedule"));
							if(mSchedule == null){
								getActivity().finish();
								super.onCreate(savedInstanceState);
								return;
							}
							calendarName = jobj.optString("calName");
							loadSchedule(mSchedule);
							loadPicturesFromSchedule();
							secondEditor = intent.getBooleanExtra("second_editor", false);
							fromFollow = intent.getBooleanExtra("from_follow", false);
							// Reminders from the intent are added to any already present.
							if(intent.hasExtra("alarms")
									&& intent.getIntegerArrayListExtra("alarms") != null)
								alarms.addAll(intent.getIntegerArrayListExtra("alarms"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}else {
					long start_time = intent.getLongExtra("starttime", System.currentTimeMillis());
					createNewSchedule(start_time,localCalendarId);
				}
				// Runs after every intent branch that did not return early, so the host learns the
				// initial edit state.
				notifyEditState();
			}		
		} else {
			// Restores exactly the four keys written by onSaveInstanceState.
			schedule = savedInstanceState.getParcelable("schedule");
			pics = savedInstanceState.getParcelableArrayList("img");
			mState = savedInstanceState.getInt("state");
			edited = savedInstanceState.getBoolean("edit");
		}

		checkCalendarExists();

		loginReceiver = new LoginReceiver();
		getContext().registerReceiver(loginReceiver, new IntentFilter("coco.action.after.login"));
		receiverRegistered = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getContentType() {
		return 0;
	}

	/**
	 * Copies the identity from the schedule, then sets the default end. Without a duration, an
	 * all-day schedule ends one day later and a timed one an hour later, so a timed start at 10:00
	 * ends at 11:00; otherwise the end is start plus duration seconds.
	 */
	public void initViews() {
		if (schedule != null) {
			uuid = schedule.getUuid();
			scheduleId = schedule.getId();
		}
		if (schedule.getDuration()==0) {
			noDuration = true;
		}else {
			noDuration =false;
		}
		
		endCalendar = Calendar.getInstance();
		endCalendar.setTimeInMillis(schedule.getStartTime().getTime());
		if (schedule.isAllDayEvent()) {
			if (schedule.getDuration()==0) {
				endCalendar.add(Calendar.DATE, 1);
			}else {
				endCalendar.add(Calendar.SECOND, schedule.getDuration());
			}
		}else {
			if (schedule.getDuration()==0) {
				endCalendar.add(Calendar.HOUR_OF_DAY, 1);
			}else {
				endCalendar.add(Calendar.SECOND, schedule.getDuration());
			}
		}

		inflater = LayoutInflater.from(getActivity());

		contentLayout = (LinearLayout) mView.findViewById(2131232708);
		titleEdit = (EditText) mView.findViewById(2131232405);
		String string = schedule.getTitle();
		titleEdit.setText(string);
		titleEdit.setSelection(titleEdit.getText().length());
		titleEdit.addTextChangedListener(new NoteTextWatcher(this));

		calendarRow = (RelativeLayout) mView.findViewById(2131232883);
		startTimeText = (TextView) mView.findViewById(2131232882);
		calendarRow.setOnClickListener(new StartTimeClickListener(this));

		endRow = (RelativeLayout) mView.findViewById(2131231325);
		endTimeText = (TextView) mView.findViewById(2131231324);
		endRow.setOnClickListener(new DateTimeClickListener(this));

		View moreRow = contentLayout.findViewById(2131232338);
		moreRow.setOnClickListener(new MoreToggleClickListener(this));
		// expand the optional rows when any of them already has content
		if (!(r.a(schedule.getDescription()) && r.a(schedule.getLocation())
				&& r.a(schedule.getUrl()) && (pics==null||pics.size()<=0)
				&& r.a(schedule.getCategory()) && schedule.getRepeatType() == 0)) {
			View hideMoreLayout = contentLayout.findViewById(2131232347);
			ImageView moreImage = (ImageView) contentLayout.findViewById(2131232340);
			hideMoreLayout.setVisibility(View.VISIBLE);
			moreImage.setImageResource(2131166343);
		}
		
		
		// Created once per view and reused by refreshPicGrid, which moves it to follow the last
		// picture.
		addPicButton = new ImageView(getActivity());
		addPicButton.setImageResource(2131166341);
		addPicButton.setBackgroundResource(2131166293);
		addPicButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		addPicButton.setOnClickListener(new AddImageClickListener(this));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(thumbWidth, thumbHeight);
		float dpi = getResources().getDisplayMetrics().density;
		layoutParams.setMargins((int) (dpi * 5), 0, 0, 0);
		addPicButton.setLayoutParams(layoutParams);
		updateNewOnlyViews();
	}

	/**
	 * Only the local calendar is checked. If its record is missing the activity finishes;
	 * otherwise calendarName is taken from it.
	 */
	public void checkCalendarExists() {
		if (schedule.getCalendarId() != localCalendarId) {
			return;
		}
		//check if calendar exists
		if (scheduleDao.getCalendar(schedule.getCalendarId()) == null) {
			getActivity().finish();
			return;
		} else {
			calendarName = scheduleDao.getCalendar(localCalendarId).getTitle();
		}
	}
	
	public void focusTitle() {
		showKeyboard(titleEdit);
	}

	/**
	 * An id of 0 means the schedule has never been stored, which decides insert or update and
	 * which screens to open.
	 */
	public boolean isNewSchedule() {
		return schedule.getId()==0;
	}

	/**
	 * The list is cleared first, but when a schedule exists the field is replaced by the helper's
	 * list rather than filled in place.
	 */
	public void loadPicsFromDb() {
		if (pics != null) {
			pics.clear();
		} else {
			pics = new ArrayList<>();
		}

		if (schedule != null) {
			pics = ScheduleHelper.loadSchedulePics(getActivity(),schedule);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// A result of 0 is PackageManager.PERMISSION_GRANTED, so every granted permission leaves
		// the pending list.
		for (int i = 0; i < permissions.length; i++) {
			if(grantResults[i]==0){
				pendingPermissions.remove(permissions[i]);
			}
		}
		// With nothing pending, request 12 clicks the location row again so its action can
		// continue now that permission is granted.
		if (pendingPermissions.size() < 1) {
			if (requestCode == 12) {
				contentLayout.findViewById(2131232217).performClick();
			}
			return;
		}
		List<String> labels = new ArrayList<>();
		String pos = "去设置";
		// The button reads 去开启 when the system would still show a rationale for any pending
		// permission, and 去设置 otherwise; the flag goes to PermissionDialogListener.
		boolean shouldShowRationale = false;
		for (String permission :
				pendingPermissions) {
			String permissionLabel = this.permissionLabels.get(permission);
			if(permissionLabel != null)
				labels.add(permissionLabel);
			if(ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),permission)){
				pos = "去开启";
				shouldShowRationale = true;
			}
		}
		AlertDialog dialog = new AlertDialog.Builder(getContext())
				.setTitle("本应用需要以下权限才可正常使用")
				.setItems(labels.toArray(new String[0]), null)
				.setPositiveButton(pos, new PermissionDialogListener(this, shouldShowRationale))
				.setNegativeButton("残忍拒绝", new ScheduleFragmentNoOpListener(this))
				.setCancelable(false)
				.create();
		dialog.show();
	}

	/**
	 * Shown when location cannot be used without a network; only the negative button gets a
	 * listener.
	 */
	public void showNetworkError() {
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setTitle("当前网络不可用");
		builder.setMessage("无法使用位置信息", true);
		builder.setNegativeButton("去网络设置", new NetworkSettingsListener(this));
		builder.setPositiveButton("暂不设置", null);
		builder.create().show();
	}

	/**
	 * The row found here is visible only for schedules with id 0.
	 */
	public void updateNewOnlyViews() {
		RelativeLayout categoryLayout = (RelativeLayout) mView
				.findViewById(2131232493);
		if (isNewSchedule()) {
			categoryLayout.setVisibility(View.VISIBLE);
		} else {
			categoryLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void saveChanges() {
		// uploads new local pictures first; otherwise submits with the existing picture keys. Each
		// save starts from no collected keys or failures; only the retry dialog keeps them.
		picUrls.clear();
		unusedList.clear();
		ArrayList<String> uploadList = new ArrayList<>();
		// Only pictures with visible 1 are local files that need uploading.
		if (pics != null) {
			int maxIndex = 0;
			for (int i=0; i<pics.size(); i++) {
				if (pics.get(i).visible==1) {
					uploadList.add(pics.get(i).imageUrl);
				}
				maxIndex = Math.max(maxIndex, pics.get(i).sortOrder);
			}
		}
		JSONArray addList = new JSONArray();
		if(uploadList.size() <= 0 && addList.length() <= 0){
			// With nothing to upload, only the server pictures (visible 0) give their keys, and
			// the save is sent at once.
			if (pics != null && pics.size() > 0) {
				for (int i=0; i<pics.size(); i++) {
					ScheduleImage image = pics.get(i);
					if (image != null&&image.visible==0) {
						String url = image.title;
						// strip the image host prefix to keep the file key
						picUrls.add(url.substring(49, url.length()));
					}
				}
			}
			submitToServer();
		}
		else
		{
			// With local files present, the server save waits for the upload and its callback.
			uploadPictures(uploadList);
		}
	}

	/**
	 * Passes the current and original picture lists with the schedule so the helper can store the
	 * pictures locally.
	 */
	public void saveDraftLocal() {
		ScheduleHelper.saveSchedulePics(getActivity(), pics, originalPics, schedule);
	}

	/**
	 * The dialog appears only when prefs.isNotRemind() returns true; the two buttons pass the
	 * choice to their listeners.
	 */
	public void showTimezoneChangeDialog() {
		TimezonePrefs prefs = new TimezonePrefs(getActivity());
		if (prefs.isNotRemind()) {
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setTitle(""); // an empty title hides the title section
			builder.setMessage("发现您所在时区位置有变更，"+
					" 特别提醒:本应用中的记录为您当前所在地时间。");
			builder.setPositiveButton("不再提醒 ", new ScheduleTimeZoneDismissListener(this, prefs));
			builder.setNegativeButton("继续提醒", new TimezoneChangeDialogListener(this));
			builder.create().show();
		}
	}

	/**
	 * Returns the text after the last slash, so a/b/c.jpg gives c.jpg; a string without a slash
	 * returns null.
	 */
	public String extractFileName(String url) {
		int i = url.lastIndexOf("/");
		if (i != -1) {
			return url.substring(i + 1);
		}
		return null;
	}

	/**
	 * Saves the schedule, pictures, state and edited flag under the keys onCreate reads back.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("schedule", schedule);
		outState.putParcelableArrayList("img", pics);
		outState.putInt("state", mState);
		outState.putBoolean("edit", edited);
	}

	/**
	 * On the first start where the guide has not been seen, the title gets focus and the keyboard;
	 * guideShown stops this from happening again.
	 */
	@Override
	public void onStart() {
		if(!guideShown){
			guideShown = true;
			focusTitle();
		}
		super.onStart();
	}
	
	@Override
	public void onPauseHook() {
		super.onPauseHook();
	}

	/**
	 * Only the first change that differs from the stored title flips edited and redraws; later
	 * keystrokes just notify the host.
	 */
	final void onTitleChanged(String newTitle) {
		if(!newTitle.equals(schedule.getTitle()))
		{
			if(!edited)
			{
				edited = true;
				refreshAllViews();
			}
		}
		notifyEditState();
	}
	
	/**
	 * A schedule that started in the local calendar takes the new-schedule exit. A new schedule
	 * has originalCalendarId -1, so it takes the edit exit.
	 */
	@Override
	public void handleBack(){
		hideKeyboard(titleEdit);
		if(originalCalendarId == localCalendarId){
			handleExitNew();
		}
		else
			handleExitEdit();
	}
	
	/**
	 * The host gets mode 3 for an edited screen and mode 2 otherwise; refreshParticipants sends
	 * the same codes.
	 */
	@Override
	public void notifyEditState() {
		if (edited) {
			if (getActivity() instanceof AllEditFragmentBase.EditCallback) {
				((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0, 3, null);
			}
		} else {
			if (getActivity() instanceof AllEditFragmentBase.EditCallback) {
				((AllEditFragmentBase.EditCallback) getActivity()).onEditModeChanged(0, 2, null);
			}
		}
		super.notifyEditState();
	}


	@Override
	public void onStopHook() {
		super.onStopHook();
	}

	@Override
	public String getTitleText() {
		// Returns null before the view exists.
		if (titleEdit != null)
			return titleEdit.getText().toString();
		return null;
	}

	@Override
	public String getCategoryText() {
		// Returns the category field, which refreshCategory fills.
		if (!r.a(category)) {
			return category;
		}
		return null;
	}

	@Override
	public void onDestroyCleanup(){
		// The flag is cleared before unregistering, so a second cleanup call does not unregister
		// again.
		if (receiverRegistered) {
			receiverRegistered =false;
			getContext().unregisterReceiver(loginReceiver);
		}
		super.onDestroyCleanup();
	}

	@Override
	public void onFinishEdit() {
		super.onFinishEdit();
	}

	/**
	 * Records the loaded identity so calendar switches can restore it and the exit paths know
	 * where the schedule came from.
	 */
	public void loadSchedule(Schedule mSchedule) {
		schedule = mSchedule;
		uuid = schedule.getUuid();
		scheduleId = schedule.getId();
		originalCalendarId = schedule.getCalendarId();
		ownerId = schedule.getOwnerId();
		loaded = true;
	}
	
	/**
	 * Routes the save. A remote calendar needs a network. A schedule moving there from the local
	 * calendar has its completion state, done list and countdown cleared before upload.
	 */
	@Override
	public void saveEdits(){
		long calendarId = schedule.getCalendarId();
		if(calendarId != localCalendarId){
			if(!NetworkHelper.isConnected(getContext())){
				Toast.makeText(getContext(), R.string.no_network, Toast.LENGTH_SHORT).show();
				return;
			}
			if(originalCalendarId == localCalendarId)
			{
				// An empty suuid is sent as null instead of as an empty string.
				if("".equals(schedule.getSuuid()))
					schedule.setSuuid(null);
				if(schedule.isCheckCompleted())
					schedule.setCheckCompleted(false);
				if(schedule.getExtend().getDone().size() > 0)
					schedule.getExtend().getDone().clear();
				if(schedule.getCountdown() == 1)
				{
					schedule.setCountdown(0);
				}
				saveWithCallback(new ScheduleSaveCallback(this));
			}
			else
			{
				saveWithCallback(null);
			}
		}
		else
		{
			// A schedule being moved from a remote calendar into the local one is first fetched
			// with SchedulePreviewResultHandler as the callback; all other local saves go straight
			// to confirmAndSave.
			if(originalCalendarId != -1 && originalCalendarId != localCalendarId)
				fetchScheduleAsync(scheduleId, new SchedulePreviewResultHandler(this));
			else {
				confirmAndSave();
			}
		}
	}
	
	/**
	 * Stores the callback, then picks a dialog: a second editor, a modified deleted schedule, or
	 * both, get confirmation; any other schedule is submitted at once.
	 */
	private void saveWithCallback(SaveCallback callback) {
		saveCallback = callback;
		if(modified && schedule.isDeleteBoo() && secondEditor) {
			confirmModifyDialog("保存后，之前已标记完成的日程将变更为未标记。\n" +
					"同时，此日程相关的个人日程将会被一起修改。");
		}
		else if(secondEditor)
		{
			CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
			builder.setTitle("确定修改此共享日程");
			builder.setMessage("修改后，此日程相关的个人日程将会被一起修改");
			builder.setPositiveButton(R.string.dialog_ok, new ScheduleFragmentSubmitListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
		else if(modified && schedule.isDeleteBoo()) {
			confirmModifyDialog("保存后，之前已标记完成的日程将变更为未标记。");
		} else {
			submitSchedule();
		}
	}
	
	@Override
	public void clearEditFocus(boolean focusTitle) {
		if (titleEdit != null) {
			titleEdit.clearFocus();
		}
	}

	/**
	 * Starts DeleteScheduleTask for the given id with the callback that will receive its result.
	 */
	public void fetchScheduleAsync(long scheduleId, ScheduleCallback callback) {
		new DeleteScheduleTask(this, getContext(), scheduleId, callback).execute(new String[0]);
	}
	
	/**
	 * An empty list starts no task. Otherwise UploadResultCallback gets the same list to match
	 * results to files.
	 */
	public void uploadPictures(List<String> imageList){
		if (imageList.size()==0) {
			return;
		}
		new UploadImagesTask(getActivity(), imageList, new UploadResultCallback(this, imageList)).execute(new String[0]);
	}
	
	/**
	 * Adds the default reminder unless the preference is -1, then creates a timed schedule with no
	 * end, owned by the current user and carrying the uuid field.
	 */
	public void createNewSchedule(long st, long calendarId) {
		int defaultReminderMin = reminderDefaults.getDefaultAdvanceAlarmTime();
		if (defaultReminderMin != -1) {
			alarms.add(defaultReminderMin);
		}
		//创建新日程
		schedule = new Schedule();
		schedule.setAllDayEvent(false);
		schedule.setDuration(0);
		schedule.setCalendarId(calendarId);

		ownerId = new AccountManager(getActivity()).getAccount().getUserId();
		schedule.setOwnerId(ownerId);
		
		Calendar nextHour = Calendar.getInstance();
		nextHour.setTimeInMillis(st);

		nextHour.set(Calendar.MILLISECOND, 0);
		// The start keeps the date of st but takes the current hour, then moves one hour on. If
		// that lands on another day than today, it is set to 09:00. At 14:20, st tomorrow gives
		// tomorrow 15:00, which is not today, so 09:00 tomorrow; st today at 23:40 gives 00:00
		// tomorrow, which also becomes 09:00.
		nextHour.set(nextHour.get(Calendar.YEAR), nextHour.get(Calendar.MONTH),
				nextHour.get(Calendar.DAY_OF_MONTH),
				Calendar.getInstance().get(Calendar.HOUR_OF_DAY), 0, 0);
		nextHour.add(Calendar.HOUR_OF_DAY, 1);
		if(!DateUtils.isSameDay(Calendar.getInstance(), nextHour)){
			nextHour.set(Calendar.HOUR_OF_DAY,9);
		}
		schedule.setStartTime(nextHour.getTime());
		schedule.setTimezone(TimeZone.getDefault().getID());
		schedule.setCalendarType("S");
		schedule.setUuid(uuid);
		startTimeChanged = true;
	}
	
	/**
	 * Loads the row and captures its identity when found. A null result leaves the identity fields
	 * as they were.
	 */
	public void loadScheduleById(long id) {
		schedule = scheduleDao.getSchedule(id);
		
		if (schedule != null) {
			uuid = schedule.getUuid();
			scheduleId = schedule.getId();
			originalCalendarId = schedule.getCalendarId();
			ownerId = schedule.getOwnerId();
			loaded = true;
		}
		List<ScheduleAlarm> scheduleAlarms;
		// Alarms are read by the requested id.
		scheduleAlarms = repeatHelper.getAlarmsForSchedule(getActivity(),id);
		// Stored alarms are converted by collectBeforeMinutes and appended to the reminders, then
		// the pictures are loaded from the store.
		alarms.addAll(alarmFormatter.collectBeforeMinutes(scheduleAlarms));
		loadPicsFromDb();
	}
	
	/**
	 * Result of a save that moves a schedule from the local calendar to a remote one.
	 */
	interface SaveCallback{
		void onFailure(String reason);
		void onSuccess();
	}
	
	/**
	 * Sends the group update broadcast with the original calendar id, or the current one when
	 * nothing was loaded, then opens the group preview and finishes.
	 */
	void openGroupSchedule(Long calendarId, String uuid) {
		Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
		intent.putExtra("id", calendarId);
		intent.putExtra("id",schedule.getCalendarId());
		intent.putExtra("uuid", uuid);
		intent.putExtra("starttime_changed", startTimeChanged);
		intent.putExtra("group_tab_add_schedule",fromGroupTab);

		Intent updateBroadcast = new Intent("com.coco.action.group.schedule.update");
		if(originalCalendarId == -1)
			updateBroadcast.putExtra("id",schedule.getCalendarId());
		else
			updateBroadcast.putExtra("id",originalCalendarId);
		getActivity().sendBroadcast(updateBroadcast);

		if (fromFollow) {
			getActivity().setResult(Activity.RESULT_OK);
		} else {
			intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		}
		getActivity().startActivity(intent);
		getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
	}
	
	/**
	 * Splits the participants that are not yet selected: the current user only sets selfInvited,
	 * and everyone else is queued in inviteUsers. With nobody to invite the preview opens at once.
	 */
	private void checkInviteThenSave() {
		long userKey = new AccountManager(getActivity()).getAccount().getUserId();
		inviteUsers = new ArrayList<>();
		for (int i = 0; i < participants.size(); i++) {
			ScheduleUser user = participants.get(i);
			if(user!=null && !user.isSelected()) {
				if(user.getUserId() == userKey) {
					selfInvited = true;
				} else {
					inviteUsers.add(user);
				}
			}
		}
		if (inviteUsers.size() > 0) {
			new InviteTask(getActivity()).execute(new Void[0]);
		} else {
			openPreviewAfterSave();
		}
	}
	
	class InviteTask extends ProgressDialogTask<Void, Void, String>
	{

		public InviteTask(Context context) {
			super(context);
		}

		/**
		 * An empty response or a JSON error shows a failure toast. A state of ok reports by
		 * reminder count, clears the saved selection and opens the preview only for a stored
		 * schedule; otherwise the server's reason is shown when present.
		 */
		@Override
		protected void dismissDialog(String result)
		{
			super.dismissDialog(result);
			if (r.a(result)) {
				Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				JSONObject jobj = new JSONObject(result);
				String state = jobj.getString("state");
				if (state.equals("ok")) {
					if(alarms.size() > 0)
					{
						Toast.makeText(getActivity(), "已为参与者添加提醒", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(getActivity(), "已为参与者添加日程", Toast.LENGTH_SHORT).show();
					}
					if(getActivity() != null)
						new SelectParticipatePrefs(getActivity()).clear();
					if(schedule.getId() != 0)
						openPreviewAfterSave();
				} else if(jobj.has("reason")) {
					showMessage(jobj.getString("reason"));
				} else {
					Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "添加失败", Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		protected String doInBackground(Void... params) {
			if(inviteUsers != null && inviteUsers.size() > 0)
			{
				String userIds = "";
				// Only checked users are joined with commas. An id is prefixed with a comma only
				// when an earlier id was already added.
				for (int i = 0; i < inviteUsers.size(); i++) {
					ScheduleUser user = inviteUsers.get(i);
					if (user != null && user.isCheck()) {
						if(userIds.isEmpty())
							userIds += user.getUserId();
						else
							userIds += ","+user.getUserId();
					}
				}
				String uuid = schedule.getUuid();
				
				List<RequestParam> requestParams = new ArrayList<>();
				requestParams.add(new RequestParam("cid",String.valueOf(schedule.getCalendarId())));
				requestParams.add(new RequestParam("uuid",uuid));
				requestParams.add(new RequestParam("inviteUserIds",userIds));
				return NetUtils.request(getActivity(), "https://api.calendar.example/schedule/invitePersonJoinSchedule.do",requestParams);
			}
			return null;
		}
	}

	
	/**
	 * The schedule's picture keys are replaced by picUrls. Reminders are joined in list order, so
	 * [10, 30] becomes "10,30", and none gives an empty string.
	 */
	final void submitToServer(){
		schedule.getExtend().getPics().clear();    
		for (String pic : picUrls) {
			schedule.getExtend().getPics().add(pic); 
		}
		String alarmsString = "";
		
		if (alarms.size() > 0) {
			for(int i=0; i<alarms.size(); i++){
				Integer alarm = alarms.get(i);
				if(i==0){
					alarmsString += alarm.toString();
				} else if(i>0){
					alarmsString += "," + alarm.toString();
				}
			}
		}

		// Rebuilds inviteUsers and selfInvited with the same rules as checkInviteThenSave, so
		// SaveScheduleTask gets the current participants.
		long userKey = new AccountManager(getActivity()).getAccount().getUserId();
		inviteUsers = new ArrayList<>();
		for (int i = 0; i < participants.size(); i++) {
			ScheduleUser user = participants.get(i);
			if(user!=null && !user.isSelected()) {
				if(user.getUserId() == userKey) {
					selfInvited = true;
				} else {
					inviteUsers.add(user);
				}
			}
		}
		new SaveScheduleTask(getActivity(), schedule, alarmsString, inviteUsers,
				new ScheduleCreateCallback(this)).execute(new String[0]);
	}
	
	/**
	 * Without a network only a toast is shown. With one, the title is checked as in the local
	 * save, and the save path follows the edited and hasParticipants flags.
	 */
	final void submitSchedule() {
		hideKeyboard(titleEdit);

		if (NetworkHelper.isConnected(getActivity())) {
			if (titleEdit.getText().toString().trim().equals("")) {
				Toast.makeText(getActivity(), getString(R.string.content_not_none),
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (titleEdit.getText().toString().length() > 1000) {
				CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
				builder.setTitle(R.string.alert);
				builder.setMessage(getActivity().getString(R.string.richengneirongbunengchaoguo));
				builder.setPositiveButton(R.string.alert_dialog_ok, null);
				builder.create().show();

				return;
			}
			MobclickAgent.onEvent(getActivity(), "5'9_ScheduleFragment", "保存日程");
			schedule.setTitle(titleEdit.getText().toString());
			if (hasParticipants && edited) {
				saveChanges();
			} else if (!edited && hasParticipants) {
				checkInviteThenSave();
			} else if (edited && !hasParticipants) {
				saveChanges();
			}
		} else {
			Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Stores the chosen category and marks the screen edited, but redraws only the category row.
	 */
	@Override
	public void onCategorySelected(String categoryText) {
		schedule.setCategory(categoryText);
		edited = true;
		refreshCategory();
		notifyEditState();
	}
	
	/**
	 * The text changes, and edited is set, only when the new title differs. The view is always
	 * redrawn and the host notified; the guide state then decides between the keyboard and the
	 * time zone dialog.
	 */
	@Override
	public void setTitleText(String title) {
		if (titleEdit != null) {
			if (!r.a(titleEdit.getText().toString()) || !r.a(title)) {
				if (!titleEdit.getText().toString().equals(title)) {
					titleEdit.setText(title);
					titleEdit.setSelection(title.length());
					edited = true;
				}
			}
			titleEdit.requestFocus();
			refreshAllViews();
			notifyEditState();
			if(!guide.isGuideShown("schedule_end_guide_button"))
				showKeyboard(titleEdit);
			GuidePrefs guidePrefs = new GuidePrefs(getActivity());
			if(guidePrefs.isGuideShown("schedule_start_guide_button")){
				ScheduleGuide.setGuideMode(0);		
				showTimezoneChangeDialog();
			}
			else if (!guidePrefs.isGuideShown("schedule_end_guide_button")){
				showKeyboard(titleEdit);
			}
		}
	}
	
	/**
	 * When the user invited themselves, a sync runs and GroupPreviewHandler continues; otherwise
	 * the group preview opens, passing on or setting the result as on the other save paths.
	 */
	private void openPreviewAfterSave(){
		if(selfInvited){
			repeatHelper.startSyncTask(getActivity(), schedule.getUuid(), schedule.getCalendarId(), new GroupPreviewHandler(this));
		}
		else {
			Intent intent = new Intent(getActivity(), GroupSchedulePreviewActivity.class);
			intent.putExtra("id",schedule.getCalendarId());
			intent.putExtra("uuid",schedule.getUuid());
			intent.putExtra("group_tab_add_schedule", fromGroupTab);
			if(fromFollow){
				getActivity().setResult(Activity.RESULT_OK);
			} else {
				intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			}
			getActivity().startActivity(intent);
			getActivity().finish();
		}
	}
	
	/**
	 * A message for which the check holds shows no dialog; otherwise it appears in 18 sp dark text
	 * with a single dismiss button.
	 */
	final void showMessage(String message){
		if (r.a(message))
			return;
		CustomDialog.Builder dialog = new CustomDialog.Builder(getActivity());
        dialog.setMessage(message);
        dialog.setMessageColor(Color.parseColor("#1b1d1f"));
        dialog.setMessageSize(18);
        dialog.setPositiveButton("知道了", new ScheduleFragmentDismissListener(this));
        dialog.create().show();
	}
	
	/**
	 * Shows the given message; confirming hands control to ClearDeleteClickListener, and
	 * cancelling only closes the dialog.
	 */
	private void confirmModifyDialog(String message){
		CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
		builder.setTitle("确定保存对日程的修改吗？");
		builder.setMessage(message);
		builder.setPositiveButton(getActivity().getString(R.string.alert_dialog_ok), new ClearDeleteClickListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, null);
		builder.create().show();
	}

}
