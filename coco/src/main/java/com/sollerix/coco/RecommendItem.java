package com.sollerix.coco;

/**
 * One calendar row of WeeklyCalendarRecommend; a group row holds further calendars.
 */
class RecommendItem {
	long id;
	String title;
	String description;
	String backgroundImage;
	boolean selected;
	boolean group;
}
