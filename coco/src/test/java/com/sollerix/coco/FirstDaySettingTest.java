package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.nd.CalendarViewSwitcher;
import com.sollerix.coco.nd.MonthView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The first-day-of-week setting moves the month view's rows (Monday first by default). */
@RunWith(RobolectricTestRunner.class)
public class FirstDaySettingTest {
    /** Row of Sunday 7 June 2026 (June starts on a Monday) in a freshly built month view. */
    private static int rowOfSundayJune7(CalendarSetup activity) {
        MonthView month = (MonthView) new CalendarViewSwitcher(activity).getCurrentView();
        month.setDate(new GregorianCalendar(2026, Calendar.JUNE, 7));
        return month.getCurrentLine();
    }

    @Test
    public void switchingToSundayFirstMovesTheMonthRows() {
        CalendarSetup setup = Robolectric.buildActivity(CalendarSetup.class).setup().get();
        assertEquals(0, rowOfSundayJune7(setup));

        setup.findViewById(R.id.first_day).performClick();

        boolean told = false;
        for (Intent sent : shadowOf(setup.getApplication()).getBroadcastIntents())
            told |= "coco.action.firstday.change".equals(sent.getAction());
        assertTrue(told);
        assertEquals(1, rowOfSundayJune7(setup));
    }

    /** With the month view on screen, a change of the first day builds a new month view and shows it (Mend MainTab). */
    @Test
    public void theMonthViewOnScreenIsBuiltAgainAndShown() {
        MainTab tab = Launcher.start();
        tab.selectTab(tab.monthTab);
        tab.getSupportFragmentManager().executePendingTransactions();
        Fragment old = tab.fragments[tab.monthTab];

        tab.actionReceiver.onReceive(tab, new Intent("coco.action.firstday.change"));
        shadowOf(Looper.getMainLooper()).idle();
        tab.getSupportFragmentManager().executePendingTransactions();

        Fragment shown = tab.getSupportFragmentManager().findFragmentByTag(tab.getFragmentTag(tab.monthTab));
        assertTrue(shown != null && shown != old && shown.isAdded() && !shown.isHidden());
        tab.findViewById(R.id.bar_more).performClick(); // another tab still opens
        tab.getSupportFragmentManager().executePendingTransactions();
        assertEquals(tab.moreTab, tab.currentTab);
    }
}
