/** Stand-in for Sina Weibo SDK (old API): TODO. */
package com.sina.weibo.sdk.auth.sso;

public class SsoHandler {
}
