package com.sollerix.coco.publiccalendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Public calendar screens: those opened without the extra they need close without a crash; the forum page opens. */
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

    /** The forum page opens on its start page, and a file picked for the page's file field reaches the page. */
    @Test
    public void forumPageOpensAndHandsAPickedFileToThePage() {
        ActivityController<WebActivity> screen = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        WebView page = screen.get().getWebView();
        assertEquals(WebActivity.homeUrl, shadowOf(page).getLastLoadedUrl());
        Uri[][] picked = new Uri[1][];
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> picked[0] = files, null);
        Uri file = Uri.parse("content://media/external/images/1");
        shadowOf(screen.get()).receiveResult(shadowOf(screen.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
        screen.pause().stop().destroy();
    }
}
