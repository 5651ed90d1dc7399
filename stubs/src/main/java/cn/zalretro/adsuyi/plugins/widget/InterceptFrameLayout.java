/** Stand-in for ADSuyi ad-mediation SDK: a layout that asks a listener whether to take a touch. */
package cn.zalretro.adsuyi.plugins.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptFrameLayout extends FrameLayout {
    private OnInterceptTouchEventListener listener;

    public InterceptFrameLayout(Context context) {
        super(context);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null && listener.onInterceptTouchEvent((int) ev.getRawX(), (int) ev.getRawY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(int x, int y);
    }
}
