/*
 * Actions the list screen hands to its presenter: create, delete, back, item tap and reload.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import com.sollerix.coco.d.BasePresenter;

interface CommemorationListPresenter extends BasePresenter {
    void onCreateCommemoration();
    void onDeleteCommemorations();
    void onBack();
    void onItemClick(int position);
    void reloadList();
    void onCreateEmpty();
}
