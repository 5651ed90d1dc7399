package com.sollerix.coco.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.sollerix.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** A widget's setup screen saves its choice and the widget shows it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetSetupTest {

    @Test
    public void widget4x1ThemeChosenOnItsSetupScreenColoursTheWidget() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = manager.createWidgets(Widget4x1.class, R.layout.n7f0b0231, 1)[0];
        assertEquals(Color.WHITE, ((TextView) manager.getViewFor(id).findViewById(R.id.text2)).getCurrentTextColor());

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        Widget4x1Configure setup = Robolectric.buildActivity(Widget4x1Configure.class, configure).setup().get();
        setup.findViewById(R.id.theme2_btn).performClick();
        assertTrue(setup.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals(id, shadowOf(setup).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertEquals(Color.parseColor("#4a4f53"), ((TextView) manager.getViewFor(id).findViewById(R.id.text2)).getCurrentTextColor());
    }

    @Test
    public void weatherScheduleSetupSavesTheCalendarsTheWidgetReads() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = manager.createWidgets(WeatherScheduleWidget4x3.class, R.layout.widget_load_anim, 1)[0];
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        WeatherScheduleConfigure setup = Robolectric.buildActivity(WeatherScheduleConfigure.class, configure).setup().get();
        android.widget.ListView rows = setup.findViewById(R.id.schedule_list);
        shadowOf(rows).performItemClick(1); // the first calendar under the header: 我的日程 off
        setup.findViewById(R.id.option2_layout).performClick();
        setup.findViewById(R.id.widget_oper_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        android.content.SharedPreferences saved = setup.getSharedPreferences("widgetScheduleWeather4x3", 0);
        assertEquals("-1,55,22,", saved.getString("cids", ""));
        assertEquals(2, saved.getInt("selectedPosition", -1));
    }
}
