/*
 * A heading row for the group list, with an index, title and subtitle. It extends the shared
 * list-item base so the presenter can mix it with calendar and contact rows.
 */
package com.sollerix.coco.mvp.group.data;

public class MyGroupTitleItem extends MyGroupListItemBase {
    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    int index;
    String title;
    String subtitle;
}
