/*
 * Maps schedules held by ProtoAccessor to SyncML items carrying ProtoSchedule bytes. Incoming
 * items are upserted by uuid, with a(i) keeping whichever copy has the newer updatedAt, and
 * a(String) deletes by uuid. o(), p(), q() and r() fill d, g, e and f with uuid-only items; the
 * last three pass a.d() to their sync-state queries. c(i) turns such an item back into a full
 * payload, and h() stores field a in syncPref under SOURCE_CONFIG2.
 */
package app.sync.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import b.b.c.a.a_2;
import com.funambol.syncml.spds.g;
import com.funambol.syncml.spds.i;
import com.sollerix.android.calendar365.calendar.proto.ProtoAccessor;
import com.sollerix.android.calendar365.calendar.proto.RiliProtos;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

public class ScheduleSyncSource extends a_2 {
    private Context context;

    public ScheduleSyncSource(g config, Context context) {
        super(config);
        this.context = context;
    }

    /**
     * Returns null on a parse error, which both callers turn into status 500.
     */
    private RiliProtos.ProtoSchedule parseSchedule(i pSyncItem) {
        byte[] content = pSyncItem.b();
        RiliProtos.ProtoSchedule schedule = null;
        try {
            // Local rows carry no end time, alarm times or share expiry, which the schema marks
            // required; they are read with buildPartial, so items are parsed the same way.
            schedule = RiliProtos.ProtoSchedule.newBuilder().mergeFrom(content).buildPartial();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return schedule;
    }

    /**
     * Upsert that starts from status 500. A new uuid is inserted, and only a successful insert
     * raises the status to 200, since insert failures are swallowed. A known uuid is overwritten
     * only when the incoming updatedAt is strictly greater: 1000 over 900 replaces, while 900 over
     * 1000 or equal values keep the local row. Both of those cases report 200.
     */
    @Override
    public int a(i pSyncItem) {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        RiliProtos.ProtoSchedule schedule = parseSchedule(pSyncItem);
        if (schedule == null) {
            return 500;
        }
        String uuid = schedule.getUuid();
        RiliProtos.ProtoSchedule oldSchedule = pa.getScheduleByUuid(context, uuid);
        int status = 500;
        if (oldSchedule == null) {
            try {
                pa.insertSchedule(context, schedule);
                status = 200;
            } catch (Exception e) {
            }
        } else {
            if (schedule.getUpdatedAt() > oldSchedule.getUpdatedAt()) {
                pa.updateSchedule(context, schedule, oldSchedule.getId());
            }
            status = 200;
        }
        // The uuid is set on the item whatever the status, including after a failed insert.
        pSyncItem.a(schedule.getUuid());
        return status;
    }

    /**
     * Unlike a(i), always overwrites an existing row regardless of updatedAt, inserts new rows
     * with insertScheduleAndRelations, and does not set the uuid on the item.
     */
    @Override
    public int b(i pSyncItem) {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        RiliProtos.ProtoSchedule schedule = parseSchedule(pSyncItem);
        if (schedule == null) {
            return 500;
        }
        String uuid = schedule.getUuid();
        RiliProtos.ProtoSchedule oldSchedule = pa.getScheduleByUuid(context, uuid);
        if (oldSchedule == null) {
            pa.insertScheduleAndRelations(context, schedule);
        } else {
            pa.updateSchedule(context, schedule, oldSchedule.getId());
        }
        return 200;
    }

    /**
     * Reloads the schedule by the item's d() uuid and serialises it into a new item.
     */
    @Override
    protected i c(i item) {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        String uuid = item.d();
        RiliProtos.ProtoSchedule schedule = pa.getScheduleByUuid(context, uuid);
        return toSyncItem(schedule);
    }

    /**
     * Follows the same steps as the birthday source's h(), but stores the value under
     * SOURCE_CONFIG2. A failure anywhere before commit leaves the preference unchanged, and the
     * error is only printed.
     */
    @SuppressLint("CommitPrefEdits")
    @SuppressWarnings("deprecation")
    @Override
    public void h() {

        super.h();

        SharedPreferences settings = context.getSharedPreferences(
                "syncPref",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();

        try {
            final ByteArrayOutputStream bout = new ByteArrayOutputStream(
                    512);

            DataOutputStream out = new DataOutputStream(bout);

            a.a(out);

            editor.putString(
                    "SOURCE_CONFIG2",
                    new String(com.funambol.util.c_2.b(bout.toByteArray()), "utf-8"));
            editor.commit();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void o() {
        // getSchedulesToSync feeds d; unlike the state queries below, it takes no a.d() argument.
        ProtoAccessor pa = ProtoAccessor.getInstance();
        List<RiliProtos.ProtoSchedule> schedules = pa.getSchedulesToSync(context);
        d = new i[schedules.size()];
        for (int i = 0; i < schedules.size(); i++) {
            RiliProtos.ProtoSchedule schedule = schedules.get(i);
            i syncItem = new i(schedule.getUuid());
            d[i] = syncItem;
        }
    }

    @Override
    protected void p() {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        // State "d" goes into g, "n" into e and "u" into f, each filtered by the same a.d() value.
        List<RiliProtos.ProtoSchedule> schedules = pa.getSchedulesBySyncState(context,
                "d", a.d());
        g = new i[schedules.size()];
        for (int i = 0; i < schedules.size(); i++) {
            RiliProtos.ProtoSchedule schedule = schedules.get(i);
            i syncItem = new i(schedule.getUuid());
            g[i] = syncItem;
        }
    }

    @Override
    protected void q() {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        List<RiliProtos.ProtoSchedule> schedules = pa.getSchedulesBySyncState(context,
                "n", a.d());
        e = new i[schedules.size()];
        for (int i = 0; i < schedules.size(); i++) {
            RiliProtos.ProtoSchedule schedule = schedules.get(i);
            i syncItem = new i(schedule.getUuid());
            e[i] = syncItem;
        }
    }

    @Override
    protected void r() {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        List<RiliProtos.ProtoSchedule> schedules = pa.getSchedulesBySyncState(context,
                "u", a.d());
        f = new i[schedules.size()];
        for (int i = 0; i < schedules.size(); i++) {
            RiliProtos.ProtoSchedule schedule = schedules.get(i);
            i syncItem = new i(schedule.getUuid());
            f[i] = syncItem;
        }
    }

    @Override
    public void b(int phase) {
        super.b(phase);
    }

    /**
     * Returns 200 whether or not a schedule with that uuid existed.
     */
    @Override
    public int a(String key) {
        ProtoAccessor pa = ProtoAccessor.getInstance();
        RiliProtos.ProtoSchedule schedule = pa.getScheduleByUuid(context, key);
        if (schedule != null) {
            pa.deleteSchedule(context, schedule.getId());
        }
        return 200;
    }

    /**
     * Sets the upper-cased first letter of the sync state when there is one, the type
     * text/protobuf, and the whole serialised schedule as content.
     */
    private i toSyncItem(RiliProtos.ProtoSchedule schedule) {
        i syncItem = new i(schedule.getUuid());
        String syncState = schedule.getSyncState();
        if (syncState != null && syncState.length() > 0)
            syncItem.a(schedule.getSyncState().toUpperCase().charAt(0));
        syncItem.c("text/protobuf");
        byte[] contentBytes = schedule.toByteArray();
        syncItem.a(contentBytes);
        return syncItem;
    }
}
