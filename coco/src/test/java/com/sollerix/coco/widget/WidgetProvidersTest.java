package com.sollerix.coco.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.os.Looper;

import com.sollerix.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Each widget provider builds its RemoteViews when the host adds it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProvidersTest {

    private static void check(Class<? extends AppWidgetProvider> provider, int initialLayout) throws Exception {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int[] ids = manager.createWidgets(provider, initialLayout, 1);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(provider.getSimpleName(), manager.getViewFor(ids[0]));
    }

    /** Two schedules stored after a launcher start: the list widget placed then shows both in its rows. */
    @Test
    public void listWidgetShowsTheStoresSchedules() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.sollerix.coco.Launcher.start();
        com.sollerix.android.calendar365.calendar.CalendarScheduleStore store =
                new com.sollerix.android.calendar365.calendar.CalendarScheduleStore(app);
        for (String title : new String[] {"Dentist", "Lunch"}) {
            com.sollerix.android.calendar365.calendar.Schedule schedule = new com.sollerix.android.calendar365.calendar.Schedule();
            schedule.setCalendarId(store.getPrimaryCalendarId());
            schedule.setTitle(title);
            schedule.setUuid(title);
            java.util.Calendar at = java.util.Calendar.getInstance();
            at.set(java.util.Calendar.HOUR_OF_DAY, 23);
            schedule.setStartTime(at.getTime());
            store.insertScheduleAndNotify(schedule);
        }
        // the host enables the provider before its first instance: default calendars are chosen
        new AllListWidget().onReceive(app, new android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED));
        shadowOf(AppWidgetManager.getInstance(app)).createWidgets(AllListWidget.class, R.layout.alllist_widget_sync, 1);
        // the clock moves on, so that the started screens' frame lifts its barrier off the main queue
        for (int i = 0; i < 100 && !app.getSharedPreferences("alllist.name", 0).getString("listJson", "").contains("Lunch"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(10);
        }

        android.widget.RemoteViewsService.RemoteViewsFactory rows = org.robolectric.Robolectric
                .setupService(AlllistViewRemoteViewsService.class).onGetViewFactory(new android.content.Intent());
        rows.onDataSetChanged();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            android.view.View row = rows.getViewAt(i).apply(app, null);
            titles.append(((android.widget.TextView) row.findViewById(R.id.item_title)).getText()).append(';');
        }
        org.junit.Assert.assertTrue(titles.toString(), titles.toString().contains("Dentist;Lunch;"));
    }

    @Test public void widget1x1() throws Exception { check(Widget1x1.class, R.layout.widget_1_1); }
    @Test public void widget4x3() throws Exception { check(Widget4x3.class, R.layout.n7f0b0232); }
    @Test public void allList() throws Exception { check(AllListWidget.class, R.layout.alllist_widget_sync); }
    @Test public void complex() throws Exception { check(ComplexViewWidget4x4.class, R.layout.complex_view_widget4x4_loading); }
    @Test public void huaweiComplex() throws Exception { check(HuaweiComplexViewWidget4x4.class, R.layout.widget_loading); }
    @Test public void numberClock() throws Exception { check(WeatherNumberClockWidget4x2.class, R.layout.weather_number_clock_widget_4x2); }
    @Test public void weatherSchedule() throws Exception { check(WeatherScheduleWidget4x3.class, R.layout.widget_load_anim); }

    // Widget handlers and the 4x3 month widget.

    /** A message on a widget handler's own looper thread is handled and the handler returns. */
    @Test
    public void widgetHandlersReturnAfterAMessage() throws Exception {
        java.util.concurrent.atomic.AtomicReference<Looper> looper = new java.util.concurrent.atomic.AtomicReference<>();
        Thread thread = new Thread(() -> {
            Looper.prepare();
            looper.set(Looper.myLooper());
            new WidgetHandler(new Widget4x3()).handleMessage(new android.os.Message());
            new WidgetRefreshHandler(new WeatherNumberClockWidget4x2()).handleMessage(new android.os.Message());
            new WeatherScheduleWidgetRefreshHandler(new WeatherScheduleWidget4x3()).handleMessage(new android.os.Message());
            new HuaweiComplexViewWidget4x4Handler(new HuaweiComplexViewWidget4x4()).handleMessage(new android.os.Message());
        });
        thread.start();
        thread.join(5000);
        boolean stuck = thread.isAlive();
        if (stuck) looper.get().quit();
        org.junit.Assert.assertFalse("a handler looped its queue again", stuck);
    }

    /** With the next month shown, the 4x3 widget labels that month's day off (休 on the 10th). */
    @Test
    public void widget4x3LabelsTheShownMonthsHoliday() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.MONTH, 1);
        String day = new java.text.SimpleDateFormat("yyyy-MM-10", java.util.Locale.US).format(next.getTime());
        com.sollerix.coco.manager.HolidayManager holidays = com.sollerix.coco.manager.HolidayManager.getInstance();
        holidays.updateHolidayData(app, "{\"data\":[{\"date\":\"" + day + "\",\"status\":1,\"remark\":\"x\"}]}");
        app.getSharedPreferences("pref", 0).edit().putInt("offset", 1).commit();
        shadowOf(AppWidgetManager.getInstance(app)).createWidgets(Widget4x3.class, R.layout.n7f0b0232, 1);
        Widget4x3 widget = new Widget4x3();
        try {
            widget.refreshAllWidgets(app);
        } finally {
            holidays.updateHolidayData(app, "{\"data\":[]}");
        }
        org.junit.Assert.assertEquals(1, widget.holidayStatus[10]);
    }

    // What the 4x4 and list widgets show after their settings change.

    /** The anniversary token 55 in a widget's calendars loads no schedule of a calendar numbered 55. */
    @Test
    public void anniversaryTokenLoadsNoScheduleOfCalendar55() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.sollerix.android.calendar365.calendar.Schedule schedule = new com.sollerix.android.calendar365.calendar.Schedule();
        schedule.setCalendarId(55);
        schedule.setTitle("Gym");
        schedule.setUuid("Gym");
        schedule.setStartTime(new java.util.Date());
        new com.sollerix.android.calendar365.calendar.CalendarScheduleStore(app).insertScheduleAndNotify(schedule);
        org.junit.Assert.assertEquals(0, new WidgetScheduleData().loadItems(app, 0, "55,").size());
    }

    /** A 4x4 widget resized to five by five cells draws its month tab, on a later tap, five cells wide. */
    @Test
    public void complexWidgetMonthTabKeepsTheResizedWidth() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
        int id = manager.createWidgets(ComplexViewWidget4x4.class, R.layout.complex_view_widget4x4_loading, 1)[0];
        android.os.Bundle size = new android.os.Bundle();
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 350);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 350);
        new ComplexViewWidget4x4().onAppWidgetOptionsChanged(app, AppWidgetManager.getInstance(app), id, size);
        ComplexViewWidget4x4 tap = new ComplexViewWidget4x4();
        tap.isLegacyApi = true; // the old layout is updated by widget id, which the test's host shows
        tap.onReceive(app, new android.content.Intent("com.sollerix.coco.widget.ComplexViewWidget4x4.MONTH"));
        android.widget.ImageView month = manager.getViewFor(id).findViewById(R.id.schedule_month_bitmap);
        float density = app.getResources().getDisplayMetrics().density;
        org.junit.Assert.assertEquals((int) (280 * density),
                ((android.graphics.drawable.BitmapDrawable) month.getDrawable()).getBitmap().getWidth());
    }
}
