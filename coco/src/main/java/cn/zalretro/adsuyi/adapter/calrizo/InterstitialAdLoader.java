/*
 * Adapts a Calrizo interstitial to ADInterstitialLoader and can close it automatically.
 * adapterLoadAd applies mute and shake settings and reads "showCloseView" and "closeTime" from the
 * extra map before starting the request with a CalrizoInterstitialListener. When showCloseView is
 * set, adapterShow asks LifecycleManager to watch Calrizo's interstitial activity by class name and
 * report to a CalrizoActivityLifecycleListener. activity is set from outside this class;
 * startAutoClose hands it and closeTime to CalrizoAutoCloseLauncher, and releaseAutoClose
 * unregisters the watch and finishes that activity.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.app.Activity;
import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInterstitialLoader;
import cn.zalretro.adsuyi.ad.manager.LifecycleManager;
import cn.zalretro.adsuyi.adapter.calrizo.util.CalrizoAutoCloseLauncher;
import cn.zalretro.adsuyi.adapter.calrizo.util.CalrizoBiddingReporter;
import cn.zalretro.adsuyi.util.ADSSPExtraUtil;

import com.calrizo.ad.InterstitialAd;
import com.calrizo.ad.bean.InterstitialAdInfo;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdLoader extends ADInterstitialLoader {
    private InterstitialAd interstitialAd;
    InterstitialAdInfo interstitialAdInfo;
    /**
     * Assigned outside this class; finished and cleared by releaseAutoClose.
     */
    Activity activity;
    boolean showCloseView;
    private int closeTime;

    /**
     * Passes activity exactly as stored; closeTime is 0 unless the extra map supplied a value.
     */
    final void startAutoClose() {
        CalrizoAutoCloseLauncher.start(this.activity, this.closeTime, new CalrizoAutoCloseCallback(this));
    }

    @Override
    public void adapterBiddingCentResult(int winPrice, ArrayList<Integer> lossPrice) {

        if (this.interstitialAdInfo == null) {
            return;
        }

        // A winPrice equal to 99 calls reportBidding with no prices; any other value forwards both
        // prices. Nothing is reported without ad info.
        if (winPrice == 99) {
            CalrizoBiddingReporter.reportBidding(this.interstitialAdInfo);
        } else {
            CalrizoBiddingReporter.reportBiddingResult(this.interstitialAdInfo, winPrice, lossPrice);
        }
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
        this.interstitialAd = new InterstitialAd(context);
        // A null extra skips mute and shake setup and leaves showCloseView false and closeTime 0.
        if (adExtraData != null) {
            this.interstitialAd.setMute(adExtraData.isMute());
            this.interstitialAd.setSensorDisable(adExtraData.isAdShakeDisable());
            this.showCloseView = ADSSPExtraUtil.getExtraMapValue(adExtraData, "showCloseView", false);
            this.closeTime = ADSSPExtraUtil.getExtraMapValue(adExtraData, "closeTime", 0);
        }

        this.interstitialAd.setListener(new CalrizoInterstitialListener(this));
        this.interstitialAd.loadAd(posId);
    }

    @Override
    public void adapterRelease() {
        // Auto-close teardown runs first, then the SDK request and the ad info are released.
        releaseAutoClose();

        if (this.interstitialAd != null) {
            this.interstitialAd.release();
        }

        if (this.interstitialAdInfo != null) {
            this.interstitialAdInfo.release();
        }
    }

    @Override
    public void adapterShow(Context context) {
        // The watch is registered before showInterstitial is called, so it is in place before the
        // Calrizo activity is started.
        if (showCloseView) {
            List<String> activityNameList = new ArrayList<>();
            // Matched by the exact class-name string, so it must match the activity name used in
            // Calrizo's SDK.
            activityNameList.add("com.calrizo.biz.activity.InterstitialActivity");
            LifecycleManager.getInstance().register(activityNameList, new CalrizoActivityLifecycleListener(this));
        }

        if (this.interstitialAdInfo != null) {
            this.interstitialAdInfo.showInterstitial(context);
        }
    }

    @Override
    public void dOpt() {
        if (interstitialAdInfo != null) {
            interstitialAdInfo.dOpt();
        }
    }

    @Override
    public int getDOptP() {
        if (interstitialAdInfo != null) {
            return interstitialAdInfo.getDOptP();
        }

        return 0;
    }

    @Override
    public boolean hasExpired() {

        if (interstitialAdInfo != null) {
            return !interstitialAdInfo.isAvailable();
        }

        // Having no ad info counts as expired.
        return true;
    }

    @Override
    public void iDOpt() {
        if (interstitialAdInfo != null) {
            interstitialAdInfo.iDOpt();
        }
    }

    @Override
    public void pOpt() {
        if (interstitialAdInfo != null) {
            interstitialAdInfo.pOpt();
        }
    }

    /**
     * unRegister is called even when nothing was registered. The activity reference is cleared
     * after finish(), so repeated calls finish it at most once.
     */
    public void releaseAutoClose() {
        LifecycleManager.getInstance().unRegister();
        if (this.activity != null) {
            this.activity.finish();
            this.activity = null;
        }

    }
}
