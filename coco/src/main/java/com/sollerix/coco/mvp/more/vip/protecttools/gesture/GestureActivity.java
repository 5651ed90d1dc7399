/*
 * Gesture-lock settings screen acting as the view for GesturePresenter. Its switches, change row
 * and back button forward to the presenter through small listener classes, and the presenter
 * drives the checkboxes, dialogs and child screens. Results from the create screen (code 1) and
 * the verify screens (codes 2 and 3) flow back into the presenter.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture.CreateGestureActivity;
import com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture.VerifyGestureActivity;
import com.sollerix.coco.view.CustomDialog;

public class GestureActivity extends Activity implements GestureView {
    GesturePresenter presenter;
    private CheckBox enableCheckBox;
    private CheckBox trackCheckBox;
    private LinearLayout trackLayout;

    @Override
    public void setTrackVisible(boolean visible) {
        if (visible) {
            trackLayout.setVisibility(View.VISIBLE);
        } else {
            trackLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTrackChecked(boolean checked) {
        trackCheckBox.setChecked(checked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_OK is -1, so a successfully created gesture turns the lock on and marks
        // the app verified through CocoApp.
        if (requestCode == 1 && resultCode == -1) {
            MobclickAgent.onEvent(this, "681_GestureActivity", "手势密码-开");
            presenter.enableGesture();
            CocoApp.setVerified(true);
        } else if ((requestCode == 2 || requestCode == 3) && resultCode == -1) {
            if (requestCode == 2) {
                MobclickAgent.onEvent(this, "681_GestureActivity", "手势密码-关");
            }
            presenter.handleResult(requestCode);
        } else {
            // Cancelled or failed child screens end here, and start() redraws the switches from
            // storage, undoing the user's check.
            presenter.start();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427369);
        // The presenter must exist before any listener fires, because every listener reads
        // activity.presenter.
        presenter = new GesturePresenter(this, this);
        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.title);
        ((TextView) topLayout.findViewById(2131233020)).setText("手势设置");
        enableCheckBox = (CheckBox) findViewById(2131231124);
        trackCheckBox = (CheckBox) findViewById(2131231125);
        LinearLayout changePasswordLla = (LinearLayout) findViewById(2131232193);
        changePasswordLla.findViewById(R.id.icon).setVisibility(View.GONE);
        TextView textView = (TextView) changePasswordLla.findViewById(R.id.text);
        textView.setText("修改手势密码");
        trackLayout = (LinearLayout) findViewById(2131232181);
        topLayout.findViewById(2131233006).setOnClickListener(new GestureBackClickListener(this));
        enableCheckBox.setOnCheckedChangeListener(new GestureEnableListener(this));
        trackCheckBox.setOnCheckedChangeListener(new GestureTrackSwitchListener(this));
        changePasswordLla.setOnClickListener(new GestureModifyClickListener(this));
        // Listeners are already attached here. The presenter's ready flag keeps its own setChecked
        // calls from acting as user input.
        presenter.start();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void closeScreen() {
        this.finish();
    }

    @Override
    public void showDisableFingerprintDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("继续开启手势解锁将关闭指纹解锁");
        // Cancel only redraws from storage. Continue clears the fingerprint lock and opens gesture
        // creation.
        builder.setNegativeButton("取消", new GestureRefreshListener(this));
        builder.setPositiveButton("继续", new GestureContinueListener(this));
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void setGestureChecked(boolean checked) {
        enableCheckBox.setChecked(checked);
    }

    @Override
    public void showLaunchGestureDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage("每次启动APP时，需要手势密码");
        builder.setPositiveButton("知道了", new GestureHintOkListener(this));
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void openCreateGesture(Intent intent) {
        intent.setClass(this, CreateGestureActivity.class);
        // Request code 1 is the one onActivityResult treats as a created gesture.
        startActivityForResult(intent, 1);
    }

    @Override
    public void openVerifyGesture(Intent intent, int requestCode) {
        intent.setClass(this, VerifyGestureActivity.class);
        // The caller picks 2 to switch off or 3 to change, and onActivityResult hands the code to
        // handleResult.
        startActivityForResult(intent, requestCode);
    }

}
