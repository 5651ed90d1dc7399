package com.sollerix.coco.groupcalendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollerix.coco.LoopbackServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating a group: an empty (or blank) name keeps the create button disabled. */
@RunWith(RobolectricTestRunner.class)
public class CalendarGroupCreateTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void emptyGroupNameIsRefused() {
        CalendarGroupCreate screen = Robolectric.buildActivity(CalendarGroupCreate.class).setup().get();
        screen.nameEdit.setText("Choir");
        assertTrue(screen.createButton.isEnabled());
        screen.nameEdit.setText("");
        assertFalse(screen.createButton.isEnabled());
        screen.nameEdit.setText("   ");
        assertFalse(screen.createButton.isEnabled());
    }
}
