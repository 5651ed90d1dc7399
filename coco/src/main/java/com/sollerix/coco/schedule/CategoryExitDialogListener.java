/*
 * Dialog button handler that closes the owning category screen when clicked; the button index
 * passed in is ignored, so every button it is attached to behaves the same way.
 */
package com.sollerix.coco.schedule;

import android.content.DialogInterface;

/**
 * 退出日程分类编辑模块对话框点击监听类。
 *
 */
class CategoryExitDialogListener implements DialogInterface.OnClickListener {
    final ScheduleCategoryActivity activity;  // 该监听类所属的ScheduleCategoryActivity实例。

    /**
     * 构造函数。
     *
     * @param activity 该监听类所属的ScheduleCategoryActivity实例。
     */
    CategoryExitDialogListener(ScheduleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
