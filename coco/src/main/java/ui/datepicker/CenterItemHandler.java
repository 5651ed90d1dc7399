/*
 * Snaps a wheel list after a background task sends it a message. It runs on the thread whose
 * looper it was created on. It scans the visible rows, picks the eligible one whose center is
 * nearest the list's center, scrolls so that row sits one below the top, and reports the row's
 * adapter position to the picker. Message 1 also triggers updateMaxDay.
 */
package ui.datepicker;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

/*
 * CenterItemHandler - snaps the list to the item nearest its center once
 * scrolling has settled.
 */
class CenterItemHandler extends Handler {

	final WheelScrollListener scrollListener;
	final View listView;

	CenterItemHandler(WheelScrollListener scrollListener, View listView) {
		this.scrollListener = scrollListener;
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {
		try{
			listView.postInvalidate();
			Rect viewRect = new Rect();
			listView.getGlobalVisibleRect(viewRect);
			Rect centerRect = null;
			Rect r = new Rect();
			View centerView = null;
			// 找到最接近中心轴的子View
			for (int i = 0, count = ((ListView) listView).getChildCount(); i < count; i++) {
				View item = ((ListView) listView).getChildAt(i);
				if (item == null) {
					continue;
				}
				// r is reused for every child and overwritten by each call, so a row that wins is
				// copied into centerRect rather than kept by reference.
				item.getGlobalVisibleRect(r);
				if (centerRect == null
						|| Math.abs(r.centerY() - viewRect.centerY()) < Math
								.abs(centerRect.centerY() - viewRect.centerY())) {
							// Only adapter positions from 2 to getCount()-3 qualify. With 14 items
							// that is positions 2 to 11, so the first two and last two positions
							// never become the center.
							if((((ListView) listView).getPositionForView(item)>1)&&(((ListView) listView).getPositionForView(item)<(((ListView) listView).getCount()-2))){
								centerRect = new Rect(r);
								centerView = item;
							}
				}
			}
			((ListView) listView).setSelection(((ListView) listView)
					.getPositionForView(centerView) - 1);
			// The row at position p is selected as p-1, so it ends up second from the top. For
			// example, a center row at position 7 leads to setSelection(6).
			scrollListener.dialog.onWheelSelected(listView,
					(((ListView) listView).getPositionForView(centerView)));					
			if (msg.what == 1){
				scrollListener.dialog.updateMaxDay();
			}
		}catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
