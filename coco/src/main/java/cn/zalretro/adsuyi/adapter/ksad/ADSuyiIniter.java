package cn.zalretro.adsuyi.adapter.ksad;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.ADBaseIniter;
import cn.zalretro.adsuyi.adapter.ksad.manager.KsadInitManager;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

/**
 * Initialiser of the Kuaishou platform: hands the app id to KsadInitManager, which starts the SDK
 * and reports success or failure back through callInitSuccess / callInitFailed.
 */
public class ADSuyiIniter extends ADBaseIniter {

    @Override
    public void init(Context context, String id, String key, ADSuyiInitConfig config) {
        KsadInitManager manager = KsadInitManager.getInstance();
        manager.setADSuyiIniter(this);
        manager.setAppId(id);
        manager.init();
    }
}
