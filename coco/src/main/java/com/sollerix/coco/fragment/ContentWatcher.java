package com.sollerix.coco.fragment;

import android.text.Editable;

import com.sollerix.coco.AfterTextWatcher;

/**
 * Marks the note edited on every change of its text and lets the host update its title bar.
 */
class ContentWatcher extends AfterTextWatcher {
    final NoteEditFragment fragment;

    ContentWatcher(NoteEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.edited = true;
        fragment.enableEditing();
    }
}
