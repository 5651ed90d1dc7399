/*
 * Handler that refreshes the Huawei 4x4 widget when it receives message code 1 from its update
 * runnable; other codes get only the base handling.
 */
package com.sollerix.coco.widget;

import android.os.Handler;
import android.os.Message;

class HuaweiComplexViewWidget4x4Handler extends Handler {
    final HuaweiComplexViewWidget4x4 widget;

    HuaweiComplexViewWidget4x4Handler(HuaweiComplexViewWidget4x4 huaweicomplexviewwidget4x4) {
        super();
        widget = huaweicomplexviewwidget4x4;
    }

    /**
     * Handled on the looper of the thread that built this handler; message.obj is not read.
     */
    public void handleMessage(Message message) {
        if (message.what == 1) {
            widget.refresh(widget.context);
        }
        super.handleMessage(message);
    }
}
