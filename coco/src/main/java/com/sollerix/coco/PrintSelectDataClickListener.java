/*
 * Opens SelectPrintDataActivity under request code 1 with the current selection: the names list
 * plus a parallel boolean array of states.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

// open select-print-data screen
class PrintSelectDataClickListener implements View.OnClickListener {
    final PrintActivity activity;

    PrintSelectDataClickListener(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTimestamp = 0;
        Intent intent = new Intent(activity, SelectPrintDataActivity.class);
        intent.putStringArrayListExtra("names", activity.selectedNames);
        // Intent extras take a primitive array, so the Boolean list is unboxed into an array of
        // the same length. For example, three states give a three-element array.
        boolean[] state = new boolean[activity.selectedStates.size()];
        for (int i = 0; i < state.length; i++) {
            state[i] = activity.selectedStates.get(i);
        }
        intent.putExtra("state", state);
        activity.startActivityForResult(intent, 1);
    }
}
