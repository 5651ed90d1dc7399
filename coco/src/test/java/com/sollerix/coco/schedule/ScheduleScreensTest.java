package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The schedule side screens open without their optional extras, and the quick popup offers the right completion action. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    /** Creates the screen; on a device, a false mCalled after onCreate makes the platform throw SuperNotCalledException. */
    private static boolean created(Class<? extends Activity> screen, Intent intent) {
        Activity activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).create().get();
        return ReflectionHelpers.getField(activity, "mCalled");
    }

    @Test
    public void publicScheduleWithoutUsableIdOpensEmpty() {
        assertTrue(created(PublicScheduleActivity.class, new Intent().putExtra("id", -1L)));
    }

    /** An id whose schedule is no longer stored opens the screen empty too. */
    @Test
    public void publicScheduleWithRemovedScheduleOpensEmpty() {
        assertTrue(created(PublicScheduleActivity.class, new Intent().putExtra("id", 987654L)));
    }

    @Test
    public void eventScreenWithRemovedScheduleOpensEmpty() {
        assertTrue(created(HuodongScheduleActivity.class, new Intent().putExtra("id", 987654L).putExtra("event", "{}").putExtra("order", "{}")));
    }

    @Test
    public void calendarSelectionWithoutCalendarOpensEmpty() {
        assertTrue(created(ScheduleCalendarSelectionActivity.class, new Intent()));
    }

    @Test
    public void noteScreenWithoutNoteOpensEmpty() {
        assertTrue(created(ScheduleNoteActivity.class, new Intent()));
    }

    /** A done timed schedule offers to undo its completion. */
    @Test
    public void quickPopupFollowsCompletion() {
        ScheduleInfoItem item = new ScheduleInfoItem();
        item.setId(DayViewJobTest.saveToday("gym", 10));
        item.setCompleted(true);
        new SchedulePreviewDialog(Robolectric.buildActivity(Activity.class).setup().get()).showInfoPopup(0, item);
        TextView label = ShadowDialog.getLatestDialog().findViewById(R.id.schedule_popup_text);
        assertEquals("取消完成", label.getText().toString());
    }
}
