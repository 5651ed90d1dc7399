package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Parsing routines for installment-payment messages from several banks. The helpers they call
// (sameSceneBreak, ivm, isvm, eq, cm) are declared elsewhere in the class.
public class ParseUtilFinanceM {

    /**
     * Shared static gate read by every md48x method; while it is false, each of them returns null
     * before any content checks run.
     */
    static boolean haseq = false;

    /**
     * Tries the 中信银行 installment templates in a fixed order and returns the first non-null result
     * from cm. It returns null when the gate fails, when split numbering is requested, when the
     * "deft" check comes back "false", or when sameSceneBreak stops the scene.
     */
    private static Map<String, Object> md485(Map<String, String> parameterMap, String smsContent,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
            int eqidx, boolean incSplitNum) throws Exception {
        // The listed indexes run from 37 to 87. They do not overlap md486 (5 to 26) or md487 (88
        // to 101), so editing one list can move an index into a neighbour's range.
        if (haseq
                && eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
                        53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71,
                        72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87)
                && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // The "deft" entry keeps the text form of the isvm result. The check below compares it
            // against "false", so it must stay a string.
            vdMap.put("deft",
                    new String[] {
                            "" + isvm(smsContent, "分期金额,分期额度,指定商户,办理其他期数", "", "") });
            // Every key entry has "deft" as its second element. Keep that element in any new entry
            // added to vdMap.
            vdMap.put("k_fq",
                    new String[] {
                            "" + isvm(smsContent, "起始分期金额,分期额度,账单分期", "", ""),
                            "deft" });
            vdMap.put("k_yxq", new String[] {
                    "" + isvm(smsContent, "有效期", "", ""), "deft" });
            vdMap.put(
                    "k_zt",
                    new String[] {
                            "" + isvm(smsContent, "已开通,已成功办理,已激活", "", ""), "deft" });
            vdMap.put("k_sx", new String[] {
                    "" + isvm(smsContent, "总手续费,月均手续费", "", ""), "deft" });
            vdMap.put("k_xh", new String[] {
                    "" + isvm(smsContent, "本期仅需还", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // This compares text, not a boolean. Only the exact string "false" stops parsing here.
            if (tp != null && "false".equals(tp[0]))
                return null;
            String rid = "01009011";
            String rNa = "中信银行分期付款";
            String rKey = "bank_cardsep_";
            String rpow = "";
            String una = "parserteam";
            // This runs after the keyword checks and before any template is tried, so a break here
            // skips every template in this method.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
            if (sameSceneBreak)
                return null;
            // This pair goes to every cm call below, so each result carries the same bank name.
            String[] rtype = new String[] { "bank_cardsep_bankname", "中信银行" };
            // Templates are tried in order and the first non-null map wins. Reordering these
            // blocks changes which template matches when several would fit.
            if (ivm(vdMap, "k_zt,k_fq,k_sx,k_xh")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_totalfee", "bank_cardsep_moneytype",
                                "bank_cardsep_curmoney", "bank_cardsep_ad_content_arr" }, rid,
                        "07091733", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_zt,k_fq")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_type", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_warning" }, rid, "07091747", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_fq,k_yxq")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_type",
                                "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_expdate" }, rid, "07101133", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_xh")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_moneytype", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount",
                                "bank_cardsep_totalfee", "bank_cardsep_curmoney" }, rid,
                        "01081729", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            // Five blocks in a row check the same "k_sx" condition but use different template ids
            // and field lists. Each one runs only if the one before it returned null.
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_sepstate",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_totalfee" }, rid,
                        "01081732", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_type",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_rate" }, rid, "01081707",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_type",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_rate" }, rid, "01081932",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_cardname",
                                "bank_cardsep_type", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_rate",
                                "bank_cardsep_moneypersep", "bank_cardsep_feepersep",
                                "bank_cardsep_sepmoney", "bank_cardsep_warning" }, rid, "01091516",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_sx")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_cardname",
                                "bank_cardsep_type", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount", "bank_cardsep_rate",
                                "bank_cardsep_moneypersep", "bank_cardsep_feepersep",
                                "bank_cardsep_sepmoney", "bank_cardsep_warning" }, rid, "01091517",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            // This call has no vdMap check. Once the earlier templates all return null, it is
            // always tried, and its result, possibly null, is returned as is.
            Map<String, Object> map = cm(
                    smsContent,
                    new String[] { "bank_cardsep_owner", "bank_cardsep_type",
                            "bank_cardsep_totalamount", "bank_cardsep_unit",
                            "bank_cardsep_ad_content_arr" }, rid, "16150954", una, PIKCache, rKey,
                    null, parameterMap, rpow, rNa, null, null, rtype);
            return map;
        }

        return null;
    }

    /**
     * Tries the 平安银行 installment templates in a fixed order and returns the first non-null result
     * from cm. The null cases are the same as in md485.
     */
    private static Map<String, Object> md486(
            Map<String, String> parameterMap,
            String smsContent,
            HashMap<String, String> PIKCache,
            Map<String, String> pTypes,
            Map<String, String> DKname,
            int eqidx,
            boolean incSplitNum)
            throws Exception {
        // The listed indexes run from 5 to 26.
        if (haseq
                && eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
                        22, 23, 24, 25, 26) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // As in md485, the "deft" entry keeps the text form of the isvm result, which is
            // checked just below.
            vdMap.put("deft",
                    new String[] {
                            "" + isvm(smsContent, "分期金额,分期已审核,通过审核,分期产品", "", "") });
            vdMap.put("k_zonge",
                    new String[] { "" + isvm(smsContent, "分期总金额", "", ""), "deft" });
            vdMap.put("k_shenqing", new String[] {
                    "" + isvm(smsContent, "分期申请已提交,通过审核", "", ""), "deft" });
            vdMap.put("k_leixing", new String[] {
                    "" + isvm(smsContent, "分期产品", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // Only the exact string "false" stops parsing here.
            if (tp != null && "false".equals(tp[0]))
                return null;
            String rid = "01009013";
            String rNa = "平安银行分期付款";
            String rKey = "bank_cardsep_";
            String rpow = "";
            String una = "parserteam";
            if (sameSceneBreak(parameterMap, rid))
                return null;
            String[] rtype = new String[] { "bank_cardsep_bankname", "平安银行" };
            // Order matters here: "k_leixing" is tested first, then "k_zonge", then "k_shenqing"
            // twice, then "k_zonge" again. Each later block runs only if the earlier ones produced
            // no map.
            if (ivm(vdMap, "k_leixing")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_cardnum", "bank_cardsep_cardname",
                                "bank_cardsep_billdate", "bank_cardsep_sepstate",
                                "bank_cardsep_moneytype", "bank_cardsep_totalamount",
                                "bank_cardsep_curmoney" }, rid, "08041728", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_zonge")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_owner", "bank_cardsep_cardnum",
                                "bank_cardsep_cardname", "bank_cardsep_sepstate",
                                "bank_cardsep_totalamount", "bank_cardsep_unit",
                                "bank_cardsep_sepcount", "bank_cardsep_warning" }, rid, "03131053",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            // Both "k_shenqing" blocks use the same condition but different template ids. The
            // second one is reached only when the first returns null.
            if (ivm(vdMap, "k_shenqing")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_sepcount", "bank_cardsep_ad_content_arr" }, rid,
                        "03251500", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_shenqing")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_owner", "bank_cardsep_cardnum",
                                "bank_cardsep_moneytype", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepstate",
                                "bank_cardsep_sepcount", "bank_cardsep_feepersep",
                                "bank_cardsep_warning" }, rid, "03251530", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_zonge")) {
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_owner", "bank_cardsep_cardnum",
                                "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_sepcount" }, rid, "07081135", una, PIKCache, rKey,
                        null, parameterMap, rpow, rNa, null, null, rtype);
                if (map != null)
                    return map;
            }
            // This is an unconditional last attempt with template "17131121". A null result from
            // it is returned as is.
            Map<String, Object> map = cm(
                    smsContent,
                    new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                            "bank_cardsep_unit", "bank_cardsep_sepcount",
                            "bank_cardsep_ad_content_arr" }, rid, "17131121", una, PIKCache, rKey,
                    null, parameterMap, rpow, rNa, null, null, rtype);
            return map;
        }
        return null;
    }

    /**
     * Tries the single 光大银行 installment template. Unlike md485 and md486, there is no
     * unconditional fallback, so when that template yields nothing this method returns null.
     */
    private static Map<String, Object> md487(Map<String, String> parameterMap,
            String smsContent, HashMap<String, String> PIKCache,
            Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // The listed indexes run from 88 to 101.
        if (haseq
                && eq(eqidx, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101)
                && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // Only the exact string "false" produced by this check makes the method return null
            // below.
            vdMap.put("deft",
                    new String[] {
                            "" + isvm(smsContent, "分期还款,分期金额", "", "") });
            vdMap.put("k1",
                    new String[] { "" + isvm(smsContent, "偿还", "", ""), "deft" });
            vdMap.put("k2", new String[] {
                    "" + isvm(smsContent, "还款金额为,手续费", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0]))
                return null;
            String rid = "01009014";
            String rNa = "光大银行分期付款";
            String rKey = "bank_cardsep_";
            String rpow = "";
            String una = "parserteam";
            if (sameSceneBreak(parameterMap, rid))
                return null;
            String[] rtype = new String[] { "bank_cardsep_bankname", "光大银行" };
            // Both "k1" and "k2" are named in the one condition.
            if (ivm(vdMap, "k1,k2")) {
                // Some field names here carry a leading "*". They are passed to cm exactly as
                // written, so keep the prefix when editing this list.
                Map<String, Object> map = cm(
                        smsContent,
                        new String[] { "bank_cardsep_sepstate", "bank_cardsep_totalamount",
                                "bank_cardsep_unit", "bank_cardsep_sepcount", "*bank_cardsep_date",
                                "*bank_cardsep_curmoney", "*bank_cardsep_totalfee" }, rid,
                        "03191217", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null,
                        rtype);
                if (map != null)
                    return map;
            }
            // No fallback template follows, so this null is returned whenever the block above does
            // not produce a map.
            return null;
        }

        return null;
    }

}
