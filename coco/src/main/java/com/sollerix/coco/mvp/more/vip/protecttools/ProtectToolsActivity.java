/*
 * Shows the protection-tools screen with a gesture row, a fingerprint row and a back button. Each
 * tap goes through a small listener to ProtectToolsPresenter. The presenter then calls back into
 * this activity through ProtectToolsView, passing an empty Intent, and the activity fills in the
 * target screen and starts it. Fingerprint settings open only when the device reports fingerprint
 * hardware; otherwise a toast is shown and an event is logged.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.more.vip.protecttools.fingerprint.FingerprintSettingActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.gesture.GestureActivity;

public class ProtectToolsActivity extends Activity implements ProtectToolsView{

    private FingerprintManagerCompat fingerprintManager;
    ProtectToolsPresenter presenter;

    @Override
    public void openFingerprintSettings(Intent i) {
        // The compat manager is fetched again on every tap rather than once in onCreate.
        fingerprintManager = FingerprintManagerCompat.from(this);
        if(fingerprintManager.isHardwareDetected()){
            i.setClass(this, FingerprintSettingActivity.class);
            startActivity(i);
        } else {
            MobclickAgent.onEvent(this, "681_ProtectToolsActivity", "指纹-设备不支持指纹功能");
            Toast.makeText(this, "抱歉，该设备不支持指纹功能", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void openGestureSettings(Intent i) {
        i.setClass(this, GestureActivity.class);
        startActivity(i);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protect_tools);
        // Created before any listener is attached, because the listeners read activity.presenter
        // when they run.
        presenter = new ProtectToolsPresenterImpl(this, this);
        RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.title);
        TextView titleText = (TextView)titleLayout.findViewById(R.id.title_text);
        titleText.setText("安全保护工具");

        LinearLayout gestureLayout = (LinearLayout) findViewById(R.id.layout_lock_gesture);
        LinearLayout fingerprintLayout = (LinearLayout) findViewById(R.id.layout_lock_fingerprint);
        // Both rows use a layout with the same child ids, so each lookup is scoped to its own row
        // rather than the whole window.
        TextView gestureText = gestureLayout.findViewById(R.id.text);
        TextView fpText = fingerprintLayout.findViewById(R.id.text);
        gestureText.setText("手势");
        fpText.setText("指纹");
        gestureLayout.findViewById(R.id.icon).setVisibility(View.GONE);
        fingerprintLayout.findViewById(R.id.icon).setVisibility(View.GONE);

        titleLayout.findViewById(R.id.title_back).setOnClickListener(new ProtectToolsBackListener(this));
        gestureLayout.setOnClickListener(new GestureClickListener(this));
        fingerprintLayout.setOnClickListener(new FingerprintClickListener(this));
    }

}
