/*
 * Holds the more-screen state that later calls share: the context and view set by init, the sync
 * icon, the idle flag, and the handler that sync messages are relayed into. init must run first,
 * because every other method reads context and view. A manual sync starts the icon animation and
 * schedules sync work. SyncMessageHandler then updates the same view as progress messages arrive.
 */
package com.sollerix.coco.mvp.more;

import com.sollerix.coco.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.service.UpdateService;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.ReddotPrefs;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.manager.OnlineConfigPrefs;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.punchtask.PunchTaskManager;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.NetworkHelper;

import lib.ads.download.AdDownloader;
import app.sync.adapter.SyncHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Logic behind the "more" screen: sync status, VIP badge, avatar and ad state, all pushed out
 * through MyMoreView.
 */
public class MyMoreLogic implements MoreMarker {

    MyMoreView view;
    Context context;
    AdDownloader adDownloader = null;

    public interface MyMoreView {
        void showBirthdayBadge();

        void hideBirthdayBadge();

        void showVipStatusText(String text);

        void showSyncStatusText(String text);

        void showVipBadge();

        void hideVipBadge();

        void showAdView();

        void hideAccountArrow();

        void showNonVipBadge();

        void promptLogin();

        void showTaskEntry();

        void showAccountArrow();

        void showDailyWords();

        void hideSyncPanel();

        void showSyncPanel();

        void showAvatar(Bitmap bitmap);

        void showNickname(String nickname);

        void showToast(String text);
    }

    /**
     * This is the icon that SyncMessageHandler animates. It is set by sync and reportResult, so it
     * stays null until one of them runs.
     */
    ImageView syncIcon;
    /**
     * True while no sync is running; the handler clears it on the start message and sets it again
     * on the finish message.
     */
    boolean syncIdle = true;
    SyncHandler.MessageListener syncListener = new HandlerMessageRelay(this);
    /**
     * The handler is created when the logic is constructed, so it binds to that thread's looper.
     * It keeps a reference to this logic, which the lint suppression covers.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new SyncMessageHandler(this);

    /**
     * The red-dot preferences that gate the birthday entry's badge.
     */
    ReddotPrefs reddotPrefs;

    public void refreshBirthdayBadge() {
        // The first-enter flag doubles as the badge flag and stays true until clearBirthdayBadge
        // stores false.
        boolean badgeShown = reddotPrefs.isBirthFristEnter();
        if (badgeShown) {
            view.showBirthdayBadge();
        } else {
            view.hideBirthdayBadge();
        }
    }

    public void showSyncCount() {
        boolean hasAccount = Account.hasUserId(context);
        if (!hasAccount) {
            int pendingCount = 0;
            // Without a context the pending count stays 0, which leads to the login text.
            if (context != null) {
                pendingCount = SyncScheduler.countPending(context);
            }
            // With 5 pending records, the count is shown with the sync prompt. With 150 pending,
            // the same login text as for 0 is shown, since only counts from 1 to 99 are displayed.
            if (pendingCount > 0) {
                if (pendingCount <= 99) {
                    view.showSyncStatusText(pendingCount + "条记录未同步，同步后云端存储");
                } else {
                    view.showSyncStatusText("登录后，享跨平台管理日程、云存储服务");
                }
            } else {
                view.showSyncStatusText("登录后，享跨平台管理日程、云存储服务");
            }
            view.hideSyncPanel();
        } else {
            // Signed-in users see the last sync time and the pending count instead, and the panel
            // state is decided there.
            showLastSyncTime(context);
        }
    }

    /**
     * Each call adds the listener again; SyncHandler keeps it once, until unregisterSyncListener
     * removes it.
     */
    public void refresh() {
        showSyncCount();
        registerSyncListener();
    }

    public void registerSyncListener() {
        SyncHandler.getInstance().addListener(syncListener);
    }

