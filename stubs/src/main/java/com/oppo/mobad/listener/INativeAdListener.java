/** Stand-in for OPPO mobad ad SDK: native feed ad callbacks (handed on to the Baidu backend as its listener). */
package com.oppo.mobad.listener;

import com.baidu.mobad.feeds.BaiduNative;

public interface INativeAdListener extends IBaseAdListener, BaiduNative.BaiduNativeNetworkListener {
}
