/*
 * Checks each finished pattern on the verify screen against the stored hash and reports CORRECT or
 * ERROR through the activity; starting a new stroke clears the grid.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import java.util.List;

class VerifyPatternListener implements LockPatternView.PatternListener {
    final VerifyGestureActivity activity;

    VerifyPatternListener(VerifyGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        activity.patternView.clearPattern();
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        // A null pattern is ignored; a null saved hash makes every attempt fail, because
        // matchesPattern returns false.
        if (pattern != null) {
            if (GestureUtils.matchesPattern(pattern, activity.savedPattern)) {
                activity.showStatus(VerifyGestureActivity.Status.CORRECT);
            } else {
                activity.showStatus(VerifyGestureActivity.Status.ERROR);
            }
        }
    }
}
