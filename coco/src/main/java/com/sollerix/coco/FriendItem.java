package com.sollerix.coco;

/**
 * One user of a calendar as CalendarInvite lists it: the name shown, and the id and access level
 * that UserDetail opens with.
 */
class FriendItem {
	String name;
	long userId;
	int access;
}
