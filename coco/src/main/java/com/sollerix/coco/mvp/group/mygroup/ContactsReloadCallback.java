/*
 * Handles the fresh contacts load from fetchContacts. It replaces the presenter's contact list
 * wholesale, redraws and refreshes the state. On failure the earlier list stays.
 */
package com.sollerix.coco.mvp.group.mygroup;

import com.sollerix.coco.entities.OftenContact;

import java.util.List;

class ContactsReloadCallback implements MyGroupModel.OftenContactsCallback {
    final MyGroupPresenter presenter;

    ContactsReloadCallback(MyGroupPresenter t) {
        presenter = t;
    }

    @Override
    public void onSuccess(Object contactsInfo) {
        // Unchecked cast; the success payload must be a List of OftenContact.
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
