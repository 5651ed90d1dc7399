package com.sollerix.coco.groupcalendar;

import static com.sollerix.coco.groupcalendar.GroupServerSupport.await;
import static com.sollerix.coco.groupcalendar.GroupServerSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sollerix.coco.LoopbackServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Creating a group: an empty (or blank) name keeps the create button disabled; a name with a sensitive word is refused. */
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

    @Test
    public void nameWithASensitiveWordIsRefused() throws Exception {
        register(RuntimeEnvironment.getApplication(), "alice");
        loopback.server.putSensitiveWord("spam");
        CalendarGroupCreate screen = Robolectric.buildActivity(CalendarGroupCreate.class).setup().get();
        screen.nameEdit.setText("Spamclub");
        screen.createButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(com.kwad.sdk.R.id.message) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(com.kwad.sdk.R.id.message);
        assertEquals("spam\n\n请您修改后重新提交", message.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity()); // no group made, no invite screen
    }
}
