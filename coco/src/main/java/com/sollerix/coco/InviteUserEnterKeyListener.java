package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InviteUserEnterKeyListener implements View.OnKeyListener
{

    InviteUserEnterKeyListener(InviteUser inviteUser)
    {
        this.inviteUser = inviteUser;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        // Acts only on the first Enter key-down, so holding Enter submits once. Every other event
        // returns false and keeps its normal handling.
        if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0)
        {
            inviteUser.submitInvite();
            MobclickAgent.onEvent(inviteUser, "5'9_InviteUser", "搜索好友");
            return true;
        } else
        {
            return false;
        }
    }

    final InviteUser inviteUser;
}
