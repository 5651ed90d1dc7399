/*
 * Loads one page of shared-calendar members, starting at presenter.nextMemberIndex, and appends
 * the rows to presenter.items. The first page (index 0) also adds a header with the member total
 * and a select-all row. Later pages update that select-all row in place. When the response reports
 * no more pages, the task calls presenter.loadFrequentContacts. Each successful page stores the
 * server's next index for the following request.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.Context;
import android.text.TextUtils;

import com.sollerix.coco.mvp.group.data.SelectParticipateResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

// AsyncTask for loading the members of the shared calendar page by page
class GroupUserLoadTask extends ProgressDialogTask<Void, Void, SelectParticipateResponse<SelectParticipatorUserItem>> {
    final SelectParticipatorPresenter presenter;

    GroupUserLoadTask(SelectParticipatorPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected SelectParticipateResponse<SelectParticipatorUserItem> doInBackground(Void... voids) {
            // The page is chosen by the presenter's nextMemberIndex, alongside the schedule and
            // sub-schedule ids.
            String sendUrl = "https://app-server.example/coco/shareGroupScheduleUserList.do?" +
                    "cid=" + presenter.scheduleId + "&index=" + presenter.nextMemberIndex + "&sid=" + presenter.subScheduleId;
            String result = NetUtils.httpGet(presenter.context, sendUrl);
            SelectParticipateResponse<SelectParticipatorUserItem> response = null;
            if (!TextUtils.isEmpty(result)) {
                GroupUserListTypeToken typeToken = new GroupUserListTypeToken(this);
                Type type = typeToken.getType();
                response = presenter.gson.fromJson(result, type);
            }
            return response;
        }

    @Override
    protected void dismissDialog(SelectParticipateResponse<SelectParticipatorUserItem> response) {
        super.dismissDialog(response);
        presenter.view.showRefreshing(false);
        if (null != response && response.getState().equals("ok")) {
            List<SelectParticipatorUserItem> selectParticipatorUserItems = response.getUserList();
            for (SelectParticipatorUserItem user : selectParticipatorUserItems) {
                // Type 4 routes members to the user-row layout, and each one is labelled "来自共享日历"
                // (from the shared calendar).
                user.setItemType(4);
                user.setFrom("来自共享日历");
            }
            // The loaded count sums the page sizes: pages of 20 and 7 members give 27.
            presenter.loadedMemberCount += selectParticipatorUserItems.size();
            presenter.hasMoreMembers = response.isHasMore();
            // nextMemberIndex still holds the index this request used, because it is only updated
            // near the end, so 0 identifies the first page. Moving that update above this check
            // would break the test.
            if (presenter.nextMemberIndex == 0) {
                // The total is read only from the first page, and the header text is built once
                // with it.
                presenter.sharedMemberTotal = response.getCount();
                SelectParticipatorTextItem item = new SelectParticipatorTextItem(1);
                String text = "该共享日历成员共" + presenter.sharedMemberTotal + "人，本次选择" + presenter.selectedSharedCount + "人";
                item.setText(text);
                presenter.items.add(item);
                SelectAllItem selectAllItem = new SelectAllItem(2);
                selectAllItem.setTitle("全选");
                if (presenter.allSelected(selectParticipatorUserItems)) {
                    selectAllItem.setEnabled(false);
                }
                presenter.preselectedMemberCount += presenter.countSelected(selectParticipatorUserItems);
                // The check compares against members loaded so far, not against the total.
                // Example: loaded 20, selected 4, preselected 16 gives 20 ≥ 20, so the row is
                // checked.
                if (presenter.selectedSharedCount + presenter.preselectedMemberCount >= presenter.loadedMemberCount) {
                    selectAllItem.setChecked(true);
                } else {
                    selectAllItem.setChecked(false);
                }
                presenter.items.add(selectAllItem);
                List<SelectParticipatorBaseItem> baseUserItems = new ArrayList<>();
                presenter.markPreviouslySelected(selectParticipatorUserItems);
                baseUserItems.addAll(selectParticipatorUserItems);
                presenter.items.addAll(baseUserItems);
            } else {
                // Relies on the first page having added the header at index 0 and the select-all
                // row at index 1. That holds only if items was empty when that page arrived.
                SelectAllItem selectAllItem = (SelectAllItem) presenter.items.get(1);
                // Later pages can only re-enable the row. A page with any unselected member
                // enables it, and no later page disables it again.
                if(!presenter.allSelected(selectParticipatorUserItems)) {
                    selectAllItem.setEnabled(true);
                }
                presenter.preselectedMemberCount += presenter.countSelected(selectParticipatorUserItems);
                if (presenter.selectedSharedCount + presenter.preselectedMemberCount >= presenter.loadedMemberCount) {
                    selectAllItem.setChecked(true);
                } else {
                    selectAllItem.setChecked(false);
                }
                List<SelectParticipatorBaseItem> baseUserItems = new ArrayList<>();
                presenter.markPreviouslySelected(selectParticipatorUserItems);
                baseUserItems.addAll(selectParticipatorUserItems);
                presenter.items.addAll(baseUserItems);
            }
            // Once members run out, frequent contacts are requested before the index update and
            // the redraw.
            if (!presenter.hasMoreMembers) {
                presenter.loadFrequentContacts();
            }
            // The next index comes from the server rather than being computed from page sizes.
            presenter.nextMemberIndex = response.getNextIndex();
            presenter.view.showParticipants(presenter.items);
        }
    }
}
