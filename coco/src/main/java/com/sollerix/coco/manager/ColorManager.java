package com.sollerix.coco.manager;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The status bar of a screen: apply(true) makes it translucent so that the screen's picture runs
 * up under it; apply(false) gives the bar back its own colour.
 */
public class ColorManager {
    private final Activity activity;

    public ColorManager(Activity activity) {
        this.activity = activity;
    }

    public void apply(boolean translucent) {
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
