/*
 * Sits between the more-screen fragment and MyMoreLogic. Fragment requests are delegated to the
 * logic, and the logic's MyMoreView calls are mapped onto fragment methods, sometimes under other
 * names: the birthday badge becomes the new badge, sync status text becomes the account text, and
 * the ad view becomes the ad banner. loadUserInfo must run first, because it is the only call that
 * initialises the logic with a context and this view.
 */
package com.sollerix.coco.mvp.more;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sollerix.coco.preferences.AdShowPrefs;
import com.sollerix.coco.preferences.VipPrefs;

public class MyMorePresenter implements MorePresenter, MyMoreLogic.MyMoreView {

    /**
     * The logic is created with the presenter, but its context and view stay unset until
     * loadUserInfo calls init.
     */
    private MyMoreLogic logic;
    private MoreView fragment;

    public MyMorePresenter(MoreView fragment) {
        this.fragment = fragment;
        logic = new MyMoreLogic();
    }

    @Override
    public void loadUserInfo(Context context, boolean skipRefresh) {
        // Logic initialises first, so its view calls reach the fragment before the VIP services
        // show.
        logic.init(context, skipRefresh, this);
        fragment.showVipServices();

        // The banner is hidden first, and the branch below then sets its final state.
        fragment.hideAdBanner();

        AdShowPrefs adShowPrefs = new AdShowPrefs(context);
        VipPrefs vipPrefs = new VipPrefs(context);
        // On a changed date non-VIP users get no banner (this tab has no interstitial); every
        // other case shows the banner area.
        if (adShowPrefs.isDateChanged() && !vipPrefs.isTimezone()) {
            fragment.hideAdBanner();
        } else {
            fragment.showAdBanner();
        }
    }

    @Override
    public void onBirthdayOpened() {
        logic.clearBirthdayBadge();
    }

    @Override
    public void refreshBirthdayBadge() {
        logic.refreshBirthdayBadge();
    }

    @Override
    public void refreshSyncStatus() {
        logic.refresh();
    }

    @Override
    public void unregisterSyncListener() {
        logic.unregisterSyncListener();
    }

    @Override
    public void showSyncPanel() {
        fragment.showSyncPanel();
    }

    @Override
    public void showBirthdayBadge() {
        fragment.showNewBadge();
    }

    @Override
    public void hideBirthdayBadge() {
        fragment.hideNewBadge();
    }

    @Override
    public void showVipStatusText(String status) {
        fragment.setVipText(status);
    }

    @Override
    public void showSyncStatusText(String status) {
        // Sync progress, pending counts and the last sync time all land in the fragment's account
        // text.
        fragment.setAccountText(status);
    }

    @Override
    public void showVipBadge() {
        fragment.showVipBadge();
    }

    @Override
    public void hideVipBadge() {
        fragment.hideVipBadge();
    }

    @Override
    public void showAdView() {
        fragment.showAdBanner();
    }

    @Override
    public void hideAccountArrow() {
        fragment.hideAccountArrow();
    }

    @Override
    public void showNonVipBadge() {
        fragment.showNonVipBadge();
    }

    @Override
    public void promptLogin() {
        fragment.promptLogin();
    }

    @Override
    public void downloadAd() {
        // When the logic holds no downloader, this ends up showing the ad banner instead.
        logic.downloadAd();
    }

    @Override
    public void showTaskEntry() {
        fragment.showTaskEntry();
    }

    @Override
    public void showAccountArrow() {
        fragment.showAccountArrow();
    }

    @Override
    public void showDailyWords() {
        fragment.showDailyWords();
    }

    @Override
    public void hideSyncPanel() {
        fragment.hideSyncPanel();
    }

    @Override
    public void sync(Context context, ImageView syncIcon) {
        logic.sync(context, syncIcon);
    }

    @Override
    public void reportLoginResult(String actionName, ImageView syncIcon) {
        // The action name is recorded as a success event only when login is enabled and the name
        // passes the check in reportResult. The sync icon is replaced either way.
        logic.reportResult(actionName, syncIcon);
    }

    @Override
    public void showAvatar(Bitmap bitmap) {
        fragment.setUserIcon(bitmap);
    }

    @Override
    public void showNickname(String nickname) {
        fragment.setUserName(nickname);
    }

    @Override
    public void showToast(String text) {
        fragment.showToast(text);
    }

    @Override
    public void refreshVipStatus() {
        // VIP prefs and the account are re-read on each call, so changes made after loadUserInfo
        // are reflected.
        logic.showVipStatus();
    }

    @Override
    public void onVipPageOpened() {
        logic.trackWeStory();
    }

}
