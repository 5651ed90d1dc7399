/** Stand-in for Sina Weibo SDK (old API): base of the shared objects. */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
