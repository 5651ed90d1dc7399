package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear mark shows while the search field holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchGroupCalendarActivity activity;

    SearchTextWatcher(SearchGroupCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
