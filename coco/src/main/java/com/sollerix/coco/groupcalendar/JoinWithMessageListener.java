/*
 * Handles confirm on the join-message dialog. It stores the typed text on the fragment, then
 * starts an ApplyPermissionTask with the calendar id and that text if login is enabled. Otherwise
 * it opens LoginPromoteActivity with a hint, using request code 4.
 */
package com.sollerix.coco.groupcalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.view.LoginPromoteActivity;

class JoinWithMessageListener implements DialogInterface.OnClickListener{
    final EditText input;
    final JoinGroupClickListener owner;

    JoinWithMessageListener(JoinGroupClickListener aOwner, EditText anInput) {
        owner = aOwner;
        input  = anInput;
    }

    public void onClick(DialogInterface dialog, int which) {
        // extraText is saved before the branch, so it stays on the fragment on both paths.
        owner.fragment.extraText = input.getText().toString();
        if (AccountHelper.isLoginEnabled(owner.fragment.context)) {
            owner.fragment.new ApplyPermissionTask(owner.fragment.context, owner.fragment.calendarId, owner.fragment.extraText).execute();
        } else {
            Intent intent = new Intent();
            intent.putExtra("hint", "加入共享日历需要先登录哦");
            intent.setClass(owner.fragment.context, LoginPromoteActivity.class);
            owner.fragment.startActivityForResult(intent, 4);
        }
    }
}
