package com.sollerix.coco;

import android.graphics.Bitmap;

/**
 * One cell of CalendarNav's calendar grid, filled by CalendarNav.loadCalendars from a
 * Calendar365 and its detail. Public, since the grid's adapter lives in another package.
 */
public class CalendarNavItem {
	public String name;
	public String avatarUrl;
	public long id;
	public int permission;
	public String accountType;
	public boolean syncable;
	public boolean showHidden;
	public Bitmap avatar;
}
