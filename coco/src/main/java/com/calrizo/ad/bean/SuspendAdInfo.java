/*
 * Wraps one suspend ad's data and attaches it to a container the host supplies. registerView binds
 * the ad data and the AdView to that container, sets click listeners on the given views, reports
 * an exposure and marks the ad as shown. Clicks and the close view set a status flag first and
 * then call back into the owning SuspendAd. Call setAdView before registerView: without a view,
 * nothing is bound and no exposure is reported.
 */
package com.calrizo.ad.bean;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calrizo.ad.SuspendAd;
import com.calrizo.biz.ad.base.BaseAdInfo;
import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.internal.ad.view.AdView;
import com.calrizo.internal.data.AdInfoData;
import com.calrizo.internal.model.AdData;
import com.calrizo.internal.model.AdLoadParams;
import com.calrizo.internal.report.ExposureReporter;

import java.util.Arrays;
import java.util.List;

public class SuspendAdInfo extends BaseAdInfo {
    private AdView adView;
    private SuspendAd suspendAd;
    private ViewGroup container;

    public SuspendAdInfo(AdLoadParams adLoadParams, AdInfoData adInfoData, SuspendAd suspendAd) {
        super(adInfoData);
        setAdLoadParams(adLoadParams);
        this.suspendAd = suspendAd;
    }


    /**
     * Stores the container first because the exposure report below needs both the container and
     * the AdView to be non-null.
     */
    public void registerView(@NonNull ViewGroup contentContainer, View... views) {
        container = contentContainer;
        if (getAdData() != null) {
            getAdData().readyTouch(container);
        }
        if (adView != null) adView.bindContainer(container);
        // A null or empty varargs array becomes null, so onAdContainerClick returns early and no
        // click listeners are set.
        onAdContainerClick(views != null && views.length > 0 ? Arrays.asList(views) : null);
        // Runs after the container is stored and before the shown flag is set. A registerView call
        // made before setAdView skips the report, and calling setAdView later does not send it.
        reportExposure();
        setHasShow(true);
    }

    @Override
    public void release() {
        super.release();
        if (adView != null) adView.release();
    }

    public void registerCloseView(@NonNull View closeView) {
        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (getAdInfoStatus() != null) {
                    // The closed flag is set before the SuspendAd callback runs.
                    getAdInfoStatus().setClosed(true);
                }
                if (suspendAd != null) suspendAd.onAdClose(SuspendAdInfo.this);
            }
        });
    }

    private void onAdContainerClick(List<View> clickViewList) {
        if (clickViewList == null || clickViewList.size() <= 0) {
            return;
        }
        int size = clickViewList.size();
        for (int i = 0; i < size; i++) {
            clickViewList.get(i).setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (getAdInfoStatus() != null) {
                        // Every registered view gets its own listener, and each one marks the ad
                        // clicked before calling onAdClick with the view that was tapped.
                        getAdInfoStatus().setClicked(true);
                    }
                    if (suspendAd != null) suspendAd.onAdClick(v, SuspendAdInfo.this, 0);
                }
            });
        }
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public AdView getAdView() {
        return adView;
    }

    @Override
    protected String getAdType() {
        return "flow";
    }


    public String getAdTarget() {
        return getAdData() == null ? "" : getAdData().getAdTarget();
    }

    public String getTitle() {
        return getAdData() == null ? "" : getAdData().getTitle();
    }

    public String getDesc() {
        return getAdData() == null ? "" : getAdData().getDesc();
    }

    public String getImageUrl() {
        // Unlike the other text getters, this one also turns a null image URL into an empty
        // string.
        return getAdData() == null || getAdData().getImageUrl() == null ? "" : getAdData().getImageUrl();
    }


    private void reportExposure() {
        // Any exception while collecting fields or reporting is swallowed, so registerView still
        // goes on to set the shown flag.
        try {
            String adm = "";
            String appId = "";
            boolean isDownLoadApp = false;
            int posType = 0;
            double bidPrice = 0d;
            AdData adData = getAdData();
            if (adData != null) {
                isDownLoadApp = getAdData().isDownloadApp();
                adm = getAdData().getAdm();
                posType = getAdData().getPosType();
                bidPrice = getAdData().getBidPrice();
            }
            String posId = this.suspendAd != null ? this.suspendAd.getPosId() : appId;
            // When the SuspendAd reports getIsPst as true, the download flag goes to the reporter
            // as false, whatever the ad data says.
            if (this.suspendAd != null && this.suspendAd.getIsPst()) {
                isDownLoadApp = false;
            }
            if (adView != null && container != null) {
                ExposureReporter.getInstance().report(posId, getKey(), "flow", 3, container, isDownLoadApp, posType, adm, bidPrice, adView);
            }
        } catch (Exception ignored) {
        }
    }
}
