/*
 * Connects the sync engine base class to the app's note store through ProtoAccessor, using each
 * note's UUID as the key. Incoming items are parsed from protobuf bytes and either inserted or
 * used to replace the local note found by UUID. Deletions remove a note by its pid. Outgoing items
 * carry the first letter of the note's sync state and the note's serialized bytes. The o, p, q and
 * r methods fill inherited arrays with UUID-only items: o uses the list from getNotes, and p, q
 * and r use notes in sync states "d", "n" and "u".
 */
package app.sync.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.funambol.syncml.spds.i;
import com.funambol.util.c_2;

import com.sollerix.android.calendar365.calendar.proto.NoteProto;
import com.sollerix.android.calendar365.calendar.proto.ProtoAccessor;

import b.b.c.a.a_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

/**
 * Note source backed by ProtoAccessor; notes travel as serialized protobuf tagged
 * "text/protobuf".
 */
public class NoteSyncSource extends a_2 {
    /**
     * Context passed to every ProtoAccessor call and used to open the preferences in h.
     */
    private Context context;

    public NoteSyncSource(com.funambol.syncml.spds.g config, Context context) {
        super(config);
        this.context = context;
    }

    /**
     * Returns null instead of throwing when the bytes don't parse, after printing the stack trace.
     * a(i) and b(i) turn that null into status 500.
     */
    private NoteProto.ProtoNote parseNote(i item) {
        byte[] bs = item.b();
        NoteProto.ProtoNote protoNote = null;
        try {
            protoNote = NoteProto.ProtoNote.parseFrom(bs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protoNote;
    }

    @Override
    public int a(i item) {
        ProtoAccessor accessor = ProtoAccessor.getInstance();
        NoteProto.ProtoNote note = parseNote(item);
        if (note == null) {
            return 500;
        }
        String uuid = note.getUuid();
        NoteProto.ProtoNote oldNote = accessor.getNoteByUuid(context, uuid);
        // Add inserts when no local note has this UUID; otherwise it replaces the row found by the
        // old note's pid, as update does.
        if (oldNote == null) {
            accessor.insertNote(context, note);
        } else {
            accessor.updateNote(context, note, oldNote.getPid());
        }
        // Passes the note's UUID to item.a on both the insert and the replace path before
        // reporting 200.
        item.a(uuid);
        return 200;
    }

    @Override
    public int b(i item) {
        // Shares a(i)'s insert-or-replace by UUID, so an update for a note missing locally creates
        // it. Unlike a(i), it does not hand the UUID back to the item.
        ProtoAccessor accessor = ProtoAccessor.getInstance();
        NoteProto.ProtoNote note = parseNote(item);
        if (note == null) {
            return 500;
        }
        String uuid = note.getUuid();
        NoteProto.ProtoNote oldNote = accessor.getNoteByUuid(context, uuid);
        if (oldNote == null) {
            accessor.insertNote(context, note);
        } else {
            accessor.updateNote(context, note, oldNote.getPid());
        }
        return 200;
    }

    @Override
    protected i c(i item) {
        // Looks up the local note by the UUID from item.d() and rebuilds a full item from it with
        // toSyncItem.
        ProtoAccessor accessor = ProtoAccessor.getInstance();
        NoteProto.ProtoNote note = accessor.getNoteByUuid(context, item.d());
        return toSyncItem(note);
    }

    @Override
    public void h() {
        // After the base class runs, field a is written through a.a into a buffer, encoded by
        // c_2.b and read as UTF-8. The result is stored in the "syncPref" preferences under
        // "SOURCE_CONFIG" + 4, which gives the key "SOURCE_CONFIG4". Any exception is printed, and
        // nothing is stored if the failure comes before putString.
        super.h();
        SharedPreferences sp = context.getSharedPreferences("syncPref", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        final String PREF_PREFIX_KEY = "SOURCE_CONFIG";
        try {
            // Preferences key
            String prefKey = PREF_PREFIX_KEY + 4;
            // Preferences value
            ByteArrayOutputStream bos = new ByteArrayOutputStream(512);
            DataOutputStream dos = new DataOutputStream(bos);
            a.a(dos);

            String syncConfig = new String(c_2.b(bos.toByteArray()), "utf-8");
            editor.putString(prefKey, syncConfig);
            // commit writes synchronously, so the stored config is in place when h returns.
            editor.commit();
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private i toSyncItem(NoteProto.ProtoNote note) {
        // The item's state is the first letter of the sync state, upper-cased, so "u" gives 'U'. A
        // null or empty state leaves the item's state unset. The content type is "text/protobuf"
        // and the body is the note's serialized bytes.
        i item = new i(note.getUuid());
        String syncState = note.getSyncState();
        if (syncState != null && syncState.length() > 0) {
            item.a(note.getSyncState().toUpperCase().charAt(0));
        }
        item.c("text/protobuf");
        item.a(note.toByteArray());
        return item;
    }

    @Override
    protected void o() {
        List<NoteProto.ProtoNote> noteList = ProtoAccessor.getInstance().getNotes(context);
        // Each entry carries only the note's UUID, with no state or content. The array is sized to
        // the list, so an empty list gives an empty array.
        d = new i[noteList.size()];
        for (int i = 0; i < noteList.size(); i++) {
            NoteProto.ProtoNote note = noteList.get(i);
            i item = new i(note.getUuid());
            d[i] = item;
        }
    }

    @Override
    protected void p() {
        // p, q and r differ only in the state letter they pass ("d", "n", "u") and the array they
        // fill (g, e, f). Each passes a.d() as the third argument.
        List<NoteProto.ProtoNote> noteList = ProtoAccessor.getInstance().getNotesBySyncState(context, "d", a.d());
        g = new i[noteList.size()];
        for (int i = 0; i < noteList.size(); i++) {
            NoteProto.ProtoNote note = noteList.get(i);
            i item = new i(note.getUuid());
            g[i] = item;
        }
    }

    @Override
    protected void q() {
        List<NoteProto.ProtoNote> noteList = ProtoAccessor.getInstance().getNotesBySyncState(context, "n", a.d());
        e = new i[noteList.size()];
        for (int i = 0; i < noteList.size(); i++) {
            NoteProto.ProtoNote note = noteList.get(i);
            i item = new i(note.getUuid());
            e[i] = item;
        }
    }

    @Override
    protected void r() {
        List<NoteProto.ProtoNote> noteList = ProtoAccessor.getInstance().getNotesBySyncState(context, "u", a.d());
        f = new i[noteList.size()];
        for (int i = 0; i < noteList.size(); i++) {
            NoteProto.ProtoNote note = noteList.get(i);
            i item = new i(note.getUuid());
            f[i] = item;
        }
    }

    @Override
    public int a(String oldGuid) {
        ProtoAccessor accessor = ProtoAccessor.getInstance();
        // Returns 200 even when no note has this UUID, so deleting a missing note counts as
        // success.
        NoteProto.ProtoNote note = accessor.getNoteByUuid(this.context, oldGuid);
        if (note != null) {
            accessor.deleteNote(this.context, note.getPid());
        }
        return 200;
    }

    @Override
    public void b(int syncMode) {
        // Only delegates to the base class.
        super.b(syncMode);
    }
}
