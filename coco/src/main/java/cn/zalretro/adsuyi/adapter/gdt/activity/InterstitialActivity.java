/*
 * Shows a UnifiedInterstitialAD on its own Activity page. start stores the ad in the AdCache
 * singleton under its hashCode and puts only that int key in the Intent. onCreate uses the key to
 * fetch the ad, register an InterstitialActionListener and call show on this Activity. onDestroy
 * removes both the listener and the ad under the same key, so the cache entries live exactly as
 * long as the page.
 */
package cn.zalretro.adsuyi.adapter.gdt.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.adapter.gdt.R;
import cn.zalretro.adsuyi.adapter.gdt.cache.AdCache;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 插屏独立页面
 */
public class InterstitialActivity extends Activity {
    private int adKey;
    private UnifiedInterstitialAD ad;

    public static void start(Context context, UnifiedInterstitialAD ad) {
        if (null == ad) return;
        Intent intent = new Intent(context, InterstitialActivity.class);
        AdCache.getInstance().putAd(ad.hashCode(), ad);
        intent.putExtra("AD_KEY", ad.hashCode());
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-Activity Context, such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_gdt_activity_interstitial);
        adKey = getIntent().getIntExtra("AD_KEY", 0);
        ad = AdCache.getInstance().getAd(adKey);
        AdCache.getInstance().putListener(adKey, new InterstitialActionListener(this));

        // If no ad is cached under the key, the page closes at once; onDestroy still runs and
        // removes the listener registered just above.
        if (ad == null) {
            finish();
            return;
        }
        ad.show(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdCache.getInstance().removeListener(adKey);
        AdCache.getInstance().removeAd(adKey);
        ad = null;
    }
}
