/*
 * Worker-thread body for ProgressDialogTask. It runs doInBackground with the stored params and
 * posts the result as what 1 to the task's handler, which then dismisses the dialog.
 */
package com.sollerix.coco.utils;

import android.os.Message;

class TaskRunnable implements Runnable {
    final ProgressDialogTask owner;

    TaskRunnable(ProgressDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Object result = this.owner.doInBackground(this.owner.params);
        Message message = new Message();
        message.obj = result;
        message.what = 1;
        this.owner.handler.sendMessage(message);
    }
}
