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

import app.sync.adapter2.LocalDataCleaner;

import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.BirthdayAlarmManagerTest;

import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupServerSupport;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14 / issue 5 job 5: a birthday saved on its edit screen is synced up by SyncReceiver and comes back to a new device. */
@RunWith(RobolectricTestRunner.class)
public class BirthdaySyncJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @After
    public void forget() throws Exception {
        new BirthdayDao(RuntimeEnvironment.getApplication()).deleteAll();
        BirthdayAlarmManagerTest.forgetInstances();
    }

    @Test
    public void savedBirthdaySyncsUpAndBackIntoAnEmptiedStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BirthdayAlarmManagerTest.forgetInstances();
        GroupServerSupport.register(app, "bea");
        BirthdayDao dao = new BirthdayDao(app);
        // The first sync is a slow sync that sets the anchor.
        assertTrue(new LocalDataCleaner(app).requestSync2(false, false, true, false));

        EditBirthdayActivity edit = Robolectric.buildActivity(EditBirthdayActivity.class,
                new Intent(app, EditBirthdayActivity.class).putExtra("time", 946684800000L)).setup().get();
        ((EditText) edit.findViewById(R.id.birth_title_edit)).setText("Grandma");
        edit.findViewById(R.id.finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The save's "coco.action.birthday.update" reaches SyncReceiver, which syncs on its own thread.
        GroupServerSupport.await(() -> !dao.hasUnsynced());
        assertFalse(dao.hasUnsynced());

        // A new device: an emptied store and no sync anchor.
        dao.deleteAll();
        app.getSharedPreferences("syncPref", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(new LocalDataCleaner(app).requestSync2(false, false, true, false));
        BirthdayAlarmManagerTest.forgetInstances();
        assertEquals("Grandma", BirthdayAlarmManager.getInstance(app).getBirthdays().get(0).getLocation());
    }
}
