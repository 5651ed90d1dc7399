/*
 * No-op dialog button action used as the negative button of the description discard dialog, so
 * choosing it leaves the editor open with its edits intact.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

/**
 * 空对话框点击监听类（点击后不做任何动作）。
 *
 */
class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final DescriptionBackClickListener parent;  // 该监听类所属的上层监听类。

    /**
     * 构造函数。
     *
     * @param parent 该监听类所属的上层监听类。
     */
    EmptyDialogClickListener(DescriptionBackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ;
    }
}
