/** Stand-in for calrizo ad SDK: ad exposure reporting to the ad server; no ad server is part of this build, so nothing is sent. */
package com.calrizo.internal.report;

import android.view.ViewGroup;

import com.calrizo.internal.ad.view.AdView;

public class ExposureReporter {
    private static final ExposureReporter INSTANCE = new ExposureReporter();

    public static ExposureReporter getInstance() {
        return INSTANCE;
    }

    public void report(String posId, String key, String adType, int eventType, ViewGroup container, boolean downloadApp,
                       int posType, String adm, double bidPrice, AdView adView) {
    }
}
