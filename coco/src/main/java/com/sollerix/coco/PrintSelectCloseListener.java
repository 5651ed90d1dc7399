/*
 * Closes SelectPrintDataActivity without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.sollerix.coco;

import android.view.View;

/**
 * 选择打印数据_关闭
 */
class PrintSelectCloseListener implements View.OnClickListener {
    final SelectPrintDataActivity activity;

    PrintSelectCloseListener(SelectPrintDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
