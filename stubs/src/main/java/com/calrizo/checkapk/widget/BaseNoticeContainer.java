/** Stand-in for calrizo ad SDK: base of the notice-ad containers. */
package com.calrizo.checkapk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calrizo.notice.listener.NotificationListener;

public abstract class BaseNoticeContainer extends FrameLayout {

    public BaseNoticeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Clears the shown ad. */
    public void reset() {
        removeAllViews();
    }

    public abstract NotificationListener getNotificationListener();
}
