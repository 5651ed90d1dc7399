package com.sollerix.coco.mvp.more.vip.supportwe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.sollerix.coco.mvp.more.vip.protecttools.ProtectToolsActivity;
import com.sollerix.coco.preferences.VipPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The VIP tools of the "高级功能" page open only for a member; others are asked to upgrade. */
@RunWith(RobolectricTestRunner.class)
public class VipGateTest {
    private SupportWeVipFragment openPage(SupportWeActivity activity) {
        return (SupportWeVipFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void protectToolsStayClosedForNonMember() {
        SupportWeActivity activity = Robolectric.buildActivity(SupportWeActivity.class).setup().get();
        SupportWeVipFragment page = openPage(activity);

        new ProtectToolsClickListener(page).onFunctionClick(0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(upgrade != null && upgrade.isShowing());
    }

    @Test
    public void memberOpensProtectTools() {
        SupportWeActivity activity = Robolectric.buildActivity(SupportWeActivity.class).setup().get();
        new VipPrefs(activity).setTimezone(true); // membership is made here, by the test only
        new ProtectToolsClickListener(openPage(activity)).onFunctionClick(0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtectToolsActivity.class.getName(), started.getComponent().getClassName());
    }
}
