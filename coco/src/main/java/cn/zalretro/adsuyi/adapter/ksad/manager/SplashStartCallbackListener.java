package cn.zalretro.adsuyi.adapter.ksad.manager;

import com.kwad.sdk.api.KsInitCallback;

/**
 * Start result for a splash request that had to start the SDK itself: success marks the manager
 * initialized; both results are passed on to the splash's own callback.
 */
class SplashStartCallbackListener implements KsInitCallback {
    final KsadInitManager manager;
    final KsInitCallback callback;

    SplashStartCallbackListener(KsadInitManager manager, KsInitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        manager.initialized = true;
        callback.onSuccess();
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFail(code, msg);
    }
}
