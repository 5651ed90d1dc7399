/*
 * Click handler that closes the widget setup screen by finishing it, with no result set and no
 * preferences written.
 */
package com.sollerix.coco;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WidgetComplexViewSetup setup;

    FinishClickListener(WidgetComplexViewSetup widgetComplexViewSetup) {
        this.setup = widgetComplexViewSetup;
    }

    @Override
    public void onClick(View view) {
        this.setup.finish();
    }
}
