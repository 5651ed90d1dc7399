package com.sollerix.coco.fragment;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class BirthDeleteConfirmListener implements DialogInterface.OnClickListener {
    final BirthDeleteClickListener owner;

    BirthDeleteConfirmListener(BirthDeleteClickListener bdcl)
    {
        this.owner = bdcl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Deletes the birthday with its alarms by id, and returns result 3 to the caller before
        // finishing.
        MobclickAgent.onEvent(owner.fragment.getActivity() , "5'9_BirthEditFragment"  , "删除生日-确认");
        long id = owner.fragment.event.getId();
        owner.fragment.manager.deleteBirthday(id);
        owner.fragment.getActivity().setResult(3);
        owner.fragment.getActivity().finish();
    }
}
