/*
 * Process-wide holder of the Kuaishou SDK setup: the app id, whether the host app initialises the
 * SDK itself, and whether a mismatched app id triggers a fresh init. init() builds an SdkConfig
 * with either the host's KsCustomController or DefaultKsCustomController, registers start and init
 * callback listeners that receive this manager, then calls KsAdSDK.init followed by start.
 * setSplashStartCallback is a separate path for splash ads that answers at once when initialized
 * is already true. The setters must run before init(), because it reads the fields directly.
 */
package cn.zalretro.adsuyi.adapter.ksad.manager;

import android.text.TextUtils;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.adapter.ksad.ADSuyiIniter;
import cn.zalretro.adsuyi.adapter.ksad.KsCustomControllerProvider;
import cn.zalretro.adsuyi.adapter.ksad.util.DefaultKsCustomController;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;

public class KsadInitManager {

    /**
     * Only read in this class. It is package-visible, and the callback listeners are handed this
     * manager.
     */
    boolean initialized;
    private String appId;
    private boolean developerInit;
    private boolean resetAppIdEnabled;

    ADSuyiIniter adsuyiIniter;

    private static KsadInitManager instance;

    /**
     * Creates the single instance lazily and takes the lock only while it is still null.
     */
    public static KsadInitManager getInstance() {
        if (instance == null) {
            synchronized (KsadInitManager.class) {
                if (instance == null) {
                    instance = new KsadInitManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        // When the host app initialises the SDK itself, nothing here runs, and the app id is not
        // checked either.
        if (developerInit) {
            ADSuyiLogUtil.d("当前快手渠道设置类由开发者自行初始化");
            return;
        }

        // With no app id, the SDK is not initialised and no callback is registered.
        if (TextUtils.isEmpty(appId)) {
            return;
        }

        KsCustomController ksCustomController;
        if (KsCustomControllerProvider.getInstance().hasCustomController()) {
            ksCustomController = KsCustomControllerProvider.getInstance().getCustomController();
        } else {
            ksCustomController = new DefaultKsCustomController();
        }

        SdkConfig.Builder builder = new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true) // 是否显示Notification，true 显示；false：不显示
                .debug(ADSuyiSdk.getInstance().isDebug())       // 是否显示debug日志
                .customController(ksCustomController)       // 用户自定义隐私

        ;
        // init is given the config with both callbacks attached, and start is called after it.
        KsAdSDK.init(ADSuyiSdk.getInstance().getContext(), builder.setStartCallback(new KsStartCallbackListener(this)).setInitCallback(new KsInitCallbackListener(this)).build());
        KsAdSDK.start();
    }

    public boolean isDeveloperInit() {
        return developerInit;
    }

    /**
     * Re-initialises only when the option is enabled, an app id is set and it differs from the
     * SDK's current id. For example, configured "A" against SDK "B" calls init(), while equal ids
     * do nothing. init() still returns early under developerInit.
     */
    public void resetAppId() {
        if (!resetAppIdEnabled) {
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            return;
        }

        if (appId.equals(KsAdSDK.getAppId())) {
            return;
        }

        ADSuyiLogUtil.d("当前快手渠道 appId : " + KsAdSDK.getAppId() + " 与 SUYI 配置的不一致开始重置");
        this.init();
    }

    public void setADSuyiIniter(ADSuyiIniter aDSuyiIniter) {
        this.adsuyiIniter = aDSuyiIniter;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeveloperInit(boolean developerInit) {
        this.developerInit = developerInit;
    }

    public void setResetAppId(boolean resetAppId) {
        this.resetAppIdEnabled = resetAppId;
    }

    /**
     * A null callback is ignored. When already initialized, onSuccess runs synchronously, and an
     * empty app id gives onFail(-1, "appid is null"). Otherwise, unlike init(), it ignores
     * developerInit, always uses DefaultKsCustomController and registers only a start callback.
     */
    public void setSplashStartCallback(KsInitCallback ksInitCallback) {
        if (ksInitCallback == null) {
            return;
        }

        if (this.initialized) {
            ksInitCallback.onSuccess();
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            ksInitCallback.onFail(-1, "appid is null");
            return;
        }

        SdkConfig.Builder builder = new SdkConfig.Builder()
                .appId(appId)
                .showNotification(true) // 是否显示Notification，true 显示；false：不显示
                .debug(ADSuyiSdk.getInstance().isDebug())       // 是否显示debug日志
                .customController(new DefaultKsCustomController())
                .setStartCallback(new SplashStartCallbackListener(this, ksInitCallback));
        KsAdSDK.init(ADSuyiSdk.getInstance().getContext(), builder.build());
        KsAdSDK.start();
    }
}
