/*
 * Item click handler that reads the tapped message from the adapter view, marks it read through
 * the presenter, lets the activity handle it, and then records an analytics event.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.Message;

class ItemOpenClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity activity;

    ItemOpenClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Message msg = (Message) parent.getItemAtPosition(position);
        // A null item is ignored, so nothing is marked, handled or logged.
        if (msg != null) {
            activity.mPresenter.openMessage(msg);
            activity.handleMessageClick(msg);
            MobclickAgent.onEvent(activity, "600_MsgActivity", "个人消息点击");
        }
    }
}
