/*
 * Opens the fragment's vertical drawer if it is closed and closes it if open. This listener does
 * not touch the toggle's icon.
 */
package com.sollerix.coco;

import android.view.View;

class NoteListDrawerToggleClickListener implements View.OnClickListener {
    final NoteListFragment fragment;

    NoteListDrawerToggleClickListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.drawerView.isOpen()) {
            fragment.drawerView.close();
        } else {
            fragment.drawerView.open();
        }
    }
}
