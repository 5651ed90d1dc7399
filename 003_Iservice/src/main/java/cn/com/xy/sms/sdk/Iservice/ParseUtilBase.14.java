package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Ad-matching helpers of ParseUtilBase: each one parses a message for its ad type and builds the ad map.
// Members used here, declared elsewhere in the class:
//   public static Map<String, Object> makeAdMap(Map<String, Object> resultMap, Map<String, Object> map, Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, String power)
public class ParseUtilBase {

	/**
	 * Tries each rule for this resource in order and returns the ad map of the first whose flag is
	 * set and whose parse yields every key in keyArray; returns null when none qualifies.
	 * matchFlags must hold at least 520 entries. defaultKeyNameMap is not read here; each rule
	 * passes its own one-entry button-name map instead.
	 */
	static Map<String, Object> mAd80(
			Map<String, Object> funcMap, final String content, HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap, final boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String resultKey;
		String power;
		resourceId = "9901000024";
		appName = "duoqu";
		resultKey = "";
		power = "";
		// Rules are tried in source order and the first success returns, so when both 518 and 519
		// are set, the rule tagged "201506041720" wins and the "201407101353" rule is never
		// parsed.
		if (matchFlags[518]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			// The rule tag (fifth argument) selects the pattern inside resourceId; swapping tags
			// between blocks changes which button label pairs with which extraction.
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201506041720", 2, appName, parseCache, resultKey, null);
			// A non-null map is not enough: gKASz must also accept it against keyArray, otherwise
			// the next rule is tried.
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				// The button-name key repeats the "1##call_phone" prefix of the extracted key so
				// makeAdMap can pair the label with the number.
				keyNameMap.put("1##call_phone##btn_name", "分期热线");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[519]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201407101353", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * matchFlags must reach index 531. Several rules share the same flag tests, so their order
	 * decides which button is shown.
	 */
	static Map<String, Object> mAd81(
			Map<String, Object> funcMap, final String content, HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap, final boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String resultKey;
		String power;
		resourceId = "9901000012";
		appName = "duoqu";
		resultKey = "";
		power = "";
		// The same flag pair guards this rule and the next; the phone rule is tried first, and the
		// reply_sms rule below only runs when this parse fails the gKASz check.
		if (matchFlags[520] || matchFlags[521]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403171704", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "电话订机票");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[520] || matchFlags[521]) {
			// Repeated entries are kept as written; keyArray goes to both parseMessage and gKASz,
			// so editing one entry affects extraction and validation together.
			keyArray = new String[]{
			"1##reply_sms##send_code",
					"1##reply_sms##send_code",
					"1##reply_sms##pick@cardnum@send_code",
					"1##reply_sms##send_code",
					"1##reply_sms##pick@money@send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403171721", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				// Only a single button label is set even though keyArray lists five reply_sms
				// entries.
				keyNameMap.put("1##reply_sms##btn_name", "12期分期");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[522]) {
			keyArray = new String[]{
			"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403172336", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "保险产品");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		// Any of the three flags enables this rule; the "201403172316" tag differs from the 522
		// rule's "201403172336", so the two must not be merged.
		if (matchFlags[523] || matchFlags[524] || matchFlags[525]) {
			keyArray = new String[]{
			"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403172316", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "访问官网");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[526]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403181040", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		// Blocks for 526, 527-530 and 531 show the same label but use different rule tags, so each
		// needs its own parse.
		if (matchFlags[527] || matchFlags[528] || matchFlags[529] || matchFlags[530]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403181216", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[531]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201407101208", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * All four rules test only flag 532, so they act as fallbacks tried in this order; rule
	 * "201404080939" runs only when the three before it fail.
	 */
	static Map<String, Object> mAd82(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9908000002";
		appName = "duoqu";
		resultKey = "";
		power = "";
		if (matchFlags[532]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404080941", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[532]) {
			// "btn_name" appears among the keys to extract and is also put in keyNameMap below, so
			// both the parsed and fixed labels reach makeAdMap.
			keyArray = new String[]{
			"1##reply_sms##phone",
					"1##reply_sms##fwd_phone",
					"1##reply_sms##btn_name"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404080940", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[532]) {
			// Entries with a leading "*" are passed as written; their meaning is decided by
			// parseMessage and gKASz.
			keyArray = new String[]{
			"1##call_phone##phone",
					"*1##call_phone##phone",
					"*1##call_phone##phone",
					"*1##call_phone##phone",
					"*1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404101045", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[532]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404080939", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * Single rule for this resource: a download link with a fixed label; null unless one of flags
	 * 533-535 is set and the parse passes.
	 */
	static Map<String, Object> mAd83(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9905000025";
		appName = "duoqu";
		resultKey = "";
		power = "";
		if (matchFlags[533] || matchFlags[534] || matchFlags[535]) {
			keyArray = new String[]{
			"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201412121500", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * matchFlags must reach index 538. Flag 536 is checked before 537/538, so when both groups are
	 * set the "设置密码" label takes precedence over "咨询客服".
	 */
	static Map<String, Object> mAd84(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9901000028";
		appName = "duoqu";
		resultKey = "";
		power = "";
		if (matchFlags[536]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201408081445", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "设置密码");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[537] || matchFlags[538]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201407111437", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

}
