package com.sollerix.coco.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * AsyncTask bound to a context: runInBackground (or doTask) does the work off the main thread,
 * and the result comes back on the main thread to onResult, onFinish and onTaskResult (subclasses
 * override the one they use). While it runs, a progress dialog shows over an activity unless
 * setShowDialog(false).
 */
public abstract class ContextAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context mContext;
    private ProgressDialog progressDialog;
    private boolean showDialog = true;
    private String progressMessage;
    private String dialogTitle;
    private boolean cancelable = true;
    private boolean dismissOnFinish = true;
    private String errorMessage;

    public ContextAsyncTask(Context context) {
        this.mContext = context;
    }

    public ContextAsyncTask<Params, Progress, Result> setProgressMessage(int resId) {
        progressMessage = mContext.getString(resId);
        return this;
    }

    public ContextAsyncTask<Params, Progress, Result> setDialogTitle(int resId) {
        dialogTitle = mContext.getString(resId);
        return this;
    }

    public ContextAsyncTask<Params, Progress, Result> setDialogMessage(int resId) {
        return setProgressMessage(resId);
    }

    public ContextAsyncTask<Params, Progress, Result> setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * The message shown when the work gives no result (null).
     */
    public ContextAsyncTask<Params, Progress, Result> setErrorMessage(int resId) {
        errorMessage = mContext.getString(resId);
        return this;
    }

    /**
     * With false, the dialog stays up after the result arrives, for a screen that closes itself.
     */
    public ContextAsyncTask<Params, Progress, Result> setDismissOnFinish(boolean dismissOnFinish) {
        this.dismissOnFinish = dismissOnFinish;
        return this;
    }

    public ContextAsyncTask<Params, Progress, Result> setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public ContextAsyncTask<Params, Progress, Result> setShowProgress(boolean showProgress) {
        return setShowDialog(showProgress);
    }

    protected Result runInBackground(Params... params) {
        return doTask(params);
    }

    protected Result doTask(Params... params) {
        return null;
    }

    @Override
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (showDialog && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            progressDialog = new ProgressDialog(mContext);
            if (dialogTitle != null) {
                progressDialog.setTitle(dialogTitle);
            }
            if (progressMessage != null) {
                progressDialog.setMessage(progressMessage);
            }
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (dismissOnFinish && progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result == null && errorMessage != null) {
            android.widget.Toast.makeText(mContext, errorMessage, android.widget.Toast.LENGTH_SHORT).show();
        }
        onResult(result);
        onFinish(result);
        onTaskResult(result);
    }

    protected void onResult(Result result) {
    }

    protected void onFinish(Result result) {
    }

    protected void onTaskResult(Result result) {
    }

    public void start() {
        execute((Params[]) null);
    }

    public void startTask(Params... params) {
        execute(params);
    }

    public void executeTask(Params... params) {
        execute(params);
    }
}
