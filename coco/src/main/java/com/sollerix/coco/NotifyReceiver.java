package com.sollerix.coco;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Menu's broadcasts: a new message shows the unread count again; when its calendar is
 * unsubscribed or deleted, or the user logs out, the menu closes and its caller reloads its
 * calendars (result 1, as after a change of subscriptions).
 */
class NotifyReceiver extends BroadcastReceiver {
    final Menu menu;

    NotifyReceiver(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("coco.action.message.update".equals(intent.getAction())) {
            menu.handler.sendEmptyMessage(0);
        } else {
            menu.setResult(1);
            menu.startExitAnimation();
        }
    }
}
