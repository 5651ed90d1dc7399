/*
 * Turns touch gestures on a WeekHeaderView into changes of its shared scroll state. The first
 * scroll event of a gesture locks a direction, later events move scrollOffset along that axis, a
 * fling hands the position to the header's scroller, and a single tap goes to handleClick. Every
 * change posts an invalidate for the next animation frame so the view draws the new offset.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

class HeaderGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WeekHeaderView headerView;

    HeaderGestureListener(WeekHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Fires only after the detector rules out a double tap, so a double tap never reaches
        // handleClick.
        headerView.handleClick(e.getX(), e.getY());
        return true;
    }

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// true when the horizontal movement is larger than the vertical, which decides the axis on
		// the first event.
		boolean vertHorz = Math.abs(distanceX) > Math.abs(distanceY);
		switch (headerView.lastDirection) {
			// With no direction yet, the dominant axis picks it. A positive distanceX means the
			// finger moved left, because the detector reports previous minus current position.
			case NONE:
				if (vertHorz) {
					if (distanceX > 0) {
						headerView.lastDirection = WeekHeaderView.Direction.LEFT;
					} else {
						headerView.lastDirection = WeekHeaderView.Direction.RIGHT;
					}
				} else {
					headerView.lastDirection = WeekHeaderView.Direction.VERTICAL;
				}
				break;
			// A horizontal lock can flip to the other side only when a horizontal movement passes
			// touchSlop the opposite way, so small jitter keeps the direction; VERTICAL is never
			// changed here.
			case LEFT:
				if (vertHorz && distanceX < (-headerView.touchSlop)) {
					headerView.lastDirection = WeekHeaderView.Direction.RIGHT;
				}
				break;
			case RIGHT:
				if (vertHorz && distanceX > headerView.touchSlop) {
					headerView.lastDirection = WeekHeaderView.Direction.LEFT;
				}
				break;
		}
		switch (headerView.lastDirection) {
			case LEFT:
			case RIGHT:
				// The offset moves opposite to distanceX, scaled by scaleFactor: distanceX 10 with
				// scaleFactor 1.5 moves x by -15. Horizontal scrolling also zeroes the vertical
				// offset and contentHeight.
				headerView.scrollOffset.x -= distanceX * headerView.scaleFactor;
				headerView.scrollOffset.y = 0;
				headerView.contentHeight = 0;
				ViewCompat.postInvalidateOnAnimation(headerView);
				break;
			case VERTICAL:
				headerView.scrollOffset.y -= distanceY;
				ViewCompat.postInvalidateOnAnimation(headerView);
				break;
		}
		return true;
	}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // The skip check reads lastDirection, the direction of the current gesture, because
            // scrollDirection still holds the previous fling's direction until the assignment below.
            if ((headerView.lastDirection == WeekHeaderView.Direction.LEFT
                    && !headerView.snapEnabled)
                    || (headerView.lastDirection == WeekHeaderView.Direction.RIGHT
                    && !headerView.snapEnabled)
                    || (headerView.lastDirection == WeekHeaderView.Direction.VERTICAL
                    && !headerView.flingEnabled)) {
                return true;
            }
            // Stops any running fling first, so the new one starts from the current offset rather
            // than from the old animation.
            headerView.scroller.forceFinished(true);
            headerView.scrollDirection = headerView.lastDirection;
            switch (headerView.scrollDirection) {
                case LEFT:
                case RIGHT:
					// Horizontal flings are scaled like scroll distances and have no bounds on
					// either axis.
					headerView.scroller.fling((int) headerView.scrollOffset.x,
							(int) headerView.scrollOffset.y,
							(int) (velocityX * headerView.scaleFactor),
							0,
							Integer.MIN_VALUE, Integer.MAX_VALUE,
							Integer.MIN_VALUE, Integer.MAX_VALUE);
                    break;
                case VERTICAL:
                    headerView.scroller.fling((int) headerView.scrollOffset.x,
                            (int) headerView.scrollOffset.y,
                            0,
                            (int) velocityY,
                            Integer.MIN_VALUE, Integer.MAX_VALUE,
                            Integer.MIN_VALUE, Integer.MAX_VALUE);
                    break;
            }
            ViewCompat.postInvalidateOnAnimation(headerView);
            return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        headerView.cancelScroll();
        return true;
    }

}
