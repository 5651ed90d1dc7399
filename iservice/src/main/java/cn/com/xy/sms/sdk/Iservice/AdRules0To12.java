package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd0 to mAd12, for the match ids at positions 0 to 74 of AdMessageParser's list.
 */
class AdRules0To12 {

// Static ad resolvers: each one parses a message against its rules and, on the first match,
// builds the ad map with the matching button names.
	/**
	 * Tries this resolver's rules in a fixed order and returns the ad map for the first one whose
	 * keys are all found. The flags in mf decide which rules are tried at all. It returns null
	 * when no enabled rule matches. mf must hold at least 7 entries here, or the array access
	 * throws ArrayIndexOutOfBoundsException. Exceptions from parsing are not caught and reach the
	 * caller.
	 */
	static Map<String, Object> mAd0(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9905000004";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;

		// A single rule can be enabled by several flags. Each rule is tried once, however many of
		// its flags are set.
		if (mf[0] || mf[1]) {
			String[] keyArray = { "1##down_url##url" };
			// 201409051627
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201409051627", 2, una, PIKCache, rkey,
					null);
			// A non-null result is not enough on its own. The resolver returns only when gKASz
			// accepts the result for every key in keyArray; otherwise it falls through to the next
			// rule.
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				// Button-name keys take the "n##action##" prefix of a key in keyArray, with
				// btn_name as the last part. This is how each label is matched to the action it
				// names. A label whose prefix matches no key in keyArray has no action to attach
				// to.
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// The rule needing a download link and a phone is tried before the one needing an access
		// link and a phone. When mf[2] or mf[3] is set, a message that fits both gets the download
		// and service buttons.
		if (mf[2] || mf[3]) {
			String[] keyArray = { "1##down_url##url", "2##call_phone##phone", "2##call_phone##fwd_phone" };
			// 201505121052
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201505121052", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##call_phone##btn_name", "咨询客服");
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[2] || mf[3]) {
			String[] keyArray = { "1##access_url##url", "2##call_phone##phone", "2##call_phone##fwd_phone" };
			// 201505121203
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201505121203", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "访问官网");
				DKname1.put("2##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// The reply-plus-download rule comes before the two download-only rules under the same
		// flags. Moving it later would let a download-only rule claim the message first and drop
		// the reply button.
		if (mf[4] || mf[5]) {
			String[] keyArray = { "1##down_url##url", "2##reply_sms##send_code" };
			// 201404111624
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404111624", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##reply_sms##btn_name", "取消订单");
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// Both download-only rules under mf[4]/mf[5] give the same button. Only their rule ids
		// differ, so the first one that matches wins.
		if (mf[4] || mf[5]) {
			String[] keyArray = { "1##down_url##url" };
			// 201404111623
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404111623", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[4] || mf[5]) {
			String[] keyArray = { "1##down_url##url" };
			// 201404111625
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404111625", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// The phone-plus-download rule is tried before the phone-only rule under mf[6]. A message
		// with both keeps the download button.
		if (mf[6]) {
			String[] keyArray = { "1##call_phone##phone", "1##call_phone##fwd_phone", "2##down_url##url" };
			// 201404171859
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404171859", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "行程变更");
				DKname1.put("2##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[6]) {
			String[] keyArray = { "1##call_phone##phone", "1##call_phone##fwd_phone" };
			// 201404171821
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404171821", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "行程变更");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * Uses the same first-match scheme as mAd0, with its own rule id. mf must hold at least 22
	 * entries.
	 */
	static Map<String, Object> mAd1(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9901000008";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;

		if (mf[7]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201505291516", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "申请分期");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[8]) {
			String[] keyArray = { "1##call_phone##phone", "2##reply_sms##send_code" };
			// 201404221145
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404221145", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##reply_sms##btn_name", "还款方式");
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// mf[9] enables two rules. The access-link rule here is tried before the phone rule near
		// the end of this method. A message carrying both gets only the access button.
		if (mf[9]) {
			String[] keyArray = { "1##access_url##url" };
			// 201408111106
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201408111106", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "信用卡专区");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// The download rule for mf[10] and mf[13] comes before their reply rule, and both come
		// before their phone rule further down. The first of these to match decides the single
		// button shown.
		if (mf[10] || mf[11] || mf[12] || mf[13]) {
			String[] keyArray = { "1##down_url##url" };
			// 201403111446
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201403111446", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[10] || mf[13]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			// 201403111447
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201403111447", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "申办分6期");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[14]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			// 201405051952
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201405051952", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "申办分12期");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// This phone rule is shared by eight flags. It sits after the flag-specific reply rules,
		// so for mf[10] and mf[13] it applies only when none of those rules matched.
		if (mf[10] || mf[15] || mf[16] || mf[17] || mf[18] || mf[19] || mf[20] || mf[13]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201403111132
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201403111132", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[21]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			// 201407071626
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201407071626", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "取消调整");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[9]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201404221144
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404221144", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * Holds a single rule gated by mf[22], so mf needs at least 23 entries. It returns null when
	 * the flag is off or the rule does not match.
	 */
	static Map<String, Object> mAd2(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9901000058";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";

		if (mf[22]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 2014005051652
			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "2014005051652", 2,
					una, PIKCache, rkey, null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * Holds a single rule gated by mf[23], so mf needs at least 24 entries. It returns null when
	 * the flag is off or the rule does not match.
	 */
	static Map<String, Object> mAd3(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9901000056";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";

		if (mf[23]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201405051346
			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201405051346", 2, una,
					PIKCache, rkey, null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * Each rule here has its own flag, from mf[24] to mf[26]. If several flags are set, the
	 * earlier rule wins. mf needs at least 27 entries.
	 */
	static Map<String, Object> mAd4(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9901000033";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;

		if (mf[24]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201409031400
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201409031400", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		// This rule uses the same key and button as the mf[24] rule and differs only in rule id.
		// It applies only when the mf[24] rule is off or found no match.
		if (mf[25]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201404240940
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404240940", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[26]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			// 201404231930
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201404231930", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "分12期还");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * Any one of mf[27] to mf[29] enables the single rule here. mf needs at least 30 entries.
	 */
	static Map<String, Object> mAd5(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9915000013";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";

		if (mf[27] || mf[28] || mf[29]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201504271746
			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201504271746", 2,
					una, PIKCache, rkey, null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "客服热线");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * Holds a single rule gated by mf[30], so mf needs at least 31 entries.
	 */
	static Map<String, Object> mAd6(Map<String, Object> funcMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf)
			throws Exception {
		String rid = "9901000079";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";

		if (mf[30]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201405061120
			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201405061120", 2, una,
					PIKCache, rkey, null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}

	/**
	 * mf[31] enables both rules here, and mf needs at least 32 entries. The reply rule is tried
	 * first. A message holding both a reply code and a phone gets only the help button.
	 */
	static Map<String, Object> mAd7(Map<String, Object> funcMap, String content, HashMap<String, String> PIKCache,
			Map<String, String> pTypes, Map<String, String> DKname, boolean[] mf) throws Exception {
		String rid = "9903000005";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;

		if (mf[31]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			// 201408181134
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201408181134", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "更多帮助");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		if (mf[31]) {
			String[] keyArray = { "1##call_phone##phone" };
			// 201408181137
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, "201408181137", 2, una, PIKCache, rkey,
					null);
			if (resultMap != null && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, pTypes, DKname1, rpow);
			}

		}

		return null;
	}
    /**
     * Tries a fixed sequence of rules, each gated by bFlag entries 32 to 40. The first rule whose
     * parse is non-null and passes gKASz for its keys returns a button map. Later rules are never
     * tried once one matches. Returns null when no rule matches, so the caller must handle null.
     * bFlag must have at least 41 entries, or the index checks throw.
     */
    static Map<String, Object> mAd8(Map<String, Object> result,String content,
			HashMap<String, String> values, Map<String, String> matchProcessMap,
			Map<String, String> defKeyNameBtnMap, boolean[] bFlag)
			throws Exception {
		// Every rule in this method parses under this same task id. Only the rule id and the keys
		// to extract change from block to block.
		String taskId = "9901000010";
		String typeName = "sampleuser";
		String groupId = "";
		Map<String, Object> parseMap = null;
		int type = 2;
		String[] reply_sms_send_code_returnsms = new String[] { "1##reply_sms##send_code" };

		// The order of these blocks is the priority order. If bFlag[32] is set, this reply rule is
		// tried before the call-phone rule further down that also accepts bFlag[32].
		if(bFlag[32]) {
			parseMap = ParseUtilCommon.parseMessage(content, reply_sms_send_code_returnsms,taskId,
					"201506021001", type, typeName, values, groupId, null);
			// Both checks are needed. A null parse means the rule did not apply. gKASz then
			// decides from the parsed values whether the keys listed for this rule are good enough
			// to build buttons.
			if (parseMap != null && ParseUtilCommon.gKASz(reply_sms_send_code_returnsms, parseMap, false)) {
				// Each matching rule builds its own default button labels, keyed by
				// index##action##btn_name. The index and action must match an entry in the key
				// array passed to parseMessage, or the label has no field to pair with.
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "查询余额");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// Declared outside the if so the array stays in scope, though only the bFlag[33] rule
		// below uses it. The two keys are numbered 1 and 2, and each gets its own label.
		String[] access_url_url = new String[] { "1##access_url##url" ,"2##call_phone##phone"};
		if(bFlag[33]) {
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201404111120", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "客户端下载");
				DefaultBtnNameMap.put("2##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[34]) {
			parseMap = ParseUtilCommon.parseMessage(content, reply_sms_send_code_returnsms,taskId,
					"201408071151", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(reply_sms_send_code_returnsms, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "不需调整回复");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// Sets 35, 36 and 32 share this rule. Flag 32 reaches it only after the reply rule above
		// has failed to match.
		if(bFlag[35] || bFlag[36] || bFlag[32]) {
			String[] call_phone_phone = new String[] { "1##call_phone##phone" };
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone,taskId,
					"201407111800", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "分期热线");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// bFlag[35] appears here and in the block above. A message with flag 35 gets the first
		// label when the earlier rule matches, and this one only when it does not.
		if(bFlag[37] || bFlag[38] || bFlag[39] || bFlag[40] || bFlag[35]) {
			String[] call_phone_phone = new String[] { "1##call_phone##phone" };
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone,taskId,
					"201404111003", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		return null;
	}
    
    /**
     * Same first-match pattern as mAd8, for flags 41 and 42 under a different task id. bFlag must
     * have at least 43 entries.
     */
    static Map<String, Object> mAd9(Map<String, Object> result,String content,
			HashMap<String, String> values, Map<String, String> matchProcessMap,
			Map<String, String> defKeyNameBtnMap, boolean[] bFlag)
			throws Exception {
		String taskId = "9901000027";
		String typeName = "sampleuser";
		String groupId = "";
		Map<String, Object> parseMap = null;
		int type = 2;
		String[] reply_sms_send_code_returnsm = new String[] { "1##reply_sms##send_code" };

		if(bFlag[41] || bFlag[42]) {
			parseMap = ParseUtilCommon.parseMessage(content, reply_sms_send_code_returnsm,taskId,
					"201404231505", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(reply_sms_send_code_returnsm, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "分6期还");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		String[] call_phone_phone = new String[] { "1##call_phone##phone" };
		// Only flag 41 falls back to this call-phone rule. A flag-42 message that fails the reply
		// rule returns null.
		if(bFlag[41]) {
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone,taskId,
					"201404231519", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "详情");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		return null;
	}
    
    /**
     * A single rule, gated by bFlag[43]. Returns null when the flag is clear or the parse does not
     * pass.
     */
    static Map<String, Object> mAd10(Map<String, Object> result,String content,
			HashMap<String, String> values, Map<String, String> matchProcessMap,
			Map<String, String> defKeyNameBtnMap, boolean[] bFlag)
			throws Exception {
		String taskId = "9807001771";
		String typeName = "sampleuser";
		String groupId = "";
		Map<String, Object> parseMap = null;
		int type = 2;
		// The same key is listed twice. Both entries go unchanged to parseMessage and gKASz.
		String[] call_phone_phone1 = new String[] { "1##call_phone##phone" ,"1##call_phone##phone"};
		
		if(bFlag[43]) {
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone1,taskId,
					"201403191620", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		return null;
	}
    
    /**
     * One call-phone rule shared by flags 44 to 54. Any one of them is enough to try it. bFlag
     * needs at least 55 entries.
     */
    static Map<String, Object> mAd11(Map<String, Object> result,String content,
			HashMap<String, String> values, Map<String, String> matchProcessMap,
			Map<String, String> defKeyNameBtnMap, boolean[] bFlag)
			throws Exception {
		String taskId = "9901000120";
		String typeName = "sampleuser";
		String groupId = "";
		Map<String, Object> parseMap = null;
		int type = 2;
		String[] call_phone_phone = new String[] { "1##call_phone##phone" };

		if(bFlag[44] || bFlag[45] || bFlag[46] || bFlag[47] || bFlag[48] || bFlag[49] || bFlag[50] || bFlag[51] 
				|| bFlag[52] || bFlag[52] || bFlag[53] || bFlag[54]) {
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone,taskId,
					"201408062004", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		return null;
	}
    
    /**
     * The longest chain here, using flags 55 to 74. bFlag needs at least 75 entries. Several
     * flags, 57 and 62 above all, gate more than one block. Block order therefore sets which label
     * wins when several rules would parse the same message. Reordering blocks changes results for
     * those flags.
     */
    static Map<String, Object> mAd12(Map<String, Object> result,String content,
			HashMap<String, String> values, Map<String, String> matchProcessMap,
			Map<String, String> defKeyNameBtnMap, boolean[] bFlag)
			throws Exception {
		String taskId = "9901000014";
		String typeName = "sampleuser";
		String groupId = "";
		Map<String, Object> parseMap = null;
		int type = 2;
		// The key indexes give the order of the buttons. Index 1 is the phone call and index 2 is
		// the SMS reply, each with its own label below.
		String[] reply_sms_send_code_call_phone = new String[] { "1##call_phone##phone", "2##reply_sms##send_code" };
		
		if(bFlag[55]) {
			parseMap = ParseUtilCommon.parseMessage(content, reply_sms_send_code_call_phone,taskId,
					"201403201055", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(reply_sms_send_code_call_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("2##reply_sms##btn_name", "查询可用额度");
				DefaultBtnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// Shared by every later reply-only rule in this method, so it must stay declared ahead of
		// the first block that uses it.
		String[] send_code1 = new String[] { "1##reply_sms##send_code" };
		if(bFlag[56]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201408071457", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "查当前欠款");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		
		if(bFlag[57] || bFlag[58]) {
			// This rule also extracts a button name from the message itself. It passes the
			// caller's defKeyNameBtnMap instead of building fixed labels, and is the only place in
			// this class that uses that parameter.
			String[] call_phone_btn_namecall_phone_phone = new String[] { "1##call_phone##btn_name", "1##call_phone##phone" };
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_btn_namecall_phone_phone,taskId,
					"201404030934", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_btn_namecall_phone_phone, parseMap, false)) {
				// No local label map is built here. Labels come from defKeyNameBtnMap, so an empty
				// map from the caller leaves this rule without default names.
				return makeAdMap(result, parseMap, matchProcessMap, defKeyNameBtnMap, "");
			}
		}
		if(bFlag[59] || bFlag[60] || bFlag[57] || bFlag[61]) {
			String[] call_phone_phone = new String[] { "1##call_phone##phone" };
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone,taskId,
					"201403191907", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[60] || bFlag[61]) {
			String[] call_phone_phone = new String[] { "1##call_phone##phone" };
			parseMap = ParseUtilCommon.parseMessage(content, call_phone_phone,taskId,
					"201407112022", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(call_phone_phone, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// bFlag[62] gates many blocks below, each with its own rule id and label. For a flag-62
		// message, the first of these rules that passes decides the button. Moving one changes
		// which label is shown.
		if(bFlag[62]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201404021744", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "理财夜市");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[62]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201404021748", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "理财信息");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[63] || bFlag[64] || bFlag[65]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403200946", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "账单查询");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[66]) {
			// Both keys carry index 1, so they describe fields of the same reply_sms button rather
			// than two buttons.
			String[] send_code1_send_code2 = new String[] { "1##reply_sms##send_code" ,"1##reply_sms##phone"};
			parseMap = ParseUtilCommon.parseMessage(content, send_code1_send_code2,taskId,
					"201403201038", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1_send_code2, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "申办分12期");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// Flag 57 reaches this rule only if the earlier call-phone rules for 57 did not match.
		if(bFlag[58] || bFlag[57]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403201044", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "境外消费介绍");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[57]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403201129", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "活动报名");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[67]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403201111", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "理财产品");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[68]) {
			String[] access_url_url = new String[] { "1##access_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201403201223", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "网上银行");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[69]) {
			String[] access_url_url = new String[] { "1##access_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201403201322", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "访问官网");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[70]) {
			String[] access_url_url = new String[] { "1##access_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201407112009", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "查询账单明细");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[71]) {
			String[] access_url_url = new String[] { "1##access_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201403201422", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "访问官网");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[62]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403201213", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "开通手机银行");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[62]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403201333", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "抽大奖");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[62]) {
			// The second key uses a pick@...@ form inside the field name. It is passed through as
			// is, and parseMessage and gKASz interpret it.
			String[] send_code1_send_code3 = new String[] { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code" };
			parseMap = ParseUtilCommon.parseMessage(content, send_code1_send_code3,taskId,
					"201403201342", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1_send_code3, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "交易明细");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[62]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403241819", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "早市理财");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[72]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403191544", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "不需调额");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[73]) {
			// The only down_url action in this class. Its label key uses the same down_url action
			// name so the two pair up.
			String[] down_url_url = new String[] { "1##down_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, down_url_url,taskId,
					"201403191729", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(down_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##down_url##btn_name", "手机银行");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// Flags 68, 69 and 71 each had their own access_url rule earlier. This shared rule runs
		// only after those failed and gives a different label.
		if(bFlag[68] || bFlag[69] || bFlag[71]) {
			String[] access_url_url = new String[] { "1##access_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201403201222", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "详情登陆");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[62]) {
			String[] access_url_url = new String[] { "1##access_url##url" };
			parseMap = ParseUtilCommon.parseMessage(content, access_url_url,taskId,
					"201403201229", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(access_url_url, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##access_url##btn_name", "详情点击");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		if(bFlag[74]) {
			parseMap = ParseUtilCommon.parseMessage(content, send_code1,taskId,
					"201403260946", type, typeName, values, groupId, null);
			if (parseMap != null && ParseUtilCommon.gKASz(send_code1, parseMap, false)) {
				Map<String, String> DefaultBtnNameMap = new HashMap<String, String>();
				DefaultBtnNameMap.put("1##reply_sms##btn_name", "查询余额");
				return makeAdMap(result, parseMap, matchProcessMap, DefaultBtnNameMap, "");
			}
		}
		// Reached when no flag matched or no rule passed. Callers get null, not an empty map.
		return null;
	}
}
