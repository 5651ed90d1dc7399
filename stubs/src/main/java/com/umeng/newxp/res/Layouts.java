/** Stand-in for Umeng newxp promotion SDK: the app's layout ids, looked up by name. */
package com.umeng.newxp.res;

import android.content.Context;

public class Layouts {

    public static int largeGalleryPage(Context context) {
        return context.getResources().getIdentifier("umeng_xp_large_gallery_page", "layout", context.getPackageName());
    }
}
