package com.sollerix.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sollerix.coco.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The export screen's date range (default: the last year; a range ending before it starts is refused). */
@RunWith(RobolectricTestRunner.class)
public class ExportRangeTest {
    private static String day(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void defaultRangeIsTheLastYearAndReversedRangeIsRefused() {
        Intent intent = new Intent().putExtra("email", "me@mail.example");
        ChooseTimeExportActivity activity = Robolectric.buildActivity(ChooseTimeExportActivity.class, intent)
                .setup().get();
        TextView range = activity.findViewById(R.id.dateRangeText);
        Calendar today = Calendar.getInstance();
        Calendar yearAgo = (Calendar) today.clone();
        yearAgo.add(Calendar.YEAR, -1);
        assertEquals(day(yearAgo) + "  至  " + day(today), range.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emailLayout).getVisibility());

        Calendar from = (Calendar) today.clone();
        from.add(Calendar.DATE, 3);
        activity.validateAndShowRange(from, today);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused != null && refused.isShowing());
        assertEquals(day(yearAgo), activity.startDate);

        activity.validateAndShowRange(today, from);
        assertEquals(day(today) + "  至  " + day(from), range.getText().toString());
    }
}
