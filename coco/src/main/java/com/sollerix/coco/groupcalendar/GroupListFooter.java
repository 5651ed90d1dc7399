package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.view.View;

/**
 * Footer under the day list of GroupInfoContainer. It keeps its space only while a source has
 * more data, so the outer GroupView can still scroll past the list; otherwise it is gone.
 */
class GroupListFooter extends View {
    GroupView parent;
    GroupInfoContainer container;

    GroupListFooter(Context context) {
        super(context);
        setVisibility(View.GONE);
    }

    void setParent(GroupView parent) {
        this.parent = parent;
    }

    void setParent(GroupInfoContainer container) {
        this.container = container;
    }

    void enableLoadMore() {
        setVisibility(View.VISIBLE);
    }

    void disableLoadMore() {
        setVisibility(View.GONE);
    }
}
