package com.sollerix.coco;

import android.view.View;

/**
 * The back button leaves without a choice; ScheduleRepeatEdit then keeps what it had.
 */
class RepeatSelectionLeftClickListener implements View.OnClickListener {
    final ScheduleRepeatSelection selection;

    RepeatSelectionLeftClickListener(ScheduleRepeatSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onClick(View v) {
        selection.finish();
    }
}
