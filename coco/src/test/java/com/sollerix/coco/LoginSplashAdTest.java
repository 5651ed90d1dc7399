package com.sollerix.coco;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollerix.coco.preferences.IntroPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Ads: a later start asks the ADSuyi splash ad; its "no ad" answer lets the splash screen leave once resumed. */
@RunWith(RobolectricTestRunner.class)
public class LoginSplashAdTest {
    @Test
    public void noSplashAdMovesOn() {
        new IntroPrefs(RuntimeEnvironment.getApplication()).hideIntro();
        ActivityController<Login> controller = Robolectric.buildActivity(Login.class).create().start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        controller.resume();
        assertTrue(controller.get().isFinishing());
    }
}
