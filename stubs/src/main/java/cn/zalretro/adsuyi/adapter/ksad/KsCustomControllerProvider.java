/** Stand-in for ADSuyi ad-mediation SDK: holds a privacy controller the app may set for the Kuaishou SDK. */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsCustomController;

public class KsCustomControllerProvider {
    private static final KsCustomControllerProvider INSTANCE = new KsCustomControllerProvider();
    private KsCustomController customController;

    public static KsCustomControllerProvider getInstance() {
        return INSTANCE;
    }

    public void setCustomController(KsCustomController customController) {
        this.customController = customController;
    }

    public boolean hasCustomController() {
        return customController != null;
    }

    public KsCustomController getCustomController() {
        return customController;
    }
}
