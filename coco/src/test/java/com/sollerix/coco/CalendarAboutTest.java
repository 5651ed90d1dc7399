package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.sollerix.coco.share.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About: the about screen shows the update state; its "share with friends" row opens the share screen. */
@RunWith(RobolectricTestRunner.class)
public class CalendarAboutTest {
    @Test
    public void showsVersionAndShares() {
        CalendarAbout about = Robolectric.buildActivity(CalendarAbout.class).setup().get();
        assertEquals("已是最新版本", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        about.findViewById(R.id.second_section).findViewById(R.id.huodong).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://www.service.example/pages/download/download.html", share.getStringExtra("link"));
    }
}
