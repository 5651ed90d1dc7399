package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.ThirdAccountActivity;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.view.LoginPromoteActivity;

/**
 * The account row of MyMoreFragment: a signed-in user (user id above 0) gets the account screen,
 * anyone else the login screen; both answer with request 21, which reloads name and avatar.
 */
class ProfileClickListener implements View.OnClickListener {
    final MyMoreFragment fragment;

    ProfileClickListener(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (new AccountManager(fragment.context).getAccount().getUserId() > 0L) {
            MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "个人资料");
            fragment.startActivityForResult(new Intent(fragment.context, ThirdAccountActivity.class), 21);
        } else {
            // Kept so that onResume reports the login once the user comes back.
            fragment.pendingLabel = "立即登录";
            MobclickAgent.onEvent(fragment.getActivity(), "600_MyMoreFragment", "立即登录");
            fragment.startActivityForResult(new Intent(fragment.context, LoginPromoteActivity.class), 21);
        }
    }
}
