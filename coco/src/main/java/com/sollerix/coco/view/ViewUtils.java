/*
 * Posts a runnable for the next animation frame, or after a 16 ms delay below API 16.
 */
package com.sollerix.coco.view;

import android.os.Build;
import android.view.View;

public class ViewUtils {
    public static void postOnAnimation(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }
}
