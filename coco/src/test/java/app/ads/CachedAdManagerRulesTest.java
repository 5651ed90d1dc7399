package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sollerix.coco.CocoApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the app's own ad cache: only running items show, and an update replaces only the slots it sends. */
@RunWith(RobolectricTestRunner.class)
public class CachedAdManagerRulesTest {
    private static final String RUNNING = "\"start_time\":\"2000-01-01 00:00:00\",\"end_time\":\"2099-01-01 00:00:00\"";

    @Test
    public void onlyRunningItemsShowAndUnsentSlotsAreKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CocoApp.initImageLoader(app);
        CachedAdManager.updateAds(app, "{\"date_tips\":[{\"content\":\"over\",\"start_time\":\"2000-01-01 00:00:00\","
                + "\"end_time\":\"2001-01-01 00:00:00\"},{\"content\":\"now\"," + RUNNING + "}],"
                + "\"alert\":[{\"picture\":\"\"," + RUNNING + "}]}");
        assertEquals("now", CachedAdManager.getDateTipAd(app).getContent());
        assertEquals(1, CachedAdManager.getAlertAds(app).size());

        CachedAdManager.updateAds(app, "{\"alert\":[]}");
        assertTrue(CachedAdManager.getAlertAds(app).isEmpty());
        assertEquals("now", CachedAdManager.getDateTipAd(app).getContent());
    }
}
