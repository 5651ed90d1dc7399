package com.sollerix.coco;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts chosen together once, as SelectContact's recent list gives them; names and infos
 * are shown joined by the separator.
 */
class ContactGroup {
	final SelectContact activity;
	final List<String> names = new ArrayList<String>();
	final List<String> infos = new ArrayList<String>();
	final List<Integer> ids = new ArrayList<Integer>();

	ContactGroup(SelectContact activity) {
		this.activity = activity;
	}

	void addContact(String name, String info, int contactId) {
		names.add(name);
		infos.add(info);
		ids.add(contactId);
	}

	String getNames() {
		return join(names);
	}

	String getInfos() {
		return join(infos);
	}

	private static String join(List<String> parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			if (sb.length() > 0) {
				sb.append(SelectContact.separator);
			}
			sb.append(part);
		}
		return sb.toString();
	}
}
