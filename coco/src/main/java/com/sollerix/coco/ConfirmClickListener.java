package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sollerix.android.calendar365.contact.Contact;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Returns SelectContact's chosen contacts under SELECT_CONTACT_EXTRA, three strings each (name,
 * phone, id) as "selected_contacts" takes them, and closes.
 */
class ConfirmClickListener implements View.OnClickListener {
	final SelectContact activity;

	ConfirmClickListener(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> result = new ArrayList<String>();
		for (Iterator it = activity.selectedList.iterator(); it.hasNext(); ) {
			Contact contact = (Contact) it.next();
			result.add(contact.getName());
			result.add(contact.getPhone());
			result.add(String.valueOf(contact.getId()));
		}
		activity.hideKeyboard();
		Intent intent = new Intent();
		intent.putStringArrayListExtra(SelectContact.SELECT_CONTACT_EXTRA, result);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
