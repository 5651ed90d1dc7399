/*
 * Receives the outcome of the contacts-invitation request and routes it to the presenter. An "ok"
 * response is passed on to presenter.loadInvitationImage, while each other outcome handled here (a
 * non-ok state, an error or an empty reply) ends by hiding the view's progress indicator.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.entities.ContactsInvitationResponse;
import com.sollerix.coco.utils.ProgressDialogTask.ErrorToastCallback;

class ContactsInvitationCallback extends ErrorToastCallback<ContactsInvitationResponse> {
    final MyGroupPresenter presenter;
    ContactsInvitationCallback(MyGroupPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    /**
     * A state other than "ok" shows the server's reason as a toast and hides the progress
     * indicator.
     */
    @Override
    public void onResult(ContactsInvitationResponse response) {
        String state = response.getState();
        if ("ok".equals(state)) {
            presenter.loadInvitationImage(response);
        } else {
            Toast.makeText(presenter.context, response.getReason(), Toast.LENGTH_SHORT).show();
            presenter.view.hideProgress();
        }
    }

    @Override
    public void onError(Exception e) {
        // The base-class handling runs first, and then the progress indicator is hidden so it does
        // not stay visible after a failed request.
        super.onError(e);
        presenter.view.hideProgress();
    }

    @Override
    public void onEmpty() {
        super.onEmpty();
        presenter.view.hideProgress();
    }
}
