/*
 * Fetches the frequent-contacts list for the schedule named by presenter.scheduleId and
 * scheduleUuid, and parses it with the presenter's Gson. It then appends a header, a select-all
 * row and the contacts to presenter.items. The task reads and writes the presenter's counters and
 * flags directly, so it must share the presenter whose list the view shows. The request has no
 * paging index, so a successful reply marks the presenter as fully loaded.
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

//AsyncTask for getting user contacts
class ContactsLoadTask extends ProgressDialogTask<Void, Void, SelectParticipateResponse<SelectParticipatorUserItem>> {
    final SelectParticipatorPresenter presenter;

    ContactsLoadTask(SelectParticipatorPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected SelectParticipateResponse<SelectParticipatorUserItem> doInBackground(Void... voids) {
            // The query takes the schedule id and uuid from the presenter, with the type fixed at
            // 2.
            String sendUrl = "https://app-server.example/account/getFrenqucyContacts.do?cid=" + String.valueOf(presenter.scheduleId) + "&uuid=" + presenter.scheduleUuid + "&type=2";
            String result = NetUtils.httpGet(presenter.context, sendUrl);
            SelectParticipateResponse<SelectParticipatorUserItem> response = null;
            // A null or empty body leaves response null, so the handler below only stops the
            // refresh indicator.
            if (!TextUtils.isEmpty(result)) {
                ContactsTypeToken typeToken = new ContactsTypeToken(this);
                Type type = typeToken.getType();
                response = presenter.gson.fromJson(result, type);
            }
            return response;
        }

    @Override
    protected void dismissDialog(SelectParticipateResponse<SelectParticipatorUserItem> response) {
        super.dismissDialog(response);
        // The refresh indicator is cleared before the response is checked, so it stops even when
        // the load fails.
        presenter.view.showRefreshing(false);
        if (null != response && response.getState().equals("ok")) {
            presenter.isAllLoaded = true;
            presenter.view.showToast("已加载全部内容");
            List<SelectParticipatorUserItem> contacts = response.getUserList();
            for (SelectParticipatorUserItem contact : contacts) {
                // Gson leaves the item type unset, so 5 is assigned here to route each contact to
                // the adapter's user-row layout.
                contact.setItemType(5);
            }
            // Removal runs before the size is taken, so contactTotalCount counts only the contacts
            // that remain.
            presenter.removeAlreadyShared(contacts);
            presenter.contactTotalCount = contacts.size();
            SelectParticipatorTextItem textItem = new SelectParticipatorTextItem(1);
            // With no contacts left, only the header row is added and no select-all row. The empty
            // view appears only when isSelfOwned is set.
            if (presenter.contactTotalCount == 0) {
                textItem.setText("最近联系人列表共0人");
                presenter.items.add(textItem);
                presenter.view.showParticipants(presenter.items);
                if (presenter.isSelfOwned) {
                    presenter.view.showEmptyView();
                }
                return;
            }
            String text = "最近联系人列表共" + presenter.contactTotalCount + "人，本次选择" + presenter.selectedContactCount + "人";
            textItem.setText(text);
            presenter.items.add(textItem);
            // Type 3 keeps this select-all row distinct from the shared-member one (type 2),
            // although both bind the same layout.
            SelectAllItem allInTitle = new SelectAllItem(3);
            allInTitle.setTitle("全选");
            if (presenter.allSelected(contacts)) {
                allInTitle.setEnabled(false);
            }
            presenter.preselectedContactCount += presenter.countSelected(contacts);
            // Example: total 10, selected 3, preselected 7 gives 10 ≥ 10, so the row is checked;
            // with preselected 6 it stays unchecked. preselectedContactCount grows with +=, so
            // every run adds to it again.
            if (presenter.selectedContactCount + presenter.preselectedContactCount >= presenter.contactTotalCount) {
                allInTitle.setChecked(true);
            } else {
                allInTitle.setChecked(false);
            }
            presenter.items.add(allInTitle);
            List<SelectParticipatorBaseItem> baseContacts = new ArrayList<>();
            // Marking happens before the contacts are copied into items, so the rows shown carry
            // the marks.
            presenter.markPreviouslySelected(contacts);
            baseContacts.addAll(contacts);
            presenter.items.addAll(baseContacts);
            presenter.view.showParticipants(presenter.items);
        }
    }
}
