package com.sollerix.coco;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sollerix.coco.helper.CalendarStore;

/**
 * On the main thread: the Menu's badges are worked out again (calendar updates on action 1,
 * unread messages on action 102) and both grids redrawn.
 */
class MenuHandler extends Handler {
    final Menu menu;

    MenuHandler(Menu menu) {
        super(Looper.getMainLooper());
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message msg) {
        if (menu.topItems == null || menu.bottomItems == null || menu.topAdapter == null) {
            return;
        }
        menu.unreadCount = menu.messageBox.countUnread();
        for (Object o : menu.topItems) {
            MenuItem item = (MenuItem) o;
            if (item.action == 1) {
                item.badge = new CalendarStore(menu).hasCalendarUpdate() ? "" : null;
            }
        }
        for (Object o : menu.bottomItems) {
            MenuItem item = (MenuItem) o;
            if (item.action == 102) {
                item.badge = menu.unreadCount > 0 ? String.valueOf(menu.unreadCount) : null;
            }
        }
        menu.topAdapter.notifyDataSetChanged();
        menu.menuAdapter.notifyDataSetChanged();
    }
}
