/*
 * Operations the delete list screen asks of its presenter, from selection changes to deletion,
 * reloading and closing.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import com.sollerix.coco.d.BasePresenter;

interface DeleteListPresenter extends BasePresenter{
    void delete();

    void selectAll();

    void invertSelection();

    void toggleItem(int position);

    void closeView();

    void deleteSelected();

    void reload();
}
