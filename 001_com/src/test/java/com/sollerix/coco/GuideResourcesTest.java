package com.sollerix.coco;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Gc's guide dialog inflates its layouts and finds its views by the numeric ids it holds. */
@RunWith(RobolectricTestRunner.class)
public class GuideResourcesTest {
    @Test
    public void guideLayoutsInflateByTheirNumericIds() {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(app);
        View dialog = inflater.inflate(0x7f0b0080, null);
        assertTrue(dialog.findViewById(0x7f0809ea) instanceof ViewPager);
        View page = inflater.inflate(0x7f0b007f, null);
        assertNotNull(page.findViewById(0x7f080399));
        assertNotNull(page.findViewById(0x7f080167));
        assertNotNull(app.getDrawable(0x7f070421));
        assertTrue(app.getString(0x7f0d0084).length() > 0);
    }
}
