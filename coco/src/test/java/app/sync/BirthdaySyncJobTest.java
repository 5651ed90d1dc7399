package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.sync.adapter2.SyncRequester;

import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.BirthdayAlarmManagerTest;

import com.sollerix.android.calendar365.calendar.proto.BirthdayProtos;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.groupcalendar.GroupServerSupport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A birthday saved on its edit screen is synced up by SyncReceiver and comes back to a new device. */
@RunWith(RobolectricTestRunner.class)
public class BirthdaySyncJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @After
    public void forget() throws Exception {
        new BirthdayDao(RuntimeEnvironment.getApplication()).deleteAll();
        BirthdayAlarmManagerTest.forgetInstances();
    }

    /** Registers the user, runs the first sync, saves Grandma's birthday in the editor and waits until it has synced up. */
    private static BirthdayDao saveGrandmaAndSync(Application app, String user) throws Exception {
        BirthdayAlarmManagerTest.forgetInstances();
        GroupServerSupport.register(app, user);
        BirthdayDao dao = new BirthdayDao(app);
        // The first sync is a slow sync that sets the anchor.
        assertTrue(new SyncRequester(app).requestSyncAndWait(false, false, true, false));

        EditBirthdayActivity edit = Robolectric.buildActivity(EditBirthdayActivity.class,
                new Intent(app, EditBirthdayActivity.class).putExtra("time", 946684800000L)).setup().get();
        ((EditText) edit.findViewById(R.id.birth_title_edit)).setText("Grandma");
        edit.findViewById(R.id.finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save's "coco.action.birthday.update" reaches SyncReceiver, which syncs on its own thread;
        // its run holds the sync lock until it ends.
        GroupServerSupport.await(() -> !dao.hasUnsynced() && !SyncLock.getInstance().isLocked());
        return dao;
    }

    @Test
    public void savedBirthdaySyncsUpAndBackIntoAnEmptiedStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BirthdayDao dao = saveGrandmaAndSync(app, "bea");
        assertFalse(dao.hasUnsynced());

        // A new device: an emptied store and no sync anchor.
        dao.deleteAll();
        app.getSharedPreferences("syncPref", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(new SyncRequester(app).requestSyncAndWait(false, false, true, false));
        BirthdayAlarmManagerTest.forgetInstances();
        assertEquals("Grandma", BirthdayAlarmManager.getInstance(app).getBirthdays().get(0).getLocation());
    }

    /** BirthdaySyncSource: a birthday renamed on another device comes down as an add for a uuid held here. */
    @Test
    public void birthdayRenamedOnAnotherDeviceReplacesTheLocalOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        saveGrandmaAndSync(app, "ben");

        // The other device's sync sends her renamed; the server keeps the item as changed after this device's anchor.
        BirthdayProtos.ProtoBirthday held = com.sollerix.android.calendar365.calendar.proto.BirthdayDao.getInstance().findSyncedBirthdays(app).get(0);
        String items = new JSONArray().put(new JSONObject().put("key", held.getUuid()).put("cmd", "Replace").put("data",
                Base64.getEncoder().encodeToString(held.toBuilder().setNickName("Grandpa").build().toByteArray()))).toString();
        Account account = new AccountManager(app).getAccount();
        Thread.sleep(5);
        HttpURLConnection c = (HttpURLConnection) new URL(loopback.base + "/sync.example/ds").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("user=" + account.getUserId() + "&key=" + URLEncoder.encode(account.getHttpToken(), "UTF-8")
                    + "&source=birth&anchor=0&items=" + URLEncoder.encode(items, "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(200, c.getResponseCode());

        assertTrue(new SyncRequester(app).requestSyncAndWait(false, false, true, false));
        BirthdayAlarmManagerTest.forgetInstances();
        assertEquals("Grandpa", BirthdayAlarmManager.getInstance(app).getBirthdays().get(0).getLocation());
    }
}
