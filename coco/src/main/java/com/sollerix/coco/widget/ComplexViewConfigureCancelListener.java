/*
 * Closes the widget configuration screen when its cancel button is clicked, without writing any
 * preferences.
 */
package com.sollerix.coco.widget;

import android.view.View;

class ComplexViewConfigureCancelListener implements View.OnClickListener {
    final ComplexViewConfigure configure;

    ComplexViewConfigureCancelListener(ComplexViewConfigure configure) {
        this.configure = configure;
    }

    @Override
    public void onClick(View v) {
        // 取消按钮
        configure.finish();
    }
}
