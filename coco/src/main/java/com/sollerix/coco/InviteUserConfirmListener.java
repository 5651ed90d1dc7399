package com.sollerix.coco;

import android.view.View;

/**
 * The title bar's left button leaves the screen; the result set so far stands.
 */
class InviteUserConfirmListener implements View.OnClickListener {
    final InviteUser inviteUser;

    InviteUserConfirmListener(InviteUser inviteUser) {
        this.inviteUser = inviteUser;
    }

    @Override
    public void onClick(View v) {
        inviteUser.finish();
    }
}
