/*
 * Drives the membership purchase page. The constructor builds the cached function list and calls
 * refreshPage. refreshPage checks the network, requests expiry details for current members, checks
 * member state, shows the item list and requests product prices through SupportWeManager
 * callbacks. Plan selection sets planType, price and months from VipPrefs or from passed values.
 * startPayment and claimTrial need a network and a logged-in account before they open the pay page
 * or request a free trial. sendOrder queries an order's payment result. After a confirmed payment,
 * it refreshes the page, logs the purchase and stores a thank-you message.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.MessageStore;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.pay.PayManager;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class SupportWePresenter implements SupportWeBasePresenter {

    /**
     * price and months hold the chosen plan's amount and length. applyPlan, onPlanChosen and
     * selectRenewal set them, and trackPaySuccess reads months to pick its event label.
     */
    int price;
    int months;
    SupportWeItem defaultItem;
    boolean enabled = true;
    /**
     * refreshVipState sets this to the stored expiry time.
     */
    Calendar calendar = Calendar.getInstance();
    Context context;
    /**
     * Only selectRenewal sets payMode to 4. In that mode, startPayment and claimTrial go ahead
     * only while the agreement flag is set.
     */
    int payMode = 1;
    /**
     * Built once from buildFunctionList(0), and rebuilt in buildItemList only if it is null.
     */
    ArrayList<SupportWeItem> cachedItems;
    /**
     * Appended after the trial entry in buildItemList. They are shown only when online, not a
     * member, and the list is nonempty.
     */
    ArrayList<SupportWeItem> extraItems = new ArrayList<>();
    /**
     * Plan number sent to openPage as a decimal string; onPlanChosen only ever sets 1, 2 or 3.
     */
    int planType = 1;
    /**
     * When true, a logged-in user no longer sees the trial entry.
     */
    boolean trialUsed = false;
    SupportWeView view;
    /**
     * claimTrial sets pendingPay when a login prompt takes the place of the trial request, and
     * checkLogin sets loginPending before it refreshes the page.
     */
    boolean pendingPay = false;
    boolean loginPending = false;

    private SupportWeManager repository;

    VipPrefs vipInfo;

    /**
     * Receives whether a queried payment succeeded. sendOrder's anonymous callback and
     * WechatPayResultHandler implement it.
     */
    public interface PayResultCallback {
        void onPayResult(boolean success);
    }

    public SupportWePresenter(Context context, SupportWeView view) {
        this.view = view;
        this.repository = new SupportWeManager(context);
        this.vipInfo = new VipPrefs(context);
        this.context = context;
        // The function list is built before refreshPage runs, because refreshPage reads it through
        // buildItemList.
        this.cachedItems = repository.buildFunctionList(0);
        refreshPage();
    }

    private void refreshPage() {
        // With no network, this only shows the error state. The refresh goes on and still issues
        // its requests.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showNetworkError();
        }
        // Expiry details are requested only when isTimezone is true, which is the same check isVip
        // returns.
        if (vipInfo.isTimezone()) {
            loadVipDetails();
        }
        loadUserInfo();
        view.showSupportItems(buildItemList());
        loadPrices();
    }

    private void loadPrices() {
        repository.loadProductList(new ProductListCallback(this));
    }

    private void loadVipDetails() {
        repository.loadExpireTime(new ExpireTimeCallback(this));
    }

    public void refreshVipState() {
        view.showPlanContent();
        // Loads the stored expiry time, in milliseconds, into calendar.
        calendar.setTimeInMillis(vipInfo.getExpiredTime());
        if (vipInfo.isAgreement()) {
            view.setAutoRenewOn();
            // The two button background ids must stay paired with the agreement state in the same
            // way as in toggleAutoRenew.
            view.setPayButtonBackground(2131166226);
        } else {
            view.setPayButtonBackground(2131166227);
            view.setAutoRenewOff();
        }
        showPriceTexts();
    }

    public void loadUserInfo() {
        repository.checkMemberState(new MemberCheckCallback(this));
    }

    public void onRetry() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showToast("请检查网络状态");
            return;
        }
        refreshPage();
    }

    public void startPayment() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showToast("请检查网络状态");
            return;
        }
        // Outside renewal mode this is always true; in renewal mode it also needs the agreement
        // flag.
        boolean shouldPay = payMode != 4 || vipInfo.isAgreement();
        if (shouldPay) {
            // A user id of 0 or less means no account is logged in, so the login screen is
            // opened instead of the pay page.
            if (new AccountManager(context).getAccount().getUserId() > 0L) {
                // planType is sent as its decimal string, so plan 2 becomes "2".
                repository.openPage(context, String.valueOf(planType));
            } else {
                view.promptLogin();
            }
        }
    }

    public void checkLogin() {
        // When hasLandray reports true, the view shows its unsupported notice and neither
        // loginPending nor the page is touched.
        if (Account.hasLandray(context)) {
            view.showEnterpriseUnsupported();
            return;
        }
        loginPending = true;
        refreshPage();
    }

    void showPriceTexts() {
        // Titles and amounts come from the durations and prices stored in VipPrefs, not from
        // planType or the price field.
        String title1 = vipInfo.getVipDurationTypeOne() + "个月会员";
        String title2 = vipInfo.getVipDurationTypeTwo() + "个月会员";
        String title3 = vipInfo.getVipDurationTypeThree() + "个月会员";
        // Stored amounts are divided by 100 as floats, so 1800 becomes "¥ 18.0".
        String price1 = "¥ " + (vipInfo.getMonthMoney() / 100.0f);
        String price2 = "¥ " + (vipInfo.getHalfAYearMoney() / 100.0f);
        String price3 = "¥ " + (vipInfo.getYearMoney() / 100.0f);
        view.showPriceSummary(title1, title2, title3, price1, price2, price3);
    }

    public ArrayList<SupportWeItem> buildItemList() {
        ArrayList<SupportWeItem> items = new ArrayList<>();
        items.clear();
        if (cachedItems == null) {
            cachedItems = repository.buildFunctionList(0);
        }
        items.addAll(cachedItems);
        // Exactly one of three tails is appended. Offline, it is a banner. Online, not a member
        // and with extra items, it is a divider, the optional trial entry, the extra items and a
        // footer. Otherwise it is defaultItem if set, or nothing.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            items.add(repository.createBannerItem());
        } else if (!vipInfo.isTimezone() && extraItems.size() > 0) {
            items.add(repository.createDividerItem());
            // The trial entry is offered unless it was already used by a logged-in user
            if (!trialUsed || new AccountManager(context).getAccount().getUserId() <= 0L) {
                SupportWeItem trialItem = new SupportWeItem();
                trialItem.setTitle("免费体验7天高级功能");
                trialItem.setType(2);
                trialItem.setExperience(true);
                items.add(trialItem);
            }
            items.addAll(extraItems);
            items.add(repository.createFooterItem());
        } else if (defaultItem != null) {
            items.add(defaultItem);
        }
        return items;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVip() {
        return vipInfo.isTimezone();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void applyPlan(int plan) {
        planType = plan;
        // Plans 2 and 3 take the second and third stored price and duration. Any other value,
        // including 1, falls back to the first.
        if (plan == 2) {
            price = vipInfo.getHalfAYearMoney();
            months = vipInfo.getVipDurationTypeTwo();
        } else if (plan == 3) {
            price = vipInfo.getYearMoney();
            months = vipInfo.getVipDurationTypeThree();
        } else {
            price = vipInfo.getMonthMoney();
            months = vipInfo.getVipDurationTypeOne();
        }
    }

    public void selectPlan(int plan) {
        applyPlan(plan);
    }

    /**
     * A months value of 1 maps to plan 1 and 6 maps to plan 2; any other count, such as 12 or 3,
     * maps to plan 3. price and months keep the passed values, not the stored ones.
     */
    public void onPlanChosen(int months, int price) {
        this.price = price;
        this.months = months;
        if (months == 1) {
            planType = 1;
        } else if (months == 6) {
            planType = 2;
        } else {
            planType = 3;
        }
        startPayment();
    }

    /**
     * Renewal uses the first plan's stored price and duration. It sets the agreement flag before
     * the pay dialog opens, so the renewal check in startPayment passes. planType stays unchanged.
     */
    public void selectRenewal() {
        price = vipInfo.getMonthMoney();
        months = vipInfo.getVipDurationTypeOne();
        payMode = 4;
        vipInfo.setAgreement(true);
        view.openPayDialog();
    }

    public void claimTrial() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showToast("请检查网络状态");
            return;
        }
        boolean canPay = payMode != 4 || vipInfo.isAgreement();
        if (canPay) {
            // With no logged-in user, pendingPay is set and the login prompt is shown instead of
            // the trial request.
            if (new AccountManager(context).getAccount().getUserId() <= 0L) {
                pendingPay = true;
                view.promptLogin();
            } else {
                repository.requestFreeUse(new ClaimCallback(this));
            }
        }
    }

    private void executeTask(String taskStatus) {
        new ExportFrequencyTask(this, context, taskStatus).setShowDialog(false).execute(new String[0]);
    }

    public void sendOrder(String orderId) {
        // On success the page is refreshed first, so member state and prices are requested again
        // before the purchase is logged and the thank-you message is stored.
        new PayManager().queryPayResult(context, orderId, new PayResultCallback() {
            @Override
            public void onPayResult(boolean success) {
                if (success) {
                    refreshPage();
                    trackPaySuccess();
                    sendThanksMessage();
                } else {
                    view.showToast("获取微信支付结果失败");
                }
            }
        });
    }

    public void toggleAutoRenew() {
        // This flips the stored agreement flag and keeps the switch and the button background in
        // step with it.
        if (vipInfo.isAgreement()) {
            view.setAutoRenewOff();
            vipInfo.setAgreement(false);
            view.setPayButtonBackground(2131166227);
        } else {
            view.setAutoRenewOn();
            vipInfo.setAgreement(true);
            view.setPayButtonBackground(2131166226);
        }
    }

    public void openAgreement() {
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://www.vendor.example/vip/agreement.html");
        view.openActivity(intent);
    }

    final void trackPaySuccess() {
        // Renewal mode logs a single label whatever months holds. Otherwise, months 1 and 6 get
        // their own labels, and any other count is logged under the 12-month label.
        if (payMode == 4) {
            MobclickAgent.onEvent(context, "660_SupportWeVipFragment", "续费成功");
        } else {
            int i = months;
            if (i == 1) {
                MobclickAgent.onEvent(context, "660_SupportWeVipFragment", "1个月支付成功");
            } else if (i == 6) {
                MobclickAgent.onEvent(context, "660_SupportWeVipFragment", "6个月支付成功");
            } else {
                MobclickAgent.onEvent(context, "660_SupportWeVipFragment", "12个月支付成功");
            }
        }
    }

    final void sendThanksMessage() {
        MessageStore store = new MessageStore(context);
        MessageBoxSync sync = new MessageBoxSync(context);
        Message message = new Message();
        // The stored group default id is lowered by one and saved back. For example, a stored -1
        // gives id -2, so successive messages get distinct, decreasing ids.
        int newId = sync.getGroupDefaultId() - 1;
        message.setId(newId);
        sync.setGroupDefaultId(newId);
        message.setType(96);
        message.setMessage("示例应用全体员工感谢您对我们的支持！");
        message.setDate(Calendar.getInstance().getTime());
        message.setRead(false);
        message.setCalendarName("示例应用");
        store.insert(message);
        // The unread count goes up by one, and a type 2 broadcast on the update action tells
        // listeners that messages changed.
        sync.setMyMessageCount(sync.getMyMessageCount() + 1);
        Intent intent = new Intent("coco.action.message.update");
        intent.putExtra("type", 2);
        context.sendBroadcast(intent);
    }
}
