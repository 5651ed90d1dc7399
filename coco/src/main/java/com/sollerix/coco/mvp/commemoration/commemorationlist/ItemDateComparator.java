package com.sollerix.coco.mvp.commemoration.commemorationlist;

import java.util.Comparator;

class ItemDateComparator implements Comparator<CommemorationItem> {

    final CommemorationListModel.LoadCommemorationsTask delegate;

    ItemDateComparator(CommemorationListModel.LoadCommemorationsTask task) {
        this.delegate = task;
    }

    /**
     * Orders by days until the anniversary only, ascending, so today's rows come first. Equal
     * counts return 0, so a stable sort keeps their earlier order.
     */
    @Override
    public int compare(CommemorationItem lhs, CommemorationItem rhs) {
        if (lhs.getDaysUntil() < rhs.getDaysUntil()) {
            return -1;
        } else if (lhs.getDaysUntil() == rhs.getDaysUntil()) {
            return 0;
        } else {
            return 1;
        }
    }
}
