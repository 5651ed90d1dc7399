/*
 * Matches a bank SMS against an ordered chain of finance rules and returns the first field map
 * that is accepted. parseFuncMessage builds a parameter map from the sender number, the content
 * and the caller's settings. It then resets the shared static state, finds the sender's position
 * in eqpList as eqidx, and calls each rule method in a fixed order, returning the first map that
 * iv accepts. Each rule method first checks haseq, eq on eqidx and incSplitNum, and steps aside
 * when sameSceneBreak fires for its rule id. It then calls cm with one or more key arrays and
 * template ids, falling through to the next template while cm returns null. cm extracts values
 * with ParseUtilCommon.parseMessage, drops results that fail gKASz, and shapes the rest with
 * makeMap, so the static fields must be set by parseFuncMessage before any rule runs.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.CreditLimitRepayBillSpendingRules.*;
import static cn.com.xy.sms.sdk.Iservice.SpendingLoanReleaseRules.*;
import static cn.com.xy.sms.sdk.Iservice.LoanCardLossActivationRules.*;
import static cn.com.xy.sms.sdk.Iservice.ActivationMobileBankingRules.*;
import static cn.com.xy.sms.sdk.Iservice.MobileBankingInstalmentRules.*;
import static cn.com.xy.sms.sdk.Iservice.InstalmentRefundOnlineTradeRules.*;
import static cn.com.xy.sms.sdk.Iservice.OnlineTradeFailureRules.*;
import static cn.com.xy.sms.sdk.Iservice.TradeFailureCardOverdueRules.*;
import static cn.com.xy.sms.sdk.Iservice.CardOverdueCardBillRules.*;
import static cn.com.xy.sms.sdk.Iservice.CardBillRules.*;
import static cn.com.xy.sms.sdk.Iservice.CardBillRepaymentRules.*;
import static cn.com.xy.sms.sdk.Iservice.CardRepaymentReminderRules.*;
import static cn.com.xy.sms.sdk.Iservice.ReminderServiceRules.*;
import static cn.com.xy.sms.sdk.Iservice.ReminderPointsLimitChangeRules.*;
import static cn.com.xy.sms.sdk.Iservice.LimitChangeBalanceRules.*;
import static cn.com.xy.sms.sdk.Iservice.CmbGuangfaMinshengHuaxiaVerifyCodeRules.*;
import static cn.com.xy.sms.sdk.Iservice.CiticIndustrialVerifyCodeRules.*;
import static cn.com.xy.sms.sdk.Iservice.PinganVerifyCodeRules.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightVerifyCodeCmbTradeRules.*;
import static cn.com.xy.sms.sdk.Iservice.GuangfaMinshengHuaxiaTradeRules.*;
import static cn.com.xy.sms.sdk.Iservice.CiticIndustrialPinganTradeRules.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * Every member is static, and the per-call state (haseq, pnum, isTest, the phone sets) lives in
 * static fields rather than in an instance, so each parseFuncMessage call overwrites what the
 * previous call left.
 */
