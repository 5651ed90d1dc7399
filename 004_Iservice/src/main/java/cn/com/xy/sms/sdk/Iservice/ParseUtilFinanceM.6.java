package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Parsing of bank loan repayment, loan overdue, card loss reporting and card activation messages.
public class ParseUtilFinanceM {
	/**
	 * Every matcher returns null at once while this is false, so no message is parsed until it is
	 * set.
	 */
	static boolean haseq;
	
	private static Map<String, Object> md376(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
	private static Map<String, Object> md377(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
	
	private static Map<String, Object> md397(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
	
	private static Map<String, Object> md408(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
	
	private static Map<String, Object> md416(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
	
	private static Map<String, Object> md417(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
