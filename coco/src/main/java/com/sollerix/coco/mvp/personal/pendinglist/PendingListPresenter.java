package com.sollerix.coco.mvp.personal.pendinglist;

import android.content.Context;

import java.util.ArrayList;

/**
 * Binds itself to the pending page it is made for: the page first shows the cached pendings, and
 * what PendingRepository fetches on each refresh; a fetch that brings nothing new only shows its
 * message.
 */
public class PendingListPresenter implements PendingContract.PendingCallback {
    final PendingListFragment view;
    final PendingRepository repository;

    public PendingListPresenter(Context context, PendingListFragment view) {
        this.view = view;
        this.repository = new PendingRepository(context);
        view.presenter = this;
    }

    void start() {
        view.showPendings(repository.getCachedPendings());
    }

    void refresh() {
        repository.loadPending(this);
    }

    @Override
    public void onSuccess(ArrayList<Pending> integrations) {
        view.showPendings(integrations);
    }

    @Override
    public void onError(String e) {
        view.showMessage(e);
    }
}
