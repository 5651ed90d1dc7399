package com.sollerix.coco.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Widgets (J15): the 4x1 provider's onUpdate builds its RemoteViews, which the host applies. */
@RunWith(RobolectricTestRunner.class)
public class Widget4x1Test {
    @Test
    public void onUpdateBuildsViews() {
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int[] ids = manager.createWidgets(Widget4x1.class, 2131427889, 1);
        assertNotNull(manager.getViewFor(ids[0]));
    }
}