    /**
     * Removes the relay added by refresh, after which SyncHandler no longer feeds messages into
     * handler.
     */
    public void unregisterSyncListener() {
        SyncHandler.getInstance().removeListener(syncListener);
    }

    public void clearBirthdayBadge() {
        // The stored flag is cleared before hiding, so later refreshBirthdayBadge calls keep the
        // badge hidden.
        reddotPrefs.setBirthFristEnter(false);
        view.hideBirthdayBadge();
    }

    public void showVipStatus() {
        VipPrefs vipPrefs = new VipPrefs(context);
        // VIP and signed in shows the VIP badge and loads the expiry date in the background;
        // signed in without VIP shows the non-VIP badge and offers an upgrade; anyone else gets
        // no badge.
        if (vipPrefs.isTimezone() && Account.hasUserId(context)) {
            view.showVipBadge();
            new VipExpireTask(this, context).setShowDialog(false).execute(new Void[0]);
        } else if (Account.hasUserId(context) && !vipPrefs.isTimezone()) {
            view.showNonVipBadge();
            view.showVipStatusText("升级成为会员 >");
        } else {
            view.hideVipBadge();
            view.showVipStatusText("");
        }
    }

    public void showUserName() {
        Account vipAccount = new AccountManager(context).getAccount();
        // A user id of 0 or below means no signed-in account, so the default account label from
        // resources is shown instead.
        if (vipAccount.getUserId() <= 0L) {
            view.showNickname(context.getResources().getString(R.string.menu_left_account));
            return;
        }

        String nickname = vipAccount.getNickname();
        // A null or empty nickname falls back to the account name. For example, a nickname of ""
        // with an account name of "abc" shows "abc".
        String username = nickname == null || nickname.equals("") ? vipAccount.getAccountName() : nickname;
        view.showNickname(username);
    }

    private void showLoginState() {
        boolean login = AccountHelper.isLoginEnabled(context);
        if (login) {
            view.hideAccountArrow();
        } else {
            view.showAccountArrow();
        }
    }


    public void loadStatus() {
        showUserName();

        Account vipAccount = new AccountManager(context).getAccount();
        String type = AccountHelper.getLoginMode(context);
        // The avatar is loaded for the 365, auto and wx login modes, and for any account that was
        // not auto-registered. Only an auto-registered account in another mode gets the fixed
        // built-in drawable.
        if (type.equals("365") || type.equals("auto") ||
                !vipAccount.isAutoReg() || type.equals("wx")) {
            AccountUtils.loadLogo(context, new AvatarLoadListener(this));
        } else {
            Bitmap head= ((BitmapDrawable) context.getResources().getDrawable(2131165541)).getBitmap();
            view.showAvatar(head);
        }
        showVipStatus();
    }

    public void init(Context context, Boolean skipRefresh, MyMoreView view) {
        this.context = context;
        this.view = view;
        this.reddotPrefs = new ReddotPrefs(this.context);

        // loadStatus runs on every init, even when skipRefresh is set, so the name, avatar and VIP
        // badge are always refreshed.
        loadStatus();
        if (!skipRefresh) {
            refresh();
            refreshBirthdayBadge();
            showExportOption();
            showLoginState();
        }
    }

    private void showExportOption() {
        String excel_export = OnlineConfigPrefs.getConfig(context, "excel_export");
        // Only the online config value "1" shows the daily words entry; missing or any other value
        // shows the task entry.
        if ("1".equals(excel_export)) {
            view.showDailyWords();
        } else {
            view.showTaskEntry();
        }
    }

    public void trackWeStory() {
        VipPrefs vipPrefs = new VipPrefs(context);
        // The page-view event is logged only on the first visit. The flag is cleared on every
        // call, so later visits log nothing.
        if (vipPrefs.isFristWeStory()) {
            MobclickAgent.onEvent(context, "660_SupportWeVipFragment_weStory_PV");
        }
        vipPrefs.setFristWeStory(false);
    }

