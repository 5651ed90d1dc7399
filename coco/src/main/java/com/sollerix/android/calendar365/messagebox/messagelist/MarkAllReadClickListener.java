/*
 * Click handler that forwards to the presenter's markAllRead, which flags every loaded message
 * read and makes one bulk storage call.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;

class MarkAllReadClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    MarkAllReadClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.markAllRead();
    }
}
