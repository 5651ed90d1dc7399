package cn.zalretro.adsuyi.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;

/**
 * Serves images from app resources, by resource id or by an android.resource URI.
 */
class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // A non-zero resource id is accepted without looking at the URI.
        if (data.resourceId != 0) {
            return true;
        }
        String scheme = data.uri.getScheme();
        return (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme));
    }

    @Override
    public Result load(Request request, int networkPolicy) throws FileNotFoundException {
        Resources res = Utils.getResources(context, request);
        int id = Utils.getResourceId(res, request);
        return new Result(decodeResource(res, id, request), ImageLoader.LoadedFrom.DISK);
    }

    /**
     * With a target size this decodes twice. The first pass only fills outWidth and outHeight, and
     * the second pass decodes using the computed sample size.
     */
    private static Bitmap decodeResource(Resources resources, int id, Request request) {
        BitmapFactory.Options options = createOptions(request);
        if (isDecodeBoundsOnly(options)) {
            BitmapFactory.decodeResource(resources, id, options);
            applyResize(request.targetWidth,request.targetHeight,options,request);
        }
        return BitmapFactory.decodeResource(resources, id, options);
    }

}
