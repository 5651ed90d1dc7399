package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd94 to mAd110, for the match ids at positions 984 to 1113 of AdMessageParser's
 * list.
 */
class AdRules94To110 {

/**
 * Holds one static matcher per source. Each tries its template branches in order and returns the
 * first action map built; it returns null when no branch both fires and parses.
 */
	/**
	 * Only matchFlags indexes 984 and 985 are read here, so the array must be at least 986 long or
	 * the index throws. Exceptions from parsing or map building pass straight to the caller.
	 */
	static Map<String, Object> mAd94(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		// The source id is the same for every branch in this method; only the template id passed
		// to parseMessage differs per branch.
		String sourceId = "9901000077";
		String userName = "samplevendor";
		// templateKey and destinationNumber stay empty in every branch of this method and are
		// handed on unchanged.
		String templateKey = "";
		String destinationNumber = "";
		// Either flag opens the branch. When the flags are set but the message does not parse, the
		// method falls through to return null rather than throwing.
		if (matchFlags[984] || matchFlags[985]) {
			// Each key path reads as "group##action##field". Button labels below reuse the same
			// "group##action" prefix with "btn_name" as the field, so the group number and action
			// must stay in step with the path.
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201407161122", 2,
					userName, filterMap, templateKey, null);
			// Both checks must pass: a null result skips the branch, and so does a non-null result
			// rejected by gKASz.
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				// A fresh label map per successful branch, so labels from one template never leak
				// into another or into the caller's defaultKeyNameMap.
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Branches run top to bottom and the first one that parses wins. Flag 986 opens both the first
	 * and third branch, and flag 987 opens both the first and last, so a message that fails an
	 * earlier template can still match a later one with the same flag. Reordering branches changes
	 * which template is tried first.
	 */
	static Map<String, Object> mAd95(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9906000001";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[986] || matchFlags[987]) {
			// Three groups give three separate actions, each labelled below under its own group
			// number.
			String[] keyPathArr = { "1##reply_sms##send_code", "2##access_url##url", "3##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201409041003", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("3##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				defaultKeyNameMap_1.put("2##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				defaultKeyNameMap_1.put("1##reply_sms##btn_name", "\u8be6\u60c5\u67e5\u8be2");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		// Reached only when the branch above either had no flag set or failed to parse.
		if (matchFlags[988]) {
			String[] keyPathArr = { "1##call_phone##phone", "2##access_url##url" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201409040945", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("2##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[986] || matchFlags[989]) {
			// Two paths share group 1, so send_code and phone are gathered into the same reply
			// action, which takes a single label.
			String[] keyPathArr = { "1##reply_sms##send_code", "1##reply_sms##phone", "2##access_url##url" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201409041007", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("2##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				defaultKeyNameMap_1.put("1##reply_sms##btn_name", "\u8be6\u60c5\u67e5\u8be2");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[990] || matchFlags[991] || matchFlags[992]) {
			String[] keyPathArr = { "1##access_url##url", "2##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201409041013", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				defaultKeyNameMap_1.put("2##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[993]) {
			// The same action type appears twice under different group numbers. Each group gets
			// its own label below, so the numbering keeps the two phone buttons apart.
			String[] keyPathArr = { "1##call_phone##phone", "2##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201409041026", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("2##call_phone##btn_name", "\u66f4\u6539\u670d\u52a1");
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[994]) {
			String[] keyPathArr = { "1##access_url##url" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201409041125", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		// Many flags map to one template; any one of them is enough to try it.
		if (matchFlags[995] || matchFlags[996] || matchFlags[997] || matchFlags[998] || matchFlags[999]
				|| matchFlags[1000] || matchFlags[1001]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201403181637", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		// Flag 987 appears here as well as in the first branch, so this template is a fallback for
		// messages that set 987 but failed the earlier one.
		if (matchFlags[1002] || matchFlags[1003] || matchFlags[1004] || matchFlags[1005]
				|| matchFlags[987] || matchFlags[1006]) {
			String[] keyPathArr = { "1##access_url##url", "2##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201403181653", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				defaultKeyNameMap_1.put("2##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		// Null means no template in this source produced an action map.
		return null;
	}

	/**
	 * Reads matchFlags up to index 1040.
	 */
	static Map<String, Object> mAd96(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9901000004";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1007] || matchFlags[1008] || matchFlags[1009]) {
			// The leading "*" on the group-2 path is passed to parseMessage as part of the key.
			// The label below is keyed "2##down_url##btn_name" without it.
			String[] keyPathArr = { "1##reply_sms##send_code", "1##reply_sms##phone", "*2##down_url##url" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402271026", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("2##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				// This label is keyed under action "action", not "reply_sms" as in the key paths
				// above, so it only applies if makeAdMap looks up that key.
				defaultKeyNameMap_1.put("1##action##btn_name", "\u67e5\u8be2");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1010] || matchFlags[1011]) {
			String[] keyPathArr = { "1##reply_sms##send_code", "1##reply_sms##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402251029", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##reply_sms##btn_name", "\u6d88\u8d39\u67e5\u8be2");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1012] || matchFlags[1013]) {
			// The "pick@cardnum@send_code" field is passed as given. Both paths share group 1 and
			// therefore one label.
			String[] keyPathArr = { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402272047", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u8d26\u5355");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1014]) {
			// Here the button name is itself one of the parsed fields, so no fixed label map is
			// built.
			String[] keyPathArr = { "1##reply_sms_fwd##btn_name", "1##reply_sms_fwd##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402272021", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				// Passes the caller's map itself rather than a copy, so any change makeAdMap makes
				// to it is visible to the caller.
				Map<String, String> defaultKeyNameMap_1 = defaultKeyNameMap;
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		// Seventeen flags share one template; any single flag is enough.
		if (matchFlags[1015] || matchFlags[1016] || matchFlags[1017] || matchFlags[1018] || matchFlags[1019]
				|| matchFlags[1020] || matchFlags[1021] || matchFlags[1022] || matchFlags[1023]
				|| matchFlags[1024] || matchFlags[1025] || matchFlags[1026] || matchFlags[1027]
				|| matchFlags[1028] || matchFlags[1029] || matchFlags[1030] || matchFlags[1031]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402271322", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		// The following call_phone branches use identical key paths and labels and differ only in
		// template id and flags. A message that fails one template can still parse under a later
		// one.
		if (matchFlags[1032] || matchFlags[1033] || matchFlags[1034] || matchFlags[1035] || matchFlags[1036]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402271258", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1037] || matchFlags[1038]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402271217", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1039]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402271150", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1040]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201402271122", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Reads matchFlags indexes 1041 to 1046.
	 */
	static Map<String, Object> mAd97(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9901000036";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1041] || matchFlags[1042] || matchFlags[1043] || matchFlags[1044]
				|| matchFlags[1045] || matchFlags[1046]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201404241051", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Reads matchFlags index 1047 only.
	 */
	static Map<String, Object> mAd98(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9901000043";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1047]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201404251011", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Reads matchFlags indexes 1048 to 1052. The phone template is tried before the URL template.
	 */
	static Map<String, Object> mAd99(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9908000001";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1048] || matchFlags[1049] || matchFlags[1050]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201404031508", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1051] || matchFlags[1052]) {
			String[] keyPathArr = { "1##access_url##url" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201404031710", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Reads matchFlags index 1053 only.
	 */
	static Map<String, Object> mAd100(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9901000039";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1053]) {
			// The button name is parsed from the message along with the code, so the caller's
			// defaultKeyNameMap is passed on instead of fixed labels.
			String[] keyPathArr = { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code", "1##reply_sms##btn_name" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201404241459", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = defaultKeyNameMap;
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Reads matchFlags indexes 1054 to 1057. Both branches produce a call_phone action but with
	 * different fixed labels, so branch order decides which label a message that sets flags for
	 * both receives.
	 */
	static Map<String, Object> mAd101(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9911000002";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1054] || matchFlags[1055] || matchFlags[1056]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201407021132", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u4e0a\u95e8\u53d6\u4ef6");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		if (matchFlags[1057]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201407021142", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u8054\u7cfb\u7535\u8bdd");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

	/**
	 * Reads matchFlags index 1058 only, so the array must be at least 1059 long for this method.
	 */
	static Map<String, Object> mAd102(Map<String, Object> yellowPageMap, String smsContent,
			HashMap<String, String> filterMap, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] matchFlags) throws Exception {
		String sourceId = "9901000099";
		String userName = "samplevendor";
		String templateKey = "";
		String destinationNumber = "";
		if (matchFlags[1058]) {
			String[] keyPathArr = { "1##call_phone##phone" };
			Map<String, Object> filterResultMap = ParseUtilCommon.parseMessage(smsContent, keyPathArr, sourceId, "201405101353", 2,
					userName, filterMap, templateKey, null);
			if (filterResultMap != null && ParseUtilCommon.gKASz(keyPathArr, filterResultMap, false)) {
				Map<String, String> defaultKeyNameMap_1 = new HashMap<String, String>();
				defaultKeyNameMap_1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(yellowPageMap, filterResultMap, processTypes, defaultKeyNameMap_1, destinationNumber);
			}
		}
		return null;
	}

/**
 * Groups of ordered ad-matching rules. Each mAd method tries its rules top to bottom and returns
 * the map built by the first rule that matches. It returns null when none matches, so a caller can
 * tell "no match" apart from a result.
 */
	/**
	 * Rules for rule set rid 9901000001. A rule runs only when its bankAdRuleSwitch entry is set.
	 * The array must have at least 1093 elements, since indexes up to 1092 are read whenever the
	 * earlier rules don't return first. Order matters: the first match wins, and several rules
	 * extract the same key.
	 */
	static Map<String,Object> mAd103(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] bankAdRuleSwitch) throws Exception{

		String rid = "9901000001";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		// matchResult and keyArrays are reused by every rule. Each rule overwrites both before
		// reading them, so no value carries over from an earlier rule.
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(bankAdRuleSwitch[1059]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			// A key has the form "group##action##field", for example "1##call_phone##phone". The
			// fifth argument is the rule id passed to parseMessage. All rules in a method share
			// rid, una and rkey and differ only in their keys and this id.
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201408121629", 2, una, pikArrays, rkey, null);
			// parseMessage can return null. The gKASz check must pass as well before the match is
			// used, so a non-null result alone does not count as a match.
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				// A fresh button-label map is built per rule. That way a label set for one rule
				// never leaks into the map passed to makeAdMap by another.
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "分期热线");
				// parseContentMap is replaced by makeAdMap's result, and that result is returned
				// as is.
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// The next three rules use the same switch and the same key, but different rule ids and
		// labels. The first rule id that matches decides the label, so "分12期还" is tried before
		// "分6期还".
		if(bankAdRuleSwitch[1060]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201407031054", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "分12期还");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1060]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201407031055", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "分6期还");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1060]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201407181042", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "6个月分期");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1061]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404191344", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// This rule extracts the button name from the message itself. For that reason
		// jsonObjectTwo is passed instead of a fixed label map, and it is the only place
		// jsonObjectTwo is used in this file.
		if(bankAdRuleSwitch[1062]) {
			keyArrays = new String[] { "1##call_phone##phone","1##call_phone##btn_name"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051529", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,jsonObjectTwo,rpow);
				return parseContentMap;
			}
		}
		
		// Switch 1063 also appears in the broader rules below. Because this rule comes first, its
		// rule id gets the first try for those messages.
		if(bankAdRuleSwitch[1063]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051540", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// This rule is a catch-all shared by many switches. It must stay after the more specific
		// rules, or it would take matches meant for them. Any one switch being set is enough to
		// run it.
		if(bankAdRuleSwitch[1062]||bankAdRuleSwitch[1064]||bankAdRuleSwitch[1065]||bankAdRuleSwitch[1066]||bankAdRuleSwitch[1067]||bankAdRuleSwitch[1068]||
				bankAdRuleSwitch[1069]||bankAdRuleSwitch[1070]||bankAdRuleSwitch[1063]||bankAdRuleSwitch[1071]||bankAdRuleSwitch[1072]||bankAdRuleSwitch[1073]||
				bankAdRuleSwitch[1074]||bankAdRuleSwitch[1075]||bankAdRuleSwitch[1076]||bankAdRuleSwitch[1077]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051326", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// This is a wider fallback over a superset of the switches in the previous rule. Messages
		// that failed the rule above still get a second rule id to try.
		if(bankAdRuleSwitch[1062]||bankAdRuleSwitch[1064]||bankAdRuleSwitch[1065]||bankAdRuleSwitch[1066]||bankAdRuleSwitch[1067]||bankAdRuleSwitch[1068]||
				bankAdRuleSwitch[1069]||bankAdRuleSwitch[1070]||bankAdRuleSwitch[1063]||bankAdRuleSwitch[1078]||bankAdRuleSwitch[1071]||bankAdRuleSwitch[1073]||
				bankAdRuleSwitch[1074]||bankAdRuleSwitch[1079]||bankAdRuleSwitch[1075]||bankAdRuleSwitch[1076]||bankAdRuleSwitch[1080]||bankAdRuleSwitch[1081]||
				bankAdRuleSwitch[1077]||bankAdRuleSwitch[1082]||bankAdRuleSwitch[1083]||bankAdRuleSwitch[1084]||bankAdRuleSwitch[1085]||bankAdRuleSwitch[1086]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051366", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1073]||bankAdRuleSwitch[1087]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051376", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "贵宾专线");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// Switch 1088 first tries the richer rule, which needs a URL plus a phone number and its
		// label. The URL-only rule below is the fallback. Swapping them would drop the phone
		// button for messages that have both.
		if(bankAdRuleSwitch[1088]) {
			// Only the URL button gets a fixed label here. The group-2 phone label comes from the
			// message through its own key.
			keyArrays = new String[] { "1##access_url##url","2##call_phone##phone","2##call_phone##btn_name"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051551", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##access_url##btn_name", "查询账单");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1088]||bankAdRuleSwitch[1089]) {
			keyArrays = new String[] { "1##access_url##url"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051629", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##access_url##btn_name", "查询账单");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1063]) {
			// All three keys must be satisfied under gKASz. The middle key,
			// "pick@cardnum@send_code", presumably draws on pikArrays; this depends on
			// parseMessage's handling of pick keys.
			keyArrays = new String[] { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code", "1##reply_sms##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051636", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "卡片激活");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1090]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051426", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "6个月分期");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1091]) {
			keyArrays = new String[] { "1##access_url##url"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404111147", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##access_url##btn_name", "手机银行");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		if(bankAdRuleSwitch[1092]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404191014", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		// No switch was set, or no enabled rule matched.
		return null;
	}
	
	/**
	 * Single rule for rid 9901000080. sendAdRuleSwitch must have more than 1093 elements.
	 */
	static Map<String,Object> mAd104(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000080";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		// The other parameters (jsonObjectTwo and parseContentMap's input contents) only matter
		// through makeAdMap.
		if(sendAdRuleSwitch[1093]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405061217", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		return null;
	}
	
	/**
	 * Single rule for rid 9901000074. sendAdRuleSwitch must have more than 1094 elements.
	 */
	static Map<String,Object> mAd105(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000074";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1094]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405061152", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
	
	/**
	 * Rules for rid 9901000115. Either of switches 1095 or 1096 runs the same rule.
	 */
	static Map<String,Object> mAd106(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000115";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1095]||sendAdRuleSwitch[1096]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405121340", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
	
	/**
	 * Rules for rid 9901000038. Two switch groups each map to their own rule id but give the same
	 * label. The first group is checked first, so a message matching both gets the first rule id.
	 */
	static Map<String,Object> mAd107(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000038";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1097]||sendAdRuleSwitch[1098]||sendAdRuleSwitch[1099]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201408071549", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		if(sendAdRuleSwitch[1100]||sendAdRuleSwitch[1101]||sendAdRuleSwitch[1102]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404241420", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		return null;
	}
	
	/**
	 * Rules for rid 9901000098. Both rules sit behind switch 1103. The two-phone rule must come
	 * first: the one-phone rule would also match those messages and would drop the second button.
	 */
	static Map<String,Object> mAd108(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000098";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1103]) {
			// Both groups must be found. Groups 1 and 2 get separate labels below.
			keyArrays = new String[] { "1##call_phone##phone" ,"2##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405101339", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("2##call_phone##btn_name", "客服热线");
				temMap.put("1##call_phone##btn_name", "服务热线");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		// Fallback for messages with only one phone number.
		if(sendAdRuleSwitch[1103]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405101345", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		return null;
	}
	
	/**
	 * Rules for rid 9908000005. Either switch 1104 or 1105 enables the rule. The label here
	 * differs from the usual customer-service label.
	 */
	static Map<String,Object> mAd109(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9908000005";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1104] || sendAdRuleSwitch[1105]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404101701", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "联系商家");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
	
	/**
	 * Rules for rid 9915000003. Any of switches 1106 through 1113 enables the single rule, so the
	 * array must have at least 1114 elements once the first seven are false.
	 */
	static Map<String,Object> mAd110(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9915000003";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1106] || sendAdRuleSwitch[1107] || sendAdRuleSwitch[1108] || sendAdRuleSwitch[1109]
				|| sendAdRuleSwitch[1110] || sendAdRuleSwitch[1111] || sendAdRuleSwitch[1112] || sendAdRuleSwitch[1113]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201504271622", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "客服热线");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
}
