package com.sollerix.coco.fragment;

import android.text.Editable;

import com.sollerix.coco.AfterTextWatcher;

/**
 * Reports every change of the birthday's name to the fragment as a content change.
 */
class TitleTextWatcher extends AfterTextWatcher {
    final BirthEditFragment fragment;

    TitleTextWatcher(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.onContentChanged();
    }
}
