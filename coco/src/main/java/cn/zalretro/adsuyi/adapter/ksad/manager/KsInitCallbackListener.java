package cn.zalretro.adsuyi.adapter.ksad.manager;

import com.kwad.sdk.api.KsInitCallback;

/**
 * Init result of the Kuaishou SDK: success waits for the start result; a failure reports the
 * platform's init as failed.
 */
class KsInitCallbackListener implements KsInitCallback {
    final KsadInitManager manager;

    KsInitCallbackListener(KsadInitManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(int code, String msg) {
        if (manager.adsuyiIniter != null) {
            manager.adsuyiIniter.callInitFailed(code, msg);
        }
    }
}
