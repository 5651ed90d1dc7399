/*
 * Broadcast receiver that reloads the delete list when the birthday update action arrives, so the
 * list and the selected count follow changes made elsewhere.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BirthdayUpdateReceiver extends BroadcastReceiver {

    final CommemorationDeleteListActivity activity;

    BirthdayUpdateReceiver(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Other actions are ignored, although the filter the activity registers admits only this
        // one.
        if("coco.action.birthday.update".equals(action)){
            activity.presenter.reload();
        }
    }
}
