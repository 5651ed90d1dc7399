package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Static ad resolvers: each one parses a message against its rules and, on the first match,
// builds the ad map with the matching button names.
public class ParseUtilBase {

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

}
