/*
 * One calendar entry as CalendarStore saves it: id, name and shown flag.
 */
package app.calendar.sync;

public class CalendarInfo {
	public long id;//日历的id
	public String name;
	public boolean display;
}