public class ParseUtilFinanceM {
	// During smoke tests, a rule whose id starts with the requested first-match prefix stops the scene.
	static boolean sameSceneBreak(Map<String, String> parameterMap ,String rid) {
		// When the flag is missing, get returns null and equalsIgnoreCase is false, so normal runs
		// never break here. The comparison ignores case, so "TRUE" also turns the smoke-test mode
		// on.
		if("true".equalsIgnoreCase(parameterMap.get( FOR_XY_SMORKING_TEST))) {
			String fi = parameterMap.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			// Example: with first-match prefix "0101", rule id "01012006" breaks but "01021006"
			// does not. If test mode is on but no prefix is given, nothing breaks.
			if( fi != null && rid.startsWith(fi)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Key in parameterMap that turns smoke-test mode on; callers supply it through csmap, which
	 * parseFuncMessage merges into parameterMap.
	 */
	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	/**
	 * Key in parameterMap holding the rule-id prefix that sameSceneBreak compares against each
	 * rule id.
	 */
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	/**
	 * Chooses the value layout toReplays expects: joined strings separated by
	 * ParseUtilCommon.spilt when true, String[] arrays when false. parseFuncMessage sets it from
	 * csmap's "isTest" entry only when csmap is non-empty, so otherwise the value from the
	 * previous call stays.
	 */
	private static boolean isTest = false;
	/**
	 * Copies the first value stored under rKey+key onto the end of the entry under rKey+t,
	 * repeating size times; size 0 or less changes nothing. Example in array mode: key entry
	 * {"a","b"}, t entry {"x"}, size 2 gives {"x","a","a"}.
	 */
	public static void  toReplays(Map<String, Object> resultMap , String rKey , int size, String key , String t) {
		if(isTest){
			// String concatenation turns a missing value into the text "null", which is then what
			// gets appended.
			String ov = ("" + (resultMap.get(rKey + key)));
			// Keeps only the part before the first separator, i.e. the first of the joined values.
			ov = ov.split(ParseUtilCommon.spilt)[0];
			for(int i = 0 ; i<size ;i++) {
				String nk = rKey + t;
				// Re-reading the entry on each pass lets the appends pile up: "x" becomes
				// "x"+spilt+"a", then "x"+spilt+"a"+spilt+"a".
				String rs = "" + resultMap.get(nk);
				rs += (ParseUtilCommon.spilt + ov);
				resultMap.put(nk , rs);
			}
		}else{
			// In array mode the source entry must be a String[]; any other value type fails the
			// cast with ClassCastException.
			String[] ovr = (String[])resultMap.get(rKey + key);
			// A missing or empty source array leaves the map unchanged.
			if(ovr == null || ovr.length < 1) {
				return;
			}
			String ov = ovr[0];
			for(int i = 0 ; i<size ;i++) {
				String nk = rKey + t;
				String[] rsr = (String[])resultMap.get(nk);
				// Arrays.copyOf makes a copy one slot longer, and ov fills the new last slot; the
				// next pass reads this new array, so each pass grows it by one.
				String[] nrsr = Arrays.copyOf(rsr , rsr.length + 1);
				nrsr[rsr.length] = ov;
				resultMap.put(nk , nrsr);
			}
		}
	}
	/**
	 * Runs one template against the message and shapes the result. parseMessage extracts values
	 * for keyArray, gKASz must then accept the result for those keys or it is discarded, and
	 * makeMap builds the final map from the rule id, name, key prefix, rpow, the optional pType
	 * and DKname tables and the rtype pair. A null return means the template did not match, and
	 * every rule method here uses it to move on to its next template.
	 */
	static Map<String, Object> cm(String content, String[] keyArray, String rid, String mid, String una, HashMap<String, String> PIKCache, String rKey,
			Map<String, String> exludeMap, Map<String, String> parameterMap, String rpow,	String rNa, String[][] pTypes, String[][] DKname,String[] rtype) throws Exception {
		// The constant 1 and the exclude map are passed as given; content and PIKCache are the
		// same for every template a rule tries.
		Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, mid, 1, una, PIKCache, rKey, exludeMap);
		if(resultMap != null){
			// A non-null extraction is still dropped unless gKASz accepts it for keyArray, so
			// partial matches do not reach makeMap.
			if(!ParseUtilCommon.gKASz(keyArray, resultMap,true)){
				resultMap = null;
			}else{
				Map<String, String> ptm = null;
				Map<String, String> dkn = null;
				// Null or empty pair arrays leave ptm null rather than an empty map, so makeMap
				// receives null in that case.
				if(pTypes != null && pTypes.length > 0) {
					ptm = new HashMap<String, String>();
					// Each pair is read as key then value; elements past index 1 are ignored, and
					// a later duplicate key overwrites an earlier one, e.g. {{"a","x"},{"a","y"}}
					// gives a→y.
					for(String kv[] : pTypes) {
						ptm.put(kv[0], kv[1]);
					}
				}
				// Same conversion for DKname: pairs become dkn, and a null or empty input leaves
				// dkn null.
				if(DKname != null && DKname.length > 0) {
					dkn = new HashMap<String, String>();
					for(String kv[] : DKname) {
						dkn.put(kv[0], kv[1]);
					}
				}
				resultMap = ParseUtilCommon.makeMap(parameterMap, resultMap, rid, rNa, mid, rKey, rpow, ptm, dkn, rtype);
			}
		}
		return resultMap;
	}
	/**
	 * Acceptance test parseFuncMessage applies to each rule's map before returning it; delegates
	 * to ParseUtilCommon.isValid.
	 */
	private static boolean iv(Map<String, Object> map) {
		return ParseUtilCommon.isValid(map);
	}
	/**
	 * Checks the entry named matchName in a table of include checks that a rule method builds (see
	 * md82); delegates to ParseUtilCommon.isValidMatch.
	 */
	static boolean ivm(Map<String, String[]> vdMap, String matchName) {
		return ParseUtilCommon.isValidMatch(vdMap , matchName);
	}
	/**
	 * Content check with include and exclude phrases, using ParseUtilCommon.isValidMsg's default
	 * split.
	 */
	private static boolean isvm(String content, String include, String exclude ) {
		return ParseUtilCommon.isValidMsg(content, include, exclude);
	}
	/**
	 * Same check with an explicit split argument; md82 and md83 call it with an empty exclude and
	 * an empty split.
	 */
	static boolean isvm(String content, String include, String exclude , String split ) {
		return ParseUtilCommon.isValidMsg(content, include, exclude , split);
	}
	/**
	 * Sender numbers known to this chain, loaded once at class initialization; initeq uses a
	 * number's position in this list as eqidx.
	 */
	static List<String> eqpList = new ArrayList<String>() ;
	static {
		// Runs before the first use of the class, so initeq always sees the full list.
		eqpList.addAll(Arrays.asList(getarr_0()));
	}
	/**
	 * Cleared at the start of each parseFuncMessage call so no entries carry over from one message
	 * to the next.
	 */
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
	/**
	 * Cleared alongside stEndPhone at the start of every parseFuncMessage call.
	 */
	static HashSet<Integer> eqPhone = new HashSet<Integer>();
	/**
	 * True when the current sender appears in eqpList; every rule method shown here returns null
	 * at once when it is false.
	 */
	static boolean haseq = false;
	/**
	 * Sender number of the message being parsed, overwritten by each parseFuncMessage call.
	 */
	static String pnum =null;

	/**
	 * Points rule with a single template: applies only when eq accepts eqidx against the list 0 to
	 * 4 and the message is not a split part, and returns cm's map or null.
	 */
	private static Map<String, Object> md29(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		// This gate comes first in every rule method: an unknown sender, eq rejecting eqidx, or
		// incSplitNum being set skips the rule before any parsing.
		if(!haseq ||!eq(eqidx, 0,1,2,3,4) || incSplitNum)  return null;
		String rid = "01012006";	String rNa = "招商银行积分";	String rKey = "bank_point_";	String rpow = "";	String una = "duoqu";
		 // In smoke tests a matching first-match prefix makes this rule return null, so the chain
		 // goes on to later rules.
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;
		// rtype pairs the bankname key with the bank's name, and cm passes it on to makeMap for
		// the result.
		String[] rtype = {"bank_point_bankname","招商银行"};

		String[] keyArray = {
        		"bank_point_ordernum",
        		"bank_point_newpoint",
        		"bank_point_ad_content_arr"
        };

		// No exclude map and no pType or DKname tables are used; mid names the template for
		// parseMessage and makeMap.
		resultMap = cm(content, keyArray, rid, "18011538", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		// Both branches leave resultMap exactly as cm returned it.
		if (resultMap != null) {
			resultMap = resultMap;
		} else {
			resultMap = null;
		}

		return resultMap;
	}
	/**
	 * Points rule that tries four templates in a fixed order under one rule id and stops at the
	 * first one cm accepts. The first three extract date, time and consumed points, with the third
	 * also taking a points field. The fourth extracts new points, a warning and an expiry date.
	 */
	private static Map<String, Object> md30(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		// Uses the list 5 to 26, the same list as md31.
		if(!haseq || !eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) || incSplitNum)  return null;
		// rpow is "*" here while the other rules shown pass an empty string; it only travels
		// through cm to makeMap.
		String rid = "01012013";	String rNa = "平安银行积分";	String rKey = "bank_point_";	String rpow = "*";	String una = "duoqu";
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;
		String[] rtype = {"bank_point_bankname","平安银行"};

		resultMap = cm(content, new String[]{
				"bank_point_date",
        		"bank_point_time",
        		"bank_point_consumepoint",
        		"bank_point_ad_content_arr"
		}, rid, "17121159", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		// An empty branch means the template matched, and resultMap is returned as it stands.
		if (resultMap != null) {
		} else {
			resultMap = cm(content, new String[]{
					"bank_point_date",
	        		"bank_point_time",
	        		"bank_point_consumepoint",
	        		"bank_point_ad_content_arr"
			}, rid, "17131057", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
			} else {
				// Order matters: the four-key templates are tried before this five-key one, so a
				// message that fits both is returned with the earlier template's fields.
				resultMap = cm(content, new String[]{
						"bank_point_date",
		        		"bank_point_time",
		        		"bank_point_consumepoint",
		        		"bank_point_point",
		        		"bank_point_ad_content_arr"
				}, rid, "18031505", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
				if (resultMap != null) {
					
				} else {
					// Last template; if it also fails, the rule returns null.
					resultMap = cm(content, new String[]{
							"bank_point_newpoint",
							"bank_point_warning",
							"bank_point_expdate"
					}, rid, "18051744", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
					if (resultMap != null) {
						resultMap = resultMap;
					}else {
						resultMap = null;
						return null;
					}
				}
			}
		}

		return resultMap;
	}
	/**
	 * Loan-release rule under the 5-to-26 gate, with one four-key template covering type, amount,
	 * unit and first deadline.
	 */
	private static Map<String, Object> md31(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq || !eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) || incSplitNum)  return null;
		String rid = "01014013";	String rNa = "平安银行贷款发放";	String rKey = "bank_loanextend_";	String rpow = "";	String una = "duoqu";
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;
		String[] rtype = {"bank_loanextend_bankname","平安银行"};

		String[] keyArray = {
        		"bank_loanextend_type",
        		"bank_loanextend_money",
        		"bank_loanextend_unit",
        		"bank_loanextend_firstdeadline"
        };
		// Returns cm's map as is, or null when the template does not match.
		resultMap = cm(content, keyArray, rid, "17121553", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
			resultMap = resultMap;
		} else {
			resultMap = null;
		}

		return resultMap;
	}
	/**
	 * Card-loss rule under the 0-to-4 gate, with one seven-key template covering card number and
	 * name, date, time, state, warning and ad content.
	 */
	private static Map<String, Object> md65(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq || !eq(eqidx, 0,1,2,3,4) || incSplitNum)  return null;
		String rid = "01021006";	String rNa = "招商银行卡挂失";	String rKey = "bank_reporttheloss_";	String rpow = "";	String una = "duoqu";
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;

		String[] rtype = {"bank_reporttheloss_bankname","招商银行"};

		String[] keyArray = {
        		"bank_reporttheloss_cardnum",
        		"bank_reporttheloss_cardname",
        		"bank_reporttheloss_date",
        		"bank_reporttheloss_time",
        		"bank_reporttheloss_state",
        		"bank_reporttheloss_warning",
        		"bank_reporttheloss_ad_content_arr"
        };

		// A null from cm falls through as the rule's null result, which lets the chain move on.
		resultMap = cm(content, keyArray, rid, "18011553", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
			
		} else {
			resultMap = null;
		}
		return resultMap;
	}
	/**
	 * Credit-limit rule under the 0-to-4 gate. It needs the phrase 可用额度 in the content. When 可取现额度
	 * is also present it first tries a template that includes a withdrawal amount, then tries four
	 * fallback templates in order.
	 */
	private static Map<String, Object> md82(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq ||!eq(eqidx, 0,1,2,3,4) || incSplitNum)  return null;
		// vdMap holds include checks as "true"/"false" strings: "deft" needs 可用额度, and "k1" needs
		// 可取现额度 and names "deft" as its second element for isValidMatch.
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		vdMap.put("deft", new String[]{isvm(content , "可用额度", "", "")+""});
		vdMap.put("k1",new String[]{isvm(content , "可取现额度", "" , "")+"" , "deft"});

		// Without 可用额度 the rule returns null before any parsing and before the smoke-test check.
		String[] tp = vdMap.get("deft");
		if(tp != null){
			if("false".equals(tp[0])){
				return null;
			}
		}
		String rid = "01026006";	String rNa = "招商银行卡额度";	String rKey = "bank_creditmoney_";	String rpow = "";	String una = "duoqu";
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;
		 
		String[] rtype = {"bank_creditmoney_bankname","招商银行"};

		// When k1 passes, this five-key template runs first; if it fails, the fallback chain below
		// still runs.
		if(ivm(vdMap , "k1") ){
			
			String[] keyArray0 = {
	        		"bank_creditmoney_owner",
	        		"bank_creditmoney_moneytype",
	        		"bank_creditmoney_creditmoney",
	        		"bank_creditmoney_withdrawals",
	        		"bank_creditmoney_ad_content_arr"
	        };
			resultMap = cm(content, keyArray0, rid, "06271146", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}
		// Fallback chain tried in order, keyed by card name, owner, bare amount and finally money
		// type; the first non-null result is returned.
		String[] keyArray = {
        		"bank_creditmoney_cardname",
        		"bank_creditmoney_creditmoney",
        		"bank_creditmoney_unit",
        		"bank_creditmoney_ad_content_arr"
        };
		
		resultMap = cm(content, keyArray, rid, "02210930", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
			resultMap = resultMap;
		} else {
			String[] keyArray1 = {
	        		"bank_creditmoney_owner",
	        		"bank_creditmoney_creditmoney",
	        		"bank_creditmoney_unit",
	        		"bank_creditmoney_ad_content_arr"
	        };
			resultMap = cm(content, keyArray1, rid, "11210956", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				resultMap = resultMap;
			} else {
				String[] keyArray2 = {
		        		"bank_creditmoney_creditmoney",
		        		"bank_creditmoney_unit",
		        		"bank_creditmoney_ad_content_arr"
		        };
				resultMap = cm(content, keyArray2, rid, "06271044", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
				if (resultMap != null) {
					resultMap = resultMap;
				} else {
					String[] keyArray3 = {
			        		"bank_creditmoney_moneytype",
			        		"bank_creditmoney_creditmoney",
			        		"bank_creditmoney_ad_content_arr"
			        };
					resultMap = cm(content, keyArray3, rid, "10131731", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
					if (resultMap != null) {
						resultMap = resultMap;
					}else {
						// All four fallback templates failed, so the rule yields null.
						return null;
					}
				}
			}
		}

		return resultMap;
	}
	/**
	 * Credit-limit rule for the eqidx list 27 to 36. It needs the deft include check to pass, then
	 * tries one seven-key template with a second money type and amount.
	 */
	private static Map<String, Object> md83(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq ||!eq(eqidx, 27,28,29,30,31,32,33,34,35,36) || incSplitNum)  return null;
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The include string 可用信用额度,可用额度 is passed as one argument with empty exclude and split,
		// as in md82.
		vdMap.put("deft", new String[]{isvm(content , "可用信用额度,可用额度", "", "")+""});
		vdMap.put("k1",new String[]{isvm(content , "可取现额度", "" , "")+"" , "deft"});

		// A "false" deft result stops the rule before the smoke-test check and before parsing.
		String[] tp = vdMap.get("deft");
		if(tp != null){
			if("false".equals(tp[0])){
				return null;
			}
		}
		String rid = "01026010";	String rNa = "华夏银行卡额度";	String rKey = "bank_creditmoney_";	String rpow = "";	String una = "duoqu";
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;

		String[] rtype = {"bank_creditmoney_bankname","华夏银行"};

		String[] keyArray = {
        		"bank_creditmoney_date",
        		"bank_creditmoney_time",
        		"bank_creditmoney_moneytype",
        		"bank_creditmoney_creditmoney",
        		"bank_creditmoney_unit",
        		"bank_creditmoney_moneytype2",
        		"bank_creditmoney_creditmoney2"
        };
		resultMap = cm(content, keyArray, rid, "15311628", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
		} else {
			resultMap = null;
		}

		return resultMap;
	}

  /**
   * Returns the sender's position in eqpList, or -1 when it is absent. The match is exact
   * (List.indexOf uses String.equals), so a number with an extra prefix or spacing gives -1.
   */
  public static int initeq(String pn) {
    return eqpList.indexOf(pn);
  }
    /**
     * Runs the finance parsing rules in order and returns the first result accepted by iv,
     * or null when none matches or the input is empty.
     */
    public static Map<String, Object> parseFuncMessage(String pn, String content, HashMap<String, String> PIKCache,
            boolean incSplitNum, Map<String, String> csmap) {
        // Empty input returns before any static state changes, so haseq, pnum and the phone sets
        // keep the previous call's values.
        if (ParseUtilCommon.isNull(pn) || ParseUtilCommon.isNull(content))
            return null;
        // phoneNumber and content go in first, so csmap entries with the same keys override them
        // through putAll.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", pn);
        parameterMap.put("content", content);
        if (csmap != null && !csmap.isEmpty()) {
            parameterMap.putAll(csmap);
            // Only a value of exactly "true" (case-sensitive here) switches toReplays to the
            // string layout; any other value switches it back to arrays.
            isTest = "true".equals(csmap.get("isTest"));
        }
        try {

            // Resets the shared state before any rule runs; the rules read haseq and eqidx, so
            // this block must come first.
            stEndPhone.clear();
            eqPhone.clear();
            pnum = pn;
            int eqidx = initeq(pn);
            // A sender missing from eqpList gives eqidx -1 and haseq false, and every rule method
            // shown then returns null.
            haseq = eqidx > -1;
            // The empty map is replaced straight away by the first rule's result.
            Map<String, Object> map = new HashMap<String, Object>();
            // The order of calls is the matching priority: the first map iv accepts wins, so an
            // earlier rule shadows any later rule that would match the same message.
            map = md29(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md30(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md31(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md65(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md82(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md83(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md84(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md85(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md86(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md88(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md89(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md105(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md106(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md107(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md108(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md109(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md110(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md111(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md293(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md294(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md295(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md300(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md310(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md311(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md312(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md313(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md314(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md315(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md316(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md317(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md374(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md375(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md376(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md377(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md397(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md408(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md416(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md417(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md418(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md419(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md420(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md421(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md430(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md432(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md433(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md434(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md445(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md446(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md482(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // The named methods are called with the same arguments as the md methods, and their
            // results go through the same iv test.
            map = parseBankCardSepRules(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardSepAltRules(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md485(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md486(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md487(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseHuaxiaCardSep(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseXingyeCardSep(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseZhaoshangDrawback(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseZhongxinDrawback(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parsePinganDrawback(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengDrawback(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md517(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md518(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md519(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md520(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md521(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md522(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md523(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md550(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md577(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseGuangfaBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCiticBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseIndustrialBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md582(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md583(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md609(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md610(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md611(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md612(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md613(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md614(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md615(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md631(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Bill rules come after the limit, points and card rules above, so a message those
            // rules accept never reaches them.
            map = parseCreditCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md633(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardBill3(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCreditCardBill2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseIndustrialBankCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePinganBankCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardBill4(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCmbCreditCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGfCreditCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengBankCardClear(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseHuaxiaBankCardClear(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCiticBankCardClear(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCibCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parsePinganCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGuangdaCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md733(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankReminderService2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = buildBankReminderResult(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = matchBankReminderService(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCiticBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseIndustrialBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryGuangdaBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryGuangfaBankPoints(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryCiticBankPoints(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md838(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md852(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md853(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md854(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md855(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md856(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md857(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md858(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md859(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md874(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md875(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019010(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019011(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019012(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019013(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019014(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md911(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md912(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md913(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md914(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md915(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md916(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // Verification-code and trade rules come near the end, so any earlier rule that
            // accepts a message takes priority over them.
            map = parseBankVerifyCode(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md918(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTradeSms(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankTradeSms2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankTradeSms3(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTradeSms4(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTrade(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = md994(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTradeSms5(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = md996(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Last rule in the chain; if iv rejects its map too, the method falls through to
            // return null.
            map = md1170(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
        } catch (Exception e) {
            // Any exception from a rule ends the chain: the stack trace is printed and null is
            // returned, so no later rule is tried for that message.
            e.printStackTrace();
        }
        // Reached when no rule produced a map that iv accepts, or after an exception.
        return null;
    }
}
