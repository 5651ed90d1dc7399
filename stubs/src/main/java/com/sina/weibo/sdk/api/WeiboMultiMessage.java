/** Stand-in for Sina Weibo SDK (old API): TODO. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
}
