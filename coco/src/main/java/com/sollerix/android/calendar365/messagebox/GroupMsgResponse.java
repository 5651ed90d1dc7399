/*
 * Shows the detail of a shared-calendar message (type 102, a join request was accepted; type 502, a
 * permission request was approved). The "messageId" extra selects the message; MessageDetailTask
 * fetches its detail and fills the title, subtitle, description, bar text, action button and group
 * logo, or the reason panel when the server gives a reason instead. The action button and the left
 * title button close the screen.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class GroupMsgResponse extends BaseActivity {
    long messageId;
    int messageType;
    long calendarId;

    View contentLayout;
    View reasonLayout;
    TextView reasonView;
    TextView titleView;
    TextView subtitleView;
    TextView descView;
    Button barTitleView;
    Button actionButton;
    private ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_msg_response);
        Intent intent = getIntent();
        messageType = intent.getIntExtra("response_type", -1);
        messageId = intent.getLongExtra("messageId", 0);
        calendarId = intent.getLongExtra("id", 0);

        barTitleView = (Button) findViewById(R.id.title_text_button);
        contentLayout = findViewById(R.id.layout_content);
        reasonLayout = findViewById(R.id.layout_reason);
        reasonView = (TextView) findViewById(R.id.tv_reason);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        descView = (TextView) findViewById(R.id.tv_desc);
        actionButton = (Button) findViewById(R.id.button_action);
        logoView = (ImageView) findViewById(R.id.iv_logo);

        findViewById(R.id.title_right_button).setVisibility(View.GONE);
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        new MessageDetailTask(this, this).execute();
    }

    void setLogo(Bitmap logo) {
        logoView.setImageBitmap(logo);
    }

    void loadLogo(String url) {
        ImageLoader.getInstance().loadImage(url, new GroupImageLoadListener(this));
    }
}
