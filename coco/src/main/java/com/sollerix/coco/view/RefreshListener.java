package com.sollerix.coco.view;

/**
 * Told when the list is pulled down to refresh (GroupExpandableListView).
 */
public interface RefreshListener {
    void onRefresh();
}
