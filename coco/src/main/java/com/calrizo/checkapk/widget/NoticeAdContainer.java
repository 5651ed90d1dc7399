/*
 * Stores a notification listener for a notice container; the setter keeps it, the overridden
 * getter returns it, and reset clears it before the base reset runs.
 */
package com.calrizo.checkapk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrizo.notice.listener.NotificationListener;

public class NoticeAdContainer extends BaseNoticeContainer {
    private NotificationListener notificationListener;

    @Override
    public void reset() {
        // Clearing first means that if the base reset asks for the listener, it already gets null.
        notificationListener = null;
        super.reset();
    }

    @Override
    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    public void setNotificationListener(NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    /**
     * The two shorter constructors chain to the three-argument one, passing null attributes and a
     * zero default style attribute.
     */
    public NoticeAdContainer(@NonNull Context context) {
        this(context, null);
    }

    public NoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeAdContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
