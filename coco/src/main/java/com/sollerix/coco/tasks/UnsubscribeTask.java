package com.sollerix.coco.tasks;

import android.content.Context;

import com.sollerix.coco.utils.ContextAsyncTask;

/**
 * Cancels the subscription of calendars off the main thread, with or without a progress dialog.
 * The callback does the request for the calendar ids passed to execute and gets its answer back
 * on the main thread.
 */
public class UnsubscribeTask extends ContextAsyncTask<Long, Void, String> {

    final SubscribeTask.Callback callback;

    public UnsubscribeTask(Context context, boolean showDialog, SubscribeTask.Callback callback) {
        super(context);
        this.callback = callback;
        setShowDialog(showDialog);
    }

    @Override
    protected String doTask(Long... ids) {
        return callback.doRequest(mContext, "unsubscribe", (Object[]) ids);
    }

    @Override
    protected void onResult(String result) {
        callback.onResult(result);
    }
}
