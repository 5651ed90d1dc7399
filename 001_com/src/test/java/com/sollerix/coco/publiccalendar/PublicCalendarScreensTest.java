package com.sollerix.coco.publiccalendar;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Public calendar screens opened without the extra they need close without a crash. */
@RunWith(RobolectricTestRunner.class)
public class PublicCalendarScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Mend DetailActivity.java. */
    @Test
    public void detailOpenedWithoutItsCalendarCloses() {
        ActivityController<DetailActivity> screen =
                Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class)).setup();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Mend HistoryActivity.java. */
    @Test
    public void historyOpenedWithoutACalendarIdCloses() {
        ActivityController<HistoryActivity> screen =
                Robolectric.buildActivity(HistoryActivity.class, new Intent(app, HistoryActivity.class)).setup();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }
}
