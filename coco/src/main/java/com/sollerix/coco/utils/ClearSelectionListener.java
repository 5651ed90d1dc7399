package com.sollerix.coco.utils;

import android.view.View;

/**
 * Confirms the selection: the positive listener gets BUTTON_POSITIVE (-1), then the dialog is
 * cancelled.
 */
class ClearSelectionListener implements View.OnClickListener {
    final SingleChoiceClickListener itemListener;

    ClearSelectionListener(SingleChoiceClickListener singleChoiceClickListener) {
        this.itemListener = singleChoiceClickListener;
    }

    @Override
    public void onClick(View v) {
        if (itemListener.holder.builder.positiveListener != null)
            itemListener.holder.builder.positiveListener.onClick(
                    itemListener.holder.dialog, -1);
        itemListener.holder.dialog.cancel();
    }
}
