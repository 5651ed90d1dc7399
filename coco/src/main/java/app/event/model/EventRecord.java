/*
 * Mutable event model with a deep copy and equality across all fields. Fields start with defaults,
 * and the three Dates start at construction time. clone copies the Dates and each reminder, so
 * edits to the copy do not reach the original. equals compares every field and compares reminder
 * lists regardless of order by sorting them. Getters and setters hand over the stored Date and
 * list objects themselves, not copies.
 */
package app.event.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class EventRecord implements Cloneable
{
    private long id = 0;
    private String title = "";
    private String location = "";
    private Date created = new Date();
    private String status = "S";
    /**
     * Compared by sameReminders, rebuilt element by element in clone, and replaced wholesale by
     * setReminders.
     */
    private List<EventReminder> reminders = new ArrayList<>();
    private String notes = "";
    private String syncFlag = "n";
    private Date modified = new Date();
    private Date lastSynced = new Date();
    private int priority = 0;
    private int version = 0;
    private long deadline = 0;
    private String recurrence = "";
    private int visibility = 2;
    private int alertMinutes = 0;
    private int attendance = 0;
    private int flags = 0;

    public void setId(long id)
    {
        this.id = id;
    }

    public Date getModified()
    {
        return modified;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone()
    {
        EventRecord object = null;
        try
        {
            // super.clone copies every field and shares the Dates and the list; Strings and
            // primitives can stay shared, so the next lines replace only the mutable references.
            object = (EventRecord) super.clone();
            object.created = (Date) created.clone();//拷贝新的时间
            object.modified = (Date) modified.clone();
            object.lastSynced = (Date) lastSynced.clone();
            // A fresh list of cloned reminders, so adding to or editing the copy's reminders
            // leaves this record's list intact.
            object.reminders = new ArrayList<EventReminder>();
            for (EventReminder r : reminders)
            {
                object.reminders.add((EventReminder)r.clone());
            }
        }
        catch (CloneNotSupportedException e)
        {
            // Not reached, because this class implements Cloneable; had it been reached, null
            // would be returned.
            e.printStackTrace();
        }
        return object;
    }

    public long getId()
    {
        return id;
    }

    public void setSyncFlag(String syncFlag)
    {
        this.syncFlag = syncFlag;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else
        {
            // The class must match exactly, so an instance of any subclass is never equal to an
            // EventRecord.
            if (o == null || !o.getClass().equals(EventRecord.class))
            {
                return false;
            }

            EventRecord other = (EventRecord) o;
            // Strings go through sameText so nulls are handled, Dates compare by their millisecond
            // value and reminders by sameReminders; the first mismatch stops the chain.
            return (id == other.getId() &&
                    sameText(title, other.getTitle()) &&
                    sameText(location, other.getLocation()) &&
                    created.equals(other.getCreated()) &&
                    sameText(status, other.getStatus()) &&
                    sameReminders(reminders, other.getReminders()) &&
                    sameText(notes, other.getNotes()) &&
                    sameText(syncFlag, other.getSyncFlag()) &&
                    modified.equals(other.getModified()) &&
                    lastSynced.equals(other.getLastSynced()) &&
                    priority == other.getPriority() &&
                    version == other.getVersion() &&
                    deadline == other.getDeadline() &&
                    sameText(recurrence, other.getRecurrence()) &&
                    visibility == other.getVisibility() &&
                    alertMinutes == other.getAlertMinutes() &&
                    attendance == other.getAttendance() &&
                    flags == other.getFlags()
                    );
        }
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getVersion()
    {
        return version;
    }

    public String getRecurrence()
    {
        return recurrence;
    }

    public Date getLastSynced()
    {
        return lastSynced;
    }

    public int getAttendance()
    {
        return attendance;
    }

    public String getLocation()
    {
        return location;
    }

    public String getNotes()
    {
        return notes;
    }

    public long getDeadline()
    {
        return deadline;
    }

    public List<EventReminder> getReminders()
    {
        // Returns the live list, so callers can add or remove reminders directly.
        return reminders;
    }

    public int getVisibility()
    {
        return visibility;
    }

    public String getSyncFlag()
    {
        return syncFlag;
    }

    public String getTitle()
    {
        return title;
    }

    public int getAlertMinutes()
    {
        return alertMinutes;
    }

    public void setNotes(String notes)
    {
        this.notes = notes;
    }

    public Date getCreated()
    {
        return created;
    }

    public void setModified(Date modified)
    {
        // Stores the given Date itself, so later changes the caller makes to that Date show up
        // here.
        this.modified = modified;
    }

    public void setLastSynced(Date lastSynced)
    {
        this.lastSynced = lastSynced;
    }

    public int getPriority()
    {
        return priority;
    }

    public String getStatus()
    {
        return status;
    }

    public void setCreated(Date created)
    {
        this.created = created;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setAttendance(int attendance)
    {
        this.attendance = attendance;
    }

    public void setVisibility(int visibility)
    {
        this.visibility = visibility;
    }

    public void setAlertMinutes(int alertMinutes)
    {
        this.alertMinutes = alertMinutes;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public void setDeadline(long deadline)
    {
        this.deadline = deadline;
    }

    public int getFlags() {
        return flags;
    }

    public void setReminders(List<EventReminder> list)
    {
        reminders = list;
    }

    public void setRecurrence(String recurrence)
    {
        this.recurrence = recurrence;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    private static boolean sameReminders(List<EventReminder> list1, List<EventReminder> list2)
    {
        // Lists of different sizes are unequal without sorting. Equal sizes are copied and the
        // copies sorted by minutesBefore, so both records' lists keep their order; for example,
        // [15, 5] and [5, 15] both become [5, 15], and each reminder must then match a distinct one.
        if (list1.size() == list2.size())
        {
            List<EventReminder> sorted1 = new ArrayList<EventReminder>(list1);
            List<EventReminder> sorted2 = new ArrayList<EventReminder>(list2);
            Collections.sort(sorted1);
            Collections.sort(sorted2);
            for (int i = 0; i < sorted1.size(); i++)
            {
                if (!sorted2.remove(sorted1.get(i)))
                {
                    return false;
                }
            }
            return true;
        }
        else
        {
            return false;
        }
    }

    private boolean sameText(String s1, String s2)
    {
        // Null matches only null: (null, null) gives true, while (null, "a") and ("a", null) give
        // false, the second because equals of null is false.
        if (s1 == null && s2 == null)
        {
            return true;
        }
        else if (s1 == null || !s1.equals(s2))
        {
            return false;
        }
        else
        {
            return true;
        }
    }
}
