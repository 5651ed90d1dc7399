package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.HuangLiDetail;
import com.sollerix.coco.Login;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.manager.StartUpManager;
import com.sollerix.coco.preferences.IntroPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.utils.ServerAddress;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CocoServer;

/**
 * Ads: the start-up sync stores the app's own items from the servers' replacement; the day view
 * shows and opens the date tip, a stored splash flash spares the ad network, the almanac
 * shows the app's own items and hides the network banner that the stand-in leaves empty.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CocoServer server;

    @After
    public void stop() {
        System.clearProperty(ServerAddress.KEY);
        if (server != null) server.stop();
    }

    /** Starts the loopback server on a store that holds the given boot-info sections, and runs Login's start-up sync. */
    private void startServer(String bootInfo) throws Exception {
        File data = File.createTempFile("coco-server", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"bootInfo\":" + bootInfo + "}").getBytes(StandardCharsets.UTF_8));
        server = new CocoServer(data);
        System.setProperty(ServerAddress.KEY, "http://127.0.0.1:" + server.start(0));
    }

    /** Starts the main screen; at the first start, accepts the user agreement. */
    private static Activity startMainTab(boolean first) {
        Activity main = Robolectric.buildActivity(MainTab.class).setup().get();
        if (first) ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_activity).performClick();
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    @Test
    public void dateTipFromTheServerShowsInTheDayViewAndOpensItsLink() throws Exception {
        startServer("{\"advertisement\":{\"date_tips\":[{\"content\":\"Drink water\",\"linkurl\":\"https://promo.example/water\","
                + "\"start_time\":\"2000-01-01 00:00:00\",\"end_time\":\"2099-01-01 00:00:00\"}]}}");
        startMainTab(true);
        new StartUpManager(app).syncBootInfo(); // as Login's start-up task runs it

        // The next start of the main screen shows the tip under the day view.
        Activity main = startMainTab(false);
        TextView tip = main.findViewById(R.id.bottom_replace_text);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("Drink water", tip.getText().toString());

        assertTrue(tip.performClick());
        Intent opened;
        do {
            opened = shadowOf(main).getNextStartedActivity();
        } while (!HuodongWebView.class.getName().equals(opened.getComponent().getClassName()));
        assertEquals("https://promo.example/water", opened.getStringExtra("url"));
    }

    @Test
    public void storedSplashFlashIsShownInsteadOfAskingTheAdNetwork() throws Exception {
        startServer("{\"boot_flash\":{\"url_prefix\":\"https://flash.example/\",\"data\":[{\"gif_url\":\"new-year.gif\","
                + "\"start_time\":\"2000-01-01 00:00:00\",\"end_time\":\"2099-01-01 00:00:00\",\"repeat_times\":1,\"is_skip\":1}]}}");
        startMainTab(true);
        new StartUpManager(app).syncBootInfo();
        // the picture as its download leaves it in the image cache
        ImageLoader.getInstance().getDiskCache().save("https://flash.example/new-year.gif",
                new ByteArrayInputStream("GIF89a".getBytes(StandardCharsets.US_ASCII)), null);

        // The splash screen asks no ad network and leaves on its own after its delay.
        new IntroPrefs(app).hideIntro();
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).create().start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(login.get().isFinishing());
    }

    @Test
    public void almanacShowsTheAppsOwnItemsAndHidesTheEmptyNetworkBanner() throws Exception {
        startServer("{\"huangli\":[{\"key\":\"Lucky day\",\"link\":\"https://promo.example/lucky\",\"pic\":\"\"}]}");
        startMainTab(true);
        new StartUpManager(app).syncBootInfo();

        Activity almanac = Robolectric.buildActivity(HuangLiDetail.class,
                new Intent(app, HuangLiDetail.class).putExtra("date", System.currentTimeMillis())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The ad network has no banner for the almanac: its place stays hidden.
        assertEquals(View.GONE, almanac.findViewById(R.id.n7f080100).getVisibility());
        // The app's own items fill the grid; one opens its link.
        ViewGroup grid = almanac.findViewById(R.id.n7f080043);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getChildCount());
        assertEquals("Lucky day", ((TextView) grid.getChildAt(0).findViewById(R.id.n7f080049)).getText().toString());
        assertTrue(grid.getChildAt(0).performClick());
        assertEquals("https://promo.example/lucky", shadowOf(almanac).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void memberIsAskedNoNetworkSplashAd() {
        new IntroPrefs(app).hideIntro();
        new VipPrefs(app).setTimezone(true); // as the start-up sync stores a member's "isVip"
        ActivityController<Login> login = Robolectric.buildActivity(Login.class).create().start();
        // Without an ad request the splash leaves on its own after its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800));
        assertTrue(login.get().isFinishing());
    }
}
