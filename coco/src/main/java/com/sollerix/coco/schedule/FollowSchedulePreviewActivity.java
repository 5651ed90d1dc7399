/*
 * Shows a detail preview of one locally stored schedule and lets the user set private reminders
 * and a category, join it or remove it, open its location or link, and invite or delete through a
 * remote repository. onCreate reads the schedule id and occurrence start from the intent, then
 * loadData reloads the row into schedule2 and binds every section. Broadcasts, a bus event and
 * returning child screens each reload or rebind parts of the screen. Shared state such as
 * schedule2, alarms, pictures, participants and the pending permission list is read and rewritten
 * by several methods, so reloads must happen before the views are rebound.
 */
package com.sollerix.coco.schedule;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.funambol.util.r;
import app.event.bus.RxBus;

import com.kotlin.entity.GroupCalendarUpdate;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.ScheduleAlarm;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.data.schedule.model.ScheduleInfo;
import com.sollerix.coco.data.schedule.repository.RemoteScheduleRepository;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleDataSource;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.preferences.LocalPicsPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.task.LastEditorTask;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.CustomListDialog;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;
import com.sollerix.coco.view.PromoteDialogs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class FollowSchedulePreviewActivity extends BaseActivity {

    /**
     * Read by the delete-dialog paths and inviteWechatFriend, not by the view setup code.
     * deleteRepeatOption mutates it with deleteByDay or setRepeatStopTime before saving it through
     * the repository.
     */
    Schedule schedule;
    /**
     * Filled asynchronously by the LastEditorTask callback in setupCreator, together with
     * creatorSuuid and creatorAccessId.
     */
    String creatorName;
    String creatorSuuid;
    int creatorAccessId;
    /**
     * Row reloaded from the store by every loadSchedule call, so the object is replaced each time.
     * All setup methods read this object, and it is the one saveAsCopy rewrites and inserts.
     */
    public Schedule schedule2;
    CalendarScheduleStore scheduleDao;
    LinearLayout pictureContainer;
    /**
     * Comes from the intent extra "id". saveAsCopy replaces it with the id of the inserted copy,
     * so every later loadSchedule reads the copy instead of the original row.
     */
    long scheduleId;
    ScheduleInfo scheduleData;
    float density;
    private TextView titleView;
    private TextView calendarNameView;
    LinearLayout participantAvatars;
    private Button deleteButton;
    /**
     * Reset to 0 each time showChoiceDialog opens, so confirming without touching the list sends
     * option 0.
     */
    private int selectedOption;
    ArrayList<ScheduleImage> pictures;
    private ScheduleDataSource repository;

    /**
     * Registered in onCreate and unregistered in onDestroy. Both calls use this single instance.
     */
    private final SyncReceiver syncReceiver = new SyncReceiver();

    /**
     * Start of the tapped occurrence in epoch milliseconds. It stays Long.MIN_VALUE when the
     * intent has no "REPEAT_START_TIME" extra. The delete dialog and deleteRepeatOption compare it
     * with the schedule start to decide which options exist.
     */
    private long repeatStartTime = Long.MIN_VALUE;

    /**
     * Edge length in pixels of one picture thumbnail, computed in loadSchedule.
     */
    private int pictureSize;

    /**
     * Holds the followers first from cached JSON and then from FollowersLoadTask.
     * setupParticipants, showDeleteDialog and the edit launcher read it.
     */
    ScheduleContacts participants = new ScheduleContacts();

    /**
     * Alarm rows stored for schedule2, reloaded in loadSchedule and after the alarm screen
     * returns. setupAlarms turns them into minute offsets.
     */
    List<ScheduleAlarm> alarmList;

    /**
     * setupEditButtons shows the title delete button, the invite row and the delete row only while
     * this is true.
     */
    boolean canEdit;

    LinkPrefs jsonStore;

    VipPrefs permissionHelper;

    /**
     * Compared with creator and participant ids to show the VIP badge. A value of 0 never shows
     * the badge.
     */
    long myUserId;

    private ScheduleUtils alarmHelper;

    AlarmReminderHelper alarmDao;

    ImageLoader imageLoader;

    DisplayImageOptions pictureOptions;

    DisplayImageOptions participantOptions;

    /**
     * Public handle on the link row, reassigned by setupUrl on each refresh.
     */
    public View linkView;

    /**
     * Listens for three actions: image refresh, schedule update and sync end.
     * SyncReceiver.onReceive maps each one to a reload or a rebind.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("coco.action.schedule.refresh_image");
        intentFilter.addAction("coco.action.schedule.update");
        intentFilter.addAction("com.coco.sync.end");
        registerReceiver(syncReceiver, intentFilter);
    }

    public void unregisterReceiver() {
        unregisterReceiver(syncReceiver);
    }


    class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case "coco.action.schedule.refresh_image":
                    refreshViews();
                    break;
                case "coco.action.schedule.update":
                    boolean bb = loadSchedule();
                    if (bb) {
                        refreshViews();
                        if (intent.getBooleanExtra("add_contacts_succeed", false)) {
                            loadParticipants();
                        }
                    }
                    break;
                case "com.coco.sync.end":
                    boolean loadSuccess = loadSchedule();
                    if (loadSuccess) {
                        loadParticipants();
                    }
                    break;
            }
        }
    }

    /**
     * Ends with RESULT_OK before finishing, so the launching screen can tell this exit apart from
     * a plain back press.
     */
    public void showRemovedDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("您已被移除该共享日历，无法进行浏览或操作");
        builder.setMessageColor(Color.parseColor("#1b1d1f"));
        builder.setMessageSize(18);
        builder.setPositiveButton("知道了", (dialog, which) -> {
            setResult(RESULT_OK);
            finish();
        });
        builder.create().show();
    }

    /**
     * Must run before loadData, because refreshViews ends in bindGroupCalendar, which writes to
     * calendarNameView.
     */
    void findViews() {
        calendarNameView = findViewById(R.id.tv_cal_name);
    }

    /**
     * The remote key depends on the calendar. In the primary calendar, the schedule's scid and
     * suuid are used; otherwise the calendar id and the schedule uuid. Without a network only a
     * toast appears, and the repository is not created. inviteWechatFriend and the delete paths
     * call the repository.
     */
    public void loadRepository() {
        if (!NetworkHelper.isNetworkAvailable(this)) {
            Toast.makeText(FollowSchedulePreviewActivity.this, R.string.network_failed_retry, Toast.LENGTH_SHORT).show();
        } else {
            long keyId;
            String keyUuid;
            if (schedule2.getCalendarId() == scheduleDao.getPrimaryCalendarId()) {
                keyId = schedule2.getScid();
                keyUuid = schedule2.getSuuid();
            } else {
                keyId = schedule2.getCalendarId();
                keyUuid = schedule2.getUuid();
            }

            repository = new RemoteScheduleRepository(keyId, keyUuid, this);
            // The callback object receives this activity, so the fetched result is delivered back
            // to this screen.
            repository.fetchSchedule(new FollowPreviewCallback(this), false);
        }
    }

    /**
     * Removes the schedule only from the local store, by marking the row deleted. The next alarm
     * is then rescheduled through AlarmScheduler. The screen finishes before the analytics event
     * is sent. Any exception shows a failure toast and leaves the screen open.
     */
    public void delete() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("确定将此日程移出我的日程？");
        builder.setPositiveButton("移出", (dialog, which) -> {
            try {
                CalendarScheduleStore store = new CalendarScheduleStore(FollowSchedulePreviewActivity.this);
                store.markScheduleDeleted(schedule2.getId());
                AlarmScheduler.setNextAlarm(this);
                finish();
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "600_FollowSchedulePreviewActivity", "移除日程成功");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(FollowSchedulePreviewActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> {
            // do nothing, just dismiss
        });
        builder.create().show();
    }

    /**
     * Binds every section from schedule2 in a fixed order. Each setup method hides its own row
     * when its field is empty. A null schedule2 closes the screen instead.
     */
    public void refreshViews() {
        if (schedule2 !=null) {
            setupCreator();
            setTitleText();
            setupTime();
            setupAlarms();
            setupLocation();
            setDescription();
            setupUrl();
            setupCategory();
            loadPictures();
            setupRepeat();
            bindGroupCalendar();
        }
        else {
            finish();
        }
    }

    /**
     * An account without a user id is sent to the login promotion screen with a hint. Otherwise a
     * share request is made through the repository that loadRepository created, using the id,
     * calendar id and uuid of schedule rather than schedule2.
     */
    public void inviteWechatFriend() {
        if (!Account.hasUserId(FollowSchedulePreviewActivity.this)){
            MobclickAgent.onEvent(this, "640_GroupSchedulePreviewActivity", "邀请微信好友未登录");
            Intent intent = new Intent(this, LoginPromoteActivity.class);
            intent.putExtra("hint", "日程邀请需要登录");
            startActivity(intent);
            return;
        }
        MobclickAgent.onEvent(this, "640_GroupSchedulePreviewActivity", "邀请微信好友");
        repository.requestShareInfo(schedule.getId(), schedule.getCalendarId(), schedule.getUuid(), new FollowShareCallback(this));
    }

    private void setupLocation() {
        // The literal text "null" is treated like a missing location, so the row and its divider
        // are hidden.
        if (schedule2.getLocation() == null || schedule2.getLocation().equals("") || schedule2.getLocation().equals("null")) {
            findViewById(R.id.location_item).setVisibility(View.GONE);
            findViewById(R.id.map_diver).setVisibility(View.GONE);
            return;
        }
        RelativeLayout locationLayout = findViewById(R.id.location_item);
        findViewById(R.id.map_diver).setVisibility(View.VISIBLE);
        ImageView locationIcon = locationLayout.findViewById(R.id.schedule_item_icon);
        locationIcon.setImageResource(R.drawable.location);
        locationLayout.findViewById(R.id.jump).setVisibility(View.VISIBLE);
        TextView locationTextView = locationLayout.findViewById(R.id.schedule_item_text);
        locationTextView.setSingleLine(true);
        locationTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (schedule2.getLocation().contains("@")) {
            String locationName = schedule2.getLocation().substring(0, schedule2.getLocation().lastIndexOf("@"));
            if (r.a(locationName)){
                locationTextView.setText("点击查看");
            }else{
                locationTextView.setText(locationName);
            }

        } else {
            locationTextView.setText(schedule2.getLocation());
        }
        locationLayout.setVisibility(View.VISIBLE);
        locationLayout.setOnClickListener(v -> {
            // The shared permissions list is cleared on every tap, so it holds only what this tap
            // still needs. onRequestPermissionsResult reads the same list.
            permissions.clear();
            if (ContextCompat.checkSelfPermission(FollowSchedulePreviewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissions.size() >= 1) {
                // Request code 12 makes onRequestPermissionsResult perform this click again once
                // the permission is granted.
                ActivityCompat.requestPermissions(FollowSchedulePreviewActivity.this, permissions.toArray(new String[0]), 12);
            } else if (NetworkHelper.isNetworkAvailable(FollowSchedulePreviewActivity.this)) {
                // A location with "@" opens map navigation. Plain text opens the web location
                // screen in detail mode.
                if (schedule2.getLocation().contains("@")) {
                    Intent intent = new Intent(FollowSchedulePreviewActivity.this, AMapNavigationActivity.class);
                    intent.putExtra("location", schedule2.getLocation());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FollowSchedulePreviewActivity.this, ScheduleFromWebLocationActivity.class);
                    intent.putExtra("location", schedule2.getLocation());
                    intent.putExtra("type", "detail");
                    startActivity(intent);
                }
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "600_FollowSchedulePreviewActivity", "位置");
            } else {
                Toast.makeText(FollowSchedulePreviewActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "600_FollowSchedulePreviewActivity", "位置无网");
            }
        });
    }

    private void setupRepeat() {
        // A repeat type of 0 hides the repeat row and its divider. Any other type shows the text
        // from ScheduleUtils.getRepeatDescription.
        if (schedule2.getRepeatType() == 0) {
            findViewById(R.id.repeat_item).setVisibility(View.GONE);
            findViewById(R.id.repeat_diver).setVisibility(View.GONE);
            return;
        }
        View repeatView = findViewById(R.id.repeat_item);
        ImageView mRepeatImage = repeatView.findViewById(R.id.schedule_item_icon);
        mRepeatImage.setImageResource(R.drawable.calendar_repeat_schedule_icon);
        TextView mRepeatText = repeatView.findViewById(R.id.schedule_item_text);
        mRepeatText.setText(ScheduleUtils.getRepeatDescription(this, schedule2, schedule2.isAllDayEvent()));
        repeatView.setVisibility(View.VISIBLE);
        findViewById(R.id.repeat_diver).setVisibility(View.VISIBLE);
    }

    private void setupCreator() {
        ImageView head = findViewById(R.id.preview_head);
        ImageView vip = findViewById(R.id.preview_vip);
        // The placeholder avatar is set first, because the real editor data arrives later through
        // LastEditorTask.
        head.setImageResource(R.drawable.head_round);

        TextView creator = findViewById(R.id.preview_creator);

        /**
         * 查找最近编辑者
         */
        LastEditorTask task = new LastEditorTask(this, String.valueOf(schedule2.getScid()), schedule2.getSuuid(), (name, suuid, userId) -> {
            // Runs when LastEditorTask completes. The name falls back to a generic user label when
            // r.a is true for it. The avatar loads only when the suuid passes the same check, and
            // the VIP badge shows only when the last editor is the signed-in user and
            // permissionHelper.isTimezone is true.
            if (!r.a(name)){
                creator.setText(name);
            }else{
                creator.setText("365日历用户");
            }
            creatorName = name;
            creatorSuuid = suuid;
            creatorAccessId = userId;
            if (!r.a(suuid)) {
                ImageLoader.getInstance().loadImage(suuid, new ImageLoadListener(FollowSchedulePreviewActivity.this, head));
            }
            if (myUserId != 0 && myUserId == creatorAccessId &&
                    permissionHelper.isTimezone()) {
                vip.setVisibility(View.VISIBLE);
            }else {
                vip.setVisibility(View.GONE);
            }
        });
        task.execute();

        TextView info = findViewById(R.id.preview_creator_info);
        // Access type 95 makes the creator row open the contact listener and labels the source by
        // isLandray. Other types open the source-calendar listener and show the calendar name from
        // GroupSyncPrefs.
        if (schedule2.getAccessType() == 95) {
            findViewById(R.id.preview_creator_item).setOnClickListener(placeClickListener);
            if (schedule2.isLandray()){
                info.setText("创建者" + " 来自企业共享人");
            }else {
                info.setText("创建者" + " 来自最近联系人");
            }
        }else{
            findViewById(R.id.preview_creator_item).setOnClickListener(creatorClickListener);
            long actCalId;
            // Same calendar-key rule as loadRepository: in the primary calendar scid names the
            // source, otherwise calendarId does.
            if (schedule2.getCalendarId() == scheduleDao.getPrimaryCalendarId()) {
                actCalId = schedule2.getScid();
            }else{
                actCalId= schedule2.getCalendarId();
            }
            String name = GroupSyncPrefs.getInstance(this).getName(actCalId);
            info.setText("最近编辑者" + " 来自 " + name);
        }
        findViewById(R.id.preview_creator_diver).setVisibility(View.VISIBLE);
    }

    /**
     * Turns the shown schedule into the user's own local row. The owner becomes the current
     * account. The calendar becomes calendar 1 when the user id is 0 or below, and the primary
     * calendar otherwise. The row gets a new UUID, sync state "n" and from-type 0. The id is
     * cleared before insertSchedule and then set to the returned row id, which scheduleId also
     * takes.
     */
    private void saveAsCopy() {
        AccountManager accountHelper = new AccountManager(this);
        schedule2.setId(0);
        schedule2.setOwnerId(accountHelper.getAccount().getUserId());
        if (accountHelper.getAccount().getUserId() <= 0) {
            schedule2.setCalendarId(1L);
        } else {
            schedule2.setCalendarId(scheduleDao.getPrimaryCalendarId());
        }
        schedule2.setUuid(UUID.randomUUID().toString());
        schedule2.setSyncState("n");
        schedule2.setFromType(0);
        scheduleId = scheduleDao.insertSchedule(schedule2);
        schedule2.setId(scheduleId);
        Intent intent = new Intent("coco.action.schedule.update");
        // setPackage limits the broadcast to this app. This activity's own SyncReceiver also
        // receives it and reloads the copy.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        // Reloads the copy by its new id. bindActionButtons then re-runs the primary-calendar
        // check, so the join control gives way to the remove control.
        boolean bb = loadSchedule();
        if(bb) {
            bindActionButtons();
        }
    }

    /**
     * Saves the changed repeat rule on schedule, together with alarmList, through the repository.
     */
    private void deleteFollowingRepeats() {
        repository.saveScheduleWithAlarms(schedule, alarmList, new FollowDeleteCallback(this));
    }

    public void deleteRepeatOption(int which) {
        // A non-repeating schedule ignores which and is deleted outright, including the -1 sent by
        // a dialog that had no list.
        if (schedule.getRepeatType() == 0) {
            deleteSchedule();
            return;
        }
        // This test mirrors the one in showDeleteDialog. When it sends the flow here, the dialog
        // listed only "delete all", so index 0 means delete everything.
        if (DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime)) < 0) {
            // only the "delete all" option was offered
            if (which == 0) {
                MobclickAgent.onEvent(this, "621_GroupSchedulePreviewActivity", "删除所有日程");
                deleteSchedule();
            }
            return;
        }
        switch (which) {
            case 0://current
                MobclickAgent.onEvent(this, "621_GroupSchedulePreviewActivity", "删除当前日程");
                // Removes only the tapped day from the repeat rule, then saves the rule through
                // deleteFollowingRepeats.
                schedule.deleteByDay(new Date(repeatStartTime));
                deleteFollowingRepeats();
                break;
            case 1://current and following
                MobclickAgent.onEvent(this, "621_GroupSchedulePreviewActivity", "删除当前和后续日程");
                // Ends the series on the day before the tapped occurrence. For an occurrence on
                // the 10th, the stop time becomes the 9th at the same clock time, and the rule is
                // then saved.
                Calendar yesterday = Calendar.getInstance();
                yesterday.setTimeInMillis(new Date(repeatStartTime).getTime());
                yesterday.add(Calendar.DAY_OF_MONTH, -1);
                schedule.setRepeatStopTime(yesterday.getTime());
                deleteFollowingRepeats();
                break;
            case 2://all
                MobclickAgent.onEvent(this, "621_GroupSchedulePreviewActivity", "删除所有日程");
                deleteSchedule();
                break;
        }
    }

    private void deleteSchedule() {
        // Deletes the whole schedule remotely by the id of schedule. The result goes to
        // FollowDeleteAllCallback.
        repository.deleteSchedule(schedule.getId(), new FollowDeleteAllCallback(this));
    }

   final void setupParticipants() {
        View item = findViewById(R.id.participant_item);
        TextView participantTextView = item.findViewById(R.id.schedule_item_text);
        TextView inviteTextView = findViewById(R.id.tv_invite_desc);
        // The row count bounds the avatars drawn, while the label below shows
        // participants.getCount.
        int participantCount = participants.getSize();
        if (participantCount > 0) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int space = (int) (density * 15);
            linearParams.setMargins(space, space, space, space);
            participantAvatars.setVisibility(View.VISIBLE);
            participantAvatars.setLayoutParams(linearParams);
            participantAvatars.removeAllViews();
            int containerWidth = participantAvatars.getWidth();
            int margin = (int) (density * 5);
            // Seven equal slots across the container minus its side margins. For example, with a
            // width of 1080 px and density 3, space is 45 and each avatar is (1080 - 90) / 7 = 141
            // px square.
            int itemWidth = (containerWidth - space * 2) / 7;
            for (int i = 0; i < participantCount && i < 7; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
                // Only inner gaps get margins: the first avatar has no left margin and the seventh
                // has no right margin.
                if (i != 0) {
                    layoutParams.leftMargin = margin;
                }
                if (i != 6) {
                    layoutParams.rightMargin = margin;
                }

                RelativeLayout parent = (RelativeLayout) LayoutInflater.from(this)
                        .inflate(R.layout.follow_preview_head, null);
                parent.setLayoutParams(layoutParams);
                ImageView imageView = parent.findViewById(R.id.icon);

                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundColor(0x00000000);
                ImageView vip = parent.findViewById(R.id.preview_vip);
                if (myUserId != 0 && myUserId == participants.getUserId(i) &&
                        permissionHelper.isTimezone()) {
                    vip.setVisibility(View.VISIBLE);
                }else {
                    vip.setVisibility(View.GONE);
                }
                participantAvatars.addView(parent);

                // An avatar URL for which r.a is true shows the round placeholder instead of being
                // loaded.
                if (!r.a(participants.getHead(i))) {
                    imageLoader.displayImage(participants.getHead(i), imageView, participantOptions);
                } else {
                    imageView.setImageResource(R.drawable.head_round);
                }
            }
            findViewById(R.id.participant_diver).setVisibility(View.VISIBLE);
            findViewById(R.id.invite_diver).setVisibility(View.VISIBLE);
            item.setVisibility(View.VISIBLE);
            participantTextView.setText("参与者" + participants.getCount() + "人");
            item.setOnClickListener(participantClickListener);
            participantAvatars.setOnClickListener(participantClickListener);
            inviteTextView.setText("继续通过微信添加参与者");
        } else {
            participantAvatars.setVisibility(View.GONE);
            findViewById(R.id.participant_diver).setVisibility(View.GONE);
            findViewById(R.id.invite_diver).setVisibility(View.GONE);
            inviteTextView.setText("通过微信添加参与者");
        }
    }

    /**
     * Reminder offsets in minutes before the schedule. These are passed to the alarm screen,
     * rebuilt by setupAlarms and replaced by the values that screen returns.
     */
    ArrayList<Integer> alarms = new ArrayList<>();

    public void setupAlarms() {
        alarms.clear();
        // Reloads the offsets from alarmList on every call. The same list object is handed to the
        // alarm screen's extras.
        alarms.addAll(alarmDao.collectBeforeMinutes(alarmList));
        View alertItem = pictureContainer.findViewById(R.id.alert_item);
        alertItem.setOnClickListener(v -> {
            Intent alarmIntent = new Intent(FollowSchedulePreviewActivity.this, ScheduleAlarmActivity.class);
            Bundle data = new Bundle();
            data.putParcelable("schedule", schedule2);
            data.putIntegerArrayList("alarms", alarms);
            data.putBoolean("allday", schedule2.isAllDayEvent());
            alarmIntent.putExtras(data);
            // Request code 1 brings the chosen reminder minutes back to onActivityResult, where
            // they are stored.
            startActivityForResult(alarmIntent, 1);
            MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "600_FollowSchedulePreviewActivity", "提醒设置");
            if (schedule2.getAccessType()==91 ||
                    schedule2.getAccessType()==92){
                MobclickAgent.onEvent(this, "610_FollowSchedulePreviewActivity",  "提醒设置-共享");
                MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity", "提醒设置-共享");
            }else if (schedule2.getAccessType()==95){
                MobclickAgent.onEvent(this, "610_FollowSchedulePreviewActivity",  "提醒设置-微信");
                MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity", "提醒设置-微信");

            }
        });
        LinearLayout alert_tips = (LinearLayout) pictureContainer.findViewById(R.id.alert_list);
        alert_tips.setVisibility(View.GONE);
        TextView alertTitle = pictureContainer.findViewById(R.id.alert_item_title);
        TextView alertContent = alertItem.findViewById(R.id.alert_item_content);
        // No offsets shows "no reminder". Otherwise the count is shown and showAlarmList lists
        // each reminder time.
        if (alarms.size() == 0) {
            alertTitle.setText("设置只对自己有效提醒");
            alertContent.setText("不提醒");
        }
        else {
            alertTitle.setText("设置只对自己有效提醒");
            alertContent.setText(alarms.size()+ "次");
            showAlarmList();
        }
    }

    public void setupCategory() {
        String tagCat = schedule2.getCategory();
        View otherItem = findViewById(R.id.other_item);
        // The other row and the category divider are hidden on every bind. Only the category row
        // stays.
        findViewById(R.id.cat_diver).setVisibility(View.GONE);
        otherItem.setVisibility(View.GONE);
        RelativeLayout catItem = (RelativeLayout) findViewById(R.id.cat_item);
        TextView title = (TextView) catItem.findViewById(R.id.cat_item_title);
        TextView content = (TextView) catItem.findViewById(R.id.cat_item_content);
        // When r.a is false for the category, it becomes the row title. Otherwise the generic
        // title "category" is shown with "uncategorized" as its value.
        if (!r.a(tagCat)) {
            title.setText(tagCat);
            content.setText("");
        } else {
            content.setText("未分类");
            title.setText("类别");
        }
        catItem.setOnClickListener(v -> {
            Intent catIntent = new Intent(FollowSchedulePreviewActivity.this, ScheduleCategoryActivity.class);
            if (!r.a(tagCat))
                catIntent.putExtra("tag_cat", tagCat);
            catIntent.putExtra("isLandray", schedule2.isLandray());
            // Request code 8 returns the chosen category and, for Landray schedules, a label id to
            // onActivityResult.
            startActivityForResult(catIntent, 8);
            MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity", "类别");
            if (schedule2.getAccessType()==91 ||
                    schedule2.getAccessType()==92){
                MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity",  "类别设置-共享");

            }else if (schedule2.getAccessType()==95){
                MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity", "类别设置-微信");
            }
        });
    }

    private void setTitleText() {
        titleView.setText(schedule2.getTitle());
    }

    private void showAlarmList() {
        String pattern = "yyyy-MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout ll = (LinearLayout) findViewById(R.id.alert_list);
        ll.setVisibility(View.VISIBLE);
        ll.removeAllViews();
        AlarmReminderHelper reminderHelper = new AlarmReminderHelper();
        // The offsets are sorted in place, so the shared alarms list keeps the sorted order after
        // this call.
        reminderHelper.sortMinutes(alarms);
        for (int i = 0; i < alarms.size(); i++) {
            int each = alarms.get(i);
            String remindLabel = reminderHelper.getReminderLabel(each);
            View line = inflater.inflate(R.layout.alarm_item, null);
            TextView title = line.findViewById(R.id.alarm_item_title);
            title.setText(remindLabel + ":");
            TextView content = line.findViewById(R.id.alarm_item_content);
            // Each line shows the reminder's label and its absolute time from
            // AlarmScheduler.getAlarmDate, formatted as yyyy-MM-dd HH:mm.
            content.setText(format.format(AlarmScheduler.getAlarmDate(this, schedule2, each)));
            ll.addView(line);
        }
    }

    private void setDescription() {
        TextView description = findViewById(R.id.schedule_description);
        if (!TextUtils.isEmpty(schedule2.getDescription())) {
            description.setText(schedule2.getDescription());
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
    }

    protected void setupTime() {
        View item = findViewById(R.id.time_item);
        ImageView icon = item.findViewById(R.id.schedule_item_icon);
        icon.setImageResource(R.drawable.calendar_time_schedule_icon);
        TextView text = item.findViewById(R.id.schedule_item_text);
        // The text depends on whether the event is all-day, because getTimeDescription receives
        // that flag.
        text.setText(ScheduleUtils.getTimeDescription(schedule2.isAllDayEvent(), schedule2));
        text.setTextColor(0xff1B1D1F);
    }

    public void setupUrl() {
        String url = schedule2.getUrl();
        linkView = findViewById(R.id.url_item);
        if (!TextUtils.isEmpty(url)) {
            findViewById(R.id.url_diver).setVisibility(View.VISIBLE);
            // Tapping the row opens the URL in the in-app web view, titled with the schedule URL
            // string.
            linkView.setOnClickListener(v -> {
                Intent intent = new Intent(FollowSchedulePreviewActivity.this, HuodongWebView.class);
                intent.putExtra("title", getResources().getString(R.string.schedule_url));
                intent.putExtra("url", schedule2.getUrl());
                startActivity(intent);
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "600_FollowSchedulePreviewActivity", "链接");
            });
            ImageView imageView = (ImageView) linkView.findViewById(R.id.schedule_item_icon);
            imageView.setImageResource(R.drawable.calendar_schedule_url);
            linkView.findViewById(R.id.jump).setVisibility(View.VISIBLE);
            TextView www = linkView.findViewById(R.id.schedule_item_text);
            // A long URL is kept on one line and cut off at the end.
            www.setSingleLine(true);
            www.setEllipsize(TextUtils.TruncateAt.END);
            www.setText(schedule2.getUrl());
        } else {
            linkView.setVisibility(View.GONE);
            findViewById(R.id.url_diver).setVisibility(View.GONE);
        }
    }

    /**
     * Also runs from the RxBus subscription made in onCreate whenever a GroupCalendarUpdate
     * arrives. A null or "d" (deleted-state) schedule closes the screen.
     */
    private void bindGroupCalendar() {
        RelativeLayout place_layout =  findViewById(R.id.preview_place_layout);
        if (schedule2 == null || "d".equals(schedule2.getSyncState()))
            finish();
        else{
            long actCalId;
            if (schedule2.getCalendarId() == scheduleDao.getPrimaryCalendarId()) {
                actCalId = schedule2.getScid();
            }else{
                actCalId= schedule2.getCalendarId();
            }
            String name = GroupSyncPrefs.getInstance(this).getName(actCalId);
            calendarNameView.setText(name);
            // For access type 95, the calendar name just set is replaced by a fixed "from recent
            // contacts" text, and the place row opens the contact listener.
            if (schedule2.getAccessType() == 95) {
                place_layout.setOnClickListener(placeClickListener);
                calendarNameView.setText("来自最近联系人");
            }else {
                place_layout.setOnClickListener(creatorClickListener);
            }
        }
    }

    private void joinSchedule() {
        // Starts a sync for this schedule's uuid and calendar. FollowScheduleHandler receives the
        // outcome.
        ScheduleUtils utils = new ScheduleUtils();
        utils.startSyncTask(this, schedule2.getUuid(), schedule2.getCalendarId(), new FollowScheduleHandler(this));
    }

    public void showDeleteDialog() {
        MobclickAgent.onEvent(this, "640_GroupSchedulePreviewActivity", "删除日程");
        String desc1 = "删除后日程信息将不能恢复。";
        // The warning changes once the schedule has participants, because deleting it removes
        // their view as well.
        if (participants.getCount() > 0)
            desc1 = "删除后，所有参与者将无法查看日程。";
        String desc2 = null;
        String items[] = null;
        int defaultItem = -1;
        // A non-repeating schedule gets a dialog with no list. Confirming it passes -1, which
        // deleteRepeatOption routes to deleteSchedule.
        if (schedule.getRepeatType() == 0) {
            MobclickAgent.onEvent(this, "600_GroupSchedulePreviewActivity", "删除群组日程");
            showChoiceDialog("确定删除此共享日程", desc1, items, defaultItem);
        } else {
            desc2 = "此日程为重复日程";
            // When the occurrence is not before the start, all three scopes are offered. Otherwise
            // only "delete all" is offered, which deleteRepeatOption expects at index 0.
            long diffDays = DateUtils.getDaysBetweenDates(schedule.getStartTime(), new Date(repeatStartTime));
            if (diffDays >= 0) {
                items = new String[]{"删除当前日程", "删除当前和后续日程", "删除所有日程"};
            } else {
                items = new String[]{"删除所有日程"};
            }
            showChoiceDialog(desc1, desc2, items, defaultItem);
        }
    }

    public void showChoiceDialog(String title, String desc, String[] options, int defaultOption) {
        selectedOption = 0;
        CustomListDialog.ListBuilder builder = new CustomListDialog.ListBuilder(this);
        builder.setTitle(title);
        builder.setMessage(desc);
        if (options != null && options.length > 0) {
            // The list only records the tapped index. Nothing is deleted until the positive button
            // is pressed.
            builder.setItems(options, defaultOption, (dialog, which) -> {
                selectedOption = which;
            });
        }
        builder.setPositiveButton(R.string.action_ok, (dialog, which) -> {
            if (options != null && options.length > 0) {
                deleteRepeatOption(selectedOption);
            } else {
                deleteRepeatOption(-1);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the back view finishes the screen. Clicks from the other title buttons fall
            // through to the default case.
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    public void setupTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.title);
        View backView = titleBar.findViewById(R.id.back);
        TextView title = titleBar.findViewById(R.id.title_text);
        deleteButton = titleBar.findViewById(R.id.title_right_button);
        Button rightButton = titleBar.findViewById(R.id.title_right_button2);
        // All three buttons are made visible and then the two right ones are hidden again. Only
        // access type 95 brings back the second right button.
        backView.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        title.setText("日程详情");
        BackClickListener listener = new BackClickListener();
        backView.setOnClickListener(listener);
        deleteButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        deleteButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        if (schedule2.getAccessType() == 95) {
            deleteButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depends on setupTitleBar having assigned deleteButton, which this method overrides when
     * canEdit is true.
     */
    final void setupEditButtons() {
        RelativeLayout editButtonLayout = (RelativeLayout) findViewById(R.id.edit_schedule);
        TextView editText = findViewById(R.id.tv_invite_desc);

        RelativeLayout deleteLayout = (RelativeLayout) findViewById(R.id.delete_schedule);
        TextView deleteText = findViewById(R.id.delete_button);

        if (canEdit) {
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(v -> {
                // Only access types 91 and 92 can be edited here. Other types get an error toast.
                if (schedule2.getAccessType() == 91 ||
                        schedule2.getAccessType() == 92) {
                    AlarmReminderHelper reminderHelper = new AlarmReminderHelper();
                    // Converts the repository's alarms for scheduleData into minute offsets to
                    // pass to the editor.
                    ArrayList<Integer> alarms = new ArrayList<>();
                    alarms.addAll(reminderHelper.collectBeforeMinutes(scheduleData.getAlarms()));
                    Intent data = new Intent();
                    data.putExtra("type", "schedule");
                    data.putExtra("id", scheduleData.getSchedule().getId());
                    data.putExtra("json", scheduleData.getTitle());
                    data.putExtra("img", pictures);
                    data.putIntegerArrayListExtra("alarms", alarms);
                    // Participants go through toJson and parseUsers to produce the ScheduleUser
                    // list that the edit screen takes.
                    ArrayList<ScheduleUser> users = participants.parseUsers(participants.toJson());
                    if (users != null && users.size() > 0)
                        data.putExtra("contact_list", users);
                    if (participants.getCount() > 0) {
                        data.putExtra("second_editor", true);
                    }
                    data.putExtra("from_follow", true);
                    data.setClass(this, GroupScheduleActivity.class);
                    // Request code 11 closes this preview when the editor returns RESULT_OK.
                    startActivityForResult(data, 11);
                    overridePendingTransition(0, 0);
                } else {
                    Toast.makeText(this, "读取日程出错！", Toast.LENGTH_SHORT).show();
                }
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "695_FollowSchedulePreviewActivity", "编辑");
            });

            editButtonLayout.setVisibility(View.VISIBLE);
            editText.setOnClickListener(v -> {
                inviteWechatFriend();
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "695_FollowSchedulePreviewActivity", "通过微信添加参与者");
            });

            deleteLayout.setVisibility(View.VISIBLE);
            deleteText.setOnClickListener(v -> {
                showDeleteDialog();
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "695_FollowSchedulePreviewActivity", "删除日程");
            });

        } else {
            deleteButton.setVisibility(View.GONE);
            editButtonLayout.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Caches pictureContainer, titleView and participantAvatars for the rest of the screen's code.
     * A schedule in the primary calendar offers removal. Any other schedule offers joining.
     */
    public void bindActionButtons() {
        pictureContainer = findViewById(R.id.preview_images);
        titleView = findViewById(R.id.eventTitle);
        participantAvatars = findViewById(R.id.participant_heads);
        View removeView = findViewById(R.id.remove_str);
        View jionView = findViewById(R.id.join_ll);
        if (schedule2.getCalendarId() == scheduleDao.getPrimaryCalendarId()) {
            removeView.setOnClickListener(v -> {
                delete();
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "600_FollowSchedulePreviewActivity", "移除日程");
                if(schedule2.getAccessType()==91 ||
                        schedule2.getAccessType()==92){
                    MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity",  "移除日程-共享");

                }else if (schedule2.getAccessType()==95){
                    MobclickAgent.onEvent(this, "640_FollowSchedulePreviewActivity", "移除日程-微信");
                }

            });

            removeView.setVisibility(View.VISIBLE);
            jionView.setVisibility(View.GONE);
        } else {
            removeView.setVisibility(View.GONE);
            jionView.setVisibility(View.VISIBLE);
            TextView joinButton = (TextView) findViewById(R.id.join);
            joinButton.setOnClickListener((v) -> {
                joinSchedule();
                MobclickAgent.onEvent(FollowSchedulePreviewActivity.this, "695_FollowSchedulePreviewActivity", "我要参加");
            });
        }
    }

    private void loadPictures() {
        // A row id of 0 returns before the list is touched, so the previous pictures stay in
        // place.
        if (schedule2.getId()==0) return;
        if(pictures !=null) {
            pictures.clear();
        }else{
            pictures = new ArrayList<>();
        }
        if(schedule2 !=null){
            int j = 0;
            // remote pictures first, then the locally stored ones
            for (String detail: schedule2.getExtend().getPics()){
                ScheduleImage imageInfo = new ScheduleImage();
                imageInfo.visible = 0;
                imageInfo.title = "http://pics.calendar.example/schedule_pics/default/"+detail;
                imageInfo.sortOrder = j;
                pictures.add(imageInfo);
                j++;
            }
            try {
                // Local paths are stored as JSON keyed by schedule uuid. They get visible 1 and
                // sortOrder values that continue after the remote ones. For example, 2 remote
                // pictures take 0 and 1, and 3 local ones take 2, 3 and 4.
                LocalPicsPrefs localPicsPrefs = new LocalPicsPrefs(this);
                String result = localPicsPrefs.getLocalPicsUrl();
                JSONObject jsonObject;
                if (result == null || result.equals(""))
                    jsonObject = new JSONObject();
                else
                    jsonObject = new JSONObject(result);
                if (jsonObject.has(schedule2.getUuid())) {
                    JSONArray jsonArray = jsonObject.getJSONArray(schedule2.getUuid());
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ScheduleImage imageInfo = new ScheduleImage();
                            imageInfo.visible = 1;
                            imageInfo.imageUrl = jsonArray.getString(i);
                            imageInfo.sortOrder = j;
                            pictures.add(imageInfo);
                            j++;
                        }
                    }
                }
            } catch (Exception e) {

            }
            if (pictures != null && pictures.size() > 0) {
                // Ordering follows ScheduleImage's own natural ordering.
                Collections.sort(pictures);
            }
            showPictures();
        }
    }

    private void showPictures() {
        if (pictures==null || pictures.size()==0) {
            // With no pictures, the whole image block is hidden and the rows are left as they
            // were.
            pictureContainer.findViewById(R.id.image_parent).setVisibility(View.GONE);
            return;
        }
        pictureContainer.findViewById(R.id.image_parent).setVisibility(View.VISIBLE);
        int[] rowIds = new int[]{R.id.image_row1,R.id.image_row2,R.id.image_row3};
        // Each of the three rows is cleared first, so a repeated call does not append duplicates.
        for (int i = 0; i < rowIds.length; i++) {
            ((LinearLayout) pictureContainer.findViewById(rowIds[i])).removeAllViews();
        }

        // at most nine pictures, three per row
        for (int i = 0; i < pictures.size() && i< 9; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundColor(Color.argb(255, 240, 247, 247));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.TRANSPARENT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    pictureSize,
                    pictureSize);
            // Picture i goes to row i / 3. Every column except the first gets a 10 dp left margin.
            // For example, i = 4 lands in row 1, second column, with a margin.
            if (i % 3 != 0) {
                lp.setMargins((int)(getResources().getDisplayMetrics().density*10), 0, 0, 0);
            }
            imageView.setLayoutParams(lp);

            // The tag carries the picture index for pictureClickListener.
            imageView.setTag(i);
            imageView.setOnClickListener(pictureClickListener);
            imageView.setDrawingCacheEnabled(true);

            int rowIndex = i / 3;
            ((LinearLayout) pictureContainer.findViewById(rowIds[rowIndex])).addView(imageView);

            ScheduleImage imageInfo = pictures.get(i);
            // Local pictures are decoded and cropped to a pictureSize square on the calling
            // thread. The full decode is recycled only when extractThumbnail returned a different
            // bitmap, since recycling the shared one would break the view.
            if (imageInfo.visible == 1){
                Bitmap decodedBitmap = BitmapUtils.decodeRotatedBitmap(this, imageInfo.imageUrl);
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(decodedBitmap, pictureSize, pictureSize);

                if (bitmap != decodedBitmap) {
                    decodedBitmap.recycle();
                }
                imageView.setImageBitmap((bitmap));
            }else {
                imageLoader.displayImage(imageInfo.title, imageView, pictureOptions);
            }
        }

        // Rows that received no picture are hidden. For example, four pictures leave row 3 hidden.
        for (int i = 0; i < rowIds.length; i++) {
            ViewGroup vg = (ViewGroup) pictureContainer.findViewById(rowIds[i]);
            if (vg.getChildCount() > 0) {
                vg.setVisibility(View.VISIBLE);
            } else {
                vg.setVisibility(View.GONE);
            }
        }
    }

    public void loadParticipants() {
        LinkPrefs jsonStore = new LinkPrefs(this);
        // The cached followers for this uuid are applied at once. FollowersLoadTask then fetches
        // them again using the calendar id and uuid.
        participants.parseJson(jsonStore.getFollowers(schedule2.getUuid()));
        new FollowersLoadTask(this).execute(
                String.valueOf(schedule2.getCalendarId()),
                schedule2.getUuid());
    }

    /**
     * Order matters here. loadSchedule must succeed first. bindActionButtons caches
     * pictureContainer, titleView and participantAvatars, which refreshViews and setupParticipants
     * use. setupTitleBar sets deleteButton, which setupEditButtons relies on. The repository is
     * only created when the access type is not 95.
     */
    public void loadData() {
        // A failed load has already finished the activity, so nothing else may run.
        boolean success = loadSchedule();
        if(!success) return;
        bindActionButtons();
        setupTitleBar();
        refreshViews();
        loadParticipants();
        // The repository is created only for access types other than 95.
        if (schedule2.getAccessType()!=95) {
            loadRepository();
        }
        // A rate prompt appears only when the launching intent sets "rate" to true.
        if(getIntent().hasExtra("rate") && getIntent().getBooleanExtra("rate", false)) {
            PromoteDialogs.showRateDialog(this, null);
        }
    }

    final boolean loadSchedule() {
        // Density and the store are refreshed on every call, and schedule2 is replaced with a
        // fresh read by scheduleId.
        density = getResources().getDisplayMetrics().density;
        scheduleDao = new CalendarScheduleStore(this);
        schedule2 = scheduleDao.getSchedule(scheduleId);
        if (schedule2 != null && !"d".equals(schedule2.getSyncState())) {
            float screenWidth = ScreenUtils.getScreenWidth(this);
            // Three thumbnails per row with 50 dp of total padding. For example, a width of 1080
            // px at density 3 gives (1080 - 150) / 3 = 310 px.
            pictureSize = (int) ((screenWidth - density * 50) / 3);
            alarmHelper = new ScheduleUtils();
            alarmList = alarmHelper.getAlarmsForSchedule(this, schedule2.getId());
            return true;
        }
        // A missing row or one in sync state "d" closes the screen. Callers must check the false
        // result before using schedule2.
        finish();
        return false;
    }

    /**
     * Field initializers run before the constructor body, and each listener receives this
     * activity.
     */
    View.OnClickListener placeClickListener = new ContactClickListener(this);

    View.OnClickListener creatorClickListener = new SourceCalendarClickListener(this);

    View.OnClickListener pictureClickListener = new FollowPreviewImageClickListener(this);

    View.OnClickListener participantClickListener = new ParticipantsClickListener(this);

    /**
     * Permissions still missing for the location tap. The row's click listener fills it, and
     * onRequestPermissionsResult shrinks it.
     */
    final List<String> permissions = new ArrayList<>();

    /**
     * Maps permission names to the labels shown in the denial dialog. Permissions without a label
     * are left out of the list.
     */
    private final Map<String, String> permissionLabels = new HashMap<>();

    public FollowSchedulePreviewActivity() {
        permissionLabels.put(Manifest.permission.ACCESS_COARSE_LOCATION, "定位权限");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.follow_schedule_preview);
        findViews();
        // The subscription is keyed on this activity, and onPause and onDestroy unregister it.
        // Each GroupCalendarUpdate rebinds only the calendar name row, on the main thread.
        RxBus.getDefault().register(this, RxBus.getDefault().toObservable(GroupCalendarUpdate.class).observeOn(AndroidSchedulers.mainThread()).subscribe(calendarUpdate->{
            bindGroupCalendar();
        }));

        imageLoader = ImageLoader.getInstance();
        // Schedule pictures use pic_bg for empty or failed URLs and are cached in memory and on
        // disk in RGB_565.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.pic_bg);
        builder.showImageOnFail(R.drawable.pic_bg);
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        pictureOptions = builder.build();

        // Participant avatars keep the previous image while loading and are drawn with a 30 dp
        // corner radius.
        DisplayImageOptions.Builder participantOptionsBuilder = new DisplayImageOptions.Builder();
        participantOptionsBuilder.showImageForEmptyUri(R.drawable.head_round);
        participantOptionsBuilder.showImageOnFail(R.drawable.head_round);
        participantOptionsBuilder.resetViewBeforeLoading(false);
        participantOptionsBuilder.cacheInMemory(true);
        participantOptionsBuilder.cacheOnDisk(true);
        participantOptionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
        participantOptionsBuilder.displayer(new RoundedBitmapDisplayer((int)(getResources().getDisplayMetrics().density*30), 0));
        participantOptions = participantOptionsBuilder.build();

        jsonStore = new LinkPrefs(this);
        permissionHelper = new VipPrefs(this);
        myUserId = new AccountManager(this).getAccount().getUserId();
        alarmDao = new AlarmReminderHelper();
        // Registered before the id check, so an early finish still has a receiver for onDestroy to
        // remove.
        registerReceiver();
        Intent intent = getIntent();
        if (intent.hasExtra("id")) {
            // Integer.MAX_VALUE serves as the missing-value default. If the extra holds that
            // default, the screen closes before any load. Without an "id" extra at all, scheduleId
            // keeps its initial 0.
            scheduleId = intent.getLongExtra("id", Integer.MAX_VALUE);
            if (scheduleId == Integer.MAX_VALUE) {
                finish();
                return;
            }
            repeatStartTime = intent.getLongExtra("REPEAT_START_TIME", Long.MIN_VALUE);
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once finishing starts, bus updates stop reaching bindGroupCalendar, even before
        // onDestroy runs.
        if (isFinishing()) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Granted permissions are removed from the shared pending list. Anything left is still
        // denied.
        for (int i = 0; i < permissions.length;  i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                this.permissions.remove(permissions[i]);
            }
        }
        // When nothing is pending, request code 12 re-performs the location tap so navigation
        // continues.
        if (this.permissions.size() < 1) {
            if (requestCode == 12) {
                findViewById(R.id.location_item).performClick();
            }
            return;
        }
        List<String> permissionNames = new ArrayList<>();
        String buttonText = "去设置";
        boolean shouldShowRequestPermissionRationale = false;
        for (String str : this.permissions) {
            String name = permissionLabels.get(str);
            if (name != null) {
                permissionNames.add(name);
            }
            // If any permission still allows a rationale, the button asks again. Otherwise Android
            // will no longer show its prompt, so the button opens the app's settings page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                buttonText = "去开启";
                shouldShowRequestPermissionRationale = true;
            }
        }
        // Copied into an effectively final local so the dialog lambda can read it.
        boolean requestAgain = shouldShowRequestPermissionRationale;
        new AlertDialog.Builder(this)
                .setTitle("365日历需要以下权限才可正常使用")
                .setItems(permissionNames.toArray(new String[0]), null)
                .setPositiveButton(buttonText, (dialog, which) -> {
                    if (requestAgain) {
                        ActivityCompat.requestPermissions(this, this.permissions.toArray(new String[0]), 12);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("残忍拒绝", null)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, "600_FollowSchedulePreviewActivity_PV");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Code 2 reloads participants after a successful result.
            case 2:
                if (resultCode == RESULT_OK) {
                    loadParticipants();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // A schedule outside the primary calendar first loses its alarms. saveAsCopy
                    // then switches schedule2 to a new personal copy, so the returned alarms are
                    // added to the copy. A primary-calendar schedule keeps its id and only has its
                    // sync state refreshed.
                    if (schedule2.getCalendarId() != scheduleDao.getPrimaryCalendarId()) {
                        alarmHelper.deleteAlarmsForSchedule(this, schedule2.getId());
                        saveAsCopy();
                    } else {
                        scheduleDao.refreshScheduleSyncState(schedule2);
                        alarmHelper.deleteAlarmsForSchedule(this, schedule2.getId());
                    }
                    // The returned minute offsets replace alarms. alarmList is then reloaded from
                    // the store before the views are rebuilt.
                    alarms.clear();
                    alarms.addAll(data.getIntegerArrayListExtra("alarms"));
                    alarmHelper.addAlarms(this, alarms, schedule2);
                    alarmList = alarmHelper.getAlarmsForSchedule(this, schedule2.getId());
                    refreshViews();
                } else {
                    // A cancelled alarm screen rebuilds the alarm section from alarmList, so the
                    // display matches the stored alarms.
                    setupAlarms();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    String category = data.getStringExtra("category");
                    // The label id is applied only for Landray schedules that returned one.
                    if (schedule2.isLandray() && data.hasExtra("labelId")) {
                        String labelId = data.getStringExtra("labelId");
                        schedule2.setLabelId(labelId);
                    }
                    // A null category is stored as an empty string. The section is rebound and
                    // then the sync state is refreshed.
                    category = category == null ? "" : category;
                    schedule2.setCategory(category);
                    setupCategory();
                    scheduleDao.refreshScheduleSyncState(schedule2);
                }
                break;
            case 11:
                // Code 11 closes the preview after a successful edit.
                if (resultCode == RESULT_OK){
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
