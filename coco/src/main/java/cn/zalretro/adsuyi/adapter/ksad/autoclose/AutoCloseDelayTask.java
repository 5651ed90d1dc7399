package cn.zalretro.adsuyi.adapter.ksad.autoclose;

/**
 * Runs a while after the interstitial is shown: attaches the countdown when it was asked for.
 */
class AutoCloseDelayTask implements Runnable {
    final KsInterstitialActivity activity;

    AutoCloseDelayTask(KsInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.showAutoCloseView && !activity.isFinishing()) {
            activity.attachAutoCloseView();
        }
    }
}
