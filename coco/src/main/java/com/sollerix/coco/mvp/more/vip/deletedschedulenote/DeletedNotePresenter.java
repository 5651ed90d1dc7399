/*
 * Connects one trash tab's view to DeletedNoteModel. It checks the network before each request,
 * keeps a page counter for each tab, and turns model callbacks into view calls. A restore is
 * tracked by restorePending and restorePosition until onRevertResult arrives, and then the row at
 * that position is removed.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import android.content.Context;

import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.List;

public class DeletedNotePresenter implements NoteActionPresenter,DeletedNoteModel.DeletedNoteCallback{
    int restorePosition = 0;
    private boolean restorePending = false;
    String currentTab;
    int schPage = 0;
    int notePage = 0;
    private DeletedNoteView view;
    private DeletedNoteModel model;
    private Context context;

    public DeletedNotePresenter(Context context ,DeletedNoteView view){
        this.context = context;
        this.view = view;
        model = new DeletedNoteModel(context,this);
    }
    @Override
    public void restoreItem(int position,long id) {
        if (!NetworkHelper.isNetworkAvailable(context)){
            view.showToast( "请检查网络状态");
            return;
        }
        // Only one pending restore is tracked. A second tap before the reply is ignored.
        if (restorePending){
            return;
        }
        restorePending = true;
        restorePosition = position;
        // Marks that something was restored, so the activity refreshes sync when it is left with
        // the back key.
        new VipPrefs(context).setRecoverySchNote(true);
        model.revertItem(id,currentTab);
    }

    @Override
    public void loadTab(String tag) {
        // currentTab is set before the network check, so loadNextPage knows the tab even if this
        // first load is skipped.
        currentTab = tag;
        if (!NetworkHelper.isNetworkAvailable(context)){
            view.showToast("请检查网络状态");
            return;
        }
        model.loadPage(context,tag,schPage,notePage,false);
    }

    @Override
    public void loadNextPage() {
        if (!NetworkHelper.isNetworkAvailable(context)){
            view.showToast("请检查网络状态");
            return;
        }
        // Only the current tab's counter grows: for schedules, loadTab requests page 0, then each
        // next-page call requests 1, 2 and so on.
        if (currentTab.equals("sch_tab")){
            schPage = schPage+ 1;
        }else {
            notePage = notePage+ 1;
        }
        model.loadPage(context,currentTab,schPage,notePage,true);
    }

    @Override
    public void onItemsLoaded(List<DeletedNoteItem> deletedNoteItems) {
        if (deletedNoteItems == null || deletedNoteItems.size() ==0){
            // showItems(null) still runs so the fragment stops its refresh indicator before the
            // empty layout appears.
            view.showItems(null);
            view.showEmpty(currentTab);
        }else {
            view.hideEmptyView();
            view.showItems(deletedNoteItems);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading){
            view.showLoading();
        }else {
            view.hideLoading();
        }
    }

    @Override
    public void showMessage(String msg) {
        view.showToast(msg);
    }

    @Override
    public void onRevertResult(boolean result, String msg) {
        // Cleared on every result, success or failure, so the next tap can start a new restore.
        restorePending = false;
        if (result){
            SyncScheduler.refreshAll(context);
            view.removeItem(restorePosition);
            view.showToast(msg);
        }
    }
}
