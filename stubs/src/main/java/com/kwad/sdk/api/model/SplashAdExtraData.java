/** Stand-in for Kuaishou ad SDK (KsAdSDK): splash extras (shake / rotate interactions). */
package com.kwad.sdk.api.model;

public class SplashAdExtraData {
    private boolean disableShakeStatus;
    private boolean disableRotateStatus;

    public void setDisableShakeStatus(boolean disableShakeStatus) {
        this.disableShakeStatus = disableShakeStatus;
    }

    public void setDisableRotateStatus(boolean disableRotateStatus) {
        this.disableRotateStatus = disableRotateStatus;
    }
}
