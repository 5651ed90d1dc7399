package com.sollerix.coco.view;

/**
 * Told when the list is scrolled to its load-more footer (GroupExpandableListView).
 */
public interface LoadMoreListener {
    void onLoadMore();
}
