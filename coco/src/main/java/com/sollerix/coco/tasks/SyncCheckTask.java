package com.sollerix.coco.tasks;

import android.content.Context;

import com.sollerix.birthday.dao.BirthdayDao;

import app.sync.adapter2.SyncRequester;

/**
 * Started when the birthday list opens: birthdays changed on this device and not synced yet
 * (BirthdayDao.count()) are sent with a birthday sync; start(true) syncs in any case.
 */
public class SyncCheckTask {

    private final Context context;

    public SyncCheckTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start(boolean force) {
        new Thread(new Runnable() {
            public void run() {
                if (force || new BirthdayDao(context).count() > 0) {
                    new SyncRequester(context).requestSync(false, false, true, false);
                }
            }
        }).start();
    }
}
