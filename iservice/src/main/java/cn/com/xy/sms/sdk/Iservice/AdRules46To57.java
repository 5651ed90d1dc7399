package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

// Builds ad maps for several service types by parsing message content and
// attaching button labels.
class AdRules46To57 {

	/**
	 * Tries up to three templates under one rid, in order, and returns the first ad map whose
	 * parse result passes the gKASz check. It returns null when no enabled template matches. flags
	 * must have an index of at least 344. When both flags[341] and flags[342] are set, the
	 * download template always wins over the phone template.
	 */
	static Map<String, Object> mAd46(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String rid = "9913000002";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;
		// A template is tried only when one of its flags is set. With flags[341] set, both of the
		// first two templates are tried, in this order.
		if (flags[341] || flags[342]) {

			String[] keyArray = { "1##down_url##url" };

			// The fourth argument selects the template. The keys ask for fields in the form
			// "slot##action##field", and the matching button label key must use the same slot and
			// action with btn_name as the field.
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201408181950", 2, una, pikCache, rkey, null);

			// A null result and a result rejected by gKASz are handled alike: control falls
			// through to the next template instead of returning.
			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				// Each label key mirrors a requested key, with btn_name in place of the field.
				// "1##down_url##url" pairs with "1##down_url##btn_name". If the prefix is changed
				// in one place and not the other, the button loses its label.
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[341] || flags[343]) {

			String[] keyArray = { "1##call_phone##phone" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201408181951", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}

		// Asks for two fields at once, so a message matching only one of them still fails here.
		if (flags[344]) {

			String[] keyArray = { "1##call_phone##phone", "2##access_url##url" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201408181954", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();

				DKname1.put("2##access_url##btn_name", "访问官网");
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * A single phone template, gated by any of flags[345] to flags[347]. It returns null when none
	 * of those flags is set or when the parse is rejected.
	 */
	static Map<String, Object> mAd47(Map<String, Object> funcMap,
			String content, HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String rid = "9901000063";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";

		if (flags[345] || flags[346] || flags[347]) {

			String[] keyArray = { "1##call_phone##phone" };
			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201405051720", 2, una, pikCache,
					rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * A single link template under flags[348]. The button label is fixed here rather than parsed
	 * from the message.
	 */
	static Map<String, Object> mAd48(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9911000004";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		if (flags[348]) {
			String[] keyArray = { "1##access_url##url" };

			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201407021224", 2, una, pikCache,
					rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "易信客户端");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * A single phone template, gated by flags[349] or flags[350].
	 */
	static Map<String, Object> mAd49(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9901000050";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		if (flags[349] || flags[350]) {
			String[] keyArray = { "1##call_phone##phone" };

			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201404251508", 2, una, pikCache,
					rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * A single phone template, gated by any of flags[351] to flags[354].
	 */
	static Map<String, Object> mAd50(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9901000037";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		if (flags[351] || flags[352] || flags[353] || flags[354]) {
			String[] keyArray = { "1##call_phone##phone" };

			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201404241550", 2, una, pikCache,
					rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * A single phone template, gated by any of flags[355] to flags[357]. Its label differs from
	 * the other phone templates.
	 */
	static Map<String, Object> mAd51(Map<String, Object> funcMap,
			String content, HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9915000007";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		if (flags[355] || flags[356] || flags[357]) {
			String[] keyArray = { "1##call_phone##phone" };

			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201504271704", 2, una, pikCache,
					rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "客服热线");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * Up to six templates, tried in order, where the first accepted parse wins. flags[359] enables
	 * three of them, so for such a message a download link is preferred over a phone number, and
	 * the phone number over the later download template. flags must have an index of at least 363.
	 */
	static Map<String, Object> mAd52(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9911000001";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;
		if (flags[358]) {
			// Both slots use the same action, reply_sms, and are told apart only by their slot
			// prefixes 1 and 2. Each gets its own label.
			String[] keyArray = { "1##reply_sms##send_code",
					"2##reply_sms##send_code" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201504271255", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##reply_sms##btn_name", "上门自取");
				DKname1.put("1##reply_sms##btn_name", "方便签收");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[359] || flags[360]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201407020945", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "客户端下载");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[359] || flags[361]) {
			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201407021006", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		// Reached with flags[359] only after the earlier download template at line 246 and the
		// phone template have both been rejected.
		if (flags[359]) {
			String[] keyArray = { "1##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201407021011", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		// flags[362] and flags[363] use the same key, but with different templates and labels.
		if (flags[362]) {
			String[] keyArray = { "1##access_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201407021029", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "访问官网");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[363]) {
			String[] keyArray = { "1##access_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201407021037", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "积分兑好礼");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	static Map<String, Object> mAd53(Map<String, Object> funcMap,
			String content, HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String rid = "9901000114";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";

		if (flags[364]) {

			String[] keyArray = { "1##call_phone##phone" };

			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201405121218", 2, una, pikCache,
					rkey, null);
			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * Templates are tried from the most fields to the fewest, so a message carrying both a code
	 * and a phone number gets both buttons before the single-phone fallback is considered. flags
	 * must have an index of at least 371.
	 */
	static Map<String, Object> mAd54(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9901000049";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;
		if (flags[365]) {
			String[] keyArray = { "1##reply_sms##send_code",
					"2##call_phone##phone" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201504251408", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##call_phone##btn_name", "咨询客服");
				DKname1.put("1##reply_sms##btn_name", "分期还款");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[366]) {

			// Two phone slots, each with its own label. The result must supply slot 1 and slot 2
			// separately.
			String[] keyArray = { "1##call_phone##phone",
					"2##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201404251408", 2, una, pikCache, rkey, null);
			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##call_phone##btn_name", "省内客服");
				DKname1.put("1##call_phone##btn_name", "全国客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[365]) {
			String[] keyArray = { "1##call_phone##phone" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201404251409", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[367] || flags[368] || flags[369] || flags[370]) {
			String[] keyArray = { "1##call_phone##phone" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201404251431", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		if (flags[371]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201404251435", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "账单分期");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * A single phone template, gated by flags[372] or flags[373].
	 */
	static Map<String, Object> mAd55(Map<String, Object> funcMap,
			String content, HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9901000048";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		if (flags[372] || flags[373]) {
			String[] keyArray = { "1##call_phone##phone" };

			Map<String, Object> resultMap = ParseUtilCommon.parseMessage(
					content, keyArray, rid, "201404251215", 2, una, pikCache,
					rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * The first template is tried before the shared one under flags[375] to flags[384], which uses
	 * a different label. flags must have an index of at least 384.
	 */
	static Map<String, Object> mAd56(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {

		String rid = "9906000003";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;
		if (flags[374]) {
			// The same key appears twice in this array. The label map therefore holds a single
			// entry for it.
			String[] keyArray = { "1##call_phone##phone",
					"1##call_phone##phone" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201404091422", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "咨询客服");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}

		if (flags[375] || flags[376] || flags[377] || flags[378] || flags[379]
				|| flags[380] || flags[381] || flags[382] || flags[383]
				|| flags[384]) {

			String[] keyArray = { "1##call_phone##phone" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201404081614", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "服务热线");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}

	/**
	 * flags[385] enables three templates, tried from three fields down to one. A message that fits
	 * the fuller template gets all of its buttons, and each shorter template acts as a fallback.
	 * flags must have an index of at least 386.
	 */
	static Map<String, Object> mAd57(
			Map<String, Object> funcMap, String content,
			HashMap<String, String> pikCache,
			 Map<String, String> processTypes,
			 Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		String rid = "9905000020";
		String una = "sampleco";
		String rkey = "";
		String rpow = "";
		Map<String, Object> resultMap;
		if (flags[385]) {

			// The slot numbers here differ from the fallback at line 533. The reply code is slot 2
			// here and slot 1 there, so each label map must follow its own key array.
			String[] keyArray = { "1##access_url##url",
					"2##reply_sms##send_code", "3##down_url##url" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201405071410", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "访问官网");
				DKname1.put("2##reply_sms##btn_name", "取消订单");
				DKname1.put("3##down_url##btn_name", "下载客户端");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}

		if (flags[385]) {
			String[] keyArray = { "1##reply_sms##send_code",
					"2##down_url##url" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201405071357", 2, una, pikCache, rkey, null);
			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("2##down_url##btn_name", "下载客户端");
				DKname1.put("1##reply_sms##btn_name", "取消订单");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}

		if (flags[385]) {
			String[] keyArray = { "1##reply_sms##send_code" };
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201405071349", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "取消订单");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		// flags[386] has only this two-field template. If it is rejected, the method returns null.
		if (flags[386]) {
			String[] keyArray = { "1##access_url##url",
					"2##reply_sms##send_code" };

			resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid,
					"201405071502", 2, una, pikCache, rkey, null);

			if (resultMap != null
					&& ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				Map<String, String> DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "访问官网");
				DKname1.put("2##reply_sms##btn_name", "取消订单");
				return makeAdMap(funcMap, resultMap, processTypes, DKname1,
						rpow);
			}
		}
		return null;
	}
}
