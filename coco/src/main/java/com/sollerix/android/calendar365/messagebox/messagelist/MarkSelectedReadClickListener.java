/*
 * Click handler that forwards to the presenter's markSelectedRead, which marks only the selected
 * loaded messages read, with one storage call per message.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;

class MarkSelectedReadClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    MarkSelectedReadClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.markSelectedRead();
    }
}
