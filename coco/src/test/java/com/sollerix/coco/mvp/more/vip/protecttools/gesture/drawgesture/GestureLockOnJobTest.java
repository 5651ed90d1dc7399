package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.Login;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.protecttools.ProtectToolsActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.gesture.GestureActivity;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeActivity;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.preferences.VipPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A member turns the gesture lock on from the VIP page: hint, pattern drawn twice, lock and track on. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockOnJobTest {
    @Test
    public void memberTurnsTheGestureLockOn() {
        SupportWeActivity vipPage = Robolectric.buildActivity(SupportWeActivity.class).setup().get();
        new VipPrefs(vipPage).setTimezone(true); // membership is made here, by the test only
        RecyclerView functions = vipPage.getSupportFragmentManager().getFragments().get(0).getView().findViewById(2131232538);
        functions.getChildAt(0).performClick(); // 安全保护工具
        ProtectToolsActivity tools = Robolectric.buildActivity(ProtectToolsActivity.class, shadowOf(vipPage).getNextStartedActivity()).setup().get();
        tools.findViewById(R.id.layout_lock_gesture).performClick();
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, shadowOf(tools).getNextStartedActivity()).setup().get();
        CheckBox lock = gesture.findViewById(R.id.n7f080194);
        assertFalse(lock.isChecked());

        lock.performClick();
        ShadowDialog.getLatestDialog().findViewById(2131231091).performClick(); // the hint's "知道了"
        Intent create = shadowOf(gesture).getNextStartedActivityForResult().intent;
        CreateGestureActivity drawing = Robolectric.buildActivity(CreateGestureActivity.class, create).setup().get();
        CreateGestureActivityTest.draw(drawing.findViewById(R.id.pattern), 2, 4, 6, 7);
        CreateGestureActivityTest.draw(drawing.findViewById(R.id.pattern), 2, 4, 6, 7);
        assertEquals(Activity.RESULT_OK, shadowOf(drawing).getResultCode());
        shadowOf(gesture).receiveResult(create, Activity.RESULT_OK, null);

        ProtectToolsPrefs prefs = new ProtectToolsPrefs(gesture);
        assertTrue(prefs.isGestureCode());
        assertTrue(prefs.isGestureTrack());
        assertTrue(lock.isChecked());
        assertEquals(View.VISIBLE, gesture.findViewById(R.id.n7f0805b5).getVisibility()); // the track row
    }

    /** With the lock on, a launcher start asks for the gesture before the calendar; a wrong one is refused. */
    @Test
    public void lockedAppAsksForItsGestureAtStart() {
        Application app = RuntimeEnvironment.getApplication();
        CreateGestureActivity drawing = Robolectric.buildActivity(CreateGestureActivity.class).setup().get();
        CreateGestureActivityTest.draw(drawing.patternView, 2, 4, 6, 7);
        CreateGestureActivityTest.draw(drawing.patternView, 2, 4, 6, 7);
        new ProtectToolsPrefs(app).setGestureCode(true);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainTab tab = Robolectric.buildActivity(MainTab.class, launch).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_activity).performClick();
        assertEquals(Login.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        Intent lock = shadowOf(tab).getNextStartedActivity(); // under the splash, over the calendar
        assertEquals(VerifyGestureActivity.class.getName(), lock.getComponent().getClassName());

        VerifyGestureActivity verify = Robolectric.buildActivity(VerifyGestureActivity.class, lock).setup().get();
        CreateGestureActivityTest.draw(verify.patternView, 2, 4, 6, 8);
        assertFalse(verify.isFinishing());
        CreateGestureActivityTest.draw(verify.patternView, 2, 4, 6, 7);
        assertTrue(verify.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        shadowOf(tab).receiveResult(lock, Activity.RESULT_CANCELED, null); // a lock left with the back key
        assertTrue(tab.isFinishing());
    }
}
