/*
 * Runs after the bottom-pull delay and moves the next-page load onto the fragment's UI thread
 * through RefreshRunnable.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

class PostRefreshRunnable implements Runnable{
    final DeleteScheduleNoteFragment fragment;

    public PostRefreshRunnable(DeleteScheduleNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new RefreshRunnable(this));
    }
}
