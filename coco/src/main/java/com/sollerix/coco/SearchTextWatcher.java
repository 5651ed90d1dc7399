package com.sollerix.coco;

import android.text.Editable;
import android.view.View;

/**
 * The clear mark shows while the search field holds text.
 */
class SearchTextWatcher extends AfterTextWatcher {
    final SearchGroupCalendarActivity activity;

    SearchTextWatcher(SearchGroupCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
