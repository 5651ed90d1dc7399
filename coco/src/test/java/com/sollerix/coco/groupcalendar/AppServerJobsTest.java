package com.sollerix.coco.groupcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.sync.adapter2.SyncRequester;

import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.RegActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.task.SaveScheduleTask;
import com.sollerix.coco.weather.WeatherAddCity;
import com.sollerix.coco.weather.entities.WeatherRepository;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server jobs through the app's own tasks, against the loopback server on a free port. */
@RunWith(RobolectricTestRunner.class)
public class AppServerJobsTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /** The registration screen's task: registers, then logs in through AccountManager.signUp. */
    private Account register(String name) throws Exception {
        // The main screen makes the local primary calendar at first start.
        if (new CalendarScheduleStore(app).getPrimaryCalendar() == null) new CalendarScheduleStore(app).createDefaultCalendar();
        RegActivity screen = Robolectric.buildActivity(RegActivity.class).get();
        Class<?> type = Class.forName("com.sollerix.coco.RegActivity$RegisterTask");
        Constructor<?> make = type.getDeclaredConstructor(RegActivity.class, Context.class);
        make.setAccessible(true);
        Object task = make.newInstance(screen, screen);
        for (String[] f : new String[][]{{"userName", name}, {"password", "secret1"}, {"email", name + "@mail.example"}}) {
            java.lang.reflect.Field field = type.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(task, f[1]);
        }
        Method run = type.getDeclaredMethod("doInBackground", String[].class);
        run.setAccessible(true);
        assertEquals(Boolean.TRUE, run.invoke(task, (Object) new String[0]));
        return new AccountManager(app).getAccount();
    }

    @Test
    public void newUserRegistersAndLogsIn() throws Exception {
        Account account = register("alice");
        assertTrue(account.getUserId() > 0);
        assertNotNull(account.getHttpToken());
        // A second log-in with the typed password goes through the login screen's AccountManager.
        assertEquals("ok", new AccountManager(app).signUp(app, "alice",
                com.sollerix.coco.utils.PasswordEncoder.encode("secret1"), false));
    }

    @Test
    public void scheduleSyncsUpAndBackIntoAnEmptiedStore() throws Exception {
        Account account = register("alice");
        Schedule schedule = new Schedule();
        schedule.setCalendarId(account.getCalendarId());
        schedule.setTitle("Dentist");
        schedule.setTimezone("UTC");
        schedule.setStartTime(new Date(1798104600000L));
        schedule.setDuration(3600);
        String[] reply = new String[1];
        new SaveScheduleTask(app, schedule, "15", null, result -> reply[0] = result).execute(new String[0]);
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String uuid = new JSONObject(reply[0]).getString("uuid");

        GroupCalendarSyncer store = new GroupCalendarSyncer(app);
        store.deleteSchedule(uuid);
        assertNull(store.getScheduleByUuid(uuid));
        String cid = String.valueOf(account.getCalendarId());
        assertEquals("ok", store.syncSchedules(null, Collections.singletonList(cid),
                Collections.singletonList("20261201"), Collections.singletonList("20261231"), Collections.singletonList("0")));
        Schedule back = store.getScheduleByUuid(uuid);
        assertEquals("Dentist", back.getTitle());
        assertEquals(1798104600000L, back.getStartTime().getTime());
    }

    @Test
    public void scheduleGoesThroughTheSyncEngineAndBackToANewDevice() throws Exception {
        register("alice");
        CalendarScheduleStore store = new CalendarScheduleStore(app);
        Schedule schedule = new Schedule();
        schedule.setCalendarId(store.getPrimaryCalendarId());
        schedule.setTitle("Dentist");
        schedule.setTimezone("UTC");
        schedule.setStartTime(new Date(1798104600000L));
        schedule.setDuration(3600);
        schedule.setUuid("5c1d0e1e-sync");
        schedule.setSyncState("n");
        store.insertSchedule(schedule);
        String uuid = schedule.getUuid();
        // The first sync is a slow sync that sets the anchor; the second sends the new schedule.
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));

        // A new device: an emptied store and no sync anchor.
        store.deleteScheduleAndAlarms(store.getScheduleByUuid(uuid).getId());
        app.getSharedPreferences("syncPref", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(new SyncRequester(app).requestSyncAndWait(true, false, false, false));
        Schedule back = store.getScheduleByUuid(uuid);
        assertEquals("Dentist", back.getTitle());
        assertEquals(1798104600000L, back.getStartTime().getTime());
    }

    @Test
    public void groupCreatedAndJoinedBySecondUser() throws Exception {
        register("alice");
        CalendarGroupCreate screen = Robolectric.buildActivity(CalendarGroupCreate.class).get();
        screen.groupName = "Choir";
        screen.groupDesc = "Tuesdays";
        screen.groupMethod = "public";
        CalendarData created = screen.new CreateCalendarTask(screen).doInBackground();
        assertEquals("Choir", created.getTitle());

        register("bob");
        GroupCalendarViewFragment view = new GroupCalendarViewFragment();
        view.context = app;
        view.calendarId = created.getCalendarId();
        JSONObject joined = new JSONObject(new JoinPublicGroupTask(view, app).doInBackground());
        assertEquals("ok", joined.getString("state"));
        assertEquals(created.getCalendarId(), joined.getLong("cid"));
        assertEquals(1, joined.getInt("access_type"));
    }

    @Test
    public void weatherOfACityTheServerHolds() throws Exception {
        loopback.server.putCity("101010100", "北京", "北京", 39.9, 116.4);
        loopback.server.putWeather("101010100", "{\"current_conditions\":{\"icon\":\"sunny\",\"condition\":\"晴\","
                + "\"humidity\":\"30%\",\"wind_condition\":\"北风3级\",\"tempurature\":\"3℃\"}}");
        assertTrue(WeatherRepository.updateWeather(app, Arrays.asList("101010100"), Arrays.asList("北京"), null));
        assertEquals("晴", WeatherRepository.loadWeatherList(app).get(0).getWeatherCurrentCondition().getCondition());
    }

    @Test
    public void recommendedCitiesAreTheCitiesTheServerHolds() throws Exception {
        loopback.server.putCity("101010100", "北京", "北京", 39.9, 116.4);
        loopback.server.putCity("101020100", "上海", "上海", 31.2, 121.5);
        WeatherAddCity screen = Robolectric.buildActivity(WeatherAddCity.class).get();
        screen.parseRecommendCities("https://weather.example/get_recommend_city.do");
        assertEquals(Arrays.asList("101010100", "101020100"), screen.cityCodes);
        assertEquals("上海", screen.cityNames.get(2)); // after the "locate me" entry
    }
}
