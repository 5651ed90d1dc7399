/*
 * Validates the typed phone number and, after the user confirms, starts sending a verification
 * code; the confirmation dialog hands the number to PhoneRegConfirmListener.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.view.CustomDialog;

class PhoneRegClickListener implements View.OnClickListener {
    final PhoneRegActivity activity;

    PhoneRegClickListener(PhoneRegActivity phoneRegActivity) {
        this.activity = phoneRegActivity;
    }

    /**
     * Three gates run in order: exactly 11 characters, agreement accepted (the app's stored
     * consent, asked only when registering, not when resetting the password or binding), then
     * network available.
     * Only length is checked, not digits.
     */
    @Override
    public void onClick(View v) {
        String phone = this.activity.phoneInput.getText().toString();
        if (phone.length() != 11) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this.activity);
            builder.setTitle(this.activity.getString(R.string.hint));
            builder.setMessage(this.activity.getString(R.string.wrong_phone));
            builder.setPositiveButton(R.string.alert_dialog_ok, new NoOpDialogClickListener(this));
            // For a wrong length this hint is the only response, and nothing is sent.
            builder.create().show();
        } else if (this.activity.isPasswordReset || this.activity.isBinding
                || ((CocoApp) this.activity.getApplication()).isUserAgreed()) {
            if (!NetworkHelper.isNetworkAvailable(this.activity)) {
                Toast.makeText(this.activity, R.string.no_network, Toast.LENGTH_SHORT).show();
                return;
            }
            CustomDialog.Builder confirmBuilder = new CustomDialog.Builder(this.activity);
            confirmBuilder.setTitle(this.activity.getString(R.string.hint));
            // The notice is formatted with the number, so the user sees where the code will go
            // before it is sent.
            confirmBuilder.setMessage(String.format(this.activity.getString(R.string.sending_notice), new Object[]{phone}));
            confirmBuilder.setNegativeButton(R.string.cancel, null);
            confirmBuilder.setPositiveButton(R.string.send, new PhoneRegConfirmListener(this, phone));
            // Not cancelable, so back or an outside tap cannot close it; only Cancel or Send can.
            confirmBuilder.setCancelable(false);
            confirmBuilder.create().show();
        }
    }
}
