/** Stand-in for Umeng newxp promotion SDK: a promotion slot's data request. No promotion server is part of this build, so a request answers with no data (null), posted to the main thread. */
package com.umeng.newxp.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class ExchangeDataService {
    /** Times of the request steps (ms): requested, answered, shown, done. */
    public final long[] timeLine = new long[4];
    public int layoutType;
    public String slot_id;
    public String sessionId;
    public String psid;
    private String keywords;

    public ExchangeDataService(String slotId) {
        this.slot_id = slotId;
    }

    public String getKeywords() {
        return keywords;
    }

    /** Milliseconds between request and answer. */
    public long getTimeConsuming() {
        return timeLine[1] > 0 ? timeLine[1] - timeLine[0] : 0;
    }

    public void requestDataAsyn(Context context, final CallbackListener listener) {
        timeLine[0] = System.currentTimeMillis();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                timeLine[1] = System.currentTimeMillis();
                listener.onDataArrive(null);
            }
        });
    }

    public interface CallbackListener {
        void onDataArrive(List promoters);
    }
}
