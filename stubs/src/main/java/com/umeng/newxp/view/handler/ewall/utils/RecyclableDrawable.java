/** Stand-in for Umeng newxp promotion SDK: a bitmap drawable that knows whether it is shown. */
package com.umeng.newxp.view.handler.ewall.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclableDrawable extends BitmapDrawable {
    private int displayCount;

    public RecyclableDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setDisplayed(boolean displayed) {
        synchronized (this) {
            displayCount += displayed ? 1 : -1;
        }
    }

    public boolean isDisplayed() {
        return displayCount > 0;
    }
}
