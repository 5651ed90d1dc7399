/*
 * Callback for the first load: it stores the loaded list in the presenter and shows it together
 * with the presenter's current count, which is not recomputed from the items.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationItem;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListCallbacks;

import java.util.List;

class InitialLoadCallback implements CommemorationListCallbacks.ListCallback {

    final DeleteListPresenterImpl presenter;

    InitialLoadCallback(DeleteListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<CommemorationItem> items) {
        // Stored before anything else, since every selection method iterates presenter.items.
        presenter.items = items;
        presenter.view.showItems(items);
        presenter.view.showSelectedCount(presenter.selectedCount);
    }
}
