/*
 * Hosts the VIP service screen as the view half of a presenter pair: it binds its widgets, then
 * hands itself to VipServicePresenter, which fills them through the VipServiceView setters. User
 * actions go back through small listener classes for the finish button, group row, QR long press
 * and save dialog item, each of which calls the activity or its presenter. The presenter's
 * constructor writes to the views at once, so every widget has to be bound before initPresenter
 * runs.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ScreenUtils;

public class VipServiceActivity extends BaseActivity implements VipServiceView {
    TextView descriptionView;
    TextView hintView;
    Button titleButton;
    VipServicePresenter presenter;
    RelativeLayout groupLayout;
    ImageView qrImage;
    TextView tipView;
    ImageView qrCodeImage;
    TextView qqNumberView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427877);
        // The order matters: the presenter constructor immediately calls setTitle, setQqNumber and
        // the other setters, so titleButton and the text and image views must already be found, or
        // those calls would reach null fields.
        initButtons();
        initViews();
        initPresenter();
    }

    private void initButtons() {
        Button right = (Button) findViewById(2131233010);
        right.setVisibility(View.GONE);
        Button finish = (Button) findViewById(2131233006);
        titleButton = (Button) findViewById(2131233020);
        finish.setOnClickListener(new FinishClickListener(this));
    }

    private void initPresenter() {
        presenter = new VipServicePresenter(this, this);
    }

    private void initViews() {
        groupLayout = (RelativeLayout) findViewById(2131232518);
        groupLayout.setOnClickListener(new QqGroupClickListener(this));
        qqNumberView = (TextView) findViewById(2131232517);
        qrImage = (ImageView) findViewById(2131233354);
        descriptionView = (TextView) findViewById(2131233363);
        tipView = (TextView) findViewById(2131233353);
        qrCodeImage = (ImageView) findViewById(2131233361);
        qrCodeImage.setOnLongClickListener(new QrLongClickListener(this));
        // Makes the QR code a square whose side is the screen width minus 75.5 dp of margin on
        // each side, converted to pixels by the density; for example 1080 px at density 3 gives
        // 1080 - 453 = 627 px.
        int imageWidth = (int) (ScreenUtils.getScreenWidth(this) - ScreenUtils.getDensity(this) * 75.5 * 2);
        qrCodeImage.getLayoutParams().height = imageWidth;
        qrCodeImage.getLayoutParams().width = imageWidth;
        hintView = (TextView) findViewById(2131233360);
    }

    @Override
    public void setQqNumber(String qqNumber) {
        qqNumberView.setText(qqNumber);
    }

    @Override
    public void setHintText(String hintText) {
        hintView.setText(hintText);
    }

    @Override
    public void showSaveDialog() {
        // One-item list dialog; SaveImageDialogListener acts when item 0 is picked, while a touch
        // outside or the back key only dismisses it.
        AlertDialog dialog = new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.save_img)}, new SaveImageDialogListener(this)).create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setTitle(String title) {
        titleButton.setText(title);
    }

    @Override
    public void setQrImage(Bitmap qrImage) {
        this.qrImage.setImageBitmap(qrImage);
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void setDescription(String description) {
        this.descriptionView.setText(description);
    }

    @Override
    public void setTip(String tip) {
        this.tipView.setText(tip);
    }
}
