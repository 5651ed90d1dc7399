/*
 * Reacts to the fingerprint switch on the settings screen. Turning it on shows a notice whose only
 * button toggles fingerprint protection. Turning it off opens the fingerprint activity with
 * request code 2 and is_support_pwd set to true.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CompoundButton;

import com.sollerix.coco.view.CustomDialog;

class FingerprintSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final FingerprintSettingActivity activity;

    FingerprintSwitchListener(final FingerprintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Skips programmatic changes, such as the reset made by the cancel handler.
        if(!activity.listenerEnabled)
            return;
        if(isChecked){
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage("每次启动APP时，需要指纹密码");
            builder.setPositiveButton("知道了", new FingerprintHintOkListener(this));
            Dialog dialog = builder.create();
            // With no other button and no cancel, the notice can only be left through its confirm
            // button.
            dialog.setCancelable(false);
            dialog.show();
        }else{
            Intent intent = new Intent(activity, FingerprintActivity.class);
            intent.putExtra("is_support_pwd", true);
            activity.startActivityForResult(intent,2);
        }
    }
}
