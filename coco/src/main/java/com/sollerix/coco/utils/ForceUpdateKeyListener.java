/*
 * Dialog key listener that reports every key event as consumed, so no key press reaches the
 * dialog's default handling.
 */
package com.sollerix.coco.utils;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ForceUpdateKeyListener implements DialogInterface.OnKeyListener {
    // 吞掉所有按键，对话框无法被按键关闭
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
                         KeyEvent event) {
        return true;
    }
}
