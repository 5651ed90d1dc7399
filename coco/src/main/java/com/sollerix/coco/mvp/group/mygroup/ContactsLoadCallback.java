/*
 * Handles the cached frequent-contacts load. On success it replaces the presenter's contact list,
 * redraws, and chooses between the empty and content states. On failure it leaves the list
 * unchanged.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.sollerix.coco.entities.OftenContact;

import java.util.List;

class ContactsLoadCallback implements MyGroupModel.OftenContactsCallback {
    final MyGroupPresenter presenter;

    ContactsLoadCallback(MyGroupPresenter t) {
        presenter = t;
    }

    @Override
    public void onSuccess(Object contactsInfo) {
        // Unchecked cast: the model must deliver a List of OftenContact, or a wrong element type
        // fails later, where it is read.
        List<OftenContact> contacts = (List<OftenContact>) contactsInfo;
        presenter.contacts.clear();
        presenter.contacts.addAll(contacts);
        presenter.view.notifyDataChanged();
        presenter.refreshView();
    }

    @Override
    public void onFailure(int errorCode) {
        // nothing to do
    }
}
