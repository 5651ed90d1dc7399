package com.sollerix.coco.mvp.commemoration.commemorationlist;

import java.util.Comparator;

class ItemDateComparator implements Comparator<CommemorationItem> {

    final CommemorationListModel.LoadCommemorationsTask delegate;

    ItemDateComparator(CommemorationListModel.LoadCommemorationsTask task) {
        this.delegate = task;
    }

    /**
     * Orders by type only, ascending, so type 0 rows come first. Equal types return 0, so a stable
     * sort keeps their earlier order.
     */
    @Override
    public int compare(CommemorationItem lhs, CommemorationItem rhs) {
        if (lhs.getType() < rhs.getType()) {
            return -1;
        } else if (lhs.getType() == rhs.getType()) {
            return 0;
        } else {
            return 1;
        }
    }
}
