/** Stand-in for Umeng newxp promotion SDK: the app's view ids, looked up by name. */
package com.umeng.newxp.res;

import android.content.Context;

public class Ids {

    public static int largeGalleryImage(Context context) {
        return context.getResources().getIdentifier("umeng_xp_large_gallery_image", "id", context.getPackageName());
    }

    public static int largeGalleryProgress(Context context) {
        return context.getResources().getIdentifier("umeng_xp_large_gallery_progress", "id", context.getPackageName());
    }
}
