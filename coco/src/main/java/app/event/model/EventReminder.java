/*
 * One reminder of an event, holding ids, a start time, a minutes-before offset and a creation
 * Date. It sorts by minutesBefore so EventRecord can compare reminder lists regardless of order.
 * clone gives the copy its own createdAt, and equals compares all five fields.
 */
package app.event.model;

import java.util.Date;

public class EventReminder implements Cloneable, Comparable<Object>
{
    private long id;
    private long eventId;
    private long startTime;
    private long minutesBefore;
    private Date createdAt = new Date();


    public long getStartTime()
    {
        return startTime;
    }

    public long getMinutesBefore()
    {
        return minutesBefore;
    }

    public long getEventId()
    {
        return eventId;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public Object clone()
    {
        EventReminder object = null;
        try
        {
            object = (EventReminder) super.clone();
            // createdAt is the only mutable field; super.clone already copies the long fields.
            object.createdAt = (Date) createdAt.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return object;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object) 将reminder按照提前分钟数从小到大排序
     */
    @Override
    public int compareTo(Object a)
    {
        // The sign follows the difference: 5 against 15 gives -10, so 5 sorts first. Equal
        // minutesBefore gives 0, and the stable Collections.sort keeps such reminders in list
        // order. A non-EventReminder argument throws ClassCastException.
        return (int) (minutesBefore - ((EventReminder) a).minutesBefore);
    }

    public void setId(long id)
    {
        this.id = id;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        {
            // The class must match exactly, so subclasses never compare equal.
            if (o == null || !o.getClass().equals(EventReminder.class))
            {
                return false;
            }
            else
            {
                EventReminder other = (EventReminder) o;
                // createdAt takes part, so two reminders with the same timing but different
                // creation times are unequal.
                return (other.id == id &&
                        other.eventId == eventId &&
                        other.startTime == startTime &&
                        other.minutesBefore == minutesBefore &&
                        other.createdAt.equals(createdAt)
                        );
            }
        }
    }

    public long getId()
    {
        return id;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }


    public void setMinutesBefore(long minutesBefore)
    {
        this.minutesBefore = (int) minutesBefore;
    }

    public void setEventId(long id)
    {
        eventId = id;
    }

    public Date getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt)
    {
        this.createdAt = createdAt;
    }
}
