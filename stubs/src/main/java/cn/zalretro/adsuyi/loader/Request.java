/** Stand-in for ADSuyi ad-mediation SDK: an image request: source (uri or resource id), target size and bitmap config. */
package cn.zalretro.adsuyi.loader;

import android.graphics.Bitmap;
import android.net.Uri;

public final class Request {
    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean onlyScaleDown;
    public final Bitmap.Config config;

    public Request(Uri uri, int resourceId, int targetWidth, int targetHeight, boolean onlyScaleDown, Bitmap.Config config) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.onlyScaleDown = onlyScaleDown;
        this.config = config;
    }

    public boolean hasSize() {
        return targetWidth != 0 || targetHeight != 0;
    }
}
