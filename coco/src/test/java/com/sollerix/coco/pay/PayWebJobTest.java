package com.sollerix.coco.pay;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sollerix.coco.schedule.NewHuodongWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The pay web page (as the event page opens it): device id and token headers go only to the host it was opened on. */
@RunWith(RobolectricTestRunner.class)
public class PayWebJobTest {
    @Test
    public void beforeAnyHistoryOnlyTheOpenedHostGetsTheHeaders() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewHuodongWebView.class).putExtra("url", "http://event.example.com/e/1");
        WebView web = Robolectric.buildActivity(NewHuodongWebView.class, open).setup().get().getWebView();
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://event.example.com/e/2");
        assertNotNull(shadow.getLastAdditionalHttpHeaders());
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example.org/pay");
        assertNull(shadow.getLastAdditionalHttpHeaders());
    }
}
