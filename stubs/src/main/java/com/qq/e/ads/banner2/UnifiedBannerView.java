/** Stand-in for Tencent GDT ad SDK: a banner ad view. No ad network is part of this build: loadAD answers "no ad" through onNoAD, posted to the main thread, and the view stays empty. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    /** Error code of "no ad". */
    public static final int ERROR_NO_AD = 5004;

    private final String posId;
    private UnifiedBannerADListener listener;
    private int refreshSeconds;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void loadAD() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError(ERROR_NO_AD, "no ad"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
