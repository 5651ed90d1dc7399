/*
 * Displays a bitmap loaded by Universal Image Loader as a drawable with rounded corners,
 * optionally in grey. display accepts only ImageViewAware targets and wraps the bitmap in a
 * RoundedDrawable. The drawable paints through a BitmapShader whose matrix is recomputed on every
 * bounds change, so the whole bitmap is stretched over the content area inset by margin. For a
 * square content area, a radius of half its side gives a circle.
 */
package com.sollerix.coco.c;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 加载图片，将image转化成圆形头像
 *
 */
@SuppressLint("NewApi")
public class RoundedBitmapDisplayer implements BitmapDisplayer {
    protected final int radius;
    protected final int margin;
    /**
     * Stays false with the two-argument constructor.
     */
    boolean saturate = false;

    public RoundedBitmapDisplayer(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    /** As above; saturate true draws the image in grey. */
    public RoundedBitmapDisplayer(int radius, int margin, boolean saturate) {
        this(radius, margin);
        this.saturate = saturate;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Any other ImageAware kind is rejected before a drawable is built.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        imageAware.setImageDrawable(new RoundedDrawable(bitmap, radius, margin, saturate));
    }

    public static class RoundedDrawable extends Drawable {
        protected final float radius;
        protected final int margin;

        protected final RectF bitmapRect;
        protected final RectF contentRect = new RectF();
        protected final RectF boundsRect = new RectF();

        protected final BitmapShader shader;
        protected final Paint imagePaint;
        protected final Paint borderPaint;


        public RoundedDrawable(Bitmap bitmap, int radius, int margin, boolean saturate) {
            this.radius = radius;
            this.margin = margin;

            // The local matrix set in onBoundsChange scales the bitmap to cover contentRect
            // exactly, so tiling shows only beyond it.
            shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            // Source rectangle in bitmap pixels, mapped onto contentRect.
            bitmapRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());

            imagePaint = new Paint();
            imagePaint.setAntiAlias(true);
            imagePaint.setShader(shader);
            if(saturate) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                imagePaint.setColorFilter(new ColorMatrixColorFilter(matrix));
            }

            borderPaint = new Paint();
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.FILL);
            borderPaint.setStrokeWidth(3);
            // The border color is fully transparent, so the circle painted with it leaves no
            // visible mark.
            borderPaint.setColor(Color.parseColor("#00000000"));
        }

        @Override
        public void draw(Canvas canvas) {
            // The circle is centred in the bounds, uses the corner radius, and is painted before
            // the image.
            canvas.drawCircle(boundsRect.width()/2,boundsRect.height()/2,radius,borderPaint);
            canvas.drawRoundRect(contentRect, radius, radius, imagePaint);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            boundsRect.set(bounds);
            // Example: bounds of 100 by 100 with margin 5 give contentRect 5,5,95,95. FILL then
            // scales the bitmap to that 90 by 90 area without keeping its aspect ratio.
            contentRect.set(margin, margin, bounds.width() - margin, bounds.height() - margin);

            Matrix matrix = new Matrix();
            matrix.setRectToRect(bitmapRect, contentRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and color filter change only the image paint; a new filter replaces the grey
            // saturation filter.
            imagePaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            imagePaint.setColorFilter(cf);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the rounded rect is left undrawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
