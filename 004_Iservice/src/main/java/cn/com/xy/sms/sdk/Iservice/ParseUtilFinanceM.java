package cn.com.xy.sms.sdk.Iservice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ParseUtilFinanceM {
	// During smoke tests, a rule whose id starts with the requested first-match prefix stops the scene.
	private static boolean sameSceneBreak(Map<String, String> parameterMap ,String rid) {
		// The flag is compared case-insensitively, so "TRUE" also enables the check. A missing
		// first-match prefix never stops the scene.
		if("true".equalsIgnoreCase(parameterMap.get( FOR_XY_SMORKING_TEST))) {
			String fi = parameterMap.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
			if( fi != null && rid.startsWith(fi)) {
				return true;
			}
		}
		return false;
	}
	public static final String FOR_XY_SMORKING_TEST = "FOR_XY_SMORKING_TEST";
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH = "FOR_XY_SMORKING_TEST_FIRST_MATCH";
	private static boolean isTest = false;
	/**
	 * Two storage shapes for the same keys: when isTest is true each value is a String joined with
	 * ParseUtilCommon.spilt, otherwise a String[]. Only the first element of the source value
	 * (rKey + key) is copied, and it is appended to rKey + t once per loop pass, so size 3 adds
	 * the same value three times.
	 */
	public static void  toReplays(Map<String, Object> resultMap , String rKey , int size, String key , String t) {
		if(isTest){
			// The "" + prefix turns a missing value into the text "null" rather than throwing, so
			// the split below always has something to work on.
			String ov = ("" + (resultMap.get(rKey + key)));
			ov = ov.split(ParseUtilCommon.spilt)[0];
			for(int i = 0 ; i<size ;i++) {
				String nk = rKey + t;
				String rs = "" + resultMap.get(nk);
				rs += (ParseUtilCommon.spilt + ov);
				resultMap.put(nk , rs);
			}
		}else{
			// An absent or empty source array leaves resultMap unchanged. The target array rKey +
			// t must already exist, because its length is read to grow it by one.
			String[] ovr = (String[])resultMap.get(rKey + key);
			if(ovr == null || ovr.length < 1) {
				return;
			}
			String ov = ovr[0];
			for(int i = 0 ; i<size ;i++) {
				String nk = rKey + t;
				String[] rsr = (String[])resultMap.get(nk);
				String[] nrsr = Arrays.copyOf(rsr , rsr.length + 1);
				nrsr[rsr.length] = ov;
				resultMap.put(nk , nrsr);
			}
		}
	}
	/**
	 * Returns null when parseMessage finds nothing or when gKASz rejects the key coverage of the
	 * result. Only a result that passes both reaches makeMap.
	 */
	private static Map<String, Object> cm(String content, String[] keyArray, String rid, String mid, String una, HashMap<String, String> PIKCache, String rKey,
			Map<String, String> exludeMap, Map<String, String> parameterMap, String rpow,	String rNa, String[][] pTypes, String[][] DKname,String[] rtype) throws Exception {
		Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, keyArray, rid, mid, 1, una, PIKCache, rKey, exludeMap);
		if(resultMap != null){
			if(!ParseUtilCommon.gKASz(keyArray, resultMap,true)){
				resultMap = null;
			}else{
				Map<String, String> ptm = null;
				Map<String, String> dkn = null;
				// Each row of pTypes and DKname is read as a key/value pair from indexes 0 and 1,
				// so every row needs at least two elements. A later row with the same key
				// overwrites an earlier one.
				if(pTypes != null && pTypes.length > 0) {
					ptm = new HashMap<String, String>();
					for(String kv[] : pTypes) {
						ptm.put(kv[0], kv[1]);
					}
				}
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
	private static boolean iv(Map<String, Object> map) {
		return ParseUtilCommon.isValid(map);
	}
	private static boolean ivm(Map<String, String[]> vdMap, String matchName) {
		return ParseUtilCommon.isValidMatch(vdMap , matchName);
	}
	private static boolean isvm(String content, String include, String exclude ) {
		return ParseUtilCommon.isValidMsg(content, include, exclude);
	}
	private static boolean isvm(String content, String include, String exclude , String split ) {
		return ParseUtilCommon.isValidMsg(content, include, exclude , split);
	}
	/**
	 * Filled once at class load from getarr_0, before any matcher below runs.
	 */
	static List<String> eqpList = new ArrayList<String>() ;
	static {
		eqpList.addAll(Arrays.asList(getarr_0()));
	}
	static HashSet<Integer> stEndPhone = new HashSet<Integer>();
	static HashSet<Integer> eqPhone = new HashSet<Integer>();
	static boolean haseq = false;
	static String pnum =null;

	/**
	 * Each mdNN matcher returns null at once unless haseq is set, eqidx is in its own index set,
	 * and incSplitNum is false. This is checked before any parsing work.
	 */
	private static Map<String, Object> md29(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq ||!eq(eqidx, 0,1,2,3,4) || incSplitNum)  return null;
		String rid = "01012006";	String rNa = "招商银行积分";	String rKey = "bank_point_";	String rpow = "";	String una = "duoqu";
		 // Runs after the index gate, so the smoke-test prefix only stops matchers whose index set
		 // already accepted eqidx.
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;
		String[] rtype = {"bank_point_bankname","招商银行"};

		String[] keyArray = {
        		"bank_point_ordernum",
        		"bank_point_newpoint",
        		"bank_point_ad_content_arr"
        };

		resultMap = cm(content, keyArray, rid, "18011538", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
			resultMap = resultMap;
		} else {
			resultMap = null;
		}

		return resultMap;
	}
	private static Map<String, Object> md30(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq || !eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) || incSplitNum)  return null;
		String rid = "01012013";	String rNa = "平安银行积分";	String rKey = "bank_point_";	String rpow = "*";	String una = "duoqu";
		 boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak) return null;
		String[] rtype = {"bank_point_bankname","平安银行"};

		// The templates are tried in a fixed order and the first non-null result wins. Reordering
		// them changes which keys a message yields when more than one template fits.
		resultMap = cm(content, new String[]{
				"bank_point_date",
        		"bank_point_time",
        		"bank_point_consumepoint",
        		"bank_point_ad_content_arr"
		}, rid, "17121159", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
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
				resultMap = cm(content, new String[]{
						"bank_point_date",
		        		"bank_point_time",
		        		"bank_point_consumepoint",
		        		"bank_point_point",
		        		"bank_point_ad_content_arr"
				}, rid, "18031505", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
				if (resultMap != null) {
					
				} else {
					// This last template has a key set unrelated to the earlier ones and is tried
					// only after all three date/time templates fail.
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
		resultMap = cm(content, keyArray, rid, "17121553", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
			resultMap = resultMap;
		} else {
			resultMap = null;
		}


		return resultMap;
	}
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

		resultMap = cm(content, keyArray, rid, "18011553", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
		if (resultMap != null) {
			
		} else {
			resultMap = null;
		}
		return resultMap;
	}
	private static Map<String, Object> md82(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq ||!eq(eqidx, 0,1,2,3,4) || incSplitNum)  return null;
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// Each vdMap entry holds the isvm outcome as the text "true" or "false". In "k1" the
		// second element names the entry "deft", which isValidMatch receives together with it.
		vdMap.put("deft", new String[]{isvm(content , "可用额度", "", "")+""});
		vdMap.put("k1",new String[]{isvm(content , "可取现额度", "" , "")+"" , "deft"});

		// A message without the required keyword is rejected before sameSceneBreak and before any
		// parsing.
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

		// The richer template, which includes the cash-withdrawal field, is tried first only when
		// that keyword passes the check. If it fails, the plain templates below still run.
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
		// The fallback templates go from more keys to fewer keys. Because the first success
		// returns, a message that fits a longer key set keeps its extra fields.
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
						return null;
					}
				}
			}
		}


		return resultMap;
	}
	private static Map<String, Object> md83(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,Map<String, String> DKname, int eqidx,	boolean incSplitNum) throws Exception{
		Map<String, Object> resultMap = null;
		if(!haseq ||!eq(eqidx, 27,28,29,30,31,32,33,34,35,36) || incSplitNum)  return null;
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The include list holds two comma-joined keywords. How the list is split and tested is
		// left to isValidMsg.
		vdMap.put("deft", new String[]{isvm(content , "可用信用额度,可用额度", "", "")+""});
		vdMap.put("k1",new String[]{isvm(content , "可取现额度", "" , "")+"" , "deft"});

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

		// The second money type and amount are part of the key set. Whether a single amount can
		// still pass depends on gKASz inside cm.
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
	
}
