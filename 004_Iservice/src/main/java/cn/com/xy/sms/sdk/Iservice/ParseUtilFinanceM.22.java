package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses one bank's credit card bill text by trying a fixed sequence of key layouts against the
 * content. The first layout that produces a non-null map is returned.
 */
public class ParseUtilFinanceM {
	/**
	 * This flag is read by the entry check of parseCreditCardBill2. When it is false, that method
	 * always returns null without inspecting the content.
	 */
	static boolean haseq;

	/**
	 * Returns null unless haseq is set, eqidx is one of 37 through 87, and incSplitNum is false.
	 * Otherwise it tries each layout in order and returns the first non-null result from cm. The
	 * order of the blocks is therefore a precedence rule: moving a block earlier lets it claim
	 * content that a later layout would otherwise have matched. Returns null if every attempt
	 * fails. Exceptions from the helpers are not caught here.
	 */
	private static Map<String, Object> parseCreditCardBill2(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		Map<String, Object> resultMap;
		// The listed indexes are the consecutive run 37 to 87 inclusive, which is 51 values.
		// Adding or removing one changes which eqidx values reach this parser. Setting incSplitNum
		// skips this parser entirely, whatever eqidx is.
		if (haseq && eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56,
				57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
				83, 84, 85, 86, 87) && !incSplitNum) {
			// Each entry maps a name to an array. Element 0 holds the helper result turned into a
			// string by the "" + concatenation, so a boolean result becomes "true" or "false".
			// Every entry except "deft" carries "deft" as element 1.
			Map<String, String[]> vdMap = new HashMap<>();
			// The phrases in this entry are joined by "#", while the other entries below join
			// theirs with commas and pass an empty last argument. Keep each entry's separator
			// consistent with its final argument.
			vdMap.put("deft",
					new String[] { "" + isvm(content,
							"卡本期账单金额为#信用卡总欠款:#前还款#卡片本期账单为#，最后还款日#关联账户余额不足仍需#份账单金额#账单应还#最低还款额未还#未出账单欠款#本期账单金额#还款到期", "",
							"#") });
			vdMap.put("k_qita",
					new String[] { "" + isvm(content,
							"此欠款不包括,在关联卡中存足金额,自动转账扣款,目前可申请本期账单中,如已还款,最低还款额未还,未出账单欠款", "", ""),
							"deft" });
			vdMap.put("k_yinghuan",
					new String[] { "" + isvm(content, "月份账单应还,月份账单金额,本期仍需还款金额,本期仍需还款金额", "", ""), "deft" });
			vdMap.put("k_keyong", new String[] { "" + isvm(content, "当前可用额度为", "", ""), "deft" });
			vdMap.put("k_zuidi", new String[] { "" + isvm(content, "最低还款额未还部分为", "", ""), "deft" });
			vdMap.put("k_riqi", new String[] { "" + isvm(content, "到期还款日为", "", ""), "deft" });
			// Only the "deft" entry is checked directly. Its element 0 is compared with the
			// literal text "false", so any other string lets parsing continue.
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) {
				// Stops before sameSceneBreak and before any layout is tried.
				return null;
			}
			// These values are passed unchanged to every cm call below. Only keyArray and the
			// second id argument differ from one attempt to the next.
			String rid = "01003011";
			String rNa = "中信银行信用卡账单";
			String rKey = "bank_cardbill_";
			String rpow = "*";
			String una = "duoqu";
			// Checked once, after the content check and before any layout attempt. When it is
			// true, no layouts are tried at all.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak) {
				return null;
			}
			// The same two-element array is passed to every attempt. The first element is a result
			// key and the second is the value paired with it.
			String[] rtype = new String[] { "bank_cardbill_bankname", "中信银行" };
			Map<String, Object> r;
			String[] keyArray;
			Map<String, String> exludeMap;
			// Each guarded block runs only when the named vdMap entry passes ivm. Several blocks
			// share a guard, so one passing entry can enable many attempts in a row.
			if (ivm(vdMap, "k_keyong")) {
				// Some later arrays mark a key with a leading "*" while listing the same key
				// without it elsewhere. The two spellings are different strings and must not be
				// merged.
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_repay1", "bank_cardbill_creditmoney" };
				// exludeMap, arr1 and arr2 are null for every attempt in this method. They are
				// reset inside each block only because each block declares its own arr1 and arr2.
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07081850", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			// The "k_qita" guard appears here and again in several later blocks. Each of those
			// blocks is reached only if every earlier attempt returned null.
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_overdraft",
						"bank_cardbill_remainmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype2",
						"bank_cardbill_foreigncurrencyoverdraft", "bank_cardbill_unit2" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07101026", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091123", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "*bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091156", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
						"bank_cardbill_unit1", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091221", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_repay1" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091214", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2",
						"bank_cardbill_curlowmoney1", "bank_cardbill_curlowmoney2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091229", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning", "bank_cardbill_remainmoney1" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07141412", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_zuidi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_repay1",
						"bank_cardbill_remainlowmoney1", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091348", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_moneytype2", "*bank_cardbill_curmoney2",
						"bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07101020", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "*bank_cardbill_moneytype2",
						"*bank_cardbill_curmoney2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091209", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_curdate", "bank_cardbill_moneytype1",
						"bank_cardbill_repay1", "bank_cardbill_unit1", "*bank_cardbill_moneytype2",
						"*bank_cardbill_repay2", "*bank_cardbill_unit2", "bank_cardbill_remainmoney1",
						"*bank_cardbill_remainmoney2" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07101064", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_keyong")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate", "bank_cardbill_repay1", "bank_cardbill_warning",
						"bank_cardbill_creditmoney", "bank_cardbill_moneytype2", "bank_cardbill_creditmoney2",
						"bank_cardbill_unit2" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07100952", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_zuidi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_remainmoney1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10081632", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_warning" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10081614", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			// This block and the next one use identical key arrays and differ only in the id
			// passed to cm. The first one that returns non-null wins.
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10131706", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10131720", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151034", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151129", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_warning",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151144", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151151", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_month",
						"bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1",
						"bank_cardbill_moneytype2", "bank_cardbill_curmoney2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151154", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151410", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_curlowmoney1",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11191019", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11191043", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11191110", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curlowmoney1", "bank_cardbill_curdate",
						"bank_cardbill_remainmoney1", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11201033", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11201350", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curlowmoney1" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01081923", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_totalarrears", "bank_cardbill_warning" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01081048", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
						"bank_cardbill_unit1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2",
						"bank_cardbill_unit2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01081254", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_keyong")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_repay1", "bank_cardbill_warning", "bank_cardbill_remainmoney1",
						"bank_cardbill_totalcreditmoney", "bank_cardbill_creditmoney", "bank_cardbill_withdrawals",
						"bank_cardbill_totalarrears" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01091101", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			// From here on the attempts have no guard, so they run whenever every guarded attempt
			// above has failed.
			keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
					"bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
			exludeMap = null;
			// This arr1 and arr2 are new method-level locals. The earlier ones with the same names
			// were scoped to their own blocks, which had already ended. The two attempts below
			// reassign these rather than redeclaring them.
			String[][] arr1 = null;
			String[][] arr2 = null;
			r = cm(content, keyArray, rid, "17051125", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
					rtype);
			if (r != null) {
				return r;
			}
			keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
					"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_remainmoney1" };
			exludeMap = null;
			arr1 = null;
			arr2 = null;
			r = cm(content, keyArray, rid, "17051154", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
					rtype);
			if (r != null) {
				return r;
			}
			keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
					"bank_cardbill_curdate", "bank_cardbill_warning" };
			exludeMap = null;
			arr1 = null;
			arr2 = null;
			r = cm(content, keyArray, rid, "18021641", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
					rtype);
			if (r != null) {
				return r;
			}
			// Reached when the gate passed but none of the layouts produced a result.
			return null;
		}

		// Reached when haseq is false, eqidx is outside 37 to 87, or incSplitNum is true.
		return null;
	}
}
