package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared rule parsers for card instalment messages. Each parser returns the first non-null result
 * map, or null when no rule applies.
 */
public class ParseUtilFinanceM {
	static boolean haseq;

	/**
	 * Returns null unless haseq is set, eqidx is one of 102 to 106, and incSplitNum is false. Past
	 * those gates, rules run in a fixed order and the first non-null cm result is returned.
	 */
	private static Map<String, Object> parseBankCardSepRules(Map<String,String> parameterMap,String content, HashMap<String, String> PIKCache,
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
	private static Map<String, Object> parseBankCardSepAltRules(Map<String,String> parameterMap,String content, HashMap<String, String> PIKCache,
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
}
