/*
 * Shows a Kuaishou interstitial ad in its own activity. start() stores the ad and its close
 * listener in the AdCacheManager singleton, keyed by the ad's hashCode, and passes only that int
 * through the Intent. onCreate reads both back, attaches an InterstitialInteractionListener and
 * shows the ad, and onDestroy removes both cache entries. Launching through start() is what puts
 * the objects where onCreate can find them.
 */
package cn.zalretro.adsuyi.adapter.ksad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCacheManager;
import cn.zalretro.adsuyi.adapter.ksad.autoclose.AdCloseListener;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class InterstitialActivity extends Activity {

    private KsInterstitialAd ksInterstitialAd;
    AdCloseListener adCloseListener;
    private int adKey;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_kuaishou_activity_interstitial);

        // If the extra is missing the key is 0, which resolves only if something was cached under
        // that value.
        adKey = getIntent().getIntExtra("AD_KEY", 0);
        ksInterstitialAd = AdCacheManager.getInstance().getAd(adKey);
        adCloseListener = AdCacheManager.getInstance().getCloseListener(adKey);

        // The ad and the listener are both required; if either is missing the screen closes
        // without showing anything, and onDestroy still clears the key.
        if (ksInterstitialAd == null || adCloseListener == null) {
            finish();
            return;
        }

        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .videoSoundEnable(true)
                .build();

        ksInterstitialAd.setAdInteractionListener(new InterstitialInteractionListener(this));
        ksInterstitialAd.showInterstitialAd(this, videoPlayConfig);
    }

    /**
     * A null ad does nothing. A null listener is still cached, and onCreate then finishes at once.
     * The key is the ad's hashCode, so launching the same ad again overwrites its earlier entries.
     */
    public static void start(Context context, KsInterstitialAd ksInterstitialAd, AdCloseListener adCloseListener) {
        if (ksInterstitialAd == null) {
            return;
        }

        Intent intent = new Intent(context, InterstitialActivity.class);
        AdCacheManager.getInstance().putAd(ksInterstitialAd.hashCode(), ksInterstitialAd);
        AdCacheManager.getInstance().putCloseListener(ksInterstitialAd.hashCode(), adCloseListener);

        intent.putExtra("AD_KEY", ksInterstitialAd.hashCode());
        // NEW_TASK lets the caller pass a non-activity context, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cache entries so they are not held after the screen is gone.
        AdCacheManager.getInstance().removeAd(adKey);
        AdCacheManager.getInstance().removeCloseListener(adKey);
        ksInterstitialAd = null;
    }
}
