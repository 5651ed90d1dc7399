/** Stand-in for Tencent QQ Connect SDK: the app's QQ token (app id; no open id until signed in). */
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return openId != null && accessToken != null;
    }
}
