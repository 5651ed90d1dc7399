package com.sollerix.coco.view;

import com.sollerix.coco.entities.CalendarTemplate;

/**
 * Hears which template of a TemplatePicker was tapped.
 */
public interface PickListener {
	void onPick(long id, CalendarTemplate template);
}
