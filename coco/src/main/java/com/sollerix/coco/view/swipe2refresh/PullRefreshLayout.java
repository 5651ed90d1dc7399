package com.sollerix.coco.view.swipe2refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The pull mechanics the two refresh layouts share: a pull past the top (or bottom) edge of the
 * wrapped list, longer than the trigger distance, starts a refresh, shown by a LoadingDrawable at
 * that edge until setRefreshing(false).
 */
abstract class PullRefreshLayout extends FrameLayout {
    private static final int TRIGGER_DP = 64;

    private final int touchSlop;
    private final float triggerDistance;
    private final ImageView indicator;
    private final LoadingDrawable drawable;
    private SwipeRefreshLayoutDirection direction = SwipeRefreshLayoutDirection.TOP;
    private SwipeRefreshLayoutDirection pulling;
    private boolean refreshing;
    private float downY;

    PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
        drawable = new LoadingDrawable(context, this);
        drawable.setBackgroundColor(0xfffafafa);
        indicator = new ImageView(context);
        indicator.setImageDrawable(drawable);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    abstract void notifyRefresh(SwipeRefreshLayoutDirection direction);

    public void setDirection(SwipeRefreshLayoutDirection direction) {
        this.direction = direction;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            showIndicator(pulling == SwipeRefreshLayoutDirection.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
            drawable.start();
        } else {
            drawable.stop();
            indicator.setVisibility(GONE);
            pulling = null;
        }
    }

    public void setColorSchemeColors(int... colors) {
        drawable.setColorSchemeColors(colors);
    }

    private void showIndicator(int verticalGravity) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = verticalGravity | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
        indicator.bringToFront();
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != indicator) {
                return child;
            }
        }
        return null;
    }

    private boolean allows(SwipeRefreshLayoutDirection edge) {
        return direction == SwipeRefreshLayoutDirection.BOTH || direction == edge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && allows(SwipeRefreshLayoutDirection.TOP) && !target.canScrollVertically(-1)) {
                    pulling = SwipeRefreshLayoutDirection.TOP;
                } else if (dy < -touchSlop && allows(SwipeRefreshLayoutDirection.BOTTOM) && !target.canScrollVertically(1)) {
                    pulling = SwipeRefreshLayoutDirection.BOTTOM;
                }
                break;
            default:
                break;
        }
        return pulling != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pulling == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                showIndicator(pulling == SwipeRefreshLayoutDirection.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
                return true;
            case MotionEvent.ACTION_UP:
                float distance = Math.abs(ev.getY() - downY);
                if (distance > triggerDistance) {
                    SwipeRefreshLayoutDirection edge = pulling;
                    setRefreshing(true);
                    notifyRefresh(edge);
                } else {
                    setRefreshing(false);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setRefreshing(false);
                return true;
            default:
                return true;
        }
    }
}
