package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
	static boolean haseq;

	// Tries the Minsheng bank trade templates in order and returns the first match.
	@SuppressWarnings({ "rawtypes", "unchecked", "unused", "unused" })
	private static Map<String, Object> parseBankTradeSms3(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

		// Only runs when the static haseq flag is set and eqidx is one of 107 to 113. Otherwise
		// the method returns null without trying any template.
		if (haseq && eq(eqidx, 107, 108, 109, 110, 111, 112, 113)) {

			// When incSplitNum is true, nothing is attempted and the method returns null.
			if (!incSplitNum) {
				// Stays null until a template matches, so each early return before the first cm
				// call yields null.
				Map<String, Object> resultMap = null;

				// Holds the precheck values read by ivm further down. Each entry is a two-element
				// array, and the string form of the isvm result is kept in slot 0.
				Map<String, String[]> vdExMap = new HashMap<String, String[]>();
				// 消费
				vdExMap.put("k_xiaofei", new String[] { isvm(content, "", "消费", "") + "", "deft" });

				String[] extp;
				boolean esb;
				// The guard only returns when a "deft" entry exists and its slot 0 is the text
				// "false". resultMap is still null here, so the return value is null.
				if (((extp = vdExMap.get("deft")) != null && "false".equals(extp[0])))
					return resultMap;

				// rid, rNa, rKey, rpow, una and rtype are passed unchanged to every cm call below.
				// Editing one of them changes every template in this chain.
				String rid = "01001008";
				String rNa = "民生银行卡交易";
				String rKey = "bank_trade_";
				String rpow = "";
				String una = "duoqu";

				// Checked once per message before any template is tried. A true result ends the
				// search with null.
				boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
				if (sameSceneBreak)
					return resultMap;

				// The same two-element array is passed to every template as the rtype argument.
				String[] rtype = new String[] { "bank_trade_bankname", "民生银行" };

				// A leading "*" on a key, as in "*bank_trade_balance", is passed to cm exactly as
				// written.
				String[] keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "*bank_trade_balance", "bank_trade_typeinfo" };
				// Every template that takes an exclude map gets its own new HashMap, even when the
				// contents are the same. Templates without one pass null instead.
				Map<String, String> exludeMap = new HashMap<String, String>();
				exludeMap.put("bank_trade_typeinfo", "龚交");
				// Templates are tried in the order written, and the first non-null map is
				// returned. Moving a broader key list ahead of a narrower one can change which
				// template claims a message.
				resultMap = cm(content, keyArray, rid, "02141428", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				// Several templates below share the same key list but use different ids, for
				// example keyArray2 and keyArray9. Only cm, through that id, tells them apart.
				String[] keyArray1 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
						"bank_trade_typeinfo", "*bank_trade_comments" };
				resultMap = cm(content, keyArray1, rid, "02141509", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}

				String[] keyArray2 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray2, rid, "02141519", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}

				String[] keyArray3 = new String[] { "bank_trade_cardname", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray3, rid, "02141532", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}

				// ivm is called with the precheck map before this template. When it returns false,
				// the template is skipped and the search moves on to keyArray5.
				esb = ivm(vdExMap, "k_xiaofei");
				if (esb) {
					String[] keyArray4 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
							"bank_trade_ad_content_arr" };
					// Same key list and exclude entry as keyArray25 further down, but with a
					// different template id.
					Map<String, String> exludeMap1 = new HashMap<String, String>();
					exludeMap1.put("bank_trade_type", "消费");
					resultMap = cm(content, keyArray4, rid, "02141156", una, PIKCache, rKey, exludeMap1, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
					if (resultMap != null) {
						return resultMap;
					}
				}
				String[] keyArray5 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type" };
				resultMap = cm(content, keyArray5, rid, "02141345", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}

				String[] keyArray6 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
						"bank_trade_typeinfo" };
				resultMap = cm(content, keyArray6, rid, "07080947", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray7 = new String[] { "bank_trade_sidename", "*bank_trade_sidenum", "bank_trade_sidecardname", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
						"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo" };
				resultMap = cm(content, keyArray7, rid, "07081225", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray8 = new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_sidenum", "bank_trade_sidecardname", "bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo" };
				resultMap = cm(content, keyArray8, rid, "07081208", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray9 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray9, rid, "07081137", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}

				String[] keyArray10 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_typeinfo", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
						"bank_trade_warning" };
				resultMap = cm(content, keyArray10, rid, "07081145", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray11 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray11, rid, "07081007", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray12 = new String[] { "bank_trade_owner", "bank_trade_date", "bank_trade_time", "bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo" };
				resultMap = cm(content, keyArray12, rid, "07081012", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray13 = new String[] { "bank_trade_owner", "bank_trade_channel", "bank_trade_type", "bank_trade_sidenum", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray13, rid, "07081018", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray14 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray14, rid, "07081047", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray15 = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time", "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
						"bank_trade_unit", "bank_trade_typeinfo" };
				resultMap = cm(content, keyArray15, rid, "11111012", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray16 = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_type", "bank_trade_warning",
						"bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray16, rid, "12311426", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray17 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit",
						"bank_trade_typeinfo", "bank_trade_ad_content_arr" };
				// The only template here whose exclude entry is keyed on bank_trade_typeinfo with
				// this value.
				Map<String, String> exludeMap2 = new HashMap<String, String>();
				exludeMap2.put("bank_trade_typeinfo", "冲销");
				resultMap = cm(content, keyArray17, rid, "12311434", una, PIKCache, rKey, exludeMap2, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray18 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
						"bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray18, rid, "01060958", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray19 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray19, rid, "01061332", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				
				// ivm is called again with the same map and key before keyArray20. That template
				// is skipped when it returns false.
				esb = ivm(vdExMap, "k_xiaofei");
				if (esb) {
					String[] keyArray20 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money" };
					resultMap = cm(content, keyArray20, rid, "01061554", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
					if (resultMap != null) {
						return resultMap;
					}
				}
				
				String[] keyArray21 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
						"bank_trade_unit", "bank_trade_typeinfo" };
				resultMap = cm(content, keyArray21, rid, "01070947", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray22 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_ad_content_arr" };
				// keyArray22 and keyArray23 are identical, and so are their exclude maps. They
				// differ only in template id, so the order of the two decides which id wins when
				// both would match.
				Map<String, String> exludeMap3 = new HashMap<String, String>();
				exludeMap3.put("bank_trade_type", "消费");
				resultMap = cm(content, keyArray22, rid, "14101636", una, PIKCache, rKey, exludeMap3, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray23 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_money", "bank_trade_ad_content_arr" };
				Map<String, String> exludeMap4 = new HashMap<String, String>();
				exludeMap4.put("bank_trade_type", "消费");
				resultMap = cm(content, keyArray23, rid, "14101637", una, PIKCache, rKey, exludeMap4, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray24 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type", "bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray24, rid, "15031219", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray25 = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
						"bank_trade_ad_content_arr" };
				Map<String, String> exludeMap5 = new HashMap<String, String>();
				exludeMap5.put("bank_trade_type", "消费");
				resultMap = cm(content, keyArray25, rid, "17200908", una, PIKCache, rKey, exludeMap5, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
				String[] keyArray26 = new String[] { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
						"bank_trade_ad_content_arr" };
				Map<String, String> exludeMap6 = new HashMap<String, String>();
				exludeMap6.put("bank_trade_type", "消费");
				resultMap = cm(content, keyArray26, rid, "18091518", una, PIKCache, rKey, exludeMap6, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
				if (resultMap != null) {
					return resultMap;
				}
			}
		}
		// Reached when the guards at the top fail. Inside the chain, each template either returns
		// a map or falls through to the closing brace after the last attempt, and that case also
		// ends here with null.
		return null;
	}
}
