package com.sollerix.coco.mvp.selectcalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.R;
import com.sollerix.coco.RegActivity;
import com.sollerix.coco.groupcalendar.CalendarGroupCreate;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Issue 8 job 3: a new schedule is put in a shared calendar that the user made, picked on the calendar screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectCalendarJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    /** Registers and logs in through the registration screen's task, as AppServerJobsTest does. */
    private void register(Context app, String name) throws Exception {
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

    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void scheduleGoesIntoTheChosenCalendar() throws Exception {
        AllEdit edit = CreateScheduleJobTest.openEditorFromDayView();
        register(edit, "alice");
        CalendarGroupCreate create = Robolectric.buildActivity(CalendarGroupCreate.class).setup().get();
        ((EditText) create.findViewById(R.id.group_name)).setText("Choir");
        create.findViewById(R.id.create_button).performClick();
        long[] made = {0};
        waitFor(() -> { // the invite screen opens once the calendar is made
            ShadowActivity.IntentForResult next = shadowOf(create).getNextStartedActivityForResult();
            if (next != null) made[0] = next.intent.getLongExtra("cid", 0);
            return made[0] != 0;
        });
        long choir = made[0];

        ((EditText) edit.findViewById(2131232405)).setText("rehearsal");
        edit.findViewById(2131232614).performClick(); // the calendar row
        CreateScheduleJobTest.through(edit, a -> {
            waitFor(() -> ((RecyclerView) a.findViewById(R.id.calendar_list)).getAdapter().getItemCount() == 2);
            RecyclerView list = a.findViewById(R.id.calendar_list);
            assertEquals(2, list.getAdapter().getItemCount()); // the primary calendar and the one made above
            list.scrollToPosition(1);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
        });
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        waitFor(edit::isFinishing); // the schedule goes up to the shared calendar; the sync brings it into the store
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertEquals("ok", new GroupCalendarSyncer(edit).syncSchedules(null, Collections.singletonList(String.valueOf(choir)),
                Collections.singletonList(today), Collections.singletonList(today), Collections.singletonList("0")));
        Schedule s = new CalendarScheduleStore(edit).searchSchedules("rehearsal").get(0);
        assertEquals(choir, s.getCalendarId());
    }
}
