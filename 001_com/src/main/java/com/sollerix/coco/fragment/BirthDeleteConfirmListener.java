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

        // Deletes the birthday, then removes its info record by id, and returns result 3 to the
        // caller before finishing.
        MobclickAgent.onEvent(owner.fragment.getActivity() , "5'9_BirthEditFragment"  , "删除生日-确认");
        owner.fragment.deleteBirthday(owner.fragment.birthday);
        long id = owner.fragment.birthdayInfo.getId();
        owner.fragment.birthdayManager.delete(id);
        owner.fragment.getActivity().setResult(3);
        owner.fragment.getActivity().finish();
    }
}
