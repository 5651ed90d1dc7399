package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.R;
import com.sollerix.coco.fragment.SearchNoteFragment;
import com.sollerix.android.calendar365.calendar.a.Note;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 8 job 2: a todo found by the note search is previewed and marked done from its preview. */
@RunWith(RobolectricTestRunner.class)
public class TodoPreviewJobTest {
    @Test
    public void todoIsPreviewedAndMarkedDone() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoteDao dao = new NoteDao(host);
        Note note = new Note();
        note.setTitle("buy milk");
        note.setUuid(UUID.randomUUID().toString());
        note.setModified(new Date());
        note.setSyncState("n");
        long id = dao.insert(note);

        SearchNoteFragment page = new SearchNoteFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        int[] found = { -1 };
        page.search("milk", count -> found[0] = count);
        for (int i = 0; i < 200 && found[0] < 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ListView list = host.findViewById(R.id.result_list);
        list.performItemClick(null, 0, 0);
        Intent sent = shadowOf(host).getNextStartedActivity();
        TodoPreviewActivity preview = Robolectric.buildActivity(TodoPreviewActivity.class, sent).setup().get();
        assertEquals("buy milk", ((TextView) preview.findViewById(R.id.content)).getText().toString());

        preview.findViewById(R.id.check_layout).performClick();
        assertEquals(1, dao.getNoteById(id).getState());
    }
}
