/** Stand-in for Sina Weibo SDK (old API): base of the requests sent to the Weibo app. */
package com.sina.weibo.sdk.api;

public abstract class BaseRequest {
    public String transaction;
}
