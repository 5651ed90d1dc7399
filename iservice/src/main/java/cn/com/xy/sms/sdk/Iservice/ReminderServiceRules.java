package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The reminder-service rules of Minsheng, Huaxia, CITIC and Industrial.
 */
class ReminderServiceRules {
    // Tries each bank reminder template version in turn and returns the first match.
    static Map<String, Object> buildBankReminderResult(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
            int eqidx, boolean incSplitNum) throws Exception {
        // Gates the whole method: nothing is tried unless haseq is set, eq accepts eqidx against
        // the values 107 to 113, and incSplitNum is false. Any failed condition returns null
        // before content is inspected.
        if (!haseq || !eq(eqidx, 107, 108, 109, 110, 111, 112, 113) || incSplitNum) {
            return null;
        }
        Map<String, String[]> checkCustomKeysWithNotKeyMap = new HashMap<String, String[]>();
        // Each map value is a one-element or two-element array. Slot 0 holds the isvm result as
        // the text "true" or "false", and slot 1, where present, names another key, here always
        // "deft".
        checkCustomKeysWithNotKeyMap.put("deft", new String[] { "" + isvm(content, "服务,设置,账号,已被停用,已变更,功能,办理,您民生信用卡,失败", "", "") });

        // k1 and k2 point back to "deft" in slot 1, so ivm may consult that linked entry as well
        // as their own flag. Removing or renaming "deft" changes how k1 and k2 are evaluated.
        checkCustomKeysWithNotKeyMap.put("k1", new String[] { "" + isvm(content, "已开通,设置,账号,已被停用,已变更,关闭,办理,开通,失败", "", ""), "deft" });

        checkCustomKeysWithNotKeyMap.put("k2", new String[] { "" + isvm(content, "您民生信用卡", "", ""), "deft" });

        String[] tempArray = checkCustomKeysWithNotKeyMap.get("deft");
        // Only the literal string "false" stops here. The flag was stored as text by concatenating
        // the boolean from isvm, so a null entry or any other value lets processing continue.
        if ((tempArray != null) && ("false".equals(tempArray[0]))) {
            return null;
        }
        String sceneId = "01015008";
        String providerName = "民生银行提醒服务";
        String providerNameSplit = "bank_reminderservice_";
        String providerNumber = "";
        String type = "acmeuser";
        // Returns null when sameSceneBreak reports that parameterMap already settles this scene
        // id. The check runs after the content gate, so the isvm calls above still execute on
        // every eligible message.
        if (sameSceneBreak(parameterMap, sceneId)) {
            return null;
        }
        String[] showData = { "bank_reminderservice_bankname", "民生银行" };

        // The template blocks run strictly in order, and the first non-null cm result wins.
        // Reordering them can change which version labels a message whose text fits several key
        // layouts, for example 01061148 and 01061144, which share identical keys.
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {

            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "02141723";

            Map<String, String> notKeyMap = null;

            // menu_data and click_keys are null in every attempt, so cm receives no extra menu or
            // click data from this method.
            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061148";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061144";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_owner", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061245";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_warning", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061614";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_channel", "bank_reminderservice_warning", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061613";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14111402";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14101740";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14101634";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_date", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_cardnum", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14111119";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_type", "bank_reminderservice_servicename" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15031204";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        // This block and the one for 15041121 are gated on k2 rather than k1, so they are tried
        // even when the k1 keyword set was not matched. Both still sit behind the deft check
        // above.
        if (ivm(checkCustomKeysWithNotKeyMap, "k2")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041059";

            // A notKeyMap is given only to the k2 templates. Here it pairs
            // bank_reminderservice_type with "元|激活", while 15041121 pairs it with "元" alone. That
            // makes this earlier template the stricter one, so a message rejected here can still
            // match 15041121 further down.
            Map<String, String> notKeyMap = new HashMap<String, String>();
            notKeyMap.put("bank_reminderservice_type", "元|激活");

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        // 15041113 and 15041123 use the same key list. Only the version passed to cm differs, so
        // the earlier one is returned whenever both would produce a result.
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041113";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_servicename", "bank_reminderservice_type", "bank_reminderservice_warning" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041117";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k2")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041121";

            Map<String, String> notKeyMap = new HashMap<String, String>();
            notKeyMap.put("bank_reminderservice_type", "元");

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041123";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        // Null means no template produced a result. Callers receive the same null from the gate
        // and scene checks above, so this return cannot be told apart from an early exit.
        return null;
    }

/**
 * Holds the bank reminder service matcher for this rule group.
 */
		
	// Bank reminder service matcher: tries several keyword rule sets against the message content
	// and returns the first match.
	static Map<String,Object> matchBankReminderService(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String,String> DKname,int eqidx, boolean incSplitNum)
					throws Exception {
				Map<String,Object> resultMap = null;
				// All three conditions must hold for any rule to run: haseq set, eqidx accepted by
				// eq against the listed values 27 to 36, and incSplitNum false. Otherwise the
				// method returns null.
				if(haseq && eq(eqidx, 27,28,29,30,31,32,33,34,35,36) && !incSplitNum){
					Map<String,String[]> vdMap = new HashMap<String,String[]>();
					// Each isvm result is turned into a string with "" + so it can be stored in a
					// String[] and compared with "false" below. Only "deft" has a single element;
					// every other entry carries "deft" as its second element.
					vdMap.put("deft", new String[] { "" + isvm(content,"\u5df2\u6210\u529f\u7b7e\u7ea6,\u60a8\u5df2\u901a\u8fc7,\u6210\u529f\u5f00\u901a,\u91cd\u7f6e\u6210\u529f,\u5df2\u6210\u529f\u4f7f\u7528,\u5df2\u6fc0\u6d3b,\u6210\u529f,\u53d8\u66f4","","")});
					vdMap.put("k_fu", new String[] { "" + isvm(content,"\u8d26\u52a1\u77ed\u4fe1\u670d\u52a1,\u77ed\u4fe1\u901a\u77e5\u670d\u52a1,\u5bc6\u7801\u7533\u8bf7\u6216\u91cd\u7f6e","","") ,"deft"});
					vdMap.put("k_zt", new String[] { "" + isvm(content,"\u6210\u529f\u529e\u7406,\u6210\u529f\u4f7f\u7528","","") ,"deft"});
					vdMap.put("k_qm", new String[] { "" + isvm(content,"\u534e\u590f\u94f6\u884c","","") ,"deft"});
					vdMap.put("k_jh", new String[] { "" + isvm(content,"\u5df2\u6fc0\u6d3b,\u6210\u529f","","") ,"deft"});
					vdMap.put("k_bg", new String[] { "" + isvm(content,"\u53d8\u66f4","","") ,"deft"});
					
					// Only the "deft" entry decides whether the rule block runs at all; the k_
					// entries only choose which rule sets are tried.
					String[] tp = (String[]) vdMap.get("deft");
					// Result is null only when the stored text is exactly "false"; any other
					// value, including "true", goes on to the rules.
					if (tp != null && "false".equals(tp[0])) {
						resultMap = null;
					} else {			
						String rid = "01015010";
						String rNa = "\u534e\u590f\u94f6\u884c\u63d0\u9192\u670d\u52a1";
						String rKey = "bank_reminderservice_";
						String rpow = "";
						String una = "ruleuser";
						
						// This check comes before any rule set, so a match here returns null even
						// when a rule set below would match.
						boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
						if (sameSceneBreak) {
							return null;
						}
						
						// The same rtype pair is passed to every cm call below.
						String[] rtype = new String[] { "bank_reminderservice_bankname", "\u534e\u590f\u94f6\u884c" };
						String[][] arr1,arr2;
						// Rule sets are tried in this order and the first non-null result is
						// returned. Moving a block changes which rule id wins when several could
						// match the same content.
						if(ivm(vdMap,"k_fu,k_qm")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
							Map<String, String> exludeMap = null;
								// Both arrays are always null when passed to cm in this method.
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "03110958", una,PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, (String[][])arr1, (String[][])arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						if(ivm(vdMap,"k_zt,k_qm")){
							String[] keyArray = { "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_channel", "bank_reminderservice_type", "bank_reminderservice_servicename"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "04211103", una,PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, (String[][])arr1, (String[][])arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						// Same keyword condition as the first block, but with a different rule id
						// and a longer key array. Both are tried, and the first one keeps
						// priority.
						if(ivm(vdMap,"k_fu,k_qm")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_servicename", "bank_reminderservice_channel", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "11271042", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						if(ivm(vdMap,"k_fu")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "14061413", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						// Same condition and key array as the block above. Only the rule id
						// differs, so each id gets its own attempt.
						if(ivm(vdMap,"k_fu")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "14061415", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						if(ivm(vdMap,"k_zt,k_qm")){
							String[] keyArray = { "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_channel", "bank_reminderservice_type", "bank_reminderservice_servicename"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "14061441", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						if(ivm(vdMap,"k_fu,k_qm")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_servicename", "bank_reminderservice_channel", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "14061443", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						if(ivm(vdMap,"k_jh")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "15021656", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						// Same condition and key array as the previous block; only the rule id
						// differs.
						if(ivm(vdMap,"k_jh")){
							String[] keyArray = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "15021701", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						if(ivm(vdMap,"k_bg")){
							String[] keyArray = { "bank_reminderservice_phonenum", "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							Map<String, String> exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "15021746", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							if(resultMap!=null) return resultMap;
						}
						
						// Fallback rule sets, tried without a keyword precondition
						String[] keyArray = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr"};
						Map<String, String> exludeMap = null;
							arr1 = (String[][]) (arr1 = null);
							arr2 = (String[][]) (arr2 = null);
						resultMap = cm(content, keyArray, rid, "17221525", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
						if(resultMap==null){
					// Tried only when rule 17221525 returned null.
					keyArray = new String[]{ "bank_reminderservice_phonenum", "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_servicename", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr"};
							exludeMap = null;
								arr1 = (String[][]) (arr1 = null);
								arr2 = (String[][]) (arr2 = null);
							resultMap = cm(content, keyArray, rid, "17221503", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
							// Returning null here gives the same result as falling through to the
							// final return.
							if(resultMap==null) return null;
						}
					}
				}
				// Null unless the gate passed and the fallback rule 17221525 matched, since every
				// other match returns early.
				return resultMap;
	}
    // Reminder-service templates for CITIC Bank messages
    static Map<String, Object> parseCiticBankReminder(Map<String, String> parameterMap, String message,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // Bails out unless haseq is set, eqidx is one of the listed indexes (37 to 87 for this
        // bank) and incSplitNum is false. The index list is disjoint from the other parser's 114
        // to 137.
        if (!haseq || !eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
                59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84,
                85, 86, 87) || incSplitNum) {
            return null;
        }
        // Each entry holds the isvm result turned into a String by the + "" concatenation.
        // Non-default entries also carry "deft" as a second element, and ivm checks the entries by
        // key.
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft",
                new String[] {
                        isvm(message,
                                "注册中信通行证," + "使用动态口令," + "网银签退," + "官网会员服务,"
                                        + "操作短信提醒," + "交易密码输入错误," + "免收年费,"
                                        + "对外转帐限额," + "自动转账," + "移动银行收款账户,"
                                        + "网上支付功能,"
                                        + "输入错误,"
                                        + "已暂停,"
                                        + "成功登录,"
                                        + "成功,"
                                        + "余额查询,"
                                        + "办理", "", "") + "" });
        vdMap.put("k_yz", new String[] { isvm(message, "验证码,动态口令,短信验证码", "", "") + "", "deft" });
        vdMap.put("k_zuoy", new String[] { isvm(message,
                "登录使用,进行支付,网银签退,本次登录,成功登录,冻结卡片,已达", "", "") + "", "deft" });
        vdMap.put("k_qm", new String[] { isvm(message, "中信银行", "", "") + "", "deft" });

        String[] tp = vdMap.get("deft");
        // Only the exact text "false" rejects the message. Any other value, including "null"
        // produced by the concatenation, lets parsing continue.
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }
        String rid = "01015011";
        String rNa = "中信银行提醒服务";
        String rKey = "bank_reminderservice_";
        String rpow = "";
        String una = "duoqu";
        // Returns null when sameSceneBreak reports a hit for this rid, before any template is
        // tried.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // These stay null for every attempt in this method, so each cm call gets the same
        // arguments apart from the key array and the template id.
        Map<String, String> exludeMap=null;
        String[][] arr1=null;
        String[][] arr2 = null;
        String[] rtype = new String[] { rKey + "bankname", "中信银行" };

        // Templates are tried in a fixed order and the first non-null result wins. Moving a block
        // earlier can change which template claims a message.
        if (ivm(vdMap, "k_yz,k_zuoy")) {
            String[] keyArray = new String[] { rKey + "owner", rKey + "servicename", rKey + "verifycode" };
            resultMap = cm(
                    message, keyArray,
                    rid, "09191513", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);

            if (resultMap != null)
                return resultMap;
        }
        // Same guard as the next block, so 09191732, which has the extra warning key, only runs
        // when 09191544 returned null.
        if (ivm(vdMap, "k_zuoy,k_qm")) {
            String[] keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type" };
            resultMap = cm(message, keyArray, rid, "09191544", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (resultMap != null)
                return resultMap;
        }
        if (ivm(vdMap, "k_zuoy,k_qm")) {
            String[] keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "warning" };

            resultMap = cm(message,  keyArray, rid, "09191732", una, PIKCache,
                    rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                    rtype);

            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k_zuoy")) {
            String[] keyArray = new String[] { rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time",
                    rKey + "type", rKey + "ad_content_arr" };
            resultMap = cm(message, keyArray, rid, "01061211", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k_zuoy")) {
            String[] keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "type",
                    rKey + "freeperiod_servicefee", rKey + "servicename" };
            resultMap = cm(message, keyArray, rid, "01061227", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (resultMap != null)
                return resultMap;
        }

        // From here on, templates are tried without any vdMap guard.
        String[] keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type",

                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "16141152", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "servicename", rKey + "warning" };
        resultMap = cm(message, keyArray, rid, "16151157", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "servicename", rKey + "type", rKey + "warning",
                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "16151438", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "17051020", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "cardnum", rKey + "servicename",
                rKey + "warning" };
        resultMap = cm(message, keyArray, rid, "17051032", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "type", rKey + "cardnum",
                rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "17051046", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "servicename", rKey + "type", rKey + "warning",
                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "17051402", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "reason", rKey + "servicename", rKey + "type" };
        resultMap = cm(message, keyArray, rid, "17211213", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type", rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "18021631", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "servicename", rKey + "type" };
        resultMap = cm(message, keyArray, rid, "18031409", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "servicename",
                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "18031414", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        // This is the last attempt, so its result is returned as is, which may be null when no
        // template matched.
        keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "18031419", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);

        return resultMap;
    }

    // Reminder-service templates for Industrial Bank messages
    static Map<String, Object> parseIndustrialBankReminder(Map<String, String> parameterMap, String message,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // Bails out unless haseq is set, eqidx is one of 114 to 137 and incSplitNum is false.
        if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130,
                131, 132, 133, 134, 135, 136, 137) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft",
                new String[] {
                        isvm(message,
                                "正在签约," + "办理开通," + "手机银行," + "成功设置," + "用卡安全,"
                                        + "签约," + "用卡风险提示," + "密码错误", "", "") + "" });
        vdMap.put("k_jjk", new String[] { isvm(message, "兴业银行借记卡", "", "") + "", "deft" });
        vdMap.put("k_kl", new String[] { isvm(message, "短信口令,交易密码", "", "") + "", "deft" });
        vdMap.put("k_type", new String[] { isvm(message, "快捷支付", "", "") + "", "deft" });
        vdMap.put("k_qm", new String[] { isvm(message, "兴业银行", "", "") + "", "deft" });
        // Only the exact text "false" in the default entry rejects the message.
        String[] tp = vdMap.get("deft");
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }
        String rid = "01015012";
        String rNa = "兴业银行提醒服务";
        String rKey = "bank_reminderservice_";
        String rpow = "";
        String una = "duoqu";
        // Returns null when sameSceneBreak reports a hit for rid 01015012.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }

         Map<String, String> exludeMap=null;
        String[][] arr1=null;
         String[][] arr2 = null;
        String[] rtype = new String[] { rKey + "bankname", "兴业银行" };

        // This runs first when both k_kl and k_qm pass, so 03181500 takes priority over every
        // later template.
        if (ivm(vdMap, "k_kl,k_qm")) {
            String[] keyArray = new String[] { rKey + "cardnum", rKey + "type", rKey + "servicename",
                    rKey + "verifycode", rKey + "ad_content_arr" };
            resultMap = cm(message,  keyArray, rid, "03181500", una, PIKCache,
                    rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                    rtype);
            if (resultMap != null)
                return resultMap;
        }

        // Tried unconditionally. All remaining templates run only if this one returns null, and a
        // non-null result here skips straight to the final return.
        String[] keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type"
        };
        resultMap = cm(message, keyArray, rid, "01121406", una, PIKCache,
                rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                rtype);
        if (resultMap == null) {
            if (ivm(vdMap, "k_kl")) {
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "date", rKey + "time",
                        rKey + "type"

                };
                resultMap = cm(message, keyArray, rid, "01121417", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            if (ivm(vdMap, "k_kl")) {
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "warning"
                        , rKey + "ad_content_arr" };
                resultMap = cm(message, keyArray, rid, "01121434", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            if (ivm(vdMap, "k_type")) {
                // This exclusion map applies only to template 01121438. It is reset to null before
                // the following attempts so they are not filtered by it.
                exludeMap = new HashMap<>();
                exludeMap.put(rKey + "type", "短信口令");
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "servicename", rKey + "type"
                        , rKey + "ad_content_arr"

                };
                resultMap = cm(message, keyArray, rid, "01121438", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }

            // Uses the same k_type guard as the block above, so 15031422 is reached only when
            // 01121438 returned null.
            if (ivm(vdMap, "k_type")) {
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "servicename"

                };
                exludeMap = null;
                resultMap = cm(message, keyArray, rid, "15031422", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            if (ivm(vdMap, "k_qm")) {
                keyArray = new String[] { rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time",
                        rKey + "servicename"
                        , rKey + "ad_content_arr" };
                exludeMap = null;
                resultMap = cm(message, keyArray, rid, "15031423", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            // This is the final fallback with no guard. Its result, possibly null, becomes the
            // method result.
            keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "servicename",
                    rKey + "type" };
            exludeMap = null;
            resultMap = cm(message, keyArray, rid, "17221356", una, PIKCache,
                    rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                    rtype);
        }

        // Holds the 01121406 result when that matched, otherwise the last fallback's result.
        return resultMap;
    }
}
