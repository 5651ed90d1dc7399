package com.sollerix.coco;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;
import java.time.Duration;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start (J01): the Application comes from the manifest, the launcher activity that the manifest
 * declares comes up and asks for the user agreement first; the screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherAsksForTheAgreementAndShowsItsScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CocoApp);

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement != null && agreement.isShowing());

        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        // The agreement dialog has a window of its own, at the bottom of the screen: draw it on top.
        View top = agreement.getWindow().getDecorView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
        canvas.translate((1080 - top.getMeasuredWidth()) / 2f, 1920 - top.getMeasuredHeight());
        top.draw(canvas);
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start screen of " + launcher.getName() + ": " + png.getAbsolutePath());
        assertTrue(png.length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void acceptingTheAgreementStartsLoginAndBuildsTheTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.findViewById(R.id.tv_to_activity).performClick());
        // initApp starts the splash and builds the views 500 ms later; the clock then stays there, since the
        // add-button guide (AnchoredOverlayView) lays itself out again on every frame.
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(!agreement.isShowing() && ((CocoApp) activity.getApplication()).isPrivacyAccepted());
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab).getVisibility());
        Fragment personal = ((MainTab) activity).getSupportFragmentManager().findFragmentByTag("android:switcher:0");
        assertTrue(personal instanceof PersonalCalendarFragment && personal.isAdded() && personal.isVisible());
        assertTrue(new CalendarScheduleStore(activity).getPrimaryCalendarId() > 0);

        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/tabs-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
    }
}
