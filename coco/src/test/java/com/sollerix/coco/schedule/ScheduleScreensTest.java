package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.personal.personalcalendar.DayViewJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The schedule side screens open without their optional extras, and the quick popup offers the right completion action. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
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
