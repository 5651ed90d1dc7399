/*
 * Builds the rows of the VIP screen and starts its network tasks. createBannerItem,
 * createFooterItem and createDividerItem return bare items with types 5, 3 and 1, and
 * buildFunctionList rows use type 0. Each load, check or request method starts a new task bound to
 * the stored Context and reports through the given callback. Every task except the supporter list
 * is started with setShowDialog(false).
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.sollerix.coco.R;
import com.sollerix.coco.pay.PayManager;

import java.util.ArrayList;

public class SupportWeManager {
    /**
     * Used for the tasks' HTTP calls and as their dialog context; openPage uses the Context it is
     * given instead.
     */
    Context context;

    public SupportWeManager(Context context) {
        this.context = context;
    }

    public SupportWeItem createBannerItem() {
        SupportWeItem item = new SupportWeItem();
        item.setType(5);
        return item;
    }

    public SupportWeItem createFooterItem() {
        SupportWeItem item = new SupportWeItem();
        item.setType(3);
        return item;
    }

    public void loadSupporterList(ResponseCallback callback) {
        // Each call builds and executes a new task instance; no task object is reused.
        new SupporterListTask(this, this.context, callback).setMessage(R.string.loading).execute();
    }

    public void loadExpireTime(ResponseCallback callback) {
        new MemberExpireTask(this, this.context, callback).setShowDialog(false).execute();
    }

    /**
     * Rows come in a fixed order: four common rows, one optional row, then two closing rows. type
     * 2 and type 1 each add a different optional row, and any other value adds none, so the list
     * holds 7 or 6 entries.
     */
    public ArrayList<SupportWeItem> buildFunctionList(int type) {
        ArrayList<SupportWeItem> list = new ArrayList<>();
        SupportWeItem item = new SupportWeItem();
        item.setIcon(R.drawable.ic_vip_safe);
        item.setTitle("安全保护工具");
        item.setDesc("应用锁，保护您的365日历不被随意使用");
        item.setType(0);
        list.add(item);
        item = new SupportWeItem();
        item.setIcon(R.drawable.ic_vip_trash);
        item.setTitle("垃圾桶");
        item.setDesc("可恢复删除的日程/待办");
        item.setType(0);
        list.add(item);
        item = new SupportWeItem();
        item.setIcon(R.drawable.ic_vip_ad);
        item.setTitle("会员去广告");
        item.setDesc("一键去广告，让您的界面更简洁");
        item.setType(0);
        list.add(item);
        item = new SupportWeItem();
        item.setIcon(R.drawable.ic_vip_report);
        item.setTitle("日程周报/月报");
        item.setDesc("在指定日期将整理好的日程发送到您的邮箱");
        item.setType(0);
        list.add(item);
        if (type == 2) {
            item = new SupportWeItem();
            item.setIcon(R.drawable.ic_vip_vip);
            item.setTitle("超级特惠福利会员");
            item.setDesc("会员福利月省300");
            item.setType(0);
            list.add(item);
        } else if (type == 1) {
            item = new SupportWeItem();
            item.setIcon(R.drawable.ic_vip_interest);
            item.setTitle("咪咕权益");
            item.setDesc("咪咕阅读专区内50本图书免费阅读，全站咪咕图书8折看");
            item.setType(0);
            list.add(item);
        }
        item = new SupportWeItem();
        item.setIcon(R.drawable.ic_vip_customerservice);
        item.setTitle("专属客服");
        item.setDesc("加入我们的会员微信群、QQ群优先解决问题");
        item.setType(0);
        list.add(item);
        item = new SupportWeItem();
        item.setIcon(R.drawable.ic_vip_datastorage);
        item.setTitle("数据保护");
        item.setDesc("双重存储服务，更安全、更可靠");
        item.setType(0);
        list.add(item);
        return list;
    }

    public void requestFreeUse(ResponseCallback callback) {
        new FreeUseTask(this, this.context, callback).setShowDialog(false).execute();
    }

    public void loadProductList(ResponseCallback callback) {
        new ProductListTask(this, this.context, callback).setShowDialog(false).execute();
    }

    public SupportWeItem createDividerItem() {
        SupportWeItem item = new SupportWeItem();
        item.setType(1);
        return item;
    }

    public void openPage(Context context, String url) {
        // Passes the URL to PayManager with 0L as the last argument, using the given Context
        // rather than the stored one.
        new PayManager().startOrderPayment(context, url, 0L);
    }

    public void checkMemberState(ResponseCallback callback) {
        new MemberCheckTask(this, this.context, callback).setShowDialog(false).execute();
    }


}
