/** Stand-in for WeChat OpenSDK: base of the requests sent to WeChat. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
