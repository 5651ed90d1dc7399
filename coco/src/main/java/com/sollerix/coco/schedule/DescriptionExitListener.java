/*
 * Positive-button action of the description discard dialog: it closes the editor through the
 * parent listener's activity, so the edits are left unsaved.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

/**
 * 退出日程说明编辑界面对话框点击监听类。
 *
 */
class DescriptionExitListener implements DialogInterface.OnClickListener {
    final DescriptionBackClickListener parent;  // 该监听类所属的上层监听类。

    /**
     * 构造函数。
     *
     * @param parent 该监听类所属的上层监听类。
     */
    DescriptionExitListener(DescriptionBackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.finish();
    }
}
