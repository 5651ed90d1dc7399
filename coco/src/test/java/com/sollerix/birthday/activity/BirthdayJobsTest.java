package com.sollerix.birthday.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.event.model.EventRecord;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.coco.Launcher;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupServerSupport;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Birthdays added and edited on the edit screen, listed by the next birthday, deleted. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayJobsTest {
    private Application app;
    private BirthdayAlarmManager manager;

    @Before
    public void fresh() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The manager and its dao keep the context of their first getInstance.
        for (Class<?> single : new Class<?>[] {BirthdayAlarmManager.class, com.sollerix.birthday.dao.BirthdayAlarmDao.class}) {
            java.lang.reflect.Field instance = single.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        manager = BirthdayAlarmManager.getInstance(app);
        manager.deleteAllBirthdays(); // the provider's database outlives a test
    }

    /** The edit screen as the list's create button opens it, with a day picked ("time"), saved under name. */
    private EditBirthdayActivity add(String name, Calendar day) {
        Intent intent = new Intent(app, EditBirthdayActivity.class).putExtra("time", day.getTimeInMillis());
        EditBirthdayActivity edit = Robolectric.buildActivity(EditBirthdayActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.birth_title_edit)).setText(name);
        edit.findViewById(R.id.finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    private static Calendar inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    private List<String> listed() {
        BirthdayActivity list = Robolectric.buildActivity(BirthdayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView view = list.findViewById(R.id.list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            names.add(((BirthdayActivity.BirthdayItem) view.getAdapter().getItem(i)).name);
        }
        return names;
    }

    @Test
    public void addedBirthdaysListByNextBirthdayAndAreEditedAndDeleted() throws Exception {
        EditBirthdayActivity first = add("Later", inDays(40));
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(first).getResultCode());
        add("Sooner", inDays(3));
        assertEquals(List.of("Sooner", "Later"), listed());

        long id = manager.getBirthdays().get(0).getId();
        EventRecord sooner = manager.getBirthday(id);
        Intent open = new Intent(app, EditBirthdayActivity.class).putExtra("id", sooner.getId());
        EditBirthdayActivity edit = Robolectric.buildActivity(EditBirthdayActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.birth_title_edit)).setText("Renamed");
        edit.findViewById(R.id.finish).performClick();
        assertEquals(2, shadowOf(edit).getResultCode());
        assertEquals("Renamed", manager.getBirthday(id).getLocation());

        DeleteBirthdayActivity delete = Robolectric.buildActivity(DeleteBirthdayActivity.class).setup().get();
        ListView rows = delete.findViewById(R.id.list);
        shadowOf(rows).populateItems();
        shadowOf(rows).performItemClick(0);
        delete.findViewById(R.id.right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick(); // CustomDialog: positive
        GroupServerSupport.await(delete::isFinishing); // the delete runs in the background
        assertEquals(1, manager.getBirthdays().size());
        assertTrue(delete.isFinishing());
    }

    /** On the day, the edit screen's wish button leads to a blessing sent by SMS. */
    @Test
    public void blessingIsSentBySmsOnTheDay() {
        add("Ann", inDays(0));
        Intent open = new Intent(app, EditBirthdayActivity.class).putExtra("id", manager.getBirthdays().get(0).getId());
        EditBirthdayActivity edit = Robolectric.buildActivity(EditBirthdayActivity.class, open).setup().get();
        edit.findViewById(R.id.birth_send_wish_button).performClick();
        ListView ways = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        shadowOf(ways).performItemClick(1); // SMS
        Intent blessing = shadowOf(edit).getNextStartedActivity();
        SendBlessingActivity send = Robolectric.buildActivity(SendBlessingActivity.class, blessing).setup().get();
        ((EditText) send.findViewById(R.id.content)).setText("Happy birthday, Ann");
        send.findViewById(2131232782).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick(); // the SMS cost warning's OK
        Intent sms = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Happy birthday, Ann", sms.getStringExtra("sms_body"));
    }

    /** From the More tab, a birthday with a lunar date from the date picker; the login overlay once. */
    @Test
    public void lunarBirthdayIsSavedAndTheLoginOverlayShowsOnceAndHides() {
        Intent opened = Launcher.moreTabEntry(R.id.n7f080123); // 生日本
        BirthdayActivity list = Robolectric.buildActivity(BirthdayActivity.class, opened).setup().get();
        list.findViewById(R.id.create_birthday).performClick();
        ShadowActivity.IntentForResult create = shadowOf(list).getNextStartedActivityForResult();
        EditBirthdayActivity edit = Robolectric.buildActivity(EditBirthdayActivity.class, create.intent).setup().get();
        ((EditText) edit.findViewById(R.id.birth_title_edit)).setText("Mei");
        edit.findViewById(R.id.choose_birth_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.n7f080616).performClick(); // the picker's lunar row
        ShadowDialog.getLatestDialog().findViewById(R.id.n7f0806d8).performClick(); // its confirm
        edit.findViewById(R.id.finish).performClick();
        assertEquals("L", manager.getBirthdays().get(0).getStatus());

        shadowOf(list).receiveResult(create.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        View overlay = list.getWindow().findViewById(R.id.anchored_overlay_view);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.findViewById(R.id.login_promote_cancel).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        shadowOf(list).receiveResult(create.intent, Activity.RESULT_FIRST_USER, null); // the next save: shown once only
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void anEmptyNameIsRefused() {
        EditBirthdayActivity edit = add("  ", inDays(3));
        assertEquals(app.getString(R.string.msg_alias_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!edit.isFinishing());
        assertEquals(0, manager.getBirthdays().size());
    }
}
