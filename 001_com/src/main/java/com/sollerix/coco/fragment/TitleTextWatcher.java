package com.sollerix.coco.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports every change of the birthday's name to the fragment as a content change.
 */
class TitleTextWatcher implements TextWatcher {
    final BirthEditFragment fragment;

    TitleTextWatcher(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.onContentChanged();
    }
}
