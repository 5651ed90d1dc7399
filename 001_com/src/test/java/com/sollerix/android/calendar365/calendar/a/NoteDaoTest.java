package com.sollerix.android.calendar365.calendar.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J04: notes (to-dos) through NoteDao on the manifest's DatabaseProvider. */
@RunWith(RobolectricTestRunner.class)
public class NoteDaoTest {
    private final NoteDao dao = new NoteDao(RuntimeEnvironment.getApplication());

    private long add(String title, long deadline, String syncState) {
        Note n = new Note();
        n.setTitle(title);
        n.setModified(new Date());
        n.setDeadline(new Date(deadline));
        n.setSyncState(syncState);
        n.setUuid(title);
        return dao.insert(n);
    }

    /** Pending notes come earliest deadline first; a finished one moves to the done list; a deleted one is gone. */
    @Test
    public void finishAndDeleteNotes() {
        long later = add("buy milk", 2_000_000_000_000L, "n");
        long sooner = add("pay rent", 1_900_000_000_000L, "n");
        long gone = add("old idea", 1_950_000_000_000L, "n");
        List<Note> pending = dao.getPendingNotes();
        assertEquals("pay rent", pending.get(0).getTitle());
        assertEquals(3, pending.size());

        Note rent = dao.getNoteById(sooner);
        rent.setState(1);
        rent.setFinishTime(new Date());
        dao.updateAndNotify(rent);
        dao.markDeleted(gone);

        assertEquals(1, dao.getPendingNotes().size());
        assertEquals(later, dao.getPendingNotes().get(0).getId());
        assertEquals("pay rent", dao.getFinishedNotes().get(0).getTitle());
        assertTrue(dao.searchByTitle("idea").isEmpty());
    }

    /** An edit keeps a never-uploaded note new ('n') and marks an uploaded one changed ('u'). */
    @Test
    public void editMarksOnlyUploadedNotesChanged() {
        long fresh = add("fresh", 1_900_000_000_000L, "n");
        long synced = add("synced", 1_900_000_000_000L, "");
        for (long id : new long[] { fresh, synced }) {
            Note n = dao.getNoteById(id);
            n.setPriority(1);
            dao.update(n);
        }
        assertEquals("n", dao.getNoteById(fresh).getSyncState());
        assertEquals("u", dao.getNoteById(synced).getSyncState());
    }
}
