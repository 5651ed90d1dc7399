/** Stand-in for ADSuyi ad-mediation SDK: holds Kuaishou interstitial ads and their close listeners by key while their activity shows them. */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import com.kwad.sdk.api.KsInterstitialAd;

import java.util.HashMap;
import java.util.Map;

public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final Map<Integer, KsInterstitialAd> ads = new HashMap<>();
    private final Map<Integer, AdCloseListener> closeListeners = new HashMap<>();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putAd(int key, KsInterstitialAd ad) {
        ads.put(key, ad);
    }

    public synchronized KsInterstitialAd getAd(int key) {
        return ads.get(key);
    }

    public synchronized void removeAd(int key) {
        ads.remove(key);
    }

    public synchronized void putCloseListener(int key, AdCloseListener listener) {
        closeListeners.put(key, listener);
    }

    public synchronized AdCloseListener getCloseListener(int key) {
        return closeListeners.get(key);
    }

    public synchronized void removeCloseListener(int key) {
        closeListeners.remove(key);
    }
}
