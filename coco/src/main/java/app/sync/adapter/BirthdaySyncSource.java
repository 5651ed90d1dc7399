/*
 * Adapts birthday records held by the proto BirthdayDao to SyncML items, carrying each one as
 * ProtoBirthday bytes of type text/protobuf. Incoming items are parsed and then inserted or
 * updated by uuid, and a(String) deletes by uuid. o(), p(), q() and r() fill the arrays d, g, e
 * and f with one uuid-only item per matching record. c(i) loads the full record for such an item
 * and serialises it, and h() persists field a into the syncPref preferences.
 */
package app.sync.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import b.b.c.a.a_2;
import com.funambol.syncml.spds.g;
import com.funambol.syncml.spds.i;
import com.sollerix.android.calendar365.calendar.proto.BirthdayProtos;
import com.sollerix.android.calendar365.calendar.proto.BirthdayDao;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.List;

@SuppressWarnings("deprecation")
public class BirthdaySyncSource extends a_2 {

    /**
     * Used for every DAO call and for opening the preferences in h().
     */
    private Context context;

    public BirthdaySyncSource(g config, Context context) {
        super(config);
        this.context = context;
    }

    /**
     * Returns null when the bytes fail to parse; the error is only printed, and both callers map
     * null to status 500.
     */
    private BirthdayProtos.ProtoBirthday parseBirthday(i pSyncItem) {
        byte[] content = pSyncItem.b();
        BirthdayProtos.ProtoBirthday birthday = null;
        try {
            birthday = BirthdayProtos.ProtoBirthday.parseFrom(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return birthday;
    }

    /**
     * Upsert keyed on the uuid inside the payload. A new uuid goes through
     * insertBirthdayWithAlarms, and a known one is overwritten in place using the stored pid. The
     * item then receives the uuid through a(String), a step that b(i) does not take.
     */
    @Override
    public int a(i pSyncItem) {
        BirthdayDao dao = BirthdayDao.getInstance();
        BirthdayProtos.ProtoBirthday birthday = parseBirthday(pSyncItem);
        if (birthday == null) {
            return 500;
        }
        String uuid = birthday.getUuid();
        BirthdayProtos.ProtoBirthday oldBirthday = dao.findByUuid(context, uuid);
        if (oldBirthday == null) {
            dao.insertBirthdayWithAlarms(context, birthday);
        } else {
            int birthdayId = oldBirthday.getPid();
            dao.updateBirthday(context, birthday, birthdayId);
        }

        pSyncItem.a(uuid);
        return 200;
    }

    /**
     * Same upsert as a(i), except that new rows go through insertBirthday instead of
     * insertBirthdayWithAlarms and the item is left without the uuid call.
     */
    @Override
    public int b(i pSyncItem) {
        BirthdayDao dao = BirthdayDao.getInstance();
        BirthdayProtos.ProtoBirthday birthday = parseBirthday(pSyncItem);
        if (birthday == null) {
            return 500;
        }

        String uuid = birthday.getUuid();
        BirthdayProtos.ProtoBirthday oldBirthday = dao.findByUuid(context, uuid);
        if (oldBirthday == null) {
            dao.insertBirthday(context, birthday);
        } else {
            int birthdayId = oldBirthday.getPid();
            dao.updateBirthday(context, birthday, birthdayId);
        }
        return 200;
    }

    /**
     * Looks up the record by the item's d() uuid and returns a new item that carries the full
     * payload.
     */
    @Override
    protected i c(i item) {
        BirthdayDao dao = BirthdayDao.getInstance();
        String uuid = item.d();
        BirthdayProtos.ProtoBirthday birthday = dao.findByUuid(context, uuid);
        return toSyncItem(birthday);
    }

    /**
     * After super.h(), writes field a through a.a(out) into an in-memory buffer and passes the
     * bytes through c_2.b. The result is stored as a UTF-8 string under SOURCE_CONFIG5 in
     * syncPref, the same preferences file that ScheduleSyncSource writes to under SOURCE_CONFIG2.
     */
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

            // DataOutputStream keeps no buffer of its own, so bout already holds every byte when
            // toByteArray is read before close.
            a.a(out);

            editor.putString(
                    "SOURCE_CONFIG5",
                    new String(com.funambol.util.c_2.b(bout.toByteArray()), "utf-8"));

            // commit writes synchronously; if any step above throws, nothing is stored and the
            // exception is only printed.
            editor.commit();

            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void o() {
        // Builds d from every record that findSyncedBirthdays returns, setting only the uuid on
        // each item.
        List<BirthdayProtos.ProtoBirthday> birthdays = BirthdayDao.getInstance().findSyncedBirthdays(context);
        d = new i[birthdays.size()];
        for (int i = 0; i < birthdays.size(); i++) {
            BirthdayProtos.ProtoBirthday birthday = birthdays.get(i);
            i item = new i(birthday.getUuid());
            d[i] = item;
        }

    }

    @Override
    protected void p() {
        // Records whose sync state is "d" go into g; q() and r() do the same for "n" into e and
        // for "u" into f.
        List<BirthdayProtos.ProtoBirthday> birthdays = BirthdayDao.getInstance().findBySyncState(context,
                "d");
        g = new i[birthdays.size()];
        for (int i = 0; i < birthdays.size(); i++) {
            BirthdayProtos.ProtoBirthday birthday = birthdays.get(i);
            i syncItem = new i(birthday.getUuid());
            g[i] = syncItem;
        }
    }

    @Override
    protected void q() {
        List<BirthdayProtos.ProtoBirthday> birthdays = BirthdayDao.getInstance().findBySyncState(context,
                "n");
        e = new i[birthdays.size()];
        for (int i = 0; i < birthdays.size(); i++) {
            BirthdayProtos.ProtoBirthday birthday = birthdays.get(i);
            i syncItem = new i(birthday.getUuid());
            e[i] = syncItem;
        }
    }

    @Override
    protected void r() {
        List<BirthdayProtos.ProtoBirthday> birthdays = BirthdayDao.getInstance().findBySyncState(context, "u");
        f = new i[birthdays.size()];
        for (int i = 0; i < birthdays.size(); i++) {
            BirthdayProtos.ProtoBirthday birthday = birthdays.get(i);
            i syncItem = new i(birthday.getUuid());
            f[i] = syncItem;
        }
    }

    @Override
    public void b(int phase) {
        super.b(phase);
    }

    /**
     * Deletes the record for the given uuid if one exists; it returns 200 even when nothing
     * matched, so a repeated delete also reports 200.
     */
    @Override
    public int a(String key) {
        BirthdayDao dao = BirthdayDao.getInstance();
        BirthdayProtos.ProtoBirthday birthday = dao.findByUuid(context, key);
        if (birthday != null) {
            dao.delete(context, birthday.getPid());
        }
        return 200;
    }

    /**
     * Upper-cases the first letter of the stored sync state and sets it on the item, e.g. "u"
     * becomes 'U'; a null or empty state leaves it unset.
     */
    private i toSyncItem(BirthdayProtos.ProtoBirthday birthday) {
        i syncItem = new i(birthday.getUuid());
        String syncState = birthday.getSyncState();
        if (syncState != null && syncState.length() > 0)
            syncItem.a(birthday.getSyncState().toUpperCase().charAt(0));
        syncItem.c("text/protobuf");
        byte[] contentBytes = birthday.toByteArray();
        syncItem.a(contentBytes);
        return syncItem;
    }

}
