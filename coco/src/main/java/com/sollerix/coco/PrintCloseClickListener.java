/*
 * Finishes PrintActivity when the close control is clicked, without setting a result first.
 */
package com.sollerix.coco;

import android.view.View;

// finish on close click
class PrintCloseClickListener implements View.OnClickListener {
    final PrintActivity activity;

    PrintCloseClickListener(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
