/*
 * Drives the sponsorship page. The constructor requests the supporter list and the product list,
 * and each callback fills the shared supporters or items list and then calls showResult, which
 * shows content or a network message. Up to three products fill the preset price slots. The preset
 * and custom pay methods start an order payment, and payWithWechat queries a payment result. On
 * success, WechatPayResultHandler calls loadPageData and sendThanksMessage.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;
import android.content.Intent;

import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.MessageStore;
import com.sollerix.coco.pay.PayManager;

import java.util.ArrayList;
import java.util.Calendar;

public class SponsorshipPresenter implements SponsorshipContract {

    private Context context;
    SponsorshipView view;

    /**
     * SupportersLoadCallback fills this list with a count header entry followed by the loaded
     * supporters. getSupporters returns this same list object.
     */
    ArrayList<Supporter> supporters = new ArrayList<>();
    /**
     * setItems replaces this list rather than appending to it.
     */
    ArrayList<SupportWeItem> items = new ArrayList<>();
    private SupportWeManager repository;

    public SponsorshipPresenter(Context context, SponsorshipView view) {
        this.context = context;
        this.view = view;
        repository = new SupportWeManager(context);
        loadPageData();
    }

    private void loadItems() {
        repository.loadProductList(new ItemsLoadCallback(this));
    }

    public ArrayList<Supporter> getSupporters() {
        return supporters;
    }

    public void showOtherAmountInput() {
        view.showOtherAmountInput();
    }

    public void payFirstAmount() {
        new PayManager().startOrderPayment(context, "4", 0L);
    }

    public void payThirdAmount() {
        new PayManager().startOrderPayment(context, "6", 0L);
    }

    public void paySecondAmount() {
        new PayManager().startOrderPayment(context, "5", 0L);
    }

    public void payWithWechat(String payType) {
        new PayManager().queryPayResult(context, payType, new WechatPayResultHandler(this));
    }

    public void payCustomAmount(String amount) {
        // Keep at most two decimal places
        int dotIndex = amount.indexOf(".");
        // Cuts digits beyond the second decimal place without rounding. For "12.3456" the dot is
        // at 2, so the first 5 characters are kept, giving "12.34".
        if (dotIndex != -1 && amount.length() > dotIndex + 2 + 1) {
            amount = amount.substring(0, dotIndex + 2 + 1);
        }
        // Input that is not a number makes parseDouble throw NumberFormatException, which is not
        // caught here.
        double amountValue = Double.parseDouble(amount);
        // The lower bound sits just under 0.01, so an input of 0.01 passes and 0.009 is rejected.
        if (amountValue < 0.009999999776482582) {
            view.showToast("打赏金额无法低于0.01元");
        } else if (amountValue > 2147483647) {
            view.showToast("打赏金额无法高于2147483647元");
        } else {
            // The amount is sent in hundredths, and the long cast truncates toward zero instead of
            // rounding; for example 12.5 is sent as 1250.
            new PayManager().startOrderPayment(context, "7", (long)(amountValue * 100));
        }
    }

    public void setItems(ArrayList<SupportWeItem> items) {
        // ItemsLoadCallback passes only category-3 items here.
        this.items = items;
        showAmounts();
    }

    final void loadPageData() {
        repository.loadSupporterList(new SupportersLoadCallback(this));
        loadItems();
    }

    final void showResult() {
        // Content is shown if either list has entries. The network message appears only when both
        // lists are empty.
        boolean hasData = items.size() != 0 || supporters.size() != 0;
        if (hasData) {
            view.showContent();
        } else {
            view.showMessage(2131166580, "网络异常，请检查您的网络设置");
        }
    }

    private void showAmounts() {
        if (items != null) {
            view.clearPrices();
            // Only the first three items fill price slots and any later ones are ignored. Prices
            // are divided by 100 as floats, so 1990 shows as "￥19.9".
            for (int i = 0; i < items.size(); i++) {
                SupportWeItem item = items.get(i);
                if (i == 0) {
                    view.setFirstPrice("￥" + item.getPrice() / 100.0F);
                } else if (i == 1) {
                    view.setSecondPrice("￥" + item.getPrice() / 100.0F);
                } else if (i == 2) {
                    view.setThirdPrice("￥" + item.getPrice() / 100.0F);
                }
            }
        } else {
            view.showEmpty();
        }
        // showResult runs after every items update, even if the supporters have not arrived yet.
        showResult();
    }

    final void sendThanksMessage() {
        MessageStore store = new MessageStore(context);
        MessageBoxSync sync = new MessageBoxSync(context);
        Message messageInfo = new Message();
        // Takes the next lower id from the stored group default id and saves it back. For example,
        // a stored -5 gives message id -6, so successive calls get distinct, decreasing ids.
        int newId = sync.getGroupDefaultId() - 1;
        messageInfo.setId(newId);
        sync.setGroupDefaultId(newId);
        messageInfo.setType(96);
        messageInfo.setMessage("示例应用全体员工感谢您对我们的支持！");
        messageInfo.setDate(Calendar.getInstance().getTime());
        messageInfo.setRead(false);
        messageInfo.setCalendarName("示例应用");
        store.insert(messageInfo);
        // The unread count goes up by one, and a type 2 broadcast on the update action tells
        // listeners that messages changed.
        sync.setMyMessageCount(sync.getMyMessageCount() + 1);
        Intent intent = new Intent("coco.action.message.update");
        intent.putExtra("type", 2);
        context.sendBroadcast(intent);
    }
}
