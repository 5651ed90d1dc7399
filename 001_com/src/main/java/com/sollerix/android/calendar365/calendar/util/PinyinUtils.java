package com.sollerix.android.calendar365.calendar.util;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	
	/**
	 * Returns every reading of a CJK unified ideograph in U+4E00..U+9FA5. Any other character, a
	 * null lookup result or a format error yields the character itself as the only element.
	 */
	public static String[] getPinyins (char c) {
		e.a.a.a.b_2 defaultFormat = new e.a.a.a.b_2();
		defaultFormat.a(e.a.a.a.a_2.b);
		defaultFormat.a(e.a.a.a.c_2.b);
		defaultFormat.a(e.a.a.a.d_2.b);
		try {
			if (String.valueOf(c).matches("[\\u4E00-\\u9FA5]+")) {
				String[] pinyins = e.a.a.c_2.a(c, defaultFormat);
				return pinyins == null?new String[] {""+c}:pinyins;
			} else {
				return new String[] {""+c};
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
		}
		return new String[] {""+c};
	}
	
	public static String toPinyin (String s) {
		if (s == null || s.length() == 0)
			return "";
		
		StringBuffer pinyins = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			// Only the first reading of each character is used, so a character with several
			// readings gives one spelling.
			pinyins.append(getPinyins(s.charAt(i))[0]);
		}
		return pinyins.toString();
	}

}
