package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd117 to mAd119, for the match ids at position 630 and at positions 1186 to 1398 of
 * AdMessageParser's list.
 */
class AdRules117To119 {
	// Tries each enabled rule in turn and returns the ad map of the first rule that matches the message.
	static Map<String,Object> mAd117(Map<String, Object> funcMap, final String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] businessSmsAdMatch) throws Exception {
		// Every rule in this method is looked up under this one rule-group id. The version string
		// passed next to it picks the rule within the group.
		String rid = "9902000001";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		String[] dKey_matchs;
		Map<String,Object> resultMap;
		Map<String, String> DKname1;
		// Every block has the same shape. A flag gates the block, the message is parsed for the
		// listed keys, both checks must pass, and then the button names are attached. A flag that
		// is false skips the parse, which saves the parsing cost.
		if (businessSmsAdMatch[1186]) {
			// Each key reads "<action index>##<action type>##<field>". The action index groups the
			// fields that belong to one button, so every btn_name key below must use the same
			// index and type as the fields it names.
			dKey_matchs = new String[] {"1##access_url##url", "1##access_url##url"};
			// The version string selects one rule within the group, so it must stay paired with
			// this key list. Any other rule would extract different keys.
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201506021617", 2,
					una, PIKCache, rkey, null);
			// Both checks are needed. A null map means the rule did not match at all. A non-null
			// map can still lack some of the listed keys, and gKASz with false is the test that
			// the keys it needs are present. Building a map from a partial result would give
			// buttons with no target.
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				// A fresh map is made for each block so that button names from one rule never
				// carry over into another rule's result. It is only built once the match has
				// succeeded.
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u79ef\u5206\u5546\u57ce");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1187]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201504031014", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				DKname1.put("1##reply_sms##btn_name", "\u786e\u8ba4\u5b9a\u8d2d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1188]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409181653", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u5fae\u4fe1\u6d41\u91cf\u5305");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1189]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409191658", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1190]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409221414", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1191]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409231152", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##reply_sms##btn_name", "\u8d60\u6b3e\u4f59\u989d\u67e5\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Any one of these flags enables the rule. Two actions, 1 and 2, each need a send code and
		// a phone number, and each gets its own button name.
		if (businessSmsAdMatch[1192] || businessSmsAdMatch[1193] || businessSmsAdMatch[1194] || businessSmsAdMatch[1195] || businessSmsAdMatch[1196] || businessSmsAdMatch[1197]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##reply_sms##send_code", "2##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409231437", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##reply_sms##btn_name", "2G\u6d41\u91cf\u8ba2\u8d2d");
				DKname1.put("1##reply_sms##btn_name", "3G\u6d41\u91cf\u8ba2\u8d2d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1198]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201503131752", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u67e5\u8be2\u6d41\u91cf");
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1199]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409121129", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##reply_sms##btn_name", "\u5f0010\u5143\u6d41\u91cf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1200]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409121834", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1201]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408221656", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u67e5\u8be2\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1202] || businessSmsAdMatch[1203] || businessSmsAdMatch[1204]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409111219", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u8ba2\u8d2d\u6709\u4f18\u60e0");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1205]) {
			// This rule yields three buttons (a call, a reply and a link), and each one is named
			// under its own action index.
			dKey_matchs = new String[] {"1##call_phone##phone", "1##call_phone##fwd_phone", "1##call_phone##fwd_phone", "2##reply_sms##send_code", "2##reply_sms##phone", "3##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408251520", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("3##access_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				DKname1.put("2##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				DKname1.put("1##call_phone##btn_name", "\u94f6\u884c\u5361\u5145\u503c");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1206]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408251534", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u8ba2\u8d2d\u7545\u6e38\u5957\u9910");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1207] || businessSmsAdMatch[1208] || businessSmsAdMatch[1209]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##reply_sms##send_code", "2##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408251557", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##reply_sms##btn_name", "\u8d85\u51fa\u6d41\u91cf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1210]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408251630", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u6062\u590d\u4e1a\u52a1");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1211]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408261020", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1212] || businessSmsAdMatch[1213]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408271707", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				DKname1.put("2##access_url##btn_name", "\u638c\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1214]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409051027", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1215]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409091114", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u79ef\u5206\u6362\u5f69\u7968");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Seven different flags share one rule and one button name, so a change here affects every
		// message type that these flags enable.
		if (businessSmsAdMatch[1216] || businessSmsAdMatch[1217] || businessSmsAdMatch[1218] || businessSmsAdMatch[1219] || businessSmsAdMatch[1220] || businessSmsAdMatch[1221] || businessSmsAdMatch[1222]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408161152", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1223]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408161641", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u6d41\u91cf\u5305\u8ba2\u8d2d");
				DKname1.put("2##access_url##btn_name", "\u6c83\u5728\u7ebf\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1224]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url", "3##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408181651", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("3##call_phone##btn_name", "\u8054\u7cfb\u5ba2\u670d\u7ecf\u7406");
				DKname1.put("2##access_url##btn_name", "\u638c\u4e0a\u8425\u4e1a\u5385 ");
				DKname1.put("1##call_phone##btn_name", "\u670d\u52a1\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 1213 also enables the two-link rule at 197. If that rule matches, this phone rule
		// is not reached for the same message.
		if (businessSmsAdMatch[1225] || businessSmsAdMatch[1213]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408181725", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1226]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408181735", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u79ef\u5206\u5546\u57ce");
				DKname1.put("2##access_url##btn_name", "\u5ba2\u6237\u7aef\u4e0b\u8f7d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1227]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##access_url##url", "3##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408181751", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("3##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385 ");
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1228]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url", "3##reply_sms##send_code", "3##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408191120", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u8bdd\u8d39\u8be6\u60c5");
				DKname1.put("3##reply_sms##btn_name", "\u7533\u8bf7\u4fe1\u7528\u5ea6");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1229]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408191138", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 1201 also enables the single-phone rule at 124. This rule runs only when that one
		// fails, which requires the message to have both a phone and a link.
		if (businessSmsAdMatch[1201]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408201652", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7cbe\u54c1\u5e94\u7528");
				DKname1.put("1##call_phone##btn_name", "\u4e1a\u52a1\u54a8\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1230]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408201703", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##call_phone##btn_name", "\u7535\u8bdd\u67e5\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1231]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408201714", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u8bbf\u95ee\u5b98\u7f51");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1232]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "1##call_phone##fwd_phone", "1##call_phone##fwd_phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408201737", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u81ea\u52a9\u670d\u52a1");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1233]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408221303", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1234]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url", "3##reply_sms##send_code", "3##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408150928", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u4fee\u6539\u5bc6\u7801");
				DKname1.put("3##reply_sms##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 1234 also enables the rule at 369. That rule needs a reply code in addition, so a
		// message that lacks one falls through to here.
		if (businessSmsAdMatch[1235] || businessSmsAdMatch[1234] || businessSmsAdMatch[1236]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url", "3##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404011019", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("3##call_phone##btn_name", "\u5145\u503c\u4e13\u7ebf");
				DKname1.put("2##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u4fee\u6539\u5bc6\u7801");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1237] || businessSmsAdMatch[1238]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url", "3##reply_sms##send_code", "3##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404022004", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u4fee\u6539\u5bc6\u7801");
				DKname1.put("3##reply_sms##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1239]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "2##reply_sms##send_code", "3##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404041432", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("3##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##reply_sms##btn_name", "\u53ef\u7528\u4f59\u989d");
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u8be6\u60c5");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1240]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##reply_sms##send_code", "2##reply_sms##phone", "3##reply_sms##send_code", "3##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111130", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u4f18\u60e0\u5145\u503c");
				DKname1.put("2##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				DKname1.put("3##reply_sms##btn_name", "\u67e5\u8be2\u8bdd\u8d39");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1241]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##reply_sms##send_code", "2##reply_sms##phone", "3##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101534", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("3##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##reply_sms##btn_name", "\u6d41\u91cf\u4f18\u60e0");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1242]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##call_phone##phone", "3##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404011204", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##call_phone##btn_name", "\u5957\u9910\u4f7f\u7528\u8be6\u60c5");
				DKname1.put("3##call_phone##btn_name", "\u529e\u7406\u6d41\u91cf\u5305");
				DKname1.put("1##call_phone##btn_name", "\u67e5\u8bdd\u8d39");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1243]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url", "3##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111111", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("3##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				DKname1.put("2##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1244]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##reply_sms##send_code", "2##reply_sms##phone", "3##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408121657", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##reply_sms##btn_name", "\u67e5\u8be2\u6d41\u91cf");
				DKname1.put("3##call_phone##btn_name", "\u81ea\u52a9\u67e5\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1245]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##reply_sms##send_code", "2##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408132622", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##reply_sms##btn_name", "\u4f1a\u5458\u67e5\u8be2");
				DKname1.put("1##call_phone##btn_name", "VIP\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 1238 is checked again here after 393. This simpler phone-plus-link rule is only
		// reached when the fuller rule did not match.
		if (businessSmsAdMatch[1238]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408121800", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1246]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408121711", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1247]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403191549", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1248]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "2##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403131117", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##reply_sms##btn_name", "\u4f18\u60e0\u5957\u9910");
				DKname1.put("1##reply_sms##btn_name", "10\u5143\u7701\u5185");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1249] || businessSmsAdMatch[1250]) {
			dKey_matchs = new String[] {"1##down_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403130941", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Many of these flags also enable earlier rules, such as 1234, 1235 and 1236 at 381. This
		// rule acts as their fallback with fewer required fields.
		if (businessSmsAdMatch[1235] || businessSmsAdMatch[1251] || businessSmsAdMatch[1234] || businessSmsAdMatch[1236] || businessSmsAdMatch[1252] 
				|| businessSmsAdMatch[1253] || businessSmsAdMatch[1254] || businessSmsAdMatch[1255] || businessSmsAdMatch[1256] || businessSmsAdMatch[1257] 
						|| businessSmsAdMatch[1258]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403170000", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u4fee\u6539\u5bc6\u7801");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1259]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111043", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##call_phone##btn_name", "\u7535\u8bdd\u54a8\u8be2");
				DKname1.put("1##reply_sms##btn_name", "\u6d41\u91cf\u4f18\u60e0");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1260] || businessSmsAdMatch[1261] || businessSmsAdMatch[1262]) {
			dKey_matchs = new String[] {"1##down_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111016", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				DKname1.put("2##access_url##btn_name", "\u53d8\u66f4\u63d0\u9192");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1263]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403110959", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u6d41\u91cf\u4f18\u60e0\u5305");
				DKname1.put("1##reply_sms##btn_name", "\u8ba2\u6d41\u91cf\u5305");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1264]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404011430", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u8d60\u6b3e");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1265]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101639", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##call_phone##btn_name", "\u5ba2\u670d\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 1241 enables three rules, at 429, 611 and 622. They are tried from the most fields
		// required to the fewest, and the first full match wins.
		if (businessSmsAdMatch[1241]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##reply_sms##send_code", "2##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101609", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##reply_sms##btn_name", "\u6d41\u91cf\u4f18\u60e0\u5305");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1241]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101624", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("1##reply_sms##btn_name", "\u6d41\u91cf\u4f18\u60e0");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1266]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111437", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u67e5\u8be2\u6d41\u91cf");
				DKname1.put("2##call_phone##btn_name", "\u7535\u8bdd\u54a8\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 1200 enables many blocks: 114, 644, 655, 732, 806 and 844. Each is tried in file
		// order, so the first rule whose keys are all present decides the buttons.
		if (businessSmsAdMatch[1200] || businessSmsAdMatch[1267]) {
			dKey_matchs =  new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101522", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##access_url##btn_name", "\u5728\u7ebf\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1200] || businessSmsAdMatch[1239] || businessSmsAdMatch[1227] || businessSmsAdMatch[1228]) {
			dKey_matchs =  new String[] {"1##access_url##url", "2##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101519", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1268]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111218", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1269]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111159", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##call_phone##btn_name", "\u6ce8\u518c\u94f6\u8054\u5361");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1239]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404041427", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u5feb\u901f\u7f34\u8d39");
				DKname1.put("1##call_phone##btn_name", "\u67e5\u8be2\u8bdd\u8d39");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1201]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408221652", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u514d\u8d39\u6d41\u91cf");
				DKname1.put("1##call_phone##btn_name", "\u4e1a\u52a1\u54a8\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1247]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403201241", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("1##reply_sms##btn_name", "\u67e5\u8be2\u4f59\u989d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1263] || businessSmsAdMatch[1270] || businessSmsAdMatch[1271]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111012", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1200]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101516", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1239]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201404031430", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				DKname1.put("2##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1272]) {
			dKey_matchs = new String[] {"1##access_url##url", "2##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408141417", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				DKname1.put("2##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1273]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "1##call_phone##fwd_phone", "2##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201406061219", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("2##call_phone##btn_name", "\u5ba2\u670d\u7ecf\u7406\u70ed\u7ebf");
				// The button name is stored under the "action" type and not under call_phone.
				// makeAdMap receives it exactly as it is written here.
				DKname1.put("1##action##btn_name", "\u670d\u52a1\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1274]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201406061045", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u83b7\u53d6\u7535\u5b50\u5361");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1275] || businessSmsAdMatch[1274]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201406061048", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "VIP\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// Flag 630 sits far outside the range of the others. It still has to be a valid index in
		// the array.
		if (businessSmsAdMatch[1276] || businessSmsAdMatch[1269] || businessSmsAdMatch[1239] || businessSmsAdMatch[1277]  || businessSmsAdMatch[1278] || businessSmsAdMatch[1279]  || businessSmsAdMatch[1280] || businessSmsAdMatch[1281]  || businessSmsAdMatch[630] || businessSmsAdMatch[1282]  || businessSmsAdMatch[1283] || businessSmsAdMatch[1284]  || businessSmsAdMatch[1285] || businessSmsAdMatch[1286]  || businessSmsAdMatch[1287] || businessSmsAdMatch[1288] || businessSmsAdMatch[1289] || businessSmsAdMatch[1290]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403051433", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u638c\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// This long list makes a single-link rule the last resort for many flags. Each of them has
		// already had its more specific rules tried above.
		if (businessSmsAdMatch[1291] || businessSmsAdMatch[1292] || businessSmsAdMatch[1293] || businessSmsAdMatch[1294] || businessSmsAdMatch[1248] 
				|| businessSmsAdMatch[1276] || businessSmsAdMatch[1269] || businessSmsAdMatch[1295] || businessSmsAdMatch[1296]  || businessSmsAdMatch[1297] 
						|| businessSmsAdMatch[1267]  || businessSmsAdMatch[1200] || businessSmsAdMatch[1298]  || businessSmsAdMatch[1299] || businessSmsAdMatch[1300] 
								|| businessSmsAdMatch[1301]  || businessSmsAdMatch[1239] || businessSmsAdMatch[1302]  || businessSmsAdMatch[1303] || businessSmsAdMatch[1263] 
										|| businessSmsAdMatch[1247]  || businessSmsAdMatch[1304] || businessSmsAdMatch[1305]  || businessSmsAdMatch[1306] || businessSmsAdMatch[1272] 
												|| businessSmsAdMatch[1307] || businessSmsAdMatch[1308]  || businessSmsAdMatch[1309] || businessSmsAdMatch[1310] || businessSmsAdMatch[1311] 
														|| businessSmsAdMatch[1242] || businessSmsAdMatch[1243]  || businessSmsAdMatch[1312] || businessSmsAdMatch[1313] || businessSmsAdMatch[1314] 
																|| businessSmsAdMatch[1315] || businessSmsAdMatch[1316]  || businessSmsAdMatch[1317] || businessSmsAdMatch[1318] || businessSmsAdMatch[1282] 
																		|| businessSmsAdMatch[1319] || businessSmsAdMatch[1320]  || businessSmsAdMatch[1250] || businessSmsAdMatch[1244] || businessSmsAdMatch[1246] 
																				|| businessSmsAdMatch[1321] || businessSmsAdMatch[1322]  || businessSmsAdMatch[1323] || businessSmsAdMatch[1324] || businessSmsAdMatch[1325] 
																						|| businessSmsAdMatch[1326] || businessSmsAdMatch[1327]  || businessSmsAdMatch[1328] || businessSmsAdMatch[1329] || businessSmsAdMatch[1330] 
																								|| businessSmsAdMatch[1331] || businessSmsAdMatch[1332]  || businessSmsAdMatch[1333] || businessSmsAdMatch[1334] || businessSmsAdMatch[1335] 
																										|| businessSmsAdMatch[1336] || businessSmsAdMatch[1223]  || businessSmsAdMatch[1337] || businessSmsAdMatch[1338] || businessSmsAdMatch[1339] 
																												|| businessSmsAdMatch[1340] || businessSmsAdMatch[1341]  || businessSmsAdMatch[1342] || businessSmsAdMatch[1343] || businessSmsAdMatch[1344] 
																														|| businessSmsAdMatch[1345] || businessSmsAdMatch[1346]  || businessSmsAdMatch[1347] || businessSmsAdMatch[1348] || businessSmsAdMatch[1349] 
																																|| businessSmsAdMatch[1350] || businessSmsAdMatch[1351]  || businessSmsAdMatch[1352] || businessSmsAdMatch[1353]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403051124", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// This is the same kind of single-link rule as the one at 806, with a different rule
		// version. Flags in both lists, such as 1269, 1239 and 1263, only reach this one when the
		// message does not match that rule.
		if (businessSmsAdMatch[1269] || businessSmsAdMatch[1354] || businessSmsAdMatch[1240] || businessSmsAdMatch[1295] || businessSmsAdMatch[1268] 
				|| businessSmsAdMatch[1303] || businessSmsAdMatch[1355] || businessSmsAdMatch[1263] || businessSmsAdMatch[1356]  || businessSmsAdMatch[1357] 
						|| businessSmsAdMatch[1358]  || businessSmsAdMatch[1359] || businessSmsAdMatch[1228]  || businessSmsAdMatch[1360] || businessSmsAdMatch[1210] 
								|| businessSmsAdMatch[1361]  || businessSmsAdMatch[1362] || businessSmsAdMatch[1363]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403051125", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1200]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111351", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "3G\u95e8\u6237\u7f51");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1364] || businessSmsAdMatch[1365] || businessSmsAdMatch[1366]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403051436", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u79ef\u5206\u5546\u57ce");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1280] || businessSmsAdMatch[1266] || businessSmsAdMatch[1367] || businessSmsAdMatch[1368] || businessSmsAdMatch[1369] || businessSmsAdMatch[1210]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403051438", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1370]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403051506", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u5ba2\u670d\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1371] || businessSmsAdMatch[1372] || businessSmsAdMatch[1373] || businessSmsAdMatch[1374] || businessSmsAdMatch[1375] || businessSmsAdMatch[1376] 
				|| businessSmsAdMatch[1377] || businessSmsAdMatch[1378] || businessSmsAdMatch[1379] || businessSmsAdMatch[1380] || businessSmsAdMatch[1381]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403101929", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u7f51\u4e0a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1382]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111411", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1247] || businessSmsAdMatch[1266] || businessSmsAdMatch[1261]) { 
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403111423", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u624b\u673a\u8425\u4e1a\u5385");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1383] || businessSmsAdMatch[1245]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403141708", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "VIP\u70ed\u7ebf");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1384]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code", "1##reply_sms##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201402251542", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u5957\u9910\u8be6\u60c5");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1248]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403131129", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "10\u5143\u5168\u56fd");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1385]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403191421", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u5f005\u5143\u5957\u9910");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1386]) {
			dKey_matchs = new String[] {"1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403221235", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##reply_sms##btn_name", "\u786e\u8ba4\u8ba2\u8d2d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1387]) {
			dKey_matchs = new String[] {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201403251554", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		
		if (businessSmsAdMatch[1388]) {
			dKey_matchs = new String[] {"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201405051740", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##down_url##btn_name", "\u4e0b\u8f7d\u5ba2\u6237\u7aef");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		
		// The button name comes from the message itself, so the caller's default names are passed on.
		if (businessSmsAdMatch[1389]) {
			// The btn_name key is required here. gKASz therefore fails unless the message supplies
			// a label for the button.
			dKey_matchs = new String[] {"1##reply_sms##btn_name", "1##reply_sms##send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201405051933", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				return makeAdMap(funcMap, resultMap, pTypes, DKname, rpow);
			}
		}
		
		// Flag 1201 reaches here only after the rules at 124, 317 and 699 have all failed to
		// match.
		if (businessSmsAdMatch[1390]|| businessSmsAdMatch[1201]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201405052011", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		
		// The label is read from the message, as in the rule at 989, so the caller's DKname is
		// passed through.
		if (businessSmsAdMatch[1391]) {
			dKey_matchs = new String[] {"1##call_phone##phone", "1##call_phone##btn_name"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201405052025", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				return makeAdMap(funcMap, resultMap, pTypes, DKname, rpow);
			}
		}
		
		if (businessSmsAdMatch[1392]|| businessSmsAdMatch[1393]) {
			dKey_matchs = new String[] {"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201408121733", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##access_url##btn_name", "\u53c2\u4e0e\u62a2\u7968");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		if (businessSmsAdMatch[1394]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409111524", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u4e1a\u52a1\u54a8\u8be2");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		// No enabled rule matched, and callers must handle the null result.
		return null;
	}
	
	/**
	 * This works the same way as mAd117 but under a different rule-group id. It has one rule that
	 * is enabled by any of three flags. The flag array needs more than 1397 entries. The method
	 * returns null when nothing matches.
	 */
	static Map<String,Object> mAd118(Map<String, Object> funcMap, final String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] businessSmsAdMatch) throws Exception {
		String rid = "9901000047";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		String[] dKey_matchs;
		Map<String,Object> resultMap;
		Map<String, String> DKname1;
		if (businessSmsAdMatch[1395] || businessSmsAdMatch[1396] || businessSmsAdMatch[1397]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201409191045", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		return null;
	}
	
	/**
	 * This works the same way as mAd117, with a single rule under its own group id. The flag array
	 * needs more than 1398 entries. The method returns null when the rule is disabled or does not
	 * match.
	 */
	static Map<String,Object> mAd119(Map<String, Object> funcMap, final String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, boolean[] businessSmsAdMatch) throws Exception {
		String rid = "9901000078";
		String una = "duoqu";
		String rkey = "";
		String rpow = "";
		String[] dKey_matchs;
		Map<String,Object> resultMap;
		Map<String, String> DKname1;
		if (businessSmsAdMatch[1398]) {
			dKey_matchs = new String[] {"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, dKey_matchs, rid, "201405061008", 2,
					una, PIKCache, rkey, null);
			if(resultMap != null && ParseUtilCommon.gKASz(dKey_matchs, resultMap, false)) {
				DKname1 = new HashMap<String, String>();
				DKname1.put("1##call_phone##btn_name", "\u54a8\u8be2\u5ba2\u670d");
				return makeAdMap(funcMap, resultMap, pTypes,DKname1,rpow);
			}
		}
		
		return null;
	}
}
