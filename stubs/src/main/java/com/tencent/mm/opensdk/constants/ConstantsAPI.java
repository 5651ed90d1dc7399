/** Stand-in for WeChat OpenSDK: TODO. */
package com.tencent.mm.opensdk.constants;

public class ConstantsAPI {
}
