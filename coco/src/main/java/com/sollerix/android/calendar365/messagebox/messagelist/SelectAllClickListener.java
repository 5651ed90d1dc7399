/*
 * Click handler that forwards to the presenter's toggleSelectAll, which flips the stored
 * all-selected flag, applies it to every message and swaps the label.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    SelectAllClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.toggleSelectAll();
    }
}
