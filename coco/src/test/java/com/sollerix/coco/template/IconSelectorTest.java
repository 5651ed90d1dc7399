package com.sollerix.coco.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.sollerix.coco.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Icons: nothing in the app starts IconSelector; started as the manifest declares it, it returns the tapped icon. */
@RunWith(RobolectricTestRunner.class)
public class IconSelectorTest {
    @Test
    public void confirmReturnsTheTappedIconAndItsMark() {
        IconSelector selector = Robolectric.buildActivity(IconSelector.class).setup().get();
        GridView grid = selector.findViewById(R.id.icons_grid);
        grid.performItemClick(null, 2, 2);
        selector.findViewById(R.id.title_btn_right).performClick();

        Intent data = shadowOf(selector).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals("5356b3e6-aa97-4d1f-9595-45132a52562b.png", data.getStringExtra("icon"));
        assertEquals("mark_2", data.getStringExtra("mark"));
        assertEquals("mark_2", IconSelector.findMarkName(selector, "http://host/icons/5356b3e6-aa97-4d1f-9595-45132a52562b.png"));
    }

    /** Confirm with nothing tapped leaves the cancel result. */
    @Test
    public void confirmWithoutPickCancels() {
        IconSelector selector = Robolectric.buildActivity(IconSelector.class).setup().get();
        selector.findViewById(R.id.title_btn_right).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(selector).getResultCode());
        assertTrue(selector.isFinishing());
    }
}
