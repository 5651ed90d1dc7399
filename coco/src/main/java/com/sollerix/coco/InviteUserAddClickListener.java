package com.sollerix.coco;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Each row gets its own listener. The position is captured when the listener is created, so the
 * task acts on that row.
 */
class InviteUserAddClickListener implements View.OnClickListener {
    final InviteUser.UserListAdapter parent;
    final int position;

    InviteUserAddClickListener(final InviteUser.UserListAdapter adapter, final int pos) {
        parent = adapter;
        position = pos;
    }

    @Override
    public void onClick(final View view) {
        MobclickAgent.onEvent(parent.inviteUser, "5'9_InviteUser", "添加按钮");
        final InviteUser inviteUser = parent.inviteUser;
        // AddUserTask takes the tapped add button (tagged with its user) and the list position.
        inviteUser.new AddUserTask(inviteUser)
                .execute(view, position);
    }
}
