/*
 * Connects the commemoration list view to CommemorationListModel. start and reloadList both ask
 * the model for a fresh list and pass a callback that stores it in commemorations and updates the
 * view. The other handlers open the editor or the delete list with blank intents, or close the
 * view. onItemClick reads commemorations, so it needs a load to have finished first.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class CommemorationListPresenterImpl implements CommemorationListPresenter {

    CommemorationListView view;
    private CommemorationListModel model;
    private Context context;

    /**
     * Package-private so the list callbacks can replace it; it holds the most recently loaded list
     * and is null until a load completes.
     */
    List<CommemorationItem> commemorations;

    public CommemorationListPresenterImpl(Context context, CommemorationListView view) {
        this.context = context;
        this.view = view;
        model = new CommemorationListModel(context);
    }
    @Override
    public void onCreateCommemoration() {
        Intent intent = new Intent();
        view.openEdit(intent);
    }

    @Override
    public void onDeleteCommemorations() {
        Intent intent = new Intent();
        view.openDeleteList(intent);
    }

    @Override
    public void reloadList() {
        model.loadCommemorations(new ListRefreshCallback(this));
    }

    @Override
    public void start() {
        model.loadCommemorations(new PresenterListCallback(this));
    }

    @Override
    public void onCreateEmpty() {
        Intent intent = new Intent();
        view.openEdit(intent);
    }

    @Override
    public void onBack() {
        view.closeView();
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent();
        // The position indexes the last loaded list, and the editor receives that item's id under
        // "commemoration_id".
        intent.putExtra("commemoration_id", commemorations.get(position).getId());
        view.openEdit(intent);
    }
}
