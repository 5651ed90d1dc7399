package com.sollerix.coco.utils;

import android.view.View;

/**
 * Clears the selection by sending -1 to the clear listener, then cancels the dialog.
 */
class ClearSelectionListener implements View.OnClickListener {
    final SingleChoiceClickListener itemListener;

    ClearSelectionListener(SingleChoiceClickListener singleChoiceClickListener) {
        this.itemListener = singleChoiceClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemListener.holder.builder.clearListener != null)
            itemListener.holder.builder.clearListener.onClick(
                    itemListener.holder.dialog, -1);
        itemListener.holder.dialog.cancel();
    }
}
