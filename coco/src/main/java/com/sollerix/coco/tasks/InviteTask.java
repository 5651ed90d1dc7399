package com.sollerix.coco.tasks;

import android.content.Context;

import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.account.Account;

/**
 * Started when the birthday list opens: invitations reach the user through the message box, so this
 * fetches the message box status for a logged-in user; start(false) skips it while unread messages are known.
 */
public class InviteTask {

    private final Context context;

    public InviteTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(boolean force) {
        if (!Account.hasUserId(context)) {
            return;
        }
        final MessageBoxSync sync = new MessageBoxSync(context);
        if (!force && sync.getMyMessageCount() > 0) {
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                sync.fetchStatus(context);
            }
        }).start();
    }
}
