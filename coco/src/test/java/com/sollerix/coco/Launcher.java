package com.sollerix.coco;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The app's start as the tests need it: the launcher's intent, the user agreement accepted, the start-up settled. */
public final class Launcher {
    private Launcher() {
    }

    /** Starts MainTab from the launcher's intent, accepts the agreement and lets 500 ms pass (Choreographer paused); forgets the splash. */
    public static MainTab start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainTab tab = (MainTab) Robolectric.buildActivity(MainTab.class, launch).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_activity).performClick();
        ShadowChoreographer.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        shadowOf(tab).clearNextStartedActivities();
        return tab;
    }

    /** start(), then the More tab opened from the tab bar. */
    public static MainTab startOnMoreTab() {
        MainTab tab = start();
        tab.findViewById(R.id.bar_more).performClick();
        tab.getSupportFragmentManager().executePendingTransactions();
        return tab;
    }

    /** The More tab's page. */
    public static View moreTab(MainTab tab) {
        return tab.getSupportFragmentManager().findFragmentByTag("android:switcher:4").getView();
    }

    /** Opens the More tab and taps one of its entries (its inner row); answers what that starts. */
    public static Intent moreTabEntry(int id) {
        MainTab tab = startOnMoreTab();
        moreTab(tab).<ViewGroup>findViewById(id).getChildAt(0).performClick();
        return shadowOf(tab).getNextStartedActivity();
    }
}
