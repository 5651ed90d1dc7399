/*
 * A vertical ScrollView that stacks a two-page month calendar above a list host and overlays a
 * top-ad header in a RelativeLayout. Scrolling between 0 and getScrollRange (contentHeight minus
 * collapsedHeight) collapses the calendar. When a gesture ends between the two edges, handleFling
 * picks an edge and ScrollEdgeRunnable snaps there. Each scroll change goes to the listener,
 * together with whether the offset passed the calendar's week threshold, and to the list host as a
 * header translation. Touch interception is coordinated with the calendar through
 * requestDisallowInterceptTouchEvent and forceIntercept.
 */
package com.sollerix.coco.nd;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.view.ViewCompat;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.Calendar;

public class CalendarScrollView extends ScrollView {
    private int contentHeight;
    private int viewHeight;
    private int viewWidth;

    private int collapsedHeight;
    private int infoHeight;
    FrameLayout extraPaddingView;
    ListHostView personalListHost;
    private CalendarViewSwitcher calendarSwitcher;
    private ViewGroup headerContainer;

    /**
     * Obtained lazily and recycled as soon as a child asks this view not to intercept;
     * onTouchEvent obtains a new one when needed.
     */
    private VelocityTracker velocityTracker;
    /**
     * Speed limit of 400dp per second. Above it, handleFling picks the edge from the sign of the
     * velocity instead of the drag distance.
     */
    private int flingThreshold;
    private int maxFlingVelocity;
    private int edgeOffset;
    private float downY;
    /**
     * Set when a child allows interception again. The next onInterceptTouchEvent then takes the
     * gesture; a new ACTION_DOWN clears it.
     */
    private boolean forceIntercept;

    private ScrollChangeListener scrollListener;
    /**
     * One-shot listener that fires once when the scroll reaches the full range and is then
     * cleared.
     */
    private ScrollChangeListener pendingScrollListener = null;

    private boolean dragging = false;
    private boolean autoScrolling = false;

