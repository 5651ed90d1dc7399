package com.sollerix.calslq.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Horizontal page slides for stepping one day back or forward: going back, the new page comes in
 * from the left and the old one leaves to the right; going forward, the reverse. Each call makes a
 * fresh 500 ms animation.
 */
public class SlideAnimations {
    private static final long DURATION = 500;

    private static Animation slide(float fromX, float toX) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation prevDayInAnimation() {
        return slide(-1f, 0f);
    }

    public static Animation prevDayOutAnimation() {
        return slide(0f, 1f);
    }

    public static Animation nextDayInAnimation() {
        return slide(1f, 0f);
    }

    public static Animation nextDayOutAnimation() {
        return slide(0f, -1f);
    }
}
