/*
 * Shows the result screen after a payment and lets the user share it. onCreate reads the pay type
 * from the "extra" intent extra, binds the views, then creates a PaySharePresenter and calls load
 * with that type. The presenter fills the screen through the PayView methods. The two share
 * buttons call onOptionClick. A receiver registered for coco.action.wx.share.success calls
 * presenter.start when that broadcast arrives, and it is unregistered in onDestroy.
 */
package com.sollerix.coco.mvp.more.vip.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

public class PaySuccessActivity extends Activity implements PayView, View.OnClickListener {
    PayPresenter presenter;

    /**
     * Created with the activity so it can be registered in onCreate and unregistered in onDestroy.
     */
    private ShareResultReceiver shareReceiver = new ShareResultReceiver();
    TextView titleView;
    TextView subtitleView;
    TextView expireView;
    TextView tipView;
    ImageView wechatButton;
    ImageView momentsButton;
    private ImageView iconView;
    private TextView noticeView;
    private View bannerView;
    /**
     * Read from the "extra" intent extra, defaulting to 1; a value of 3 selects a different header
     * title.
     */
    private int payType;

    private void initViews() {
        findViewById(R.id.menu_type).setVisibility(View.GONE);
        TextView title = findViewById(R.id.title);
        // payType must already be read, which is why onCreate assigns it before calling initViews.
        title.setText( payType == 3?"打赏成功":"支付成功");
        findViewById(R.id.back_button).setOnClickListener(this);
        titleView = findViewById(R.id.title1);
        subtitleView = findViewById(R.id.subtitle);
        expireView = findViewById(R.id.expire_text);
        tipView = findViewById(R.id.tip_text);
        iconView  = findViewById(R.id.pay_result_icon);
        noticeView = findViewById(R.id.notice_text);
        bannerView = findViewById(R.id.banner_layout);
        wechatButton = findViewById(R.id.wechat_button);
        momentsButton = findViewById(R.id.moments_button);
        wechatButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
    }

    @Override
    public void setHeaderTexts(String headerText, String subHeaderText){
        titleView.setText(headerText);
        subtitleView.setText(subHeaderText);
    }

    @Override
    public void showNotice(String noticeText){
        // Resets gravity before setting the text, so an earlier gravity setting does not carry
        // over.
        noticeView.setGravity(Gravity.NO_GRAVITY);
        setNoticeText(noticeText);
    }

    @Override
    public void setTip(String tip){
        tipView.setText(tip);
    }

    @Override
    public void setExpireText(String expireText){
        expireView.setText(expireText);
    }

    public void setNoticeText(String notice){
        noticeView.setText(notice);
        // Converts 30 dp of horizontal padding to pixels; at density 3.0 that is 90 px on each
        // side, while top and bottom keep their values.
        float density = getResources().getDisplayMetrics().density;
        noticeView.setPadding( (int)(30*density),noticeView.getPaddingTop(),(int)(30*density),noticeView.getPaddingBottom());
    }

    @Override
    public void onClick(View view){
        // wechat_button maps to option 0 and moments_button to option 1; other ids are ignored.
        switch (view.getId()){
            case R.id.back_button:
                finish();
                break;
            case R.id.wechat_button:
                presenter.onOptionClick(0);
                break;
            case R.id.moments_button:
                presenter.onOptionClick(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success_layout);
        // The default of 1 applies when the starting intent has no "extra".
        payType = getIntent().getIntExtra("extra",1);
        initViews();
        // Views are bound first, so PayView calls made during load find their fields set.
        presenter = new PaySharePresenter(this,this);
        presenter.load(payType);
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.wx.share.success");
        registerReceiver(shareReceiver, filter);
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the registerReceiver call in onCreate.
        if(shareReceiver!=null)
            unregisterReceiver(shareReceiver);
        super.onDestroy();
    }


    @Override
    public void showToast(String text){
        Toast.makeText(this,text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideBanner(){
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public void setIcon(int resId){
        iconView.setImageResource(resId);
    }

    @Override
    public void showShareDialog(String message){
        // Builds a cancelable dialog with a single acknowledgement button and no click listener of
        // its own.
        CustomDialog.Builder build = new CustomDialog.Builder(this);
        build.setCancelable(true);
        build.setTitle("分享成功");
        build.setMessage(message);
        build.setPositiveButton("我知道了",null);
        Dialog dialog = build.create();
        dialog.show();
    }

    class ShareResultReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Each broadcast with the share-success action calls presenter.start.
            if(action.equals("coco.action.wx.share.success")){
                int extra = intent.getIntExtra("errcode",1);
                presenter.start();
            }
        }
    }

}
