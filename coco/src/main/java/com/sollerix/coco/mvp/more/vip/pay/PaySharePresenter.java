/*
 * Runs the share screen that follows a VIP payment, or a tip payment when payType is 3, and drives
 * a PayView. load reads the stored price and duration from VipPrefs, asks PayInfoLoader for the
 * expiry time and fills in the header and tip. onOptionClick asks the same loader for share data,
 * which comes back through onShareInfo; that callback launches ShareActivity and logs one
 * analytics event per payment kind and channel. onShareInfo stores isVipGranted, expireTime and
 * jumpUrl, and start reads them later, so start only reflects a reply that has already arrived.
 * load has to run before onOptionClick because it sets vipInfo and payType.
 */
package com.sollerix.coco.mvp.more.vip.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.NetworkHelper;

public class PaySharePresenter implements PayPresenter, PayInfoLoader.PayInfoCallback{

    private Context context;
    private PayView view;
    /**
     * Written only by onShareInfo. It is forced back to false whenever a reply carries no usable
     * expiry value.
     */
    boolean isVipGranted = false;
    String expireTime;
    String jumpUrl;

    VipPrefs vipInfo;
    int amountCents;
    int months;
    int payType;
    /**
     * onShareInfo compares this with 0 to choose the event label: 0 gives the WeChat friend label
     * and any other value gives the Moments label.
     */
    int shareChannel; //统计分享渠道，微信分享好友、朋友圈


    /**
     * Built with this presenter as its PayInfoCallback, so its results come back through
     * onExpireTime and onShareInfo.
     */
    private PayInfoLoader shareHelper;

    public PaySharePresenter(Context context, PayView view) {
        this.context = context;
        this.view = view;
        shareHelper = new PayInfoLoader(context, this);
    }

    @Override
    public void load(int payType) {
        this.payType = payType;
        vipInfo = new VipPrefs(context);
        amountCents = vipInfo.getPayMoney();
        months = vipInfo.getPayDuration();
        // Converts cents to yuan with float division, so 1800 becomes "¥ 18.0" and 1850 becomes "¥
        // 18.5".
        String money = "¥ " + amountCents / 100f;
        String duration = months + "个月";
        // The result is not returned here; it arrives later through onExpireTime.
        shareHelper.loadExpireTime();
        view.setTip("动动手指分享给你身边的人，\n跟大家讲述我们的故事吧~\n（首次分享既可获得额外15天会员资格）");
        view.setHeaderTexts(money, duration);
        // The tip flow hides the banner and replaces the tip text set just above.
        if (payType == 3) {
            view.hideBanner();
            view.setIcon(R.drawable.icon_gratuity);
            Account account = new AccountManager(context).getAccount();
            String title;
            String nick;
            // A user id above 0 counts as signed in. If the nickname fails the r.a check, the
            // account name is tried next, and the generic greeting is used when that is empty too.
            if (account.getUserId() > 0){
                nick = account.getNickname();
                if (r.a(nick)) {
                    nick =account.getAccountName();
                }
                if (!TextUtils.isEmpty(nick)) {
                    title = "亲爱的" + nick;
                } else {
                    title = "可爱的365er";
                }
            } else {
                title = "可爱的365er";
            }
            title += "：\n        感谢你的支持！你的每一次鼓励，都将成为我们前进路上的动力，未来的日子我们会更加坚定的向前。愿今后的每一个8年，都能与你风雨同舟！";
            view.showNotice(title);
            view.setTip("动动手指分享给你身边的人，\n跟大家讲述我们的故事吧~");
        }
    }

    @Override
    public void onOptionClick(int type) {
        // Checked before anything is touched, so an offline tap leaves the first-share flag
        // unchanged.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showToast("请检查网络状态");
            return;
        }
        shareChannel = type;
        // The first-share flag is cleared as soon as the request is sent, before it is known
        // whether the share goes through.
        vipInfo.setFirstShare(false);
        shareHelper.loadShareInfo(payType);
    }

    @Override
    public void start() {
        if (payType != 3) {
            if(isVipGranted) {
                if(!r.a(expireTime)){
                    view.setTip("您已获得额外15天会员\n 会员到期时间 "+ expireTime);
                }
                if(!r.a(jumpUrl)){
                    view.showShareDialog(jumpUrl);
                    return;
                }
            } else {
                view.setTip("动动手指分享给你身边的人，\n跟大家讲述我们的故事吧~\n（首次分享既可获得额外15天会员资格）");
            }
        }
        view.showToast("分享成功");
    }

    @Override
    public void onExpireTime(String expires) {
        view.setExpireText(expires);
    }

    @Override
    public void onShareInfo(String title, String content, String link, boolean isVipGranted, String jumpUrl, String expires) {
        // If any of the three share fields fails the r.a check, the method shows the failure toast
        // and stops: nothing is started and the stored grant state stays as it was.
        if (r.a(title) || r.a(content) || r.a(link)) {
            view.showToast("获取分享数据失败");
            return;
        }

        // The grant is kept only when an expiry value is present. Otherwise only isVipGranted is
        // reset, and expireTime and jumpUrl keep their earlier values.
        if (!r.a(expires)) {
            this.expireTime = expires;
            this.jumpUrl = jumpUrl;
            this.isVipGranted = isVipGranted;
        } else {
            this.isVipGranted = false;
        }

        // ShareActivity reads these extras. "purpose" marks the request as a VIP share, and
        // "channel" passes on the option the user tapped.
        Intent intent = new Intent();
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        intent.putExtra("title", title);
        intent.putExtra("channel", shareChannel);
        intent.putExtra("purpose", "vip_share");
        intent.setClass(context, ShareActivity.class);
        context.startActivity(intent);

        // Four labels result from payment kind (3 means tip) crossed with channel (0 means WeChat
        // friend, anything else means Moments).
        if (payType != 3) {
            if(shareChannel == 0){
                MobclickAgent.onEvent(context, "660_PaySuccessActivity", "会员支付——微信分享");
            } else {
                MobclickAgent.onEvent(context, "660_PaySuccessActivity", "会员支付——朋友圈分享");
            }
        } else {
            if(shareChannel == 0){
                MobclickAgent.onEvent(context, "660_PaySuccessActivity", "打赏支付——微信分享");
            } else {
                MobclickAgent.onEvent(context, "660_PaySuccessActivity", "打赏支付——朋友圈分享");
            }
        }
    }
}
