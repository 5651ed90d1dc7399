/*
 * Shows a Kuaishou interstitial in its own activity and can lay a countdown auto-close view over
 * the ad. launch() caches the ad and close listener under the ad's hashCode and passes that key,
 * the auto-close flag and the duration as extras. onCreate reads them back, shows the ad and posts
 * AutoCloseDelayTask 3 seconds later. attachAutoCloseView looks up the ad's FrameLayout through
 * FrameLayoutFinder and adds the countdown to it; if that fails it sets fallbackClose instead.
 * closeAd is the single exit: it notifies the listener, stops any countdown and finishes.
 */
package cn.zalretro.adsuyi.adapter.ksad.autoclose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.zalretro.adsuyi.ad.widget.ADSSPAutoCloseView;
import cn.zalretro.adsuyi.adapter.ksad.R;
import cn.zalretro.adsuyi.adapter.ksad.util.FrameLayoutFinder;
import cn.zalretro.adsuyi.util.ADSuyiDisplayUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

public class KsInterstitialActivity extends Activity {
    private KsInterstitialAd ksInterstitialAd;
    AdCloseListener adCloseListener;
    private int adKey;
    boolean showAutoCloseView = false;                              // 是否显示自动关闭按钮
    private int autoCloseTime = 0;                                  // 插屏自动关闭时长
    private ADSSPAutoCloseView autoCloseView;
    boolean readyToClose = true;
    /**
     * Set when no ad container could be found; onResume then closes the ad, but only once
     * pendingClose is also true, and this class never sets pendingClose itself.
     */
    private boolean fallbackClose = false;
    boolean pendingClose = false;

    /**
     * Sizes the countdown to its content, centres it 50dp above the bottom edge and starts it at
     * once. A null group adds nothing and leaves autoCloseView null, so closeAd skips stop().
     * autoCloseTime is passed as received and is 0 when the extra was absent.
     */
    private void addAutoCloseView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            autoCloseView = new ADSSPAutoCloseView(viewGroup.getContext(), autoCloseTime);
            autoCloseView.setAutoCloseListener(new AutoCloseViewListener(this));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            params.bottomMargin = ADSuyiDisplayUtil.dp2px(50);
            viewGroup.addView(autoCloseView, params);
            autoCloseView.start();
        }
    }

    /**
     * A null container and a thrown exception lead to the same result: fallbackClose is set and no
     * view is added.
     */
    final void attachAutoCloseView() {
        // 通过反射获取快手插屏的容器，失败时改为点击后直接关闭
        try {
            FrameLayout mFrameLayout = FrameLayoutFinder.find(this.ksInterstitialAd);
            if (mFrameLayout != null) {
                ADSuyiLogUtil.d("快手插屏 mFrameLayout 新方案获取成功");
                addAutoCloseView(mFrameLayout);
            } else {
                this.fallbackClose = true;
                ADSuyiLogUtil.d("快手插屏 mFrameLayout 新方案获取失败，如触发点击将直接关闭广告");
            }
        } catch (Exception e) {
            this.fallbackClose = true;
            ADSuyiLogUtil.d("快手插屏 反射异常 触发点击将直接关闭广告");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adsuyi_kuaishou_activity_interstitial);

        this.adKey = this.getIntent().getIntExtra("AD_KEY", 0);
        // When the extras are absent the defaults are no auto-close view and a duration of 0.
        this.showAutoCloseView = this.getIntent().getBooleanExtra("IsShowAutoCloseView", false);
        this.autoCloseTime = this.getIntent().getIntExtra("AutoCloseTime", 0);
        this.ksInterstitialAd = AdCacheManager.getInstance().getAd(adKey);
        this.adCloseListener = AdCacheManager.getInstance().getCloseListener(adKey);
        // Without both cached objects the activity finishes, and nothing is shown or scheduled.
        if (this.ksInterstitialAd == null || this.adCloseListener == null) {
            finish();
        } else {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).videoSoundEnable(true).build();
            this.ksInterstitialAd.setAdInteractionListener(new AutoCloseInteractionListener(this));
            this.ksInterstitialAd.showInterstitialAd(this, videoPlayConfig);
            // new Handler() binds to the looper of the calling thread, here the main thread. The
            // task runs 3000 ms after the show request, whether or not the ad has appeared by
            // then.
            new Handler().postDelayed(new AutoCloseDelayTask(this), 3000L);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the cache entries are removed here; the fields keep their references until the
        // activity is collected.
        AdCacheManager.getInstance().removeAd(this.adKey);
        AdCacheManager.getInstance().removeCloseListener(this.adKey);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 未能添加关闭按钮时，返回页面后直接关闭广告
        if (this.fallbackClose && this.pendingClose) {
            this.closeAd();
        }
    }

    /**
     * A null ad is ignored. The key is the ad's hashCode, so relaunching the same ad replaces its
     * cache entries and the newest flag and duration travel in the Intent.
     */
    public static void launch(Context context, KsInterstitialAd ksInterstitialAd, AdCloseListener adCloseListener, boolean showAutoCloseView, int autoCloseTime) {
        if (ksInterstitialAd == null) {
            return;
        }
        Intent intent = new Intent(context, KsInterstitialActivity.class);
        AdCacheManager.getInstance().putAd(ksInterstitialAd.hashCode(), ksInterstitialAd);
        AdCacheManager.getInstance().putCloseListener(ksInterstitialAd.hashCode(), adCloseListener);
        intent.putExtra("AD_KEY", ksInterstitialAd.hashCode());
        intent.putExtra("IsShowAutoCloseView", showAutoCloseView);
        intent.putExtra("AutoCloseTime", autoCloseTime);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Reads the fields into locals and null-checks them, so it can run when no listener or
     * countdown exists. The listener is notified before finish().
     */
    public void closeAd() {
        AdCloseListener adCloseListener = this.adCloseListener;
        if (adCloseListener != null) {
            adCloseListener.onAdClosed();
        }

        ADSSPAutoCloseView autoCloseView = this.autoCloseView;
        if (autoCloseView != null) {
            autoCloseView.stop();
        }

        this.finish();
    }
}
