/*
 * Shows a permissions text passed in through an intent extra, and closes when the back control is
 * tapped. start writes the text under "KEY_PERMISSIONS", and onCreate reads it from the same key.
 * The landscape flag picks LandscapeAppPermissionsActivity as the target instead.
 */
package com.calrizo.biz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrizo.biz.listener.SingleClickListener;
import com.calrizo.biz.utils.ToastUtils;
import com.calrizo.internal.resource.ResIds;

/**
 * 当前app权限
 */
public class AppPermissionsActivity extends Activity {
    public static void start(@NonNull Context context, @NonNull String permissions, boolean landscape) {
        Intent intent;
        if (landscape)
            intent = new Intent(context, LandscapeAppPermissionsActivity.class);
        else
            intent = new Intent(context, AppPermissionsActivity.class);
        intent.putExtra("KEY_PERMISSIONS", permissions);
        // A Context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity, so
        // the flag is always set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResIds.appPermissionsLayout);

        final String permissions = getIntent().getStringExtra("KEY_PERMISSIONS");
        // A missing or empty extra shows a toast and calls finish.
        if (TextUtils.isEmpty(permissions)) {
            ToastUtils.show("应用权限详情不存在");
            finish();
        }

        ((TextView) findViewById(ResIds.permissionsTextId)).setText(permissions);

        findViewById(ResIds.goBackId).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }
}
