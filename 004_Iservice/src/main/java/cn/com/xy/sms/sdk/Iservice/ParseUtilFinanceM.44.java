package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

	/**
	 * Shared by every call: when false, parseBankTradeSms2 returns null before any template is
	 * tried, whatever eqidx is.
	 */
	static boolean haseq;

	// Bank trade SMS parsing: tries a series of keyed templates in turn and
	// returns the first match.
	private static Map<String, Object> parseBankTradeSms2(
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
}
