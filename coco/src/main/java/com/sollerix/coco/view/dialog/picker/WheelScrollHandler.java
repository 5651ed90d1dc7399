/*
 * Runs the scroller's animation one message at a time, applying each step's change in position to
 * the wheel's offset.
 */
package com.sollerix.coco.view.dialog.picker;

import android.os.Handler;
import android.os.Message;

class WheelScrollHandler extends Handler
{
  final WheelView wheel;

  WheelScrollHandler(WheelView wheelView)
  {
    this.wheel = wheelView;
  }

  @Override
  public void handleMessage(Message message)
  {
    this.wheel.scroller.computeScrollOffset();
    int currY = this.wheel.scroller.getCurrY();
    int delta = this.wheel.lastScrollOffset - currY;
    this.wheel.lastScrollOffset = currY;
    if (delta != 0)
      this.wheel.scrollOffsetBy(delta);
    // Within 1 px of the target, the scroll is forced to finish. While it is still running, the
    // same message is posted again; once it ends, message 0 snaps to an item and any other message
    // stops scrolling.
    if (Math.abs(currY - this.wheel.scroller.getFinalY()) < 1)
    {
      this.wheel.scroller.getFinalY();
      this.wheel.scroller.forceFinished(true);
    }
    if (!this.wheel.scroller.isFinished())
    {
      this.wheel.scrollHandler.sendEmptyMessage(message.what);
    }
    else if (message.what == 0)
    {
      this.wheel.snapToItem();
    }
    else
    {
      this.wheel.stopScrolling();
    }
  }
}
