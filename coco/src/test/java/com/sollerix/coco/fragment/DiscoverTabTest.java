package com.sollerix.coco.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.Launcher;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.SettingDefaultViewActivity;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.view.ProxyBridge;
import com.sollerix.coco.view.webview.MyWebView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * Discover tab: the tab bar opens the discover page in the app's web view, and a route that
 * the page passes to the JS bridge opens the screen that the router names.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    @Test
    public void discoverPageLoadsAndItsRouteOpensTheDefaultViewSetting() throws Exception {
        MainTab tab = Launcher.start();

        tab.findViewById(R.id.bar_faxian).performClick();
        tab.getSupportFragmentManager().executePendingTransactions();
        Fragment discover = tab.getSupportFragmentManager().findFragmentByTag("android:switcher:3");
        assertTrue(discover instanceof FaxianFragment && discover.isVisible());
        FaxianFragment faxian = (FaxianFragment) discover;
        assertTrue(shadowOf(faxian.webView).getLastLoadedUrl().startsWith("https://www.portal.example/discover/listV2.do?citycode="));
        assertTrue(shadowOf(faxian.webView).getLastAdditionalHttpHeaders().containsKey("coco-ua"));

        // The page calls AliansBridge.route("coco://privilege/interface").
        Object bridge = shadowOf(faxian.webView).getJavascriptInterface("AliansBridge");
        Method route = bridge.getClass().getMethod("route", String.class);
        route.setAccessible(true);
        route.invoke(bridge, "coco://privilege/interface");
        // The route is posted; the paused frame holds the main queue until the clock moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SettingDefaultViewActivity.class.getName(),
                shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCachedValueWithAQuoteReachesThePageCallbackWhole() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyWebView view = new MyWebView(activity);
        activity.setContentView(view);
        MyWebView.ProxyBridge bridge = (MyWebView.ProxyBridge) shadowOf(view).getJavascriptInterface("AliansBridge");
        bridge.diskCacheSet("note", "it's", "");
        bridge.diskCacheGet("note", "show");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:show(\"it's\");", shadowOf(view).getLastEvaluatedJavascript());
    }

    /** Both web views hand the account's token and signed headers to the app's own pages, and to other pages, also one that a link leads to, what a guest gets. */
    @Test
    public void theTokenAndSignedHeadersReachTheAppsOwnPagesOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Account account = new AccountManager(activity).getAccount();
        account.setToken("t1");
        account.setHttpToken("t1");
        account.setAuthToken("t1");
        account.saveToPreferences(activity);
        MyWebView view = new MyWebView(activity);
        com.sollerix.coco.view.MyWebView payView = new com.sollerix.coco.view.MyWebView(activity);
        MyWebView.ProxyBridge bridge = (MyWebView.ProxyBridge) shadowOf(view).getJavascriptInterface("AliansBridge");
        ProxyBridge payBridge = (ProxyBridge) shadowOf(payView).getJavascriptInterface("AliansBridge");
        for (String url : new String[]{"https://www.portal.example/discover/listV2.do", "https://news.test/today.html"}) {
            view.loadUrl(url);
            payView.loadUrl(url);
            boolean own = url.endsWith(".do");
            assertEquals(own ? "t1" : "", bridge.getToken());
            assertEquals(own ? "t1" : "", payBridge.getToken());
            assertEquals(own, bridge.getEncryptHeaders(url).contains("t1"));
            assertEquals(own, payBridge.getEncryptHeaders(url).contains("t1"));
        }
        Intent open = new Intent(activity, HuodongWebView.class).putExtra("url", "https://www.portal.example/e/1");
        WebView web = Robolectric.buildActivity(HuodongWebView.class, open).setup().get().getWebView();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.test/today.html");
        assertEquals("", ((MyWebView.ProxyBridge) shadowOf(web).getJavascriptInterface("AliansBridge")).getToken());
    }
}
