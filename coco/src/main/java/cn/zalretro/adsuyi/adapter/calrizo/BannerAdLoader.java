/*
 * Adapts a Calrizo banner to the ADBannerLoader base. adapterLoadAd creates a BannerAd whose
 * CalrizoBannerListener is given this loader. bannerAdInfo is package-visible and never assigned in
 * this class, and until it is set every method here is a no-op or returns a default.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADBannerLoader;
import cn.zalretro.adsuyi.adapter.calrizo.util.CalrizoBiddingReporter;

import com.calrizo.ad.BannerAd;
import com.calrizo.ad.bean.BannerAdInfo;

import java.util.ArrayList;

public class BannerAdLoader extends ADBannerLoader {
    private BannerAd bannerAd;
    BannerAdInfo bannerAdInfo;

    /**
     * Without ad info nothing is reported. A winPrice equal to 99 calls reportBidding with no
     * prices; any other value forwards both the win price and the loss list.
     */
    @Override
    public void adapterBiddingCentResult(int winPrice, ArrayList<Integer> lossPrice) {

        if (this.bannerAdInfo == null) {
            return;
        }

        if (winPrice == 99) {
            CalrizoBiddingReporter.reportBidding(bannerAdInfo);
        } else {
            CalrizoBiddingReporter.reportBiddingResult(bannerAdInfo, winPrice, lossPrice);
        }
    }

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
        this.bannerAd = new BannerAd(context);
        this.bannerAd.setListener(new CalrizoBannerListener(this));
        this.bannerAd.loadAd(posId);
    }

    /**
     * Releases the request and the ad info independently; neither field is cleared afterwards.
     */
    @Override
    public void adapterRelease() {
         if (this.bannerAd != null) {
            this.bannerAd.release();
         }

         if (this.bannerAdInfo != null) {
            this.bannerAdInfo.release();
         }
    }

    @Override
    public void adapterShow(ViewGroup viewGroup) {
        // Nothing is added until ad info exists; the view is added to the container before
        // render() is called.
        if (this.bannerAdInfo != null) {
            viewGroup.addView(this.bannerAdInfo.getAdView());
            this.bannerAdInfo.render();
        }
    }

    @Override
    public void dOpt() {
        if (bannerAdInfo != null) {
            bannerAdInfo.dOpt();
        }
    }

    @Override
    public int getDOptP() {
        if (bannerAdInfo != null) {
            return bannerAdInfo.getDOptP();
        }

        // Returns 0 when there is no ad info.
        return 0;
    }

    @Override
    public boolean hasExpired() {
        if (bannerAdInfo != null) {
            return !bannerAdInfo.isAvailable();
        }

        // Having no ad info counts as expired; otherwise the result is the inverse of
        // isAvailable().
        return true;
    }

    @Override
    public void iDOpt() {
        if (bannerAdInfo != null) {
            bannerAdInfo.iDOpt();
        }
    }

    @Override
    public void pOpt() {
        if (bannerAdInfo != null) {
            bannerAdInfo.pOpt();
        }
    }
}
