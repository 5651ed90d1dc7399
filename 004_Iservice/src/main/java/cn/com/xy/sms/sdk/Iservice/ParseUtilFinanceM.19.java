package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
    static boolean haseq;

    /**
     * 解析银行账单
     */
    private static Map<String, Object> parseCreditCardBill(Map<String, String> parameterMap,
                                                           String content,
                                                           HashMap<String, String> PIKCache,
                                                           Map<String, String> pTypes,
                                                           Map<String, String> DKname,
                                                           int eqidx, boolean incSplitNum)
            throws Exception {
        // Gate for the whole parser: it runs only when the static flag haseq is set, eqidx is one
        // of 102 to 106, and incSplitNum is false. Any other input returns null before content is
        // examined.
        if (!haseq || !eq(eqidx, 102, 103, 104, 105, 106) || incSplitNum) {
            return null;
        }
        Map<String, Object> r = null;
        String sceneId;
        String rpow = "*";
        // Each entry maps a key to the string form of an isvm result over content, as "true" or
        // "false". Every entry except deft also names "deft" as its second element, which ivm may
        // use to tie the specific keyword to the general bill keywords.
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // deft holds the broad bill keyword list joined by commas. If none of these words is
        // found, the message is not treated as a card bill at all.
        vdMap.put("deft", new String[]{"" + isvm(content, "账单,应还,欠款,应扣,最低还款额,账款,还款金额,透支,溢缴款,可用额度,信用额度,到期还款日,溢存款", "", "")});
        vdMap.put("k_zhangdan", new String[]{"" + isvm(content, "账单日", "", ""), "deft"});
        vdMap.put("k_wuxu", new String[]{"" + isvm(content, "账单无需还款", "", ""), "deft"});
        vdMap.put("k_jine", new String[]{"" + isvm(content, "账单金额", "", ""), "deft"});
        vdMap.put("k_yichu", new String[]{"" + isvm(content, "已出账单", "", ""), "deft"});
        vdMap.put("k_zidong", new String[]{"" + isvm(content, "自动转账余额", "", ""), "deft"});
        vdMap.put("k_daoqi", new String[]{"" + isvm(content, "还款到期", "", ""), "deft"});
        vdMap.put("k_jiaokuan", new String[]{"" + isvm(content, "安排缴款", "", ""), "deft"});
        vdMap.put("k_qiankuan", new String[]{"" + isvm(content, "卡内欠款,卡内无欠款", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if (tp != null) {

            // Compares with the string "false" because the values were built by concatenating ""
            // with the isvm result.
            if("false".equals(tp[0])){
                return null;
            }
        }
        String rid = "01003007", rNa = "广发银行信用卡账单", rKey = "bank_cardbill_", una = "duoqu";
        // Returns null when sameSceneBreak reports a conflict for this rule id, so no scene under
        // this rule is attempted.
        boolean sameSceneBreak =
                sameSceneBreak(parameterMap,rid);
        if (sameSceneBreak) {
            return null;
        }
        String[][] arr1 = null, arr2 = null;
        // Every scene result is tagged with the bank name field "广发银行" through rtype.
        String[] rtype = new String[]{"bank_cardbill_bankname", "广发银行"};
        // Scenes are tried in a fixed order and the first non-null cm result wins. Moving a block
        // changes which template claims a message that several could match.
        if (ivm(vdMap, "k_jiaokuan")) {
            sceneId = "07071108";
            String[] keyArray = {
                    "bank_cardbill_date",
                    "bank_cardbill_cardname",
                    "bank_cardbill_cardnum",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_overdraft",
                    "bank_cardbill_warning"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        // Several consecutive blocks share the k_jine gate and differ only in scene id and key
        // list. Their order therefore sets matching priority among similar bill layouts.
        if (ivm(vdMap, "k_jine")) {
            sceneId = "01241452";
            // A key carrying ";90;guangfaBudget" passes extra parameters through the key text
            // itself. A leading "*" elsewhere marks a key differently from the plain keys, so the
            // exact spelling must be kept.
            String[] keyArray = {
                    "bank_cardbill_cardnum",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_totalarrears",
                    "bank_cardbill_creditmoney",
                    "bank_cardbill_withdrawals"
            };
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        // Same key list as the previous scene plus bank_cardbill_curdate. It is reached only when
        // the shorter scene returned null.
        if (ivm(vdMap, "k_jine")) {
            sceneId = "10221115";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate",
                    "bank_cardbill_totalarrears",
                    "bank_cardbill_creditmoney",
                    "bank_cardbill_withdrawals"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        // Differs from scene 10221115 by using bank_cardbill_warning in place of
        // bank_cardbill_curdate.
        if (ivm(vdMap, "k_jine")) {
            sceneId = "10221117";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_warning",
                    "bank_cardbill_creditmoney",
                    "bank_cardbill_withdrawals"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        if (ivm(vdMap, "k_jine")) {
            sceneId = "01241518";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_cardname",
                    "bank_cardbill_month",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "*bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate",
                    "bank_cardbill_ad_content_arr"};

            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }

        // Scene 07041015 uses the plain permitsepmoney key without the ";90;guangfaBudget" suffix.
        if (ivm(vdMap, "k_yichu")) {
            sceneId = "07041015";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_permitsepmoney",
                    "bank_cardbill_unit1",
                    "bank_cardbill_warning",
                    "*bank_cardbill_ad_content_arr"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }

        // k_qiankuan matches either "卡内欠款" or "卡内无欠款", so this scene covers cards both with and
        // without a balance owed.
        if(ivm(vdMap, "k_qiankuan")){
            sceneId = "07071155";
            String[] keyArray = {"bank_cardbill_moneytype1",
                    "bank_cardbill_creditmoney",
                    "bank_cardbill_unit1",
                    "bank_cardbill_withdrawals",
                    "*bank_cardbill_totalarrears",
                    "bank_cardbill_ad_content_arr"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        if (ivm(vdMap, "k_daoqi")) {
            sceneId = "07071035";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_cardname",
                    "bank_cardbill_month",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }

        if (ivm(vdMap, "k_jine")) {
            sceneId = "07040934";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_cardname",
                    "bank_cardbill_month",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate",
                    "bank_cardbill_repay1"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }

        // Scene 07041200 carries two currency groups, suffixed 1 and 2, with amount, unit, minimum
        // payment and repayment for each, to cover dual-currency bills.
        if (ivm(vdMap, "k_jine")) {
            sceneId = "07041200";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_cardname",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_month",
                    "bank_cardbill_curmoney1",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate",
                    "bank_cardbill_repay1",
                    "bank_cardbill_moneytype2",
                    "bank_cardbill_curmoney2",
                    "bank_cardbill_unit2",
                    "bank_cardbill_curlowmoney2",
                    "bank_cardbill_repay2"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }

        //加自动转账余额判断
        if (ivm(vdMap, "k_zidong")) {
            sceneId = "07041747";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_month",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_repaybalance",
                    "bank_cardbill_curmoney1",
                    "bank_cardbill_warning"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }

        // Scenes 10301120 and 10301127 differ only in the "*" prefix on bank_cardbill_warning.
        if (ivm(vdMap, "k_jine")) {
            sceneId = "10301120";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "*bank_cardbill_warning",
                    "bank_cardbill_remainmoney1",
                    "bank_cardbill_creditmoney",
                    "bank_cardbill_withdrawals"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        if(ivm(vdMap,"k_jine")){
            sceneId = "10301127";
            String[] keyArray = {"bank_cardbill_cardnum",
                    "bank_cardbill_moneytype1",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_curlowmoney1",
                    "bank_cardbill_warning",
                    "bank_cardbill_remainmoney1",
                    "bank_cardbill_creditmoney",
                    "bank_cardbill_withdrawals"};
            Map<String, String> exludeMap = null;
            r = cm(content, keyArray, rid, sceneId, una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r != null) {
                return r;
            }
        }
        // Final fallback with no keyword gate beyond deft: scene 18051733 is tried first, and
        // scene 18051738 only if it returns null.
        String[] keyArray = {
                "bank_cardbill_cardnum",
                "bank_cardbill_month",
                "bank_cardbill_curdate",
                "bank_cardbill_warning"};
        Map<String, String> exludeMap = null;
        r = cm(content, keyArray, rid, "18051733", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (r == null) {
            String[] keyArray1 = {"bank_cardbill_cardnum",
                    "bank_cardbill_month",
                    "bank_cardbill_permitsepmoney;90;guangfaBudget",
                    "bank_cardbill_unit1",
                    "bank_cardbill_ad_content_arr"};
            exludeMap = null;
            r = cm(content, keyArray1, rid, "18051738", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (r == null) {
                // Leaves r as null, so the method returns null when neither fallback scene
                // matches.
                r = null;
            }
        }
        return r;
    }	
}
