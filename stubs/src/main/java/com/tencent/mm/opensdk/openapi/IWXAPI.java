/** Stand-in for WeChat OpenSDK: TODO. */
package com.tencent.mm.opensdk.openapi;

public class IWXAPI {
}
