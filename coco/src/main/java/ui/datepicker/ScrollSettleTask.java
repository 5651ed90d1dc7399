package ui.datepicker;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

/*
 * ScrollSettleTask - waits until scrolling stops, then asks the handler to
 * snap the list (message 1 for lists of 16 or 152 items, 2 otherwise).
 */
class ScrollSettleTask implements Runnable {

	final WheelScrollListener scrollListener;
	final View listView;
	final Handler handler;

	ScrollSettleTask(WheelScrollListener scrollListener, View listView,
			Handler handler) {
		this.scrollListener = scrollListener;
		this.listView = listView;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// This polls every 100 ms. Each onScroll call sets showToday again, so the loop ends
			// only after an interval with no scroll callbacks.
			while (scrollListener.dialog.showToday) {
				scrollListener.dialog.showToday = false;
				Thread.sleep(100);
			}
			// A count of 16 or 152 sends message 1, which also updates the day limit.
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
