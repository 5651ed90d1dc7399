/*
 * One-shot layout listener that waits until the fragment's contentView has a nonzero height, then
 * calls onContentLaidOut once.
 */
package com.sollerix.coco;

import android.view.ViewTreeObserver;

class NoteListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NoteListFragment fragment;

    NoteListLayoutListener(NoteListFragment noteListFragment) {
        this.fragment = noteListFragment;
    }

    @Override
    public void onGlobalLayout() {
        // Zero height means no real layout yet, so the listener stays registered for the next
        // pass.
        if (fragment.contentView.getHeight() == 0) {
            return;
        }
        // Unregistering before the callback keeps later layout passes from calling it again.
        fragment.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.onContentLaidOut();
    }
}
