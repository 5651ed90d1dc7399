/*
 * Listens to a note sync session. It turns item and change callbacks into progress messages posted
 * to SyncHandler, and it applies server statuses to the local note store. One counter counts items
 * and is reported as message 5; the other counts changes and is reported as message 6. Each is
 * measured against a total captured from its first count callback. When a status batch arrives,
 * matching local notes are deleted or have their sync state cleared. A package-scoped broadcast
 * then announces note changes if the second command list holds any status of 200.
 */
package app.sync.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.funambol.syncml.spds.f_2;
import com.funambol.syncml.spds.j;
import com.funambol.syncml.spds.n;

import com.sollerix.android.calendar365.calendar.a.Note;
import com.sollerix.android.calendar365.calendar.a.NoteDao;

import java.util.Enumeration;

public class NoteSyncListener implements j {
    private int expectedChanges = 0;
    private int expectedItems = 0;
    private SyncHandler syncHandler = null;
    private Context context = null;
    private int processedChanges = 0;
    private int processedItems = 0;

    public NoteSyncListener(Context context, SyncHandler progressDialog) {
        this.context = context;
        this.syncHandler = progressDialog;
        this.expectedChanges = 0;
        this.expectedItems = 0;
        this.processedChanges = 0;
        this.processedItems = 0;
    }

    /**
     * Resets only the processed counters. The expected totals keep their first captured values, so
     * a later session on the same listener is measured against the old totals.
     */
    public void a(int i) {
        this.processedChanges = 0;
        this.processedItems = 0;
    }

    public void a(Object obj) {
        this.processedItems++;
        postItemProgress(this.processedItems);
    }

    public void b() {
    }

    // Posts message 6 with "count/total" once the expected number of changes is known
    private void postChangeProgress(int count) {
        if (this.syncHandler != null) {
            Message m = new Message();
            m.what = 6;
            m.obj = count + "/" + this.expectedChanges;
            this.syncHandler.post(m);
        }
    }

    // Posts message 5 with "count/total", or only the count while the total is unknown
    private void postItemProgress(int count) {
        if (this.syncHandler != null) {
            Message m = new Message();
            m.what = 5;
            if (this.expectedItems > 0) {
                m.obj = count + "/" + this.expectedItems;
            } else {
                m.obj = "" + count;
            }
            this.syncHandler.post(m);
        }
    }

    public void c() {
    }

    /**
     * Commands from batchCommand.i() update local notes. Only a status below 400 with a note
     * matching the guid has any effect: "Delete" removes the row, and any other operation clears
     * its sync state. Statuses of 400 or above leave the note untouched.
     */
    public void a(n batchCommand) {
        Enumeration cmdEnum = batchCommand.i();
        NoteDao noteDao = new NoteDao(this.context);
        while (cmdEnum.hasMoreElements()) {
            SyncSessionState.getInstance().setSyncEnabled(true);
            f_2 cmd = (f_2) cmdEnum.nextElement();
            String guid = cmd.b();
            String operation = cmd.a();
            int statusCode = cmd.c();
            Note note = noteDao.getNoteByUuid(guid);
            if (statusCode < 400) {
                if (note != null) {
                    if (operation.equals("Delete")) {
                        noteDao.deleteNote(note.getId());
                    } else {
                        noteDao.clearSyncState(note.getId());
                    }
                }
            }
        }
        // 等所有note都插入后刷新界面
        boolean hasNewNote = false;
        // Only the first command with status exactly 200 matters, and the loop stops there. One
        // such command is enough to send the broadcast; 201 or any other code does not count.
        cmdEnum = batchCommand.e();
        while (cmdEnum.hasMoreElements()) {
            f_2 cmd = (f_2) cmdEnum.nextElement();
            String guid = cmd.b();
            int statusCode = cmd.c();
            if (statusCode == 200) {
                hasNewNote = true;
                break;
            }
        }
        if (hasNewNote) {
            Intent intent = new Intent("coco.action.note.update");
            // Limiting the intent to this app's package keeps the broadcast from reaching other
            // apps.
            intent.setPackage(context.getPackageName());
            this.context.sendBroadcast(intent);
        }
    }

    public void b(int code) {
    }

    public boolean a(int code, b.b.c.b.e_2 info) {
        return true;
    }

    /**
     * Event 15 makes SyncHandler switch its target label and reset its notification throttle
     * before later progress messages arrive.
     */
    public void g() {
        if (syncHandler != null) {
            syncHandler.sendEvent(15);
        }
    }

    /**
     * Only a call made while the total is still zero sets it. For example, c(8) then c(3) leaves
     * 8, so message 6 carries "2/8" after two changes.
     */
    public void c(int numberOfChanges) {
        if (this.expectedChanges == 0) {
            this.expectedChanges = numberOfChanges;
        }
    }

    public void a() {
    }

    public void b(Object item) {
        this.processedChanges++;
        postChangeProgress(this.processedChanges);
    }

    public void c(Object item) {
        this.processedChanges++;
        postChangeProgress(this.processedChanges);
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void a(Object oldItem, Object newItem) {
        this.processedChanges++;
        postChangeProgress(this.processedChanges);
    }

    /**
     * Sums the three counts only while the total is still zero. a(3, 2, 1) gives 6, so after three
     * processed items message 5 carries "3/6", which SyncHandler shows as 50%.
     */
    public void a(int numberOfNewItems, int numberOfUpdatedItems, int numberOfDeletedItems) {
        if (this.expectedItems == 0) {
            this.expectedItems = numberOfNewItems + numberOfUpdatedItems + numberOfDeletedItems;
        }
    }

    public void b(String guid, String operation, int errorCode) {
    }

    public void a(String guid, String operation, int errorCode) {
    }

    public void c(String guid, String operation, int errorCode) {
    }

    public void a(String guid, int errorCode) {
    }

    /**
     * Item callbacks d and e both advance the item counter, whatever error code they carry.
     */
    public void d(String guid, String operation, int errorCode) {
        processedItems++;
        postItemProgress(processedItems);
    }

    public void e(String guid, String operation, int errorCode) {
        processedItems++;
        postItemProgress(processedItems);
    }

    public void f(String guid, String operation, int errorCode) {
    }
}
