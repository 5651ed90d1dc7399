/*
 * Restyles a TabHost's tab strip as a white, divider-free bar with size-14 titles. The current tab
 * is shown with blue text and the span_zone_bg drawable, and the other tabs with black text on
 * white.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.sollerix.coco.R;

public class TabHostStyler {
    Context context;

    public TabHostStyler(Context context) {
        this.context = context;
    }

    public void styleTabs(TabHost tabHost) {
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setDividerDrawable(null);
        tabWidget.setBackgroundColor(Color.parseColor("#ffffff"));
        int count = tabWidget.getTabCount();

        // The highlight reflects the current tab only at call time, so styleTabs must be called
        // again after the selection changes.
        for (int i = 0; i < count; i++) {
            View tab = tabWidget.getChildAt(i);
            //textview效果
            TextView tv = (TextView) tab.findViewById(android.R.id.title);
            tv.setTextSize(14);
            tv.setTypeface(Typeface.DEFAULT);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(Color.parseColor("#35adec"));
                tab.setBackgroundResource(R.drawable.span_zone_bg);
            } else {
                tv.setTextColor(Color.parseColor("#ff000000"));
                tab.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }
}
