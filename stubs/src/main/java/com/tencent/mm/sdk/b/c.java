/** Stand-in for old WeChat SDK (obfuscated names as the app calls them): bitmap helper (obfuscated "b.c"): a(bitmap, recycle) gives the bitmap as PNG bytes, recycling it when asked. */
package com.tencent.mm.sdk.b;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class c {

    public static byte[] a(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
