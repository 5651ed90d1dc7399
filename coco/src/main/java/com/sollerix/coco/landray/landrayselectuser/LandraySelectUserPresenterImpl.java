package com.sollerix.coco.landray.landrayselectuser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the enterprise participant picker. The intent names the schedule ("cid", "uuid")
 * and carries the enterprise users to offer ("landray_users", users already taking part marked
 * as added). Confirming adds the schedule for the chosen users on the server; the weixin row
 * shares the schedule instead.
 */
public class LandraySelectUserPresenterImpl implements LandraySelectUserContract.SelectUserPresenter {

    private final Context context;
    private final LandraySelectUserContract.SelectUserView<LandraySelectUserContract.SelectUserPresenter> view;
    private final List<SelectableUser> users = new ArrayList<>();
    private final long calendarId;
    private final String uuid;
    private boolean changed;

    @SuppressWarnings("unchecked")
    public LandraySelectUserPresenterImpl(Context context,
                                          LandraySelectUserContract.SelectUserView<LandraySelectUserContract.SelectUserPresenter> view,
                                          Intent intent) {
        this.context = context;
        this.view = view;
        calendarId = intent.getLongExtra("cid", 0);
        uuid = intent.getStringExtra("uuid");
        ArrayList<SelectableUser> given = (ArrayList<SelectableUser>) intent.getSerializableExtra("landray_users");
        if (given != null) {
            users.addAll(given);
        }
        view.setPresenter(this);
        if (users.isEmpty()) {
            view.showNoUserView();
        } else {
            view.showOkButton();
            view.showUserList();
        }
    }

    @Override
    public List<SelectableUser> getUsers() {
        return users;
    }

    private int selectableCount() {
        int count = 0;
        for (SelectableUser user : users) {
            if (!user.isAdded()) count++;
        }
        return count;
    }

    private int selectedCount() {
        int count = 0;
        for (SelectableUser user : users) {
            if (!user.isAdded() && user.isSelected()) count++;
        }
        return count;
    }

    @Override
    public int getSelectAllIcon() {
        int selectable = selectableCount();
        return selectable > 0 && selectedCount() == selectable ? R.drawable.check_yes : R.drawable.check_no;
    }

    @Override
    public String getPromptText() {
        return "共" + users.size() + "人，本次选择" + selectedCount() + "人";
    }

    @Override
    public void onUserClick(int position) {
        SelectableUser user = users.get(position);
        // Users who already have the schedule can't be toggled.
        if (user == null || user.isAdded()) return;
        user.setSelected(!user.isSelected());
        selectionChanged();
    }

    @Override
    public void onSelectAllClick() {
        int selectable = selectableCount();
        if (selectable == 0) return;
        boolean select = selectedCount() != selectable;
        for (SelectableUser user : users) {
            if (!user.isAdded()) user.setSelected(select);
        }
        selectionChanged();
    }

    private void selectionChanged() {
        changed = true;
        view.setOkEnabled(selectedCount() > 0);
        view.showUserList();
    }

    @Override
    public void onOkClick() {
        final StringBuilder ids = new StringBuilder();
        for (SelectableUser user : users) {
            if (!user.isAdded() && user.isSelected()) {
                if (ids.length() > 0) ids.append(',');
                ids.append(user.getLandrayId());
            }
        }
        if (ids.length() == 0) return;
        new ContextAsyncTask<Void, Void, String>(context) {
            @Override
            protected String doInBackground(Void... params) {
                List<NameValuePair> pairs = new ArrayList<>();
                pairs.add(new NameValuePair("cid", String.valueOf(calendarId)));
                pairs.add(new NameValuePair("uuid", uuid));
                pairs.add(new NameValuePair("inviteUserIds", ids.toString()));
                return NetUtils.request(context, "https://calendar-service.example/schedule/invitePersonJoinSchedule.do", pairs);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                boolean ok = false;
                if (!r.a(result)) {
                    try {
                        ok = "ok".equals(new JSONObject(result).getString("state"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!ok) {
                    view.showToast("参与者添加日程失败");
                    return;
                }
                for (SelectableUser user : users) {
                    if (user.isSelected()) {
                        user.setAdded(true);
                        user.setSelected(false);
                    }
                }
                view.showToast("已为参与者添加日程");
                view.setResultCode(Activity.RESULT_OK);
                view.closeActivity();
            }
        }.setProgressMessage(R.string.please_wait).execute();
    }

    @Override
    public void onWeixinClick() {
        Intent intent = new Intent();
        intent.putExtra("cid", calendarId);
        intent.putExtra("uuid", uuid);
        intent.putExtra("load_info", true);
        intent.putExtra("header", context.getString(R.string.app_name));
        view.jumpToShare(intent);
    }

    @Override
    public void onBackClick() {
        if (changed && selectedCount() > 0) {
            view.confirmExit();
        } else {
            view.closeActivity();
        }
    }
}
