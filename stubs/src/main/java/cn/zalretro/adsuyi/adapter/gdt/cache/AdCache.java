/** Stand-in for ADSuyi ad-mediation SDK: holds GDT interstitial ads and their listeners by key while their activity shows them. */
package cn.zalretro.adsuyi.adapter.gdt.cache;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    private static final AdCache INSTANCE = new AdCache();
    private final Map<Integer, UnifiedInterstitialAD> ads = new HashMap<>();
    private final Map<Integer, UnifiedInterstitialADListener> listeners = new HashMap<>();

    public static AdCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putAd(int key, UnifiedInterstitialAD ad) {
        ads.put(key, ad);
    }

    public synchronized UnifiedInterstitialAD getAd(int key) {
        return ads.get(key);
    }

    public synchronized void removeAd(int key) {
        ads.remove(key);
    }

    public synchronized void putListener(int key, UnifiedInterstitialADListener listener) {
        listeners.put(key, listener);
    }

    public synchronized void removeListener(int key) {
        listeners.remove(key);
    }
}