    public interface ScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
        void onWeekModeChanged(boolean isWeek);
    }


    public CalendarScrollView(Context context) {
        super(context);
        // The framework saves and restores a view's state, such as the scroll position, only when
        // the view has an id.
        setId(3658);
        initViews(context);
    }

    private void addListContainer(Context context, ViewGroup parent) {
        personalListHost = (ListHostView) createListView();
        parent.addView(personalListHost);
    }

    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Places the overlaid header just under the calendar. At density 2 with contentHeight 600 and
     * the extra padding visible: 600 - 43 + 51 = 608px top margin.
     */
    public void updateHeaderLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = contentHeight - (int) (21.5f * getResources().getDisplayMetrics().density)
                + getWASHeight();
        headerContainer.setLayoutParams(params);
    }

    /**
     * Scrolling up from a collapsed state first resets the inner list to 0. ScrollToEdgeWaiter
     * then polls until the list has settled before this view scrolls, so the two scrolls do not
     * run at the same time. Every other case goes straight to ScrollView.
     */
    public boolean fullScroll(int direction) {
        if (!isAtTop() && direction == FOCUS_UP) {
            PersonalListView info = personalListHost.getChild();
            // A new Handler binds to the calling thread's looper, so this must run on a looper
            // thread such as the UI thread.
            Handler handler = new Handler();
            if (info != null && info.getScrollY() > 0) {
                info.scrollTo(0, 0);
                handler.post(new ScrollToEdgeWaiter(this, info, handler, direction));
                return true;
            }
        }
        return superFullScroll(direction);
    }

    public PersonalListView getCurrentInfoList() {
        return personalListHost.getChild();
    }

    public int getInfoHeight() {
        return infoHeight;
    }

    public int getScrollRange() {
        return contentHeight - collapsedHeight;
    }

    /**
     * 25.5dp while the extra padding is visible and 18.5dp when it is gone, truncated to int. At
     * density 3 that gives 76 or 55px.
     */
    public int getWASHeight() {
        return (int) ((extraPaddingView.getVisibility() == VISIBLE ? 25.5 : 18.5) * getContext().getResources().getDisplayMetrics().density);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Each ACTION_DOWN records the start Y used by handleFling, starts a fresh velocity trace and
     * clears forceIntercept.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            resetVelocityTracker();
            velocityTracker.addMovement(ev);
            forceIntercept = false;
        }
        if (forceIntercept) {
            // The event is rewritten as ACTION_DOWN so ScrollView's own intercept logic sets up a
            // new drag at this point before this view claims the gesture.
            ev.setAction(MotionEvent.ACTION_DOWN);
            super.onInterceptTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    protected void onOverScrolled(int l, int t, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(l, t, clampedX, clampedY);
        // Velocity gathered up to an edge is discarded once the scroll is clamped there.
        if (clampedY) {
            resetVelocityTracker();
        }
        if (scrollListener != null) {
            scrollListener.onOverScrolled(l, t, clampedX, clampedY);
        }
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int range = getScrollRange();
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
            // Week mode applies once the offset reaches the current page's week threshold and is
            // not 0. An analytics event with the mode label is logged on every scroll change while
            // a listener is set.
            if (t >= calendarSwitcher.getWeekThresHold() && t != 0) {
                MobclickAgent.onEvent(getContext(), "600_MyListFragment", "切换周视图");
                scrollListener.onWeekModeChanged(true);
            } else {
                MobclickAgent.onEvent(getContext(), "600_MyListFragment", "切换月视图");
                scrollListener.onWeekModeChanged(false);
            }
        }
        if (t >= range && pendingScrollListener != null) {
            pendingScrollListener.onScrollChanged(l, t, oldl, oldt);
            pendingScrollListener = null;
        }
        // The list host is told the current offset on every change, whether or not a listener is
        // set.
        personalListHost.setHeaderTranslation(t);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * A DOWN that lands strictly between the edges is consumed, and the rest of that gesture
     * bypasses ScrollView, so it does not scroll. Gestures that start at an edge scroll normally,
     * and on UP or CANCEL handleFling snaps them to an edge.
     */
    public boolean onTouchEvent(MotionEvent event) {
        ensureVelocityTracker();
        velocityTracker.addMovement(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN && getScrollY() > 0 && getScrollY() < getScrollRange()) {
            dragging = true;
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!dragging) {
                handleFling(event.getY());
            }
            dragging = false;
        }
        return dragging ? true : super.onTouchEvent(event);
    }

    /**
     * Passing true recycles the tracker. Passing false arms forceIntercept so that this view takes
     * over the gesture on the next intercept check.
     */
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            releaseVelocityTracker();
        } else {
            forceIntercept = true;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    public void setExtraPadding(boolean visible) {
        if (visible) {
            extraPaddingView.setVisibility(VISIBLE);
        } else {
            extraPaddingView.setVisibility(GONE);
        }
        updateHeaderLayout();
    }

    /**
     * Creates LinearLayout params when the host has none; otherwise it changes the existing height
     * in place. The header margin is then set from this view's current height minus the calendar
     * height.
     */
    public void setInfoHeight(int height) {
        infoHeight = height;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) personalListHost.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, infoHeight);
            personalListHost.setLayoutParams(params);
        } else {
            params.height = infoHeight;
        }
        personalListHost.updateHeaderTopMargin(getHeight() - contentHeight);
    }

    public void setOnScrollChangedListener(ScrollChangeListener listener) {
        scrollListener = listener;
    }

    public void setTime2(Calendar time) {
        personalListHost.setTime2(time);
    }

    /**
     * Order matters here. addExtraPadding must create extraPaddingView before updateHeaderLayout
     * calls getWASHeight. The header container is added to the RelativeLayout after the vertical
     * stack, so it draws on top of the stack.
     */
    private void initViews(Context context) {
        ViewCompat.setOverScrollMode(this, OVER_SCROLL_NEVER);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);
        setSmoothScrollingEnabled(true);
        collapsedHeight = ScreenUtils.getCollapsedHeight(context);
        contentHeight = ScreenUtils.getContentHeight(context);
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        calendarSwitcher = new CalendarViewSwitcher(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        headerLayout.addView(calendarSwitcher, params);
        addExtraPadding(context, headerLayout);
        addListContainer(context, headerLayout);
        RelativeLayout mainLayout = new RelativeLayout(context);
        mainLayout.addView(headerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        headerContainer = (ViewGroup) inflate(context, R.layout.view_top_ad, null);
        updateHeaderLayout();
        mainLayout.addView(headerContainer);
        addView(mainLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        ViewConfiguration config = ViewConfiguration.get(context);
        // 25dp, 400dp per second and the platform's maximum fling velocity are converted to pixels
        // once here.
        edgeOffset = (int) (25 * context.getResources().getDisplayMetrics().density);
        flingThreshold = (int) (400 * context.getResources().getDisplayMetrics().density);
        maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    public View createListView() {
        ListHostView hostView = new ListHostView(getContext());
        hostView.setParent(this);
        return hostView;
    }

    /**
     * Builds a 7dp white block followed by a bottom bar WAS minus 7dp tall, with a 1px divider at
     * its bottom. At density 2 the block is 14px and the bar 51 - 14 = 37px. Hiding the block
     * leaves 37px, which is the 18.5dp WAS height, so getWASHeight stays consistent in both
     * states.
     */
    private void addExtraPadding(Context context, ViewGroup parent) {
        int padding = (int) (7.0f * getContext().getResources().getDisplayMetrics().density);
        extraPaddingView = new FrameLayout(context);
        extraPaddingView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, padding));
        extraPaddingView.setBackgroundColor(Color.WHITE);
        parent.addView(extraPaddingView);
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.BOTTOM);
        FrameLayout divider = new FrameLayout(context);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        divider.setBackgroundColor(0xffd6dce1);
        bottomBar.addView(divider);
        bottomBar.setBackgroundColor(Color.WHITE);
        int height = getWASHeight();
        bottomBar.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height - padding));
        parent.addView(bottomBar);
    }

    /**
     * Calls ScrollView's fullScroll directly, skipping the list-reset step in this class's
     * override.
     */
    boolean superFullScroll(int direction) {
        return super.fullScroll(direction);
    }

    // Snaps to the top or bottom edge depending on fling velocity or drag distance.
    private void handleFling(float y) {
        boolean isDown = true;
        // A gesture that ends at either edge needs no snap.
        if (getScrollY() <= 0 || getScrollY() >= getScrollRange()) {
            velocityTracker.clear();
            return;
        }
        // Velocity is in pixels per second and capped at the platform maximum.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int yVelocity = (int) velocityTracker.getYVelocity();
        if (Math.abs(yVelocity) > flingThreshold) {
            // A fast downward finger movement (positive velocity) snaps up to the top. A fast
            // upward one snaps down to the collapsed edge.
            if (yVelocity >= 0) {
                isDown = false;
            }
        } else {
            // For a slow gesture the threshold is a fifth of contentHeight: 120px when
            // contentHeight is 600. Dragging down 150px scrolls to the top, while dragging down
            // 80px goes back to the bottom. Dragging up 150px goes to the bottom, while dragging
            // up 80px goes to the top.
            float threshold = contentHeight / 5.0f;
            float delta = y - downY;
            if (delta > 0.0f) {
                isDown = !(Math.abs(delta) > threshold);
            } else {
                isDown = Math.abs(delta) > threshold;
            }
        }
        velocityTracker.clear();
        // The snap runs on the next animation frame, after the current touch has finished being
        // handled.
        ViewCompat.postOnAnimation(this, new ScrollEdgeRunnable(this, isDown));
    }

    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    public void setTime(Calendar time) {
        setTime2(time);
    }

    /**
     * Overriding ScrollView.fling with an empty body removes its momentum scrolling, so a released
     * gesture moves only through the snap in handleFling.
     */
    public void fling(int velocityY) {
    }

}
