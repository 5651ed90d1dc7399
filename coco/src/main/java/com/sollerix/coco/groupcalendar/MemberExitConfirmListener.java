/*
 * Handles confirm on a dialog in the member screen. It sets RESULT_OK before finishing, so the
 * activity that started this screen receives RESULT_OK rather than a cancel.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Activity;
import android.content.DialogInterface;

class MemberExitConfirmListener implements DialogInterface.OnClickListener{
    final GroupMemberActivity activity;

    MemberExitConfirmListener(GroupMemberActivity aActivity) {
        activity = aActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
