/** Stand-in for ADSuyi ad-mediation SDK: the privacy controller for the Kuaishou SDK; none is set in this build. */
package cn.zalretro.adsuyi.adapter.ksad;

import com.kwad.sdk.api.KsCustomController;

public class KsCustomControllerProvider {
    private static final KsCustomControllerProvider INSTANCE = new KsCustomControllerProvider();

    public static KsCustomControllerProvider getInstance() {
        return INSTANCE;
    }

    public boolean hasCustomController() {
        return false;
    }

    public KsCustomController getCustomController() {
        return null;
    }
}
