package com.sollerix.coco.groupcalendar;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.createGroup;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.CocoApp;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.mvp.group.qrcode.QRCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group's detail screen opens its invitation QR code, which the server draws for that group. */
@RunWith(RobolectricTestRunner.class)
public class GroupQrCodeJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void detailScreenOpensTheGroupsQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CocoApp.initImageLoader(app); // as the main tab does at start
        register(app, "alice");
        long cid = createGroup(app, "Choir");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent(app, GroupDetailActivity.class).putExtra("id", cid)).setup().get();
        await(() -> detail.contentLayout.getVisibility() == View.VISIBLE);
        detail.findViewById(2131232615).performClick();
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), started.getComponent().getClassName());

        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, started).setup().get();
        assertEquals("Choir", ((TextView) qr.findViewById(2131233110)).getText().toString());
        ImageView code = qr.findViewById(2131231653);
        await(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
    }
}
