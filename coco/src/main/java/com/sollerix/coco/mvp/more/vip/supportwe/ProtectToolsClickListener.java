/*
 * Handles taps on the fragment's numbered feature entries. With no network it only shows a toast.
 * For members, as reported by the fragment's presenter, it opens the screen mapped to the index
 * and logs an analytics event through MobclickAgent. For everyone else it asks the fragment to
 * show the upgrade dialog and logs an event whose label is chosen by the index.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.deletedschedulenote.DeletedScheduleNoteActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.ProtectToolsActivity;
import com.sollerix.coco.mvp.more.vip.viplogoanddataprotect.VipLogoAndDataProtectActivity;
import com.sollerix.coco.mvp.more.vip.vipservice.VipServiceActivity;
import com.sollerix.coco.utils.NetworkHelper;

class ProtectToolsClickListener implements SupportWeVipFragment.OnFunctionClickListener {
    final SupportWeVipFragment fragment;

    ProtectToolsClickListener(SupportWeVipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFunctionClick(int index) {
        // This runs before the membership test, so while offline no screen, dialog or event is
        // produced for anyone.
        if (!NetworkHelper.isNetworkAvailable(fragment.getActivity())) {
            Toast.makeText(fragment.getActivity(), R.string.network_beyond, Toast.LENGTH_SHORT).show();
            return;
        }

        // Members open the feature directly; everyone else is offered an upgrade
        if (fragment.presenter.isVip()) {
            Intent intent;
            switch (index) {
                case 0:
                    intent = new Intent(fragment.getActivity(), ProtectToolsActivity.class);
                    fragment.startActivity(intent);
                    MobclickAgent.onEvent(fragment.getActivity(), "681_SupportWeVipFragment", "安全保护工具");
                    break;
                case 1:
                    intent = new Intent(fragment.getActivity(), DeletedScheduleNoteActivity.class);
                    fragment.startActivity(intent);
                    MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "垃圾桶");
                    break;
                case 2:
                    // Tag 2 makes VipLogoPresenter fill the shared page with the ad-removal
                    // content.
                    intent = new Intent(fragment.getActivity(), VipLogoAndDataProtectActivity.class);
                    intent.putExtra("tag", 2);
                    fragment.startActivity(intent);
                    MobclickAgent.onEvent(fragment.getActivity(), "690_SupportWeVipFragment", "会员去广告");
                    break;
                case 3:
                    MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "日程周报/月报");
                    // Index 3 opens no screen here; the fragment's startUpgradeCheck takes over,
                    // and the event is logged before it runs.
                    fragment.startUpgradeCheck();
                    break;
                case 4:
                    MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "专属客服");
                    Intent vipServiceIntent = new Intent(fragment.getActivity(), VipServiceActivity.class);
                    fragment.startActivity(vipServiceIntent);
                    break;
                case 5:
                    // Tag 1 selects the data-protection content of the same page that index 2
                    // opens with tag 2.
                    intent = new Intent(fragment.getActivity(), VipLogoAndDataProtectActivity.class);
                    intent.putExtra("tag", 1);
                    fragment.startActivity(intent);
                    MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "数据保护");
                    // Indexes outside 0 to 5 fall through with nothing opened or logged.
                    break;
            }
            // Returning here keeps members from reaching the upgrade dialog and the non-member
            // events below.
            return;
        }

        // Any index below 7 shows the dialog, negative ones included. Indexes of 7 and above show
        // nothing, and only indexes 0 to 6 log an event below.
        if (index < 7) {
            fragment.showUpgradeDialog();
        }
        // The event is logged after the dialog is requested and is labelled by index with the
        // non-member suffix.
        switch (index) {
            case 0:
                MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "会员标识_不是会员");
                break;
            case 1:
                MobclickAgent.onEvent(fragment.getActivity(), "681_SupportWeVipFragment", "安全保护工具_不是会员");
                break;
            case 2:
                MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "垃圾桶_不是会员");
                break;
            case 3:
                MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "日程周报/月报_不是会员");
                break;
            case 4:
                MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "会员福利_不是会员");
                break;
            case 5:
                MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "专属客服_不是会员");
                break;
            case 6:
                MobclickAgent.onEvent(fragment.getActivity(), "660_SupportWeVipFragment", "数据保护_不是会员");
                break;
        }
    }
}
