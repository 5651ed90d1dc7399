/** Stand-in for Baidu mobile ad SDK: the parameters of a native ad request. */
package com.baidu.mobad.feeds;

public class RequestParameters {
}
