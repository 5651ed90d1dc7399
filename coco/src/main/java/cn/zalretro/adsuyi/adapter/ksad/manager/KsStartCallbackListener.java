package cn.zalretro.adsuyi.adapter.ksad.manager;

import com.kwad.sdk.api.KsInitCallback;

/**
 * Start result of the Kuaishou SDK: success marks the manager initialized and reports the platform
 * ready; a failure reports the platform's init as failed.
 */
class KsStartCallbackListener implements KsInitCallback {
    final KsadInitManager manager;

    KsStartCallbackListener(KsadInitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        manager.initialized = true;
        if (manager.adsuyiIniter != null) {
            manager.adsuyiIniter.callInitSuccess();
        }
    }

    @Override
    public void onFail(int code, String msg) {
        if (manager.adsuyiIniter != null) {
            manager.adsuyiIniter.callInitFailed(code, msg);
        }
    }
}
