/** Stand-in for ADSuyi ad-mediation SDK: a small floating view over an activity's content. */
package cn.zalretro.adsuyi.plugins.overlay;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FloatingOverlay {
    private final View contentView;
    private final String tag;
    private View overlayView;

    public FloatingOverlay(View contentView, String tag) {
        this.contentView = contentView;
        this.tag = tag;
    }

    public void show() {
        if (overlayView != null || !(contentView instanceof ViewGroup)) {
            return;
        }
        overlayView = new FrameLayout(contentView.getContext());
        overlayView.setTag(tag);
        ((ViewGroup) contentView).addView(overlayView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** True when the screen point lies on the shown overlay. */
    public boolean isTouchInside(int x, int y) {
        if (overlayView == null || overlayView.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect();
        return overlayView.getGlobalVisibleRect(rect) && rect.contains(x, y);
    }

    public void dismiss() {
        if (overlayView != null && overlayView.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        overlayView = null;
    }
}
