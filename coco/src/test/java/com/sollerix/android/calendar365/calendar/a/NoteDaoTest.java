package com.sollerix.android.calendar365.calendar.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/** Notes: to-dos kept through the app's database provider. */
@RunWith(RobolectricTestRunner.class)
public class NoteDaoTest {

    private static Note note(String title, Date deadline, int priority) {
        Note n = new Note();
        n.setTitle(title);
        n.setModified(new Date());
        n.setSyncState("n");
        n.setUuid(title);
        n.setDeadline(deadline);
        n.setPriority(priority);
        return n;
    }

    private static Date inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c.getTime();
    }

    @Test
    public void noteIsSavedFinishedAndDeleted() {
        NoteDao dao = new NoteDao(RuntimeEnvironment.getApplication());
        Note n = note("买牛奶", inDays(1), 0);
        n.setTags(Arrays.asList("home", "shop"));
        long id = dao.insert(n);
        Note saved = dao.getNoteById(id);
        assertEquals(Arrays.asList("home", "shop"), saved.getTags());
        assertEquals(1, dao.countPending());

        saved.setState(1);
        saved.setFinishTime(new Date());
        dao.updateAndNotify(saved);
        assertEquals(0, dao.countPending());
        assertEquals(1, dao.getFinishedOn(Calendar.getInstance()).size());

        dao.markDeleted(id);
        assertEquals(0, dao.getAllNotes().size());
        assertTrue(dao.hasUnsynced()); // the deletion still has to reach the server
    }

    @Test
    public void syncStatesRecentNotesAndSearch() {
        NoteDao dao = new NoteDao(RuntimeEnvironment.getApplication());
        long fresh = dao.insert(note("it's due", inDays(2), 0));
        long uploaded = dao.insert(note("later", inDays(30), 0));
        dao.insert(note("pinned", null, 1));
        dao.clearSyncState(uploaded);
        assertEquals(2, dao.countUnsynced());
        // an edit keeps a never-uploaded note new and marks an uploaded one as changed
        dao.update(dao.getNoteById(fresh));
        dao.update(dao.getNoteById(uploaded));
        assertEquals("n", dao.getNoteById(fresh).getSyncState());
        assertEquals("u", dao.getNoteById(uploaded).getSyncState());
        // recent: due within the shown days, or high priority
        assertEquals(2, dao.getRecentNotes().size());
        assertEquals("pinned", dao.getRecentNotes().get(0).getTitle());
        assertEquals(1, dao.searchByTitle("it's").size());
    }
}
