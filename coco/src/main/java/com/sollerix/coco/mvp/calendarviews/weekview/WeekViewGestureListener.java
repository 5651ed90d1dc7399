/*
 * Turns touch gestures on a WeekView into scrolling, flinging, taps and long presses, all through
 * the view's shared fields. Scroll and fling do nothing while the scale listener has the scaling
 * flag set. The first scroll event locks a direction that can only flip between left and right,
 * and the fling is bounded vertically to the height of the 24 hour rows. Taps and long presses
 * test event rectangles first and only then fall back to the time slot under the finger.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

class WeekViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WeekView weekView;

    WeekViewGestureListener(WeekView weekView) {
        this.weekView = weekView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // While a pinch is active the scale listener owns the gesture, so scrolling is ignored.
        if (weekView.scaling) {
            return true;
        }
        switch (weekView.lastDirection) {
            case NONE:
                // The dominant axis of the first event locks the direction. Positive distanceX
                // means the finger moved left, because the detector reports previous minus current
                // position.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX > 0) {
                        weekView.lastDirection = WeekView.Direction.LEFT;
                    } else {
                        weekView.lastDirection = WeekView.Direction.RIGHT;
                    }
                } else {
                    weekView.lastDirection = WeekView.Direction.VERTICAL;
                }
                break;
            case LEFT:
            	// Left can flip to right, or right to left, only once a horizontal movement passes
            	// touchSlop the other way; a vertical lock stays for the whole gesture.
            	if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX < (-weekView.touchSlop)) {
                    weekView.lastDirection = WeekView.Direction.RIGHT;
                }
                break;
            case RIGHT:
            	if (Math.abs(distanceX) > Math.abs(distanceY) && distanceX > weekView.touchSlop) {
                    weekView.lastDirection = WeekView.Direction.LEFT;
                }
                break;
        }
        switch (weekView.lastDirection) {
            case LEFT:
            case RIGHT:
                // Horizontal distance is scaled by scaleFactor and vertical distance is applied as
                // is; the offset moves opposite to distanceX and distanceY.
                weekView.scrollOffset.x -= distanceX * weekView.scaleFactor;
                ViewCompat.postInvalidateOnAnimation(weekView);
                break;
            case VERTICAL:
                weekView.scrollOffset.y -= distanceY;
                ViewCompat.postInvalidateOnAnimation(weekView);
                break;
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (weekView.scaling) {
            return true;
        }
        // The skip check reads lastDirection, so it reflects the gesture being flung now.
        if ((weekView.lastDirection == WeekView.Direction.LEFT
                && !weekView.snapEnabled)
                || (weekView.lastDirection == WeekView.Direction.RIGHT
                && !weekView.snapEnabled)
                || (weekView.lastDirection == WeekView.Direction.VERTICAL
                && !weekView.flingEnabled)) {
            return true;
        }
        weekView.scroller.forceFinished(true);
        weekView.scrollDirection = weekView.lastDirection;
        switch (weekView.scrollDirection) {
            case LEFT:
            case RIGHT:
                // Vertical bounds run from -(24 * hourHeight + headerHeight - view height) to 0.
                // With hourHeight 60, headerHeight 100 and height 1000 that is -540 to 0, so the
                // 24 hour rows cannot be flung past either end.
                weekView.scroller.fling((int) weekView.scrollOffset.x,
                        (int) weekView.scrollOffset.y,
                        (int) (velocityX * weekView.scaleFactor),
                        0,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        -(weekView.hourHeight * 24 + weekView.headerHeight - weekView.getHeight()), 0);
                break;
            case VERTICAL:
                weekView.scroller.fling((int) weekView.scrollOffset.x,
                        (int) weekView.scrollOffset.y,
                        0,
                        (int) velocityY,
                        Integer.MIN_VALUE, Integer.MAX_VALUE,
                        -(weekView.hourHeight * 24 + weekView.headerHeight - weekView.getHeight()), 0);
                break;
        }
        ViewCompat.postInvalidateOnAnimation(weekView);
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        //点击事件
        if (weekView.eventPositions != null && weekView.clickListener != null) {
            // This is a copy of eventPositions, so reversing it leaves the view's own list in
            // its order before the copy is searched.
            List<WeekView.EventPosition> reversedEventPositions = new ArrayList<>(weekView.eventPositions);
            Collections.reverse(reversedEventPositions);
            for (WeekView.EventPosition eventPosition : reversedEventPositions) {
                // The bounds test uses strict inequalities, so a tap exactly on an edge does not
                // count, and the first matching event gets the click and ends the search.
                if (eventPosition.bounds != null && e.getX() > eventPosition.bounds.left && e.getX() < eventPosition.bounds.right && e.getY() > eventPosition.bounds.top && e.getY() < eventPosition.bounds.bottom) {
                    weekView.clickListener.onEventClick(eventPosition.event, eventPosition.bounds);
                    weekView.playSoundEffect(SoundEffectConstants.CLICK);
                    return super.onSingleTapConfirmed(e);
                }
            }
        }
        //点击空白处
        if (weekView.calendarClickListener != null && e.getX() > weekView.timeColumnWidth) {
            Calendar selectedTime = weekView.getCalendarAt(e.getX(), e.getY());
            if (selectedTime != null) {
                weekView.playSoundEffect(SoundEffectConstants.CLICK);
                weekView.calendarClickListener.onTimeClick(selectedTime);
            }
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The long press walks the event rectangles the same way as a tap; the first hit gets
        // haptic feedback and stops the search, otherwise the time slot under the finger is
        // reported.
        super.onLongPress(e);
        //长按事件
        if (weekView.longPressListener != null && weekView.eventPositions != null) {
            List<WeekView.EventPosition> reversedEventPositions = new ArrayList<>(weekView.eventPositions);
            Collections.reverse(reversedEventPositions);
            for (WeekView.EventPosition eventPosition : reversedEventPositions) {
                if (eventPosition.bounds != null && e.getX() > eventPosition.bounds.left && e.getX() < eventPosition.bounds.right && e.getY() > eventPosition.bounds.top && e.getY() < eventPosition.bounds.bottom) {
                    weekView.longPressListener.onEventLongPress(eventPosition.event, eventPosition.bounds);
                    weekView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    return;
                }
            }
        }
        //长按空白处
        if (weekView.calendarLongPressListener != null && e.getX() > weekView.timeColumnWidth) {
            Calendar selectedTime = weekView.getCalendarAt(e.getX(), e.getY());
            if (selectedTime != null) {
                weekView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                weekView.calendarLongPressListener.onTimeLongPress(selectedTime);
            }
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        weekView.cancelScroll();
        return true;
    }
}
