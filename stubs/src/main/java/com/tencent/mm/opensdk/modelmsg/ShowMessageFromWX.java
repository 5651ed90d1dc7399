/** Stand-in for WeChat OpenSDK: TODO. */
package com.tencent.mm.opensdk.modelmsg;

public class ShowMessageFromWX {
}
