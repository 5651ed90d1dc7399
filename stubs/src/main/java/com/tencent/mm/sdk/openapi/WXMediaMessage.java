/** Stand-in for old WeChat SDK: TODO. */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
}
