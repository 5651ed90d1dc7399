package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilBase {

	/**
	 * Tries the rules under ruleId in order, gated by flags in gMap, and returns the first map
	 * built by makeAdMap. It returns null when no flag is set or no gated rule fully parses. gMap
	 * must have at least 1175 entries, or indexing throws ArrayIndexOutOfBoundsException.
	 * defaultKeyNameMap is not read.
	 */
	static Map<String, Object> mAd112(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] gMap)
			throws Exception {
		Map<String, Object> DKname = null;

		String ruleId = "9915000005";
		String unitName = "duoqu";
		String resultKey = "";
		String power = "";
		// Each rule is tried in turn; the first one that parses all its keys wins
		if (gMap[1160] || gMap[1161] || gMap[1162] || gMap[1163] || gMap[1164]
				|| gMap[1165] || gMap[1166] || gMap[1167] || gMap[1168]
				|| gMap[1169] || gMap[1170] || gMap[1171] || gMap[1172]) {
			// Each key has the form "1##<action>##<field>". The matching button label below reuses
			// the same action prefix with "btn_name".
			String[] keyArray = new String[] { "1##call_phone##phone" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201504271613", 2, unitName, pikCache, resultKey, null);
			// A non-null result is still rejected unless gKASz confirms that the keys in keyArray
			// were extracted. A partial parse therefore falls through to the next rule instead of
			// being returned.
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				// Cleared so that a failed partial result is never reused. The method then moves
				// on to the next rule or returns null.
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "客服热线");
				// The button name is keyed by the same "1##call_phone" prefix as the parsed phone
				// key. If one of the two prefixes changes, the other must change with it, or the
				// label no longer lines up with its action.
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		if (gMap[1173] || gMap[1174]) {
			String[] keyArray = new String[] { "1##down_url##url" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201504271618", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		return null;
	}
/**
 * Single rule under its own ruleId, gated by gMap[1175] or gMap[1176]. It returns null when
 * neither flag is set or the phone key is not parsed.
 */
static Map<String, Object> mAd113(Map<String, Object> funcMap,
			String content, HashMap<String, String> pikCache,
			Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] gMap)
			throws Exception {
		Map<String, Object> DKname = null;

		String ruleId = "9901000016";
		String unitName = "duoqu";
		String resultKey = "";
		String power = "";
		if (gMap[1175] || gMap[1176]) {
			String[] keyArray = new String[] { "1##call_phone##phone" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201403251004", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		return null;
	}

	/**
	 * Single phone rule gated only by gMap[1177]. It has the same result and null handling as the
	 * other single-rule methods.
	 */
	static Map<String, Object> mAd114(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] gMap)
			throws Exception {
		Map<String, Object> DKname = null;

		String ruleId = "9901000088";
		String unitName = "duoqu";
		String resultKey = "";
		String power = "";
		if (gMap[1177]) {
			String[] keyArray = new String[] { "1##call_phone##phone" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201405081426", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		return null;
	}
/**
 * Five rules share one ruleId. Their order matters because several flags gate more than one rule,
 * and the first full match returns. gMap must have at least 1185 entries.
 */
static Map<String, Object> mAd115(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] gMap)
			throws Exception {
		Map<String, Object> DKname = null;

		String ruleId = "9913000006";
		String unitName = "duoqu";
		String resultKey = "";
		String power = "";
		if (gMap[1178]) {
			String[] keyArray = new String[] { "1##access_url##url" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201409021537", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "聚美优品官网");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		if (gMap[1179] || gMap[1180] || gMap[1181]) {
			String[] keyArray = new String[] { "1##down_url##url" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201409021541", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		// This block's flags are a subset of the previous block's, so it runs only after that
		// parse failed for the same message. It then retries with a different rule version string.
		if (gMap[1180] || gMap[1179]) {
			String[] keyArray = new String[] { "1##down_url##url" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201408191545", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		// Flags 1178, 1179 and 1181 also gate earlier blocks. A message that failed those
		// access_url or down_url parses can still reach this generic access_url rule, which uses a
		// different button label.
		if (gMap[1182] || gMap[1183] || gMap[1178] || gMap[1179] || gMap[1181]) {
			String[] keyArray = new String[] { "1##access_url##url" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201408191503", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "访问官网");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		if (gMap[1184]) {
			String[] keyArray = new String[] { "1##access_url##url" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201408191510", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "聚美优品官网");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		return null;
	}
/**
 * Single phone rule gated by gMap[1185], so gMap needs at least 1186 entries.
 */
static Map<String, Object> mAd116(Map<String, Object> funcMap,
			String content, HashMap<String, String> pikCache,
			Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] gMap)
			throws Exception {
		Map<String, Object> DKname = null;

		String ruleId = "9901000035";
		String unitName = "duoqu";
		String resultKey = "";
		String power = "";
		if (gMap[1185]) {
			String[] keyArray = new String[] { "1##call_phone##phone" };
			DKname = ParseUtilCommon.parseMessage(content, keyArray, ruleId,
					"201404251455", 2, unitName, pikCache, resultKey, null);
			if (null == DKname || !ParseUtilCommon.gKASz(keyArray, DKname, false)) {
				DKname = null;
			} else {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				DKname = makeAdMap(funcMap, DKname, processTypes, DKname1,
						power);
				return DKname;
			}
		}
		return null;
	}

}
