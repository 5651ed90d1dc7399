package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.mvp.personal.personalcalendar.PersonalCalendarFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the Application comes from the manifest, the launcher activity that the manifest
 * declares comes up and asks for the user agreement first; the screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1080dp-h1920dp")
public class AppStartTest {
    @Test
    public void launcherAsksForTheAgreementAndShowsItsScreen() throws Exception {
        Activity activity = launchFromManifest();
        assertTrue(RuntimeEnvironment.getApplication() instanceof CocoApp);

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement != null && agreement.isShowing());

        // The agreement dialog has a window of its own, at the bottom of the screen: it is drawn on top.
        File png = save(activity, agreement, "target/start-screen.png");
        System.out.println("start screen of " + activity.getClass().getName() + ": " + png.getAbsolutePath());
    }

    @Test
    public void acceptingTheAgreementStartsLoginAndBuildsTheTabs() throws Exception {
        Activity activity = launchFromManifest();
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

        save(activity, null, "target/tabs-screen.png");
    }

    /** Launches the launcher activity that the manifest declares, as the home screen does. */
    @SuppressWarnings("unchecked")
    private static Activity launchFromManifest() throws ClassNotFoundException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Draws the activity's screen (and a dialog over its bottom, if given) into a 1080x1920 PNG. */
    private static File save(Activity activity, Dialog dialog, String path) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        root.draw(canvas);
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
            canvas.translate((1080 - top.getMeasuredWidth()) / 2f, 1920 - top.getMeasuredHeight());
            top.draw(canvas);
        }
        File png = new File(path);
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(png.length() > 0);
        return png;
    }
}
