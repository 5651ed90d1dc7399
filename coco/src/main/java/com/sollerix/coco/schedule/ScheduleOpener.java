/*
 * Routes a tap on a schedule to the right screen: openSchedule resolves the Schedule from the
 * local CalendarScheduleStore by id or suuid, then picks a preview by calendar and access type,
 * syncing first when the schedule is not stored yet. Other entry points change a one-off
 * schedule's time from a bottom picker, fetch a schedule through JoinScheduleTask, show a deleted
 * notice, or hand the event to an installed system calendar app. All methods are static and the
 * class holds no fields. Several launches add FLAG_ACTIVITY_NEW_TASK so that a non-Activity
 * Context can start them.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.view.Gravity;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.sync.adapter.SyncHandler;
import app.sync.adapter2.SyncRequester;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.android.calendar365.messagebox.MsgResponse;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.fragment.ScheduleListFragment;
import com.sollerix.coco.mvp.calendarviews.weekview.WeekViewFragment;
import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;
import com.sollerix.coco.mvp.personal.personalcalendarmonth.PersonalCalendarMonthFragment;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.dialog.picker.QuickDatePicker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScheduleOpener {

    /**
     * Tries the local id first, and tries the suuid only when that misses and r.a(suuid) is false.
     * A calendarId of 0 is replaced by the found schedule's calendar. The primary calendar opens
     * by access type, or syncs and looks again when nothing was found. A Google-account calendar
     * opens the plain preview, and any other calendar, including one the store cannot find, opens
     * the shared preview.
     */
    public static void openSchedule(final Context context, long id, String suuid, long calendarId, long oStartId, long eventTime) {
        CalendarScheduleStore store = new CalendarScheduleStore(context);
        Schedule schedule = store.getSchedule(id);

        if (schedule == null) {
            if (!r.a(suuid)) {
                schedule = store.getScheduleByUuid(suuid);
            }
        }

        // Example: called with calendarId 0 for a stored schedule in calendar 5, the
        // primary-calendar check below compares 5, not 0.
        if (schedule != null && calendarId == 0) {
            calendarId = schedule.getCalendarId();
        }

        if (calendarId == store.getPrimaryCalendarId()) {
            if (schedule != null) {
                openByAccessType(context, schedule, oStartId, eventTime);
            } else {
                // With no local schedule and a suuid for which r.a is true, nothing is opened at
                // all.
                if (!r.a(suuid)) {
                    openAfterSync(context, suuid);
                }
            }
        } else {
            CalendarData calendarData = store.getCalendar(calendarId);
            if (calendarData != null && calendarData.isGoogleAccount()) {
                // schedule can be null on this branch, so the caller's id is passed unchanged.
                openSchedulePreview(context, schedule != null ? schedule.getId() : id, oStartId, eventTime);
            } else {
                openSharedPreview(context, schedule, suuid, calendarId, oStartId);
            }
        }
    }

    /**
     * Only one-off schedules (repeat type 0) are edited; the others get a toast and no picker. The
     * picker starts at the original start time. On confirm it writes start, duration and
     * completion back into the same Schedule object, saves it and broadcasts the change.
     */
    public static void showQuickTimePicker(Context context, Schedule schedule) {

        if (schedule.getRepeatType() != 0) {
            Toast.makeText(context, "此日程为重复日程，暂不支持快捷修改时间", Toast.LENGTH_SHORT).show();
            return;
        }

        Calendar start = Calendar.getInstance();
        start.setTime(schedule.getoStartTime());

        // getCalendarType() must be non-null here because equals is called on it; "S" turns on
        // lunar mode in the picker.
        boolean isLunarCalendar = schedule.getCalendarType().equals("S");

        QuickDatePicker datePickerDialog = new QuickDatePicker(context,
                isLunarCalendar, schedule.isAllDayEvent(), start, schedule.getDuration());
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_animation);
        }
        datePickerDialog.show();
        // The listener is attached after show() and reads back the picker's start and end
        // calendars when the user confirms.
        datePickerDialog.setListener(confirmedPicker -> {
            schedule.setStartTime(datePickerDialog.getStartCalendar().getTime());

            // A repeat stop time that now falls before the new start is cleared, so the stop time
            // never precedes the start.
            if(schedule.getRepeatStopTime() != null && schedule.getStartTime().after(schedule.getRepeatStopTime())) {
                schedule.setRepeatStopTime(null);
            }

            // Duration is stored in whole seconds. Example: start 10:00 and end 11:30 give
            // 5,400,000 ms / 1000 = 5400. An unset end stores 0.
            if (datePickerDialog.isUnset()) {
                schedule.setDuration(0);
            } else {
                schedule.setDuration((int) ((datePickerDialog.getEndCalendar().getTimeInMillis() - schedule.getStartTime().getTime()) / 1000));
            }
            // Any time change marks the schedule as not completed.
            schedule.setCheckCompleted(false);

            CalendarScheduleStore store = new CalendarScheduleStore(context);
            ScheduleUtils scheduleUtils = new ScheduleUtils();
            // The sync state is refreshed before the save, on the same edited object.
            store.refreshScheduleSyncState(schedule);
            scheduleUtils.saveSchedule(schedule, context);

            // Receivers of coco.action.quick.update.time get the new start as epoch milliseconds
            // under "time".
            Intent intent = new Intent("coco.action.quick.update.time");
            intent.putExtra("time", schedule.getStartTime().getTime());
            context.sendBroadcast(intent);
        }).show();
    }

    /**
     * Used when the primary calendar has no local copy. A hit from findSchedule opens at once.
     * Otherwise a sync is requested and the store is checked again after a 1 s timer: a found
     * schedule opens by access type, and a missing one shows the deleted notice. Both repeat start
     * and click time are passed as Long.MIN_VALUE on these paths.
     */
    private static void openAfterSync(final Context context, final String suuid) {
        final CalendarScheduleStore store = new CalendarScheduleStore(context);
        Schedule schedule = findSchedule(store, suuid);
        if (schedule != null) {
            openByAccessType(context, schedule, Long.MIN_VALUE, Long.MIN_VALUE);
            return;
        }

        // Without network, the toast-and-return happens only while the context is valid; otherwise
        // the method carries on and still requests a sync.
        if(!NetworkHelper.isNetworkAvailable(context)) {
            if(ScreenUtils.isContextValid(context)) {
                MobclickAgent.onEvent(context, "650_OpenScheduleUtils", "日程同步无网");
                Toast.makeText(context, "网络异常，日程同步失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        final ProgressDialog dialog;
        // A ProgressDialog is built only for an Activity context; other contexts get null, which
        // the cleanup below checks.
        if (context instanceof Activity) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("读取中...");
            dialog.setCanceledOnTouchOutside(false);
            if(ScreenUtils.isContextValid(context)) {
                dialog.show();
            }
        } else {
            dialog = null;
        }

        // look the schedule up again after a delay, retrying while the context is still usable
        final Disposable disposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .map(tick -> findSchedule(store, suuid))
                .observeOn(AndroidSchedulers.mainThread())
                .retry(3L, throwable -> ScreenUtils.isContextValid(context))
                .doFinally(() -> {
                    System.out.println("trying final");
                    // doFinally runs when the timer stream ends either way. The dialog is
                    // cancelled only while the context is still valid and the dialog is still
                    // showing.
                    if (dialog != null)
                        if(ScreenUtils.isContextValid(context)) {
                            if (dialog.isShowing()) dialog.cancel();
                        }

                    // Once the context is no longer valid, no screen is opened and no notice is
                    // shown.
                    if (!ScreenUtils.isContextValid(context)) {
                        return;
                    }

                    // The store is queried again here after the wait, so a schedule written by the
                    // sync during that second is found; a miss is treated as deleted.
                    Schedule syncedSchedule = findSchedule(store, suuid);
                    if (syncedSchedule != null) {
                        MobclickAgent.onEvent(context, "650_OpenScheduleUtils", "日程同步后打开");
                        openByAccessType(context, syncedSchedule, Long.MIN_VALUE, Long.MIN_VALUE);
                    } else {
                        MobclickAgent.onEvent(context, "650_OpenScheduleUtils", "日程被删除");
                        showDeletedNotice(context);
                    }
                })
                .subscribe((Consumer<Schedule>) result -> {
                }, (Consumer<Throwable>) throwable -> {
                });

        // The shared SyncHandler gets a TimeoutMessageListener that holds both the disposable and
        // the handler, registered before the sync request below.
        SyncHandler syncHandler =  SyncHandler.getInstance();
        syncHandler.addListener(new TimeoutMessageListener(disposable, syncHandler));

        // The sync is requested only after the timer and listener exist, so the timer is already
        // counting when syncing starts.
        new SyncRequester(context).requestSync(true, false, false, false);
    }

    /**
     * getScheduleByUuid is tried before getScheduleBySuuidOnly; the result is null only when both
     * miss.
     */
    private static Schedule findSchedule(CalendarScheduleStore store, String suuid) {
        Schedule schedule = store.getScheduleByUuid(suuid);
        if (schedule != null) {
            return schedule;
        }
        schedule = store.getScheduleBySuuidOnly(suuid);
        if (schedule != null) {
            return schedule;
        }
        return null;
    }

    /**
     * A found schedule with access type 91 or 92 opens the follow preview by its own id and repeat
     * start. Anything else, including a null schedule, opens the group preview with the given id
     * and suuid; openSchedule passes its calendarId as that id.
     */
    private static void openSharedPreview(Context context, Schedule schedule, String suuid, long id, long oStartId) {
        if (schedule != null && (schedule.getAccessType() == 92
                || schedule.getAccessType() == 91)) {
            Intent startIntent = new Intent(context, FollowSchedulePreviewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.putExtra("id", schedule.getId());
            startIntent.putExtra("REPEAT_START_TIME", oStartId);
            context.startActivity(startIntent);
            MobclickAgent.onEvent(context, "610_OpenScheduleUtils", "共享日程（在个人显示）");
        } else {
            Intent intent = new Intent(context, GroupSchedulePreviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("id", id);
            intent.putExtra("uuid", suuid);
            context.startActivity(intent);
            MobclickAgent.onEvent(context, "610_OpenScheduleUtils", "共享日程");
        }
    }

    /**
     * Cases fall through. Type 96 fetches remotely when r.a(suuid) is false and scid > 0, and
     * otherwise continues into 95. Types 95, 91 and 92 open the follow preview, while 94, 0 and
     * every other type open SchedulePreviewActivity. Different analytics events are logged by type
     * along the way.
     */
    private static void openByAccessType(Context context, Schedule schedule, long oStartId, long eventTime) {
        switch (schedule.getAccessType()) {
            case 96:
                if (!r.a(schedule.getSuuid()) && schedule.getScid()>0) {
                    fetchScheduleAsync(context, schedule.getScid(), schedule.getSuuid(), new FetchedScheduleCallback(context, schedule));
                    break;
                }
                // falls through to the follow preview
            case 95:
                // No break follows this event, so 95, and a 96 that was not fetched, log it and
                // continue into the follow preview.
                MobclickAgent.onEvent(context, "610_OpenScheduleUtils", "微信参与人");
            case 91:
            case 92: {

                // Types 95 and 96 also reach this block, so the shared-schedule event is limited
                // to 91 and 92.
                if(schedule.getAccessType() == 92 || schedule.getAccessType() == 91) {
                    MobclickAgent.onEvent(context, "610_OpenScheduleUtils", "共享日程（添加到个人）");
                }

                Intent startIntent = new Intent(context, FollowSchedulePreviewActivity.class);
                startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startIntent.putExtra("id", schedule.getId());
                startIntent.putExtra("REPEAT_START_TIME", oStartId);
                context.startActivity(startIntent);
                break;
            }
            // Type 94 logs its own event and falls into default.
            case 94:
                MobclickAgent.onEvent(context, "610_OpenScheduleUtils", "微信创建者");
            default:{
                // Only type 0 logs the personal event; 94 and unknown types open the preview
                // without this event.
                if(schedule.getAccessType() == 0) {
                    MobclickAgent.onEvent(context, "610_OpenScheduleUtils", "个人日程");
                }
                openSchedulePreview(context, schedule.getId(), oStartId, eventTime);
                break;
            }
        }
    }

    /**
     * Shows the deletion message through MsgResponse with response_type 3; NEW_TASK lets any
     * context start it.
     */
    public static void showDeletedNotice(Context context) {
        Intent intent = new Intent(context, MsgResponse.class);
        intent.putExtra("response_type", 3);
        intent.putExtra("wording", "该日程已被删除，无法查看");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Runs a JoinScheduleTask only when the network is available. Offline, it shows
     * R.string.sync_failed and resultCallback is never called.
     */
    public static void fetchScheduleAsync(Context context, long scid, String suuid, ResultCallback resultCallback) {
        if(NetworkHelper.isNetworkAvailable(context)) {
            JoinScheduleTask task = new JoinScheduleTask(context, scid, suuid, context, resultCallback);
            task.execute(new String[0]);
        } else {
            Toast.makeText(context, R.string.sync_failed, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns early on a null schedule. Each package and activity pair is checked in a fixed
     * order, and the first one that resolves is launched. Edit-style activities get the event id
     * and begin time, while LaunchActivity gets only the id. When none resolve, a toast is shown.
     */
    public static void openInCalendarApp(final Context context, Schedule thisSchedule) {
        if (thisSchedule == null) {
            return;
        }
        // This is set before any launch, so it is true even when no calendar app is found.
        MainTab.scheduleChanged = true;

        LogUtils.log("The sys schedule event id: " + thisSchedule.getEventId());

        String packageName, className;

        if(isActivityInstalled(context, packageName = "com.android.calendar", className = "com.android.calendar.event.EventInfoActivity")) {
            editSystemEvent(context, packageName, className, thisSchedule.getEventId(), thisSchedule.getBegin());
        } else if (isActivityInstalled(context, packageName = "com.android.calendar", className = "com.android.calendar.EditEventActivity")) {
            editSystemEvent(context, packageName, className, thisSchedule.getEventId(), thisSchedule.getBegin());
        } else if (isActivityInstalled(context, packageName = "com.google.android.calendar", className = "com.android.calendar.EditEventActivity")) {
            editSystemEvent(context, packageName, className, thisSchedule.getEventId(), thisSchedule.getBegin());
        } else if (isActivityInstalled(context, packageName = "com.android.calendar", className = "com.android.calendar.EditEvent")) {
            editSystemEvent(context, packageName, className, thisSchedule.getEventId(), thisSchedule.getBegin());
        } else if (isActivityInstalled(context, packageName = "com.android.calendar", className = "com.android.calendar.LaunchActivity")) {
            openSystemEventById(context, packageName, className, thisSchedule.getEventId());
        } else if (isActivityInstalled(context, packageName = "com.google.android.calendar", className = "com.android.calendar.LaunchActivity")) {
            openSystemEventById(context, packageName, className, thisSchedule.getEventId());
        } else if (isActivityInstalled(context, packageName = "com.yulong.android.calendar", className = "com.yulong.android.calendar.ui.EventInfoActivity")) {
            editSystemEvent(context, packageName, className, thisSchedule.getEventId(), thisSchedule.getBegin());
        } else if (isActivityInstalled(context, packageName = "com.lenovo.calendar", className = "com.lenovo.calendar.event.EditEventActivity")) {
            editSystemEvent(context, packageName, className, thisSchedule.getEventId(), thisSchedule.getBegin());
        } else {
            Toast.makeText(context, R.string.system_calendar_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An explicit intent resolves to non-null only if that exact activity exists in an installed
     * package.
     */
    private static boolean isActivityInstalled(Context context, String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        PackageManager packageManager = context.getPackageManager();
        return packageManager.resolveActivity(intent, 0) != null;
    }

    /**
     * From Android M up, the package and class are ignored: an ACTION_VIEW on the event's
     * CalendarContract URI goes to whatever app handles it. Below M, the named component is
     * started with no event data.
     */
    private static void openSystemEventById(Context context, String packageName, String className, long id) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = CalendarContract.Events.CONTENT_URI;
            uri = ContentUris.withAppendedId(uri, id);
            intent.setData(uri);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, className));
            context.startActivity(intent);
        }

    }

    /**
     * Opens the event for editing in the given component. beginTime and endTime both carry the
     * schedule's begin, so time must be non-null.
     */
    private static void editSystemEvent(Context context, String packageName, String className, long systemEventId, Date time) {
        Uri uri = Uri.parse("content://com.android.calendar/events");
        uri = ContentUris.withAppendedId(uri, systemEventId);
        Intent intent = new Intent(Intent.ACTION_EDIT, uri);
        intent.putExtra("beginTime", time.getTime());
        intent.putExtra("endTime", time.getTime());
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("editMode", true);
        context.startActivity(intent);
    }

    /**
     * Unlike fetchScheduleAsync, this method has no network check; JoinScheduleTask runs with a
     * cancelable loading dialog that shows R.string.loading_schedule.
     */
    public static void fetchScheduleWithDialog(final Context context, final long scid, final String suuid
            , final ResultCallback resultCallback) {
        // The dialog title is the please_wait string resource.
        new JoinScheduleTask(context, scid, suuid, context, resultCallback)
                .setTitle(R.string.please_wait).setMessage(R.string.loading_schedule).setShowDialog(true)
                .setCancelable(true)
                .execute(new String[0]);
    }

    /**
     * Inside MainTab, the preview is started with request code 123 from the first visible
     * PersonalCalendarMonthFragment, PersonalCalendarFragment, ScheduleListFragment or
     * WeekViewFragment, so that fragment receives the result. If none of those is visible, nothing
     * is started. Any other context starts the preview in a new task.
     */
    private static void openSchedulePreview(Context context, long id, long oStartId, long clickTime) {
        Intent intent = new Intent(context, SchedulePreviewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("REPEAT_START_TIME", oStartId);
        intent.putExtra("EXTRA_CLICK_TIME", clickTime);
        if (context instanceof MainTab) {
            MainTab mainTab = (MainTab) context;
            List<Fragment> fragmentList = mainTab.getSupportFragmentManager().getFragments();
            // Fragments are scanned in the manager's list order, so when several qualifying
            // fragments are visible, the earliest one in that list gets the result.
            for (Fragment fragment : fragmentList) {
                if(fragment instanceof PersonalCalendarMonthFragment && fragment.isVisible()) {
                    mainTab.startActivityFromFragment(fragment, intent, 123);
                    return;
                }
                if(fragment instanceof PersonalCalendarFragment && fragment.isVisible()) {
                    mainTab.startActivityFromFragment(fragment, intent, 123);
                    return;
                }
                if(fragment instanceof ScheduleListFragment && fragment.isVisible()) {
                    mainTab.startActivityFromFragment(fragment, intent, 123);
                    return;
                }
                if(fragment instanceof WeekViewFragment && fragment.isVisible()) {
                    mainTab.startActivityFromFragment(fragment, intent, 123);
                    return;
                }
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * Callback handed to JoinScheduleTask by both fetch methods; results arrive as untyped
     * varargs.
     */
    public interface ResultCallback {
        public void onResult(Object... params);
    }
}
