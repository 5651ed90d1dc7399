package com.sollerix.android.calendar365.contact;

import com.sollerix.android.calendar365.calendar.util.PinyinUtils;

/**
 * A phone contact offered for selection: name, phone number and contact id. matches() lets a
 * keyword find a contact by the pinyin of its name, spelled out ("zhangsan") or by initials ("zs").
 */
public class Contact {
	private final String name;
	private final String phone;
	private final int id;

	public Contact(String name, String phone, int id) {
		this.name = name == null ? "" : name;
		this.phone = phone == null ? "" : phone;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public int getId() {
		return id;
	}

	public boolean matches(String keyword) {
		if (keyword == null || keyword.length() == 0) {
			return false;
		}
		String kw = keyword.toLowerCase();
		StringBuilder full = new StringBuilder();
		StringBuilder initials = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			String pinyin = PinyinUtils.getPinyins(name.charAt(i))[0].toLowerCase();
			full.append(pinyin);
			if (pinyin.length() > 0) {
				initials.append(pinyin.charAt(0));
			}
		}
		return full.indexOf(kw) != -1 || initials.indexOf(kw) != -1;
	}
}
