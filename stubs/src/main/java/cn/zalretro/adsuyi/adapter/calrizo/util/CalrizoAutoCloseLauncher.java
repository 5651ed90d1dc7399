/** Stand-in for ADSuyi ad-mediation SDK: closes a calrizo interstitial after a number of seconds. */
package cn.zalretro.adsuyi.adapter.calrizo.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class CalrizoAutoCloseLauncher {

    /** After closeTime seconds, reports to the callback unless the activity is gone or finishing. */
    public static void start(final Activity activity, int closeTime, final AutoCloseCallback callback) {
        if (activity == null || callback == null || closeTime <= 0) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    callback.onAutoClose();
                }
            }
        }, closeTime * 1000L);
    }

    public interface AutoCloseCallback {
        void onAutoClose();
    }
}
