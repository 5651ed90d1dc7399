package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

    static boolean haseq;
    private static Map<String, Object> parseMinshengBankCardClear(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Runs only when haseq is set, eqidx is one of 107 to 113, and incSplitNum is false.
        // Otherwise it returns null without reading content. The Huaxia and Citic parsers use the
        // ranges 27 to 36 and 37 to 87, so these index sets do not overlap.
        if (haseq && eq(eqidx, new int[] { 107, 108, 109, 110, 111, 112, 113 }) && !incSplitNum) {
            // keyword flags per variant; "deft" must match before any variant is tried
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // Each flag is stored as the text form of the isvm result, so later checks compare
            // against the string "false", not a boolean. The keywords are passed as one
            // comma-separated string.
            vdMap.put("deft", new String[] { "" + isvm(content, "实扣,请款", "", "") });
            // Each variant entry holds its own flag first and then the key "deft". Keep "deft" as
            // the second element when adding variants, so they all follow the same layout.
            vdMap.put("k1", new String[] { "" + isvm(content, "应扣", "", ""), "deft" });
            vdMap.put("k2", new String[] { "" + isvm(content, "入账成功", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // A null array is not treated as a miss here. Only an explicit "false" flag stops
            // parsing.
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01004008";
            String rNa = "民生银行信用卡还款";
            String rKey = "bank_cardclear_";
            String rpow = "";
            String una = "duoqu";
            // This runs after the keyword check, so content with no match returns null before
            // sameSceneBreak is consulted for this rid.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
            if (sameSceneBreak) {
                return null;
            }
            // The bank name is fixed by this parser and passed to every template attempt, so each
            // result carries the same bank name whichever template matches.
            String[] rtype = new String[] { "bank_cardclear_bankname", "民生银行" };
            Map<String, Object> map;
            // Templates are tried in order and the first non-null map wins. Reordering these
            // blocks changes which template handles a message that several templates could match.
            if (ivm(vdMap, "k1")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_moneytype",
                                "bank_cardclear_moneytype2", "bank_cardclear_deductmoney", "bank_cardclear_money" },
                        rid, "02141715", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null,
                        (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // The same k1 flag guards this block again. It runs only if the previous template
            // returned null, and it tries a different template id and field list.
            if (ivm(vdMap, "k1")) {
                Map<String, String> exludeMap = new HashMap<String, String>();
                // A state value of "失败" is passed as an exclusion for this template only. The
                // other templates here pass null.
                exludeMap.put("bank_cardclear_state", "失败");
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_state", "bank_cardclear_moneytype",
                                "bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_money",
                                "bank_cardclear_ad_content_arr" }, rid, "04221120", una, PIKCache, rKey, exludeMap,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the only template gated on "入账成功", and it lists the card number, reply date
            // and time fields.
            if (ivm(vdMap, "k2")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_cardnum",
                                "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_money",
                                "bank_cardclear_unit", "bank_cardclear_state", "bank_cardclear_warning",
                                "bank_cardclear_ad_content_arr" }, rid, "07081027", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the last k1 fallback, with the shortest field list of the k1 templates. It
            // is reached only if both earlier k1 templates returned null.
            if (ivm(vdMap, "k1")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_moneytype",
                                "bank_cardclear_deductmoney", "bank_cardclear_money" }, rid, "11141359", una, PIKCache,
                        rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
        }
        // Reached when the gate fails or when every guarded template returned null.
        return null;
    }

    private static Map<String, Object> parseHuaxiaBankCardClear(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Huaxia messages are handled only for eqidx 27 to 36, with the same haseq and incSplitNum
        // conditions as the other parsers.
        if (haseq && eq(eqidx, new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36 }) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { "" + isvm(content, "还款金额,实扣人民币,到帐人民币", "", "") });
            vdMap.put("k_ka", new String[] { "" + isvm(content, "华夏金卡信用卡", "", ""), "deft" });
            vdMap.put("k_leix", new String[] { "" + isvm(content, "银联跨行还款,渠道还款", "", ""), "deft" });
            vdMap.put("k_kk", new String[] { "" + isvm(content, "未全部扣款", "", ""), "deft" });
            // If none of the "deft" keywords is found, the variant flags are never consulted.
            String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01004010";
            String rNa = "华夏银行信用卡还款";
            String rKey = "bank_cardclear_";
            String rpow = "";
            String una = "duoqu";
            // This is checked only after the keyword gate passes. A true result stops parsing
            // before any template is tried.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);

            if (sameSceneBreak) {
                return null;
            }
            Map<String, Object> map;

            String[] rtype = new String[] { "bank_cardclear_bankname", "华夏银行" };

            // Two variant keys are joined with a comma in one argument to ivm.
            if (ivm(vdMap, "k_ka,k_leix")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_ad_content_arr" }, rid, "10291611", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

            // This template covers the "未全部扣款" wording. Its field list has deductmoney but no card
            // number.
            if (ivm(vdMap, "k_kk")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_money",
                                "bank_cardclear_ad_content_arr", }, rid, "01121116", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is tried after the k_ka,k_leix template, so it is used for k_leix content that
            // the more specific template rejected.
            if (ivm(vdMap, "k_leix")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_date",
                                "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money",
                                "bank_cardclear_unit", "bank_cardclear_warning", }, rid, "01120951", una, PIKCache,
                        rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

        }
        return null;
    }

    private static Map<String, Object> parseCiticBankCardClear(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Citic covers the widest index range, 37 to 87, under the same haseq and incSplitNum
        // gate.
        if (haseq
                && eq(
                        eqidx,
                        new int[] { 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57,
                                58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
                                80, 81, 82, 83, 84, 85, 86, 87 })
                && !incSplitNum) {

            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { ""
                    + isvm(content, "还款人民币,自动转账扣款,还款金额,信用卡还款", "", "") });
            vdMap.put("k_kouk", new String[] { "" + isvm(content, "自动转账扣款", "", ""), "deft" });
            // This flag matches either "账单全额已还清" or "账单最低额已还清" and is used only together with
            // k_kouk.
            vdMap.put("k_huanq", new String[] { "" + isvm(content, "账单全额已还清,账单最低额已还清", "", ""), "deft" });
            vdMap.put("k_huank", new String[] { ""
                    + isvm(content, "还款,还款金额存入您的还款账户,金额以入账为准", "", ""), "deft" });
            vdMap.put("k_qt", new String[] { "" + isvm(content, "金额以入账为准", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }

            String rid = "01004011";
            String rNa = "中信银行信用卡还款";
            String rKey = "bank_cardclear_";
            String rpow = "";
            String una = "duoqu";
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);

            if (sameSceneBreak) {
                return null;
            }
            Map<String, Object> map;

            String[] rtype = new String[] { "bank_cardclear_bankname", "中信银行" };
            // k_huank guards four separate templates in this method. Their order sets priority
            // when more than one could match.
            if (ivm(vdMap, "k_huank")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
                                "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_ad_content_arr" }, rid,
                        "07091132", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null,
                        (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_kouk,k_huanq")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "*bank_cardclear_moneytype2", "*bank_cardclear_money2", "*bank_cardclear_unit2",
                                "bank_cardclear_month" }, rid, "07091137", una, PIKCache, rKey, null, parameterMap,
                        rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

            // This is a shorter k_huank template, tried only after 07091132 returned null. The
            // next block adds moneytype to the same fields.
            if (ivm(vdMap, "k_huank")) {
                map = cm(content, new String[] { "bank_cardclear_money", "bank_cardclear_unit",
                        "bank_cardclear_replytime" }, rid, "09191534", una, PIKCache, rKey, null, parameterMap, rpow,
                        rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_huank")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_replytime" }, rid, "09191536", una, PIKCache, rKey, null, parameterMap,
                        rpow, rNa, (String[][]) null, (String[][]) null, rtype);

                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_kouk,k_huanq")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_money2", "bank_cardclear_month" }, rid, "10291534", una, PIKCache,
                        rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // Templates 10291550 and 10291704 pass identical field lists and differ only in
            // template id. Both are tried in turn under k_qt.
            if (ivm(vdMap, "k_qt")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
                                "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_warning",
                                "bank_cardclear_ad_content_arr" }, rid, "10291550", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

            if (ivm(vdMap, "k_qt")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
                                "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_warning",
                                "bank_cardclear_ad_content_arr" }, rid, "10291704", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the last k_huank attempt. Its field order differs from the earlier k_huank
            // templates.
            if (ivm(vdMap, "k_huank")) {
                map = cm(content, new String[] { "bank_cardclear_replydate", "bank_cardclear_replytime",
                        "bank_cardclear_type", "bank_cardclear_cardnum", "bank_cardclear_money" }, rid, "01081818",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the final k_kouk,k_huanq fallback. It lists warning instead of the
            // second-amount and month fields.
            if (ivm(vdMap, "k_kouk,k_huanq")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_warning" }, rid, "01081124", una, PIKCache, rKey, null, parameterMap,
                        rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
        }

        // Returns null when every guarded template returned null or the gate at the top failed.
        return null;
    }
}
