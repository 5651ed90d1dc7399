/*
 * Turns the result of an image load into a share of the invitation held in response. A completed
 * load with a bitmap and a failed load both hide the progress indicator. Both then call
 * shareInvitation with the response's link, title and description, passing the bitmap or null. A
 * cancelled load only hides the indicator.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sollerix.coco.entities.ContactsInvitationResponse;

class InvitationImageListener implements ImageLoadingListener {
    final MyGroupPresenter presenter;
    final ContactsInvitationResponse response;

    InvitationImageListener(MyGroupPresenter presenter, ContactsInvitationResponse response) {
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void onLoadingStarted(String uri, View view) {

    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
        presenter.view.hideProgress();
        presenter.view.shareInvitation(response.getLink(), response.getTitle(), response.getDesc(), null);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        // A completed load that delivers a null bitmap neither hides the indicator nor shares
        // anything.
        if (loadedImage != null) {
            presenter.view.hideProgress();
            presenter.view.shareInvitation(response.getLink(), response.getTitle(), response.getDesc(), loadedImage);
        }
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
        presenter.view.hideProgress();
    }
}
