package com.sollerix.coco;

import android.text.Editable;

import com.sollerix.android.calendar365.contact.Contact;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * SelectContact's input holds the chosen names, each followed by the separator, and then the
 * keyword being typed. A chosen name deleted from the text leaves the selection; the keyword
 * filters the contact list (once the contacts are loaded).
 */
class InputTextWatcher extends AfterTextWatcher {
	final SelectContact activity;

	InputTextWatcher(SelectContact activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		activity.inputText = text;
		int last = text.lastIndexOf(SelectContact.separator);
		String keyword = (last == -1 ? text : text.substring(last + 1)).trim();
		List<String> names = Arrays.asList((last == -1 ? "" : text.substring(0, last)).split(SelectContact.separator));
		for (Iterator it = activity.selectedList.iterator(); it.hasNext(); ) {
			Contact contact = (Contact) it.next();
			if (!names.contains(contact.getName())) {
				it.remove();
			}
		}
		activity.inputBuffer = keyword;
		activity.searching = keyword.length() > 0;
		if (!activity.loading) {
			activity.filterContacts(keyword);
		}
	}
}
