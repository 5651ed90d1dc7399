/*
 * AsyncTask that shows a ProgressDialog while the task runs: onPreExecute shows it on the UI
 * thread, and onPostExecute dismisses it once the result arrives.
 */
package com.sollerix.coco.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public abstract class DialogAsyncTask<Params,Progress,Result>  extends AsyncTask<Params,Progress,Result> {
    ProgressDialog progressDialog;
    Context context;
    /**
     * The dialog is built here, so the context must be able to host a dialog. The setters return
     * this for chaining and take effect only if called before execute.
     */
    public DialogAsyncTask(Context context) {
        progressDialog = new ProgressDialog(context);
        this.context = context;
    }
    public DialogAsyncTask<Params,Progress,Result> setMessage(int resId){
        progressDialog.setMessage(context.getString(resId));
        return this;
    }

    public DialogAsyncTask<Params,Progress,Result> setTitle(int resId){
        progressDialog.setTitle(context.getString(resId));
        return this;
    }

    public DialogAsyncTask<Params,Progress,Result> setIndeterminate(boolean indeterminate){
        progressDialog.setIndeterminate(indeterminate);
        return this;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        progressDialog.dismiss();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.show();
    }
}
