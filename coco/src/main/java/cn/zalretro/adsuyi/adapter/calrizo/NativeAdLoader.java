/*
 * Adapts Calrizo native ads to ADNativeLoader, both express ads that the SDK renders at a given
 * size and self-rendered ads. Each load path creates its own SDK request with ExoPlayer enabled,
 * mute taken from the extra data, and a listener that is given this loader. The results are held
 * in the expressWrappers and nativeWrappers lists, which are assigned outside this class. The
 * option calls and getDOptP act only on the first wrapper of each list, checking express first.
 * findExpressWrapper and findNativeWrapper map an SDK ad-info object back to its wrapper by
 * identity.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.content.Context;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADNativeLoader;
import cn.zalretro.adsuyi.adapter.calrizo.wrapper.CalrizoExpressAdWrapper;
import cn.zalretro.adsuyi.adapter.calrizo.wrapper.CalrizoNativeAdWrapper;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.NativeExpressAd;
import com.calrizo.ad.bean.NativeAdInfo;
import com.calrizo.ad.bean.NativeExpressAdInfo;
import com.calrizo.ad.entity.AdSize;

import java.util.List;

public class NativeAdLoader extends ADNativeLoader {
    private NativeExpressAd expressAd;
    private NativeAd nativeAd;
    /**
     * Package-visible and filled outside this class; release walks every entry, but the option
     * calls use only index 0.
     */
    List<CalrizoExpressAdWrapper> expressWrappers;
    List<CalrizoNativeAdWrapper> nativeWrappers;

    @Override
    public void adapterLoadExpressAd(Context context, String posId, ADExtraData adExtraData) {
        // adExtraData is read without a null check, so this path needs it. Width and height go
        // straight into AdSize.
        int adWidth = adExtraData.getAdWidth();
        int adHeight = adExtraData.getAdHeight();
        boolean isMute = adExtraData.isMute();
        int adCount = adExtraData.getAdCount();
        this.expressAd = new NativeExpressAd(context, new AdSize(adWidth, adHeight));
        this.expressAd.setMute(isMute);
        this.expressAd.setUseExoPlayer(true);
        this.expressAd.setListener(new CalrizoNativeExpressListener(this));
        this.expressAd.setMute(isMute);
        // adCount sets how many ads one request asks for, so one load can produce several
        // wrappers.
        this.expressAd.loadAd(posId, adCount);
    }

    @Override
    public void adapterLoadNativeAd(Context context, String posId, ADExtraData adExtraData) {
        boolean isMute = adExtraData.isMute();
        int adCount = adExtraData.getAdCount();
        this.nativeAd = new NativeAd(context);
        this.nativeAd.setMute(isMute);
        this.nativeAd.setUseExoPlayer(true);
        this.nativeAd.setListener(new CalrizoNativeAdListener(this));
        this.nativeAd.setMute(isMute);
        // Same setup as the express path, but with no AdSize, because these ads are laid out by
        // the app.
        this.nativeAd.loadAd(posId, adCount);
    }

    /**
     * Releases both request objects and every wrapper in both lists. The lists are not cleared, so
     * a second call releases the same wrappers again.
     */
    @Override
    public void adapterRelease() {

        if (this.nativeAd != null) {
            this.nativeAd.release();
        }

        if (this.expressAd != null) {
            this.expressAd.release();
        }

        if (this.expressWrappers != null && this.expressWrappers.size() > 0) {
            for (int i = 0; i < this.expressWrappers.size(); i++) {
                this.expressWrappers.get(i).release();
            }
        }

        if (this.nativeWrappers != null && this.nativeWrappers.size() > 0) {
            for (int i = 0; i < this.nativeWrappers.size(); i++) {
                this.nativeWrappers.get(i).release();
            }
        }
    }

    /**
     * Acts only on the first wrapper of each list and only when its ad info exists; when both
     * lists are filled, both first wrappers are called.
     */
    @Override
    public void dOpt() {
        if (this.expressWrappers != null && this.expressWrappers.size() > 0) {
            if (this.expressWrappers.get(0) != null) {
                if (this.expressWrappers.get(0).getAdInfo() != null) {
                    this.expressWrappers.get(0).dOpt();
                }
            }
        }

        if (this.nativeWrappers != null && this.nativeWrappers.size() > 0) {
            if (this.nativeWrappers.get(0) != null) {
                if (this.nativeWrappers.get(0).getAdInfo() != null) {
                    this.nativeWrappers.get(0).dOpt();
                }
            }
        }
    }

    /**
     * Express takes precedence: if the first express wrapper has ad info, its value is returned
     * and the native list is not checked. For example, an empty express list and a native first
     * wrapper with info returns the native value; neither gives 0.
     */
    @Override
    public int getDOptP() {
        if (this.expressWrappers != null && this.expressWrappers.size() > 0) {
            if (this.expressWrappers.get(0) != null) {
                if (this.expressWrappers.get(0).getAdInfo() != null) {
                    return this.expressWrappers.get(0).getDOptP();
                }
            }
        }

        if (this.nativeWrappers != null && this.nativeWrappers.size() > 0) {
            if (this.nativeWrappers.get(0) != null) {
                if (this.nativeWrappers.get(0).getAdInfo() != null) {
                    return this.nativeWrappers.get(0).getDOptP();
                }
            }
        }

        return 0;
    }

    /**
     * Same first-wrapper rule as dOpt, applied to both lists.
     */
    @Override
    public void iDOpt() {
        if (this.expressWrappers != null && this.expressWrappers.size() > 0) {
            if (this.expressWrappers.get(0) != null) {
                if (this.expressWrappers.get(0).getAdInfo() != null) {
                    this.expressWrappers.get(0).iDOpt();
                }
            }
        }

        if (this.nativeWrappers != null && this.nativeWrappers.size() > 0) {
            if (this.nativeWrappers.get(0) != null) {
                if (this.nativeWrappers.get(0).getAdInfo() != null) {
                    this.nativeWrappers.get(0).iDOpt();
                }
            }
        }
    }

    /**
     * Same first-wrapper rule as dOpt, applied to both lists.
     */
    @Override
    public void pOpt() {
        if (this.expressWrappers != null && this.expressWrappers.size() > 0) {
            if (this.expressWrappers.get(0) != null) {
                if (this.expressWrappers.get(0).getAdInfo() != null) {
                    this.expressWrappers.get(0).pOpt();
                }
            }
        }

        if (this.nativeWrappers != null && this.nativeWrappers.size() > 0) {
            if (this.nativeWrappers.get(0) != null) {
                if (this.nativeWrappers.get(0).getAdInfo() != null) {
                    this.nativeWrappers.get(0).pOpt();
                }
            }
        }
    }

    /**
     * Compares with == rather than equals, so only the exact same info object matches. Wrappers
     * that are null or have null info are skipped, so a null argument never matches. A null or
     * empty list, or no match, returns null; with duplicates the first match wins.
     */
    final CalrizoExpressAdWrapper findExpressWrapper(List<CalrizoExpressAdWrapper> calrizoExpressAdWrapperList, NativeExpressAdInfo nativeExpressAdInfo) {
        if (calrizoExpressAdWrapperList != null && calrizoExpressAdWrapperList.size() > 0) {
            for (int i = 0; i < calrizoExpressAdWrapperList.size(); i++) {
                CalrizoExpressAdWrapper expressAdWrapper = calrizoExpressAdWrapperList.get(i);
                if (expressAdWrapper != null && expressAdWrapper.getAdInfo() != null && expressAdWrapper.getAdInfo() == nativeExpressAdInfo) {
                    return expressAdWrapper;
                }
            }
        }

        return null;
    }

    /**
     * Same identity lookup as findExpressWrapper, over the self-rendered wrappers: it returns the
     * first exact match, or null.
     */
    final CalrizoNativeAdWrapper findNativeWrapper(List<CalrizoNativeAdWrapper> calrizoNativeAdWrapperList, NativeAdInfo nativeAdInfo) {
        if (calrizoNativeAdWrapperList != null && calrizoNativeAdWrapperList.size() > 0) {
            for (int i = 0; i < calrizoNativeAdWrapperList.size(); i++) {
                CalrizoNativeAdWrapper nativeAdWrapper = calrizoNativeAdWrapperList.get(i);
                if (nativeAdWrapper != null && nativeAdWrapper.getAdInfo() != null && nativeAdWrapper.getAdInfo() == nativeAdInfo) {
                    return nativeAdWrapper;
                }
            }
        }

        return null;
    }

}
