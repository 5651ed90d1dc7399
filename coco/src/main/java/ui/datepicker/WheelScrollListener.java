/*
 * Records each scroll state in the picker's flagX and sets showToday while the list moves. When
 * scrolling goes idle, it creates a CenterItemHandler on the calling thread and starts a
 * ScrollSettleTask thread. That task waits until showToday stays false for 100 ms and then
 * messages the handler.
 */
package ui.datepicker;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/*
 * WheelScrollListener - tracks the list's scroll state and starts the
 * snapping task when scrolling becomes idle.
 */
class WheelScrollListener implements OnScrollListener {

	final WheelDatePicker dialog;

	WheelScrollListener(WheelDatePicker wheelDatePicker) {
		this.dialog = wheelDatePicker;
	}

	@Override
	public void onScroll(AbsListView view, int arg1, int arg2, int arg3) {

		// onScroll fires repeatedly during movement, so setting showToday here keeps the settle
		// task's loop sleeping.
		dialog.showToday = true;

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		dialog.flagX = scrollState;

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:
			dialog.showToday = true;

			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			dialog.showToday = true;
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			try {
				// The handler is created on the thread that delivers scroll callbacks, so the snap
				// runs there while the waiting happens on a separate thread.
				CenterItemHandler h = new CenterItemHandler(this, view);
				new Thread(new ScrollSettleTask(this, view, h)).start();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
