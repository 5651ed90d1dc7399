package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/*
 * Matchers that check bank online-trade SMS content against per-bank keyword rules and field lists.
 */
public class ParseUtilFinanceM {

    /**
     * Shared gate for every md52x matcher below: while this is false, each of them returns null
     * without looking at the content.
     */
    static boolean haseq;

    /**
     * Tries the field templates of one rule in a fixed order and returns the first non-null map
     * from cm; null means no template matched. Nothing runs unless haseq is set, eqidx is one of
     * the listed values, and incSplitNum is false.
     */
    private static Map<String, Object> md520(Map<String, String> parameterMap,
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
    private static Map<String, Object> md521(Map<String, String> parameterMap,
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
    private static Map<String, Object> md522(Map<String, String> parameterMap,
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
