package com.sollerix.coco.schedule;

/** The event part ("e") of an event's detail, as HuodongScheduleActivity.parseEventInfo reads it. */
class EventInfo {
	final HuodongScheduleActivity activity;
	long id;
	String enrollText;
	boolean expired;
	String timeText;
	String buttonText;

	EventInfo(HuodongScheduleActivity activity) {
		this.activity = activity;
	}
}
