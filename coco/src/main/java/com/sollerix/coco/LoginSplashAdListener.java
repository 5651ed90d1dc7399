/*
 * Splash ad callbacks for the login screen. Exposure relabels the skip text, sets secondStartFlag
 * to true and may hide the root view. Failure, close and skip each end in login.exitIfPending(),
 * while receive and click only log and tick does nothing.
 */
package com.sollerix.coco;

import android.util.Log;
import android.view.View;

import cn.zalretro.adsuyi.ad.data.ADSuyiAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSplashAdListener;

import com.umeng.analytics.MobclickAgent;

class LoginSplashAdListener implements ADSuyiSplashAdListener {
    final Login login;

    LoginSplashAdListener(Login login) {
        this.login = login;
    }

    @Override
    public void onAdReceive(ADSuyiAdInfo adInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "广告获取成功回调... ");
    }

    @Override
    public void onAdExpose(ADSuyiAdInfo adInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "广告展示回调，有展示回调不一定是有效曝光，如网络等情况导致上报失败");
        login.skipText.setText("跳过");
        login.secondStartFlag = true;
        // Without the guide the root view is hidden at once; with it, only when firstStartFlag is
        // exactly FALSE, so a null flag leaves the view visible, unlike LoginAdTimeoutTask, which
        // also hides on null.
        if (!login.guideShown) {
            login.rootView.setVisibility(View.INVISIBLE);
            MobclickAgent.onEvent(login, "681_Login", "广点通AD展示");
        } else if (login.firstStartFlag != null && !login.firstStartFlag) {
            login.rootView.setVisibility(View.INVISIBLE);
            MobclickAgent.onEvent(login, "681_Login", "广点通AD展示");
        }
    }

    @Override
    public void onAdFailed(ADSuyiError error) {
        // error may be null; the exit below runs either way.
        if (error != null) {
            Log.d("ADSuyiDemoConstant.TAG", "onAdFailed----->" + error.toString());
        }
        login.exitIfPending();
    }

    @Override
    public void onAdClick(ADSuyiAdInfo adInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "广告点击回调，有点击回调不一定是有效点击，如网络等情况导致上报失败");
    }

    @Override
    public void onAdClose(ADSuyiAdInfo adInfo) {
        Log.d("ADSuyiDemoConstant.TAG", "广告关闭回调，需要在此进行页面跳转");
        login.exitIfPending();
    }

    @Override
    public void onAdSkip(ADSuyiAdInfo adInfo) {
        login.exitIfPending();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
    }
}
