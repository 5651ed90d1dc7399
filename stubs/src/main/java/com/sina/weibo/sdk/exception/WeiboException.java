/** Stand-in for Sina Weibo SDK (old API): a Weibo error. */
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
