/** Stand-in for Zhuge analytics SDK: the event store's context, settings and event count. */
package com.zhuge.analysis.stat;

import android.content.Context;

public class EventStore {
    public final Context mContext;
    public final ZhugeConfig config;
    private int eventCount;

    public EventStore(Context context, ZhugeConfig config) {
        this.mContext = context;
        this.config = config;
    }

    public int getEventCount() {
        return eventCount;
    }

    public void countEvent() {
        eventCount++;
    }
}
