package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * Holds the advertisement rule table. Each rule is a flag index, a key list, a rule id and the
 * button names for those keys.
 */
class AdRules34 {

	// Tries each advertisement rule whose flag is set, in order, parses the message with that
	// rule's keys and, on the first match, builds the ad map with its button names.
	// Returns null when no rule matches.
	static Map<String, Object> mAd34(Map<String, Object> map, String content, HashMap<String, String> filterRule,
			Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] flags)
			throws Exception {
		// These values are shared by every rule below. Only the rule id string and the key list
		// change from one rule to the next.
		String id = "9902000003", marking = "sampleuser";
		// An empty service id is passed to every parseMessage call in this method.
		String serviceId = "";
		// An empty power value is passed to every makeAdMap call, so no rule here sets it.
		String power="";
		Map<String, Object> resultMap;
		// Each index read from flags must exist, so flags needs at least 279 entries (highest
		// index 278). A shorter array throws ArrayIndexOutOfBoundsException as soon as that check
		// is reached. Reaching a check depends on no earlier rule having matched.
		if (flags[153]) {
			// A key has the form "slot##action##field". A button name is stored under the same
			// "slot##action" prefix with "btn_name" as the field, so the two must agree exactly.
			// For example, "1##reply_sms##send_code" gets its label from "1##reply_sms##btn_name".
			String[] keys = new String[] {
					"1##reply_sms##send_code",
					"2##down_url##url",
					"3##access_url##url"};
			// Any exception thrown by parseMessage is not caught here. It leaves this method
			// through the throws clause, and the remaining rules are skipped.
			resultMap = ParseUtilCommon.parseMessage(content, keys, id,
					"201409241208", 2, marking, filterRule, serviceId, null);
			// Both checks must pass before a rule counts as a match. A null result, or a gKASz
			// check that fails for these keys, moves on to the next rule.
			if (resultMap != null
					&& ParseUtilCommon.gKASz(keys, resultMap, false)) {
				// A new map is built for each match, so the labels of one rule never mix with
				// another's.
				Map<String, String> keyNameMap = new HashMap<String, String>();
				keyNameMap.put("3##access_url##btn_name", "网上营业厅");
				keyNameMap.put("2##down_url##btn_name", "掌厅客户端");
				keyNameMap.put("1##reply_sms##btn_name", "充值缴费");
				// A match returns at once, so the order of the rules decides which one wins when
				// several could match the same message.
				return makeAdMap(map, resultMap, processTypes,
						keyNameMap,power);
			}
		}
		// Each rule reuses the same content, id, marking and filterRule. Only the flag, the key
		// list and the rule id string differ.
		if(flags[154] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201516221613", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","下载客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Three rules under flag 155 are tried in turn. The two-key rules come before the one-key
		// download rule. A message that satisfies a two-key rule therefore gets that rule's
		// buttons and never reaches the single-button one.
		if(flags[155] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201512021049", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##call_phone##btn_name","客服热线" );
				keyNamesMap.put("2##down_url##btn_name","下载客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This rule uses the same flag as the one above, with access_url in place of down_url. It
		// is reached only when the previous rule did not match.
		if(flags[155] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201512021048", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","充值交费" );
				keyNamesMap.put("1##call_phone##btn_name","咨询客服" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This is the last fallback for flag 155. It needs only a download url.
		if(flags[155] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201512021047", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","易信客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[156] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201516221516", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","流量详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[157] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201501121600", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##down_url##btn_name","社区客户端" );
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##call_phone##btn_name","咨询客服" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[158] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201507221730", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","官网缴费" );
				keyNamesMap.put("1##call_phone##btn_name","快捷交话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[159] ){
			// Slot 1 lists two fields for reply_sms (send_code and phone), and slot 3 lists two
			// fields for down_url. Each slot still gets a single button label, keyed by its
			// "slot##action" prefix.
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##reply_sms##send_code",
			"3##down_url##phone",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201516281045", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				// A label is supplied only per slot and action, never per field. Adding a field to
				// a slot needs no new label entry.
				keyNamesMap.put("2##reply_sms##btn_name","订阅提醒" );
				keyNamesMap.put("3##down_url##btn_name","下载客户端" );
				keyNamesMap.put("1##reply_sms##btn_name","套餐详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[160] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##access_url##url",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201516161421", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##down_url##btn_name","下载客户端" );
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","升级上网包" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[161] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201504292047", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","下载客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Two rules share flag 162 and are tried in the order written. The first needs two reply
		// codes. The second needs an access url plus one reply code.
		if(flags[162] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231728", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","流量省钱秘笈" );
				keyNamesMap.put("1##reply_sms##btn_name","省话费秘笈" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[162] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231731", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","省话费秘籍" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[163] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231206", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","套餐详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[164] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409222003", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","话费详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[165] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409222030", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##down_url##btn_name","安卓客户端" );
				keyNamesMap.put("2##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","查询账单" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409221011", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","申请翼信用" );
				keyNamesMap.put("1##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[167] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408181606", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","查询话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[168] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408261051", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				// This label is stored under down_url because the matched key for slot 1 is a
				// down_url. The label text alone does not decide the action type.
				keyNamesMap.put("1##down_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","充值卡缴费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This is a one-key fallback for flag 168. It is reached only when the two-key rule above,
		// which also needs a reply code, fails.
		if(flags[168] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408261048", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[169] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408261106", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##access_url##btn_name","掌上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[170] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408261221", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##call_phone##btn_name","智能手机热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[171] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408261420", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","查询流量" );
				keyNamesMap.put("3##reply_sms##btn_name","开10元流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[172] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408281536", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##access_url##btn_name","掌厅客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[173] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##down_url##url",
			"3##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201408291022", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##access_url##btn_name","登录掌厅" );
				keyNamesMap.put("2##down_url##btn_name","客户端下载" );
				keyNamesMap.put("1##reply_sms##btn_name","定制流量提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[174] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409151231", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","查询实时流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Several consecutive rules use flag 166 with different key lists and labels. Moving any
		// of them earlier changes which labels a matching message receives.
		if(flags[166] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409191551", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","话费详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409191539", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","话费明细" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409191531", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","查询话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409191525", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","更多优惠" );
				keyNamesMap.put("1##reply_sms##btn_name","查询话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// A rule guarded by several flags runs when any one of them is set. The first flag that is
		// true short-circuits the remaining checks.
		if(flags[166] ||
			flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409191521", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","余额详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409191517", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","提醒服务" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Labels may be attached to any action type. Here a call_phone slot is labelled as a
		// balance query.
		if(flags[175] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407301425", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##call_phone##btn_name","查询余额" );
				keyNamesMap.put("2##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","充值卡充值" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This rule applies when either flag is set, and needs three reply codes, one per slot.
		if(flags[176] ||
			flags[177] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281505", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","查询余额" );
				keyNamesMap.put("1##reply_sms##btn_name","查询话费" );
				keyNamesMap.put("3##reply_sms##btn_name","上月账单" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Two rules under flag 178 differ in whether slot 2 is a down_url or an access_url. The
		// download variant is tried first.
		if(flags[178] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##down_url##url",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407241951", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","登陆官网" );
				keyNamesMap.put("3##down_url##btn_name","苹果客户端" );
				keyNamesMap.put("2##down_url##btn_name","安卓客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[178] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291724", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("3##down_url##btn_name","掌厅客户端" );
				keyNamesMap.put("2##access_url##btn_name","掌上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[179] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##call_phone##phone",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291646", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##call_phone##btn_name","查询账单" );
				keyNamesMap.put("3##call_phone##btn_name","套餐详情" );
				keyNamesMap.put("1##call_phone##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[180] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##call_phone##phone",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291936", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##call_phone##btn_name","套餐余量" );
				keyNamesMap.put("3##call_phone##btn_name","历史账单" );
				keyNamesMap.put("1##call_phone##btn_name","费用详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[181] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281852", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","查询余额" );
				keyNamesMap.put("3##reply_sms##btn_name","查询话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[182] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281534", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("3##call_phone##btn_name","咨询客服" );
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[183] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url",
			"3##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291624", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##call_phone##btn_name","咨询客服" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[184] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407301212", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","营业厅缴费" );
				keyNamesMap.put("2##reply_sms##btn_name","查询余额" );
				keyNamesMap.put("3##reply_sms##btn_name","订购免打扰" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[185] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##reply_sms##send_code",
			"3##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251757", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##access_url##btn_name","活动详情" );
				keyNamesMap.put("2##reply_sms##btn_name","下载掌厅" );
				keyNamesMap.put("1##reply_sms##btn_name","流量办理" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Flag 172 appears again here after other rules. It is reached only if the earlier
		// flag-172 rule failed and every rule in between did not match.
		if(flags[172] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##reply_sms##send_code",
			"2##reply_sms##phone",
			"3##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281620", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","查询账单" );
				keyNamesMap.put("1##call_phone##btn_name","咨询热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[186] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##access_url##url",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291527", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##call_phone##btn_name","实时信息" );
				keyNamesMap.put("2##access_url##btn_name","官网查询" );
				keyNamesMap.put("1##reply_sms##btn_name","套餐详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[187] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251446", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","变更周提醒" );
				keyNamesMap.put("3##reply_sms##btn_name","取消提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[188] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407301516", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##call_phone##btn_name","咨询" );
				keyNamesMap.put("2##access_url##btn_name","积分商城" );
				keyNamesMap.put("1##reply_sms##btn_name","兑换话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[189] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221101", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","访问官网" );
				keyNamesMap.put("2##reply_sms##btn_name","改为周提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[190] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407301250", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","帐单详情" );
				keyNamesMap.put("3##down_url##btn_name","客服客户端" );
				keyNamesMap.put("2##access_url##btn_name","订电子帐单" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[191] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251729", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","生活服务" );
				keyNamesMap.put("1##reply_sms##btn_name","流量详情" );
				keyNamesMap.put("3##reply_sms##btn_name","优惠流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[192] ||
			flags[193] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##access_url##url",
			"3##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221530", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##call_phone##btn_name","套餐查询" );
				keyNamesMap.put("2##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","套餐明细" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[194] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251803", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","套餐详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[195] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251746", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","掌上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","套餐详情" );
				keyNamesMap.put("3##reply_sms##btn_name","150M加餐包" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[196] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code",
			"3##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251423", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("3##access_url##btn_name","生活服务" );
				keyNamesMap.put("2##reply_sms##btn_name","流量详情" );
				keyNamesMap.put("1##reply_sms##btn_name","优惠流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[197] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251821", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","开20元流量" );
				keyNamesMap.put("1##reply_sms##btn_name","流量详情" );
				keyNamesMap.put("3##reply_sms##btn_name","更多流量包" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[169] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407231003", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##access_url##btn_name","掌上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[198] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407231010", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[199] ||
			flags[200] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407301549", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","掌上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// The key list starts at slot 2 with no slot 1, and the label is keyed to slot 2 to match.
		// Slot numbers are taken as written, not renumbered.
		if(flags[201] ){
			String[] keys=new String[]{
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407252018", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","流量详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[202] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291038", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##call_phone##btn_name","咨询热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[203] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251908", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##call_phone##btn_name","充值热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[204] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407230959", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##call_phone##btn_name","充值热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Any of these four flags enables the same call-plus-url rule with the same labels.
		if(flags[205] ||
			flags[206] ||
			flags[207] ||
			flags[208] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221648", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##call_phone##btn_name","咨询客服" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Flag 171 was also checked earlier with a three-key rule. This two-key version is tried
		// only after that one and all rules between have failed.
		if(flags[171] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221434", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","开10元流量" );
				keyNamesMap.put("1##reply_sms##btn_name","查询流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[209] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291049", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","10元叠加包" );
				keyNamesMap.put("1##reply_sms##btn_name","查询流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[210] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221422", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","登陆官网" );
				keyNamesMap.put("2##reply_sms##btn_name","查询账单" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[191] ||
			flags[187] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221142", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","生活服务" );
				keyNamesMap.put("1##reply_sms##btn_name","流量详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[166] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407241844", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","官网缴费" );
				keyNamesMap.put("2##reply_sms##btn_name","免费提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[211] ||
			flags[212] ||
			flags[213] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251458", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","互联星空" );
				keyNamesMap.put("2##call_phone##btn_name","详询" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[214] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251603", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","流量管家" );
				keyNamesMap.put("1##reply_sms##btn_name","开20元流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[215] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407220950", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[216] ||
			flags[217] ||
			flags[218] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251834", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","套餐详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[219] ||
			flags[220] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407220951", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[221] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407220946", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","更多详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[185] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251755", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","下载掌厅" );
				keyNamesMap.put("1##reply_sms##btn_name","流量办理" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This rule is tried after the flag-172 rule above. Both slots are access urls, but they
		// carry client-style labels.
		if(flags[172] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281609", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","登录掌厅" );
				keyNamesMap.put("2##access_url##btn_name","客户端下载" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[187] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251439", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##call_phone##btn_name","办理流量包" );
				keyNamesMap.put("1##reply_sms##btn_name","查询流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[222] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291221", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##down_url##btn_name","易信客户端" );
				keyNamesMap.put("1##reply_sms##btn_name","账单详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[223] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251940", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##call_phone##btn_name","咨询热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[168] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291306", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##down_url##btn_name","安卓客户端" );
				keyNamesMap.put("1##reply_sms##btn_name","充值卡缴费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[224] ||
			flags[225] ||
			flags[226] ||
			flags[227] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251621", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##down_url##btn_name","爱城市下载" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[228] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281455", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##down_url##btn_name","下载客户端" );
				keyNamesMap.put("1##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[229] ||
			flags[166] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221755", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[230] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407211753", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##call_phone##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Several flags that also guard more specific rules above share this one-url fallback.
		// Those flags reach it only after their own rules fail.
		if(flags[231] ||
			flags[232] ||
			flags[233] ||
			flags[234] ||
			flags[170] ||
			flags[158] ||
			flags[235] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221730", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[236] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251955", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","流量加油站" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[237] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407241940", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This is the broadest call rule. It needs only a phone number, so it is placed after the
		// richer rules for flag 182.
		if(flags[238] ||
			flags[239] ||
			flags[240] ||
			flags[241] ||
			flags[242] ||
			flags[182] ){
			String[] keys=new String[]{
			"1##call_phone##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407211850", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##call_phone##btn_name","咨询热线" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[243] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251848", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","流量提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[167] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407242020", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","新疆营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[244] ||
			flags[164] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291428", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","易信客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[245] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407281516", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","社区客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[246] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291143", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","查询余额" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[247] ||
			flags[248] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291634", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[249] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407241930", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This is the widest flag group. It contains flags that also have more specific rules
		// earlier, which act as fallbacks because of the order.
		if(flags[250] ||
			flags[251] ||
			flags[248] ||
			flags[252] ||
			flags[253] ||
			flags[167] ||
			flags[254] ||
			flags[255] ||
			flags[256] ||
			flags[257] ||
			flags[258] ||
			flags[163] ||
			flags[259] ||
			flags[260] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221005", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[261] ||
			flags[262] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407291510", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","订购流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[263] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221055", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","爱城市下载" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[264] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221201", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","领取流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Two rules share flag 174 here, a url rule and then a reply-code rule. Flag 174 was also
		// checked earlier with a reply-code rule.
		if(flags[174] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407221124", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","流量管家" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[174] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251557", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","管家客户端" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[265] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251927", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","订购百秘书" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[266] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251533", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","定期提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[267] ||
			flags[268] ||
			flags[239] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407241857", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","取消提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[197] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201407251824", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","流量优惠" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[269] ){
			String[] keys=new String[]{
			"1##call_phone##phone",
			"2##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231040", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##access_url##btn_name","送话费活动" );
				keyNamesMap.put("1##call_phone##btn_name","咨询客服" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[269] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code",
			"2##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231044", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","登录营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","套餐详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[270] ){
			String[] keys=new String[]{
			"1##access_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231404", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","客户端下载" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[271] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code",
			"3##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231418", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","银联卡交费" );
				keyNamesMap.put("1##reply_sms##btn_name","查询余额" );
				keyNamesMap.put("3##reply_sms##btn_name","积分兑话费" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[272] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code",
			"3##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231524", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","更多流量包" );
				keyNamesMap.put("3##down_url##btn_name","掌上营业厅" );
				keyNamesMap.put("1##reply_sms##btn_name","5元30M包" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[273] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231540", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","流量明细" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Flag 273 has three rules. A message with a down url matches the first, so this reply
		// rule runs only when no down url rule applies.
		if(flags[273] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231542", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","订购20元150M" );
				keyNamesMap.put("1##reply_sms##btn_name","订购10元60M" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// This repeats the key list of the first flag-273 rule under a different rule id and
		// label. It is reached only if that rule's parse did not match.
		if(flags[273] ){
			String[] keys=new String[]{
			"1##down_url##url"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231545", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##down_url##btn_name","免费流量" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[274] ||
			flags[275] ||
			flags[276] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231652", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","5元包30M" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[277] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231715", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##reply_sms##btn_name","流量详情" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[276] ||
			flags[260] ){
			String[] keys=new String[]{
			"1##reply_sms##send_code",
			"1##reply_sms##phone",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409231933", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("2##reply_sms##btn_name","省话费秘籍" );
				keyNamesMap.put("1##reply_sms##btn_name","定期提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		if(flags[278] ){
			String[] keys=new String[]{
			"1##access_url##url",
			"2##reply_sms##send_code"};
			resultMap=ParseUtilCommon.parseMessage(content, keys, id, "201409232056", 2, marking, filterRule, serviceId, null);
			if( resultMap!=null && ParseUtilCommon.gKASz(keys, resultMap, false)){
				Map<String,String> keyNamesMap=new HashMap<String,String> ();
				keyNamesMap.put("1##access_url##btn_name","网上营业厅" );
				keyNamesMap.put("2##reply_sms##btn_name","开上网提醒" );
				return makeAdMap(map, resultMap, processTypes, keyNamesMap,power);
			}
		}
		// Null means no enabled rule matched, including the case where every flag is false.
		// Callers must handle null rather than expect an empty map.
		return null;
	}
}
