/*
 * Click handler that flips edit mode by passing the negation of the value captured at
 * construction. Because that value is final, the listener must be rebuilt whenever the edit state
 * changes.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;

class EditModeClickListener implements View.OnClickListener {
    final MessageListActivity activity;
    final boolean checked;

    EditModeClickListener(MessageListActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onClick(View v) {
        activity.mPresenter.setEditMode(!checked);
    }
}
