package com.sollerix.coco;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches GroupSearchActivity's keyword field: the clear button shows only while there is text to
 * clear (ClearSearchListener empties the field).
 */
class SharedState implements TextWatcher {
    final GroupSearchActivity activity;

    SharedState(GroupSearchActivity activity) {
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
