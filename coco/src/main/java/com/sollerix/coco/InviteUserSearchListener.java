package com.sollerix.coco;

import android.view.View;

/**
 * The search button looks up the account or phone number typed in, as the Enter key does.
 */
class InviteUserSearchListener implements View.OnClickListener {
    final InviteUser inviteUser;

    InviteUserSearchListener(InviteUser inviteUser) {
        this.inviteUser = inviteUser;
    }

    @Override
    public void onClick(View v) {
        inviteUser.submitInvite();
    }
}
