package com.sollerix.coco.fragment;

import android.view.View;

import com.sollerix.coco.view.CustomDialog;

class BirthDeleteClickListener implements View.OnClickListener {
    final BirthEditFragment fragment;

    BirthDeleteClickListener(BirthEditFragment birthEditFragment)
    {
        fragment = birthEditFragment;
    }

    /**
     * Confirm deletes through BirthDeleteConfirmListener; cancel only logs through
     * BirthDeleteCancelListener.
     */
    @Override
    public void onClick(View view) {
        //删除生日,弹出对话框，是否删除
        CustomDialog.Builder builder = new CustomDialog.Builder(fragment.getActivity());
        builder.setMessage(2131558604);
        builder.setPositiveButton(2131558456, new BirthDeleteConfirmListener(this));
        builder.setNegativeButton(2131558455, new BirthDeleteCancelListener(this));
        builder.create().show();
    }
}
