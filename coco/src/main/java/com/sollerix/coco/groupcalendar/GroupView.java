/*
 * A vertically scrolling calendar panel that stacks a zero-height spacer, a weekday label row, a
 * GroupCalendarSwitchView and a GroupInfoContainer in one vertical LinearLayout. Momentum fling is
 * disabled; on release, handleTouchRelease settles up or down by speed or drag distance and posts
 * ScrollToEdgeRunnable. onScrollChanged compares the offset with frameHeight and the week
 * threshold, reports the result through OnScrollChangedListener and slides the container's empty
 * panel. Most setters forward to calendarPager or weekHeader, so init has to build those first.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.Calendar;

public class GroupView extends ScrollView {
    private LinearLayout weekHeaderLayout;
    private FrameLayout spacerLayout;
    private GroupCalendarSwitchView weekHeader;
    GroupInfoContainer calendarPager;
    /**
     * Y of the last ACTION_DOWN seen in onInterceptTouchEvent; the release logic measures the drag
     * from it.
     */
    private float lastTouchY;
    private int headerHeight;
    private int screenHeight;
    private int viewHeight;
    private int viewWidth;
    private int infoHeight;
    private int minDragDistance;
    /**
     * 400 dp per second in pixels; faster releases are decided by direction alone.
     */
    private int flingThreshold;
    private int maxFlingVelocity;
    /**
     * Can be null after requestDisallowInterceptTouchEvent(true); ensureVelocityTracker and
     * clearVelocityTracker obtain a new one.
     */
    private VelocityTracker velocityTracker;
    private boolean personalDataMark;
    /**
     * One-shot listener, called once scrollY reaches getScrollRange and then cleared.
     */
    private OnScrollChangedListener pendingListener = null;
    private OnScrollChangedListener scrollListener;
    /**
     * True while a gesture started between the top and frameHeight; such a gesture is consumed
     * here instead of scrolling.
     */
    private boolean intercepting = false;
    private boolean locked = false;
    /**
     * Offset that separates the top state from the scrolled state; this class only reads it.
     */
    int frameHeight;

    public interface OnScrollChangedListener {
        void onScrolled(int x, int y, int oldX, int oldY);
        void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY);
        void onWeekThresholdChanged(boolean needCollapse);
        void onTopOffsetChanged(boolean needCollapse);
    }

    public View createChildView() {
        GroupInfoContainer customGridView = new GroupInfoContainer(getContext());
        customGridView.setParent(this);
        return customGridView;
    }

    private void addCalendarView(Context context, ViewGroup parent) {
        calendarPager = (GroupInfoContainer) createChildView();
        parent.addView(calendarPager);
    }


    /**
     * Starts each gesture with an empty tracker, creating one if it was recycled.
     */
    private void clearVelocityTracker() {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        else velocityTracker.clear();
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Margin = own height − screen height − weekday row height, and it can be negative, e.g. 2400
     * − 2000 − 60 = 340.
     */
    public void refreshHeight() {
        int scrollyNew = this.getHeight() - screenHeight - weekHeaderLayout.getHeight();
        calendarPager.setEmptyPanelMargin(scrollyNew);
    }
    
    @Override
    public boolean fullScroll(int direction) {
        // Upward full scrolls away from the top first bring the current list back to its start:
        // the list is reset and ScrollSettleRunnable is posted to finish on a later pass,
        // returning true at once. A list already at its start falls through to the normal full
        // scroll.
        if (isAtTop() || direction != View.FOCUS_UP) {
            return fullScrollInternal(direction);
        } else {
            GroupCalendarListView currentView = getCurrentInfoList();
            final Handler handler = new Handler();
            if (currentView != null && currentView.getScrollY() > 0) {
                currentView.scrollTo(0, 0);
                handler.post(new ScrollSettleRunnable(this, currentView, handler, direction));
                return true;
            }
        }
        return fullScrollInternal(direction);
    }

    public GroupCalendarListView getCurrentInfoList() {
        return calendarPager.getChild();
    }

    public int getFrameHeight() {
        return frameHeight;
    }

    public int getInfoHeight() {
        return infoHeight;
    }

    /**
     * The scrollable distance below the header, e.g. 2000 − 150 = 1850.
     */
    public int getScrollRange() {
        return screenHeight - headerHeight;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchY = ev.getY();
            clearVelocityTracker();
            velocityTracker.addMovement(ev);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Hitting a vertical limit drops the recorded motion so the next release doesn't use stale
        // velocity.
        if (clampedY) clearVelocityTracker();
        if (scrollListener != null) {
            scrollListener.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int scrollRange = getScrollRange();
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
            // The week flag turns on once the offset passes frameHeight by the week threshold, but
            // never at exactly frameHeight; with threshold 100 and frameHeight 300, t = 400 gives
            // true and t = 399 gives false.
            if (t >= weekHeader.getWeekThresHold() + frameHeight && t != frameHeight) {
                scrollListener.onWeekThresholdChanged(true);
            } else {
                scrollListener.onWeekThresholdChanged(false);
            }
            
            if (t >= frameHeight){
                scrollListener.onTopOffsetChanged(true);
            }else {
                scrollListener.onTopOffsetChanged(false);
            }
            
        }
        if (t >= scrollRange) {
            if (pendingListener != null) {
                pendingListener.onScrolled(l, t, oldl, oldt);
                pendingListener = null;
            }
        }
        if(t > frameHeight){
           // The empty panel moves by how far the scroll passes frameHeight, e.g. t = 450 with
           // frameHeight 300 translates it by 150.
           int scrollyNew = t - frameHeight;
           calendarPager.setEmptyPanelTranslation(scrollyNew);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Leaving this empty removes ScrollView momentum, so after a release only the snapping posted
     * by handleTouchRelease moves the view.
     */
    @Override
    public void fling(int vY) {}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureVelocityTracker();
        velocityTracker.addMovement(ev);
        // A press that lands strictly between 0 and frameHeight claims the whole gesture: later
        // moves return true without scrolling, and the release skips handleTouchRelease but still
        // resets the flag.
        if (ev.getAction() == MotionEvent.ACTION_DOWN
            && getScrollY() > 0 && getScrollY() < frameHeight) {
            intercepting = true;
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP
                   || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (!intercepting) {
                handleTouchRelease(ev.getY());
            }
            intercepting = false;
        } else {
            if (intercepting) return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        return super.requestChildRectangleOnScreen(child, rect, immediate);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Once a child takes over the touch stream, the tracker is recycled so its partial motion
        // is discarded.
        if (disallowIntercept) recycleVelocityTracker();
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setAccessType(boolean accessType) {
        calendarPager.setAccessType(accessType);
    }

    public void setCalendar(GroupInfoContainer.CalendarSource source) {
        calendarPager.setCalendar(source);
    }

    public void setCalendarDate(Calendar date) {
        calendarPager.updateDateHeader(date);
    }

    public void setCalendarID(long calendarId){
        getCurrentInfoList().setCalendarID(calendarId);
        weekHeader.setCalendarID(calendarId);
    }

    /**
     * Existing layout params are changed in place; new MATCH_PARENT-wide params are created only
     * when none are set.
     */
    public void setInfoHeight(int height) {
        this.infoHeight = height;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)calendarPager.getLayoutParams();
        if(params == null){
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, infoHeight);
            calendarPager.setLayoutParams(params);
        }else{
            params.height = this.infoHeight;
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    public void setPersonalDataMark(boolean personalDataMark){
        this.personalDataMark = personalDataMark;
        weekHeader.setPersonalDataMark(personalDataMark);
        calendarPager.setPersonalDataMark(personalDataMark);
    }

    public void setTime(Calendar date) {
        calendarPager.setTime(date);
    }

    public void showTime(Calendar time) {
        setTime(time);

    }

    private void addPlaceholder(Context context, ViewGroup parent) {
    }

    public GroupView(Context context) {
        super(context);
        init(context);
    }

    public GroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Overscroll glow, fading edges and the scrollbar are all turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
        setFadingEdgeLength(0);
        setVerticalFadingEdgeEnabled(false);
        setVerticalScrollBarEnabled(false);

        setSmoothScrollingEnabled(true);

        headerHeight = ScreenUtils.getHeaderHeight(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        weekHeader = new GroupCalendarSwitchView(context);
        weekHeader.setParent(this);

        spacerLayout = new FrameLayout(context);
        spacerLayout.setBackgroundColor(Color.TRANSPARENT);
        // A height of 0 makes the spacer invisible.
        LinearLayout.LayoutParams spacerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        spacerLayout.setLayoutParams(spacerLayoutParams);
        contentLayout.addView(spacerLayout);

        LayoutInflater inflater = LayoutInflater.from(context);

        weekHeaderLayout = (LinearLayout)inflater.inflate(R.layout.grid_view_header_week, null);

        weekHeaderLayout.setBackgroundResource(R.color.white);
        weekHeader.setBackgroundResource(R.color.white);

        contentLayout.addView(weekHeaderLayout);

        contentLayout.addView(weekHeader);

        addPlaceholder(context, contentLayout);
        addCalendarView(context, contentLayout);
        addView(contentLayout, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // Thresholds are in pixels scaled by density, and the maximum fling velocity caps the
        // velocity read on release.
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        float density = context.getResources().getDisplayMetrics().density;
        minDragDistance = (int) (density * 25);
        flingThreshold = (int) (density * 400);
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Rebuilds the seven weekday labels, Monday first for Calendar.MONDAY and Sunday first for any
     * other value; equal weights give each label the same width.
     */
    public void setWeekStart(Context context, int weekStart) {
        LinearLayout layout = (LinearLayout) weekHeaderLayout.findViewById(R.id.layout);
        layout.removeAllViews();
        String[] weekdays;
        if (weekStart == Calendar.MONDAY) {
            weekdays = new String[] {"一", "二", "三", "四", "五", "六", "日"};
        } else {
            weekdays = new String[] {"日", "一", "二", "三", "四", "五", "六"};
        }
        for (int i = 0; i < 7; i++) {
            TextView textView = new TextView(context);
            textView.setIncludeFontPadding(false);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 0.1f;

            textView.setTextSize(9.78f);
            textView.setText(weekdays[i]);
            textView.setTextColor(getResources().getColor(R.color.color_hint_text));
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            layout.addView(textView);
        }
    }

    /**
     * Exposes ScrollView's own fullScroll, bypassing the override above.
     */
    boolean fullScrollInternal(int direction) {
        return super.fullScroll(direction);
    }

    // Picks the edge to settle on from the fling speed, or from the drag distance for slow releases
    private void handleTouchRelease(float downY) {
        // At or beyond either edge (top, or frameHeight plus the scroll range) there is nothing to
        // settle, so only the tracker is reset.
        if (getScrollY() <= 0
            || getScrollY() >= frameHeight + screenHeight - headerHeight) {
            velocityTracker.clear();
            return;
        }
        // Velocity is in pixels per second; a negative value means the finger moved up, which
        // settles up.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int velocityY = (int) velocityTracker.getYVelocity();
        boolean settleUp;
        if (Math.abs(velocityY) > flingThreshold) {
            settleUp = velocityY < 0;
        } else {
            // For slow releases, dragging down more than a fifth of the screen settles down and
            // less settles up, while dragging up more than a fifth settles up and less settles
            // down; with a 2000 px screen the limit is 400 px, so a 500 px downward drag settles
            // down.
            float screenIndex = screenHeight / 5.0F;
            float currentY = downY - lastTouchY;
            if (currentY > 0) {
                settleUp = !(Math.abs(currentY) > screenIndex);
            } else {
                settleUp = Math.abs(currentY) > screenIndex;
            }
        }
        velocityTracker.clear();
        // Whether the offset is still short of frameHeight tells ScrollToEdgeRunnable which edge
        // pair to pick from.
        boolean backToTop = getScrollY() < frameHeight;
        ViewCompat.postOnAnimation(this, new ScrollToEdgeRunnable(this, settleUp, backToTop));
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Counts the view as at the top for any offset up to and including frameHeight.
     */
    public boolean isAtTop() {
        return getScrollY() <= frameHeight;
    }
}
