/*
 * Shows a calendar's QR code page. onCreate reads the icon URL, name, introduction, QR URL and
 * logo flag from the launching intent, then creates a QRCodePresenterImpl. Its constructor hands
 * itself back through setPresenter, and start then calls setupTitleBar and initViews. initViews
 * fills the two texts and asks the presenter to load the icon and the QR image. The load listeners
 * later call showIcon, and showQrCode before showLogo, so the logo is sized from a QR width that
 * is already set.
 */
package com.sollerix.coco.mvp.group.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;

public class QRCodeActivity extends BaseActivity implements QRCodeView {

    private QRCodePresenter presenter;

    private FrameLayout qrContainer;

    private ImageView iconView;
    private ImageView qrImageView;
    private ImageView logoView;

    private String iconUrl;
    private String calendarName;
    private String introduction;
    private float density;
    private String qrCodeUrl;
    private boolean addLogo;

    private ButtonClickListener clickListener = new ButtonClickListener();

    private class ButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Only the view with this id reacts; setupTitleBar attaches this listener to it.
            if (view.getId() == 2131233006) {
                presenter.onCloseClick();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427376);
        // Handed to both loads; the icon listener uses it to size the round icon.
        density = getResources().getDisplayMetrics().density;
        Intent intent = getIntent();
        iconUrl = intent.getStringExtra("calendar_icon_url");
        calendarName = intent.getStringExtra("calendar_name");
        introduction = intent.getStringExtra("calendar_introduction");
        qrCodeUrl = intent.getStringExtra("qr_code_url");
        addLogo = intent.getBooleanExtra("add_logo",false);
        // The presenter is not kept here; setPresenter stores it during construction, before start
        // runs.
        new QRCodePresenterImpl(this).start();
    }

    @Override
    public void initViews() {
        iconView = (ImageView) findViewById(2131231634);
        presenter.loadIcon(iconUrl,density);
        ((TextView)findViewById(2131233110)).setText(calendarName);
        ((TextView) findViewById(2131233109)).setText(introduction);
        qrContainer = (FrameLayout) findViewById(2131231372);
        qrImageView = (ImageView) findViewById(2131231653);
        logoView = (ImageView) findViewById(2131231652);
        presenter.loadQrCode(qrCodeUrl,density);
    }

    @Override
    public void setPresenter(QRCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setupTitleBar() {
        ((Button)findViewById(2131233006)).setOnClickListener(clickListener);
        ((Button)findViewById(2131233020)).setText("二维码");
        ((Button)findViewById(2131233010)).setVisibility(View.GONE);
    }

    @Override
    public void showIcon(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        // Makes the QR image a square as wide as its container: a 900 px container gives a 900 ×
        // 900 image.
        int width = qrContainer.getWidth();
        qrImageView.getLayoutParams().width = width;
        qrImageView.getLayoutParams().height = width;
        qrImageView.setImageBitmap(bitmap);
    }

    @Override
    public void showLogo(Bitmap bitmap) {
        // With add_logo false or absent, the decoded logo is dropped.
        if (addLogo) {
            // The logo side is the QR width divided by 4.33 and truncated: 900 / 4.33 ≈ 207.85,
            // which gives 207 px.
            int logoWidth = (int) (qrImageView.getLayoutParams().width / 4.33f);
            logoView.getLayoutParams().width = logoWidth;
            logoView.getLayoutParams().height = logoWidth;
            logoView.setImageBitmap(bitmap);
        }
    }

}
