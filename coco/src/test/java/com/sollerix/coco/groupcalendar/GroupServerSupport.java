package com.sollerix.coco.groupcalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.RegActivity;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Steps the group tests share: log in as a new user and make a group, the way the app's screens do. */
public final class GroupServerSupport {
    private GroupServerSupport() {
    }

    /** Runs the main looper until done holds (at most about 5 s). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** Registers and logs in through the registration screen's own task. */
    public static void register(Application app, String name) throws Exception {
        if (new CalendarScheduleStore(app).getPrimaryCalendar() == null) new CalendarScheduleStore(app).createDefaultCalendar();
        RegActivity screen = Robolectric.buildActivity(RegActivity.class).get();
        Class<?> type = Class.forName("com.sollerix.coco.RegActivity$RegisterTask");
        Constructor<?> make = type.getDeclaredConstructor(RegActivity.class, Context.class);
        make.setAccessible(true);
        Object task = make.newInstance(screen, screen);
        for (String[] f : new String[][]{{"userName", name}, {"password", "secret1"}, {"email", name + "@mail.example"}}) {
            Field field = type.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(task, f[1]);
        }
        Method run = type.getDeclaredMethod("doInBackground", String[].class);
        run.setAccessible(true);
        assertEquals(Boolean.TRUE, run.invoke(task, (Object) new String[0]));
    }

    /** Creates a group calendar that anyone may join (joined as JoinPublicGroupTask joins); answers its id. */
    public static long createGroup(Application app, String name) throws Exception {
        return createGroup(app, name, "public", "");
    }

    /** Creates a group calendar with the request the create screen's task posts, joined by method (and code); answers its id. */
    public static long createGroup(Application app, String name, String method, String code) throws Exception {
        String reply = NetUtils.httpPost(app, "https://api.calendar.example/group/createCalendarWithCategory.do",
                Arrays.asList(new NameValuePair("name", name), new NameValuePair("desc", ""),
                        new NameValuePair("method", method), new NameValuePair("code", code), new NameValuePair("category", "12")));
        return new JSONObject(reply).getJSONObject("calendar").getLong("id");
    }

    /**
     * Group sync keeps its state in statics (the prefs singleton holds the first context's preferences, the
     * manager a "syncing" flag), which outlive one Robolectric test: start each test from a fresh state.
     */
    public static void resetGroupSync() throws Exception {
        for (String[] f : new String[][]{{"GroupSyncPrefs", "instance"}, {"SubscribeManager", "instance"}}) {
            Field field = Class.forName("com.sollerix.coco.groupcalendar.sync." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        syncingFlag().setBoolean(null, false);
    }

    /** Runs the main looper until the running group sync, if any, has ended. */
    public static void awaitGroupSync() throws Exception {
        Field syncing = syncingFlag();
        await(() -> {
            try {
                return !syncing.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static Field syncingFlag() throws Exception {
        Field field = Class.forName("com.sollerix.coco.groupcalendar.sync.SubscribeManager").getDeclaredField("syncing");
        field.setAccessible(true);
        return field;
    }
}
