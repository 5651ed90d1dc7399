/*
 * A full-window overlay that holds at most one child and places it at the anchor view's position
 * in the window plus an offset, moving it again after each layout pass of the anchor's view tree.
 * attachToActivity adds the overlay to the window only when no view there has its fixed id;
 * otherwise it just makes this instance visible again. In both cases it takes focus so the back
 * key reaches onKey. Back, and a touch-down when enabled, hide the overlay with GONE and do not
 * remove it. Call setAnchor before adding the child, or the child starts at the last stored
 * location until the anchor's tree next lays out.
 */
package com.sollerix.coco.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.sollerix.coco.R;

public class AnchoredOverlayView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener, View.OnKeyListener {

    /**
     * The view whose window position the child follows; setAnchor assigns it and registers the
     * layout listener.
     */
    View anchor;
    int offsetX = 0, offsetY = 0;
    boolean cancelWhenTouch = false, cancelOnBack = true;
    /**
     * Reused buffer for getLocationInWindow, holding x at index 0 and y at index 1; it stays at
     * (0, 0) until an anchor reports a position.
     */
    int[] anchorLocation = new int[2];

    public AnchoredOverlayView(Context context) {
        super(context);

        // attachToActivity searches the window for this fixed id to tell whether an overlay is
        // already attached.
        this.setId(R.id.anchored_overlay_view);
        this.setOnKeyListener(this);
        // Focusable in touch mode too, so requestFocus succeeds and onKey receives the back key.
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
    }

    public void attachToActivity(Activity activity) {
        if (activity.getWindow().findViewById(R.id.anchored_overlay_view) == null) {
            activity.getWindow().addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.requestFocus();
        } else {
            this.setVisibility(View.VISIBLE);
            this.requestFocus();
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Only the first child is kept; later calls return without adding anything, and
        // onGlobalLayout only moves child 0.
        if (this.getChildCount() > 0) return;
        // Example: an anchor at (100, 300) with offset (0, 20) gives leftMargin 100 and topMargin
        // 320. The params must be RelativeLayout.LayoutParams, or the casts below throw.
        if (anchor != null) anchor.getLocationInWindow(anchorLocation);
        ((LayoutParams) params).leftMargin = anchorLocation[0] + offsetX;
        ((LayoutParams) params).topMargin = anchorLocation[1] + offsetY;
        super.addView(child, index, params);
    }

    @Override
    public void onGlobalLayout() {
        // Runs after every global layout of the anchor's tree, for example after a scroll or a
        // relayout moves the anchor.
        anchor.getLocationInWindow(anchorLocation);
        if (this.getChildCount() > 0) {
            LayoutParams params = (LayoutParams) getChildAt(0).getLayoutParams();
            if (params.leftMargin == anchorLocation[0] + offsetX && params.topMargin == anchorLocation[1] + offsetY) {
                return; // set again, the params would ask for one more layout pass, and so on forever
            }
            params.leftMargin = anchorLocation[0] + offsetX;
            params.topMargin = anchorLocation[1] + offsetY;
            // setLayoutParams requests another layout, which calls this method again; the equality
            // check above stops that second pass.
            getChildAt(0).setLayoutParams(params);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the back key, and only while cancelOnBack is true, which is the default;
        // every other key returns false and goes on to normal handling.
        if (cancelOnBack && keyCode == KeyEvent.KEYCODE_BACK) {
            this.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN hides the overlay; while cancelWhenTouch is false, the default, touches
        // get RelativeLayout's normal handling.
        if (cancelWhenTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setVisibility(View.GONE);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setAnchor(View anchor) {
        // The listener comes off the previous anchor's tree before switching anchors;
        // removeOnGlobalLayoutListener exists from API 16.
        if (this.anchor != null && Build.VERSION.SDK_INT >= 16)
            this.anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (anchor == null) {
            // A null anchor resets the stored location to (0, 0).
            this.anchorLocation = new int[2];
        } else {
            this.anchor = anchor;
            this.anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setCancelOnBack(boolean cancelOnBack) {
        this.cancelOnBack = cancelOnBack;
    }

    public void setCancelWhenTouch(boolean cancelWhenTouch) {
        this.cancelWhenTouch = cancelWhenTouch;
    }

    /**
     * Offsets are in pixels because they are added straight into the margins; they take effect at
     * the next addView or anchor layout pass.
     */
    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }
}
