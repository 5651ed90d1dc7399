/*
 * Runs the launch screen. On the first launch it shows the guide fragment and starts loading
 * startup data. On later launches it may show a cached splash image from AdManager, request a
 * network splash ad into adContainer, do both, or do neither, and then hands off after a delay.
 * The choices in onCreate set showWhenAd and adRequested, which decide whether loadStartupData
 * attaches its result listener and timeout, and whether scheduleMainStart posts LoginStatusChecker
 * after splashDelay. showCachedSplash must run before scheduleMainStart because it replaces
 * splashDelay with the ad's duration, and the shared backPending flag, toggled by onPause,
 * onResume and exitIfPending, decides when the screen finishes with a fade.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.zalretro.adsuyi.ad.ADSuyiSplashAd;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.guide.GuideFragment;
import com.sollerix.coco.manager.AdManager;
import com.sollerix.coco.manager.SplashAdManager;
import com.sollerix.coco.manager.StartUpManager;
import com.sollerix.coco.preferences.IntroPrefs;
import com.sollerix.coco.preferences.VersionUpgrader;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.stat.EventLogger;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;

public class Login extends BaseFragmentActivity {
    Boolean firstStartFlag;
    Boolean secondStartFlag;

    View rootView;

    private ImageView splashImage;
    private View skipButton;
    TextView skipText;

    GuideFragment guideFragment;

    /**
     * Armed by the first exitIfPending call and cleared on every onPause; a second call while
     * armed finishes the activity.
     */
    public boolean backPending = false;

    /**
     * Milliseconds before LoginStatusChecker runs: 1800 unless showCachedSplash replaces it with
     * the cached ad's duration, or the special-icon check raises a zero value to 1000.
     */
    private long splashDelay = 1800;

    private FrameLayout adContainer;
    /**
     * Set only when a network splash ad is requested; onCreate then skips scheduleMainStart.
     */
    private boolean adRequested = false;

    /**
     * Cached ad from AdManager.getCurrentAd; showCachedSplash reads its bitmap, duration,
     * priority, click URL and scale type, so it must be non-null with a bitmap before that call.
     */
    AdManager.AdItem splashAd = null;

    boolean finishAfterAd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the milliseconds elapsed since CocoApp.lastActivityTime; the matching log in
        // onWindowFocusChanged gives a second point for timing startup.
        LogUtils.print("The start time is Login1: " + (System.currentTimeMillis() - CocoApp.lastActivityTime));

        EventLogger.logEvent(this, 20011, "");

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // An open_id extra is logged as an event id, with open_label as its label, or an empty
            // label when open_label is absent.
            if (bundle != null && bundle.containsKey("open_id")) {
                if (bundle.containsKey("open_label")) {
                    EventLogger.logEvent(this, bundle.getInt("open_id"), bundle.getString("open_label"));
                } else {
                    EventLogger.logEvent(this, bundle.getInt("open_id"), "");
                }
            }
        }

        setContentView(R.layout.login);
        rootView = findViewById(R.id.root_view);

        splashImage = (ImageView) findViewById(R.id.splash_img);

        adContainer = (FrameLayout) findViewById(R.id.ad_container);

        View skippont = findViewById(R.id.skip_to_main);
        skipText = (TextView)skippont.findViewById(R.id.skip_text);
        skipButton = skippont.findViewById(R.id.skip);
        // This inline skip control opens the VIP page rather than the main screen; the skip
        // controls that showCachedSplash binds are separate views under skip_to_main_outer.
        skipButton.setOnClickListener(new VipClickListener(this));

		/* 第一次安装并启动，显示引导 */
        IntroPrefs preferences = new IntroPrefs(this);
        VersionUpgrader upgrader = new VersionUpgrader(this);

        // On a first launch the guide is shown, the current version is recorded, and
        // loadStartupData(false) runs without the result listener or timeout.
        if (preferences.isShow()) {
            showGuide();
            upgrader.markCurrentVersion();
            loadStartupData(false);
            if (NetworkHelper.isNetworkAvailable(this)) {
                MobclickAgent.onEvent(this, "first_net_state", NetworkHelper.getNetworkTypeName(this));
            } else {
                MobclickAgent.onEvent(this, "first_net_state", "false");
            }
            EventLogger.markNewUser(this);
        } else {	//平时启动
            SplashAdManager splashAdManager = new SplashAdManager(this);
            boolean showWhenAd = false;
            // When SplashAdManager reports its cache ready, none of the cached-image or network-ad
            // logic runs and showWhenAd is simply set.
            if (!splashAdManager.isCacheReady()) {
                splashAd = AdManager.getCurrentAd(this);

                VipPrefs vipPrefs = new VipPrefs(this);
                // For timezone VIP users or accounts with hidden ads, only a cached splash with
                // priority -1 or above 1 is shown, and no network ad is ever requested; priority 0
                // or 1 shows nothing.
                if(vipPrefs.isTimezone() || Account.shouldHideAds(this)) {
                    if(splashAd!=null && splashAd.bitmap!=null) {
                        if(splashAd.priority == -1 || splashAd.priority>1) {
                            showCachedSplash();
                            showWhenAd = true;
                        }
                    }
                } else {
                    // Otherwise any cached splash with priority 0 or more is shown, and a network
                    // ad is requested when the position is enabled and there is no cached bitmap
                    // or its priority is below 1. Traced: priority 0 shows the image and requests
                    // an ad, priority 1 only shows the image, and priority -1 only requests an ad.
                    if (splashAd != null && splashAd.bitmap != null && splashAd.priority > -1) {
                        showCachedSplash();
                        showWhenAd = true;
                    }

                    if (AdHelper.isAdPositionEnabled(this, "YOUR_SPLASH_AD_POSITION_ID")) {
                        if (splashAd == null || splashAd.bitmap == null || splashAd.priority < 1) {
                            adRequested = true;
                            loadSplashAd();
                        }
                    }
                }
            } else {
                showWhenAd = true;
            }
            // The listener and the 700 ms timeout are attached only when nothing is on screen yet,
            // because showWhenAd false becomes startup true.
            loadStartupData(!showWhenAd);

            // When a network ad was requested, no LoginStatusChecker is posted here; restartSplash
            // posts the same check on demand.
            if (!adRequested) {
                scheduleMainStart();
            }
        }

        String environ = ScreenUtils.getEnvironment(this);
        // A test environment shows an internal-build label followed by the version name.
        if (environ.equals("test")) {
            ((TextView)findViewById(R.id.test_status)).setText("内部版本(" + getString(R.string.version_name) + ")");
        }

        // The special icon replaces the login icon and raises a zero splashDelay to 1000 ms.
        if (ScreenUtils.isSpecialIconEnabled(this)) {
            if (splashDelay == 0)
                splashDelay = 1000;
            ((ImageView)findViewById(R.id.login_icon)).setImageResource(R.drawable.n7f0704d8);
        }

        reportWidgetClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed so the launch screen cannot be dismissed mid-splash; all
        // other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    /* 检查Main的开启情况 */
    final void scheduleMainStart() {

        // A Handler built without arguments binds to the calling thread's looper, so this must run
        // on the main thread. The delay is read when this is called, so later changes to
        // splashDelay do not affect a check that is already posted.
        new Handler().postDelayed(new LoginStatusChecker(this), splashDelay);
    }

    final void exitIfPending() {
        if (backPending)
            exitWithFade();
        else
            backPending = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag here means a pause between two exitIfPending calls restarts the
        // sequence.
        backPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onPause cleared the flag, this exits only if the flag was armed again while
        // paused; either way the flag is armed for the next exitIfPending.
        if (backPending)
        {
            exitIfPending();
        }
        backPending = true;
    }

    /* 显示新手引导 */
    private void showGuide() {
        // The container is made visible before the fragment is placed in it.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        findViewById(R.id.main_guide).setVisibility(View.VISIBLE);
    /* 显示指南 */
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        guideFragment = new GuideFragment();
        ft.replace(R.id.main_guide, guideFragment);
        ft.commitAllowingStateLoss();
    }

    /* 加载SplashAd */
    private void loadSplashAd() {
        // The ad renders into adContainer and reports to LoginSplashAdListener; it uses the same
        // position id that onCreate checked with AdHelper.
        ADSuyiSplashAd splashAd = new ADSuyiSplashAd(this, adContainer);
        splashAd.setImmersive(true);
        splashAd.setListener(new LoginSplashAdListener(this));
        splashAd.loadAd("YOUR_SPLASH_AD_POSITION_ID");
    }

    final void showCachedSplash() {
    /* 显示Image */
        splashDelay = splashAd.duration;
        splashImage.setImageBitmap(splashAd.bitmap);
        EventLogger.logEvent(this, 22001, splashAd.imageName);
        MobclickAgent.onEvent(this, "5'9_Login", "显示启动图");
        if (!r.a(splashAd.clickUrl))
            splashImage.setOnClickListener(new SplashImageClickListener(this));
        // A scale type of "fit" stretches the image to the view; any other value crops it
        // centered.
        if (splashAd.scaleType.equals("fit"))
            splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
        else
            splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        View skippont = findViewById(R.id.skip_to_main_outer);
        TextView skipView = (TextView) skippont.findViewById(R.id.skip_text);
        skipView.setOnClickListener(new SkipTextClickListener(this));
        View skipBtn = skippont.findViewById(R.id.skip);
        skipBtn.setOnClickListener(new SkipButtonClickListener(this));

        // For priority -1 or above 1 the skip button and its divider are hidden, leaving only the
        // countdown text; these are the same priorities that ad-free users are shown.
        if (splashAd.priority == -1 || splashAd.priority > 1) {
            skippont.findViewById(R.id.skip).setVisibility(View.GONE);
            skippont.findViewById(R.id.skip_divider).setVisibility(View.GONE);
        }

        // Counts down from the duration in one-second ticks and calls exitWithFade when it
        // finishes.
        new SkipCountDownTimer(skipView, splashAd.duration, 1000).start();
        skippont.setVisibility(View.VISIBLE);
    }

    public void restartSplash() {
        // Posts the same delayed check as onCreate, using whatever splashDelay holds now.
        scheduleMainStart();
    }

    final void exitWithFade() {
        if(finishAfterAd) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private class SkipCountDownTimer extends CountDownTimer {
        TextView skipView;

        public SkipCountDownTimer(TextView skipView,
                                  long millisInFuture,
                                  long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.skipView = skipView;
        }

        @Override
        public void onFinish() {
            // Skipped when the activity is already destroyed or finishing, so an earlier exit does
            // not lead to a second finish.
            if (!isDestroyed() && !isFinishing()) {
                exitWithFade();
            }
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(long len) {
            // Shows "跳过 N" (skip N) with the seconds rounded: 2499 ms gives 2 and 2500 ms gives 3.
            skipView.setText(String.format("跳过 %d", Math.round(len / 1000f)));
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.print("The start time is Login2: " + (System.currentTimeMillis() - CocoApp.lastActivityTime));
    }

    /**
     * Set only when loadStartupData runs with startup true.
     */
    boolean guideShown;

    private void loadStartupData(boolean startup) {
        StartUpManager manager = new StartUpManager(this);
        // Only with startup true are the result listener and a 700 ms LoginAdTimeoutTask attached;
        // StartUpTask runs in every case.
        if (startup) {
            guideShown = true;
            manager.setListener(new Login.MainThreadResultListener());
            new Handler().postDelayed(new LoginAdTimeoutTask(this), 700);
        }
        new StartUpTask(this, manager).execute();
    }

    class MainThreadResultListener implements StartUpManager.ResultListener {
        final Login login = Login.this;

        private MainThreadResultListener() {
        }

        @Override
        public void onResult(boolean splash) {
            // Results are posted to the front of the main looper's queue, so onResult can be
            // called from any thread and the follow-up runs ahead of other pending main-thread
            // work. True leads to LoginAdRunnable and false to AdDisplayRunnable.
            if (splash)
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new LoginAdRunnable(this));
            else
                new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new AdDisplayRunnable(this));
        }
    }

    /**
     * Each widget extra is checked on its own, so an intent that carries several of them logs one
     * event per key.
     */
    private void reportWidgetClick() {
        if (getIntent() != null && getIntent().hasExtra("widget1x1")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget1x1");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x3_month")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x3点击月视图");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x3_date")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x3点击日期");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x1_calendar")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x1点击日历");
        }
        if (getIntent() != null && getIntent().hasExtra("scheduleWidget4x3_date")) {
            MobclickAgent.onEvent(this, "610_Widget", "scheduleWidget4x3点击日期");
        }

        if (getIntent() != null && getIntent().hasExtra("widget4x2_date")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x2点击日期");
        }

        if (getIntent() != null && getIntent().hasExtra("widget4x4_date")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x4点击日期");
        }
        if (getIntent() != null && getIntent().hasExtra("widget4x4_month")) {
            MobclickAgent.onEvent(this, "610_Widget", "widget4x4点击日历");
        }
    }
}
