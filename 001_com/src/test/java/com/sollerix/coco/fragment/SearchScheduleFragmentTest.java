package com.sollerix.coco.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J05: the schedule search page finds the keyword in titles and descriptions, not in deleted rows. */
@RunWith(RobolectricTestRunner.class)
public class SearchScheduleFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private long save(String title, String description) {
        Schedule s = new Schedule();
        s.setTitle(title);
        s.setDescription(description);
        s.setCalendarId(1);
        s.setStartTime(new Date(System.currentTimeMillis() + 86_400_000L));
        s.setUuid(title);
        return new CalendarScheduleStore(context).insertScheduleAndNotify(s);
    }

    @Test
    public void searchListsMatchingSchedules() throws Exception {
        save("team lunch", null);
        save("call", "about the lunch menu");
        save("dinner", null);
        long deleted = save("old lunch", null);
        ContentValues gone = new ContentValues();
        gone.put("sync_state", "d");
        context.getContentResolver().update(Uri.parse("content://com.sollerix.coco.provider.database/name/schedule"),
                gone, "_id = " + deleted, null);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchScheduleFragment page = new SearchScheduleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        int[] found = { -1 };
        page.search("lunch", count -> found[0] = count);
        for (int i = 0; i < 200 && found[0] < 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, found[0]);
        ListView list = host.findViewById(R.id.search_schdeule_listview);
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
    }
}
