/*
 * Theme picker for the 4x1 widget. It reads the widget id from the launching intent and offers
 * three rows. A tap stores the choice as "tag" in widget4x1Share, redraws that widget through
 * Widget4x1.updateWidget and returns RESULT_OK with the id. The preference must be written before
 * the redraw, because the provider reads the theme from it. Leaving without a tap keeps the
 * RESULT_CANCELED set in onCreate.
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

public class Widget4x1Configure extends BaseActivity implements View.OnClickListener {
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries an id, and onCreate then
     * finishes the activity.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private ImageView themeCheck0;
    private ImageView themeCheck1;
    private ImageView themeCheck2;
    /**
     * Each click sets this before it is used; values 0 to 2 map to the three rows.
     */
    private int selectedTheme = 0;
    private TextView themeLabel0;
    private TextView themeLabel1;
    private TextView themeLabel2;

    private void initViews() {
        setContentView(R.layout.widget_4x1_theme);
        RelativeLayout theme0Btn = (RelativeLayout) findViewById(R.id.theme0_btn);
        RelativeLayout theme1Btn = (RelativeLayout) findViewById(R.id.theme1_btn);
        RelativeLayout theme2Btn = (RelativeLayout) findViewById(R.id.theme2_btn);
        themeLabel0 = (TextView) findViewById(R.id.theme0_text);
        themeLabel1 = (TextView) findViewById(R.id.theme1_text);
        themeLabel2 = (TextView) findViewById(R.id.theme2_text);
        themeCheck0 = (ImageView) findViewById(R.id.theme0_img);
        themeCheck1 = (ImageView) findViewById(R.id.theme1_img);
        themeCheck2 = (ImageView) findViewById(R.id.theme2_img);
        theme0Btn.setOnClickListener(this);
        theme1Btn.setOnClickListener(this);
        theme2Btn.setOnClickListener(this);
    }

    /**
     * Colors only the chosen row's label and check image, and leaves the other rows as the layout
     * draws them. The reset branch runs only for a value outside 0 to 2.
     */
    private void highlightSelection() {
        if (selectedTheme == 0) {
            themeLabel0.setTextColor(Color.parseColor("#ef8f1c"));
            themeCheck0.setBackgroundResource(R.drawable.icon_clock_green);
        } else if (selectedTheme == 1) {
            themeLabel1.setTextColor(Color.parseColor("#ef8f1c"));
            themeCheck1.setBackgroundResource(R.drawable.icon_clock_green);
        } else if (selectedTheme == 2) {
            themeLabel2.setTextColor(Color.parseColor("#ef8f1c"));
            themeCheck2.setBackgroundResource(R.drawable.icon_clock_green);
        } else {
            themeLabel0.setTextColor(Color.parseColor("#ffffff"));
            themeLabel1.setTextColor(Color.parseColor("#ffffff"));
            themeLabel2.setTextColor(Color.parseColor("#ffffff"));
            themeCheck2.setBackgroundResource(R.drawable.icon_clock_default);
            themeCheck0.setBackgroundResource(R.drawable.icon_clock_default);
            themeCheck1.setBackgroundResource(R.drawable.icon_clock_default);
        }
    }

    private void saveAndFinish() {
        highlightSelection();
        // Must come before updateWidget, since the rebuilt views read the theme from this
        // preference.
        saveSelection();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        Widget4x1 provider = new Widget4x1();
        provider.updateWidget(this, appWidgetManager, appWidgetId);
        Intent resultValue = new Intent();
        // "appWidgetId" is the value of AppWidgetManager.EXTRA_APPWIDGET_ID, the key the host
        // reads from the result.
        resultValue.putExtra("appWidgetId", appWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    private void saveSelection() {
        SharedPreferences.Editor editor = getSharedPreferences("widget4x1Share", MODE_PRIVATE).edit();
        editor.putInt("tag", selectedTheme);
        // commit returns only after the write, so the value is in place before the redraw reads
        // it.
        editor.commit();
    }

    @Override
    public void onClick(View v) {
        // Only the three row views have this listener, so no other id reaches the switch.
        switch (v.getId()) {
            case R.id.theme0_btn:
                selectedTheme = 0;
                saveAndFinish();
                break;
            case R.id.theme1_btn:
                selectedTheme = 1;
                saveAndFinish();
                break;
            case R.id.theme2_btn:
                selectedTheme = 2;
                saveAndFinish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which initViews does
        // afterwards.
        requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);
        super.onCreate(savedInstanceState);
        // Set first, so that backing out, or the early finish below, tells the host to cancel
        // placing the widget.
        setResult(RESULT_CANCELED);
        initViews();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
    }
}
