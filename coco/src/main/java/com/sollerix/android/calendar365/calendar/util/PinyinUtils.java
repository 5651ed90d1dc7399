/*
 * Converts text to lowercase pinyin without tones, one reading per character, and leaves any
 * character outside the common CJK block unchanged.
 */
package com.sollerix.android.calendar365.calendar.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
	
	/**
	 * Returns every pinyin reading of c, with ü written as v. A character outside U+4E00 to
	 * U+9FA5, a character with no reading, or a format error all give a one-element array holding
	 * c itself.
	 */
	public static String[] getPinyins (char c) {
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		defaultFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			if (String.valueOf(c).matches("[\\u4E00-\\u9FA5]+")) {
				String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
				return pinyins == null?new String[] {""+c}:pinyins;
			} else {
				return new String[] {""+c};
			}
		} catch (BadHanyuPinyinOutputFormatCombination e) {
		}
		return new String[] {""+c};
	}
	
	/**
	 * Takes only the first reading of each char, so a character with several readings always maps
	 * to one; null or empty input gives an empty string.
	 */
	public static String toPinyin (String s) {
		if (s == null || s.length() == 0)
			return "";
		
		StringBuffer pinyins = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			pinyins.append(getPinyins(s.charAt(i))[0]);
		}
		return pinyins.toString();
	}

}
