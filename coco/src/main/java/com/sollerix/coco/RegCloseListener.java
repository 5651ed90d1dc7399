/*
 * Closes RegActivity when its close control is clicked.
 */
package com.sollerix.coco;

import android.view.View;

/**
 * 注册/登录 点击关闭
 */
class RegCloseListener implements View.OnClickListener {
    final RegActivity activity;

    RegCloseListener(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
