package com.sollerix.coco.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sollerix.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sync.adapter.SyncHandler;

/** Dialogs and the side menu of the shared view package. */
@RunWith(RobolectricTestRunner.class)
public class CommonViewsTest {
    @Test
    public void dialogsAreBuiltOnTheGivenContext() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AlarmDelayDialog(activity).show();
        Object[] picked = new Object[1];
        EmojiDialog emoji = new EmojiDialog(activity, v -> picked[0] = v.getTag());
        emoji.show();
        assertNotNull(emoji.findViewById(R.id.emoji_preview));
        emoji.findViewById(R.id.emoji_3).performClick();
        assertEquals(3, picked[0]);
    }

    @Test
    public void menuHearsSyncEndOnlyWhileAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        Menu menu = new Menu(activity);
        root.addView(menu);
        SyncHandler.getInstance().sendEvent(2);
        assertTrue(menu.handler.hasMessages(2));
        menu.handler.removeMessages(2);
        root.removeView(menu);
        SyncHandler.getInstance().sendEvent(2);
        assertFalse(menu.handler.hasMessages(2));
        root.addView(menu);
        SyncHandler.getInstance().sendEvent(2);
        assertTrue(menu.handler.hasMessages(2));
    }
}
