package com.sollerix.coco.nd;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image view of BGEditor that the user drags with one finger and zooms with two. The view moves
 * and resizes itself by its own layout bounds; it never gets smaller than the screen area set by
 * setScreen_W/setScreen_H and never leaves a gap at the area's edges.
 */
public class ZoomImageView extends ImageView {
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final float MAX_SCALE = 3.0f;

    private Activity mActivity;
    private int screenW;
    private int screenH;
    private int mode = NONE;
    private float lastX;
    private float lastY;
    private float startDistance;
    private int startLeft;
    private int startTop;
    private int startWidth;
    private int startHeight;

    public ZoomImageView(Context context) {
        super(context);
    }

    public void setmActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setScreen_W(int screenW) {
        this.screenW = screenW;
    }

    public void setScreen_H(int screenH) {
        this.screenH = screenH;
    }

    /** Puts the image back at its own size in the area's top left corner. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        layout(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mode = DRAG;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    mode = ZOOM;
                    startDistance = spacing(event);
                    startLeft = getLeft();
                    startTop = getTop();
                    startWidth = getWidth();
                    startHeight = getHeight();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    place(getLeft() + (int) (x - lastX), getTop() + (int) (y - lastY), getWidth(), getHeight());
                    lastX = x;
                    lastY = y;
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    zoom(spacing(event) / startDistance);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
            default:
                break;
        }
        return true;
    }

    private void zoom(float scale) {
        Drawable drawable = getDrawable();
        if (drawable == null || startWidth == 0 || startHeight == 0) {
            return;
        }
        float minScale = Math.max(screenW * 1.0f / startWidth, screenH * 1.0f / startHeight);
        float maxScale = MAX_SCALE * drawable.getIntrinsicWidth() / startWidth;
        scale = Math.max(minScale, Math.min(scale, maxScale));
        int width = (int) (startWidth * scale);
        int height = (int) (startHeight * scale);
        // Grows or shrinks around the centre the zoom started from.
        int left = startLeft - (width - startWidth) / 2;
        int top = startTop - (height - startHeight) / 2;
        place(left, top, width, height);
    }

    /** Lays the view out at the given place, kept so that it still covers the screen area. */
    private void place(int left, int top, int width, int height) {
        if (screenW > 0) {
            left = Math.min(0, Math.max(screenW - width, left));
        }
        if (screenH > 0) {
            top = Math.min(0, Math.max(screenH - height, top));
        }
        layout(left, top, left + width, top + height);
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
