/** Stand-in for Sina Weibo SDK (old API): the Weibo app's answer (0 ok, 1 cancelled, 2 failed). */
package com.sina.weibo.sdk.api;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
