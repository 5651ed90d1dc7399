package com.sollerix.coco.utils;

import android.graphics.Bitmap;

/**
 * Receives the original and the blurred picture that Blur loads; state is the code Blur passes
 * with them.
 */
public interface BlurCallback {
    void onBlurLoaded(Bitmap original, Bitmap blurred, int state);
}
