package com.sollerix.coco.groupcalendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sollerix.coco.utils.ServerAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CocoServer;

/** Creating a group: an empty (or blank) name keeps the create button disabled. */
@RunWith(RobolectricTestRunner.class)
public class CalendarGroupCreateTest {
    private CocoServer server;

    @Before
    public void start() throws Exception {
        // The screen asks the server for recommended colours as it opens.
        server = new CocoServer(null);
        System.setProperty(ServerAddress.KEY, "http://127.0.0.1:" + server.start(0));
    }

    @After
    public void stop() {
        System.clearProperty(ServerAddress.KEY);
        server.stop();
    }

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
