package ui.datepicker;

import android.os.Handler;
import android.view.View;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

/*
 * TouchSettleTask - waits until scrolling stops, then asks the handler to
 * snap the list if it was still being scrolled or flung.
 */
class TouchSettleTask implements Runnable {

	final WheelTouchListener touchListener;
	final View listView;
	final Handler handler;

	TouchSettleTask(WheelTouchListener touchListener, View listView,
			Handler handler) {
		this.touchListener = touchListener;
		this.listView = listView;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// Waits until 100 ms pass with no scroll callback.
			while (touchListener.picker.showToday) {
				touchListener.picker.showToday = false;
				Thread.sleep(100);
			}
			// This snaps only if the last scroll state was touch scroll or fling. An idle state
			// returns here, leaving the snap to WheelScrollListener's idle path.
			if (!(touchListener.picker.flagX == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || touchListener.picker.flagX == OnScrollListener.SCROLL_STATE_FLING)) {
				return;
			}
			if (((ListView) listView).getCount() == 16
					|| ((ListView) listView).getCount() == 152) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		} catch (Exception e) {

		}
	}

}
