/** Stand-in for calrizo ad SDK: what its ad requests share. No ad server is part of this build: a load answers "no ad" through the listener's onAdFailed, posted to the main thread. */
package com.calrizo.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NoAdRequest<L extends NoAdRequest.FailListener> {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 20001;

    private L listener;
    private boolean released;

    NoAdRequest(Context context) {
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    void answerNoAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released && listener != null) {
                    listener.onAdFailed(ERROR_NO_AD, "no ad");
                }
            }
        });
    }

    public void release() {
        released = true;
        listener = null;
    }

    public interface FailListener {
        void onAdFailed(int code, String message);
    }
}
