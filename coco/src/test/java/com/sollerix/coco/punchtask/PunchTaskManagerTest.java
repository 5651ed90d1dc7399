package com.sollerix.coco.punchtask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import com.sollerix.coco.punchtask.alarms.Alarm;
import com.sollerix.coco.punchtask.alarms.AlarmUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Punch (check-in) tasks kept by PunchTaskManager. */
@RunWith(RobolectricTestRunner.class)
public class PunchTaskManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static int today() { // Monday = 0 .. Sunday = 6, as the task days are numbered
        return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    private TaskItem task(long id, String syncState, Integer... days) {
        TaskItem t = new TaskItem();
        t.setId(id);
        t.title = "task " + id;
        t.setSyncState(syncState);
        t.setDay(new ArrayList<>(Arrays.asList(days)));
        PunchTaskManager.saveTask(context, t);
        return t;
    }

    /** Today's list holds only the joined tasks planned for today's weekday. */
    @Test
    public void todayListHoldsTodaysTasks() {
        task(1, "n", today());
        task(2, "n", (today() + 1) % 7);
        task(3, "", today(), (today() + 3) % 7);
        List<TaskItem> todays = PunchTaskManager.getTodayTasks(context);
        assertEquals(2, todays.size());
        for (TaskItem t : todays) assertTrue(t.getId() == 1 || t.getId() == 3);
    }

    /** Leaving a never-synced task drops it; a synced one is kept as 'd' (hidden) until the server confirms. */
    @Test
    public void deleteDependsOnSyncState() {
        task(1, "n", today());
        task(2, "", today());
        PunchTaskManager.deleteTask(context, 1);
        PunchTaskManager.deleteTask(context, 2);

        assertNull(PunchTaskManager.getTask(context, 1));
        assertEquals("d", PunchTaskManager.getTask(context, 2).getSyncState());
        assertFalse(PunchTaskManager.isTaskActive(context, 2));
        assertTrue(PunchTaskManager.getTodayTasks(context).isEmpty());
    }

    /** Each task's alarm keeps its own repeat days: a one-off task built after a weekly one has none. */
    @Test
    public void alarmRepeatDaysBelongToTheirTask() {
        task(1, "n", 0, 2, 4);
        task(2, "n");
        Alarm weekly = AlarmUtils.buildAlarmItem(context, 1);
        Alarm once = AlarmUtils.buildAlarmItem(context, 2);
        assertEquals(0, repeatBits(once));
        assertEquals(0b10101, repeatBits(weekly));
    }

    /** A task whose stored alarm time has passed loses its snooze when expired alarms are rescheduled. */
    @Test
    public void expiredAlarmLosesItsSnooze() {
        TaskItem t = task(2, "n", today());
        t.setHourMin("07:40");
        t.setAlarmTime(System.currentTimeMillis() - 60000);
        PunchTaskManager.saveTask(context, t);
        SharedPreferences snooze = context.getSharedPreferences("PunchTaskAlarm", Context.MODE_PRIVATE);
        snooze.edit().putInt("snooze_id", 2).putLong("snooze_time", System.currentTimeMillis() + 600000).commit();
        AlarmUtils.rescheduleExpired(context);
        assertEquals(-1, snooze.getInt("snooze_id", -1));
    }

    private static int repeatBits(Alarm alarm) { // written after id, enabled, hour and minute
        Parcel p = Parcel.obtain();
        alarm.writeToParcel(p, 0);
        p.setDataPosition(0);
        for (int i = 0; i < 4; i++) p.readInt();
        int bits = p.readInt();
        p.recycle();
        return bits;
    }
}
