/*
 * Actions the picker screen and its listeners invoke on the presenter, adding load, toggle,
 * confirm and exit calls to BasePresenter.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.Intent;

import com.sollerix.coco.d.BasePresenter;

public interface SelectParticipatorPresenterContract extends BasePresenter {
    void goBack();

    void discardChanges();

    void confirmSelection();

    void loadMore();

    void toggleItem(int position);

    void loadParticipants(Intent intent);
}
