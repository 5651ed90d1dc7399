/*
 * Keeps the drawer toggle's background in step with the vertical drawer, driven by drawer state
 * callbacks rather than clicks: btn_schedule_day when open, btn_schedule_day_n when closed.
 */
package com.sollerix.coco;

import com.sollerix.coco.view.VerticalDrawerView;

class NoteListDrawerStateListener implements VerticalDrawerView.DrawerStateListener {
    final NoteListFragment fragment;

    NoteListDrawerStateListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerChanged(boolean isOpened) {
        if (isOpened) {
            fragment.drawerToggle.setBackgroundResource(R.drawable.btn_schedule_day);
        } else {
            fragment.drawerToggle.setBackgroundResource(R.drawable.btn_schedule_day_n);
        }
    }
}
