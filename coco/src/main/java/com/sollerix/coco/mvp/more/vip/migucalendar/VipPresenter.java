/*
 * Drives the membership screen in one of two modes fixed by the vip constructor flag, which picks
 * endpoints, prices and preference flags. Construction loads the base function list and calls
 * refresh, which shows the current list at once and starts BannerTask. For existing members it
 * also starts EndDateTask. The tasks in this package read and write the package-visible fields
 * (context, view, vip, memberManager, bannerItem, paidItem) directly and redraw by calling
 * buildItems, so each list the view receives is rebuilt from this state.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeItem;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeManager;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;

public class VipPresenter implements MiguCalendarMarker {
    /**
     * Set by BannerTask, and null until a banner answer succeeds.
     */
    SupportWeItem bannerItem;
    Context context;
    /**
     * Set by EndDateTask; buildItems shows it only for members.
     */
    SupportWeItem paidItem;
    VipPrefs memberManager;
    MiguCalendarView view;
    boolean vip;
    
    private boolean enabled = true;

    private Account userInfo;
    private SupportWeManager supportWeData;
    private ArrayList<SupportWeItem> items;

    public VipPresenter(Context context, MiguCalendarView view, boolean vip) {
        this.context = context;
        this.view = view;
        this.vip = vip;
        AccountManager accountManager = new AccountManager(context);
        this.userInfo = accountManager.getAccount();
        this.supportWeData = new SupportWeManager(context);
        this.memberManager = new VipPrefs(context);
        // buildFunctionList(2) serves vip mode and 1 serves the other mode; buildItems repeats
        // this choice if items is ever null.
        if (vip) {
            this.items = this.supportWeData.buildFunctionList(2);
        } else {
            this.items = this.supportWeData.buildFunctionList(1);
        }
        refresh();
    }

    private void refresh() {
        // The no-network dialog does not stop the refresh; the list is still drawn, and buildItems
        // shows its offline variant.
        if (!NetworkHelper.isNetworkAvailable(this.context)) {
            this.view.showNoNetworkDialog();
        }
        this.view.showSupportItems(buildItems());
        // The end date is requested only when the member flag for this mode is set; non-members
        // see the price rows instead.
        if (this.vip && this.memberManager.isShowYhouseVip()) {
            loadEndDate();
        } else if (!this.vip && this.memberManager.isTimezoneMigu()) {
            loadEndDate();
        }
        loadBanner();
    }

    private void loadBanner() {
        new BannerTask(this, this.context).setMessage(R.string.loading_data).execute(new Void[0]);
    }

    private void loadEndDate() {
        new EndDateTask(this, this.context).setMessage(R.string.loading_data).execute(new Void[0]);
    }

    public void onBalanceClick() {
        if (!NetworkHelper.isNetworkAvailable(this.context)) {
            this.view.showToast("请检查网络状态");
        } else if ((this.userInfo = new AccountManager(this.context).getAccount()).getUserId() <= 0) {
            this.view.openLoginPromote();
        } else {
            String phone = this.userInfo.getPhone();
            // When r.a(phone) holds, the dialog starts with an empty string rather than the stored
            // phone.
            if (r.a(phone)) {
                this.view.showPhoneInputDialog("");
            } else {
                this.view.showPhoneInputDialog(phone);
            }
        }
    }

    public void showAgreement() {
        Intent intent = new Intent(this.context, HuodongWebView.class);
        intent.putExtra("url", "https://www.calendar.example/vip/agreement.html");
        this.view.startIntent(intent);
    }

    public void onRetry() {
        if (!NetworkHelper.isNetworkAvailable(this.context)) {
            this.view.showToast("请检查网络状态");
        } else {
            refresh();
        }
    }

    public void loadPayResult() {
        new PayResultTask(this, this.context).setMessage(R.string.loading_data).execute(new Void[0]);
    }

	public void onPayClick() {
		Intent intent = new Intent(this.context, HuodongWebView.class);
		// In vip mode, payment goes through the phone dialog of onBalanceClick; otherwise the
		// fixed page opens in HuodongWebView through launchIntent.
		if (this.vip) {
			onBalanceClick();
		} else {
			intent.putExtra("url", "https://wap.cmread.com/r/p/index.jsp?cm=M3CW0001");
			this.view.launchIntent(intent);
		}
	}

    public void reload() {
        refresh();
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void applyMember(String phone) {
        // Only null or an 11-character string starts ApplyMemberTask; for example, a 10-digit
        // entry shows the correct-number toast instead.
        if (phone == null || phone.length() == 11) {
            new ApplyMemberTask(this, this.context, phone).setMessage(R.string.loading_data).execute(new Void[0]);
        } else {
            this.view.showToast("请输入正确的手机号码...");
        }
    }

    public void openUrl(String url) {
        // No target component is set, so the view's openWebViewIntent decides which screen opens.
        Intent intent = new Intent();
        intent.putExtra("url", url);
        this.view.openWebViewIntent(intent);
    }

    /**
     * Rebuilds the list from scratch on each call. Offline, it holds the function items plus the
     * supportWeData banner item. Online non-members get the items, a divider, one type 2 one-month
     * row (price 999 in vip mode, 1000 otherwise) and a footer. Online members get the items plus
     * paidItem once EndDateTask has set it. For example, an online vip non-member with a fetched
     * banner gets [banner, items…, divider, price row, footer].
     */
    public ArrayList<SupportWeItem> buildItems() {
        ArrayList<SupportWeItem> list = new ArrayList<>();
        list.clear();
        if (this.items == null) {
            if (this.vip) {
                this.items = this.supportWeData.buildFunctionList(2);
            } else {
                this.items = this.supportWeData.buildFunctionList(1);
            }
        }
        list.addAll(this.items);
        if (!NetworkHelper.isNetworkAvailable(this.context)) {
            list.add(this.supportWeData.createBannerItem());
        } else {
            if (this.vip && !this.memberManager.isShowYhouseVip()) {
                list.add(this.supportWeData.createDividerItem());
                SupportWeItem item = new SupportWeItem();
                item.setType(2);
                item.setTitle("1个月");
                item.setPrice(999);
                list.add(item);
                list.add(this.supportWeData.createFooterItem());
            } else if (!this.vip && !this.memberManager.isTimezoneMigu()) {
                list.add(this.supportWeData.createDividerItem());
                SupportWeItem item2 = new SupportWeItem();
                item2.setType(2);
                item2.setTitle("1个月");
                item2.setPrice(1000);
                list.add(item2);
                list.add(this.supportWeData.createFooterItem());
            } else if (this.paidItem != null) {
                list.add(this.paidItem);
            }
            if (this.bannerItem != null) {
                // Inserted at index 0 only on the online branch, so offline lists never carry the
                // fetched banner.
                list.add(0, this.bannerItem);
            }
        }
        return list;
    }
}
