/*
 * Scrolls the given list back to position 0 when run.
 */
package com.sollerix.coco.nd;

class ScrollToTopRunnable implements Runnable {
    final PersonalListView view;
    ScrollToTopRunnable(PersonalListView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.scrollToPosition(0);
    }
}
