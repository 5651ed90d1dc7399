package com.sollerix.coco.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.sync.adapter.SyncHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The more page follows the sync progress only while its view is shown. */
@RunWith(RobolectricTestRunner.class)
public class MyMoreFragmentTest {
    @Test
    public void removedPageNoLongerReceivesSyncMessages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMoreFragment page = new MyMoreFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();

        SyncHandler.getInstance().sendEvent(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, page.syncFlag);
    }
}
