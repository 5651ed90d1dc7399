package com.sollerix.coco.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.R;
import com.sollerix.coco.SearchScheduleNoteListActivity;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schedule search page finds the keyword in titles and descriptions, not in deleted rows. */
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

    /** The search screen that the list tab's search button opens finds the keyword among schedules and notes alike. */
    @Test
    public void searchScreenCountsSchedulesAndNotes() throws Exception {
        save("team lunch", null);
        for (String title : new String[] {"book lunch table", "call mum"}) {
            Note note = new Note();
            note.setTitle(title);
            note.setModified(new Date());
            note.setSyncState("n");
            note.setUuid(title);
            new NoteDao(context).insert(note);
        }

        SearchScheduleNoteListActivity screen = Robolectric.buildActivity(SearchScheduleNoteListActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.group_serach_editText);
        field.setText("lunch");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Button notes = screen.findViewById(R.id.title_todo);
        for (int i = 0; i < 200 && !notes.getText().toString().endsWith("(1)"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("日程(1)", ((Button) screen.findViewById(R.id.title_schedule)).getText().toString());
        assertTrue(notes.getText().toString(), notes.getText().toString().endsWith("(1)"));
    }
}
