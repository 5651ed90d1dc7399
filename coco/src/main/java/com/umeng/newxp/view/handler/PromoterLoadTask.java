package com.umeng.newxp.view.handler;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.handler.ewall.PromoterLoader;

import java.util.List;

/**
 * Loads the wall's promoters through the data service and hands them to the fragment; the
 * loading indicators are hidden when the answer arrives.
 */
class PromoterLoadTask implements PromoterLoader {
    final UMWallFragment fragment;
    final FragmentActivity activity;
    final ExchangeDataService dataService;

    PromoterLoadTask(UMWallFragment fragment, FragmentActivity activity, ExchangeDataService dataService) {
        this.fragment = fragment;
        this.activity = activity;
        this.dataService = dataService;
    }

    @Override
    public void load(boolean loadMarkets, final boolean isLoadMore) {
        dataService.requestDataAsyn(activity, new ExchangeDataService.CallbackListener() {
            @Override
            public void onDataArrive(List promoters) {
                fragment.hasLoaded = true;
                fragment.loadingMore = false;
                if (fragment.pageLoadingView != null) {
                    fragment.pageLoadingView.setVisibility(View.GONE);
                }
                if (fragment.footView != null) {
                    fragment.footView.setVisibility(View.GONE);
                }
                fragment.updateAdapter(promoters, isLoadMore);
            }
        });
    }
}
