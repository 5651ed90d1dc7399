/*
 * Shows a floating ad inside a RelativeLayout that it adds to the caller's container. loadAd
 * starts loading at most once, and every load after that goes through refreshAd. refreshAd
 * increments a request counter and then calls the base loader, always asking for one ad.
 * firstRequest reads that counter. setAutoRefreshInterval keeps the refresh interval within range,
 * and release empties and drops the inner layout before the base release runs.
 */
package cn.zalretro.adsuyi.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.zalretro.adsuyi.core.ad.BaseAd;
import cn.zalretro.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiSuspendAdListener;
import cn.zalretro.adsuyi.ad.scene.SceneAd;
import cn.zalretro.adsuyi.util.ADSuyiAdUtil;
import cn.zalretro.adsuyi.util.ADSuyiLogUtil;

public class ADSuyiSuspendAd extends BaseAd<ADSuyiSuspendAdListener> implements SceneAd {
    /**
     * Seconds between automatic refreshes: either the default 10, or a value strictly between 10
     * and 3600 set through setAutoRefreshInterval.
     */
    private long autoRefreshInterval = 10;
    private RelativeLayout container;
    private boolean loaded;
    private int requestCount;
    private ADSuyiExtraParams localExtraParams;
    private String sceneId;

    public ADSuyiSuspendAd(@NonNull Activity activity, @NonNull ViewGroup adContainer) {
        super(activity);
        attachContainer(adContainer);
    }
    public ADSuyiSuspendAd(@NonNull Fragment fragment, @NonNull ViewGroup adContainer) {
        super(fragment);
        attachContainer(adContainer);
    }

    private void attachContainer(ViewGroup adContainer) {
        if (adContainer != null) {
            // The inner layout uses the outer container's context and is added with wrap_content
            // size; when adContainer is null, container stays null and loadAd reports error
            // -20001.
            container = new RelativeLayout(adContainer.getContext());
            adContainer.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void addRequestCount() {
        this.requestCount++;
    }

    /**
     * True only after exactly one refreshAd call; zero calls or two or more calls give false.
     */
    public boolean firstRequest() {
        return this.requestCount == 1;
    }

    public long getAutoRefreshInterval() {
        return this.autoRefreshInterval;
    }

    public RelativeLayout getContainer() {
        return this.container;
    }


    @Override
    public String getAdType() {
        return "suspend";
    }

    public ADSuyiExtraParams getLocalExtraParams() {
        return this.localExtraParams;
    }

    @Override
    public String getSceneId() {
        return this.sceneId;
    }

    @Override
    public void loadAd(String adTokenId, int adCount) {
        // The failure is only delivered when ADSuyiAdUtil.canCallBack allows it; either way
        // nothing is loaded.
        if (getContainer() == null) {
            if (ADSuyiAdUtil.canCallBack(this)) {
                getListener().onAdFailed(new ADSuyiError(-20001, "广告容器不能为空"));
            }
        } else if (!this.loaded) {
            // loaded is set before the request so a second loadAd only logs; the adCount argument
            // is ignored because refreshAd always asks for one ad.
            this.loaded = true;
            refreshAd(adTokenId);
        } else {
            ADSuyiLogUtil.d("每个悬浮广告只能调用一次loadAd...");
        }
    }

    public void refreshAd(String adTokenId) {
        // The counter is bumped before the base load, so firstRequest already reads true while the
        // first request is under way.
        addRequestCount();
        super.loadAd(adTokenId, 1);
    }

    @Override
    public void release() {
        if (container != null) {
            container.removeAllViews();
            // With container nulled, getContainer returns null, so any later loadAd takes the
            // -20001 branch instead of loading into an emptied layout.
            container = null;
        }
        super.release();
    }

    /**
     * @param autoRefreshInterval 自动刷新时间,单位为秒
     */
    public void setAutoRefreshInterval(long autoRefreshInterval) {
        // Example: 5 and 10 give 10, 60 stays 60, and 3600 or more also falls back to 10.
        if (autoRefreshInterval <= 10) {//小于10秒会默认10s
            this.autoRefreshInterval = 10;
        } else if (autoRefreshInterval >= 3600) {//大于1小时，默认10s
            this.autoRefreshInterval = 10;
        } else {
            this.autoRefreshInterval = autoRefreshInterval;
        }
    }

    public void setLocalExtraParams(ADSuyiExtraParams localExtraParams) {
        this.localExtraParams = localExtraParams;
    }

    @Override
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
