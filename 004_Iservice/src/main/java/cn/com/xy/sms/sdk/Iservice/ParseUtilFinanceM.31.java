package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bank reminder service matcher for this rule group.
 */
public class ParseUtilFinanceM {
		/**
		 * Static and shared by all callers; while false, matchBankReminderService returns null
		 * without reading the content.
		 */
		static boolean haseq;
		
	// Bank reminder service matcher: tries several keyword rule sets against the message content
	// and returns the first match.
	private static Map<String,Object> matchBankReminderService(Map<String, String> parameterMap, String content,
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
}
