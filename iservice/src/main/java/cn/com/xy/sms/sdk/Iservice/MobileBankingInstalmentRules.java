package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The mobile-banking rules of Industrial, Ping An, Guangfa and Everbright (md433 to md446) and the
 * instalment rules of China Merchants (md482), Guangfa, Minsheng, CITIC, Ping An and Everbright
 * (md485 to md487).
 */
class MobileBankingInstalmentRules {
    
	/**
	 * Industrial Bank mobile banking messages (verification codes, transfers).
	 */
    static Map<String, Object> md433(Map<String, String> parameterMap, String body,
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
	static Map<String, Object> md434(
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
	static Map<String, Object> md445( 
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
	static Map<String, Object> md446(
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
	static Map<String, Object> md482(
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

/**
 * Shared rule parsers for card instalment messages. Each parser returns the first non-null result
 * map, or null when no rule applies.
 */
	/**
	 * Returns null unless haseq is set, eqidx is one of 102 to 106, and incSplitNum is false. Past
	 * those gates, rules run in a fixed order and the first non-null cm result is returned.
	 */
	static Map<String, Object> parseBankCardSepRules(Map<String,String> parameterMap,String content, HashMap<String, String> PIKCache,
			Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum)throws Exception{
		Map<String, Object> resultMap = null;

		if (haseq && eq(eqidx,102,103,104,105,106) && !incSplitNum) {
			// each entry: keyword match result, then the key it depends on
			Map<String,String[]> vdMap = new HashMap<>();
			// Match results are stored as strings through concatenation, so later checks compare
			// against "false" rather than a boolean.
			vdMap.put("deft",new String[]{""+isvm(content, "分期,费率", "", "")});
			// Each keyword entry names "deft" as its second element, so it depends on the "deft"
			// entry.
			vdMap.put("k_banli",new String[]{""+isvm(content, "成功办理", "", ""),"deft"});
			vdMap.put("k_shouli",new String[]{""+isvm(content, "已受理", "", ""),"deft"});
			vdMap.put("k_huopi",new String[]{""+isvm(content, "已获批", "", ""),"deft"});
			vdMap.put("k_dengji",new String[]{""+isvm(content, "已成功登记", "", ""),"deft"});
			vdMap.put("k_shenqing",new String[]{""+isvm(content, "已申请", "", ""),"deft"});
			String[] tp = vdMap.get("deft");
			// If the base keywords are absent, stop before the scene check and before any cm call,
			// and return null.
			if(tp != null && "false".equals(tp[0])){
				return resultMap;
			}
			String rkey = "bank_cardsep_";
			String tpname = "acme";
			String rid = "01009007";
			String rpow = "";
			String rNa = "广发银行分期付款";

			// When this returns true for rid, the method returns null without trying any rules.
			boolean sameSceneBreak = sameSceneBreak(parameterMap,rid);
			if (sameSceneBreak) {
				return resultMap;

			}
			// The same bank-name pair is passed to every cm call below.
			String[] rtype = {"bank_cardsep_bankname","广发银行"};
			
			// Order matters: the "k_banli" group is tried with three key lists, widest first, and
			// the first non-null result wins. Moving a narrower list ahead of a wider one changes
			// which fields are returned.
			if (ivm(vdMap,"k_banli")) {
				String[] key = {"bank_cardsep_cardnum","bank_cardsep_cardname","bank_cardsep_month","bank_cardsep_sepstate","bank_cardsep_sepcount","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_warning","bank_cardsep_rate","bank_cardsep_sepmoney","bank_cardsep_curmoney"};
				resultMap = cm(content, key, rid, "01241424", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_banli")) {
				String[] key = {"bank_cardsep_cardnum","bank_cardsep_cardname","bank_cardsep_month","*bank_cardsep_totalamount","*bank_cardsep_unit","bank_cardsep_sepstate","bank_cardsep_sepcount","bank_cardsep_warning"};
				resultMap = cm(content, key, rid, "01241405", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_banli")) {
				String[] key = {"bank_cardsep_cardnum","bank_cardsep_date","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepstate","bank_cardsep_warning","*bank_cardsep_rate","bank_cardsep_sepmoney"};
				resultMap = cm(content, key, rid, "01241555", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_shouli")) {
				String[] key = {"bank_cardsep_cardnum","bank_cardsep_sepstate","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_warning","bank_cardsep_ad_content_arr"};
				resultMap = cm(content, key, rid, "01241556", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_huopi")) {
				String[] key = {"bank_cardsep_sepstate","bank_cardsep_totalamount","bank_cardsep_sepcount","bank_cardsep_rate","bank_cardsep_sepmoney","bank_cardsep_warning"};
				resultMap = cm(content, key, rid, "07010940", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_huopi")) {
				String[] key = {"bank_cardsep_moneytype","bank_cardsep_totalamount","bank_cardsep_sepcount","bank_cardsep_sepstate","*bank_cardsep_warning","bank_cardsep_rate","bank_cardsep_sepmoney"};
				resultMap = cm(content, key, rid, "07011707", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_dengji")) {
				String[] key = {"bank_cardsep_cardnum","bank_cardsep_cardname","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepcount","bank_cardsep_type","bank_cardsep_sepstate","bank_cardsep_rate","bank_cardsep_warning"};
				resultMap = cm(content, key, rid, "07011732", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k_shenqing")) {
				String[] key = {"bank_cardsep_cardnum","bank_cardsep_date","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepstate"};
				resultMap = cm(content, key, rid, "07041456", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			// This fallback runs whatever the keyword flags say. Its key list matches the first
			// "k_banli" list, but it uses a different rule id.
			String[] key = {"bank_cardsep_cardnum","bank_cardsep_cardname","bank_cardsep_month","bank_cardsep_sepstate","bank_cardsep_sepcount","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_warning","bank_cardsep_rate","bank_cardsep_sepmoney","bank_cardsep_curmoney"};
			resultMap = cm(content, key, rid, "18041635", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
			// The last attempt uses a shorter key list. Its result is returned even if it is null.
			if (resultMap == null) {
				String[] key2 = {"bank_cardsep_cardnum","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_ad_content_arr"};

				resultMap = cm(content, key2, rid, "18091536", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
			}

		}
		return resultMap;

	}
	/**
	 * Same structure as the method above, for rid "01009008". It is gated to eqidx 107 to 113 and
	 * also needs haseq to be set and incSplitNum to be false.
	 */
	static Map<String, Object> parseBankCardSepAltRules(Map<String,String> parameterMap,String content, HashMap<String, String> PIKCache,
			Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum)throws Exception{
		Map<String, Object> resultMap = null;
		if (haseq && eq(eqidx,107,108,109,110,111,112,113) && !incSplitNum) {
			// each entry: keyword match result, then the key it depends on
			Map<String,String[]> vdMap = new HashMap<>();
			vdMap.put("deft",new String[]{""+isvm(content, "分期", "", "")});
			// "k1" is true if any one of the comma-separated phrases matches. "k1" and "k2" both
			// depend on "deft".
			vdMap.put("k1",new String[]{""+isvm(content, "分期成功,成功申请,成功办理", "", ""),"deft"});
			vdMap.put("k2",new String[]{""+isvm(content, "现金分期", "", ""),"deft"});
			
			String[] tp = vdMap.get("deft");
			// Returns null directly. This is the same value resultMap holds at this point.
			if(tp != null && "false".equals(tp[0])){
				return null;
			}
			
			String rkey = "bank_cardsep_";
			String tpname = "acme";
			String rid = "01009008";
			String rpow = "";
			String rNa = "民生银行分期付款";

			boolean sameSceneBreak = sameSceneBreak (parameterMap,rid);
			if (sameSceneBreak) {
				return resultMap;
			}
			String[] rtype = {"bank_cardsep_bankname","民生银行"};
			// The first non-null result wins, so rule order sets priority. The "k2" rule sits
			// between "k1" rules and takes precedence over the later "k1" lists when both keywords
			// match.
			if (ivm(vdMap,"k1")) {
				String[] key = {"bank_cardsep_cardname","bank_cardsep_sepstate","bank_cardsep_moneytype","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepcount"};
				resultMap = cm(content, key, rid, "02141807", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k1")) {
				String[] key = {"*bank_cardsep_moneytype","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepstate","bank_cardsep_sepcount","bank_cardsep_moneypersep","bank_cardsep_totalfee"};
				resultMap = cm(content, key, rid, "02141812", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k2")) {
				String[] key = {"bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepstate","bank_cardsep_cardname"};
				resultMap = cm(content, key, rid, "07071656", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k1")) {
				String[] key = {"bank_cardsep_moneytype","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepstate","bank_cardsep_sepcount","bank_cardsep_totalfee","bank_cardsep_sepmoney"};
				resultMap = cm(content, key, rid, "01061551", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			if (ivm(vdMap,"k1")) {
				String[] key = {"*bank_cardsep_date","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepcount","bank_cardsep_sepstate","bank_cardsep_moneypersep","bank_cardsep_totalfee"};
				resultMap = cm(content, key, rid, "01061651", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			// This key list repeats the first "k1" list under another rule id. It can only produce
			// a result that the first call did not.
			if (ivm(vdMap,"k1")) {
				String[] key = {"bank_cardsep_cardname","bank_cardsep_sepstate","bank_cardsep_moneytype","bank_cardsep_totalamount","bank_cardsep_unit","bank_cardsep_sepcount"};
				resultMap = cm(content, key, rid, "14111453", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
			// This final rule runs regardless of "k1" and "k2", and its result is returned even
			// when null.
			String[] key = {"bank_cardsep_moneytype","bank_cardsep_totalamount","bank_cardsep_sepstate","bank_cardsep_sepcount","bank_cardsep_moneypersep","bank_cardsep_feepersep"};
			resultMap = cm(content, key, rid, "18051625", tpname, PIKCache, rkey, null, parameterMap, rpow, rNa, null, null,rtype);
		}
		return resultMap;

	}

// Parsing routines for installment-payment messages from several banks.
    /**
     * Tries the 中信银行 installment templates in a fixed order and returns the first non-null result
     * from cm. It returns null when the gate fails, when split numbering is requested, when the
     * "deft" check comes back "false", or when sameSceneBreak stops the scene.
     */
    static Map<String, Object> md485(Map<String, String> parameterMap, String smsContent,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
            int eqidx, boolean incSplitNum) throws Exception {
        // The listed indexes run from 37 to 87. They do not overlap md486 (5 to 26) or md487 (88
        // to 101), so editing one list can move an index into a neighbour's range.
        if (haseq
                && eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
                        53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
                        72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87)
                && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // The "deft" entry keeps the text form of the isvm result. The check below compares it
            // against "false", so it must stay a string.
            vdMap.put("deft",
                    new String[] {
                            "" + isvm(smsContent, "分期金额,分期额度,指定商户,办理其他期数", "", "") });
            // Every key entry has "deft" as its second element. Keep that element in any new entry
            // added to vdMap.
            vdMap.put("k_fq",
                    new String[] {
                            "" + isvm(smsContent, "起始分期金额,分期额度,账单分期", "", ""),
                            "deft" });
            vdMap.put("k_yxq", new String[] {
                    "" + isvm(smsContent, "有效期", "", ""), "deft" });
            vdMap.put(
                    "k_zt",
                    new String[] {
                            "" + isvm(smsContent, "已开通,已成功办理,已激活", "", ""), "deft" });
            vdMap.put("k_sx", new String[] {
                    "" + isvm(smsContent, "总手续费,月均手续费", "", ""), "deft" });
            vdMap.put("k_xh", new String[] {
                    "" + isvm(smsContent, "本期仅需还", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // This compares text, not a boolean. Only the exact string "false" stops parsing here.
            if (tp != null && "false".equals(tp[0]))
                return null;
            String rid = "01009011";
            String rNa = "中信银行分期付款";
            String rKey = "bank_cardsep_";
            String rpow = "";
            String una = "parserteam";
            // This runs after the keyword checks and before any template is tried, so a break here
            // skips every template in this method.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
            if (sameSceneBreak)
                return null;
            // This pair goes to every cm call below, so each result carries the same bank name.
            String[] rtype = new String[] { "bank_cardsep_bankname", "中信银行" };
            // Templates are tried in order and the first non-null map wins. Reordering these
            // blocks changes which template matches when several would fit.
            if (ivm(vdMap, "k_zt,k_fq,k_sx,k_xh")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_totalfee", "bank_cardsep_moneytype",
                                "bank_cardsep_curmoney", "bank_cardsep_ad_content_arr" }, rid,
                        "07091733", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_zt,k_fq")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_type", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_warning" }, rid, "07091747", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_fq,k_yxq")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_type",
                                "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_expdate" }, rid, "07101133", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_xh")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_moneytype", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_totalfee", "bank_cardsep_curmoney" }, rid,
                        "01081729", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            // Five blocks in a row check the same "k_sx" condition but use different template ids
            // and field lists. Each one runs only if the one before it returned null.
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_sepstate",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_totalfee" }, rid,
                        "01081732", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_type",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_rate" }, rid, "01081707",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_type",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_rate" }, rid, "01081932",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_cardname",
                                "bank_cardsep_type", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_rate",
                                "bank_cardsep_moneypersep", "bank_cardsep_feepersep",
                                "bank_cardsep_sepmoney", "bank_cardsep_warning" }, rid, "01091516",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_cardname",
                                "bank_cardsep_type", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_rate",
                                "bank_cardsep_moneypersep", "bank_cardsep_feepersep",
                                "bank_cardsep_sepmoney", "bank_cardsep_warning" }, rid, "01091517",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            // This call has no vdMap check. Once the earlier templates all return null, it is
            // always tried, and its result, possibly null, is returned as is.
            Map<String, Object> map = cm(
                    smsContent,
                    new String[] { "bank_cardsep_owner", "bank_cardsep_type",
                            "bank_cardsep_totalamount", "bank_cardsep_unit",
                            "bank_cardsep_ad_content_arr" }, rid, "16150954", una, PIKCache, rKey,
                    null, parameterMap, rpow, rNa, null, null, rtype);
            return map;
        }

        return null;
    }

    /**
     * Tries the 平安银行 installment templates in a fixed order and returns the first non-null result
     * from cm. The null cases are the same as in md485.
     */
    static Map<String, Object> md486(
            Map<String, String> parameterMap,
            String smsContent,
            HashMap<String, String> PIKCache,
            Map<String, String> pTypes,
            Map<String, String> DKname,
            int eqidx,
            boolean incSplitNum)
            throws Exception {
        // The listed indexes run from 5 to 26.
        if (haseq
                && eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
                        22, 23, 24, 25, 26) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // As in md485, the "deft" entry keeps the text form of the isvm result, which is
            // checked just below.
            vdMap.put("deft",
                    new String[] {
                            "" + isvm(smsContent, "分期金额,分期已审核,通过审核,分期产品", "", "") });
            vdMap.put("k_zonge",
                    new String[] { "" + isvm(smsContent, "分期总金额", "", ""), "deft" });
            vdMap.put("k_shenqing", new String[] {
                    "" + isvm(smsContent, "分期申请已提交,通过审核", "", ""), "deft" });
            vdMap.put("k_leixing", new String[] {
                    "" + isvm(smsContent, "分期产品", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // Only the exact string "false" stops parsing here.
            if (tp != null && "false".equals(tp[0]))
                return null;
            String rid = "01009013";
            String rNa = "平安银行分期付款";
            String rKey = "bank_cardsep_";
            String rpow = "";
            String una = "parserteam";
            if (sameSceneBreak(parameterMap, rid))
                return null;
            String[] rtype = new String[] { "bank_cardsep_bankname", "平安银行" };
            // Order matters here: "k_leixing" is tested first, then "k_zonge", then "k_shenqing"
            // twice, then "k_zonge" again. Each later block runs only if the earlier ones produced
            // no map.
            if (ivm(vdMap, "k_leixing")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_cardname",
                                "bank_cardsep_billdate", "bank_cardsep_sepstate",
                                "bank_cardsep_moneytype", "bank_cardsep_totalamount",
                                "bank_cardsep_curmoney" }, rid, "08041728", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_zonge")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_owner", "bank_cardsep_cardnum",
                                "bank_cardsep_cardname", "bank_cardsep_sepstate",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_warning" }, rid, "03131053",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            // Both "k_shenqing" blocks use the same condition but different template ids. The
            // second one is reached only when the first returns null.
            if (ivm(vdMap, "k_shenqing")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_sepcount", "bank_cardsep_ad_content_arr" }, rid,
                        "03251500", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_shenqing")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_owner", "bank_cardsep_cardnum",
                                "bank_cardsep_moneytype", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepstate",
                                "bank_cardsep_sepcount", "bank_cardsep_feepersep",
                                "bank_cardsep_warning" }, rid, "03251530", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_zonge")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_owner", "bank_cardsep_cardnum",
                                "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_sepcount" }, rid, "07081135", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            // This is an unconditional last attempt with template "17131121". A null result from
            // it is returned as is.
            Map<String, Object> map = cm(
                    smsContent,
                    new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                            "bank_cardsep_unit", "bank_cardsep_sepcount",
                            "bank_cardsep_ad_content_arr" }, rid, "17131121", una, PIKCache, rKey,
                    null, parameterMap, rpow, rNa, null, null, rtype);
            return map;
        }
        return null;
    }

    /**
     * Tries the single 光大银行 installment template. Unlike md485 and md486, there is no
     * unconditional fallback, so when that template yields nothing this method returns null.
     */
    static Map<String, Object> md487(Map<String, String> parameterMap,
            String smsContent, HashMap<String, String> PIKCache,
            Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // The listed indexes run from 88 to 101.
        if (haseq
                && eq(eqidx, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101)
                && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // Only the exact string "false" produced by this check makes the method return null
            // below.
            vdMap.put("deft",
                    new String[] {
                            "" + isvm(smsContent, "分期还款,分期金额", "", "") });
            vdMap.put("k1",
                    new String[] { "" + isvm(smsContent, "偿还", "", ""), "deft" });
            vdMap.put("k2", new String[] {
                    "" + isvm(smsContent, "还款金额为,手续费", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0]))
                return null;
            String rid = "01009014";
            String rNa = "光大银行分期付款";
            String rKey = "bank_cardsep_";
            String rpow = "";
            String una = "parserteam";
            if (sameSceneBreak(parameterMap, rid))
                return null;
            String[] rtype = new String[] { "bank_cardsep_bankname", "光大银行" };
            // Both "k1" and "k2" are named in the one condition.
            if (ivm(vdMap, "k1,k2")) {
                // Some field names here carry a leading "*". They are passed to cm exactly as
                // written, so keep the prefix when editing this list.
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount", "*bank_cardsep_date",
                                "*bank_cardsep_curmoney", "*bank_cardsep_totalfee" }, rid,
                        "03191217", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            // No fallback template follows, so this null is returned whenever the block above does
            // not produce a map.
            return null;
        }

        return null;
    }
}
