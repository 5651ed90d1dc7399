package com.sollerix.calslq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sollerix.coco.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A period marked on the settings screen, then today's place in the cycle on the month screen. */
@RunWith(RobolectricTestRunner.class)
public class PeriodCalendarTest {

    @Test
    public void markedPeriodGivesTodaysCycleDay() {
        ActivityController<SlqMonthActivity> month = Robolectric.buildActivity(SlqMonthActivity.class).setup();
        TextView today = month.get().findViewById(R.id.todayDesText);
        assertEquals("点击设置生理期", today.getText().toString());
        month.get().findViewById(R.id.todayDesLay).performClick();
        Intent settings = shadowOf(month.get()).getNextStartedActivity();

        SLQSearchActivity search = Robolectric.buildActivity(SLQSearchActivity.class, settings).setup().get();
        search.lastPeriodCalendar.add(Calendar.DATE, -3); // the period began three days ago
        search.findViewById(R.id.add_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isFinishing());
        View overlay = month.get().getWindow().findViewById(R.id.anchored_overlay_view); // the login overlay, shown once
        overlay.findViewById(R.id.login_promote_cancel).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        // The month screen moves to the marked day, the period's first; the today panel still
        // describes today, its fourth day.
        assertEquals("今天 · 月经期第4天", today.getText().toString());
        assertEquals("月经期第4天", SlqMonthActivity.periodCalculator.getDayDescription(Calendar.getInstance()));
        Calendar inTwentyFiveDays = Calendar.getInstance();
        inTwentyFiveDays.add(Calendar.DATE, 25); // 28-day cycle: the next period is predicted from day 29
        assertEquals("Y", SlqMonthActivity.periodCalculator.getDayType(inTwentyFiveDays));
    }
}
