/*
 * Turns touch gestures into wheel motion: a drag scrolls the wheel directly, a fling starts the
 * wheel's scroller and message loop, and a touch while scrolling stops it.
 */
package com.sollerix.coco.view.dialog.picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{
  WheelGestureListener(WheelView wheelView)
  {
    this.wheel = wheelView;
  }

  final WheelView wheel;

  @Override
  public boolean onDown(MotionEvent event)
  {
    if (this.wheel.scrolling)
    {
      this.wheel.scroller.forceFinished(true);
      this.wheel.drawLabels();
      return true;
    }
    return false;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Absolute pixel position where the fling starts: with item 3, items 40 px tall and an offset
    // of 5, it is 125.
    this.wheel.lastScrollOffset = this.wheel.scrollOffset + this.wheel.currentItem * this.wheel.getItemHeight();
    int maxY;
    if (this.wheel.cyclic)
      maxY = Integer.MAX_VALUE;
    else
      maxY = this.wheel.adapter.getItemCount() * this.wheel.getItemHeight();
    int minY;
    if (this.wheel.cyclic)
      minY = -maxY;
    else
      minY = 0;
    // The velocity is negated, converted to int and then halved; cyclic wheels are bounded by
    // ±Integer.MAX_VALUE.
    this.wheel.scroller.fling(0, this.wheel.lastScrollOffset, 0, (int)(-velocityY) / 2, 0, 0, minY, maxY);
    this.wheel.setNextMessage(0);
    return true;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    this.wheel.beginScrolling();
    this.wheel.scrollOffsetBy((int)(-distanceY));
    return true;
  }
}
