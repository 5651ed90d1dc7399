package com.sollerix.coco.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Share: the system channel sends an ACTION_SEND chooser; WeChat, not installed, says so and ends. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private Activity share(int channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra("channel", channel).putExtra("title", "T").putExtra("content", "hello")
                .putExtra("link", "https://x.example/e").putExtra("image", "/nonexistent.png");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void systemChannelSendsChooser() {
        Activity activity = share(ShareActivity.CHANNEL_OTHER);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("hello https://x.example/e", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weChatNotInstalledEnds() {
        Activity activity = share(ShareActivity.CHANNEL_WEIXIN);
        assertEquals(activity.getString(com.sollerix.coco.R.string.no_weixin_client_installed),
                ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
