/*
 * Listens to one interstitial ad request from the ADSuyi library. Each callback writes debug logs,
 * and only onAdReceive acts: it displays the received ad on the held activity at once through
 * ADSuyiAdUtil. onAdReady only logs, so display does not wait for it.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.util.Log;

import cn.zalretro.adsuyi.ad.data.ADSuyiInterstitialAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInterstitialAdListener;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;

class InterstitialAdListener implements ADSuyiInterstitialAdListener {
    final Activity activity;

    InterstitialAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
        // The tag is the literal text "ADSuyiDemoConstant.TAG", not a constant's value, so filter
        // logcat by that exact string.
        Log.d("ADSuyiDemoConstant.TAG", "onAdClick----->");
        Log.d("ADSuyiDemoConstant.TAG", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
    }

    @Override
    public void onAdClose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "onAdClose----->");
        Log.d("ADSuyiDemoConstant.TAG", "广告点击关闭回调");
    }

    @Override
    public void onAdExpose(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "onAdExpose----->");
        Log.d("ADSuyiDemoConstant.TAG", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
    }

    @Override
    public void onAdReceive(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "onAdReceive----->");
        Log.d("ADSuyiDemoConstant.TAG", "广告获取成功回调... ");
        // The ad is shown the moment it arrives, using the activity captured at construction.
        ADSuyiAdUtil.showInterstitialAdConvenient(activity, adSuyiInterstitialAdInfo);
    }

    @Override
    public void onAdFailed(ADSuyiError adSuyiError) {
        // A null error produces no log line at all.
        if (adSuyiError != null) {
            Log.d("ADSuyiDemoConstant.TAG", "onAdFailed----->" + adSuyiError.toString());
        }
    }

    @Override
    public void onAdReady(ADSuyiInterstitialAdInfo adSuyiInterstitialAdInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "onAdReady----->");
        Log.d("ADSuyiDemoConstant.TAG", "广告准备完毕回调... ");
    }
}
