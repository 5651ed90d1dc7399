/** Stand-in for Kuaishou ad SDK (KsAdSDK): splash extras (shake / rotate interactions). */
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableShakeStatus;
    private boolean disableRotateStatus;

    public void setDisableShakeStatus(boolean disableShakeStatus) {
        this.disableShakeStatus = disableShakeStatus;
    }

    public boolean isDisableShakeStatus() {
        return disableShakeStatus;
    }

    public void setDisableRotateStatus(boolean disableRotateStatus) {
        this.disableRotateStatus = disableRotateStatus;
    }

    public boolean isDisableRotateStatus() {
        return disableRotateStatus;
    }
}
