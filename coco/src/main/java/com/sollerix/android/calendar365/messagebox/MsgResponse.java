/*
 * Displays the detail of one message-box entry, using the "response_type" extra to pick the kind
 * and the "wording" extra as its content. onCreate sets up the title bar and then lets
 * showResponse choose a layout: a plain text panel for -1, 3 and 106, a "schedule read" card for
 * 6, and a simple message panel for 601 and 602. Types 6, 601 and 602 parse wording as JSON and
 * close the screen when the expected "detail" is missing. Any other type closes at once, and
 * nothing is returned to the caller.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.schedule.ScheduleOpener;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgResponse extends BaseActivity {
    /**
     * Title texts: titleOne for type 3, titleTwo for 106, titleThree for -1, titleFour for 6 and
     * 601, titleFive for 602.
     */
    private final String titleOne = "我的日程";
    private final String titleTwo = "共享日历消息";
    private final String titleThree = "共享日程";
    private final String titleFour = "消息详情";
    private final String titleFive = "会员到期提醒";

    /**
     * Plain text for types -1, 3 and 106; a JSON object for 6, 601 and 602.
     */
    private String wording;

    private int responseType = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_response_layout);
        setupTitleBar();

        showResponse();
    }

    /**
     * The left title button only closes the screen, and the right one is hidden.
     */
    private void setupTitleBar(){
        findViewById(R.id.title_left_button)
                .setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        ((Button)findViewById(R.id.title_right_button)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.title_left_button))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void showResponse(){
        Intent intent = getIntent();
        // A missing extra yields -1, which matches case -1, so an untyped message still shows as
        // plain text under titleThree.
        responseType = intent.getIntExtra("response_type", -1);
        wording = intent.getStringExtra("wording");
        // When r.a(wording) is true the screen closes before any layout is changed.
        if (r.a(wording)){
            finish();
            return;
        }

        switch (responseType){
            case -1:
                findViewById(R.id.layout_no_apply).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_schedule).setVisibility(View.GONE);
                // Looking up children inside this panel ensures iv_type and tv_mid come from
                // layout_no_apply.
                View oneView = findViewById(R.id.layout_no_apply);

                ((Button)findViewById(R.id.title_text_button)).setText(titleThree);
                ((ImageView)oneView.findViewById(R.id.iv_type))
                        .setImageDrawable(getResources().getDrawable(R.drawable.msg_response_no_schedule));
                ((TextView)oneView.findViewById(R.id.tv_mid)).setText(wording);

                break;
            case 3:
                findViewById(R.id.layout_no_apply).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_schedule).setVisibility(View.GONE);
                View twoView = findViewById(R.id.layout_no_apply);
                ((Button)findViewById(R.id.title_text_button)).setText(titleOne);

                ((ImageView)twoView.findViewById(R.id.iv_type))
                        .setImageDrawable(getResources().getDrawable(R.drawable.msg_response_no_schedule));
                ((TextView)twoView.findViewById(R.id.tv_mid)).setText(wording);

                break;
            case 106:
                findViewById(R.id.layout_no_apply).setVisibility(View.VISIBLE);
                findViewById(R.id.layout_schedule).setVisibility(View.GONE);
                View threeView = findViewById(R.id.layout_no_apply);

                ((Button)findViewById(R.id.title_text_button)).setText(titleTwo);
                ((ImageView)threeView.findViewById(R.id.iv_type))
                        .setImageDrawable(getResources().getDrawable(R.drawable.msg_response_no_schedule));
                ((TextView)threeView.findViewById(R.id.tv_mid)).setText(wording);

                break;
            case 6:
                // wording here is JSON with a "detail" object (header, nick, title, calName) plus
                // top-level "time_stamp", "schedule_uuid" and "calendar_id".
                MobclickAgent.onEvent(this,"611_MsgResponse_PV","消息详情");
                findViewById(R.id.layout_no_apply).setVisibility(View.GONE);
                findViewById(R.id.layout_schedule).setVisibility(View.VISIBLE);
                ((Button)findViewById(R.id.title_text_button)).setText(titleFour);
                ImageLoader loader = ImageLoader
                        .getInstance();
                // The displayer gets 44 dp converted to pixels and truncated: at density 2.0 that
                // is 88, at 1.5 it is 66.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.calendar_nav_item_loading)
                        .showImageOnFail(R.drawable.calendar_nav_item_loading)
                        .resetViewBeforeLoading(true).cacheInMemory(true)
                        .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                        .displayer(new RoundedBitmapDisplayer((int)(44 * getResources().getDisplayMetrics().density),0))
                        .build();
                // Child views are looked up under this root so the card's fields are the ones
                // filled.
                final View root = findViewById(R.id.layout_schedule);
                try {
                    // Final so the click listener can later read schedule_uuid and calendar_id
                    // from it.
                    final JSONObject json = new JSONObject(wording);
                    JSONObject detailJson = json.optJSONObject("detail");
                    // Without a "detail" object the screen closes. A parse error is only logged
                    // and leaves the card shown but unfilled.
                    if (detailJson != null){
                        loader.displayImage(detailJson.optString("header"),
                                (ImageView)root.findViewById(R.id.avatar), options);
                        ((TextView) root.findViewById(R.id.name)).setText(detailJson.optString("nick")
                                + " 已阅读日程");
                        ((TextView) root.findViewById(R.id.schedule_title)).setText(detailJson.optString("title"));
                        ((TextView) root.findViewById(R.id.from)).setText("来自 " + detailJson.optString("calName"));
                        ((TextView) root.findViewById(R.id.time)).setText(json.optString("time_stamp"));
                        root.findViewById(R.id.button_to).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobclickAgent.onEvent(MsgResponse.this,"611_MsgResponse", "查看该日程");
                                // optLong gives 0 when calendar_id is missing, and optString gives
                                // an empty uuid.
                                ScheduleOpener.openSchedule(MsgResponse.this, 0, json.optString("schedule_uuid"),
                                        json.optLong("calendar_id"), Long.MIN_VALUE, Long.MIN_VALUE);
                            }
                        });
                    }else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Here "detail" is a plain string, shown in the simple message panel.
            case 601:
                ((Button)findViewById(R.id.title_text_button)).setText(titleFour);
                findViewById(R.id.layout_no_apply).setVisibility(View.GONE);
                findViewById(R.id.layout_schedule).setVisibility(View.GONE);
                findViewById(R.id.layout_simple_message).setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(wording);
                    String detail = jsonObject.optString("detail");
                    // optString returns "" for a missing key, so a missing or empty detail closes
                    // the screen.
                    if (!TextUtils.isEmpty(detail)){
                    ((TextView)findViewById(R.id.tv_message)).setText(detail);
                    ((TextView)findViewById(R.id.tv_time)).setText(jsonObject.optString("time_stamp"));
                    }
                    else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Same layout as 601, but the emptiness test uses r.a and a renewal button is added.
            case 602:
                MobclickAgent.onEvent(MsgResponse.this, "660_MsgResponse_PV", "会员到期详情");
                ((Button)findViewById(R.id.title_text_button)).setText(titleFive);
                findViewById(R.id.layout_no_apply).setVisibility(View.GONE);
                findViewById(R.id.layout_schedule).setVisibility(View.GONE);
                findViewById(R.id.layout_simple_message).setVisibility(View.VISIBLE);
                try {
                    JSONObject jsonObject = new JSONObject(wording);
                    String detail = jsonObject.optString("detail");
                    if (!r.a(detail)){
                        ((TextView)findViewById(R.id.tv_message)).setText(detail);
                        ((TextView)findViewById(R.id.tv_time)).setText(jsonObject.optString("time_stamp"));
                        // This is the only branch that makes bt_goto visible and gives it a
                        // handler.
                        TextView tvGoto = (TextView)findViewById(R.id.bt_goto);
                        tvGoto.setVisibility(View.VISIBLE);
                        tvGoto.setText("续费");
                        tvGoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(MsgResponse.this, HuodongWebView.class);
                                // The current time in milliseconds is appended as the query
                                // string, so each tap opens a different URL.
                                String url = "https://www.calendar.example/pages/vip/index_new.html?"
                                        + Calendar.getInstance().getTimeInMillis();
                                intent.putExtra("url", url);
                                startActivity(intent);
                                MobclickAgent.onEvent(MsgResponse.this, "660_MsgResponse", "点续费");
                            }
                        });
                    }
                    else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Unknown types close the screen without showing anything.
            default:
                finish();
                break;
        }
    }
}
