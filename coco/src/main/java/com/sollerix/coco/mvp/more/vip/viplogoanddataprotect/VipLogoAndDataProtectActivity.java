/*
 * Shows one feature page whose header, image, banner, title, description and button label are set
 * by VipLogoPresenter through VipLogoView. onCreate looks up the views before creating the
 * presenter, which fills them from its constructor. The description is then sized to the title's
 * width after layout.
 */
package com.sollerix.coco.mvp.more.vip.viplogoanddataprotect;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class VipLogoAndDataProtectActivity extends BaseActivity
        implements VipLogoView {
    private RelativeLayout headerLayout;
    private ImageView headerImage;
    private RelativeLayout bannerLayout;
    /**
     * These are package-private so WidthSyncLayoutListener can read the title width and resize the
     * description.
     */
    TextView titleView;
    TextView descriptionView;
    private Button bottomButton;

    private void initButtons() {
        Button rightButton = findViewById(R.id.optimizer_right_button);
        // The right-hand toolbar button is hidden; only the close button gets a handler.
        rightButton.setVisibility(View.GONE);
        Button closeButton = findViewById(R.id.optimizer_close_button);
        // The bottom button gets only a label, through setButtonText.
        bottomButton = findViewById(R.id.bottom_button);
        closeButton.setOnClickListener(new CloseActivityClickListener(this));
    }


    private void initViews() {
        headerLayout = findViewById(R.id.header_layout);
        headerImage = findViewById(R.id.header_image);
        bannerLayout = findViewById(R.id.banner_layout);
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
    }

    @Override
    public void setHeaderBackground(int resId) {
        headerLayout.setBackgroundResource(resId);
    }

    @Override
    public void setHeaderImageBackground(int resId) {
        headerImage.setBackgroundResource(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_logo_and_data_protect);
        initButtons();
        initViews();
        // No reference is kept; everything the presenter does happens inside its constructor.
        new VipLogoPresenter(this, getIntent());
    }

    @Override
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setDescriptionText(String description) {
        // A one-element array lets the listener clear the flag, so the width is copied at most
        // once per call.
        final boolean[] flag = {true};
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new WidthSyncLayoutListener(this, flag));
        descriptionView.setText(description);
    }

    @Override
    public void setBannerBackground(int resId) {
        bannerLayout.setBackgroundResource(resId);
    }

    @Override
    public void setButtonText(String text) {
        bottomButton.setText(text);
    }
}
