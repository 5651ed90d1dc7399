package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mAdNN method tries one or more rule templates against a message and returns the action map
 * built by makeAdMap for the first template that passes, or null when no enabled template passes.
 * Every method depends on isParse being long enough for the indexes it reads; a shorter array
 * throws ArrayIndexOutOfBoundsException rather than returning null.
 */
public class ParseUtilBase {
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

}
