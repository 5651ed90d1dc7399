package com.sollerix.coco.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sollerix.android.calendar365.calendar.BaseRepeatObject;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.util.PerDayRepeatExpander;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.utils.ObjectFileStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Holiday data: the start-up sync stores the server's holidays, and the workday repeat follows them. */
@RunWith(RobolectricTestRunner.class)
public class HolidayJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    // the cache path is written relative to the process's working directory ("/" on a device)
    private final File cacheRoot = new File("data/data/com.sollerix.coco");
    private final boolean hadCache = cacheRoot.exists();

    @After
    public void stop() {
        if (!hadCache) ObjectFileStore.deleteFile(new File("data"));
    }

    private static Calendar day(int m, int d) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.clear();
        c.set(2026, m - 1, d, 9, 0);
        return c;
    }

    @Test
    public void bootInfoHolidaysShapeTheWorkdayRepeat() throws Exception {
        loopback.server.putHolidays("{\"data\":[{\"date\":\"2026-10-01\",\"status\":1,\"remark\":\"国庆\"},"
                + "{\"date\":\"2026-10-10\",\"status\":2,\"remark\":\"补班\"}]}");

        new StartUpManager(app).syncBootInfo(); // as Login's start-up task runs it

        assertEquals(1, HolidayManager.getInstance().getHolidayStatus(day(10, 1)));
        assertEquals(0, HolidayManager.getInstance().getHolidayStatus(day(10, 2)));

        Schedule workdays = new Schedule();
        workdays.setTitle("stand-up");
        workdays.setTimezone("Asia/Shanghai");
        workdays.setStartTime(day(9, 28).getTime());
        workdays.setDuration(900);
        workdays.setRepeatType(BaseRepeatObject.REPEAT_WORKDAY);
        workdays.setRepeatFrequency(1);
        SimpleDateFormat f = new SimpleDateFormat("MM-dd");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        List<String> days = new ArrayList<>();
        for (Schedule s : new PerDayRepeatExpander().expandSchedules(Arrays.asList(workdays), day(9, 27).getTime(), day(10, 11).getTime())) {
            days.add(f.format(s.getStartTime()));
        }
        // the holiday (Thursday) is left out, the make-up Saturday is worked
        assertEquals(Arrays.asList("09-28", "09-29", "09-30", "10-02", "10-05", "10-06", "10-07", "10-08", "10-09", "10-10"), days);

        // an answer with an entry that lacks its remark is dropped whole: the holidays stay
        loopback.server.putHolidays("{\"data\":[{\"date\":\"2026-10-02\",\"status\":1}]}");
        new StartUpManager(app).syncBootInfo();
        assertEquals(1, HolidayManager.getInstance().getHolidayStatus(day(10, 1)));
        assertEquals(0, HolidayManager.getInstance().getHolidayStatus(day(10, 2)));
    }
}
