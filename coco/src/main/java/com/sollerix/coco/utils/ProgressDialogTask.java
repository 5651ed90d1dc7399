/*
 * Thread-based alternative to AsyncTask. execute stores the params, shows the dialog and starts a
 * new Thread running TaskRunnable, which calls doInBackground and posts the result to TaskHandler.
 * TaskHandler then calls dismissDialog with the result, or onProgressUpdate with values from
 * publishProgress, on the thread whose Looper it was built with. The showDialog flag gates showing
 * and both dismiss paths. The dialog exists only when a non-null context was given.
 */
package com.sollerix.coco.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import com.sollerix.coco.R;

public abstract class ProgressDialogTask<Params,Progress,Result> {
    Params[] params;
    Handler handler;
    private Context context;
    private  ProgressDialog progressDialog;
    private boolean showDialog = true;
    public ProgressDialogTask(Context context) {
        // A Handler built without arguments binds to the Looper of the constructing thread. The
        // task must therefore be created on a thread that has one, normally the main thread, for
        // the callbacks to arrive there.
        this.handler = new TaskHandler(this);
        if(context !=null)
            progressDialog = new ProgressDialog(context);
        this.context = context;
    }
    public ProgressDialogTask<Params,Progress,Result> setMessage(int resId){
        if (progressDialog != null)
            progressDialog.setMessage(context.getString(resId));
        return this;
    }

    public ProgressDialogTask<Params,Progress,Result> setTitle(int resId){
        if(progressDialog !=null)
            progressDialog.setTitle(context.getString(resId));
        return this;
    }

    public ProgressDialogTask<Params,Progress,Result> setTitle(String title){
        if(progressDialog !=null)
            progressDialog.setTitle(title);
        return this;
    }

    public ProgressDialogTask<Params,Progress,Result> setIndeterminate(boolean indeterminate){
        if(progressDialog !=null)
            progressDialog.setIndeterminate(indeterminate);
        return this;
    }

    public ProgressDialogTask<Params,Progress,Result> setShowDialog(boolean showDialog){
        this.showDialog = showDialog;
        return this;
    }

    public ProgressDialogTask<Params,Progress,Result> setCancelable(Boolean status){
        if(progressDialog !=null)
            progressDialog.setCancelable(status);
        if(progressDialog !=null)
            progressDialog.setCanceledOnTouchOutside(status);
        return this;
    }


    /**
     * By default the dialog is dismissed on the first progress update; overrides can replace this.
     */
    protected  void onProgressUpdate(Progress... values){
        if(showDialog) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    this.progressDialog.dismiss();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Values travel as message.obj with what 2, which TaskHandler routes to onProgressUpdate. That
     * makes it callable from doInBackground's thread.
     */
    protected void publishProgress(Progress... values) {
        Message message = new Message();
        message.obj = values;
        message.what = 2;
        this.handler.sendMessage(message);
    }


    public Context getContext(){
        return this.context;
    }

    /**
     * Each call starts a new thread and overwrites params. Nothing prevents a second call while
     * the first is still running.
     */
    public void execute(Params... params) {
        this.params = params;
        this.showDialog();
        (new Thread(new TaskRunnable(this))).start();
    }

    protected void showDialog(){
        if(showDialog) {
            try {
                // The dialog is shown only for an Activity context. A BadTokenException is caught,
                // so execute still starts the worker.
                if (this.context instanceof Activity && this.progressDialog != null) {
                    this.progressDialog.show();
                }
            } catch(WindowManager.BadTokenException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * The result is unused here; it is passed so that overrides can act on it on the handler's
     * thread.
     */
    protected void dismissDialog(Result result){
        if(showDialog) {
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                try {
                    this.progressDialog.dismiss();
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    protected abstract Result doInBackground(Params... params);

    /**
     * Leaves onResult abstract and adds toast helpers: onError shows a fixed hard-coded message,
     * and onEmpty shows the check_internet string.
     */
    public abstract static class ErrorToastCallback<T> implements ResultCallback<T> {

        private Context context;

        public ErrorToastCallback(Context context) {
            this.context = context;
        }

        public void onError(Exception e) {
            showToast("解析数据出错");
        }

        public void onEmpty() {
            showToast(context.getString(R.string.check_internet));
        }

        private void showToast(String errorMessage){
            Toast.makeText(context,errorMessage,Toast.LENGTH_SHORT).show();
        }
    }
    public interface ResultCallback<T>{
        void onResult(T result);
    }
}
