package com.sollerix.coco.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.NoteEditActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.schedule.CreateScheduleJobTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The note tab creates, lists, completes and deletes a to-do. */
@RunWith(RobolectricTestRunner.class)
public class NoteTabJobTest {
    @Test
    public void noteIsCreatedListedCompletedAndDeleted() {
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.tab.findViewById(R.id.bar_note).performClick();
        CreateScheduleJobTest.layout();
        Fragment notes = CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:2");
        notes.getView().findViewById(R.id.btn_add).performClick();

        Intent sent = shadowOf(CreateScheduleJobTest.tab).getNextStartedActivity();
        NoteEditActivity edit = Robolectric.buildActivity(NoteEditActivity.class, sent).setup().get();
        CreateScheduleJobTest.layout();
        ((EditText) edit.findViewById(R.id.note_content)).setText("buy milk");
        edit.findViewById(R.id.title_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoteDao dao = new NoteDao(edit);
        List<Note> saved = dao.getAllNotes();
        assertEquals(1, saved.size());
        assertEquals("buy milk", saved.get(0).getTitle());
        assertTrue(edit.isFinishing());

        // the tab lists it under "doing" (group 1); its check mark completes it, a long press deletes it
        ((com.sollerix.coco.NoteListFragment) notes).refreshNotes();
        ExpandableListView list = notes.getView().findViewById(R.id.note_list);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        assertEquals("buy milk", ((Note) groups.getChild(1, 0)).getTitle());
        groups.getChildView(1, 0, true, null, list).findViewById(R.id.note_check).performClick();
        assertEquals(1, dao.getAllNotes().get(0).getState());
        assertEquals("buy milk", ((Note) groups.getChild(2, 0)).getTitle());

        int at = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 0));
        list.getOnItemLongClickListener().onItemLongClick(list, null, at, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dao.getAllNotes().size());
        assertEquals(0, groups.getChildrenCount(2));
    }
}
