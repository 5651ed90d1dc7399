package com.sollerix.coco.view;

import android.view.View;

import com.sollerix.coco.entities.CalendarTemplate;

/**
 * A tapped icon of the picker: its view id is 15000 plus the template's id; the pick listener
 * gets that template and the picker closes.
 */
class TemplateItemClickListener implements View.OnClickListener {
	final TemplatePicker picker;

	TemplateItemClickListener(TemplatePicker picker) {
		this.picker = picker;
	}

	@Override
	public void onClick(View v) {
		long id = v.getId() - 15000;
		CalendarTemplate template = (CalendarTemplate) picker.templates.get(id);
		if (template != null && picker.pickListener != null) {
			picker.pickListener.onPick(id, template);
		}
		picker.dismiss();
	}
}
