/*
 * Flips both the clicked view's selected state and the activity's selected flag at this row's
 * position. Each click inverts both, so they agree only if they agreed beforehand.
 */
package com.sollerix.coco;

import android.view.View;

class PrintDataToggleListener implements View.OnClickListener {
    final SelectPrintDataActivity activity;
    final int position;

    PrintDataToggleListener(SelectPrintDataActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(!v.isSelected());
        activity.selected[position] = !activity.selected[position];
    }
}
