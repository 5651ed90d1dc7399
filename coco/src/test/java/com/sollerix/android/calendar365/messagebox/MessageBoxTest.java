package com.sollerix.android.calendar365.messagebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message box kept in the provider's message table, as MessageManager runs it. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoxTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MessageStore store = new MessageStore(context);
    private final MessageManager manager = new MessageManager(context);

    private Message save(long id, int type, long time, String extendJson) {
        Message m = new Message();
        m.setId(id);
        m.setType(type);
        m.setMessage("msg " + id);
        m.setDate(new Date(time));
        m.setExtend(new Gson().fromJson(extendJson, MessageExtend.class));
        store.insert(m);
        return m;
    }

    /** Messages arrive unread, are read and deleted; the unread count follows. */
    @Test
    public void readAndDeleteMessages() {
        Message first = save(11, 1, 1_000_000L, "{}");
        save(12, 2, 2_000_000L, "{}");
        assertEquals(2, manager.countUnread());

        manager.markRead(first, true);
        assertEquals(1, manager.countUnread());
        assertTrue(store.findById(11).isRead());

        List<Message> box = manager.loadLocalMessages(System.currentTimeMillis());
        assertEquals(2, box.size());
        manager.deleteMessages(box);
        assertTrue(manager.loadRecent().isEmpty());
    }

    /** A schedule message opens only while its schedule exists. */
    @Test
    public void scheduleMessageOpensOnlyForAnExistingSchedule() {
        Schedule s = new Schedule();
        s.setTitle("shared");
        s.setUuid("uuid-1");
        s.setStartTime(new Date());
        new CalendarScheduleStore(context).insertScheduleAndNotify(s);
        save(21, 4, 1_000_000L, "{\"scheduleUuid\":\"uuid-1\"}");
        save(22, 4, 2_000_000L, "{\"scheduleUuid\":\"uuid-gone\"}");

        List<Message> box = manager.loadLocalMessages(System.currentTimeMillis());
        for (Message m : box) {
            if (m.getId() == 21) assertTrue(m.isCanOpen());
            else assertFalse(m.isCanOpen());
        }
        assertEquals(2, box.size());
    }
}
