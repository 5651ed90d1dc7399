/*
 * Rendering and navigation calls the delete list presenter makes on its screen; the activity
 * implements them with a toast, a dialog, the adapter and a count label.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationItem;

import java.util.List;

interface DeleteListView {
    void showToast(String message);

    void showDeleteConfirm(int selectedCount);

    void closeView();

    void showItems(List<CommemorationItem> items);

    void showSelectedCount(int selectedCount);
}
