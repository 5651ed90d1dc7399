/** Stand-in for Umeng newxp promotion SDK: a bitmap drawable told when it is shown (nothing reads it). */
package com.umeng.newxp.view.handler.ewall.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclableDrawable extends BitmapDrawable {
    public RecyclableDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setDisplayed(boolean displayed) {
    }
}
