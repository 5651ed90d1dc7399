/*
 * Wraps a native feed ad slot: the base class is given the activity, position id and native type,
 * and when buildBDAd runs it creates a BaiduNative instance that reports to the caller's listener.
 * makeRequest forwards request parameters to that instance.
 */
package com.oppo.mobad.ad.feeds;

import android.app.Activity;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.RequestParameters;
import com.oppo.mobad.ad.BaseAd;
import com.oppo.mobad.log.AdLogger;
import com.oppo.mobad.listener.IBaseAdListener;
import com.oppo.mobad.listener.INativeAdListener;

public class NativeAd extends BaseAd {

	private INativeAdListener listener;
	private BaiduNative baiduNative;

	public NativeAd(Activity activity, String posid,
			INativeAdListener listener) {
		super(activity, posid, IBaseAdListener.AD_TYPE_NATIVE);
		AdLogger.debug(
				"NativeAd",
				"NativeAd init.");
		// Assigned before initAdByPosId so any build hook reached during that call already sees
		// the listener.
		this.listener = listener;
		initAdByPosId(posid);
	}

	@Override
	protected void buildBDAd(String bdappid, String bdposid) {
		AdLogger.debug(
				"NativeAd",
				"buildBDAd appId="
						+ (bdappid == null ? "null" : bdappid) + ",posId="
						+ (bdposid == null ? "null" : bdposid));
		// The app id is set on BaiduNative before the position-specific instance is created.
		BaiduNative.setAppSid(mActivity, bdappid);
		baiduNative = new BaiduNative(mActivity, bdposid, listener);

	}

	@Override
	protected void buildGDTAd(String qqappid, String qqposid) {
		AdLogger.debug(
				"NativeAd",
				"buildGDTAd appId="
						+ (qqappid == null ? "null" : qqappid) + ",posId="
						+ (qqposid == null ? "null" : qqposid));

	}

	public void makeRequest(RequestParameters requestParameters) {
		AdLogger.debug(
				"NativeAd",
				"NativeAd makeRequest="
						+ (requestParameters == null ? "null"
								: requestParameters));
		// baiduNative stays null until buildBDAd runs, in which case the request is skipped
		// without notice; any exception from the request is logged, not rethrown.
		if (this.baiduNative != null)
			try {
				baiduNative.makeRequest(requestParameters);
			} catch (Exception ex) {
				AdLogger.error("NativeAd", "", ex);
			}

	}

}
