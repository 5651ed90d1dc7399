/*
 * Drives the two-step gesture setup. The first pattern of at least four cells is kept on the
 * activity, and the next one is compared with it to confirm. Each outcome goes to the activity's
 * showStatus along with the drawn cells.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import java.util.ArrayList;
import java.util.List;

class CreateGesturePatternListener implements LockPatternView.PatternListener {
    final CreateGestureActivity activity;

    CreateGesturePatternListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        // Each new stroke starts from a cleared grid in default mode, wiping the previous attempt.
        activity.patternView.clearPattern();
        activity.patternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        // With no first pattern yet, four or more cells are accepted; three cells, for example,
        // give LESSERROR and nothing is stored.
        if (activity.firstPattern == null && pattern.size() >= 4) {
            // Keeps its own copy, independent of the list the view passes in.
            activity.firstPattern = new ArrayList<LockPatternView.PatternCell>(pattern);
            activity.showStatus(CreateGestureActivity.Status.CORRECT, pattern);
        } else if (activity.firstPattern == null && pattern.size() < 4) {
            activity.showStatus(CreateGestureActivity.Status.LESSERROR, pattern);
        } else if (activity.firstPattern != null) {
            // List equality compares cells in order, so the same cells drawn in another order fail
            // confirmation.
            if (activity.firstPattern.equals(pattern))
                activity.showStatus(CreateGestureActivity.Status.CONFIRMCORRECT, pattern);
            else
                activity.showStatus(CreateGestureActivity.Status.CONFIRMERROR, pattern);
        }

    }
}
