package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.view.dialog.picker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings' all-day default reminder (a day ahead, at 08:30) is kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class AllDayReminderSettingTest {
    @Test
    public void allDayDefaultReminderIsSetFromTheSettings() throws Exception {
        MainTab tab = Launcher.startOnMoreTab();
        Launcher.moreTab(tab).<ViewGroup>findViewById(R.id.n7f080817).getChildAt(0).performClick(); // 设置
        CalendarSetup setup = Robolectric.buildActivity(CalendarSetup.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        TextView shown = setup.findViewById(R.id.tv_closetime);
        assertEquals("当天 09:00", shown.getText().toString());

        setup.findViewById(R.id.alarm_detail).performClick();
        Intent pick = shadowOf(setup).getNextStartedActivityForResult().intent;
        SetupDefaultAlarmActivity screen = Robolectric.buildActivity(SetupDefaultAlarmActivity.class, pick).setup().get();
        ((AdapterView<?>) screen.findViewById(R.id.gridView)).performItemClick(null, 2, 2); // 提前1天
        screen.findViewById(R.id.allDaySetting).performClick();
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.new_event_hour)).setCurrentItem(8);
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.new_event_minute)).setCurrentItem(30);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("08:30", ((TextView) screen.findViewById(R.id.timeText)).getText().toString());
        screen.findViewById(R.id.alarm_settings_ok).performClick();
        Dialog saving = ShadowDialog.getLatestDialog(); // alarms are rescheduled in the background
        assertTrue(saving instanceof ProgressDialog);
        GroupServerSupport.await(() -> !saving.isShowing());
        assertFalse(saving.isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        AlarmPrefs prefs = new AlarmPrefs(setup);
        assertEquals(1440, prefs.getAlarmAllDay());
        assertEquals(8 * 3600 + 30 * 60, prefs.getDefaultTime());
        shadowOf(setup).receiveResult(pick, Activity.RESULT_OK, null);
        assertEquals("提前1天  08:30", shown.getText().toString());
    }
}
