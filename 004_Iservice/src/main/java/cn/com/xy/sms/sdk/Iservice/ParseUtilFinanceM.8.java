package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
	/**
	 * Read by every method below before any other work, so while it is false each of them returns
	 * null without looking at the body.
	 */
	static boolean haseq;
    
	/**
	 * Industrial Bank mobile banking messages (verification codes, transfers).
	 */
    private static Map<String, Object> md433(Map<String, String> parameterMap, String body,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx,boolean isef) throws Exception {
		// The method runs only when haseq is set, isef is false and eq accepts eqidx against this
		// fixed list of values; otherwise it returns null.
		if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137) || isef ) {
			return null;
		}
		// Each entry holds a String.valueOf-style result of isvm in slot 0. The non-default
		// entries also name "deft" in slot 1.
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The "+ \"\"" turns the isvm result into text, which is why the checks below compare
		// against the literal "false" rather than a boolean.
		vdMap.put("deft", new String[] { isvm(body, "手机银行", "", "") + "" });
		vdMap.put("k_dx", new String[] { isvm(body, "短信认证码,短信口令", "", "") + "", "deft" });
		vdMap.put("k_sjyh", new String[] { isvm(body, "兴业银行手机银行,手机银行转账汇款,手机银行预借现金,手机银行缴费", "", "") + "",
				 "deft" });
		vdMap.put("k_xh", new String[] { isvm(body, "序号", "", "") + "", "deft" });
		vdMap.put("k_skzh", new String[] { isvm(body, "收款账户", "", "") + "", "deft" });
		// When the "deft" entry reads "false", the method returns null before sameSceneBreak or
		// any cm call is made.
		String[] tp = vdMap.get("deft");
		if (tp != null) {
			if ("false".equals(tp[0])) {
				return null;
			}
		}
		Map<String, Object> rMap = null;
		String rid = "01023012";
		String rNa = "兴业银行手机银行";
		String rKey = "bank_mobilebanking_";
		String rpow = "";
		String una = "duoqu";
		// Returning here yields null, the same result as no match, so callers cannot tell the two
		// cases apart.
		if (sameSceneBreak(parameterMap, rid)) {
			return rMap;
		}
		String[] rtype = new String[] { "bank_mobilebanking_bankname", "兴业银行" };
		String[][] t;
		// Attempts run in a fixed order and the first non-null cm result is returned. Moving a
		// block changes which template id wins for a body that several of them accept.
		if (ivm(vdMap, "k_dx,k_sjyh")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_verifycode" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "04111040", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// This block is reached only when the previous attempt returned null, even though its key
		// set is a superset of the one above.
		if (ivm(vdMap, "k_dx,k_xh,k_sjyh")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_verifycode", "bank_mobilebanking_verifyid", "bank_mobilebanking_cardnum", "bank_mobilebanking_sidename", "bank_mobilebanking_sidenum", "bank_mobilebanking_type", "bank_mobilebanking_money", "bank_mobilebanking_unit" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "04111046", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		if (ivm(vdMap, "k_dx,k_skzh,k_sjyh")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_verifycode", "bank_mobilebanking_verifyid", "bank_mobilebanking_cardname",  "bank_mobilebanking_cardnum", "bank_mobilebanking_type", "bank_mobilebanking_money", "bank_mobilebanking_unit", "bank_mobilebanking_sidenum" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "07101156", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// This uses the same condition as the first block, so it runs only after the first three
		// attempts all return null. It differs from the first block in template id and key list.
		if (ivm(vdMap, "k_dx,k_sjyh")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_verifycode", "bank_mobilebanking_verifyid", "bank_mobilebanking_cardnum", "bank_mobilebanking_type", "bank_mobilebanking_money", "bank_mobilebanking_unit", "bank_mobilebanking_sidenum" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "01121534", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		if (ivm(vdMap, "k_xh")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_verifycode", "bank_mobilebanking_verifyid", "bank_mobilebanking_cardnum", "bank_mobilebanking_type", "bank_mobilebanking_warning" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "15031613", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// This final attempt has no ivm condition, so it always runs when every guarded block
		// before it returned null. It passes a literal null where the others pass t, but t is also
		// null in each of them.
		String[] keyArray = { "bank_mobilebanking_type",
				"bank_mobilebanking_verifycode", "bank_mobilebanking_verifyid" };
		Map<String, String> exludeMap = null;
		rMap = cm(body, keyArray, rid, "18081656", una, PIKCache, rKey,
				exludeMap, parameterMap, rpow, rNa, null, null, rtype);
		if (rMap != null) {
			return rMap;
		}
		return null;
	}

	/**
	 * Ping An Bank mobile banking dynamic password messages.
	 */
	private static Map<String, Object> md434(
			Map<String, String> parameterMap, String body,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx,boolean isef) throws Exception {
		// This method accepts a different eqidx list than md433, even though both use the same
		// rKey prefix.
		if (!haseq || !eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) || isef ) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// "deft" and "k_dongtaima" are built from the same keyword, so once the deft check passes,
		// ivm sees an entry that read the same body.
		vdMap.put("deft", new String[] { isvm(body, "手机动态密码", "", "") + "" });
		vdMap.put("k_dongtaima", new String[] { isvm(body, "手机动态密码", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null) {
			if ("false".equals(tp[0])) {
				return null;
			}
		}
		Map<String, Object> rMap = null;
		String rid = "01023013";
		String rNa = "平安银行手机银行";
		String rKey = "bank_mobilebanking_";
		String rpow = "";
		String una = "duoqu";
		if (sameSceneBreak(parameterMap, rid)) {
			return rMap;
		}
		String[] rtype = new String[] { "bank_mobilebanking_bankname", "平安银行" };
		String[][] t;
		if (ivm(vdMap, "k_dongtaima")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_verifycode", "bank_mobilebanking_effectivetime", "bank_mobilebanking_ad_content_arr" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "04111351", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		return null;
	}

	/**
	 * China Guangfa Bank mobile banking remittance messages.
	 */
	private static Map<String, Object> md445( 
			Map<String, String> parameterMap, String body,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean isef) throws Exception {
		// This method accepts only eqidx values 102 to 106.
		if (!haseq || !eq(eqidx, 102, 103, 104, 105, 106) || isef ) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		vdMap.put("deft", new String[] { isvm(body, "手机银行", "", "") + "" });
		vdMap.put("k_huiru", new String[] { isvm(body, "汇入您手机银行", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null) {
			if ("false".equals(tp[0])) {
				return null;
			}
		}
		Map<String, Object> rMap = null;
		String rid = "01023007";
		String rNa = "广发银行手机银行";
		String rKey = "bank_mobilebanking_";
		String rpow = "";
		String una = "duoqu";
		if (sameSceneBreak(parameterMap, rid)) {
			return rMap;
		}
		String[] rtype = new String[] { "bank_mobilebanking_bankname", "广发银行" };
		String[][] t;
		if (ivm(vdMap, "k_huiru")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_money", "bank_mobilebanking_unit", "bank_mobilebanking_type", "bank_mobilebanking_effectivetime", "bank_mobilebanking_ad_content_arr" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "11170951", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// The leading "*" on the warning key is passed to cm unchanged. Keys elsewhere in this
		// class also carry it, so it must not be stripped.
		String[] keyArray = { "bank_mobilebanking_type",
				"bank_mobilebanking_verifycode", "*bank_mobilebanking_warning" };
		Map<String, String> exludeMap = null;
		rMap = cm(body, keyArray, rid, "17141618", una, PIKCache, rKey,
				exludeMap, parameterMap, rpow, rNa, null, null, rtype);
		if (rMap != null) {
			return rMap;
		}
		return null;
	}

	/**
	 * China Everbright Bank mobile banking monthly payment messages.
	 */
	private static Map<String, Object> md446(
			Map<String, String> parameterMap, String body,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx,boolean isef) throws Exception {
		// The eqidx list runs from 88 to 101 and does not overlap with md445's 102 to 106.
		if (!haseq || !eq(eqidx, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101) || isef ) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		vdMap.put("deft", new String[] { isvm(body, "手机银行", "", "") + "" });
		vdMap.put("k_money", new String[] { isvm(body, "本月应缴", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null) {
			if ("false".equals(tp[0])) {
				return null;
			}
		}
		Map<String, Object> rMap = null;
		String rid = "01023014";
		String rNa = "光大银行手机银行";
		String rKey = "bank_mobilebanking_";
		// This is the only method here that passes "*" as rpow; the others pass an empty string.
		String rpow = "*";
		String una = "duoqu";
		if (sameSceneBreak(parameterMap, rid)) {
			return rMap;
		}
		String[] rtype = new String[] { "bank_mobilebanking_bankname", "光大银行" };
		String[][] t;
		if (ivm(vdMap, "k_money")) {
			t = null;
			String[] keyArray = { "bank_mobilebanking_cardname", "bank_mobilebanking_type", "bank_mobilebanking_money", "bank_mobilebanking_unit" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "15041008", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		return null;
	}
	
	/**
	 * China Merchants Bank card installment messages.
	 */
	private static Map<String, Object> md482(
			Map<String, String> parameterMap, String body,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean isef) throws Exception {
		// This method accepts only eqidx values 0 to 4.
		if (!haseq || !eq(eqidx, 0, 1, 2, 3, 4) || isef ) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The "deft" gate covers a wider keyword list than the k_ entries. "期偿还" appears in both
		// "deft" and "k_changhuan", so k_changhuan can only be true when "deft" also passed.
		vdMap.put("deft", new String[] { isvm(body, "分期,已分,已按约定分,申请分,随心分,每期,期偿还", "", "") + "" });
		vdMap.put("k_fenqi", new String[] { isvm(body, "账单分期,现金分期", "", "") + "", "deft" });
		vdMap.put("k_shouxufei", new String[] { isvm(body, "手续费", "", "") + "", "deft" });
		vdMap.put("k_changhuan", new String[] { isvm(body, "期偿还", "", "") + "", "deft" });
		vdMap.put("k_banli", new String[] { isvm(body, "办理成功,登记受理", "", "") + "", "deft" });
		
		String[] tp = vdMap.get("deft");
		if (tp != null) {
			if ("false".equals(tp[0])) {
				return null;
			}
		}
		Map<String, Object> rMap = null;
		String rid = "01009006";
		String rNa = "招商银行分期付款";
		String rKey = "bank_cardsep_";
		String rpow = "";
		String una = "duoqu";
		if (sameSceneBreak(parameterMap, rid)) {
			return rMap;
		}
		String[] rtype = new String[] { "bank_cardsep_bankname", "招商银行" };
		
		String[][] t;
		// Three blocks in a row share the condition "k_fenqi,k_shouxufei". Each later block runs
		// only if the previous cm call returned null, so their order sets the priority of
		// templates 01161625, 02101142 and 04161358.
		if (ivm(vdMap, "k_fenqi,k_shouxufei")) {
			t = null;
			String[] keyArray = { "bank_cardsep_owner", "bank_cardsep_date", "bank_cardsep_moneytype", "bank_cardsep_sepstate", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_moneypersep", "*bank_cardsep_warning", "bank_cardsep_feepersep", "bank_cardsep_remainmoney1", "bank_cardsep_curdate", "bank_cardsep_ad_content_arr" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "01161625", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		
		// This is the same guard as the block above and is tried only after that call returned
		// null.
		if (ivm(vdMap, "k_fenqi,k_shouxufei")) {
			t = null;
			String[] keyArray = { "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_sepstate", "bank_cardsep_moneypersep", "bank_cardsep_feepersep", "bank_cardsep_moneytype", "bank_cardsep_newcreditmoney", "bank_cardsep_ad_content_arr" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "02101142", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// This is the third try under the same guard, with its own template id and key list.
		if (ivm(vdMap, "k_fenqi,k_shouxufei")) {
			t = null;
			String[] keyArray = { "bank_cardsep_sepstate", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_moneytype", "bank_cardsep_moneypersep", "bank_cardsep_feepersep", "bank_cardsep_remainmoney1", "bank_cardsep_curdate", "bank_cardsep_ad_content_arr" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "04161358", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// This requires k_banli in addition to the two keywords checked by the
		// k_changhuan,k_shouxufei block at the end. It is placed before that block so a body
		// matching both is tried here first.
		if (ivm(vdMap, "k_changhuan,k_shouxufei,k_banli")) {
			t = null;
			String[] keyArray = { "bank_cardsep_owner", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_sepstate", "bank_cardsep_moneytype", "bank_cardsep_moneypersep", "bank_cardsep_feepersep" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "04161409", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// The two "k_changhuan,k_banli" blocks differ in template id and in the
		// bank_cardsep_cardnum key. The second is tried only when the first returns null.
		if (ivm(vdMap, "k_changhuan,k_banli")) {
			t = null;
			String[] keyArray = { "bank_cardsep_owner", "bank_cardsep_cardname", "bank_cardsep_moneytype", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_sepstate" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "06271647", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		if (ivm(vdMap, "k_changhuan,k_banli")) {
			t = null;
			String[] keyArray = { "bank_cardsep_owner", "bank_cardsep_cardnum", "bank_cardsep_cardname", "bank_cardsep_moneytype", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_sepstate" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "06271700", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// This is the last attempt and is reached only after every earlier cm call returned null.
		// If it also returns null, the method returns null.
		if (ivm(vdMap, "k_changhuan,k_shouxufei")) {
			t = null;
			String[] keyArray = { "bank_cardsep_owner", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_moneytype", "bank_cardsep_moneypersep", "bank_cardsep_feepersep", "bank_cardsep_curmoney", "bank_cardsep_curdate", "bank_cardsep_ad_content_arr" };
			Map<String, String> exludeMap = null;
			rMap = cm(body, keyArray, rid, "11061557", una, PIKCache, rKey,
					exludeMap, parameterMap, rpow, rNa, t, null, rtype);
			if (rMap != null) {
				return rMap;
			}
		}
		// There is no unconditional fallback in this method, unlike md433 and md445.
		return null;
	}
}
