/** Stand-in for calrizo ad SDK: callbacks of an in-app notice ad. */
package com.calrizo.notice.listener;

public interface NotificationListener {
    void onNoticeClick();

    void onNoticeClose();
}
