package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the search field runs the search once per key press and hides the keyboard.
 */
class SearchInputKeyListener implements View.OnKeyListener {
    final SearchGroupCalendarActivity activity;

    SearchInputKeyListener(SearchGroupCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            activity.hideKeyboard();
            activity.search();
            return true;
        }
        return false;
    }
}
