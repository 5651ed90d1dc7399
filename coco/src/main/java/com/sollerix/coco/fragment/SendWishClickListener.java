/*
 * Click handler that logs an analytics event and then, only if the fragment is still attached,
 * casts its activity to EditBirthdayActivity and asks it to send a birthday wish.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;

class SendWishClickListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    SendWishClickListener(BirthEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "5'9_BirthEditFragment", "发送生日祝福");
        if (fragment.getActivity() != null) {
            ((EditBirthdayActivity) fragment.getActivity()).sendBirthdayWish();
        }
    }
}
