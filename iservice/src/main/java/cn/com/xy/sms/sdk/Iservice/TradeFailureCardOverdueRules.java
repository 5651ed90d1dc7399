package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The trade-failure rules of Ping An and Everbright (md582, md583) and the card-overdue rules of
 * China Merchants, Guangfa, Minsheng, CITIC, Industrial and Ping An (md609 to md614).
 */
class TradeFailureCardOverdueRules {

/**
 * Dispatches SMS text to per-bank matchers; each mdNNN returns a result map for the first template
 * that matches, or null when the message is not in its scene.
 */
    /**
	 * 平安银行交易失败
	 */
	static Map<String,Object> md582(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache,Map<String,String> pTypes,Map<String,String> DKname,int eqidx,boolean incSplitNum) throws Exception
	{
		// Only messages whose eqidx is one of these indexes are tried here; the other matchers
		// take disjoint index sets, so an index added here must not also be listed in another
		// matcher.
		if(!(haseq && eq(eqidx,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26))){
			return null;
		}
		// Split-numbered messages are never handled by this matcher.
		if(incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// Each vdMap value holds the keyword test result as the string "true" or "false"; an
		// optional second element names the entry it depends on, so ivm can also require "deft".
		vdMap.put("deft", new String[] { isvm(content, "失败", "", "")+"" });
		vdMap.put("k_tuikuan", new String[] { isvm(content, "交易失败,还款失败,失败", "", "")+"", "deft" });
		vdMap.put("k_leixing", new String[] { isvm(content, "导致,消费,授权交易,授权完成交易", "", "")+"", "deft"});
		
		String[] tp = vdMap.get("deft");
		// Without any failure keyword the message cannot be this scene, so no template is tried
		// and the cm calls are skipped.
		if(tp != null && "false".equals(tp[0])) {
			return null;
		}
		
		String rid = "01010013";
		String rNa = "平安银行交易失败";
		String rKey = "bank_transactionfailure_";
		String rpow = "";
		String una = "duoqu";

		// Stops when the same scene id has already been handled for this message, so one message
		// does not yield two results with this rid.
		if(sameSceneBreak(parameterMap,rid)){
			return null;
		}
		// Pair of result key and bank name passed to every cm call so each template result carries
		// the same bank name.
		String[] rtype = { "bank_transactionfailure_bankname", "平安银行" };
		Map<String,Object> smr = null;
		// ---------------------------------交易失败-------------------------------------//
		if (ivm(vdMap, "k_tuikuan")) {
			String[] keyArray = { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_date", "bank_transactionfailure_time",
					"bank_transactionfailure_type", "bank_transactionfailure_moneytype",
					"bank_transactionfailure_money", "bank_transactionfailure_reason","bank_transactionfailure_creditmoney","bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "03191140", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		} 
		if (ivm(vdMap, "k_tuikuan")) {
			String[] keyArray = { "bank_transactionfailure_month", "bank_transactionfailure_reason",
					"bank_transactionfailure_moneytype", "bank_transactionfailure_money",
					"bank_transactionfailure_unit","bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "03251157", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_leixing")) {
			String[] keyArray = { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_date", "bank_transactionfailure_time",
					"*bank_transactionfailure_reason",
					"bank_transactionfailure_type", "bank_transactionfailure_moneytype",
					"bank_transactionfailure_money","*bank_transactionfailure_creditmoney","bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "03181623", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_tuikuan")) {
			String[] keyArray = { "bank_transactionfailure_date", "bank_transactionfailure_type",
					"bank_transactionfailure_tradenum","bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "11271055", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		
		// Fallback chain with no keyword gate: these templates run for any message that passed the
		// "deft" test, and each is tried only if the one before returned null.
		String[] keyArray = { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
				"bank_transactionfailure_date", "bank_transactionfailure_time",
				"bank_transactionfailure_type", "bank_transactionfailure_moneytype",
				"bank_transactionfailure_money", "*bank_transactionfailure_unit",
				"bank_transactionfailure_reason","bank_transactionfailure_ad_content_arr" };
		smr = cm(content, keyArray, rid, "15121437", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
		if (smr == null) {
			String[] keyArray1 = { "bank_transactionfailure_date", "bank_transactionfailure_type",
					"bank_transactionfailure_money", "bank_transactionfailure_unit",
					"bank_transactionfailure_ad_content_arr"};
			smr = cm(content, keyArray1, rid, "17121458", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr == null) {
				keyArray1 = new String[]{ "bank_transactionfailure_cardnum", "bank_transactionfailure_date","bank_transactionfailure_time",
						"bank_transactionfailure_type","bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_reason",
						"bank_transactionfailure_ad_content_arr"};
				smr = cm(content, keyArray1, rid, "17130954", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			}
		}
		// Null here means no template matched; callers cannot tell that apart from an early gate
		// rejection.
		return smr;
	}

	/**
	 * 光大银行交易失败
	 */
	static Map<String,Object> md583(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache,Map<String,String> pTypes,Map<String,String> DKname,int eqidx,boolean incSplitNum) throws Exception
	{
		// Same gate pattern as the 平安银行 matcher but over indexes 88 to 101.
		if(!(haseq && eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101))){
			return null;
		}
		if(incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// "扣款" appears both here and in k1, so a message containing it passes both the scene test
		// and the k1 test.
		vdMap.put("deft", new String[] { isvm(content, "失败,被退票,已过期,不成功,未成功,扣款", "", "")+"" });
		vdMap.put("k1", new String[] {isvm(content, "可用额度不足,消费,扣款", "", "")+"", "deft" });
		vdMap.put("k2", new String[] {isvm(content, "预授权,网上消费", "", "")+"", "deft" });

		String[] tp = vdMap.get("deft");
		if(tp != null && "false".equals(tp[0])) {
			return null;
		}
		
		String rid = "01010014";
		String rNa = "光大银行交易失败";
		String rKey = "bank_transactionfailure_";
		String rpow = "";
		String una = "duoqu";

		if(sameSceneBreak(parameterMap,rid)){
			return null;
		}
		String[] rtype = { "bank_transactionfailure_bankname", "光大银行" };
		Map<String,Object> smr = null;
		
		// All three templates share the k1 gate and differ only in the key list and template id;
		// order decides which field set is reported when several would match.
		if (ivm(vdMap, "k1")) {
			String[] keyArray = { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_reason", "bank_transactionfailure_type", "bank_transactionfailure_money",
					"bank_transactionfailure_unit","bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "03181841", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k1")) {
			String[] keyArray = { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_type", "bank_transactionfailure_money", "bank_transactionfailure_unit",
					"bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "07091842", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k1")) {
			String[] keyArray = { "bank_transactionfailure_cardnum", "bank_transactionfailure_cardname",
					"bank_transactionfailure_date", "bank_transactionfailure_type", "bank_transactionfailure_money",
					"bank_transactionfailure_unit","bank_transactionfailure_ad_content_arr" };
			smr = cm(content, keyArray, rid, "01051736", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		// Reached only when every k1 template failed or k1 was false, so smr is always null here.
		return smr;
	}
	
	/**
	 * 招商银行 信用卡逾期
	 */
	static Map<String,Object> md609(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache,Map<String,String> pTypes,Map<String,String> DKname,int eqidx,boolean incSplitNum) throws Exception
	{
		// Only indexes 0 to 4 reach this matcher.
		if(!(haseq && eq(eqidx,0,1,2,3,4))){
			return null;
		}
		if(incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// Broad scene test; a message passing it still returns null unless one of the narrower k_
		// keyword groups also matches.
		vdMap.put("deft", new String[] { isvm(content, "逾期,已超期限,拖欠,未缴,请速缴,欠款,尽快缴纳,已过缴款截止日,已过截止日,未收到", "", "")+"" });
		vdMap.put("k_yiguo", new String[] {isvm(content, "已过缴款截止日,账款已过截止日", "", "")+"", "deft" });
		vdMap.put("k_yuqi", new String[] {isvm(content, "已逾期", "", "")+"", "deft" });
		vdMap.put("k_jiaoqing", new String[] {isvm(content, "全额缴清", "", "")+"", "deft" });
		vdMap.put("k_shangqi", new String[] {isvm(content, "上期个人信用卡账款", "", "")+"", "deft" });
		vdMap.put("k_geren", new String[] {isvm(content, "逾期个人卡账款,个人卡账户信用卡款至少", "", "")+"", "deft" });
		vdMap.put("k_cuitao", new String[] {isvm(content, "催讨未果", "", "")+"", "deft" });
		
		String[] tp = vdMap.get("deft");
		if(tp != null && "false".equals(tp[0])) {
			return null;
		}
		
		String rid = "01007006";
		String rNa = "招商银行信用卡逾期";
		String rKey = "bank_cardexpire_";
		// Unlike the transaction-failure matchers, this scene passes "*" as rpow to every cm call.
		String rpow = "*";
		String una = "duoqu";

		if(sameSceneBreak(parameterMap,rid)){
			return null;
		}
		String[] rtype = { "bank_cardexpire_bankname", "招商银行" };
		Map<String,Object> smr = null;
		//已过缴款截止日
		if (ivm(vdMap, "k_yiguo")) {
			String[] keyArray = { "bank_cardexpire_owner", "bank_cardexpire_cardname",
					"bank_cardexpire_moneytype1", "bank_cardexpire_money1", "bank_cardexpire_unit1",
					"bank_cardexpire_lowmoney"};
			smr = cm(content, keyArray, rid, "01160945", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_yuqi")) {
			String[] keyArray = { "bank_cardexpire_owner", "bank_cardexpire_cardname",
					"bank_cardexpire_moneytype1", "bank_cardexpire_lowmoney", "bank_cardexpire_moneytype2",
					"bank_cardexpire_lowmoney2","bank_cardexpire_ad_content_arr" };
			smr = cm(content, keyArray, rid, "02211152", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_jiaoqing")) {
			String[] keyArray = { "bank_cardexpire_owner", "bank_cardexpire_deadline","bank_cardexpire_cardname","bank_cardexpire_money1" };
			smr = cm(content, keyArray, rid, "02211400", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		// Handled before k_shangqi and k_geren, so a message with 催讨未果 that also has those
		// keywords is reported with this key set when it matches.
		if (ivm(vdMap, "k_cuitao")) {
			String[] keyArray = { "bank_cardexpire_owner",  "bank_cardexpire_money1","bank_cardexpire_days","bank_cardexpire_warning" };
			smr = cm(content, keyArray, rid, "06301036", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}

		if (ivm(vdMap, "k_shangqi")) {
			String[] keyArray = { "bank_cardexpire_moneytype1", "bank_cardexpire_money1",
					"bank_cardexpire_moneytype2", "bank_cardexpire_money2", "bank_cardexpire_unit1"};
			smr = cm(content, keyArray, rid, "06300946", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_geren")) {
			String[] keyArray = { "bank_cardexpire_warning", "bank_cardexpire_moneytype1",
					"bank_cardexpire_lowmoney", "*bank_cardexpire_unit1", "bank_cardexpire_moneytype2",
					"bank_cardexpire_lowmoney2" };
			smr = cm(content, keyArray, rid, "06300947", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		// Second k_yiguo template, reached only if the first k_yiguo template and all templates in
		// between returned null.
		if (ivm(vdMap, "k_yiguo")) {
			String[] keyArray = { "bank_cardexpire_owner", "bank_cardexpire_warning",
					"bank_cardexpire_moneytype1", "bank_cardexpire_money1","bank_cardexpire_unit1",
					"bank_cardexpire_moneytype2", "bank_cardexpire_money2", "bank_cardexpire_unit2" };
			smr = cm(content, keyArray, rid, "06301657", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_jiaoqing")) {
			String[] keyArray = { "bank_cardexpire_owner", "bank_cardexpire_deadline","bank_cardexpire_money1","bank_cardexpire_unit1","bank_cardexpire_warning" };
			smr = cm(content, keyArray, rid, "08141754", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}

		if (ivm(vdMap, "k_yuqi")) {
			String[] keyArray = { "bank_cardexpire_date", "bank_cardexpire_warning" ,"bank_cardexpire_ad_content_arr"};
			smr = cm(content, keyArray, rid, "10081426", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_yiguo")) {
			String[] keyArray = { "bank_cardexpire_owner", "bank_cardexpire_cardname","bank_cardexpire_warning","bank_cardexpire_moneytype1","bank_cardexpire_money1","bank_cardexpire_unit1" };
			smr = cm(content, keyArray, rid, "01041613", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		if (ivm(vdMap, "k_geren")) {
			String[] keyArray = { "bank_cardexpire_owner","bank_cardexpire_moneytype1","bank_cardexpire_lowmoney", "bank_cardexpire_moneytype2",
					"bank_cardexpire_lowmoney2","bank_cardexpire_ad_content_arr" };
			smr = cm(content, keyArray, rid, "15181608", una, PIKCache, rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			if (smr != null) {
				return smr;
			}
		}
		// Null whenever no keyword group matched or no template succeeded; there is no catch-all
		// template for this scene.
		return smr;
	}

// Overdue credit card parsers for several banks.
    static Map<String, Object> md610(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Cheapest checks first: the method only runs when haseq is set, eqidx is one of 102 to
        // 106, and incSplitNum is false. Otherwise it returns null before any content is scanned.
        if (!haseq || !eq(eqidx, 102, 103, 104, 105, 106) || incSplitNum) {
            return null;
        }
        // "deft" gates the whole method; the other keys select the templates tried below
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // The result of isvm is turned into a string, so the gate below compares against the text
        // "false". Changing isvm's return type would change that comparison.
        vdMap.put("deft", new String[] { isvm(content, "逾期,已超期限,拖欠,未缴,欠款,尽快缴纳,当前透支额", "", "")+ "" });            
        // The second element "deft" on each entry names another key in this map that the entry is
        // tied to. Renaming "deft" means updating every entry that points at it.
        vdMap.put("k1", new String[] { isvm(content, "帐款仍未缴纳,已过本期缴款日,未缴纳帐款", "", "") + "","deft" });
        vdMap.put("k2", new String[] { isvm(content, "信用记录", "", "") + "","deft" });
        vdMap.put("k3", new String[] { isvm(content, "暂被停用", "", "") + "","deft" });
        vdMap.put("k4", new String[] { isvm(content, "未交纳", "", "") + "","deft" });

        // When none of the "deft" keywords appear, the method stops here before the scene check
        // and template matching run.
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        // rid identifies this scene. It is both checked by sameSceneBreak and passed to every cm
        // call, so the two must stay the same value.
        String rid = "01007007";
        String rNa = "广发银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        // Runs after the keyword gate and before any template is tried. A rid already handled for
        // this parameterMap returns null instead of matching again.
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "广发银行";
        // This first template is tried without any ivm gate. The keyed templates below run only
        // when it yields null. The field names starting with "*" are passed to cm exactly as
        // written.
        Map<String, Object> v = cm(content, new String[] { 
                "bank_cardexpire_date", 
                "bank_cardexpire_cardname",
                "bank_cardexpire_cardnum", 
                "bank_cardexpire_warning",
                "*bank_cardexpire_moneytype1", 
                "*bank_cardexpire_money1",
                "*bank_cardexpire_moneytype1", 
                "*bank_cardexpire_lowmoney", 
                },rid,"01241159",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                // The fallbacks are tried in the order k2, k4, k3, and the first non-null result
                // is returned. Reordering them changes which template wins when several match.
                if(v==null){
                	if(ivm(vdMap,"k2")){
                		v=cm(content, new String[] { 
                		        "bank_cardexpire_date", 
                		        "bank_cardexpire_cardname",
                		        "bank_cardexpire_cardnum", 
                		        "bank_cardexpire_moneytype1",
                		        "bank_cardexpire_money1",
                		        "bank_cardexpire_warning"
                		        },rid,"03221638",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                		if(v!=null){
                			return v;
                		}
                	}
                	if(ivm(vdMap,"k4")){
                		v=cm(content, new String[] { 
                		         "bank_cardexpire_cardname",
                		         "bank_cardexpire_cardnum",
                		         "bank_cardexpire_date", 
                		         "bank_cardexpire_moneytype1",
                		         "bank_cardexpire_money1",
                		         "bank_cardexpire_unit1",
                		         "bank_cardexpire_warning"
                		        },rid,"07041435",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                		if(v!=null){
                			return v;
                		}
                	}
                	if(ivm(vdMap,"k3")){
                		v=cm(content, new String[] { 
                		        "bank_cardexpire_date", 
                		        "bank_cardexpire_cardname",
                		        "bank_cardexpire_cardnum",
                		        "bank_cardexpire_warning",
                		        "bank_cardexpire_moneytype1",
                		        "bank_cardexpire_overduemoney"
                		        },rid,"08141801",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                		if(v!=null){
                			return v;
                		}
                	}
                }
                // Reached with v still null when no fallback matched, or with the first template's
                // result.
                return v;
    }

    static Map<String, Object> md611(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts only eqidx values 107 to 113. The other gates have the same role as in md610.
        if (!haseq || !eq(eqidx, 107, 108, 109, 110, 111, 112, 113) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft", new String[] { isvm(content, "逾期,欠款", "", "") + "" });            
        vdMap.put("k1", new String[] { isvm(content, "已逾期,出现了逾期,因欠款逾期", "", "") + "","deft" });
        vdMap.put("k2", new String[] { isvm(content, "信用记录,违反,避免催缴", "", "") + "","deft" });
         
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007008";
        String rNa = "民生银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "民生银行";
        // v starts as null so the method returns null when no gated template produces a result.
        Map<String, Object> v = null;

        // The templates are tried strictly in the order written, and the first non-null result
        // ends the method. A gate of "k1,k2" passes both keys to ivm in one string.
        if(ivm(vdMap,"k1,k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_cardname",
        			"bank_cardexpire_cardnum",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_lowmoney",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_lowmoney2"
        			},rid,"02141748",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
       
        if(ivm(vdMap,"k1")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_deadline",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"07071702",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        
        if(ivm(vdMap,"k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_warning",
        			"bank_cardexpire_deadline",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"12160946",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }

        // This gate repeats the k1 gate used earlier with a different template. Each gate is
        // evaluated again, so the later template is tried only after the earlier ones returned
        // null.
        if(ivm(vdMap,"k1")){
        	// The trailing comma in this array initializer is legal Java and adds no empty
        	// element.
        	v = cm(content, new String[] { 
            		"bank_cardexpire_owner",
            		"bank_cardexpire_deadline",
            		"bank_cardexpire_moneytype1",
            		"bank_cardexpire_money1",
            	},rid,"01061715",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        if(ivm(vdMap,"k1")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_warning",
        			"bank_cardexpire_deadline",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"01061736",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        if(ivm(vdMap,"k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_date",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"14111152",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        if(ivm(vdMap,"k1")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_cardname",
        			"bank_cardexpire_cardnum",    			
            		"bank_cardexpire_warning",
            		"bank_cardexpire_ad_content_arr"
            	},rid,"14111405",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        
        // Same fields and gates as the first template, but a different template id. It is tried
        // only after every template above has failed.
        if(ivm(vdMap,"k1,k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_cardname",
        			"bank_cardexpire_cardnum",   		
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_lowmoney",
                	"bank_cardexpire_moneytype2",
                	"bank_cardexpire_lowmoney2"
                },rid,"14101737",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }

        return v;       
    }

    static Map<String, Object> md612(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts eqidx values 37 through 87 inclusive, written out one by one because eq takes
        // the allowed values as separate arguments.
        if (!haseq || !eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // "尽快还款" is a keyword for both this gate and k_qe. A message containing only that phrase
        // passes the gate and also satisfies k_qe.
        vdMap.put("deft", new String[] { isvm(content, "延期还款,已严重逾期,尽快还款", "", "") + "" });
        vdMap.put("k_yh", new String[] { isvm(content, "账单应还", "", "") + "","deft" });
        vdMap.put("k_kx", new String[] { isvm(content, "款项还入信用卡", "", "") + "" ,"deft" });
        vdMap.put("k_qe", new String[] { isvm(content, "立即全额还款,尽快还款", "", "") + "" ,"deft"});
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007011";
        String rNa = "中信银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "中信银行";
        Map<String, Object> v = null;
        
        // Templates that combine two keys come before the k_qe-only ones, so the broader field
        // lists are tried first.
        if(ivm(vdMap,"k_yh,k_qe")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_month",
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_money1"
                    },rid,"07101168",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
                return v;
            }
        }
        if(ivm(vdMap,"k_yh,k_kx")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_owner",
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_cardname",
                	"bank_cardexpire_month",
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_money1",
                	"bank_cardexpire_unit1",
                	"bank_cardexpire_date",
                	"bank_cardexpire_deadline"
                	},rid,"07091421",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
                return v;
            }
        }
        // Two k_qe templates with identical field lists differ only in template id. The second
        // runs only when the first returns null.
        if(ivm(vdMap,"k_qe")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_warning"
                	},rid,"01071046",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
                return v;
            }
        }
        if(ivm(vdMap,"k_qe")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_warning"
                	},rid,"01071112",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});           
            if(v!=null){
                return v;
            }
        }
                
        return v;       
	}
    static Map<String, Object> md613(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts eqidx values 114 to 137 inclusive.
        if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft", new String[] { isvm(content, "账款已逾期", "", "") + "" });
        vdMap.put("k_qbhke", new String[] { isvm(content, "全部应还款额", "", "") + "" ,"deft"});
        vdMap.put("k_jqhke", new String[] { isvm(content, "结清最低还款额", "", "") + "" ,"deft"});
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007012";
        String rNa = "兴业银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "兴业银行";
        Map<String, Object> v = null;
        
        // This is the only template here. Its gate passes both keys, and the trailing comma in the
        // field array adds no element.
        if(ivm(vdMap,"k_qbhke,k_jqhke")){
        	v = cm(content, new String[] { 
                	"bank_cardexpire_cardname",
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_lowmoney",
                	"bank_cardexpire_unit1",
                	"bank_cardexpire_money1",                	
                	},rid,"03181149",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});           
            if(v!=null){
            	return v;
            }
        }      
        
        return v;       
	}
    
    static Map<String, Object> md614(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts eqidx values 5 to 26 inclusive.
        if (!haseq || !eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // A single keyword decides both whether this parser runs at all and whether its one
        // template is attempted. No per-template keys are defined.
        vdMap.put("deft", new String[] { isvm(content, "已逾期", "", "") + "" });
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007013";
        String rNa = "平安银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "平安银行";
        Map<String, Object> v = null;
        // Tried without an ivm gate, because the "deft" check above is the only keyword condition.
        v = cm(content, new String[] { 
                "bank_cardexpire_owner", 
                "bank_cardexpire_cardnum",
                "bank_cardexpire_cardname", 
                "bank_cardexpire_warning",
                "bank_cardexpire_ad_content_arr"
                },rid,"03251612",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});           
        if(v!=null){
            return v;
        }
        
        // Returning null here gives the same result as returning v, since v is null at this point.
        return null;
    }
}
