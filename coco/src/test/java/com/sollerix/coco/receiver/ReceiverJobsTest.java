package com.sollerix.coco.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.preferences.AlarmWayPrefs;

import java.util.Calendar;
import java.util.Date;

import android.appwidget.AppWidgetManager;

import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.widget.Widget4x1;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.util.Arrays;

import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** The receivers of receiver/ as the manifest registers them, on broadcasts the test sends. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Rule public final LoopbackServer loopback = new LoopbackServer();

    /** Waits for a receiver's worker thread. */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Note alarm: after boot the daily alarm stands at 9:00; when it fires, today's to-do is notified. */
    @Test
    public void noteAlarmIsSetAfterBootAndNotifiesTodaysTodo() throws Exception {
        broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            android.content.ComponentName target = a.operation == null ? null : shadowOf(a.operation).getSavedIntent().getComponent();
            if (target != null && NoteAlarmReceiver.class.getName().equals(target.getClassName())) alarm = a;
        }
        assertNotNull(alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));

        Note n = new Note();
        n.setTitle("pay rent");
        n.setUuid("rent");
        n.setSyncState("n");
        n.setModified(new Date());
        n.setDeadline(new Date());
        new NoteDao(app).insert(n);
        new AlarmWayPrefs(app).saveSwitcher(1); // notification, not the alert screen
        alarm.operation.send();
        await(() -> shadowOf(notifications()).size() > 0);
        assertEquals(1, shadowOf(notifications()).size());
        String text = shadowOf(notifications().getActiveNotifications()[0].getNotification()).getContentText().toString();
        assertTrue(text, text.endsWith("pay rent"));
    }

    /** Push: the push service's broadcast of a group request (msgType 1, type 101) shows the group notification that opens the message box. */
    @Test
    public void pushedGroupRequestIsNotified() throws Exception {
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName()); // as the manifest routes it
        push.putExtra("title", "join request");
        push.putExtra("content", "Li wants to join");
        push.putExtra("custom_content", "{\"msgType\":1,\"type\":101,\"mid\":77}");
        broadcast(push);
        android.app.Notification shown = shadowOf(notifications()).getNotification(R.id.join_group_message_notify_id);
        assertNotNull(shown);
        assertEquals(MessageListActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Push: a plain message without custom content is still notified (Mend XGPushReceiver.java). */
    @Test
    public void pushWithoutCustomContentIsNotified() {
        Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.getPackageName());
        push.putExtra("title", "news");
        push.putExtra("content", "Rain tomorrow");
        broadcast(push);
        assertNotNull(shadowOf(notifications()).getNotification(R.id.message_notify_id));
    }

    /** Push payloads that only switch statistics on, or drop a pending item, show no notification. */
    @Test
    public void controlPushesShowNothing() {
        for (String custom : new String[] {"{\"t\":24}", "{\"msgType\":331,\"action\":\"d\",\"id\":\"5\"}", "{\"msgType\":331}"}) {
            Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setClass(app, XGPushReceiver.class);
            push.putExtra("title", "t");
            push.putExtra("content", "c");
            push.putExtra("custom_content", custom);
            broadcast(push);
        }
        assertEquals(0, shadowOf(notifications()).size());
        assertEquals(android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new android.content.ComponentName(app, StatReceiver.class)));
    }

    /** Group message "agree": the server's grant fails (not served), so the failure is shown. */
    @Test
    public void agreeOnGroupMessageReportsAFailedGrant() throws Exception {
        broadcast(new Intent("notify.click.agree.action").setClass(app, GroupMsgReceiver.class).putExtra("mid", 77L));
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.setting_groups_permission_setfault), ShadowToast.getTextOfLatestToast());
    }

    /** Weather update: the due update fetches the stored city's weather anew. */
    @Test
    public void weatherUpdateRefreshesStoredCities() throws Exception {
        loopback.server.putCity("101010100", "北京", "北京", 39.9, 116.4);
        loopback.server.putWeather("101010100", "{\"current_conditions\":{\"icon\":\"sunny\",\"condition\":\"晴\","
                + "\"humidity\":\"30%\",\"wind_condition\":\"北风3级\",\"tempurature\":\"3℃\"}}");
        assertTrue(WeatherRepository.updateWeather(app, Arrays.asList("101010100"), Arrays.asList("北京"), null));
        loopback.server.putWeather("101010100", "{\"current_conditions\":{\"icon\":\"rain\",\"condition\":\"雨\","
                + "\"humidity\":\"90%\",\"wind_condition\":\"北风3级\",\"tempurature\":\"2℃\"}}");
        app.getSharedPreferences("weather_update", 0).edit().putLong("lasttime", 0).commit();

        broadcast(new Intent("com.sollerix.android.action.weather.update"));
        await(() -> "雨".equals(WeatherRepository.loadWeatherList(app).get(0).getWeatherCurrentCondition().getCondition()));
        assertEquals("雨", WeatherRepository.loadWeatherList(app).get(0).getWeatherCurrentCondition().getCondition());
    }

    /** Widget: a schedule saved for today shows on the placed 4x1 widget's badge after the store's update broadcast. */
    @Test
    public void scheduleUpdateRefreshesWidgets() {
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        store.createDefaultCalendar();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidgets(Widget4x1.class, 2131427889, 1)[0];
        Schedule s = new Schedule();
        s.setTitle("lunch");
        s.setUuid("lunch");
        s.setCalendarId(store.getPrimaryCalendarId());
        s.setStartTime(new Date());
        store.insertScheduleAndNotify(s);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", ((TextView) widgets.getViewFor(id).findViewById(2131232715)).getText().toString());
    }

    /** Upload: a picture sent for a schedule that does not list it yet is listed by the schedule once the image store has it. */
    @Test
    public void uploadedPictureIsListedByTheSchedule() throws Exception {
        com.sollerix.coco.groupcalendar.GroupServerSupport.register(app, "alice");
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        Schedule s = new Schedule();
        s.setTitle("walk");
        s.setUuid("walk");
        s.setCalendarId(store.getPrimaryCalendarId());
        s.setStartTime(new Date());
        store.insertSchedule(s);
        java.io.File picked = new java.io.File(app.getCacheDir(), "walk.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        broadcast(new Intent("coco.action.schedule.upload_image").setPackage(app.getPackageName())
                .putExtra("scheduleUUID", "walk").putExtra("delete", "[]").putExtra("calendarID", "" + s.getCalendarId())
                .putStringArrayListExtra("list", new java.util.ArrayList<>(Arrays.asList(picked.getPath()))));
        await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "coco.action.schedule.refresh_image".equals(i.getAction()))); // the upload has finished
        assertEquals(Arrays.asList("walk.jpg"), store.getScheduleByUuid("walk").getExtend().getPics());
    }

    /** Active users: unlocking in the evening six days after install, not opened since, brings the re-engagement notice. */
    @Test
    public void evenUnlockSixDaysAfterInstallShowsTheActiveUsersNotice() {
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        int offset = 20 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour(); // make it 20:xx here
        if (offset > 12) offset -= 24;
        if (offset < -12) offset += 24;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        try {
            long sixDaysAgo = System.currentTimeMillis() - 6 * 86400_000L;
            app.getSharedPreferences("default_preference", 0).edit().putLong("first_install_time", sixDaysAgo)
                    .putInt("version", 1).commit(); // installed and started before
            new com.sollerix.coco.preferences.ActiveUsersPrefs(app).setLastOpenDate(sixDaysAgo);
            broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
        android.app.Notification shown = shadowOf(notifications()).getNotification(48211);
        assertNotNull(shown);
        assertTrue(shadowOf(shown.contentIntent).getSavedIntent().getBooleanExtra("activeUsersMsgPush", false));
    }
}
