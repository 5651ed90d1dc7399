package cn.zalretro.adsuyi.adapter.calrizo;

import android.app.Activity;

import cn.zalretro.adsuyi.ad.manager.LifecycleManager;

/**
 * Watches calrizo's interstitial activity: once it is created, the loader keeps it and starts the
 * auto-close countdown; once it is gone, the loader forgets it.
 */
class CalrizoActivityLifecycleListener implements LifecycleManager.LifecycleListener {
    final InterstitialAdLoader loader;

    CalrizoActivityLifecycleListener(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onActivityCreated(Activity activity) {
        loader.activity = activity;
        loader.startAutoClose();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (loader.activity == activity) {
            loader.activity = null;
        }
    }
}
