/*
 * Background task that posts the first execute argument as the mid parameter to the join-reply
 * endpoint, with the activity as the network context. The response is ignored and nothing runs on
 * completion.
 */
package com.sollerix.android.calendar365.messagebox.messagelist;

import android.os.AsyncTask;

import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

class ReplyJoinTask extends AsyncTask<String, Void, Void> {
    final MessageListActivity activity;

    ReplyJoinTask(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new NameValuePair("mid", params[0]));
        NetUtils.httpPost(activity,
                "https://api.vendorsite.example/schedule/replyOpenJoinScheduleMsg.do", list);
        return null;
    }
}
