package com.sollerix.coco.mvp.group.selectparticipate;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.entities.ScheduleUser;
import com.sollerix.coco.mvp.group.data.SelectParticipateResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

/**
 * Loads the members of a shared calendar page by page for the participant screen. index is the
 * paging offset the server handed back as nextIndex (0 for the first page).
 */
class SelectParticipatePresenter {
    final Context context;
    final SelectParticipateView view;
    final Gson gson = new Gson();

    SelectParticipatePresenter(Context context, SelectParticipateView view) {
        this.context = context;
        this.view = view;
    }

    void loadUsers(final Long groupId, final Long scheduleId, final int index) {
        new ProgressDialogTask<Void, Void, SelectParticipateResponse<ScheduleUser>>(context) {
            @Override
            protected SelectParticipateResponse<ScheduleUser> doInBackground(Void... voids) {
                String url = "https://app-server.example/coco/shareGroupScheduleUserList.do?" +
                        "cid=" + groupId + "&index=" + index + "&sid=" + scheduleId;
                String result = NetUtils.httpGet(context, url);
                if (TextUtils.isEmpty(result)) {
                    return null;
                }
                return gson.fromJson(result, new TypeToken<SelectParticipateResponse<ScheduleUser>>() {
                }.getType());
            }

            @Override
            protected void dismissDialog(SelectParticipateResponse<ScheduleUser> response) {
                super.dismissDialog(response);
                view.showRefreshing(false);
                // Only state "ok" reaches the screen; anything else leaves the list as it is.
                if (response != null && "ok".equals(response.getState())) {
                    view.onDataLoaded(response);
                }
            }
        }.setShowDialog(false).execute();
    }
}
