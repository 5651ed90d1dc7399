package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

    static boolean haseq;

    /**
     * Parses a Huaxia Bank instalment message. It returns null when the gate fails, when the
     * default check fails, or when neither key list yields a result.
     */
    private static Map<String, Object> parseHuaxiaCardSep(Map<String, String> parameterMap,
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
    private static Map<String, Object> parseXingyeCardSep(Map<String, String> parameterMap,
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
    private static Map<String, Object> parseZhaoshangDrawback(Map<String, String> parameterMap,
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
    private static Map<String, Object> parseZhongxinDrawback(Map<String, String> parameterMap,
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
    private static Map<String, Object> parsePinganDrawback(Map<String, String> parameterMap,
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
    private static Map<String, Object> parseMinshengDrawback(Map<String, String> parameterMap,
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

}
