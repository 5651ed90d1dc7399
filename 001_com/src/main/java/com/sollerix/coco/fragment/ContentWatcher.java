package com.sollerix.coco.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Marks the note edited on every change of its text and lets the host update its title bar.
 */
class ContentWatcher implements TextWatcher {
    final NoteEditFragment fragment;

    ContentWatcher(NoteEditFragment fragment) {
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
        fragment.edited = true;
        fragment.enableEditing();
    }
}
