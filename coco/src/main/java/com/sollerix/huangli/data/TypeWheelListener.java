/*
 * Change listener that updateWheels attaches to the type wheel; its handler does nothing, so the
 * value is read only when a button reports it.
 */
package com.sollerix.huangli.data;

import com.sollerix.coco.view.dialog.picker.WheelView;
import com.sollerix.coco.view.dialog.picker.OnWheelChangedListener;

class TypeWheelListener implements OnWheelChangedListener {
	final AlmanacPicker picker;

	TypeWheelListener(AlmanacPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
	}
}
