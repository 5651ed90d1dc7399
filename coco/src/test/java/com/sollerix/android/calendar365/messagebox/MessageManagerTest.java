package com.sollerix.android.calendar365.messagebox;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

/** An answer to a request is kept in the message's extend JSON, and only there. */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {

    @Test
    public void answeredRequestKeepsItsAnswerAndText() {
        Application app = RuntimeEnvironment.getApplication();
        MessageStore store = new MessageStore(app);
        for (int i = 1; i <= 2; i++) {
            Message m = new Message();
            m.setId(i);
            m.setType(102);
            m.setMessage("invitation " + i);
            m.setDate(new Date(1000L * i));
            store.insert(m);
        }
        new MessageManager(app).setAcceptType(store.findById(2), 1);
        assertEquals(1, store.findById(2).getExtend().getAcceptType());
        assertEquals("invitation 2", store.findById(2).getMessage());
        assertEquals(-1, store.findById(1).getExtend().getAcceptType()); // unanswered
    }
}
