/*
 * Handles the accept button on a message row. If the message is unread, it is first marked read
 * through the presenter. Then, if the message has not been handled yet, a background task is
 * chosen by message type: type 101 starts GrantPermissionTask and type 501 starts SetAdminTask.
 * Both tasks are inner classes of the activity that owns the adapter. Without a network connection
 * a toast is shown instead and no request is sent.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;

class AcceptRequestClickListener implements View.OnClickListener {
    final MessageListActivity.MessageAdapter adapter;
    final int position;

    AcceptRequestClickListener(MessageListActivity.MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so it must still point at the same
        // adapter item when the click arrives.
        Message msg = adapter.getItem(position);
        if (!msg.isRead()) {
            MobclickAgent.onEvent(adapter.context, "600_MsgActivity", "个人消息通过");
            adapter.activity.mPresenter.openMessage(msg);
        }

        // -1 表示尚未处理
        if (msg.getExtend().getAcceptType() == -1) {
            if (msg.getType() == 101) {
                if (NetworkHelper.isNetworkAvailable(adapter.context)) {
                    // An id equal to Long.MIN_VALUE is treated as absent, and no request is made.
                    if (msg.getId() != Long.MIN_VALUE) {
                        adapter.activity.new GrantPermissionTask(adapter.context, msg.getId()).execute();
                    }
                } else {
                    Toast.makeText(adapter.context,
                            R.string.no_network, Toast.LENGTH_LONG)
                            .show();
                }
            } else if (msg.getType() == 501) {
                // 501: 管理员请求
                MobclickAgent.onEvent(adapter.context, "623_MsgActivity", "申请成为管理员-通过");
                if (NetworkHelper.isNetworkAvailable(adapter.context)) {
                    // Both the calendar id and the applicant id must be set; if either equals
                    // Long.MIN_VALUE, the request is skipped without any message to the user.
                    if (msg.getCalendarId() != Long.MIN_VALUE && msg.getExtend().getApplicantId() != Long.MIN_VALUE) {
                        adapter.activity.new SetAdminTask(adapter.context, msg.getCalendarId(),
                                msg.getExtend().getApplicantId(), msg.getId()).execute();
                    }
                } else {
                    Toast.makeText(adapter.context,
                            R.string.no_network, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }
}
