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

    /** Opens the screen with no extras: it must be finishing, and pause, stop and destroy must not throw. */
    private void closesWithoutExtras(Class<? extends android.app.Activity> type) {
        ActivityController<? extends android.app.Activity> screen = Robolectric.buildActivity(type, new Intent(app, type)).setup();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** Mend DetailActivity.java. */
    @Test
    public void detailOpenedWithoutItsCalendarCloses() {
        closesWithoutExtras(DetailActivity.class);
    }

    /** Mend HistoryActivity.java. */
    @Test
    public void historyOpenedWithoutACalendarIdCloses() {
        closesWithoutExtras(HistoryActivity.class);
    }
}
