/*
 * Stretches a spacer view to fill the scroll area below the name section, then shows the create
 * button.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.sollerix.coco.R;

class ResizeToFitRunnable implements Runnable {
    final CalendarGroupCreate activity;
    final View spacer;

    ResizeToFitRunnable(CalendarGroupCreate activity, View spacer) {
        this.activity = activity;
        this.spacer = spacer;
    }

    @Override
    public void run() {
        int scrollViewHeight = this.activity.findViewById(R.id.scroll).getHeight();// 获取滚动布局的高度
        int contentHeight = this.activity.findViewById(R.id.group_name_layout).getBottom();// 获取名称布局的底部位置
        // Example: a 1200 px scroll view with the name section ending at 800 px gives a 400 px
        // spacer. Zero or negative space, as before layout has run, changes nothing and leaves the
        // button as it was.
        int viewHeight = scrollViewHeight - contentHeight;// 计算名称布局下方的剩余高度
        if (viewHeight > 0) {
            this.spacer.getLayoutParams().height = viewHeight;// 占位 view 的高度设为剩余高度
            this.activity.createButton.setVisibility(View.VISIBLE);// 显示创建按钮
            this.spacer.requestLayout();
        }
    }
}
