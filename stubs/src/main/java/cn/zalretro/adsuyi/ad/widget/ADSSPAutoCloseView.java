/** Stand-in for ADSuyi ad-mediation SDK: a countdown label that reports when its time is up. */
package cn.zalretro.adsuyi.ad.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class ADSSPAutoCloseView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private AutoCloseListener autoCloseListener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                if (autoCloseListener != null) {
                    autoCloseListener.onAutoClose();
                }
                return;
            }
            setText(remaining + "s");
            remaining--;
            handler.postDelayed(this, 1000);
        }
    };

    public ADSSPAutoCloseView(Context context, int seconds) {
        super(context);
        this.remaining = seconds;
    }

    public void setAutoCloseListener(AutoCloseListener autoCloseListener) {
        this.autoCloseListener = autoCloseListener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public interface AutoCloseListener {
        void onAutoClose();
    }
}
