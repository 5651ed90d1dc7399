package com.sollerix.coco;

import android.graphics.Bitmap;

/**
 * One cell of DataProviderActivity's calendar grid, filled by loadCalendarList from a
 * Calendar365, its detail and its round logo. Public, since the grid's adapter lives in another
 * package.
 */
public class CalendarGridItem {
	public String title;
	public String logoUrl;
	public long id;
	public String description;
	public String color;
	public int permission;
	public Bitmap icon;
}
