/*
 * Click handler that forwards to the presenter's deleteSelected, which removes every selected
 * message from the list and from storage.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;

class DeleteSelectedClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    DeleteSelectedClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.deleteSelected();
    }
}
