/*
 * Back-button handler for the category screen: when the activity's edited flag is set it asks the
 * activity to confirm leaving, otherwise it closes the screen at once.
 */
package com.sollerix.coco.schedule;

import android.view.View;

/**
 * 日程分类管理界面返回按钮点击监听类。
 *
 */
class CategoryBackClickListener implements View.OnClickListener
{
    final ScheduleCategoryActivity activity;  // 该监听类所属的ScheduleCategoryActivity实例。

    /**
     * 构造函数。
     *
     * @param activity 该监听类所属的ScheduleCategoryActivity实例。
     */
    CategoryBackClickListener(ScheduleCategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.edited)
            activity.confirmExit();
        else
            activity.finish();
    }
}
