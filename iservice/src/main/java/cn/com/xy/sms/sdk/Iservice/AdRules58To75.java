package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd58 to mAd75, for the match ids at positions 387 to 463 of AdMessageParser's list.
 */
class AdRules58To75 {

/**
 * Each mAdNN method tries one or more rule templates against a message and returns the action map
 * built by makeAdMap for the first template that passes, or null when no enabled template passes.
 * Every method depends on isParse being long enough for the indexes it reads; a shorter array
 * throws ArrayIndexOutOfBoundsException rather than returning null.
 */
	/**
	 * The check on isParse runs before any parsing, so a disabled rule costs nothing and returns
	 * null. The options argument is accepted but not read here.
	 */
	static Map<String, Object>	mAd58(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9902000004";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		if (!isParse[387]) {
			return null;
		}

		String[] expStr = {
				"1##reply_sms##send_code"

		};

		// The fourth argument tags the template version for this ruleId, and the 2 and trailing
		// null are passed the same in every method. A null result means the template did not
		// apply.
		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201403111427",
				2, idCard, config, appCode, null);

		// A non-null parseMap is not enough: gKASz must also accept it against the same expStr
		// before a result is built, so both arguments must stay in step.
		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		// The key is the expStr entry with its last field replaced by btn_name, so
		// "1##reply_sms##send_code" gets "1##reply_sms##btn_name". The value is the visible button
		// label.
		btnNameMap.put("1##reply_sms##btn_name", "订购流量包");
		// phoneNum is always empty here and is passed through unchanged to makeAdMap.
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	static Map<String, Object>	mAd59(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9901000082";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		if (!isParse[388]) {
			return null;
		}

		String[] expStr = {
				"1##call_phone##phone"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201409191444",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("1##call_phone##btn_name", "咨询客服");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	static Map<String, Object>	mAd60(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9901000060";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		if (!isParse[389]) {
			return null;
		}

		String[] expStr = {
				"1##call_phone##phone"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201405051503",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("1##call_phone##btn_name", "咨询客服");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	static Map<String, Object>	mAd61(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9910000000";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		if (!isParse[390]) {
			return null;
		}

		String[] expStr = {
				"1##map_site##address"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201406251622",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("1##map_site##btn_name", "查看地图");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	/**
	 * The ruleId stays the same for every block in this method, and only the template version, the
	 * enabling flag and the button label change. parseMap is overwritten each time, so a failed
	 * earlier attempt leaves nothing behind.
	 */
	static Map<String, Object>	mAd62(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9901000007";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		Map<String, Object> parseMap = null;
		
		if (isParse[391]){
			String[] expStr = {
					"1##access_url##url"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201409041833", 2, idCard,
					config, appCode, null);
			
			// Unlike the single-template methods, a failure here does not return and control falls
			// through to the next enabled block. The method returns null only after every block
			// has failed or been skipped.
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##access_url##btn_name", "申请财智金");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}
		
		if (isParse[392]){
			// This block and the one at 165 use the same expStr and differ only in template
			// version and label, so a message matching both gets the label from this earlier
			// block.
			String[] expStr = {
					"1##reply_sms##send_code"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201506091552", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##reply_sms##btn_name", "12期分期");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		if (isParse[393]){
			String[] expStr = {
					"1##reply_sms##send_code"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201407041032", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##reply_sms##btn_name", "申办分12期");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		// Templates are tried in order and the first passing one wins, so moving a block changes
		// which button a message gets when several templates would match.
		if (isParse[394] || isParse[395]){
			String[] expStr = {
					"1##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201403041758", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		// One template serves either flag, so a message with both flags set is still parsed only
		// once.
		if (isParse[396] || isParse[397]){
			String[] expStr = {
					"1##access_url##url"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201402281444", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##access_url##btn_name", "账单明细");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		if (isParse[398]){
			String[] expStr = {
					"1##access_url##url"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201402281544", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##access_url##btn_name", "访问官网");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		// Same call template as the block at 181 but a different version. It is reached only if
		// that one failed or its flags were off.
		if (isParse[399] || isParse[400]){
			String[] expStr = {
					"1##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201402281533", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		if (isParse[401]){
			String[] expStr = {
					"1##reply_sms##send_code",
					"2##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201403011435", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				// Group 2 is the call button and group 1 the SMS reply. Each button name key must
				// carry the same group number and action as its expStr entry, or the label will
				// not pair with the extracted value.
				btnNameMap.put("2##call_phone##btn_name", "咨询客服");
				btnNameMap.put("1##reply_sms##btn_name", "刷卡有奖");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		if (isParse[402]){
			// The first entry is the required phone and the next five are forward numbers. The
			// starred entries reuse one key and are passed to parseMessage and gKASz as given, so
			// their order and count are part of the template.
			String[] expStr = {
					"1##call_phone##phone",
					"1##call_phone##fwd_phone",
					"*1##call_phone##fwd_phone",
					"*1##call_phone##fwd_phone",
					"*1##call_phone##fwd_phone",
					"*1##call_phone##fwd_phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201403011431", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "自助服务");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		return null;

	}

	static Map<String, Object>	mAd63(Map<String, Object> map,
			String message, HashMap<String, String> config,
			Map<String, String> expParam, Map<String, String> options,
			boolean[] isParse) throws Exception {
		String ruleId = "9908000003";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		Map<String, Object> parseMap = null;
		
		if (isParse[403]){
			String[] expStr = {
					"1##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201404081745", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		// isParse[403] is also tested by the block above, so with that flag set the message is
		// parsed twice, once per template version, and this block only runs when the first attempt
		// failed.
		if (isParse[404] || isParse[403] || isParse[405] || isParse[406]){
			String[] expStr = {
					"1##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201404090930", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		if (isParse[407]){
			String[] expStr = {
					"1##down_url##url"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201404090931", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		return null;

	}

	static Map<String, Object>	mAd64(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9908000006";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		// Any one of the listed flags enables the single template, and all of them together behave
		// the same as one.
		if (!(isParse[408] || isParse[409])) {
			return null;
		}

		String[] expStr = {
				"1##call_phone##phone"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201404101348",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("1##call_phone##btn_name", "咨询客服");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	static Map<String, Object>	mAd65(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9901000085";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		if (!(isParse[410] || isParse[411])) {
			return null;
		}

		// The SMS reply and the call action must both pass gKASz together, so a message that has
		// only one of them gets no result.
		String[] expStr = {
				"1##reply_sms##send_code",
				"2##call_phone##phone"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201405081107",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("2##call_phone##btn_name", "咨询客服");
		btnNameMap.put("1##reply_sms##btn_name", "查询余额");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	/**
	 * The two blocks differ only in template version and produce the same label, so the caller
	 * cannot tell which one matched.
	 */
	static Map<String, Object>	mAd66(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9901000123";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		Map<String, Object> parseMap = null;
		
		if (isParse[412]){
			String[] expStr = {
					"1##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201409011414", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		if (isParse[413]){
			String[] expStr = {
					"1##call_phone##phone"

			};
			
			parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201409011418", 2, idCard,
					config, appCode, null);
			
			if (parseMap != null && ParseUtilCommon.gKASz(expStr, parseMap, false)) {
				Map<String, String> btnNameMap = new HashMap<String, String>();
				btnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);
			}
		}

		return null;

	}

	static Map<String, Object>	mAd67(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9911000005";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		if (!isParse[414]) {
			return null;
		}

		String[] expStr = {
				"1##call_phone##phone"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201407021400",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("1##call_phone##btn_name", "联系电话");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

	static Map<String, Object>	mAd68(Map<String, Object> map, String message,
			HashMap<String, String> config, Map<String, String> expParam,
			Map<String, String> options, boolean[] isParse) throws Exception {
		String ruleId = "9915000011";
		String idCard = "exampleuser";
		String appCode = "";
		String phoneNum = "";
		// Any of the nine flags enables this rule and they all lead to the same single template.
		if (!(isParse[415] || isParse[416] || isParse[417] || isParse[418] || isParse[419]
				|| isParse[420] || isParse[421] || isParse[422] || isParse[423])) {
			return null;
		}

		String[] expStr = {
				"1##call_phone##phone"

		};

		Map<String, Object> parseMap = ParseUtilCommon.parseMessage(message,expStr, ruleId, "201504271739",
				2, idCard, config, appCode, null);

		if (parseMap == null || !ParseUtilCommon.gKASz(expStr, parseMap, false)) {
			return null;
		}

		Map<String, String> btnNameMap = new HashMap<String, String>();
		btnNameMap.put("1##call_phone##btn_name", "客服热线");
		return makeAdMap(map, parseMap, expParam, btnNameMap, phoneNum);

	}

/**
 * Each mAdNN method holds one group of parse rules keyed to its own version code and flag indices.
 * It returns the ad map from the first rule that matches, or null when none does.
 */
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
