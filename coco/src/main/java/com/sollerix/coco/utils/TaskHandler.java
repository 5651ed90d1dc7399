/*
 * Handler that delivers ProgressDialogTask's worker messages on its own thread. what 1 carries the
 * result to dismissDialog, what 2 carries progress values to onProgressUpdate, and other codes are
 * ignored.
 */
package com.sollerix.coco.utils;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
    final ProgressDialogTask owner;

    TaskHandler(ProgressDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                Object result = msg.obj;
                this.owner.dismissDialog(result);
                break;
            case 2:
                Object[] values = (Object[]) msg.obj;
                this.owner.onProgressUpdate(values);
        }

    }
}
