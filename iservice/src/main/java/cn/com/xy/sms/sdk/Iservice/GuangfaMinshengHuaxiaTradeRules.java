package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The card-trade rules of Guangfa, Minsheng and Huaxia (parseBankTradeSms2 to parseBankTradeSms4).
 */
class GuangfaMinshengHuaxiaTradeRules {
	// Bank trade SMS parsing: tries a series of keyed templates in turn and
	// returns the first match.
	static Map<String, Object> parseBankTradeSms2(
			Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean incSplitNum)
			throws Exception {
		Map<String, Object> resultMap = null;
		// Templates run only when haseq is set and eqidx is one of 102-106; any other index yields
		// null.
		boolean isAccuaccy = haseq
				&& eq(eqidx, 102, 103, 104, 105, 106);

		// A caller that passes incSplitNum as true always gets null back, even when haseq and
		// eqidx qualify.
		if (!isAccuaccy || incSplitNum) {
			return resultMap;
		}

		Map<String, String[]> vdExMap = new HashMap<String, String[]>();
		vdExMap.put("k_xiaofei", new String[] { isvm(content, "", "消费","") + "", "deft" });
		// The map only ever holds the "k_xiaofei" key, so the "deft" lookup returns null and this
		// early exit is never taken as written.
		String extp[] = vdExMap.get("deft");
		if (extp != null && "false".equals(extp[0])) {
			return null;
		}
		String rid = "01001007";
		String rNa = "广发银行卡交易";
		String rKey = "bank_trade_";
		String rpow = "";
		String una = "duoqu";
		// Checked once with the fixed rid before any template, so a match here skips every
		// template below.
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = new String[] { "bank_trade_bankname", "广发银行" };
		String keyArray[] = null;
		Map<String, String> exludeMap = null;
		String[][] arr1 = null;
		String[][] arr2 = null;

		keyArray = new String[] { "bank_trade_owner", "bank_trade_sidename",
				"bank_trade_date", "bank_trade_cardnum", "bank_trade_type",
				"bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit"
		};

		// Templates are tried in a fixed order and the first non-null result wins, so moving a
		// block changes which key layout claims a message that fits several.
		resultMap = cm(content, keyArray, rid, "01232048", una, PIKCache, rKey,
				exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
		if (resultMap != null) {
			return resultMap;
		}

		// This template is tried only when isvm found "消费" in the content; all others run
		// unconditionally.
		if (resultMap == null && ivm(vdExMap, "k_xiaofei")) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_cardname", "bank_trade_date",
					"bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit"
			};

			resultMap = cm(content, keyArray, rid, "01232108", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		// Built into the "bank_trade_permitsepmoney;90;guangfaBudgetSingle" key used by templates
		// 01232107 and 01232106; both read it, so changing it changes both.
		String predata = "90";
	
		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_permitsepmoney;"
							+ predata + ";guangfaBudgetSingle",
					"bank_trade_unit", "*bank_trade_creditmoney",
					"*bank_trade_authorizationcode", "bank_trade_ad_content_arr"
			};

			// Template 01232107 is the only one with an exclude map, rejecting a "还款" trade type;
			// it must be reset afterwards so later templates run without it.
			exludeMap = new HashMap<String, String>();
			exludeMap.put("bank_trade_type", "还款");
			resultMap = cm(content, keyArray, rid, "01232107", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time",
					"bank_trade_sidename", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_typeinfo",
					"*bank_trade_balance"
			};

			// Reset so 04181805 and every template after it run without the "还款" exclusion;
			// removing this line would carry it into all of them.
			exludeMap = null;
			resultMap = cm(content, keyArray, rid, "04181805", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_typeinfo",
					"bank_trade_sidename", "bank_trade_balance"
			};

			resultMap = cm(content, keyArray, rid, "01241059", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "*bank_trade_typeinfo",
					"bank_trade_balance" };

			resultMap = cm(content, keyArray, rid, "07071017", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_cardname", "bank_trade_date",
					"bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_ad_content_arr"
			};

			resultMap = cm(content, keyArray, rid, "07071157", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_owner",
					"bank_trade_sidename", "bank_trade_channel",
					"bank_trade_cardnum", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_comments"
			};

			resultMap = cm(content, keyArray, rid, "07071206", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		// The last templates need fewer keys, so they come after the fuller layouts; placed
		// earlier they could claim messages the fuller layouts would parse more completely.
		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_cardname", "bank_trade_date",
					"bank_trade_time", "bank_trade_type"
			};

			resultMap = cm(content, keyArray, rid, "17141650", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit"
			};

			resultMap = cm(content, keyArray, rid, "17141738", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_cardname", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money"
			};

			resultMap = cm(content, keyArray, rid, "17151027", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_cardnum",
					"bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_permitsepmoney;"
							+ predata + ";guangfaBudgetSingle",
					"bank_trade_unit", "bank_trade_creditmoney",
					"bank_trade_ad_content_arr"
			};

			resultMap = cm(content, keyArray, rid, "01232106", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}
		
		if (resultMap == null) {

			keyArray = new String[] { "bank_trade_owner",
					"bank_trade_month", "bank_trade_typeinfo",
					"bank_trade_money", "bank_trade_unit",
					"bank_trade_date", "bank_trade_type"
			};

			resultMap = cm(content, keyArray, rid, "18041535", una, PIKCache,
					rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}

		// Reached only when no template matched, so the result is null here.
		return resultMap;
	}
	// Tries the Minsheng bank trade templates in order and returns the first match.
	@SuppressWarnings({ "rawtypes", "unchecked", "unused", "unused" })
	static Map<String, Object> parseBankTradeSms3(Map<String, String> parameterMap, String content,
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

/**
 * Holds one of the bank-trade SMS parsers, which tries a fixed list of rule patterns against a
 * message's content.
 */
	/**
	 * Returns the first non-null map from cm, trying patterns in a fixed order, or null when the
	 * guards reject the call or no pattern matches. Reordering the cm calls changes which pattern
	 * wins when several would match, so a new pattern goes where its priority belongs.
	 */
	static Map<String, Object> parseBankTradeSms4(Map<String, String> parameterMap, String content,
													  HashMap<String, String> PIKCache, Map<String, String> pTypes,
													  Map<String, String> DKname, int eqidx, boolean incSplitNum)  throws Exception {
		Map<String, Object> resultMap;
		// Runs only when haseq is set, eqidx is one of 27 to 36, and incSplitNum is false. Any
		// other combination returns null without calling cm.
		if (!haseq || !eq(eqidx, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36) || incSplitNum) {
			resultMap = null;
		} else {
			String rid = "01001010";
			String rNa = "华夏银行卡交易";
			String rKey = "bank_trade_";
			String rpow = "";
			String una = "rulebot";
			// A true result from sameSceneBreak for this rule id stops the parse before any
			// pattern is tried, so the method returns null.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak) {
				resultMap = null;
			} else {

			// try each rule pattern in turn until one of them matches
			String[] rtype = {"bank_trade_bankname", "华夏银行"};
			String[] keyArray = {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit", "bank_trade_type"};
			// Reset before each attempt, so the exclusion map given to one pattern never carries
			// over to the next.
			Map<String, String> exludeMap = null;
			String[][] arr1 = null;
			String[][] arr2 = null;
			// Each attempt passes its own key array and pattern id. All other arguments stay the
			// same from one attempt to the next.
			resultMap = cm(content, keyArray, rid, "08071215", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 , arr2,rtype);
			if (resultMap == null) {
				// Keys with a leading asterisk appear only in some arrays. The same field can
				// carry the asterisk in one array and not in another, as with bank_trade_date here
				// and in keyArray2.
				String[] keyArray1 = { "bank_trade_cardnum", "*bank_trade_date","*bank_trade_time", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
						"*bank_trade_balance", "*bank_trade_depositbalance"     };
				exludeMap = null;
				arr1 = null;
				arr2 = null;
				resultMap = cm(content, keyArray1, rid, "03142006", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
				if (resultMap == null) {
					String[] keyArray2 = { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
							"bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit" };
					exludeMap = null;
					arr1 = null;
					arr2 = null;
					resultMap = cm(content, keyArray2, rid, "04211021", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
					if (resultMap == null) {
						String[] keyArray3 = { "*bank_trade_date","bank_trade_owner", "bank_trade_channel",
								"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type",
								"bank_trade_money", "bank_trade_unit"};
						exludeMap = null;
						arr1 = null;
						arr2 = null;
						resultMap = cm(content, keyArray3, rid, "04110921", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
						if (resultMap == null) {
							String[] keyArray4 = {  "bank_trade_owner",
									"bank_trade_channel",  "bank_trade_sidenum",
									"bank_trade_type",  "bank_trade_money", "bank_trade_unit"
							};
							exludeMap = null;
							arr1 = null;
							arr2 = null;
							resultMap = cm(content, keyArray4, rid, "04110935", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
							if (resultMap == null) {
								String[] keyArray5 = { "bank_trade_cardnum", "bank_trade_cardname","bank_trade_time",
										"bank_trade_type","bank_trade_moneytype", "bank_trade_money", "bank_trade_unit","bank_trade_ad_content_arr" };
								// This is the only attempt that passes a non-null exclusion map.
								// It pairs bank_trade_type with the value 消费, and every other
								// attempt passes null.
								exludeMap = new HashMap<String, String>();
								exludeMap.put("bank_trade_type", "消费");
								arr1 = null;
								arr2 = null;
								resultMap = cm(content, keyArray5, rid, "07081560", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
								if (resultMap == null) {
									String[] keyArray6 = { "bank_trade_date", "bank_trade_time", "bank_trade_channel", "bank_trade_type",
											"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_money", "bank_trade_unit"  };
									exludeMap = null;
									arr1 = null;
									arr2 = null;
									resultMap = cm(content, keyArray6, rid, "07081612", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
									if (resultMap == null) {
										String[] keyArray7 = { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type",
												"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"   };
										exludeMap = null;
										arr1 = null;
										arr2 = null;
										resultMap = cm(content, keyArray7, rid, "07081625", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
										if (resultMap == null) {
											String[] keyArray8 = {  "bank_trade_cardname","bank_trade_cardnum",  "bank_trade_date", "bank_trade_time",  "bank_trade_type",
													"bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr"     };
											exludeMap = null;
											arr1 = null;
											arr2 = null;
											resultMap = cm(content, keyArray8, rid, "11251224", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa,arr1 ,arr2,rtype);
											if (resultMap == null) {
												// The trailing comma in this initializer adds no
												// element, so the array holds nine keys.
												String[] keyArray9 = { "bank_trade_cardnum", "*bank_trade_date", "*bank_trade_time","bank_trade_type",
														"bank_trade_moneytype", "bank_trade_money",  "bank_trade_unit",
														"bank_trade_typeinfo", "bank_trade_balance",   };
												exludeMap = null;
												arr1 = null;
												arr2 = null;
												resultMap = cm(content, keyArray9, rid, "11261428", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
												if (resultMap == null) {
													String[] keyArray10 = { "bank_trade_owner","bank_trade_channel",
															"bank_trade_sidename",
															"bank_trade_sidenum", "bank_trade_type",
															"bank_trade_money", "bank_trade_unit" };
													exludeMap = null;
													arr1 = null;
													arr2 = null;
													resultMap = cm(content, keyArray10, rid, "01121032", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
													if (resultMap == null) {
														String[] keyArray11 = { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
																"bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr"};
														exludeMap = null;
														arr1 = null;
														arr2 = null;
														resultMap = cm(content, keyArray11, rid, "01120925", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
														if (resultMap == null) {
															String[] keyArray12 = { "bank_trade_cardnum","*bank_trade_date","*bank_trade_time",
																	"bank_trade_type","bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"    };
															exludeMap = null;
															arr1 = null;
															arr2 = null;
															resultMap = cm(content, keyArray12, rid, "14061526", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
															if (resultMap == null) {
																// When the last pattern fails, this early return
																// gives the same null result as falling through to
																// the final return.
																return null;
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}

			}
		}
		// A null here means either a guard rejected the call or, after sameSceneBreak, every cm
		// call returned null.
		return resultMap;
	}
}
