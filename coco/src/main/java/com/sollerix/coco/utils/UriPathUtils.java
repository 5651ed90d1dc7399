package com.sollerix.coco.utils;

import android.content.Context;
import android.net.Uri;

/**
 * A uri's file path under the name UriPathUtils; UriUtils finds it.
 */
public class UriPathUtils {
    public static String getPath(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }
}
