package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared schedule added to the personal calendar opens in the follow preview from the day view. */
@RunWith(RobolectricTestRunner.class)
public class FollowPreviewJobTest {
    @Test
    public void followedScheduleOpensInTheFollowPreview() {
        long id = DayViewJobTest.saveToday("choir practice", 10);
        CalendarScheduleStore store = new CalendarScheduleStore(RuntimeEnvironment.getApplication());
        Schedule s = store.getSchedule(id);
        s.setAccessType(92); // a shared schedule that the user added to the personal calendar
        store.updateSchedule(s);

        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        Fragment day = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        View row = find(day.getView(), "choir practice");
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        Intent sent = shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity();
        assertEquals(FollowSchedulePreviewActivity.class.getName(), sent.getComponent().getClassName());
        FollowSchedulePreviewActivity preview = Robolectric.buildActivity(FollowSchedulePreviewActivity.class, sent).setup().get();
        CreateScheduleJobTest.layout();
        assertEquals("choir practice", ((TextView) preview.findViewById(R.id.eventTitle)).getText().toString());
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
