/*
 * Hosts a SponsorshipFragment and forwards two kinds of events to it: activity results and
 * pay-result broadcasts. onCreate builds the screen and registers a non-exported receiver, and
 * onDestroy unregisters it. Both forwarding paths depend on the fragment field that initView sets.
 */
package com.sollerix.coco.mvp.more.vip.rewardwe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.BaseFragmentActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.supportwe.SponsorshipFragment;

public class RewardWeActivity extends BaseFragmentActivity {

    class PayResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action leads to any work; registerReceiver's filter admits no other
            // action.
            if (intent.getAction().equals("com.coco.action.payresult")){
                String prepayId = intent.getStringExtra("data");
                // A missing errcode defaults to 1, so a broadcast without it counts as a failure
                // and the fragment is never told to pay.
                int err = intent.getIntExtra("errcode", 1);
                if (err == 0){
                    sponsorshipFragment.pay(prepayId);
                }
            }
        }
    }
    /**
     * Null until initView runs in onCreate. The receiver and onActivityResult both read it.
     */
    SponsorshipFragment sponsorshipFragment;

    private PayResultReceiver payResultReceiver = new PayResultReceiver();

    private void initView() {
        sponsorshipFragment = new SponsorshipFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rewarded_content, sponsorshipFragment);
        transaction.commit();
    }

    /**
     * Must run after setContentView, because findViewById needs the inflated layout. It hides the
     * history button, wires the back button to finish, and relabels the reward button.
     */
    private void setupButtons() {
        ((Button) findViewById(R.id.reward_history_btn)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.share_back_btn)).setOnClickListener(new FinishClickListener(this));
        ((Button) findViewById(R.id.reward_reward_btn)).setText("打赏我们");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so the fragment must pick out the request codes it
        // handles.
        sponsorshipFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        setupButtons();
        initView();

        // Registered after initView, so sponsorshipFragment is already set when a pay broadcast
        // arrives.
        registerReceiver();
    }

    @Override
    protected void onDestroy() {
        // Matches the single registration made in onCreate, so each instance registers once and
        // unregisters once.
        unregisterReceiver();
        super.onDestroy();
    }

    public void registerReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.coco.action.payresult");
        ContextCompat.registerReceiver(this, payResultReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void unregisterReceiver(){
        unregisterReceiver(payResultReceiver);
    }
}
