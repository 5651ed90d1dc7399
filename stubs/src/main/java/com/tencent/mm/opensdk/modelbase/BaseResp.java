/** Stand-in for WeChat OpenSDK: TODO. */
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
}
