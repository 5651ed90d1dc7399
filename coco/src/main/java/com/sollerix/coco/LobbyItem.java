package com.sollerix.coco;

/**
 * One calendar row of the Lobby: a calendar offered by the server (or, in Lobby's own list, one
 * from the local database), with whether it is subscribed here.
 */
class LobbyItem {
	long id;
	boolean subscribed;
	String title;
	String description;
	int type;
	String detail;
	String calendarId;
	String extra;
}
