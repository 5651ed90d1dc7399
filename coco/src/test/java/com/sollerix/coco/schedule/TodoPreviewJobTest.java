package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.R;
import com.sollerix.coco.fragment.SearchNoteFragment;
import com.sollerix.android.calendar365.calendar.a.Note;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A todo found by the note search is previewed and marked done from its preview. */
@RunWith(RobolectricTestRunner.class)
public class TodoPreviewJobTest {
    private FragmentActivity host;
    private long id;

    /** Stores the to-do "buy milk", finds it with the note search and opens the preview that its row starts. */
    private TodoPreviewActivity openPreview() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NoteDao dao = new NoteDao(host);
        Note note = new Note();
        note.setTitle("buy milk");
        note.setUuid(UUID.randomUUID().toString());
        note.setModified(new Date());
        note.setSyncState("n");
        id = dao.insert(note);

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
        return Robolectric.buildActivity(TodoPreviewActivity.class, sent).setup().get();
    }

    @Test
    public void todoIsPreviewedAndMarkedDone() throws Exception {
        TodoPreviewActivity preview = openPreview();
        assertEquals("buy milk", ((TextView) preview.findViewById(R.id.content)).getText().toString());

        preview.findViewById(R.id.check_layout).performClick();
        assertEquals(1, new NoteDao(host).getNoteById(id).getState());
    }

    /** A to-do is edited from its preview and the editor's confirm stores the change. */
    @Test
    public void todoIsEditedFromItsPreview() throws Exception {
        TodoPreviewActivity preview = openPreview();
        preview.findViewById(R.id.save_button).performClick();
        AllEdit edit = Robolectric.buildActivity(AllEdit.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        CreateScheduleJobTest.layout();
        ((EditText) edit.findViewById(R.id.note_content)).setText("buy oat milk");
        edit.findViewById(R.id.rightButton).performClick();
        assertEquals("buy oat milk", new NoteDao(host).getNoteById(id).getTitle());
    }
}
