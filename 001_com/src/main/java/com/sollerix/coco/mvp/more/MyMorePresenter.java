package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sollerix.coco.preferences.AdShowPrefs;
import com.sollerix.coco.preferences.VipPrefs;

/**
 * Bridges the fragment and MyMoreLogic: view calls go to the fragment, actions go to the logic.
 */
public class MyMorePresenter implements MyMorePresenterContract, MyMoreLogic.MyMoreView {

    private MyMoreLogic logic;
    private MyMoreFragmentView fragment;

    public MyMorePresenter(MyMoreFragmentView fragment) {
        this.fragment = fragment;
        logic = new MyMoreLogic();
    }

    @Override
    public void init(Context context, boolean skipRefresh) {
        // Logic initialises first, so its view calls reach the fragment before initViews runs.
        logic.init(context, skipRefresh, this);
        fragment.initViews();
        fragment.bindListeners();
        fragment.initData();

        // The ad view is hidden first and then shown again only on the branch below.
        fragment.hideAdView();

        AdShowPrefs adShowPrefs = new AdShowPrefs(context);
        VipPrefs vipPrefs = new VipPrefs(context);
        // An interstitial is shown only on a changed date for non-VIP users; every other case
        // shows the banner area.
        if (adShowPrefs.isDateChanged() && !vipPrefs.isTimezone()) {
            fragment.showInterstitialAd();
        } else {
            fragment.showAdView();
        }
    }

    @Override
    public void clearSyncState() {
        logic.clearSyncState();
    }

    @Override
    public void refreshAdState() {
        logic.refreshAdState();
    }

    @Override
    public void refresh() {
        logic.refresh();
    }

    @Override
    public void showSyncFinsihed() {
        fragment.showSyncFinsihed();
    }

    @Override
    public void showVipPanel() {
        fragment.showVipPanel();
    }

    @Override
    public void hideVipPanel() {
        fragment.hideVipPanel();
    }

    @Override
    public void showVipStatusText(String status) {
        fragment.showVipStatusText(status);
    }

    @Override
    public void showSyncStatusText(String status) {
        fragment.showSyncStatusText(status);
    }

    @Override
    public void onSyncStart() {
        fragment.onSyncStart();
    }

    @Override
    public void showLoginPrompt() {
        fragment.showLoginPrompt();
    }

    @Override
    public void showAdView() {
        fragment.showAdView();
    }

    @Override
    public void hideAdView() {
        fragment.hideAdView();
    }

    @Override
    public void showDownload() {
        fragment.showDownload();
    }

    @Override
    public void showSyncProgress() {
        fragment.showSyncProgress();
    }

    @Override
    public void downloadAd() {
        logic.downloadAd();
    }

    @Override
    public void showExcelExport() {
        fragment.showExcelExport();
    }

    @Override
    public void showEmailExport() {
        fragment.showEmailExport();
    }

    @Override
    public void showImport() {
        fragment.showImport();
    }

    @Override
    public void hideSyncProgress() {
        fragment.hideSyncProgress();
    }

    @Override
    public void sync(Context context, ImageView imageView) {
        logic.sync(context, imageView);
    }

    @Override
    public void reportResult(String result, ImageView imageView) {
        logic.reportResult(result, imageView);
    }

    @Override
    public void showAvatar(Bitmap response) {
        fragment.showAvatar(response);
    }

    @Override
    public void showNickname(String nickname) {
        fragment.showNickname(nickname);
    }

    @Override
    public void showToast(String nicknameOrEmail) {
        fragment.showToast(nicknameOrEmail);
    }

    @Override
    public void showVipStatus() {
        logic.showVipStatus();
    }

    @Override
    public void trackWeStory() {
        logic.trackWeStory();
    }

}
