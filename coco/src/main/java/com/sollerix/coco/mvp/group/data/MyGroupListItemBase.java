package com.sollerix.coco.mvp.group.data;

/**
 * Base of the rows in the group list; the type picks the row's layout in the adapter (for
 * example 3 and 5 headers with an action, 4 a group calendar, 8 the personal calendar, 9 a
 * spacer).
 */
public class MyGroupListItemBase {
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
