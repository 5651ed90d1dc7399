package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd111 to mAd116, for the match ids at positions 1114 to 1185 of AdMessageParser's
 * list.
 */
class AdRules111To116 {

/**
 * Holds one static matcher that maps message content to a single ad button set. Templates are
 * tried in a fixed order, and the first one that matches decides the result.
 */
	
	// Tries each enabled template in turn and builds the ad map from the first one whose keys all match.
	static Map<String, Object> mAd111(Map<String, Object> funcMap, String content, 
			HashMap<String, String> parseCache, Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] flags) throws Exception {
		// Each attempt overwrites this. A non-null map that fails the key check is dropped, and
		// only a passing attempt reaches makeAdMap.
		Map<String, Object> resultMap = null;

		// The same record id, app source, empty record key and empty power are passed to every
		// template. Only the template id and the needed keys change between blocks.
		String tempRecordId = "9901000006";
		String appSource = "duoqu"; // app名称
		String recordKey = "";
		String power="";

		// Order matters here. Flag 1114 enables three templates that all need the same url key.
		// This one is tried first, so its button label wins whenever its template matches, even if
		// the templates at 29 and 41 would also match.
		if (flags[1114]) {
			String[] needKeys = { "1##access_url##url"};
			// The keys follow "slot##action##field". A button label added later must use the same
			// slot and action with the field btn_name, or it belongs to a different button. For
			// example, "1##access_url##url" pairs with "1##access_url##btn_name".
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201408081134", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "申请分期");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}

		// Same flag as the block above but a different template and action. This is reached only
		// when the access_url template did not produce a passing result.
		if (flags[1114]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201408081133", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "了解详情");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}

		// Same flag and same needed key as the first block. It is reached only if the two earlier
		// 1114 templates both fail, and the button label differs.
		if (flags[1114]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201408081135", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "现金分期");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}

		// Flag 1115 enables many templates in this method. Each one runs only when every earlier
		// enabled template failed, so moving a block changes which label a message gets.
		if (flags[1115]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201408111411", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "详情");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1116]) {
			String[] needKeys = {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201504301706", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Enabled by either of two flags. The same pair enables the "6期分期" template at 291, which
		// is tried much later.
		if (flags[1117] || flags[1115]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201407031436", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "3期分期");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Flag 1118 is also part of the wide condition at 103. For the same call_phone key, this
		// template is tried first.
		if (flags[1118]) {
			String[] needKeys = {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101248", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1119]) {
			String[] needKeys = {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201407181354", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载招行客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Any of these fifteen flags enables this template. Reordering it ahead of 83 would change
		// the template tried first when 1118 is set.
		if (flags[1120] || flags[1121] || flags[1122] || flags[1123] 
		|| flags[1124] || flags[1118] || flags[1125] || flags[1126]  
		|| flags[1127] || flags[1128] || flags[1129] || flags[1130] 
		|| flags[1131] || flags[1132] || flags[1133]) {
			String[] needKeys = {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101117", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1134]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101345", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1135]) {
			// This template needs three keys across two slots. It matches only when all three pass
			// the check, but only slot 1 gets a label here; slot 2 must supply its own btn_name
			// through the key list.
			String[] needKeys = {"1##access_url##url",
					"2##reply_sms##send_code",
					"2##reply_sms##btn_name"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101351", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "下载掌厅");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// The button label is itself a needed key. That is why the caller's defaultKeyNameMap is
		// passed instead of a fixed label.
		if (flags[1136]) {
			String[] needKeys = {"1##access_url##url",
					"1##access_url##btn_name"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101454", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				return makeAdMap(funcMap, resultMap, processTypes,
						defaultKeyNameMap, power);
			}
		}

		// Flag 1136 also enables the template at 138. This one runs only if that one fails.
		if (flags[1137] || flags[1136]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101458", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "查可用额度");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Flag 1138 enables a second, reply_sms template at 201. This access_url template is tried
		// first.
		if (flags[1138]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101531", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "查询明细");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1115]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201407031730", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "3期分期");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1139] || flags[1140] || flags[1141] || flags[1142]
		|| flags[1143]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101528", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "手机银行");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1144]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101536", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "临时调额");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}

		if (flags[1138]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101608", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "查手机还款");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1145]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101615", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "拒绝调额");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// As at 138, btn_name is in the needed keys, so defaultKeyNameMap supplies the naming.
		if (flags[1115]) {
			String[] needKeys = { "1##access_url##url",
					"1##access_url##btn_name"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101710", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				return makeAdMap(funcMap, resultMap, processTypes,
						defaultKeyNameMap, power);
			}
		}
		
		if (flags[1115]) {
			String[] needKeys = {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101733", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1115]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201407031707", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "领取积分");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1115]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201407031709", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "积分抢兑");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1115]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101738", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "领年终福利");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1115]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101756", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "积分兑换");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Enabled by 1115 or 1146. With 1115 set, this is reached only after all earlier 1115
		// templates failed.
		if (flags[1115] || flags[1146]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201403101759", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "兑换麦当劳");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1117] || flags[1115]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406270954", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "6期分期");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Flag 1130 also appears in the condition at 103. The call_phone template there is tried
		// before this download template.
		if (flags[1130]) {
			String[] needKeys = {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406271039", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Two send codes must both pass the check. Each slot gets its own label, so slot 1 and
		// slot 2 show different buttons.
		if (flags[1147]) {
			String[] needKeys = {"1##reply_sms##send_code",
					"2##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406271050", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("2##reply_sms##btn_name", "查可用积分");
				keyNameMap.put("1##reply_sms##btn_name", "查询账单");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Flag 1148 enables a second template at 403. This down_url template is tried first.
		if (flags[1148]) {
			String[] needKeys = {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406271526", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1149]) {
			String[] needKeys = {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406271129", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		 
		if (flags[1150]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406271731", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "手机还款");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1151] || flags[1152] || flags[1153]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406271740", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "微信端客服");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1154]) {
			String[] needKeys = {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406301031", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "查可用额度");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1155] || flags[1156]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406301103", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "微信客服");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1157]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406301549", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "招行客户端");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		if (flags[1158] || flags[1159]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201406301718", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "微信客服");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}
		
		// Reached for flag 1148 only if the download template at 323 failed. This is the last
		// template tried before null is returned.
		if (flags[1148]) {
			String[] needKeys = {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, needKeys, tempRecordId, "201408111448", 2, appSource, parseCache, recordKey,null);
			if (resultMap != null && ParseUtilCommon.gKASz(needKeys, resultMap, false)) {
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "体验");
				return makeAdMap(funcMap, resultMap, processTypes, keyNameMap,power);
			}
		}

		// No enabled template matched with all needed keys, or every flag tested was false.
		return null;
	}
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
