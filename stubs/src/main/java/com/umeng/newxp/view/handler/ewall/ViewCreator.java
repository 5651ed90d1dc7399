/** Stand-in for Umeng newxp promotion SDK: makes the views of a promotion wall by template. */
package com.umeng.newxp.view.handler.ewall;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

public class ViewCreator {
    /** Item view types. */
    public static final int ITEM_IMAGE = 1;
    public static final int ITEM_TEXT = 0;

    /** The item view type for a template and item type: image items for shop items, else text. */
    public static int resolveItemType(int template, int itemType) {
        return itemType == com.umeng.newxp.NewxpConstants.TB_ITEM ? ITEM_IMAGE : ITEM_TEXT;
    }

    /** The content view of a template: a grid for template 1, else a list. */
    public static View createContentView(Context context, int template) {
        return template == 1 ? new GridView(context) : new ListView(context);
    }
}
