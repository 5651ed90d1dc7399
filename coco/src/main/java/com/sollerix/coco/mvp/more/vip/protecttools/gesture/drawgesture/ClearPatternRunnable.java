/*
 * Wraps a pattern view so that running it puts the view back in its default display mode.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

class ClearPatternRunnable implements Runnable {
    final LockPatternView view;

    ClearPatternRunnable(LockPatternView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // restore the default display mode
        view.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }
}
