/** Stand-in for Umeng feedback: file helper (obfuscated "util.c"): b(context, replyId) is the local file of a reply's image. */
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class c {

    public static String b(Context context, String replyId) {
        File dir = new File(context.getFilesDir(), "umeng_fb_image");
        return new File(dir, replyId).getPath();
    }
}
