package com.sollerix.coco.mvp.commemoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.model.EventRecord;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.commemoration.commemorationdeletelist.CommemorationDeleteListActivity;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Commemoration days created and edited from the list, several deleted at once. */
@RunWith(RobolectricTestRunner.class)
public class CommemorationJobsTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static List<String> names(BirthdayAlarmManager manager) {
        List<String> names = new ArrayList<>();
        for (EventRecord e : manager.getAnniversaries()) names.add(e.getLocation());
        return names;
    }

    /** The edit screen as the list opens it (intent from the list), saved under name. */
    private static CommemorationEditActivity save(Intent open, String name) {
        CommemorationEditActivity edit = Robolectric.buildActivity(CommemorationEditActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.name_text_edit)).setText(name);
        edit.findViewById(R.id.top_view_right_button).performClick();
        return edit;
    }

    @Test
    public void commemorationsAreCreatedEditedAndDeletedTogether() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        birthday.alarm.BirthdayAlarmManagerTest.forgetInstances();
        BirthdayAlarmManager manager = BirthdayAlarmManager.getInstance(app);
        manager.deleteAllBirthdays();

        CommemorationListActivity list = Robolectric.buildActivity(CommemorationListActivity.class).setup().get();
        list.findViewById(R.id.list_empty_create).performClick();
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(CommemorationEditActivity.class.getName(), create.getComponent().getClassName());
        CommemorationEditActivity refused = save(create, "");
        assertEquals("纪念日标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!refused.isFinishing());
        assertTrue(save(create, "Wedding").isFinishing());
        save(create, "First date");
        assertEquals(List.of("Wedding", "First date"), names(manager));

        // The list shows both; its first row opens the edit screen of that day.
        list = Robolectric.buildActivity(CommemorationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.commemoration_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        long id = open.getLongExtra("commemoration_id", -1);
        String old = manager.getBirthday(id).getLocation();
        save(open, old + " day");
        assertEquals(old + " day", manager.getBirthday(id).getLocation());

        CommemorationDeleteListActivity delete = Robolectric.buildActivity(CommemorationDeleteListActivity.class).setup().get();
        RecyclerView checks = delete.findViewById(R.id.recycler_view);
        waitFor(() -> checks.getAdapter().getItemCount() == 2);
        delete.findViewById(R.id.select_all).performClick();
        assertEquals("已选择 2 条纪念日", ((TextView) delete.findViewById(R.id.selected_count_text)).getText().toString());
        delete.findViewById(R.id.top_view_right_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick(); // CustomDialog: positive
        assertEquals(List.of(), names(manager));
    }
}