    public void startSyncAnimation(Context context, ImageView imageView) {
        if (imageView!=null){
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.a7f01003b);
            imageView.startAnimation(animation);
        }

        // The in-progress text appears before refreshAll runs. SyncMessageHandler overwrites it
        // when sync messages arrive.
        view.showSyncStatusText("正在同步，请稍候...");
        SyncScheduler.refreshAll(context);
        // Runs SyncDoneCheckRunnable 30 seconds later with the icon and context.
        new Handler().postDelayed(new SyncDoneCheckRunnable(this, imageView, context), 30000);
    }

    private void reloadPersonDetail(Context context) {
        new PersonDetailTask(this, context).execute();
    }

    final void showLastSyncTime(Context context) {
        SyncPrefs syncPrefs = new SyncPrefs(context);
        // The stored sync time is read as epoch milliseconds. A value of 0 is treated as never
        // synced, which hides the panel and shows the not-yet-synced text.
        Date lastSyncDate = new Date(syncPrefs.getSyncTime());
        if (lastSyncDate.getTime() != 0) {
            SimpleDateFormat format = new SimpleDateFormat("上次同步时间： yyyy-MM-dd HH:mm");
            int pendingCount = 0;
            if (context != null) {
                pendingCount = SyncScheduler.countPending(context);
            }
            // With 12 pending records, the count, a line break and the formatted time are shown.
            // With 120 pending, a general unsynced note and the time are shown. The panel is
            // hidden in both cases and shown only when nothing is pending.
            if (pendingCount > 0) {
                if (pendingCount <= 99) {
                    view.showSyncStatusText(pendingCount + "条记录未同步\n" + format.format(lastSyncDate));
                } else {
                    view.showSyncStatusText("有数据未同步," + format.format(lastSyncDate));
                }
                view.hideSyncPanel();
            } else {
                view.showSyncPanel();
                view.showSyncStatusText(format.format(lastSyncDate));
            }
        } else {
            view.hideSyncPanel();
            view.showSyncStatusText("尚未同步");
        }
    }

    public void sync(Context context, ImageView imageView) {
        MobclickAgent.onEvent(context, "650_MyMoreFragment", "同步");

        // The analytics event is logged before the network check, so taps made while offline are
        // counted too.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showToast(context.getResources().getString(R.string.no_network));
            return;
        }

        // The panel is shown before the account check, so it stays visible even when the login
        // prompt follows.
        view.showSyncPanel();

        boolean hasAccount = Account.hasUserId(context);
        // Sync needs both a stored user id and a positive account id; otherwise the login prompt
        // is shown instead.
        if (hasAccount && new AccountManager(context).getAccount().getUserId() > 0L) {
            // The icon and context are kept for SyncMessageHandler, which animates this icon and
            // reads prefs through this context when messages arrive.
            this.syncIcon = imageView;
            this.context = context;
            reloadPersonDetail(context);
            startSyncAnimation(context, imageView);
            PunchTaskManager.syncTasks(context);
            SyncScheduler.postSync(context);
        } else {
            view.promptLogin();
        }
    }

    public void reportResult(String result, ImageView imageView) {
        syncIcon = imageView;
        boolean hasAccount = AccountHelper.isLoginEnabled(context);
        // syncIcon is replaced whatever the outcome. The event is sent only when login is enabled
        // and r.a(result) returns false, with the result followed by a fixed suffix as its label.
        if (hasAccount && !r.a(result)) {
            MobclickAgent.onEvent(context, "650_MyMoreFragment", result + "成功");
        }
    }

    public void downloadAd() {
        // With a downloader present, the download starts and is tracked. Without one, the ad
        // banner is shown instead.
        if (adDownloader != null) {
            MobclickAgent.onEvent(context, "623_MyMoreFragment", "广告-下载");
            new Intent(context, UpdateService.class);
            adDownloader.start();
        } else {
            view.showAdView();
        }
    }
}
