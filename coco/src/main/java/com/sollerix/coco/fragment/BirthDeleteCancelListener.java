/*
 * Handles the cancel button of the birthday-delete confirmation dialog by logging an analytics
 * event through the owning click listener's fragment; no data is changed.
 */
package com.sollerix.coco.fragment;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class BirthDeleteCancelListener implements DialogInterface.OnClickListener {
    final BirthDeleteClickListener owner;

    BirthDeleteCancelListener(BirthDeleteClickListener bdcl)
    {
        this.owner = bdcl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        MobclickAgent.onEvent(owner.fragment.getActivity() , "5'9_BirthEditFragment"  , "删除生日-取消");
    }
}
