package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mAdNN method holds one group of parse rules keyed to its own version code and flag indices.
 * It returns the ad map from the first rule that matches, or null when none does.
 */
public class ParseUtilBase {

	// Each enabled rule is tried in turn; the first one whose keys are all
	// found builds the ad map.
	static Map<String, Object> mAd69(Map<String, Object> funcMap,
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		// These locals are shared by every rule below. Only keyArray, the rule id string and the
		// button text change from one rule to the next.
		String templateId = "duoqu";
		String latestVersionCode = "9903000001";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;

		// The flags array must be longer than the highest index any reached rule reads, or an
		// ArrayIndexOutOfBoundsException is thrown. Here that can be index 457. Because ||
		// short-circuits, later indices in a condition are read only when the earlier ones are
		// false.
		if (flags[424] || flags[425] || flags[426]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, latestVersionCode,
					"201408291453", 2, templateId, pikCache, unjoinContent, null);
			// A non-null map is not enough. gKASz must also accept it against keyArray before the
			// rule counts as a match. Otherwise the method falls through to the next rule, and
			// this resultMap is overwritten.
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				// The button key reuses the "1##down_url" prefix from keyArray, so the label
				// attaches to the same action group that was parsed.
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes, btnNames, power);
			}
		}

		if (flags[427] || flags[428] || flags[429]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101637", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// flags[425] also enables the first rule. This rule runs for it only when that earlier
		// rule did not match.
		if (flags[430] || flags[425]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101648", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		if (flags[431]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101659", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// flags[432] and flags[433] each reach more than one rule. Rule order decides which button
		// text wins. With flags[432] set, a match here yields "客户端", and the "还贷" rule below is
		// tried only if this one fails.
		if (flags[432] || flags[433]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101705", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// This rule is reached only after the rule above failed for the same flag. It uses the
		// same key but a different rule id and button text. Moving it above the previous rule
		// would change the result for messages that both rules match.
		if (flags[432]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101711", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "还贷");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// flags[440] and flags[441] are also checked by their own single-flag rules further down.
		// Those later rules run only when this rule does not match.
		if (flags[434] || flags[435] || flags[436] || flags[437] || flags[438]
				|| flags[439] || flags[440] || flags[441] || flags[442]
				|| flags[443]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101716", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// Unlike the download rules, this rule needs the reply_sms send_code key, and its button
		// is stored under the matching reply_sms group.
		if (flags[433]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201404221416", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##reply_sms##btn_name", "缴费");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		if (flags[444]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403101758", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		if (flags[445]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201404221441", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		if (flags[441]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201404170952", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		if (flags[440]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201404171412", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##down_url##btn_name", "客户端");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// Both keys must pass gKASz together. A message with only one of the two phone fields does
		// not match this rule.
		if (flags[446] || flags[447]) {
			String[] keyArray = { "1##call_phone##phone", "1##call_phone##fwd_phone" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201403102359", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		// This is the last rule in the method. If it fails as well, the method returns null, so
		// callers must handle a null result.
		if (flags[448] || flags[449] || flags[450] || flags[451] || flags[452]
				|| flags[453] || flags[454] || flags[455] || flags[456]
				|| flags[457]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, 
					keyArray, latestVersionCode,
					"201404171021", 2, templateId, pikCache, unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}
		// A null here means no enabled rule produced an accepted result. No partial map is ever
		// returned.
		return null;
	}

	/**
	 * This method has a single rule guarded by flags[458], so flags must have at least 459
	 * entries. It returns null when the flag is off or the parse is not accepted.
	 */
	static Map<String, Object> mAd70(Map<String, Object> funcMap, 
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String templateId = "duoqu";
		String latestVersionCode = "9901000071";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;
		if (flags[458]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray,
					latestVersionCode, "201405061100", 2, templateId, pikCache,
					unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		return null;
	}

	/**
	 * This method has a single rule guarded by flags[459]. It returns null when the flag is off or
	 * the parse is not accepted.
	 */
	static Map<String, Object> mAd71(Map<String, Object> funcMap, 
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String templateId = "duoqu";
		String latestVersionCode = "9901000029";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;
		if (flags[459]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray,
					latestVersionCode, "201407111515", 2, templateId, pikCache,
					unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		return null;
	}

	/**
	 * This method has a single rule guarded by flags[460]. It returns null when the flag is off or
	 * the parse is not accepted.
	 */
	static Map<String, Object> mAd72(Map<String, Object> funcMap, 
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String templateId = "duoqu";
		String latestVersionCode = "9901000032";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;
		if (flags[460]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray,
					latestVersionCode, "201408071230", 2, templateId, pikCache,
					unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		return null;
	}

	/**
	 * This method has a single rule guarded by flags[461]. It returns null when the flag is off or
	 * the parse is not accepted.
	 */
	static Map<String, Object> mAd73(Map<String, Object> funcMap,
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String templateId = "duoqu";
		String latestVersionCode = "9901000019";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;
		if (flags[461]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray,
					latestVersionCode, "201403271649", 2, templateId, pikCache,
					unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		return null;
	}

	/**
	 * This method has a single rule guarded by flags[462]. It returns null when the flag is off or
	 * the parse is not accepted.
	 */
	static Map<String, Object> mAd74(Map<String, Object> funcMap, 
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String templateId = "duoqu";
		String latestVersionCode = "9901000065";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;
		if (flags[462]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray,
					latestVersionCode, "201407161055", 2, templateId, pikCache,
					unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		return null;
	}

	/**
	 * This method has a single rule guarded by flags[463], the highest index read in this class.
	 * Its flags array must therefore hold at least 464 entries.
	 */
	static Map<String, Object> mAd75(Map<String, Object> funcMap, 
			String content,
			HashMap<String, String> pikCache, Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String templateId = "duoqu";
		String latestVersionCode = "9901000061";
		String unjoinContent = "";
		String power = "";
		Map<String, Object> resultMap = null;
		if (flags[463]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray,
					latestVersionCode, "201405051559", 2, templateId, pikCache,
					unjoinContent, null);
			if ((resultMap != null) && (ParseUtilCommon.gKASz(keyArray, resultMap, false))) {
				Map<String, String> btnNames = new HashMap<>();
				btnNames.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes,
						btnNames, power);
			}
		}

		return null;
	}
}
