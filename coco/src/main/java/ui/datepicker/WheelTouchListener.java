/*
 * Starts the touch snap path when the finger lifts while flagX still says touch scroll. It creates
 * a TouchCenterHandler on this thread and a TouchSettleTask on a new thread.
 */
package ui.datepicker;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;

/*
 * WheelTouchListener - starts the snapping task when the finger is lifted
 * during a touch scroll.
 */
class WheelTouchListener implements View.OnTouchListener {

    final WheelDatePicker picker;

    WheelTouchListener(WheelDatePicker dialog) {
        this.picker = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A lift during a fling or while idle starts nothing here; WheelScrollListener handles the
        // snap when its idle state arrives.
        if (event.getAction() == MotionEvent.ACTION_UP && picker.flagX == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            try {
                TouchCenterHandler h = new TouchCenterHandler(this, view);
                new Thread(new TouchSettleTask(this, view, h)).start();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Returns false so the ListView still gets the event and scrolls or flings normally.
        return false;
    }

}
