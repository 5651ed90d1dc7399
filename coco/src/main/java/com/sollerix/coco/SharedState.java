package com.sollerix.coco;

import android.text.Editable;
import android.view.View;

/**
 * Watches GroupSearchActivity's keyword field: the clear button shows only while there is text to
 * clear (ClearSearchListener empties the field).
 */
class SharedState extends AfterTextWatcher {
    final GroupSearchActivity activity;

    SharedState(GroupSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
