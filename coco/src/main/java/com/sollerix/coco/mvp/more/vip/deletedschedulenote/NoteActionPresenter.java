/*
 * Requests the fragment and its helpers make of the presenter: the first load, the next page and a
 * restore.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

public interface NoteActionPresenter {
    void loadNextPage();
    void restoreItem(int restorePosition, long restoreId);
    void loadTab(String tag);
}
