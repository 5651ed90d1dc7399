package com.sollerix.coco.mvp.selectcalendar;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.CalendarGroupCreate;
import com.sollerix.coco.groupcalendar.sync.GroupCalendarSyncer;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A new schedule is put in a shared calendar that the user made, picked on the calendar screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectCalendarJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void scheduleGoesIntoTheChosenCalendar() throws Exception {
        AllEdit edit = CreateScheduleJobTest.openEditorFromDayView();
        register(edit.getApplication(), "alice");
        CalendarGroupCreate create = Robolectric.buildActivity(CalendarGroupCreate.class).setup().get();
        ((EditText) create.findViewById(R.id.group_name)).setText("Choir");
        create.findViewById(R.id.create_button).performClick();
        long[] made = {0};
        await(() -> { // the invite screen opens once the calendar is made
            ShadowActivity.IntentForResult next = shadowOf(create).getNextStartedActivityForResult();
            if (next != null) made[0] = next.intent.getLongExtra("cid", 0);
            return made[0] != 0;
        });
        long choir = made[0];

        ((EditText) edit.findViewById(2131232405)).setText("rehearsal");
        edit.findViewById(2131232614).performClick(); // the calendar row
        CreateScheduleJobTest.through(edit, a -> {
            try {
                await(() -> ((RecyclerView) a.findViewById(R.id.calendar_list)).getAdapter().getItemCount() == 2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            RecyclerView list = a.findViewById(R.id.calendar_list);
            assertEquals(2, list.getAdapter().getItemCount()); // the primary calendar and the one made above
            list.scrollToPosition(1);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
        });
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        await(edit::isFinishing); // the schedule goes up to the shared calendar; the sync brings it into the store
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        assertEquals("ok", new GroupCalendarSyncer(edit).syncSchedules(null, Collections.singletonList(String.valueOf(choir)),
                Collections.singletonList(today), Collections.singletonList(today), Collections.singletonList("0")));
        Schedule s = new CalendarScheduleStore(edit).searchSchedules("rehearsal").get(0);
        assertEquals(choir, s.getCalendarId());
    }
}
