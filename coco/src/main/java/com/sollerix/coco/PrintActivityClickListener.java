/*
 * Click handler for PrintActivity that only dismisses the activity's actionDialog and leaves the
 * activity open.
 */
package com.sollerix.coco;

import android.view.View;

class PrintActivityClickListener implements View.OnClickListener {
    final PrintActivity activity;

    PrintActivityClickListener(PrintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionDialog.dismiss();
    }
}
