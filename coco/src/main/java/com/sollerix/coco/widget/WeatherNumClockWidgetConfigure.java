/*
 * Configuration screen for the 4x2 weather number clock widget. The user taps one of three
 * background choices, the choice is saved to shared preferences, the widget is refreshed and the
 * screen returns RESULT_OK with the widget id. onCreate reads the id from the launching intent and
 * sets RESULT_CANCELED first, so leaving without a tap cancels the configuration. onClick sets
 * plugBg and selectedNum together before saveAndFinish runs.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class WeatherNumClockWidgetConfigure extends BaseActivity implements View.OnClickListener {

    /**
     * Background choice 0, 1 or 2, written under key plug_bg in the widget_4x2_plug_bg
     * preferences.
     */
    private int plugBg = 0;
    private TextView t1, t2, t3;
    private ImageView img1, img2, img3;
    /**
     * Stays 0 when the intent has no extras, and 0 equals AppWidgetManager.INVALID_APPWIDGET_ID,
     * which makes onCreate finish.
     */
    int widgetId = 0;
    private int selectedNum = 0;


    private void initViews() {
        setContentView(R.layout.widget_weather_num_clock_configure);
        RelativeLayout l1 = (RelativeLayout) findViewById(R.id.select1);
        RelativeLayout l2 = (RelativeLayout) findViewById(R.id.select2);
        RelativeLayout l3 = (RelativeLayout) findViewById(R.id.select3);
        t1 = (TextView) findViewById(R.id.text1);
        t2 = (TextView) findViewById(R.id.text2);
        t3 = (TextView) findViewById(R.id.text3);
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (ImageView) findViewById(R.id.img3);
        l1.setOnClickListener(this);
        l2.setOnClickListener(this);
        l3.setOnClickListener(this);
    }

    /**
     * Highlights only the row matching selectedNum with orange text and the blue image, and leaves
     * the other rows as they are; a value outside 0 to 2 turns all three rows white.
     */
    private void updateSelection() {
        if (selectedNum == 0) {
            t1.setTextColor(Color.parseColor("#ef8f1c"));
            img1.setBackgroundResource(R.drawable.calendar_widget_smallwidget_blue);
        } else if (selectedNum == 1) {
            t2.setTextColor(Color.parseColor("#ef8f1c"));
            img2.setBackgroundResource(R.drawable.calendar_widget_smallwidget_blue);
        } else if(selectedNum == 2) {
            t3.setTextColor(Color.parseColor("#ef8f1c"));
            img3.setBackgroundResource(R.drawable.calendar_widget_smallwidget_blue);
        }else {
            t1.setTextColor(Color.parseColor("#ffffff"));
            t2.setTextColor(Color.parseColor("#ffffff"));
            t3.setTextColor(Color.parseColor("#ffffff"));
            img3.setBackgroundResource(R.drawable.calendar_widget_smallwidget_white);
            img1.setBackgroundResource(R.drawable.calendar_widget_smallwidget_white);
            img2.setBackgroundResource(R.drawable.calendar_widget_smallwidget_white);
        }
    }


    /**
     * The preference is committed before refreshWidget so the refreshed widget can read the new
     * background, and the result intent carries the widget id with RESULT_OK as the widget host
     * expects.
     */
    private void saveAndFinish() {
        updateSelection();
        savePlugBackground();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        new WeatherNumberClockWidget4x2().refreshWidget(this, appWidgetManager, widgetId);
        Intent i = new Intent();
        i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, i);
        finish();
    }

    private void savePlugBackground() {
        // commit writes synchronously, so the value is stored before the refresh that follows.
        SharedPreferences use = getSharedPreferences("widget_4x2_plug_bg", MODE_PRIVATE);
        SharedPreferences.Editor editor = use.edit();
        editor.putInt("plug_bg", plugBg);
        editor.commit();
    }

    /**
     * Each row puts the same number into selectedNum and plugBg, so select2 gives 1 for both;
     * clicks on any other view do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select1:
                selectedNum = 0;
                plugBg = 0;
                saveAndFinish();
                break;
            case R.id.select2:
                selectedNum = 1;
                plugBg = 1;
                saveAndFinish();
                break;
            case R.id.select3:
                selectedNum = 2;
                plugBg = 2;
                saveAndFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        super.onCreate(savedInstanceState);
        // Set before anything else so that finishing early, or backing out, reports cancellation
        // to the widget host.
        setResult(RESULT_CANCELED);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        initViews();
    }

}
