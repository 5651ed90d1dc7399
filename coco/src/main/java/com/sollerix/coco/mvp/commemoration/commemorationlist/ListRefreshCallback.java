/*
 * Handles list results for reloadList: it stores the loaded list on the presenter, then shows the
 * items when there are any or switches the view to its empty state otherwise.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import java.util.List;

class ListRefreshCallback implements CommemorationListCallbacks.ListCallback {

    final CommemorationListPresenterImpl presenter;

    ListRefreshCallback(CommemorationListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<CommemorationItem> commemorationItems) {
        presenter.commemorations = commemorationItems;
        // An empty list gives only the empty state; showItems is not called, so the rows shown
        // before stay in the adapter.
        if (commemorationItems.size() > 0) {
            presenter.view.setEmptyState(false);
            presenter.view.showItems(commemorationItems);
        } else {
            presenter.view.setEmptyState(true);
        }
    }
}
