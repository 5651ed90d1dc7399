/** Stand-in for Sina Weibo SDK (old API): a shared image. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public void setImageObject(Bitmap bitmap) {
    }
}
