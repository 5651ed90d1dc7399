package com.sollerix.coco;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

/**
 * A search box's listeners: the clear mark shows while the box holds text, and the Enter key
 * searches, once per press. The screen gives its clear mark and what searching does.
 */
abstract class SearchBoxListener extends AfterTextWatcher implements View.OnKeyListener {

	abstract View clearMark();

	abstract void search();

	@Override
	public void afterTextChanged(Editable s) {
		clearMark().setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			search();
			return true;
		}
		return false;
	}
}
