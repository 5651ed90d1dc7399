/*
 * Gives an ImageView clip bounds on every API level: from API 18 it hands the rectangle to the
 * platform's setClipBounds, and on older devices it keeps its own copy of the rectangle and clips
 * the canvas in onDraw before the image is drawn.
 */
package com.sollerix.coco.nd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * setClipBounds 在 4.3 (API 18) 以下不可用，低版本在 onDraw 中通过 clipRect 实现
 */
public class ClipableViewCompat extends ImageView {
    /**
     * Own copy of the clip, used only below API 18; null means no clipping.
     */
    private Rect clipRect = null;

    public ClipableViewCompat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClipableViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipableViewCompat(Context context) {
        super(context);
    }

    @SuppressLint("NewApi")
    @Override
    public void setClipBounds(Rect rect){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            clipRect = null;
            super.setClipBounds(rect);
        } else {
            if (rect != null) {
                if (!rect.equals(this.clipRect)) {
                    if (this.clipRect == null) {

                        this.invalidate();
                        this.clipRect = new Rect(rect);
                    } else {
                        // Redraws the union of the old and new rectangles so both the newly hidden
                        // and newly shown areas update, e.g. old (0,0,50,50) and new
                        // (20,20,100,80) give (0,0,100,80).
                        this.invalidate(Math.min(this.clipRect.left, rect.left), Math.min(this.clipRect.top, rect.top), Math.max(this.clipRect.right, rect.right), Math.max(this.clipRect.bottom, rect.bottom));
                        this.clipRect.set(rect);
                    }
                }
            } else if (this.clipRect != null) {
                this.invalidate();
                this.clipRect = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas){
        if (this.clipRect != null) {
            canvas.clipRect(this.clipRect);
        }

        super.onDraw(canvas);
    }
}
