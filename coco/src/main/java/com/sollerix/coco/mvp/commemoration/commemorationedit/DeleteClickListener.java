/*
 * Delete button handler on the edit screen: it builds a confirmation dialog and gives both button
 * handlers this listener as their owner, which lets the confirm handler reach the activity's
 * presenter. Deletion happens only from the positive button.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.view.View;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class DeleteClickListener implements View.OnClickListener {

    final CommemorationEditActivity activity;

    DeleteClickListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setMessage("您确定要删除该纪念日吗?");
        builder.setPositiveButton(R.string.text_ok, new ConfirmDeleteDialogListener(this));
        builder.setNegativeButton(R.string.text_cancel, new CancelDeleteDialogListener(this));
        builder.create().show();
    }
}
