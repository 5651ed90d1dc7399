package com.sollerix.coco.utils;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * Content for a tab whose page is drawn outside the TabHost (the screen swaps its own views on tab
 * change): an empty view of no size.
 */
public class TabContentFactory implements TabHost.TabContentFactory {
    private final Context context;

    public TabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(context);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
