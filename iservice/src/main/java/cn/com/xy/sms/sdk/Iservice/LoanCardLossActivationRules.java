package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The loan rules: Minsheng's loan release (md300), the loan bills (md310 to md317), the loan
 * repayments (md374 to md377) and Ping An's loan overdue notices (md397); then Guangfa's card-loss
 * rules (md408) and the card-activation rules of China Merchants and Minsheng (md416, md417).
 */
class LoanCardLossActivationRules {

	// Minsheng Bank loan disbursement messages.
	// Each vdMap entry holds the keyword match result and, after it, the entry it depends on.
	static Map<String, Object> md300(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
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
	static Map<String, Object> md310(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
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
	static Map<String, Object> md311(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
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
	static Map<String, Object> md312(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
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
	static Map<String, Object> md313(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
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
	static Map<String, Object> md314(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, final Map<String, String> DKname, final int eqidx, final boolean incSplitNum) throws Exception {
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

/**
 * Each md method checks one bank's loan messages, gated on a range of eqidx values, and returns
 * the first map cm builds, or null when no template fits.
 */
    /**
     * pTypes and DKname are accepted but never read in this method.
     */
    static Map<String, Object> md315(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // Runs only when the static haseq flag is set, eqidx is one of the listed indexes and
        // incSplitNum is false; any other combination returns null without reading content.
        if(haseq && eq(eqidx,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"的贷款,贷款合同,其他贷款,住房贷款","","")+""});
            // Each keyword entry stores the isvm result first and names "deft" second, the entry
            // it is paired with when ivm checks it.
            vdMap.put("k_hk",new String[]{isvm(content,"还款账户的贷款","","")+"","deft"});
            vdMap.put("k_hkr",new String[]{isvm(content,"还款日","","")+"","deft"});
            vdMap.put("k_hklx",new String[]{isvm(content,"本期应还利息合计","","")+"","deft"});
            vdMap.put("k_sk",new String[]{isvm(content,"实扣","","")+"","deft"});
            vdMap.put("k_yhk",new String[]{isvm(content,"本期应还,每期应归还","","")+"","deft"});
            // the default keywords must match before any template is tried
            String[] tp = vdMap.get("deft");
            // A missing "deft" entry or any result other than the string "false" lets parsing
            // continue, so the default keyword check only blocks when isvm's result renders
            // exactly as "false".
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01011012";
                String rNa = "兴业银行贷款账单";
                String rKey = "bank_loanbill_";
                String rpow = "*";
                String una = "sampleuser";
                
                // Returning null here, before any template is tried, keeps a second parse under
                // the same rid from running when sameSceneBreak reports it.
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanbill_bankname","兴业银行"};
                // Templates are tried in the order written and the first non-null map wins, so a
                // broader template placed earlier hides any later one with the same keys.
                if(ivm(vdMap,"k_hk,k_hkr,k_yhk")) { 
                    String[] keyArray={"bank_loanbill_cardnum","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date"};
                    Map<String, Object> map = cm(content,keyArray,rid,"03181407",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_hkr,k_hklx")) { 
                    String[] keyArray={"bank_loanbill_owner","bank_loanbill_type","bank_loanbill_date","bank_loanbill_curtotalmoney","bank_loanbill_unit","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07101349",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_yhk,k_sk")) { 
                    String[] keyArray={"bank_loanbill_contractnum","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date","bank_loanbill_realbucklemoney","bank_loanbill_warning"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07101421",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_hk")) { 
                    String[] keyArray={"bank_loanbill_cardnum","bank_loanbill_date1","bank_loanbill_curtotalmoney","bank_loanbill_unit"};
                    Map<String, Object> map = cm(content,keyArray,rid,"15031501",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                // This and the next block test the same keyword with the same field list and
                // differ only in the template id passed to cm, so the second is reached only when
                // the first yields null.
                if(ivm(vdMap,"k_yhk")) { 
                    String[] keyArray={"bank_loanbill_owner","bank_loanbill_type","bank_loanbill_date","bank_loanbill_curtotalmoney","bank_loanbill_unit","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"15031638",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_yhk")) { 
                    String[] keyArray={"bank_loanbill_owner","bank_loanbill_type","bank_loanbill_date","bank_loanbill_curtotalmoney","bank_loanbill_unit","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"15031705",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
            }
        	}
            return null;
    }
    static Map<String, Object> md316(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // eqidx must fall in 5 to 26 inclusive for this bank's templates to run.
        if(haseq && eq(eqidx,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"贷款,借款","","")+""});
            vdMap.put("k_huankuan",new String[]{isvm(content,"贷款本期还款额,贷款本期应还款额,到期应还","","")+"","deft"});
            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01011013";
                String rNa = "平安银行贷款账单";
                String rKey = "bank_loanbill_";
                String rpow = "*";
                String una = "sampleuser";
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanbill_bankname","平安银行"};
                // Both templates below depend on the same keyword and are tried in order, each
                // with its own template id and field list.
                if(ivm(vdMap,"k_huankuan")) { 
                    // Keys with a leading "*" are passed to cm as written; the prefix is part of
                    // the key string handed over.
                    String[] keyArray={"*bank_loanbill_owner","*bank_loanbill_type","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date","bank_loanbill_time","bank_loanbill_warning","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"03261408",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_huankuan")) { 
                    String[] keyArray={"bank_loanbill_owner","*bank_loanbill_type","bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_warning","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"16011137",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                // No keyword gate here: once the default check passes and both guarded templates
                // return null, this template is always attempted.
                String[] keyArray={"bank_loanbill_owner","bank_loanbill_deadline","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_warning"};
                Map<String, Object> map = cm(content,keyArray,rid,"17111741",una,PIKCache,rKey, null, parameterMap,
                         rpow,rNa,null,null,patam);
                if(map!=null) {
                    return map;
                }
                
                // The last attempt for this bank; if it returns null as well, the method returns
                // null.
                String[] keyArray1={"bank_loanbill_owner","bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_warning"};
                Map<String, Object> map1 = cm(content,keyArray1,rid,"18031546",una,PIKCache,rKey, null, parameterMap,
                         rpow,rNa,null,null,patam);
                if(map1!=null) {
                    return map1;
                }
           }
        }
        return null;
    }
    static Map<String, Object> md317(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // eqidx must fall in 88 to 101 inclusive.
        if(haseq && eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"贷款,还贷,按揭,借款","","")+""});
            vdMap.put("k1",new String[]{isvm(content,"贷款本期还款日为,贷款的本期还款日为","","")+"","deft"});
            vdMap.put("k2",new String[]{isvm(content,"还款金额","","")+"","deft"});
            vdMap.put("k3",new String[]{isvm(content,"您的还款账户余额不足,您还款账户余额不足","","")+"","deft"});
            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01011014";
                String rNa = "光大银行贷款账单";
                String rKey = "bank_loanbill_";
                String rpow = "*";
                String una = "sampleuser";
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanbill_bankname","光大银行"};
                // This and the next block share the same keyword group and differ in field list
                // and template id; the first non-null result is returned.
                if(ivm(vdMap,"k1,k2,k3")) { 
                    String[] keyArray={"bank_loanbill_cardnum","bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_processingdate","bank_loanbill_warning"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07091714",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k1,k2,k3")) { 
                    String[] keyArray={"bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date1"};
                    Map<String, Object> map = cm(content,keyArray,rid,"03181452",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
            }
        	}
            return null;
    }
    static Map<String, Object> md374(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // Only eqidx values 0 to 4 reach this bank.
        if(haseq && eq(eqidx,0,1,2,3,4) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"贷款,车贷","","")+""});
            vdMap.put("k1",new String[]{isvm(content,"还款","","")+"","deft"});
            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01017006";
                String rNa = "招商银行贷款还款";
                // The repayment methods use the "bank_loanrepayment_" prefix, and every key and
                // patam entry below follows it, so a changed prefix has to be changed in all of
                // them.
                String rKey = "bank_loanrepayment_";
                // rpow is the empty string for the repayment methods, unlike the "*" used by the
                // loan bill methods.
                String rpow = "";
                String una = "sampleuser";
                
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanrepayment_bankname","招商银行"};
                if(ivm(vdMap,"k1")) { 
                    String[] keyArray={"bank_loanrepayment_type","bank_loanrepayment_moneytype","bank_loanrepayment_warning","bank_loanrepayment_money"};
                    Map<String, Object> map = cm(content,keyArray,rid,"02211104",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
             }
        }
        return null;
    }
    static Map<String, Object> md375(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // eqidx must fall in 102 to 106 inclusive.
        if(haseq && eq(eqidx,102,103,104,105,106) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"生意红,贷款,车贷,房贷","","")+""});
            vdMap.put("k1",new String[]{isvm(content,"还款成功","","")+"","deft"});

            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01017007";
                String rNa = "广发银行贷款还款";
                String rKey = "bank_loanrepayment_";
                String rpow = "";
                String una = "sampleuser";
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanrepayment_bankname","广发银行"};
                if(ivm(vdMap,"k1")) { 
                    String[] keyArray={"bank_loanrepayment_type","bank_loanrepayment_replydate","bank_loanrepayment_money","bank_loanrepayment_unit"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07070947",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                // Tried without a keyword gate whenever the default check passes and the "k1"
                // template returns null or is skipped.
                String[] keyArray={"bank_loanrepayment_owner","bank_loanrepayment_type","bank_loanrepayment_replydate","bank_loanrepayment_money","bank_loanrepayment_unit"};
                Map<String, Object> map = cm(content,keyArray,rid,"18041543",una,PIKCache,rKey, null, parameterMap,
                         rpow,rNa,null,null,patam);
                if(map!=null) {
                    return map;
                }
           }
        }
        return null;
    }

// Parsing of bank loan repayment, loan overdue, card loss reporting and card activation messages.
	
	static Map<String, Object> md376(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		// Each matcher runs only for its own band of eqidx values, and never when incSplitNum is
		// true; 114 through 137 is this one's band.
		if(!haseq||!eq(eqidx, 114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137)||incSplitNum) return null; 
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// The first element holds isvm's result turned into the text "true" or "false". A second
		// element, where present, names the key this entry depends on.
		vdMap.put("deft", new String[] {""+isvm(content, "个贷日终还款,归还贷款","","")});
		vdMap.put("k_gd", new String[] {""+isvm(content, "个贷日终还款支出","",""),"deft"});
		vdMap.put("k_sjyh", new String[] {""+isvm(content, "个人其他贷款","",""),"deft"});
		String[] tp=vdMap.get("deft");
		// The message is rejected only when the default check is exactly "false"; any other text
		// lets parsing go on.
		if(tp!=null&&"false".equals(tp[0])) return null;
		String rid = "01017012";
		String rNa = "兴业银行贷款还款";
		String rKey = "bank_loanrepayment_";
		String rpow= "";
		String una = "duoqu";
		// Returns null when sameSceneBreak reports this rid for parameterMap, before any template
		// is tried.
		boolean sameSceneBreak=sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = { "bank_loanrepayment_bankname", "兴业银行" };
		Map<String, Object> map = null;
		// Templates are tried in order and the first non-null result wins, so a message matching
		// both keys is parsed with the k_sjyh template.
		if(ivm(vdMap, "k_sjyh")){
			String[] keyArray = new String[]{ "bank_loanrepayment_owner", "bank_loanrepayment_type", "bank_loanrepayment_cycle", "bank_loanrepayment_interest", "bank_loanrepayment_unit" };
			map = cm(content, keyArray, rid, "07101406", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		if(ivm(vdMap, "k_gd")){
			String[] keyArray = new String[]{ "bank_loanrepayment_replydate", "bank_loanrepayment_replytime", "bank_loanrepayment_cardnum", "bank_loanrepayment_type", "bank_loanrepayment_money", "bank_loanrepayment_unit", "bank_loanrepayment_balance" };
			map = cm(content, keyArray, rid, "08281609", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		return null;
	}
	static Map<String, Object> md377(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		// The bands 5 through 26 and 114 through 137 do not overlap, so a single eqidx can never
		// reach both md376 and md377.
		if(!haseq||!eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26)||incSplitNum) return null;
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// The default check and k_huankuan use the same phrase list, so k_huankuan normally gives
		// the same answer as the default check.
		vdMap.put("deft", new String[] {""+isvm(content, "贷款扣款日,贷款本期已足额还款","","")});
		vdMap.put("k_huankuan", new String[] {""+isvm(content, "贷款扣款日,贷款本期已足额还款","",""),"deft"});
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0])) return null;
		String rid = "01017013";
		String rNa = "平安银行贷款还款";
		String rKey = "bank_loanrepayment_";
		String rpow= "";
		String una = "duoqu";
		boolean sameSceneBreak=sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = { "bank_loanrepayment_bankname", "平安银行" };
		Map<String, Object> map = null;
		// All three blocks test the same key, so their order alone decides which template id is
		// tried first.
		if(ivm(vdMap, "k_huankuan")){
			String[] keyArray = new String[]{ "bank_loanrepayment_owner", "bank_loanrepayment_replydate", "bank_loanrepayment_warning" };
			// Passes "扣款额" for the warning field into cm as an exclusion for that key, only for
			// this first template.
			Map<String, String> exludeMap = new HashMap<String, String>();
			exludeMap.put("bank_loanrepayment_warning", "扣款额");
			map = cm(content, keyArray, rid, "03260942", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		if(ivm(vdMap, "k_huankuan")){
			String[] keyArray = new String[]{ "bank_loanrepayment_owner", "bank_loanrepayment_money", "bank_loanrepayment_unit", "bank_loanrepayment_balance","bank_loanrepayment_ad_content_arr" };
			map = cm(content, keyArray, rid, "07081228", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		if(ivm(vdMap, "k_huankuan")){
			String[] keyArray = new String[]{ "bank_loanrepayment_owner","bank_loanrepayment_replydate","bank_loanrepayment_curmoney","bank_loanrepayment_unit","bank_loanrepayment_warning" };
			map = cm(content, keyArray, rid, "17131125", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		return null;
	}
	
	static Map<String, Object> md397(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		if(!haseq||!eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26)||incSplitNum) return null;
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// The default list includes the bare word "逾期", so it accepts more messages than the
		// k_yuqi phrase does.
		vdMap.put("deft", new String[] {""+isvm(content, "贷款已经逾期,贷款已逾期,逾期","","")});
		vdMap.put("k_yuqi", new String[] {""+isvm(content,"贷款已经逾期","",""),"deft"});
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0])) return null;
		String rid = "01018013";
		String rNa = "平安银行贷款逾期";
		String rKey = "bank_loanexpire_";
		// This is the only matcher here that passes "*" as rpow; all the others pass an empty
		// string.
		String rpow= "*";
		String una = "duoqu";
		boolean sameSceneBreak=sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = { "bank_loanexpire_bankname", "平安银行" };
		Map<String, Object> map = null;
		// Only the first template needs k_yuqi. The four after it run for any message that passed
		// the default check, in the order shown.
		if(ivm(vdMap, "k_yuqi")){
			String[] keyArray = new String[]{ "bank_loanexpire_owner", "bank_loanexpire_type", "bank_loanexpire_money","bank_loanexpire_warning", "bank_loanexpire_ad_content_arr" };
			map = cm(content, keyArray, rid, "03261451", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		// The array is reused by the following templates, and each one assigns its own key list
		// before calling cm.
		String[] keyArray = new String[]{ "bank_loanexpire_owner", "bank_loanexpire_days", "bank_loanexpire_money", "bank_loanexpire_unit", "bank_loanexpire_cardnum", "bank_loanexpire_warning", "bank_loanexpire_ad_content_arr" };
		map = cm(content, keyArray, rid, "15121455", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
		if (map != null) return map;
		keyArray = new String[]{ "bank_loanexpire_owner", "bank_loanexpire_type", "bank_loanexpire_days", "bank_loanexpire_money", "bank_loanexpire_unit", "bank_loanexpire_ad_content_arr" };
		map = cm(content, keyArray, rid, "15171342", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
		if (map != null) return map;
		keyArray = new String[]{ "bank_loanexpire_owner", "bank_loanexpire_type", "bank_loanexpire_days", "bank_loanexpire_money", "bank_loanexpire_unit", "bank_loanexpire_ad_content_arr" };
		map = cm(content, keyArray, rid, "17131212", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
		if (map != null) return map;
		keyArray = new String[]{ "bank_loanexpire_owner", "bank_loanexpire_cardnum", "bank_loanexpire_money", "bank_loanexpire_unit", "bank_loanexpire_ad_content_arr" };
		map = cm(content, keyArray, rid, "18031512", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
		if (map != null) return map;
		return null;
	}
	
	static Map<String, Object> md408(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		// Handles the band 102 through 106, which lies between the band of md377 and md397 (up to
		// 26) and the band of md417 (107 on).
		if(!haseq||!eq(eqidx, 102,103,104,105,106)||incSplitNum) return null;
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		vdMap.put("deft", new String[] {""+isvm(content, "挂失","","")});
		vdMap.put("k1", new String[] {""+isvm(content, "成功挂失","",""),"deft"});
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0])) return null;
		String rid = "01021007";
		String rNa = "广发银行卡挂失";
		String rKey = "bank_reporttheloss_";
		String rpow= "";
		String una = "duoqu";
		boolean sameSceneBreak=sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = { "bank_reporttheloss_bankname", "广发银行" };
		Map<String, Object> map = null;
		// k1 asks for "成功挂失", a narrower phrase than the default "挂失", so a loss report without it
		// returns null.
		if(ivm(vdMap, "k1")){
			String[] keyArray = new String[]{ "bank_reporttheloss_cardnum", "bank_reporttheloss_cardname", "bank_reporttheloss_date", "bank_reporttheloss_time", "bank_reporttheloss_state" };
			map = cm(content, keyArray, rid, "04181809", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		return null;
	}
	
	static Map<String, Object> md416(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		// Only eqidx 0 through 4 reach this matcher.
		if(!haseq||!eq(eqidx, 0,1,2,3,4)||incSplitNum) return null;
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// Any message containing "信用卡" passes the default check, but every template below still
		// requires "开卡成功" through k1.
		vdMap.put("deft", new String[] {""+isvm(content, "信用卡","","")});
		vdMap.put("k1", new String[] {""+isvm(content, "开卡成功","",""),"deft"});
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0])) return null;
		String rid = "01016006";
		String rNa = "招商银行信用卡启用";
		String rKey = "bank_cardactivation_";
		String rpow= "";
		String una = "duoqu";
		boolean sameSceneBreak=sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = { "bank_cardactivation_bankname", "招商银行" };
		Map<String, Object> map = null;
		// The three templates read partly different fields, for example the owner only in the last
		// two, so keep the order when adding one.
		if(ivm(vdMap, "k1")){
			String[] keyArray = new String[]{ "bank_cardactivation_cardnum", "bank_cardactivation_enableddate", "bank_cardactivation_state","bank_cardactivation_ad_content_arr" };
			map = cm(content, keyArray, rid, "02101204", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		if(ivm(vdMap, "k1")){
			String[] keyArray = new String[]{ "bank_cardactivation_owner", "bank_cardactivation_cardnum", "bank_cardactivation_cardname", "bank_cardactivation_enableddate", "bank_cardactivation_state" };
			map = cm(content, keyArray, rid, "11051423", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		if(ivm(vdMap, "k1")){
			String[] keyArray = new String[]{ "bank_cardactivation_owner", "bank_cardactivation_cardnum", "bank_cardactivation_enableddate", "bank_cardactivation_state", "bank_cardactivation_ad_content_arr" };
			map = cm(content, keyArray, rid, "11171405", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		return null;
	}
	
	static Map<String, Object> md417(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		if(!haseq||!eq(eqidx, 107,108,109,110,111,112,113)||incSplitNum) return null;
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// The default check "激活" also matches "已激活", so a message passing k1 always passes the
		// default check.
		vdMap.put("deft", new String[] {""+isvm(content, "激活","","")});
		vdMap.put("k1", new String[] {""+isvm(content, "已激活","",""),"deft"});
		vdMap.put("k2", new String[] {""+isvm(content, "用卡愉快","",""),"deft"});
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0])) return null;
		String rid = "01016008";
		String rNa = "民生银行信用卡启用";
		String rKey = "bank_cardactivation_";
		String rpow= "";
		String una = "duoqu";
		boolean sameSceneBreak=sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = { "bank_cardactivation_bankname", "民生银行" };
		Map<String, Object> map = null;
		// This template is gated on the combined key string "k1,k2"; what that combination means
		// is decided inside ivm.
		if(ivm(vdMap, "k1,k2")){
			String[] keyArray = new String[]{ "bank_cardactivation_cardname","bank_cardactivation_cardnum","bank_cardactivation_state","bank_cardactivation_ad_content_arr" };
			map = cm(content, keyArray, rid, "04221217", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		// This template needs only k2, so a message with "用卡愉快" but no "已激活" can still be parsed
		// here.
		if(ivm(vdMap, "k2")){
			String[] keyArray = new String[]{ "bank_cardactivation_enabledtime","bank_cardactivation_state","bank_cardactivation_cardname","bank_cardactivation_cardnum" };
			map = cm(content, keyArray, rid, "04221347", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
			if (map != null) return map;
		}
		return null;
	}
}
