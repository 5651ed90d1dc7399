/*
 * Holds four shared horizontal slide animations, built once when the class loads, and turns a move
 * into a duration in milliseconds. calculateDuration scales half the distance by sineEase of the
 * start fraction, divides by the velocity magnitude and stretches the result by one half. Because
 * the animations are static single instances, every caller that starts one uses the same object.
 */
package com.sollerix.coco.utils;

import android.view.animation.TranslateAnimation;

/**
 * Horizontal slide animations and a fling duration helper.
 */

public class AnimationDurations {
    public static final TranslateAnimation slideInFromRight;
    public static final TranslateAnimation slideOutToLeft;
    public static final TranslateAnimation slideInFromLeft;
    public static final TranslateAnimation slideOutToRight;

    static {
        // Each animation moves along X by multiples of the view's own width, with 1 meaning one
        // full width to the right and -1 one to the left. It makes no vertical move and lasts 500
        // ms.
        slideInFromRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        slideInFromRight.setDuration(500);

        slideOutToLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        slideOutToLeft.setDuration(500);

        slideInFromLeft = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        slideInFromLeft.setDuration(500);

        slideOutToRight = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.ABSOLUTE, 0,
                TranslateAnimation.ABSOLUTE, 0);
        slideOutToRight.setDuration(500);
    }

    /**
     * Example: start 500, distance 1000 and velocity 1000, raised to 2200. Then middle is 500 and
     * sineEase(0.5) is 0, so position is 500/2200 ≈ 0.2273 s. That rounds to 227 ms, and 227 * 3 /
     * 2 with integer division gives 340. A distance of 0 yields NaN, which Math.round turns into
     * 0.
     */
    public static long calculateDuration(float start, float distance, float initVelocity) {
        float middle = distance / 2.0f;
        // the velocity is taken as at least 2200 in magnitude
        if (2200 > Math.abs(initVelocity))
            initVelocity = (initVelocity < 0) ? (float) -2200 : 2200;
        float position = (middle + (middle * sineEase(start / distance)))
                / Math.abs(initVelocity);
        return Math.round(Math.abs(position) * 1000) * 3 / 2;
    }

    /**
     * Returns 0 at x = 0.5 and is negative below it, so a start fraction under one half shortens
     * the duration and one above it lengthens it.
     */
    public static float sineEase(float x) {
        return (float) Math.sin((float) ((x - 0.5f) * 0.4712389167638204));
    }
}
