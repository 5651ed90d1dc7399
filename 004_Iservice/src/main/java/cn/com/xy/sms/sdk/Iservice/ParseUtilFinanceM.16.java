package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Dispatches SMS text to per-bank matchers; each mdNNN returns a result map for the first template
 * that matches, or null when the message is not in its scene.
 */
public class ParseUtilFinanceM {
/**
 * Read by every matcher as a gate: while false, every matcher returns null before looking at the
 * content.
 */
static boolean haseq;
    /**
	 * 平安银行交易失败
	 */
	private static Map<String,Object> md582(Map<String, String> parameterMap, String content,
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
	private static Map<String,Object> md583(Map<String, String> parameterMap, String content,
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
	private static Map<String,Object> md609(Map<String, String> parameterMap, String content,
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
	
}
