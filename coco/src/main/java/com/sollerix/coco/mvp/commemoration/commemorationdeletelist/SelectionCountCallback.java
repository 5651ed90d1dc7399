/*
 * Callback used by reload: it replaces the presenter's list, shows it, then recounts the checked
 * items so the label matches the new data.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import java.util.Iterator;
import java.util.List;

import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationItem;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListCallbacks;

class SelectionCountCallback implements CommemorationListCallbacks.ListCallback {

    final DeleteListPresenterImpl presenter;

    SelectionCountCallback(DeleteListPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(List<CommemorationItem> items) {
        presenter.items = items;
        presenter.view.showItems(items);
        // Reset before counting because the old value belongs to the previous list, e.g. 3 checked
        // out of 10 newly loaded items shows 3.
        presenter.selectedCount = 0;
        Iterator<CommemorationItem> it = presenter.items.iterator();
        while(it.hasNext()){
            CommemorationItem item = it.next();
            if(item.isChecked()){
                presenter.selectedCount++;
            }
        }
        presenter.view.showSelectedCount(presenter.selectedCount);
    }
}
