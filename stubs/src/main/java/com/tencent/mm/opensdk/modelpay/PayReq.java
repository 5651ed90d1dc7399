/** Stand-in for WeChat OpenSDK: TODO. */
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
}
