/** Stand-in for calrizo ad SDK: the view an ad is drawn in; it follows the container it is bound to. */
package com.calrizo.internal.ad.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private ViewGroup container;

    public AdView(Context context) {
        super(context);
    }

    public void bindContainer(ViewGroup container) {
        this.container = container;
    }

    public void release() {
        container = null;
        removeAllViews();
    }
}
