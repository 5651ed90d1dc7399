/*
 * Fills a VipLogoView from the "tag" extra of the launching intent, all at construction time, so
 * creating it is the only call the view needs to make.
 */
package com.sollerix.coco.mvp.more.vip.viplogoanddataprotect;

import android.content.Intent;

import com.sollerix.coco.R;

public class VipLogoPresenter {
    VipLogoView view;
    Intent intent;

    public VipLogoPresenter(VipLogoView v, Intent i) {
        this.view = v;
        this.intent = i;
        populateView();
    }

    // Fills the page according to the "tag" extra: 0 member badge, 1 data protection, 2 ad removal
    private void populateView() {
        // A null intent leaves the view untouched.
        if (this.intent == null) return;
        // A missing extra gives -1, which, like any tag other than 0 to 2, matches no case and
        // sets nothing.
        int tag = this.intent.getIntExtra("tag", -1);
        switch (tag) {
            case 0:
                view.setButtonText("会员标识");
                // Each case sets the same six view parts, with the header, image and banner
                // drawables coming as a matching set per tag.
                view.setHeaderBackground(R.drawable.vip_logo_vipview_background);
                view.setHeaderImageBackground(R.drawable.vip_logo);
                view.setBannerBackground(R.drawable.vip_logo_banner);
                view.setTitleText("尊贵的会员标识，让您的身份与众不同");
                // The title is set before the description, and setDescriptionText then waits for
                // the title's layout width to size the description.
                view.setDescriptionText("在365日历APP中，我们将在所有出现您头像的地方，增加会员标识，从而让您的头像更加醒目，突出您的会员身份，让您在APP中与众不同！");
                break;
            case 1:
                view.setButtonText("数据保护");
                view.setHeaderBackground(R.drawable.data_protect_vipview_background);
                view.setHeaderImageBackground(R.drawable.data_protect);
                view.setBannerBackground(R.drawable.data_protect_banner);
                view.setTitleText("双重存储服务，更安全，更可靠");
                view.setDescriptionText("除了常规的数据存储服务外，365日历为会员准备了单独的服务器进行双重数据存储，您的日程、代办数据会得到更精心的管理，365日历会尽全力确保您的数据安全。");
                break;
            case 2:
                view.setButtonText("会员去广告");
                view.setHeaderBackground(R.drawable.quitads_vipview_background);
                view.setHeaderImageBackground(R.drawable.quitads);
                view.setBannerBackground(R.drawable.data_quitads_banner);
                view.setTitleText("一键去广告，让您的界面更简洁");
                view.setDescriptionText("在365日历APP中，首页将不再为您显示任何广告，让您的界面更加的清新简洁！");
                break;
        }
    }
}
