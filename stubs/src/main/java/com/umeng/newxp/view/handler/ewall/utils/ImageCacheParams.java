/** Stand-in for Umeng newxp promotion SDK: settings of an image cache: its name and share of memory (the share is checked; nothing reads either). */
package com.umeng.newxp.view.handler.ewall.utils;

import android.content.Context;

public class ImageCacheParams {
    public ImageCacheParams(Context context, String uniqueName) {
    }

    public void setMemoryCacheSizePercent(float percent) {
        if (percent < 0.01f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemoryCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
        }
    }
}
