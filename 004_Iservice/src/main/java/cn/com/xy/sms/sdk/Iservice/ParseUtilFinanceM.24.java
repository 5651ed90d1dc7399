package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one bank's credit card bill parser; templates are tried in a fixed order and the first
 * non-null match is returned.
 */
public class ParseUtilFinanceM {
    static boolean haseq;

    // Tries the credit card bill templates in order; the first template that yields a result wins.
    private static Map<String, Object> parseBankCardBill4(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Runs only when haseq is set, eqidx is one of 88 to 101, and incSplitNum is false; any
        // other combination returns null before any keyword check.
        if (!haseq || !eq(eqidx,
                88,89,90,91,92,93,94,95,96,97,98,99,100,101) || incSplitNum) {
            return null;
        }
        Map<String, Object> rs = null;
        // Keyword groups deciding which templates are tried
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // The "deft" entry has one element only, so it has no parent group; every other group
        // names "deft" as its second element, which ivm presumably uses to make the child depend
        // on it.
        vdMap.put("deft", new String[] {
                "" + isvm(content, "前应还款#。到期还款日#，到期还款日#本期账单尚未还款#。本期已出账单#卡本月应还#自动还款#未成功，未还款金额#人民币总欠款为#卡账款仍未偿还#本月应缴"
                        , "", "#") });
        vdMap.put("k_qita", new String[] {
                "" + isvm(content, "自动还款未成功,如今日无法还款,卡自动还款,还款日自动扣款"
                        , "", ""), "deft" });
        vdMap.put("k_yinghuan", new String[] {
                "" + isvm(content, "卡应还,最低应还,账单应还款,全款应还,最低还款额,本月应缴"
                        , "", ""), "deft" });
        vdMap.put("k_qiankuan", new String[] {
                "" + isvm(content, "当前账户总欠款,欠款金额"
                        , "", ""), "deft" });
        vdMap.put("k_fenqi", new String[] {
                "" + isvm(content, "可分期金额"
                        , "", ""), "deft" });
        vdMap.put("k_keyong", new String[] {
                "" + isvm(content, "可用额度为"
                        , "", ""), "deft" });
        // When the default keyword check yields "false", none of the groups can apply, so the
        // method stops here instead of running each template.
        String[] tp = vdMap.get("deft");
        // The comparison is against the string "false" because each group stores the result of
        // isvm concatenated onto an empty string.
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }
        String rid = "01003014";
        String rNa = "光大银行信用卡账单";
        String rKey = "bank_cardbill_";
        String rpow = "*";
        String una = "duoqu";
        // A true result for this rule id skips this parser completely, so a scene already handled
        // for it is not parsed a second time.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // Each template is passed this bank name pair, so every result carries the same bank name
        // under the given key.
        String[] rtype = { "bank_cardbill_bankname", "光大银行" };
        // The order of these blocks matters: several templates share a keyword group, and the
        // earlier, more specific key lists must be tried before the shorter ones that could also
        // match the same text.
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_date",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype1", "bank_cardbill_warning",
                    "bank_cardbill_curdate" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "08121116", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_yinghuan")) {
            // Keys with a leading "*" appear to be optional fields, so the template can still
            // match when that field is absent; keys without it appear to be required.
            String[] keyArray = { "bank_cardbill_month", "*bank_cardbill_cardnum", "bank_cardbill_cardname",
                    "*bank_cardbill_curlowmoney1", "*bank_cardbill_unit1", "*bank_cardbill_curlowmoney2",
                    "*bank_cardbill_unit2", "bank_cardbill_curmoney1", "*bank_cardbill_curmoney2", "bank_cardbill_curdate",
                    "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03211027", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_yinghuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_date",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype1",
                    "bank_cardbill_curlowmoney1", "bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181426", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // This template has only four keys, so it is tried after the two fuller "k_yinghuan"
        // templates; moving it up would let it match first and drop fields those templates would
        // extract.
        if (ivm(vdMap, "k_yinghuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_curlowmoney1", "bank_cardbill_unit1",
                    "bank_cardbill_curmoney1" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181451", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // The "k_qiankuan" group has three templates; this one, with the most keys, is tried first
        // and the five-key template last.
        if (ivm(vdMap, "k_qiankuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears", "bank_cardbill_unit1", "bank_cardbill_remainmoney1", "*bank_cardbill_moneytype2",
                    "*bank_cardbill_remainmoney2", "*bank_cardbill_unit2", "*bank_cardbill_curdate",
                    "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181514", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_fenqi")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_curmoney1", "bank_cardbill_unit1",
                    "bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
                    "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181628", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // After the other groups fail, the "k_qita" group is tried again with smaller key sets
        // than its first template had.
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "bank_cardbill_cardname", "bank_cardbill_curdate", "bank_cardbill_remainmoney1",
                    "bank_cardbill_unit1" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03191139", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "bank_cardbill_owner", "bank_cardbill_cardname", "bank_cardbill_cardnum", "bank_cardbill_month",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091502", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_keyong")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears", "bank_cardbill_unit1", "bank_cardbill_creditmoney" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091744", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_qiankuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears", "bank_cardbill_curlowmoney1", "*bank_cardbill_warning" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091702", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_yinghuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091618", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_qiankuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_totalarrears",
                    "bank_cardbill_curlowmoney1", "bank_cardbill_warning" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "01051714", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // This last template marks every key except remainmoney1 as optional, so it acts as the
        // widest fallback and must stay at the end of the chain.
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "*bank_cardbill_cardname", "*bank_cardbill_date", "*bank_cardbill_cardnum",
                    "bank_cardbill_remainmoney1", "*bank_cardbill_unit1" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091757", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // No template produced a result, so the caller gets null, the same value returned when the
        // guard checks fail.
        return null;
    }
}
