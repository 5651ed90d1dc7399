package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Groups of ordered ad-matching rules. Each mAd method tries its rules top to bottom and returns
 * the map built by the first rule that matches. It returns null when none matches, so a caller can
 * tell "no match" apart from a result.
 */
public class ParseUtilBase {

	/**
	 * Rules for rule set rid 9901000001. A rule runs only when its bankAdRuleSwitch entry is set.
	 * The array must have at least 1093 elements, since indexes up to 1092 are read whenever the
	 * earlier rules don't return first. Order matters: the first match wins, and several rules
	 * extract the same key.
	 */
	static Map<String,Object> mAd103(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] bankAdRuleSwitch) throws Exception{

		String rid = "9901000001";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		// matchResult and keyArrays are reused by every rule. Each rule overwrites both before
		// reading them, so no value carries over from an earlier rule.
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(bankAdRuleSwitch[1059]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			// A key has the form "group##action##field", for example "1##call_phone##phone". The
			// fifth argument is the rule id passed to parseMessage. All rules in a method share
			// rid, una and rkey and differ only in their keys and this id.
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201408121629", 2, una, pikArrays, rkey, null);
			// parseMessage can return null. The gKASz check must pass as well before the match is
			// used, so a non-null result alone does not count as a match.
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				// A fresh button-label map is built per rule. That way a label set for one rule
				// never leaks into the map passed to makeAdMap by another.
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "分期热线");
				// parseContentMap is replaced by makeAdMap's result, and that result is returned
				// as is.
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// The next three rules use the same switch and the same key, but different rule ids and
		// labels. The first rule id that matches decides the label, so "分12期还" is tried before
		// "分6期还".
		if(bankAdRuleSwitch[1060]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201407031054", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "分12期还");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1060]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201407031055", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "分6期还");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1060]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201407181042", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "6个月分期");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1061]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404191344", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// This rule extracts the button name from the message itself. For that reason
		// jsonObjectTwo is passed instead of a fixed label map, and it is the only place
		// jsonObjectTwo is used in this file.
		if(bankAdRuleSwitch[1062]) {
			keyArrays = new String[] { "1##call_phone##phone","1##call_phone##btn_name"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051529", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,jsonObjectTwo,rpow);
				return parseContentMap;
			}
		}
		
		// Switch 1063 also appears in the broader rules below. Because this rule comes first, its
		// rule id gets the first try for those messages.
		if(bankAdRuleSwitch[1063]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051540", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// This rule is a catch-all shared by many switches. It must stay after the more specific
		// rules, or it would take matches meant for them. Any one switch being set is enough to
		// run it.
		if(bankAdRuleSwitch[1062]||bankAdRuleSwitch[1064]||bankAdRuleSwitch[1065]||bankAdRuleSwitch[1066]||bankAdRuleSwitch[1067]||bankAdRuleSwitch[1068]||
				bankAdRuleSwitch[1069]||bankAdRuleSwitch[1070]||bankAdRuleSwitch[1063]||bankAdRuleSwitch[1071]||bankAdRuleSwitch[1072]||bankAdRuleSwitch[1073]||
				bankAdRuleSwitch[1074]||bankAdRuleSwitch[1075]||bankAdRuleSwitch[1076]||bankAdRuleSwitch[1077]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051326", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// This is a wider fallback over a superset of the switches in the previous rule. Messages
		// that failed the rule above still get a second rule id to try.
		if(bankAdRuleSwitch[1062]||bankAdRuleSwitch[1064]||bankAdRuleSwitch[1065]||bankAdRuleSwitch[1066]||bankAdRuleSwitch[1067]||bankAdRuleSwitch[1068]||
				bankAdRuleSwitch[1069]||bankAdRuleSwitch[1070]||bankAdRuleSwitch[1063]||bankAdRuleSwitch[1078]||bankAdRuleSwitch[1071]||bankAdRuleSwitch[1073]||
				bankAdRuleSwitch[1074]||bankAdRuleSwitch[1079]||bankAdRuleSwitch[1075]||bankAdRuleSwitch[1076]||bankAdRuleSwitch[1080]||bankAdRuleSwitch[1081]||
				bankAdRuleSwitch[1077]||bankAdRuleSwitch[1082]||bankAdRuleSwitch[1083]||bankAdRuleSwitch[1084]||bankAdRuleSwitch[1085]||bankAdRuleSwitch[1086]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051366", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1073]||bankAdRuleSwitch[1087]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051376", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "贵宾专线");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		// Switch 1088 first tries the richer rule, which needs a URL plus a phone number and its
		// label. The URL-only rule below is the fallback. Swapping them would drop the phone
		// button for messages that have both.
		if(bankAdRuleSwitch[1088]) {
			// Only the URL button gets a fixed label here. The group-2 phone label comes from the
			// message through its own key.
			keyArrays = new String[] { "1##access_url##url","2##call_phone##phone","2##call_phone##btn_name"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051551", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##access_url##btn_name", "查询账单");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1088]||bankAdRuleSwitch[1089]) {
			keyArrays = new String[] { "1##access_url##url"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051629", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##access_url##btn_name", "查询账单");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1063]) {
			// All three keys must be satisfied under gKASz. The middle key,
			// "pick@cardnum@send_code", presumably draws on pikArrays; this depends on
			// parseMessage's handling of pick keys.
			keyArrays = new String[] { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code", "1##reply_sms##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051636", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "卡片激活");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1090]) {
			keyArrays = new String[] { "1##reply_sms##send_code"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201403051426", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##reply_sms##btn_name", "6个月分期");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		if(bankAdRuleSwitch[1091]) {
			keyArrays = new String[] { "1##access_url##url"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404111147", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##access_url##btn_name", "手机银行");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		if(bankAdRuleSwitch[1092]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404191014", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		// No switch was set, or no enabled rule matched.
		return null;
	}
	
	/**
	 * Single rule for rid 9901000080. sendAdRuleSwitch must have more than 1093 elements.
	 */
	static Map<String,Object> mAd104(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000080";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		// The other parameters (jsonObjectTwo and parseContentMap's input contents) only matter
		// through makeAdMap.
		if(sendAdRuleSwitch[1093]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405061217", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		return null;
	}
	
	/**
	 * Single rule for rid 9901000074. sendAdRuleSwitch must have more than 1094 elements.
	 */
	static Map<String,Object> mAd105(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000074";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1094]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405061152", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
	
	/**
	 * Rules for rid 9901000115. Either of switches 1095 or 1096 runs the same rule.
	 */
	static Map<String,Object> mAd106(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000115";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1095]||sendAdRuleSwitch[1096]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405121340", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
	
	/**
	 * Rules for rid 9901000038. Two switch groups each map to their own rule id but give the same
	 * label. The first group is checked first, so a message matching both gets the first rule id.
	 */
	static Map<String,Object> mAd107(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000038";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1097]||sendAdRuleSwitch[1098]||sendAdRuleSwitch[1099]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201408071549", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		if(sendAdRuleSwitch[1100]||sendAdRuleSwitch[1101]||sendAdRuleSwitch[1102]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404241420", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		return null;
	}
	
	/**
	 * Rules for rid 9901000098. Both rules sit behind switch 1103. The two-phone rule must come
	 * first: the one-phone rule would also match those messages and would drop the second button.
	 */
	static Map<String,Object> mAd108(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9901000098";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1103]) {
			// Both groups must be found. Groups 1 and 2 get separate labels below.
			keyArrays = new String[] { "1##call_phone##phone" ,"2##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405101339", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("2##call_phone##btn_name", "客服热线");
				temMap.put("1##call_phone##btn_name", "服务热线");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		// Fallback for messages with only one phone number.
		if(sendAdRuleSwitch[1103]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201405101345", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "咨询客服");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}

		return null;
	}
	
	/**
	 * Rules for rid 9908000005. Either switch 1104 or 1105 enables the rule. The label here
	 * differs from the usual customer-service label.
	 */
	static Map<String,Object> mAd109(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9908000005";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1104] || sendAdRuleSwitch[1105]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201404101701", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "联系商家");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}
	
	/**
	 * Rules for rid 9915000003. Any of switches 1106 through 1113 enables the single rule, so the
	 * array must have at least 1114 elements once the first seven are false.
	 */
	static Map<String,Object> mAd110(Map<String,Object> parseContentMap,String smsContent,HashMap<String,String> pikArrays,
			Map<String,String> jsonObject,Map<String,String> jsonObjectTwo,boolean[] sendAdRuleSwitch) throws Exception{

		String rid = "9915000003";
		String una = "exampleuser";
		String rkey = "";
		String rpow="";
		Map<String,Object> matchResult = null;
		String[] keyArrays;
		if(sendAdRuleSwitch[1106] || sendAdRuleSwitch[1107] || sendAdRuleSwitch[1108] || sendAdRuleSwitch[1109]
				|| sendAdRuleSwitch[1110] || sendAdRuleSwitch[1111] || sendAdRuleSwitch[1112] || sendAdRuleSwitch[1113]) {
			keyArrays = new String[] { "1##call_phone##phone"};
			matchResult = ParseUtilCommon.parseMessage(smsContent,keyArrays, rid, "201504271622", 2, una, pikArrays, rkey, null);
			if(matchResult!=null&&ParseUtilCommon.gKASz(keyArrays, matchResult,false)) {
				Map<String, String> temMap = new HashMap<String, String>();
				temMap.put("1##call_phone##btn_name", "客服热线");
				parseContentMap = makeAdMap(parseContentMap, matchResult, jsonObject,temMap,rpow);
				return parseContentMap;
			}
		}
		
		return null;
	}

}
