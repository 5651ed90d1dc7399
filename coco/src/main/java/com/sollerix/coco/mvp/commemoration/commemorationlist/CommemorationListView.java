/*
 * Operations the list presenter uses to drive the screen: show rows, empty state, navigation,
 * close.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.content.Intent;

import java.util.List;

interface CommemorationListView {

    void openEdit(Intent intent);

    void showItems(List<CommemorationItem> items);

    void setEmptyState(boolean isEmpty);

    void openDeleteList(Intent intent);

    void closeView();
}
