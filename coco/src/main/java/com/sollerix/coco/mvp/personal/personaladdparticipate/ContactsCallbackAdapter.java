/*
 * Bridges the group model's frequent-contacts callback to the presenter's view: a failure passes
 * its error code to showError, and a success hands the untyped result to showContacts.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.mvp.group.mygroup.MyGroupModel;

import java.util.List;

/** Delivers loaded contacts list to the presenter view. */
class ContactsCallbackAdapter implements MyGroupModel.OftenContactsCallback {
    final AddParticipantPresenter presenter;

    ContactsCallbackAdapter(AddParticipantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int errorCode) {
        presenter.view.showError(errorCode);
    }

    @Override
    public void onSuccess(Object data) {
        // The generic cast is unchecked, so the element types are checked only when the view reads
        // the items.
        List<OftenContact> contacts = (List<OftenContact>) data;
        presenter.view.showContacts(contacts);
    }
}
