/** Stand-in for Zhuge analytics SDK: the event store's context, settings and event count (0: analytics record nothing). */
package com.zhuge.analysis.stat;

import android.content.Context;

public class EventStore {
    public final Context mContext;
    public final ZhugeConfig config;

    public EventStore(Context context, ZhugeConfig config) {
        this.mContext = context;
        this.config = config;
    }

    public int getEventCount() {
        return 0;
    }
}
