package com.lorvirio;

import android.content.Context;

/**
 * Receives alarm events, start, stop and errors, each with the calling context.
 */
public interface AlarmCallback {
    void onAlarm(Context context, String alarmId);

    void onStart(Context context);

    void onStop(Context context);

    void onError(Context context, Exception e);
}
