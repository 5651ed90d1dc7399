package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
	
	static boolean haseq = false;

	// Minsheng Bank loan disbursement messages.
	// Each vdMap entry holds the keyword match result and, after it, the entry it depends on.
	private static Map<String, Object> md300(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
		// Runs only when the shared haseq flag is set, eqidx is one of 107 to 113, and the call is
		// not for split-number input; otherwise null is returned without reading content.
		if(haseq && eq(eqidx, 107,108,109,110,111,112,113) && !incSplitNum) {
		    Map<String, String[]> vdMap = new HashMap<String, String[]>();
		    // The "" + prefix turns isvm's result into text, so later checks compare against the
		    // string "false" rather than a boolean.
		    vdMap.put("deft", new String[] {"" + isvm(content, "贷款也已发放", "", "")});
		    vdMap.put("k_riqi", new String[] {"" + isvm(content, "首次扣款日", "", ""), "deft"});
		    vdMap.put("k_koukuan", new String[] {"" + isvm(content, "扣款金额", "", ""), "deft"});
		    
		    String[] tp = vdMap.get("deft") ;
		    if(tp != null) {
		    	// A "deft" value of "false" means the message lacks the base keyword, so no
		    	// template of this scene is tried.
		    	if("false".equals(tp[0])) {
		    		return null;
		    	}
		    }
		    String rid = "01014008";
		    final String rNa = "民生银行贷款发放",
					rKey = "bank_loanextend_",rpow = "",una = "duoqu";
				// If sameSceneBreak reports true for this scene id, the scene is skipped and null
				// is returned before any template is built.
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if(sameSceneBreak) {
					return null;
				}
				String[] rtype = new String[] { "bank_loanextend_bankname", "民生银行"};
				Map<String, Object> map = null;
				// These are passed to cm as null on every call in this class; none of these
				// methods ever assigns them.
				final Map<String,String> exludeMap = null;
				final String[][] arr1 = null;
				final String[][] arr2 = null;
				// Both keys listed here are handed to ivm together, and this template is attempted
				// only when ivm accepts them.
				if (ivm(vdMap, "k_riqi,k_koukuan")) {
					final String[] rk1 = new String[] { "bank_loanextend_warning",
							"bank_loanextend_moneytype", "bank_loanextend_money",
							"bank_loanextend_unit", "bank_loanextend_firstdeadline", "bank_loanextend_firstrepayment"};
					// The first non-null result from cm is returned; a null result falls through
					// to the final return null.
					map = cm(content, rk1, rid, "01071542", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
			
		}
		return null;
	}
	
	// China Merchants Bank loan bills.
	private static Map<String, Object> md310(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
		// Only eqidx values 0 to 4 reach the China Merchants Bank templates.
		if(haseq && eq(eqidx, 0,1,2,3,4) && !incSplitNum) {
		    Map<String, String[]> vdMap = new HashMap<String, String[]>();
		    // The comma-separated list in the keyword argument is a single string, so the list of
		    // alternatives is passed as one argument.
		    vdMap.put("deft", new String[] {"" + isvm(content, "贷款,还贷,车购易账户,分期账单", "", "")});
		    vdMap.put("k1", new String[] {"" + isvm(content, "扣款,到期", "", ""), "deft"});
		    
		    String[] tp = vdMap.get("deft") ;
		    if(tp != null) {
		    	if("false".equals(tp[0])) {
		    		return null;
		    	}
		    }
		    //01011006
		    String rid = "01011006";
		    final String rNa = "招商银行贷款账单",
					rKey = "bank_loanbill_",rpow = "*",una = "duoqu";
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if(sameSceneBreak) {
					return null;
				}
				String[] rtype = new String[] { "bank_loanbill_bankname", "招商银行"};
				Map<String, Object> map = null;
				final Map<String,String> exludeMap = null;
				final String[][] arr1 = null;
				final String[][] arr2 = null;
				// All four templates below are guarded by the same k1 check, so when it holds they
				// are tried in order and the first non-null map wins; reordering them changes
				// which template claims a message that several could match.
				if (ivm(vdMap, "k1")) {
					final String[] rk1 = new String[] { "bank_loanbill_contractnum",
							"bank_loanbill_date", "bank_loanbill_balance",
							"bank_loanbill_unit"};
					// rpow is "*" here but empty in md300; the same value is passed to cm on every
					// template call within one method.
					map = cm(content, rk1, rid, "08081127", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				if (ivm(vdMap, "k1")) {
					final String[] rk1 = new String[] { "bank_loanbill_cardnum",
							"bank_loanbill_date", "bank_loanbill_money",
							"bank_loanbill_unit", "bank_loanbill_processingdate", "bank_loanbill_ad_content_arr" };
					map = cm(content, rk1, rid, "02171344", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}			
				if (ivm(vdMap, "k1")) {
					final String[] rk1 = new String[] { "bank_loanbill_owner",
							"bank_loanbill_type", "bank_loanbill_loanmonth",
							"bank_loanbill_moneytype", "bank_loanbill_money","bank_loanbill_date"};
					map = cm(content, rk1, rid, "10220951", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}			
				if (ivm(vdMap, "k1")) {
					final String[] rk1 = new String[] { "bank_loanbill_owner",
							"bank_loanbill_type", "bank_loanbill_moneytype",
							"bank_loanbill_money", "bank_loanbill_date",
							"bank_loanbill_warning" };
					map = cm(content, rk1, rid, "12151432", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}

			}
		}
		return null;
	}
	
	// Guangfa Bank loan bills; the last template is tried without a keyword check.
	private static Map<String, Object> md311(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
		// Only eqidx values 102 to 106 reach the Guangfa Bank templates.
		if(haseq && eq(eqidx, 102,103,104,105,106) && !incSplitNum) {
		    Map<String, String[]> vdMap = new HashMap<String, String[]>();
		    vdMap.put("deft", new String[] {"" + isvm(content, "当期供款,扣款", "", "")});
		    vdMap.put("k1", new String[] {"" + isvm(content, "划扣", "", ""), "deft"});
		    
		    String[] tp = vdMap.get("deft") ;
		    if(tp != null) {
		    	if("false".equals(tp[0])) {
		    		return null;
		    	}
		    }
		    //01011007
		    String rid = "01011007";
		    final String rNa = "广发银行贷款账单",
					rKey = "bank_loanbill_",rpow = "*",una = "duoqu";
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if(sameSceneBreak) {
					return null;
				}
				String[] rtype = new String[] { "bank_loanbill_bankname", "广发银行"};
				Map<String, Object> map = null;
				final Map<String,String> exludeMap = null;
				final String[][] arr1 = null;
				final String[][] arr2 = null;
				if (ivm(vdMap, "k1")) {
					final String[] rk1 = new String[] { "bank_loanbill_date",
							"bank_loanbill_type", "bank_loanbill_money",
							"bank_loanbill_unit", "*bank_loanbill_cardnum","bank_loanbill_ad_content_arr" };
					map = cm(content, rk1, rid, "02211534", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}	
				// This last template is attempted even when k1 fails, as long as "deft" did not
				// return "false"; it acts as the fallback for this scene.
				final String[] rk1 = new String[] { "bank_loanbill_date", "bank_loanbill_money",
						"bank_loanbill_unit", "bank_loanbill_cardnum" ,"bank_loanbill_ad_content_arr"};
				map = cm(content, rk1, rid, "17201725", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
				if (map != null) {
					return map;
				}
			
		}
		return null;
	}
	
	// Minsheng Bank loan bills.
	private static Map<String, Object> md312(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
		// Shares the eqidx range 107 to 113 with md300, so the two methods compete for the same
		// inputs and differ only in keywords and scene id.
		if(haseq && eq(eqidx, 107,108,109,110,111,112,113) && !incSplitNum) {
		    Map<String, String[]> vdMap = new HashMap<String, String[]>();
		    vdMap.put("deft", new String[] {"" + isvm(content, "贷款", "", "")});
		    vdMap.put("k1", new String[] {"" + isvm(content, "保持还款账户内足够余额", "", ""), "deft"});
		    vdMap.put("k2", new String[] {"" + isvm(content, "扣款日之前及时缴存", "", ""), "deft"});
		    
		    String[] tp = vdMap.get("deft") ;
		    if(tp != null) {
		    	if("false".equals(tp[0])) {
		    		return null;
		    	}
		    }
		    //01011008
		    String rid = "01011008";
		    final String rNa = "民生银行贷款账单",
					rKey = "bank_loanbill_",rpow = "*",una = "duoqu";
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if(sameSceneBreak) {
					return null;
				}
				String[] rtype = new String[] { "bank_loanbill_bankname", "民生银行"};
				Map<String, Object> map = null;
				final Map<String,String> exludeMap = null;
				final String[][] arr1 = null;
				final String[][] arr2 = null;
				// k1 and k2 are checked separately, so a message carrying both phrases is taken by
				// the first template if cm succeeds there.
				if (ivm(vdMap, "k1")) {
					final String[] rk1 = new String[] { "bank_loanbill_owner",
							"bank_loanbill_cardnum", "bank_loanbill_date",
							"bank_loanbill_money", "bank_loanbill_unit", "bank_loanbill_processingdate", "bank_loanbill_ad_content_arr" };
					map = cm(content, rk1, rid, "02141728", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				if (ivm(vdMap, "k2")) {
					final String[] rk1 = new String[] { "bank_loanbill_cardnum",
							"bank_loanbill_money", "bank_loanbill_unit", "bank_loanbill_processingdate"};
					map = cm(content, rk1, rid, "07081347", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				
		}
		return null;
	}
	
	// Hua Xia Bank loan bills.
	private static Map<String, Object> md313(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
		// Only eqidx values 27 to 36 reach the Hua Xia Bank templates.
		if(haseq && eq(eqidx, 27,28,29,30,31,32,33,34,35,36) && !incSplitNum) {
		    Map<String, String[]> vdMap = new HashMap<String, String[]>();
		    vdMap.put("deft", new String[] {"" + isvm(content, "贷款账号,流动资金贷款", "", "")});
		    vdMap.put("k_ts", new String[] {"" + isvm(content, "华夏银行提示", "", ""), "deft"});
		    vdMap.put("k_hk", new String[] {"" + isvm(content, "当前应还款额,本期应还款额", "", ""), "deft"});
		    vdMap.put("k_bj", new String[] {"" + isvm(content, "本期应还款额为,当期本金预结息", "", ""), "deft"});
		    
		    String[] tp = vdMap.get("deft") ;
		    if(tp != null) {
		    	if("false".equals(tp[0])) {
		    		return null;
		    	}
		    }
		    //01011010
		    String rid = "01011010";
		    final String rNa = "华夏银行贷款账单",
					rKey = "bank_loanbill_",rpow = "*",una = "duoqu";
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if(sameSceneBreak) {
					return null;
				}
				String[] rtype = new String[] { "bank_loanbill_bankname", "华夏银行"};
				Map<String, Object> map = null;
				final Map<String,String> exludeMap = null;
				final String[][] arr1 = null;
				final String[][] arr2 = null;
				// The first two templates share both the guard and the same key list and differ
				// only in the template id passed to cm, so the second one runs only when the first
				// returns null.
				if (ivm(vdMap, "k_ts,k_hk")) {
					final String[] rk1 = new String[] { "bank_loanbill_type",
							"bank_loanbill_cardnum", "*bank_loanbill_warning",
							"bank_loanbill_money", "bank_loanbill_unit","bank_loanbill_ad_content_arr"};
					map = cm(content, rk1, rid, "07081530", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				if (ivm(vdMap, "k_ts,k_hk")) {
					final String[] rk1 = new String[] { "bank_loanbill_type",
							"bank_loanbill_cardnum", "*bank_loanbill_warning",
							"bank_loanbill_money", "bank_loanbill_unit","bank_loanbill_ad_content_arr" };
					map = cm(content, rk1, rid, "12101630", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				// k_bj shares the phrase for a current repayment amount with k_hk's list, so a
				// message can satisfy both guards; the k_ts,k_hk templates run first.
				if (ivm(vdMap, "k_bj")) {
					final String[] rk1 = new String[] { "bank_loanbill_owner",
							"bank_loanbill_type", "bank_loanbill_cardnum",
							"bank_loanbill_date", "bank_loanbill_moneytype", "bank_loanbill_curtotalmoney", "bank_loanbill_unit"};
					map = cm(content, rk1, rid, "01121045", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				if (ivm(vdMap, "k_bj")) {
					final String[] rk1 = new String[] { "bank_loanbill_owner",
							"bank_loanbill_type", "bank_loanbill_cardnum",
							"bank_loanbill_date", "bank_loanbill_curtotalmoney", "bank_loanbill_unit"};
					map = cm(content, rk1, rid, "17141604", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}

		}
		return null;
	}
	
	// China CITIC Bank loan bills.
	private static Map<String, Object> md314(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
		// Only eqidx values 37 to 87 reach the China CITIC Bank templates.
		if(haseq && eq(eqidx, 37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87) && !incSplitNum) {

		    Map<String, String[]> vdMap = new HashMap<String, String[]>();
		    vdMap.put("deft", new String[] {"" + isvm(content, "借款合同,按揭贷款", "", "")});
		    // "借款合同" is also one of the "deft" phrases, so k_jk holds whenever "deft" matched on
		    // that phrase rather than on the mortgage phrase.
		    vdMap.put("k_jk", new String[] {"" + isvm(content, "借款合同", "", ""), "deft"});
		    vdMap.put("k_bx", new String[] {"" + isvm(content, "归还本息", "", ""), "deft"});
		    vdMap.put("k_yhk", new String[] {"" + isvm(content, "按揭贷款应还款", "", ""), "deft"});
		    //01011011
		    String[] tp = vdMap.get("deft") ;
		    if(tp != null) {
		    	if("false".equals(tp[0])) {
		    		return null;
		    	}
		    }
		    String rid = "01011011";
		    final String rNa = "中信银行贷款账单",
					rKey = "bank_loanbill_",rpow = "*",una = "duoqu";
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if(sameSceneBreak) {
					return null;
				}
				String[] rtype = new String[] { "bank_loanbill_bankname", "中信银行"};
				Map<String, Object> map = null;
				final Map<String,String> exludeMap = null;
				final String[][] arr1 = null;
				final String[][] arr2 = null;
				// A message needs both the contract phrase and the principal and interest phrase;
				// the second template needs the contract phrase and the mortgage repayment phrase
				// instead.
				if (ivm(vdMap, "k_jk,k_bx")) {
					final String[] rk1 = new String[] { "bank_loanbill_contractnum",
							"bank_loanbill_date", "bank_loanbill_curtotalmoney","bank_loanbill_unit"};
					map = cm(content, rk1, rid, "07081811", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}
				if (ivm(vdMap, "k_jk,k_yhk")) {
					final String[] rk1 = new String[] { "bank_loanbill_contractnum",
							"bank_loanbill_month1", "bank_loanbill_money","bank_loanbill_unit","bank_loanbill_processingdate"};
					map = cm(content, rk1, rid, "09011638", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
					if (map != null) {
						return map;
					}
				}

		}
		return null;
	}


}
