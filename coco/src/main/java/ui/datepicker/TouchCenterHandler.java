/*
 * Snaps a wheel list after a touch scroll, using the same center scan as the scroll path. It
 * reports the chosen position to the picker held by the touch listener, and calls updateMaxDay for
 * message 1. When no row qualifies, it changes nothing.
 */
package ui.datepicker;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

/*
 * TouchCenterHandler - snaps the list to the item nearest its center after
 * a touch scroll.
 */
class TouchCenterHandler extends Handler {

	final WheelTouchListener touchListener;
	final View listView;

	TouchCenterHandler(WheelTouchListener touchListener, View listView) {
		this.touchListener = touchListener;
		this.listView = listView;
	}

	@Override
	public void handleMessage(Message msg) {

		// postInvalidate only asks for a redraw. The row rectangles read below come from the
		// current layout.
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
			item.getGlobalVisibleRect(r);
			if (centerRect == null
					|| Math.abs(r.centerY() - viewRect.centerY()) < Math
							.abs(centerRect.centerY() - viewRect.centerY())) {
						// Eligible positions are 2 to getCount()-3. A list of 4 items has none,
						// because the position would have to be above 1 and below 2.
						if((((ListView) listView).getPositionForView(item)>1)&&(((ListView) listView).getPositionForView(item)<(((ListView) listView).getCount()-2))){
							centerRect = new Rect(r);
							centerView = item;
						}
			}
		}
		// centerView stays null when no row qualifies, and the list is then left where it stopped.
		if (centerView != null) {
			((ListView) listView).setSelection(((ListView) listView)
					.getPositionForView(centerView) - 1);
			touchListener.picker.onWheelSelected(listView,
					(((ListView) listView).getPositionForView(centerView)));					
			if (msg.what == 1){
				touchListener.picker.updateMaxDay();
			}
		}
	}
}
