package com.sollerix.coco.tasks;

import android.content.Context;

import com.sollerix.coco.utils.ContextAsyncTask;

/**
 * Runs one calendar request ("subscribe", "apply", "create" ...) off the main thread behind a
 * progress dialog. The callback given by the screen does the request for the action and gets its
 * answer back on the main thread; the parameters passed to execute (for example calendar ids) go
 * to the callback unchanged.
 */
public class SubscribeTask extends ContextAsyncTask<Object, Void, String> {

    public interface Callback {
        /** Runs off the main thread; returns the server's answer, or null on failure. */
        String doRequest(Context context, String action, Object... params);

        /** Runs on the main thread with what doRequest returned. */
        void onResult(String result);
    }

    final String action;
    final Callback callback;

    public SubscribeTask(Context context, String action, Callback callback) {
        super(context);
        this.action = action;
        this.callback = callback;
    }

    public SubscribeTask(Context context, Callback callback) {
        this(context, "subscribe", callback);
    }

    @Override
    protected String doTask(Object... params) {
        return callback.doRequest(mContext, action, params);
    }

    @Override
    protected void onResult(String result) {
        callback.onResult(result);
    }

    public void start(Object... params) {
        execute(params);
    }
}
