/*
 * Schedules a Runnable to run on the target view's next animation frame, a call available from
 * Jelly Bean on.
 */
package com.sollerix.coco.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class AnimationCompat {
    public static void post(View target, Runnable r) {
        target.postOnAnimation(r);
    }
}
