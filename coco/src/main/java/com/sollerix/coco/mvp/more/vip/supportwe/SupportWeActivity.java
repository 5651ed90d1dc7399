/*
 * Hosts SupportWeVipFragment under a custom title bar and relays in-app broadcasts to it. onCreate
 * registers the receiver, sets up the title buttons and then adds the fragment; onDestroy
 * unregisters the receiver before calling super. A VIP update broadcast makes the fragment reload
 * its prices. A pay result broadcast forwards the item code only when the reported error code is
 * 0.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.BaseFragmentActivity;

/**
 * 赞助我们
 */
public class SupportWeActivity extends BaseFragmentActivity {

    private SupportWeVipFragment vipFragment;
    /**
     * Created with the activity so the same instance is registered in onCreate and unregistered in
     * onDestroy; unregistering a different instance would throw.
     */
    private PayResultReceiver payResultReceiver = new PayResultReceiver();

    private void initView() {
        vipFragment = new SupportWeVipFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(2131231196, vipFragment);
        ft.commit();
    }

    private void initButtons() {
        Button title = findViewById(2131233020);
        Button nullRb = findViewById(2131233010);
        Button rbReturn = findViewById(2131233006);
        title.setText("高级功能");
        rbReturn.setOnClickListener(new CloseClickListener(this));
        nullRb.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427850);
        // Registered before initView assigns vipFragment. This works because onReceive runs on the
        // main thread and cannot run until onCreate has finished.
        registerReceiver();
        initButtons();
        initView();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.vip.update");
        filter.addAction("com.coco.action.payresult");
        // RECEIVER_NOT_EXPORTED stops other apps from sending these actions to this receiver.
        ContextCompat.registerReceiver(this, payResultReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReceiver() {
        unregisterReceiver(payResultReceiver);
    }

    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("coco.action.vip.update")) {
                vipFragment.reloadPrices();
            } else if (intent.getAction().equals("com.coco.action.payresult")) {
                String itemCode = intent.getStringExtra("data");
                // A missing errcode extra defaults to 1, so only an explicit 0 counts as success;
                // any other code is ignored here without feedback.
                int errorCode = intent.getIntExtra("errcode", 1);
                if (errorCode == 0) {
                    vipFragment.onPayResult(itemCode);
                }
            }
        }
    }
}
