/*
 * Item click handler that toggles the tapped message's selection through the presenter. The
 * presenter also updates the mark-read control and refreshes the list.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;
import android.widget.AdapterView;

import com.sollerix.android.calendar365.messagebox.Message;

class ItemSelectClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity activity;

    ItemSelectClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mPresenter.toggleSelect((Message) parent.getItemAtPosition(position));
    }
}
