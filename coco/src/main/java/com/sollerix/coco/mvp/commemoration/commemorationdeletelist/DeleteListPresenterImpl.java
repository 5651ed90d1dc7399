/*
 * Presenter that keeps the delete screen's selection state: the loaded item list and a count of
 * checked items. Loading goes through CommemorationListModel with a callback that writes the list
 * back into this object, so items stays null until the first load completes. Each selection method
 * changes the checked flags on the items themselves, recomputes selectedCount, and pushes both
 * list and count to the view. Deletion asks the view for confirmation first, then removes the
 * checked items through BirthdayAlarmManager.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.content.Context;

import birthday.alarm.BirthdayAlarmManager;

import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationItem;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListModel;

import java.util.Iterator;
import java.util.List;

public class DeleteListPresenterImpl implements DeleteListPresenter{
    private Context context;
    private CommemorationListModel itemModel;
    private BirthdayAlarmManager store;
    DeleteListView view;
    /**
     * Shared with the load callbacks, which write it directly; delete trusts it to equal the
     * number of checked items.
     */
    int selectedCount;
    /**
     * Replaced wholesale by each load callback and null before the first one runs.
     */
    List<CommemorationItem> items;

    public DeleteListPresenterImpl(Context context, DeleteListView view) {
        this.context = context;
        this.view = view;
        this.itemModel = new CommemorationListModel(context);
        this.store = BirthdayAlarmManager.getInstance(context);
    }

    @Override
    public void delete() {
        // With nothing selected the user gets a toast instead of a confirmation dialog for zero
        // items.
        if(selectedCount == 0){
            view.showToast("没有选择要删除的纪念日");
            return;
        }
        view.showDeleteConfirm(selectedCount);
    }

    @Override
    public void selectAll() {
        // Every item ends checked, so the count equals the list size, e.g. 5 items give 5.
        selectedCount = 0;
        Iterator<CommemorationItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CommemorationItem item = iterator.next();
            item.setChecked(true);
            selectedCount++;
        }
        view.showItems(items);
        view.showSelectedCount(selectedCount);
    }

    @Override
    public void invertSelection() {
        // Only items that were unchecked become checked and counted, e.g. 2 of 5 checked gives 3
        // after inverting.
        selectedCount = 0;
        Iterator<CommemorationItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            CommemorationItem item = iterator.next();
            if(item.isChecked()){
                item.setChecked(false);
            } else {
                item.setChecked(true);
                selectedCount++;
            }
        }
        view.showItems(items);
        view.showSelectedCount(selectedCount);
    }

    @Override
    public void toggleItem(int position) {
        CommemorationItem item = items.get(position);
        item.setChecked(item.isChecked() ? false : true);
        // Recounts the whole list instead of adding or subtracting one, so the count stays in step
        // with the flags whatever it held before.
        selectedCount = 0;
        Iterator<CommemorationItem> it = items.iterator();
        while(it.hasNext()){
            CommemorationItem temp = it.next();
            if(temp.isChecked()){
                selectedCount++;
            }
        }
        view.showItems(items);
        view.showSelectedCount(selectedCount);
    }

    @Override
    public void start() {
        // InitialLoadCallback shows the count as it stands, without recounting the loaded items.
        itemModel.loadCommemorations(new InitialLoadCallback(this));
    }

    @Override
    public void closeView() {
        view.closeView();
    }

    @Override
    public void deleteSelected() {
        Iterator<CommemorationItem> iter = this.items.iterator();
        while(iter.hasNext()){
            CommemorationItem item = iter.next();
            if(item.isChecked()){
                // Deletes by id one item at a time; the list here still holds the deleted items
                // until a load replaces it.
                store.deleteBirthday(item.getId());
            }
        }
    }

    @Override
    public void reload() {
        // Unlike start, this callback recounts the checked items in the newly loaded list.
        itemModel.loadCommemorations(new SelectionCountCallback(this));
    }


}
