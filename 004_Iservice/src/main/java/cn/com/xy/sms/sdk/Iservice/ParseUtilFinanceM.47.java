package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

	static boolean haseq;

	/**
	 * 银行卡交易类
	 * 
	 * Tries a series of field-key layouts in order and returns the first
	 * match, or null when none matches.
	 */
	private static Map<String, Object> parseBankTrade(Map<String, String> parameterMap,
			String content, HashMap<String, String> parsePiKeyCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		Map<String, Object> resultMap = null;
		// The whole cascade runs only when the static haseq flag is set, eqidx is one of 37
		// through 87 and incSplitNum is false; otherwise nothing is tried and the method returns
		// null.
		if (haseq && (eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46,
				47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
				63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78,
				79, 80, 81, 82, 83, 84, 85, 86, 87)) && (!incSplitNum)) {
			String rid = "01001011";
			String rNa = "中信银行卡交易";
			String rKey = "bank_trade_";
			String rpow = "";
			String una = "sampleuser";
			// If sameSceneBreak reports true for this rid, the method returns null before any
			// layout is tried, so no bank_trade_ fields are produced for this message.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak)
				return resultMap;
			// Every result in this branch is built with the same rid, rNa, rKey and rtype, so any
			// hit carries bank_trade_bankname set to "中信银行".
			String[] rtype = new String[] { "bank_trade_bankname", "中信银行" };
			String[] keyArray = new String[] { "bank_trade_date",
					"bank_trade_cardnum", "bank_trade_type",
					"bank_trade_typeinfo", "bank_trade_money",
					"bank_trade_unit" };
			// arr1 and arr2 stay null for every layout in this method and are passed through to cm
			// unchanged.
			String[][] arr1 = null;
			String[][] arr2 = null;
			// Each cm call pairs one keyArray with one layout id such as "08141645". The layouts
			// are tried strictly in the order written and the first non-null result is returned,
			// so reordering them changes which field set a message that fits several layouts gets.
			resultMap = cm(content, keyArray, rid, "08141645",
					una, parsePiKeyCache, rKey, null, parameterMap, rpow, rNa,
					arr1, arr2, rtype);
			// Every block after the first repeats this shape: try a layout only while resultMap is
			// still null, otherwise return the earlier hit at once. A new layout must follow the
			// same pattern, or a later layout can overwrite an earlier match.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_typeinfo",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"08141650", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"03170925", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_sidename",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_cardnum", "bank_trade_type",
						"bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray, rid,
						"03171131", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_time", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money",
						"bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"03171400", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"07081806", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_withdrawals", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"07091723", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_cardname", "bank_trade_date",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"07091712", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				// Some keys start with "*", such as "*bank_trade_cardname" here. cm is handed the
				// key strings unchanged, so the prefix must stay exactly as written for each
				// layout.
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_typeinfo", "bank_trade_cardnum",
						"bank_trade_sidename", "bank_trade_sidenum",
						"*bank_trade_cardname", "bank_trade_type",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"07091606", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"*bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"07091556", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_warning", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"07101200", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "*bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"*bank_trade_creditmoney", "bank_trade_ad_content_arr" };
				// This layout and the next one pass an exclusion map for bank_trade_type with the
				// value "还款", while every other layout passes null. Dropping the map changes which
				// messages this layout accepts.
				Map<String, String> exludeMap = new HashMap<String, String>();
				exludeMap.put("bank_trade_type", "还款");
				resultMap = cm(content, keyArray, rid,
						"07091450", una, parsePiKeyCache, rKey, exludeMap,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "*bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"*bank_trade_creditmoney", "bank_trade_ad_content_arr" };
				Map<String, String> exludeMap = new HashMap<String, String>();
				exludeMap.put("bank_trade_type", "还款");
				resultMap = cm(content, keyArray, rid,
						"10281618", una, parsePiKeyCache, rKey, exludeMap,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_owner", "bank_trade_date",
						"bank_trade_type", "*bank_trade_money",
						"bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"09011651", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"10081641", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_time", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money",
						"bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"01071820", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			// This key list is the same as the first layout's list but goes with a different
			// layout id, so the layout id decides the match, not the keys alone.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date",
						"bank_trade_cardnum", "bank_trade_type",
						"bank_trade_typeinfo", "bank_trade_money",
						"bank_trade_unit" };
				resultMap = cm(content, keyArray, rid,
						"01081408", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			// The two blocks at this point use identical key lists and differ only in the layout
			// id passed to cm. Both have to stay if both ids are wanted.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_typeinfo",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_type", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"01081359", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_typeinfo",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_type", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"01081358", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_typeinfo", "bank_trade_cardnum",
						"bank_trade_sidename", "bank_trade_sidenum",
						"bank_trade_type", "bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"01081347", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"01081312", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			// This is the longest key list in the chain, with twelve keys including second
			// money-type and money fields. It sits after many shorter layouts, so a message those
			// accept never reaches it.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_typeinfo", "bank_trade_moneytype2",
						"bank_trade_money2", "bank_trade_warning",
						"bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"10081642", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_sidename",
						"bank_trade_typeinfo", "bank_trade_type",
						"bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray, rid,
						"01091426", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_money",
						"bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"01090940", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"16221604", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_cardnum", "bank_trade_sidenum",
						"bank_trade_type", "bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"16151631", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_typeinfo", "bank_trade_sidenum",
						"bank_trade_cardnum", "bank_trade_type",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"16151520", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
		}
		// This point is reached with null when the guard fails or every layout misses. It is also
		// reached with the result of the final cm call when that call is the first to match, since
		// that block has no early return of its own.
		return resultMap;
	}

}
