/*
 * Handles list results for start: it saves the list on the presenter so later item clicks can look
 * up ids, then shows the items or switches the view to its empty state when the list is empty.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import java.util.List;

class PresenterListCallback implements CommemorationListCallbacks.ListCallback {

    final CommemorationListPresenterImpl presenter;

    PresenterListCallback(CommemorationListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<CommemorationItem> commemorationItems) {
        presenter.commemorations = commemorationItems;
        if (commemorationItems.size() > 0) {
            presenter.view.setEmptyState(false);
            presenter.view.showItems(commemorationItems);
        } else {
            presenter.view.setEmptyState(true);
        }
    }
}
