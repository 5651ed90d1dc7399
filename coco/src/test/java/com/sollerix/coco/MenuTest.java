package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.sollerix.android.calendar365.calendar.CalendarDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The calendar menu hands a sub-screen's answer back to its caller, and closes for a calendar that is gone. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Test
    public void okFromRequestSixIsForwarded() {
        CalendarDao calendars = new CalendarDao(RuntimeEnvironment.getApplication());
        calendars.createDefaultCalendar();
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class, new Intent().putExtra("cid", calendars.getPrimaryCalendarId())).setup();
        Menu menu = controller.get();
        Intent answer = new Intent().putExtra("id", 7L);
        menu.onActivityResult(6, Activity.RESULT_OK, answer);
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
        assertEquals(answer, shadowOf(menu).getResultIntent());
        controller.destroy();
    }

    @Test
    public void backAfterACalendarEditAnswersTwo() {
        CalendarDao calendars = new CalendarDao(RuntimeEnvironment.getApplication());
        calendars.createDefaultCalendar();
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class, new Intent().putExtra("cid", calendars.getPrimaryCalendarId())).setup();
        Menu menu = controller.get();
        menu.onActivityResult(2, Activity.RESULT_OK, null);
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadowOf(menu).getResultCode());
        controller.destroy();
    }

    @Test
    public void unknownCalendarCloses() {
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class, new Intent().putExtra("cid", 999L)).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }
}
