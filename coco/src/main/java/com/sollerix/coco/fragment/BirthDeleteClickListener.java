/*
 * Responds to a tap on the birthday delete control by showing a confirmation dialog. The OK button
 * goes to BirthDeleteConfirmListener and the cancel button to BirthDeleteCancelListener; both
 * receive this listener and reach the fragment through it.
 */
package com.sollerix.coco.fragment;

import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class BirthDeleteClickListener implements View.OnClickListener {
    /**
     * Shared with both dialog listeners, which read the activity from it.
     */
    final BirthEditFragment fragment;

    BirthDeleteClickListener(BirthEditFragment birthEditFragment)
    {
        fragment = birthEditFragment;
    }

    @Override
    public void onClick(View view) {
        //删除生日,弹出对话框，是否删除
        CustomDialog.Builder builder = new CustomDialog.Builder(fragment.getActivity());
        builder.setMessage(R.string.birthday_delete_confirm2);
        builder.setPositiveButton(R.string.alert_dialog_ok, new BirthDeleteConfirmListener(this));
        builder.setNegativeButton(R.string.alert_dialog_cancel, new BirthDeleteCancelListener(this));
        builder.create().show();
    }
}
