/*
 * Screen operations the presenter drives; the fragment implements them for a single tab.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import java.util.List;

public interface DeletedNoteView {
    void showItems(List<DeletedNoteItem> items);
    void hideLoading();
    void showLoading();
    void removeItem(int restorePosition);
    void hideEmptyView();
    void showEmpty(String currentTab);
    void showToast(String msg);
}
