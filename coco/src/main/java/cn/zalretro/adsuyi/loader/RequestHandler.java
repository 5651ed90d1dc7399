package cn.zalretro.adsuyi.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;

public abstract class RequestHandler {

    /**
     * Whether or not this {@link RequestHandler} can handle a request with the given {@link Request}.
     */
    public abstract boolean canHandleRequest(Request data);

    /**
     * Loads an image for the given {@link Request}.
     *
     * @param request the data from which the image should be resolved.
     * @param networkPolicy the network policy flags for this request.
     */
    public abstract Result load(Request request, int networkPolicy) throws IOException;

    /**
     * Default: this handler never retries a failed load.
     */
    int getRetryCount() {
        return 0;
    }

    /**
     * Default: a failed load is never retried, whatever the network state.
     */
    boolean shouldRetry(boolean airplaneMode, NetworkInfo info) {
        return false;
    }

    /**
     * Default: the result cannot be replayed.
     */
    boolean supportsReplay() {
        return false;
    }

    /**
     * True only when options exist and are set for a bounds-only first decode. A null options
     * object means decode once with defaults.
     */
    static boolean isDecodeBoundsOnly(BitmapFactory.Options options) {
        return options != null && options.inJustDecodeBounds;
    }

    /**
     * Returns null when the request has no target size and no config, so the decoder uses its
     * defaults. With a size, inJustDecodeBounds is set so the first decode only reads the
     * dimensions.
     */
    static BitmapFactory.Options createOptions(Request data) {
        final boolean hasSize = data.hasSize();
        final boolean hasConfig = data.config != null;
        BitmapFactory.Options options = null;
        if (hasSize || hasConfig) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = hasSize;
            if (hasConfig) {
                options.inPreferredConfig = data.config;
            }
        }
        return options;
    }

    /**
     * Expects options already filled by a bounds-only decode, so outWidth and outHeight hold the
     * source size.
     */
    static void applyResize(int targetWidth, int targetHeight,
                            BitmapFactory.Options options, Request request) {
        int width = options.outWidth;
        int height = options.outHeight;
        applySampleSize(targetWidth, targetHeight, width, height, options, request);
    }

    /**
     * Calculates the inSampleSize used for decoding.
     *
     * @param targetWidth ： 要缩放到的宽 ，可以不用
     * @param targetHeight ： 要缩放到的高 ，可以不用
     * @param width : 资源宽
     * @param height :资源高
     * @param options :BitmapFactory.Options
     * @param request ： cn.zalretro.adsuyi.loader.Request
     */
    static void applySampleSize(int targetWidth, int targetHeight, int width, int height, BitmapFactory.Options options, Request request) {

        // Stays 1 when the source already fits the target. If one target side is 0, only the other
        // side sets the ratio. Example: a 1000x800 source with a 300x300 target gives widthRatio 3
        // and heightRatio 2. onlyScaleDown picks 3, otherwise 2. The decoder rounds the value to a
        // power of two.
        int sampleSize = 1;
        if (height > targetHeight || width > targetWidth) {
            final int heightRatio;
            final int widthRatio;
            if (targetHeight == 0) {
                sampleSize = (int) Math.floor((float) width / (float) targetWidth);
            } else if (targetWidth == 0) {
                sampleSize = (int) Math.floor((float) height / (float) targetHeight);
            } else {
                heightRatio = (int) Math.floor((float) height / (float) targetHeight);
                widthRatio = (int) Math.floor((float) width / (float) targetWidth);
                sampleSize = request.onlyScaleDown ? Math.max(heightRatio, widthRatio)
                        : Math.min(heightRatio, widthRatio);
            }
        }
        options.inSampleSize = sampleSize;
        // Reset so the next decode with these options returns pixels, not just bounds.
        options.inJustDecodeBounds = false;
    }

    /**
     * Holds either a decoded bitmap or a raw stream, never both, along with its source and EXIF
     * rotation.
     */
    public static final class Result {
        private final InputStream stream;
        private final Bitmap bitmap;
        private final ImageLoader.LoadedFrom loadedFrom;
        private final int exifRotation;

        /**
         * Creates an image result backed by a {@link Bitmap}.
         *
         * @param bitmap the Bitmap for this result.
         * @param loadedFrom the {@link ImageLoader.LoadedFrom} representing the loaded source of this result.
         */
        public Result(Bitmap bitmap, ImageLoader.LoadedFrom loadedFrom) {
            this(Utils.checkNotNull(bitmap, "bitmap == null"), null, loadedFrom, 0);
        }

        /**
         * Creates an image result backed by an {@link InputStream}.
         *
         * @param stream the stream of bytes for this result.
         * @param loadedFrom the {@link ImageLoader.LoadedFrom} representing the loaded source of this result.
         */
        public Result(InputStream stream, ImageLoader.LoadedFrom loadedFrom) {
            this(null, Utils.checkNotNull(stream, "stream == null"), loadedFrom, 0);
        }

        Result(Bitmap bitmap, InputStream stream, ImageLoader.LoadedFrom loadedFrom, int exifRotation) {
            // Exactly one of bitmap and stream must be non-null.
            if ((bitmap != null) == (stream != null)) {
                throw new AssertionError();
            }
            this.bitmap = bitmap;
            this.stream = stream;
            this.loadedFrom = Utils.checkNotNull(loadedFrom, "loadedFrom == null");
            this.exifRotation = exifRotation;
        }

        /**
         * Returns the Bitmap for this result. Null if {@link #getStream() the stream is not null}.
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        /**
         * Returns the stream of bytes for this result. Null if {@link #getBitmap() the bitmap is not null}.
         */
        public InputStream getStream() {
            return stream;
        }

        /**
         * Returns the {@link ImageLoader.LoadedFrom} representing the source of the loaded image.
         */
        public ImageLoader.LoadedFrom getLoadedFrom() {
            return loadedFrom;
        }

        int getExifRotation() {
            return exifRotation;
        }
    }
}
