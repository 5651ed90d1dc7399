/*
 * Shows the stored fingerprint-unlock setting from ProtectToolsPrefs as a switch and lets the user
 * change it. toggleFingerprint asks for confirmation when gesture unlock is on, since turning
 * fingerprint on turns gesture off; otherwise it goes straight to FingerprintActivity with request
 * code 1. onActivityResult saves the setting: on for request 1 with RESULT_OK, off for request 2
 * with RESULT_OK. It then resets the switch to the stored value, so a cancelled or failed check
 * leaves the switch as it was.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.fingerprint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.view.CustomDialog;

public class FingerprintSettingActivity extends Activity{

    CheckBox fingerprintSwitch;
    ProtectToolsPrefs settings;
    /**
     * Lowered only while onActivityResult sets the switch from code.
     */
    boolean listenerEnabled = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            MobclickAgent.onEvent(this, "681_FingerprintSettingActivity", "指纹密码-开");
            settings.setFingerprintCode(true);
            CocoApp.setDebugMode(true);
        } else if(requestCode == 2 && resultCode == RESULT_OK) {
            MobclickAgent.onEvent(this, "681_FingerprintSettingActivity", "指纹密码-关");
            settings.setFingerprintCode(false);
        }
        // setChecked fires the checked-change listener, so the flag is lowered around the call and
        // raised again straight after.
        listenerEnabled = false;
        fingerprintSwitch.setChecked(settings.isFingerprintCode());
        listenerEnabled = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_setting);

        settings = new ProtectToolsPrefs(this);
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        TextView titleText = title.findViewById(R.id.title_text);
        titleText.setText("指纹设置");
        fingerprintSwitch = findViewById(R.id.sw);
        fingerprintSwitch.setChecked(settings.isFingerprintCode());
        title.findViewById(R.id.title_back).setOnClickListener(new FingerprintSettingFinishListener(this));
        fingerprintSwitch.setOnCheckedChangeListener(new FingerprintSwitchListener(this));
    }

    final void toggleFingerprint() {
        // The dialog's buttons go to FingerprintCancelListener and FingerprintSetupListener, and
        // it cannot be dismissed with the back key.
        if (settings.isGestureCode()) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setMessage("继续开启指纹解锁将关闭手势解锁");
            builder.setNegativeButton("取消", new FingerprintCancelListener(this));
            builder.setPositiveButton("继续", new FingerprintSetupListener(this));
            Dialog promptDialog = builder.create();
            promptDialog.setCancelable(false);
            promptDialog.show();
        } else {
            // Verification must succeed before the setting is saved; the result comes back to
            // onActivityResult under code 1.
            Intent i = new Intent(this, FingerprintActivity.class);
            startActivityForResult(i, 1);
        }
    }
}
