/*
 * Send button of the phone confirmation dialog: it starts SendCodeTask for the captured number
 * with a progress dialog.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class PhoneRegConfirmListener implements DialogInterface.OnClickListener {
    final PhoneRegClickListener owner;
    final String phone;

    PhoneRegConfirmListener(PhoneRegClickListener phoneRegClickListener, String phone) {
        this.owner = phoneRegClickListener;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SendCodeTask is an inner class, so it has to be created through the activity instance
        // with activity.new.
        PhoneRegActivity.SendCodeTask task = this.owner.activity.new SendCodeTask(this.owner.activity);
        task.setDialogMessage(R.string.sending_vcode);
        task.setDialogTitle(R.string.please_wait);
        // The progress dialog is shown while the code is sent.
        task.setShowDialog(true);
        task.execute(new String[]{this.phone});
    }
}
