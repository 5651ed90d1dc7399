package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The instalment rules of Huaxia and Industrial, the card-refund rules of China Merchants, CITIC,
 * Ping An and Minsheng, and the online-trade rules of China Merchants, Guangfa, Minsheng, CITIC,
 * Industrial and Ping An (md517 to md522).
 */
class InstalmentRefundOnlineTradeRules {
    /**
     * Parses a Huaxia Bank instalment message. It returns null when the gate fails, when the
     * default check fails, or when neither key list yields a result.
     */
    static Map<String, Object> parseHuaxiaCardSep(Map<String, String> parameterMap,
            String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
            Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        // All three conditions must hold: the static haseq flag is set, eqidx is one of 27 to 36,
        // and incSplitNum is false. Otherwise the method returns null without examining content.
        if (haseq && eq(eqidx, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36) && !incSplitNum) {
            Map<String, Object> map = null;
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // Each vdMap value holds the text form of a boolean result ("true" or "false") in slot
            // 0. "deft" is the gate entry.
            vdMap.put("deft", new String[] { "" + isvm(content, "分期付款", "", "") });
            // Slot 1 of every non-default entry names "deft", which ties the entry to the gate
            // check.
            vdMap.put("k_shenqing", new String[] { "" + isvm(content, "已申请成功", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // tp was just put into the map, so it is never null here. Only the literal "false" in
            // the default entry rejects the message.
            if (!(tp != null && "false".equals(tp[0]))) {
                String rid = "01009010";
                String rNa = "华夏银行分期付款";
                String rKey = "bank_cardsep_";
                String rpow = "";
                String una = "duoqu";
                boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
                // map is still null at this point, so a same-scene break also ends with null.
                if (sameSceneBreak)
                    return map;
                String[] rtype = new String[] { "bank_cardsep_bankname", "华夏银行" };
                // Both blocks test the same condition but pass different ids to cm. The second
                // runs only if the first produced null, so the order decides which id wins.
                if (ivm(vdMap, "k_shenqing")) {
                    String[] keyArray = { "bank_cardsep_cardnum", "bank_cardsep_cardname", "bank_cardsep_sepstate", "bank_cardsep_moneytype", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_ad_content_arr" };
                    Map<String, String> exludeMap = null;
                    // The first non-null result is returned at once. Later key lists are never
                    // tried once one matches.
                    map = cm(content, keyArray, rid, "01121024", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
                if (ivm(vdMap, "k_shenqing")) {
                    String[] keyArray = { "bank_cardsep_cardnum", "bank_cardsep_cardname", "bank_cardsep_sepstate", "bank_cardsep_moneytype", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_ad_content_arr" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "01121026", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Parses a Xingye Bank bill-instalment message. It follows the same gate-then-try-in-order
     * pattern as the other methods here.
     */
    static Map<String, Object> parseXingyeCardSep(Map<String, String> parameterMap,
            String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
            Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        // Accepted eqidx values are 114 to 137 inclusive. A value outside this list, or
        // incSplitNum being true, returns null.
        if (haseq && eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137) && !incSplitNum) {
            Map<String, Object> map = null;
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { "" + isvm(content, "账单分期", "", "") });
            vdMap.put("k_money", new String[] { "" + isvm(content, "每月还款", "", ""), "deft" });
            // The comma-separated phrase list is passed as a single string.
            vdMap.put("k_fee", new String[] { "" + isvm(content, "每月手续费,总手续费", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (!(tp != null && "false".equals(tp[0]))) {
                String rid = "01009012";
                String rNa = "兴业银行分期付款";
                String rKey = "bank_cardsep_";
                String rpow = "";
                String una = "duoqu";
                boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
                if (sameSceneBreak)
                    return map;
                String[] rtype = new String[] { "bank_cardsep_bankname", "兴业银行" };
                // Both blocks use the same condition "k_money,k_fee". The second key list, which
                // holds date, time and card fields, is tried only when the first yields null.
                if (ivm(vdMap, "k_money,k_fee")) {
                    String[] keyArray = { "bank_cardsep_billdate", "bank_cardsep_moneytype", "bank_cardsep_totalamount", "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_moneypersep", "bank_cardsep_feepersep", "bank_cardsep_warning" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "15031341", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
                if (ivm(vdMap, "k_money,k_fee")) {
                    String[] keyArray = { "bank_cardsep_date", "bank_cardsep_time", "bank_cardsep_cardnum", "bank_cardsep_sepstate", "bank_cardsep_moneytype", "bank_cardsep_sepmoney", "bank_cardsep_unit", "bank_cardsep_feepersep" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "15031721", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Parses a China Merchants Bank credit-card refund message, using eqidx values 0 to 4.
     */
    static Map<String, Object> parseZhaoshangDrawback(Map<String, String> parameterMap,
            String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
            Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        if (haseq && eq(eqidx, 0, 1, 2, 3, 4) && !incSplitNum) {
            Map<String, Object> map = null;
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { "" + isvm(content, "信用卡", "", "") });
            // Entry "k1" is checked against two refund phrases, given as one comma-separated
            // argument.
            vdMap.put("k1", new String[] { "" + isvm(content, "收到退款,退款", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (!(tp != null && "false".equals(tp[0]))) {
                String rid = "01005006";
                String rNa = "招商银行信用卡退款";
                String rKey = "bank_carddrawback_";
                String rpow = "";
                String una = "duoqu";
                boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
                if (sameSceneBreak)
                    return map;
                String[] rtype = new String[] { "bank_carddrawback_bankname", "招商银行" };
                if (ivm(vdMap, "k1")) {
                    // The time key carries a leading "*", unlike the other keys. The second key
                    // list below is the same list without the time key and is tried only if this
                    // one yields null.
                    String[] keyArray = { "bank_carddrawback_cardnum", "bank_carddrawback_cardname", "bank_carddrawback_date", "*bank_carddrawback_time", "bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_unit", "bank_carddrawback_ad_content_arr" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "01230959", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
                if (ivm(vdMap, "k1")) {
                    String[] keyArray = { "bank_carddrawback_cardnum", "bank_carddrawback_cardname", "bank_carddrawback_date", "bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_unit", "bank_carddrawback_ad_content_arr" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "11051334", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Parses a CITIC Bank credit-card refund message. Accepted eqidx values are 37 to 87
     * inclusive.
     */
    static Map<String, Object> parseZhongxinDrawback(Map<String, String> parameterMap,
            String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
            Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        if (haseq && eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87) && !incSplitNum) {
            Map<String, Object> map = null;
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { "" + isvm(content, "退款", "", "") });
            vdMap.put("k_rp", new String[] { "" + isvm(content, "原消费日期", "", ""), "deft" });
            vdMap.put("k_zh", new String[] { "" + isvm(content, "账户一笔", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (!(tp != null && "false".equals(tp[0]))) {
                String rid = "01005011";
                String rNa = "中信银行信用卡退款";
                String rKey = "bank_carddrawback_";
                String rpow = "";
                String una = "duoqu";
                boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
                if (sameSceneBreak)
                    return map;
                String[] rtype = new String[] { "bank_carddrawback_bankname", "中信银行" };
                // There is only one key list, so a null from cm falls through to the final return
                // null.
                if (ivm(vdMap, "k_rp,k_zh")) {
                    String[] keyArray = { "bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_unit", "bank_carddrawback_consumptiondate" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "07101148", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Parses a Ping An Bank credit-card refund message, using eqidx values 5 to 26.
     */
    static Map<String, Object> parsePinganDrawback(Map<String, String> parameterMap,
            String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
            Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        if (haseq && eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) && !incSplitNum) {
            Map<String, Object> map = null;
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // The default entry and "k_tuikuan" are built from the same phrase list, so both carry
            // the same result.
            vdMap.put("deft", new String[] { "" + isvm(content, "收到退款,收到退货款", "", "") });
            vdMap.put("k_tuikuan", new String[] { "" + isvm(content, "收到退款,收到退货款", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (!(tp != null && "false".equals(tp[0]))) {
                String rid = "01005013";
                String rNa = "平安银行信用卡退款";
                String rKey = "bank_carddrawback_";
                String rpow = "";
                String una = "duoqu";
                boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
                if (sameSceneBreak)
                    return map;
                String[] rtype = new String[] { "bank_carddrawback_bankname", "平安银行" };
                if (ivm(vdMap, "k_tuikuan")) {
                    String[] keyArray = { "bank_carddrawback_date", "bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_unit", "bank_carddrawback_ad_content_arr" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "03281558", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Parses a China Minsheng Bank credit-card refund message, using eqidx values 107 to 113.
     */
    static Map<String, Object> parseMinshengDrawback(Map<String, String> parameterMap,
            String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
            Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        if (haseq && eq(eqidx, 107, 108, 109, 110, 111, 112, 113) && !incSplitNum) {
            Map<String, Object> map = null;
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { "" + isvm(content, "退款交易,交易已退款", "", "") });
            // "k_tuikuan" and "k_ruzhang" select different key lists. Each one is tested
            // independently, in this order.
            vdMap.put("k_tuikuan", new String[] { "" + isvm(content, "在线退款", "", ""), "deft" });
            vdMap.put("k_ruzhang", new String[] { "" + isvm(content, "日已入账", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (!(tp != null && "false".equals(tp[0]))) {
                String rid = "01005008";
                String rNa = "民生银行信用卡退款";
                String rKey = "bank_carddrawback_";
                String rpow = "";
                String una = "duoqu";
                boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
                if (sameSceneBreak)
                    return map;
                String[] rtype = new String[] { "bank_carddrawback_bankname", "民生银行" };
                // An online-refund match is tried first. If it yields null, the already-posted
                // variant below is still checked.
                if (ivm(vdMap, "k_tuikuan")) {
                    String[] keyArray = { "bank_carddrawback_cardname", "bank_carddrawback_moneytype", "bank_carddrawback_money", "bank_carddrawback_ad_content_arr" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "01061002", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
                // This block is reached even when the block above was skipped, so a message
                // matching only "k_ruzhang" uses this key list.
                if (ivm(vdMap, "k_ruzhang")) {
                    String[] keyArray = { "bank_carddrawback_cardnum", "bank_carddrawback_money", "bank_carddrawback_unit", "bank_carddrawback_moneytype", "bank_carddrawback_date" };
                    Map<String, String> exludeMap = null;
                    map = cm(content, keyArray, rid, "15041133", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, null, null, rtype);
                    if (null != map)
                        return map;
                }
            } else {
                return null;
            }
        }
        return null;
    }
	/**
	 * Matches CMB online-transaction messages for eqidx 0 to 4 when incSplitNum is false. Tries
	 * pattern ids in a fixed order and returns the first non-null cm result, or null when none
	 * matches.
	 */
	static Map<String, Object> md517(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if (haseq && eq(eqidx, 0, 1, 2, 3, 4) && !incSplitNum) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			// "deft" holds the keyword check as the text "true" or "false"; the whole method gives
			// up when it reads "false".
			vdMap.put("deft", new String[]{ "" + isvm(content, "验证码,网上支付", "", "") });
			// The k1 and k2 entries name "deft" as their second element, and ivm is passed only
			// the key, so the order in which these entries are put is kept as written.
			vdMap.put("k1", new String[]{ "" + isvm(content, "转账汇款,转账,人民币", "", ""), "deft" });
			vdMap.put("k2", new String[]{ "" + isvm(content, "支付验证码,付款验证码", "", ""), "deft" });
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) return null;
			String rid = "01002006", rNa = "招商银行网上交易";
			String rKey = "bank_etrade_", rpow = "";
			String una = "duoqu";
			// Stops here when sameSceneBreak reports a stop for this rid, so the same scene id is
			// not parsed again.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (!sameSceneBreak) {
				Map<String, Object> resultMap = null;
				String[] rtype = new String[]{ rKey + "bankname", "招商银行" };
				// Keyword-gated patterns run before the ungated chain, so a message carrying the
				// k1 or k2 words gets the more specific field lists first.
				if (ivm(vdMap, "k1")) {
					// A leading "*" marks a field name differently from the plain ones; how it is
					// treated is left to cm.
					if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode",
									rKey + "sidename", "*" + rKey + "sidenum", "*" + rKey + "cardnum", rKey + "money", rKey + "unit" },
							rid, "01161929", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				if (ivm(vdMap, "k2")) {
					if ((resultMap = cm(content, new String[]{ rKey + "cardname", rKey + "tradetype", rKey + "verifycode",
									"*" + rKey + "moneytype", rKey + "money", rKey + "unit" },
							rid, "01201013", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Same k2 gate as the block above, tried only when pattern 01201013 gives null.
				if (ivm(vdMap, "k2")) {
					if ((resultMap = cm(content, new String[]{"*" + rKey + "warning", rKey + "cardname", rKey + "tradetype",
									rKey + "money", rKey + "unit", rKey + "verifycode", rKey + "ad_content_arr" },
							rid, "10081408", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Ungated fallback chain: each pattern is tried only when the one before it
				// returned null, and null is returned once all three miss.
				if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode", rKey + "sidename",
								rKey + "sidenum", rKey + "money", rKey + "unit" }, rid, "15160929",
						una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
					if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode", rKey + "cardnum",
									rKey + "sidebank", rKey + "sidename", rKey + "sidenum", rKey + "money" }, rid, "17220910",
							una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
						if ((resultMap = cm(content, new String[]{ rKey + "verifycode", rKey + "time",
										rKey + "tradetype" }, rid, "18011513", una, PIKCache, rKey, null, parameterMap, rpow,
								rNa, null, null, rtype)) == null) {
							return null;
						}
					}
				}
				return resultMap;
			}
		}
		return null;
	}

	/**
	 * Same flow as md517 for CGB messages, gated on eqidx 102 to 106.
	 */
	static Map<String, Object> md518(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if (haseq && eq(eqidx, 102, 103, 104, 105, 106) && !incSplitNum) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			vdMap.put("deft", new String[]{ "" + isvm(content, "动态验证码,以下验证码,本次交易,充值交易,验证码", "", "") });
			vdMap.put("k1",
					new String[]{ "" + isvm(content, "消费金额,汇款,充值交易,以下验证码,本次交易", "", ""), "deft" });
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) return null;
			String rid = "01002007", rNa = "广发银行网上交易";
			String rKey = "bank_etrade_", rpow = "";
			String una = "duoqu";
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (!sameSceneBreak) {
				Map<String, Object> resultMap = null;
				String[] rtype = new String[]{ rKey + "bankname", "广发银行" };
				if (ivm(vdMap, "k1")) {
					if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "cardname", "*" + rKey + "sidename", "*"
									+ rKey + "sidenum", rKey + "tradetype", rKey + "money", rKey + "unit", rKey + "verifycode" },
							rid, "01231956", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Reuses the k1 gate with a shorter field list (cardnum and verifycode only), as a
				// fallback when the fuller k1 pattern misses.
				if (ivm(vdMap, "k1")) {
					if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "verifycode" }, rid, "11271405",
							una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Patterns 16231530 and 17141226 ask for the same fields and differ only in
				// pattern id, so each id is tried in turn.
				if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype", rKey + "money",
								rKey + "unit", rKey + "verifycode" }, rid, "16231530", una, PIKCache, rKey, null, parameterMap,
						rpow, rNa, null, null, rtype)) == null) {
					if ((resultMap = cm(content,
							new String[]{ rKey + "cardnum", rKey + "tradetype", rKey + "money", rKey + "unit", rKey + "verifycode" },
							rid, "17141226", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
						if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "cardname", rKey + "sidename",
										rKey + "sidenum", rKey + "tradetype", rKey + "money", rKey + "unit", rKey + "verifycode" },
								rid, "17201520", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
							if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype",
											rKey + "verifycode" }, rid, "17201712", una, PIKCache, rKey, null, parameterMap, rpow,
									rNa, null, null, rtype)) == null) {
								if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "cardname", rKey + "tradetype",
												rKey + "money", rKey + "unit", rKey + "verifycode" }, rid, "18041701", una, PIKCache, rKey, null,
										parameterMap, rpow, rNa, null, null, rtype)) == null) {
									return null;
								}
							}
						}
					}
				}
				return resultMap;
			}
		}
		return null;
	}

	/**
	 * Same flow for CMBC messages, gated on eqidx 107 to 113. Unlike the others, an ungated
	 * pattern runs first, ahead of the k1 gate.
	 */
	static Map<String, Object> md519(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if (haseq && eq(eqidx, 107, 108, 109, 110, 111, 112, 113) && !incSplitNum) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			// The keyword list names "动态密码" three times. The repeats do not change whether any
			// keyword is found.
			vdMap.put("deft", new String[]{ "" + isvm(content,
							"验证码,动态密码,动态口令,动态密码,校验码,手机交易码,短信口令,动态密码,动态码,他人代付,短信密码", "", "") });
			vdMap.put("k1",
					new String[]{ "" + isvm(content, "编号,网银,本人操作,网上支付,序号,即时输入,快捷支付,一键支付,在线支付,订单号,网上购物,有效期,网上银行", "", ""), "deft"});
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) return null;
			String rid = "01002008", rNa = "民生银行网上交易";
			String rKey = "bank_etrade_", rpow = "";
			String una = "duoqu";
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (!sameSceneBreak) {
				Map<String, Object> resultMap = null;
				String[] rtype = new String[]{ rKey + "bankname", "民生银行" };
				// Pattern 07071549 has no keyword gate and is tried first. The k1 pattern and the
				// later ones are reached only when it returns null.
				if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode", rKey + "money",
								rKey + "sidenum" }, rid, "07071549", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
						null, null, rtype)) == null) {
					// A k1 miss does not end the method; control falls through to the ungated
					// 17211717 and 18051622 chain.
					if (ivm(vdMap, "k1")) {
						if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype", rKey + "sidename",
										rKey + "money", rKey + "unit", rKey + "verifycode", rKey + "ad_content_arr" }, rid,
								"11141201", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
							return resultMap;
						}
					}
					if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype",
									rKey + "verifycode", rKey + "ad_content_arr" }, rid, "17211717", una, PIKCache, rKey, null, parameterMap, rpow,
							rNa, null, null, rtype)) == null) {
						if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode",
								rKey + "order", rKey + "money", rKey + "unit", rKey + "warning" }, rid, "18051622",
								una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
							return null;
						}
					}
				}
				return resultMap;
			}
		}
		return null;
	}

/*
 * Matchers that check bank online-trade SMS content against per-bank keyword rules and field lists.
 */
    /**
     * Tries the field templates of one rule in a fixed order and returns the first non-null map
     * from cm; null means no template matched. Nothing runs unless haseq is set, eqidx is one of
     * the listed values, and incSplitNum is false.
     */
    static Map<String, Object> md520(Map<String, String> parameterMap,
                                             final String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // eqidx must fall in 37..87 for this rule, and any message with incSplitNum set is
        // rejected outright.
        if (!haseq || !eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
                59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84,
                85, 86, 87)
                || incSplitNum) {
            return null;
        }

        // keyword checks: "deft" gates the whole rule, the others select a field template
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // Each entry's first element is the isvm result turned into the text "true" or "false",
        // which is why the check below compares against the string "false" rather than a boolean.
        vdMap.put("deft", new String[] { "" + isvm(content, "\u7f51\u94f6,\u9a8c\u8bc1\u7801\u3002", "", "") });
        // The second element names the entry this keyword is paired with, so every template
        // selector here refers back to the "deft" result.
        vdMap.put("k_kl", new String[] { "" + isvm(content, "\u672c\u6b21\u52a8\u6001\u53e3\u4ee4", "", ""), "deft" });
        vdMap.put("k_wy", new String[] { "" + isvm(content, "\u901a\u8fc7\u7f51\u94f6", "", ""), "deft" });
        vdMap.put("k_yzm", new String[] { "" + isvm(content, "\u9a8c\u8bc1\u7801\u3002", "", ""), "deft" });

        String[] tp = vdMap.get("deft");
        if (tp != null) {
            // If the gating keyword check fails, stop before any template work, including the
            // same-scene check.
            if ("false".equals(tp[0])) {
                return resultMap;
            }
        }

        String rid = "01002011";
        String rNa = "\u4e2d\u4fe1\u94f6\u884c\u7f51\u4e0a\u4ea4\u6613";
        String rKey = "bank_etrade_";
        String rpow = "";

        String una = "duoqu";

        // Checked after the keyword gate and before any template, so a rule already seen for this
        // scene produces no result at all.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return resultMap;
        }

        String[][] arr1 = null;
        String[][] arr2 = null;
        // Key and value pair passed to every cm call of this rule; it is the same for all
        // templates, so the fixed field does not depend on which template matches.
        String[] rtype = new String[] { "bank_etrade_bankname", "\u4e2d\u4fe1\u94f6\u884c" };
        // Order of templates matters: the first non-null cm result wins, so the longer field lists
        // are tried before the shorter ones that could also match.
        if (ivm(vdMap, "k_kl,k_wy")) {
            String[] keyArray = new String[] { "bank_etrade_owner", "bank_etrade_typeinfo", "bank_etrade_cardnum", "bank_etrade_sidename", "bank_etrade_sidenum", "bank_etrade_tradetype", "bank_etrade_moneytype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray, rid, "07091617", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // Tried with no keyword selector, so it runs for any content that passed the gate and
        // missed the first template.
        String[] keyArray0 = new String[] { "bank_etrade_number", "bank_etrade_verifycode" };
        Map<String, String> exludeMap2 = null;
        resultMap = cm(content, keyArray0, rid, "09191610", una, PIKCache, rKey, exludeMap2,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        // This block and the next use the same selector and the same field list and differ only in
        // the template id, so "01071352" is always tried before "01071351".
        if (ivm(vdMap, "k_yzm")) {
            String[] keyArray1 = new String[] { "bank_etrade_verifycode", "bank_etrade_sidename", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray1, rid, "01071352", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_yzm")) {
            String[] keyArray2 = new String[] { "bank_etrade_verifycode", "bank_etrade_sidename", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray2, rid, "01071351", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_wy,k_kl")) {
            String[] keyArray3 = new String[] { "bank_etrade_owner", "bank_etrade_cardnum", "bank_etrade_sidename", "bank_etrade_sidenum", "bank_etrade_tradetype", "bank_etrade_moneytype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray3, rid, "01081521", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // Last template, with no selector; if it also fails the method falls through to null.
        String[] keyArray4 = new String[] { "bank_etrade_owner", "bank_etrade_sidenum", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode" };
        Map<String, String> exludeMap = null;
        resultMap = cm(content, keyArray4, rid, "16151027", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        return null;
    }

    /**
     * Same pattern as md520 with its own gate range (114..137), its own keywords, rule id and bank
     * field value.
     */
    static Map<String, Object> md521(Map<String, String> parameterMap,
                                             final String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // incSplitNum set, haseq unset, or eqidx outside 114..137 all give null.
        if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131,
                132, 133, 134, 135, 136, 137)
                || incSplitNum) {
            return null;
        }

        // keyword checks: "deft" gates the whole rule, the others select a field template
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // The gate keyword argument holds several comma-separated alternatives; the result is
        // stored in the same "true"/"false" text form as the other entries.
        vdMap.put("deft", new String[] { "" + isvm(content, "\u7f51\u4e0a\u652f\u4ed8,\u7f51\u4e0a\u8d2d\u7269,\u7f51\u94f6\u8f6c\u8d26,\u7f51\u94f6\u8fd8\u6b3e,\u7f51\u94f6\u9884\u7ea6\u8f6c\u8d26", "", "") });
        vdMap.put("k_kl", new String[] { "" + isvm(content, "\u77ed\u4fe1\u53e3\u4ee4", "", ""), "deft" });
        vdMap.put("k_yyj", new String[] { "" + isvm(content, "\u9884\u7ea6\u91d1\u989d", "", ""), "deft" });

        String[] tp = vdMap.get("deft");
        if (tp != null) {
            if ("false".equals(tp[0])) {
                return resultMap;
            }
        }

        String rid = "01002012";
        String rNa = "\u5174\u4e1a\u94f6\u884c\u7f51\u4e0a\u4ea4\u6613";
        String rKey = "bank_etrade_";
        String rpow = "";

        String una = "duoqu";

        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return resultMap;
        }

        String[][] arr1 = null;
        String[][] arr2 = null;
        String[] rtype = new String[] { "bank_etrade_bankname", "\u5174\u4e1a\u94f6\u884c" };
        // All three templates here need the same selector, so with it false the method returns
        // null without calling cm.
        if (ivm(vdMap, "k_kl")) {
            String[] keyArray = new String[] { "bank_etrade_cardname", "bank_etrade_cardnum", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_verifyid" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray, rid, "03181030", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }

        if (ivm(vdMap, "k_kl")) {
            // Same fields as the template above in a different order, and one key carries a "*"
            // prefix; cm receives the names exactly as written, so keep the prefix if the list is
            // edited.
            String[] keyArray0 = new String[] { "bank_etrade_cardnum", "bank_etrade_cardname", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "*bank_etrade_verifyid" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray0, rid, "03181123", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }

        if (ivm(vdMap, "k_kl")) {
            // Two of these keys carry the "*" prefix as well; this is the last chance for this
            // rule.
            String[] keyArray1 = new String[] { "bank_etrade_cardnum", "*bank_etrade_sidename", "*bank_etrade_sidenum", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_verifyid" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray1, rid, "03181128", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }

        return null;
    }

    /**
     * Same pattern again for rule "01002013", gated on eqidx 5..26.
     */
    static Map<String, Object> md522(Map<String, String> parameterMap,
                                             final String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        if (!haseq || !eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26)
                || incSplitNum) {
            return null;
        }

        // keyword checks: "deft" gates the whole rule, the others select a field template
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // Two alternatives in the gate; the "k_dongtaima" selector repeats only the second one, so
        // it can be true only when the gate is.
        vdMap.put("deft", new String[] { "" + isvm(content, "\u52a8\u6001\u5bc6\u7801,\u52a8\u6001\u7801", "", "") });
        vdMap.put("k_dingdan", new String[] { "" + isvm(content, "\u8ba2\u5355\u91d1\u989d,\u7f51\u4e0a\u652f\u4ed8", "", ""), "deft" });
        vdMap.put("k_dongtaima", new String[] { "" + isvm(content, "\u52a8\u6001\u7801", "", ""), "deft" });

        String[] tp = vdMap.get("deft");
        if (tp != null) {
            if ("false".equals(tp[0])) {
                return resultMap;
            }
        }

        String rid = "01002013";
        String rNa = "\u5e73\u5b89\u94f6\u884c\u7f51\u4e0a\u4ea4\u6613";
        String rKey = "bank_etrade_";
        String rpow = "";

        String una = "duoqu";

        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return resultMap;
        }

        String[][] arr1 = null;
        String[][] arr2 = null;
        String[] rtype = new String[] { "bank_etrade_bankname", "\u5e73\u5b89\u94f6\u884c" };
        // The first and third templates share a selector and a field list and differ only in
        // template id, so "03251427" always takes priority over "11261221".
        if (ivm(vdMap, "k_dingdan")) {
            String[] keyArray = new String[] { "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_effectivetime" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray, rid, "03251427", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_dongtaima")) {
            String[] keyArray0 = new String[] { "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_sidename", "bank_etrade_verifycode", "bank_etrade_effectivetime" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray0, rid, "03281656", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_dingdan")) {
            String[] keyArray1 = new String[] { "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_effectivetime" };
            Map<String, String> exludeMap = null;
            resultMap = cm(content, keyArray1, rid, "11261221", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // From here on the templates have no selector and run in sequence for any gated content;
        // returning early on the first match keeps the later, looser ones from overriding it.
        String[] keyArray2 = new String[] { "bank_etrade_typeinfo", "bank_etrade_cardnum", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_effectivetime" };
        Map<String, String> exludeMap = null;
        resultMap = cm(content, keyArray2, rid, "15131230", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        String[] keyArray3 = new String[] { "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_effectivetime" };
        Map<String, String> exludeMap2 = null;
        resultMap = cm(content, keyArray3, rid, "15131112", una, PIKCache, rKey, exludeMap2,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        String[] keyArray4 = new String[] { "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_sidename" };
        Map<String, String> exludeMap3 = null;
        resultMap = cm(content, keyArray4, rid, "17130934", una, PIKCache, rKey, exludeMap3,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        String[] keyArray5 = new String[] { "bank_etrade_cardnum", "bank_etrade_typeinfo", "bank_etrade_sidename", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_verifycode", "bank_etrade_effectivetime" };
        Map<String, String> exludeMap4 = null;
        resultMap = cm(content, keyArray5, rid, "18031555", una, PIKCache, rKey, exludeMap4, parameterMap, rpow, rNa,
                arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        // Final fallback of this rule; a null from it becomes the method's null result.
        String[] keyArray6 = new String[] { "bank_etrade_owner", "bank_etrade_tradetype", "bank_etrade_money", "bank_etrade_unit", "bank_etrade_cardnum", "bank_etrade_verifycode" };
        Map<String, String> exludeMap5 = null;
        resultMap = cm(content, keyArray6, rid, "18031658", una, PIKCache, rKey, exludeMap5, parameterMap,
                rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null) {
            return resultMap;
        }

        return null;
    }
}
