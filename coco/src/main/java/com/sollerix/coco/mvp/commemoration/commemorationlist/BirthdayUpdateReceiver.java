/*
 * Reloads the commemoration list through the presenter whenever a broadcast with the birthday
 * update action reaches this receiver.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BirthdayUpdateReceiver extends BroadcastReceiver {

    final CommemorationListActivity activity;

    BirthdayUpdateReceiver(CommemorationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter already limits the action; this check also ignores any other intent delivered
        // here.
        if ("coco.action.birthday.update".equals(intent.getAction())) {
            activity.presenter.reloadList();
        }
    }

}
