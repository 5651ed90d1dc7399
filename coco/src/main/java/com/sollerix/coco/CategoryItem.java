package com.sollerix.coco;

import java.util.List;

/**
 * One category of the Lobby's side list; its id names the page that loadLobbyData fetches.
 */
class CategoryItem {
	String id;
	String title;
	String sequence;
	List calendars;
}
