package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// This file is an excerpt of a larger class. It holds the bank credit-limit and card-balance
// parsers, which build their results from matched SMS content. The class also declares the
// members listed below, which this excerpt uses but does not show:
//   private static boolean sameSceneBreak(Map<String, String> parameterMap, String rid)
//   private static boolean ivm(Map<String, String[]> vdMap, String matchName)
//   private static boolean isvm(String content, String include, String exclude, String split)
//   public static boolean eq(int pni, int... ids)
//   cm(...)
public class ParseUtilFinanceM {

    static boolean haseq;

    private static Map<String, Object> md858(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
                               Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        // Runs only when haseq is set, eqidx is one of the listed indices and incSplitNum is
        // false; any other combination returns null before the content is scanned.
        if (!haseq
                || !eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26)
                || incSplitNum) {
            return null;
        }
        Map<String, Object> resultMap;
        Map<String, String[]> vdMap = new HashMap<>();
        // Each entry stores a boolean as the text "true" or "false" from "" + isvm(...), so later
        // checks compare strings. The trigger list for "deft" is the union of the k_tiaoe and
        // k_huifu lists, so no k_tiaoe or k_huifu branch can run unless "deft" also matched.
        vdMap.put("deft", new String[] {"" + isvm(content, "额度提升,调整至,调至,恢复至,调高至", "", "")});
        // Every key besides "deft" carries "deft" as its second element; ivm reads entries by name
        // from this map.
        vdMap.put("k_edu", new String[] {"" + isvm(content, "可用额度,临时额度", "", ""), "deft"});
        vdMap.put("k_pingu", new String[] {"" + isvm(content, "交易评估", "", ""), "deft"});
        vdMap.put("k_tiaoe", new String[] {"" + isvm(content, "额度提升,调整至,调至", "", ""), "deft"});
        vdMap.put("k_huifu", new String[] {"" + isvm(content, "恢复至", "", ""), "deft"});
        // "deft" is the gate for the whole method: content with none of its phrases returns null
        // here, before sameSceneBreak or any cm call.
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01006013";
        String rNa = "平安银行信用卡额度调整";
        String rKey = "bank_cardcredit_";
        String rpow = "";
        String una = "acme";
        // Checked only after the "deft" gate, so content failing that gate returns null without
        // consulting parameterMap for this rid.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // Bank-name key and value pair passed unchanged to every cm call below.
        String[] rtype = {"bank_cardcredit_bankname", "平安银行"};

        // Candidates are tried in order and the first non-null result wins, so moving a block
        // changes which key layout claims content that several layouts could match.
        if (ivm(vdMap, "k_huifu")) {
            String[] keyArray = { "bank_cardcredit_owner", "bank_cardcredit_cardname", "bank_cardcredit_newcreditmoney1"
                    , "bank_cardcredit_unit1", "bank_cardcredit_expdate", "bank_cardcredit_money" };
            resultMap = cm(content, keyArray, rid, "08041721", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // The two k_edu blocks share a guard but pass different key arrays and ids; the second
        // runs only when the first returns null.
        if (ivm(vdMap, "k_edu")) {
            String[] keyArray = { "bank_cardcredit_newcreditmoney1", "bank_cardcredit_expdate", "bank_cardcredit_creditmoney", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "03251627", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_edu")) {
            String[] keyArray = { "bank_cardcredit_date", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "03251709", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_pingu")) {
            String[] keyArray = { "bank_cardcredit_cardname", "bank_cardcredit_moneytype1", "bank_cardcredit_newcreditmoney1"
                    , "bank_cardcredit_unit1", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "07081618", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_tiaoe")) {
            String[] keyArray = { "bank_cardcredit_owner", "bank_cardcredit_moneytype1"
                    , "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_warning" };
            resultMap = cm(content, keyArray, rid, "07081204", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_tiaoe")) {
            String[] keyArray = { "bank_cardcredit_owner", "bank_cardcredit_cardname", "bank_cardcredit_moneytype1", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1" };
            resultMap = cm(content, keyArray, rid, "03251628", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }

        // This call and the one after it have no ivm guard; they run whenever the "deft" gate
        // passed and every guarded candidate returned null.
        String[] keyArray = { "bank_cardcredit_date", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_ad_content_arr" };
        resultMap = cm(content, keyArray, rid, "17121539", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
        if (resultMap != null) {
            return resultMap;
        }
        String[] keyArray1 = { "bank_cardcredit_owner", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_expdate", "bank_cardcredit_money" };
        resultMap = cm(content, keyArray1, rid, "17131443", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
        if (resultMap != null) {
            return resultMap;
        }
        // Null means no candidate produced a result for this content.
        return null;
    }
    
    private static Map<String, Object> md859(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
                                  Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        // Same gate as the other parsers, with this method's own index list.
        if (!haseq
                || !eq(eqidx, 88,89,90,91,92,93,94,95,96,97,98,99,100,101)
                || incSplitNum) {
            return null;
        }
        Map<String, Object> resultMap;
        Map<String, String[]> vdMap = new HashMap<>();
        // "deft" matches on the single phrase that every k1 phrase also contains, so content that
        // matches k1 always passes this gate.
        vdMap.put("deft", new String[] {"" + isvm(content, "额度", "", "")});
        vdMap.put("k1", new String[] {"" + isvm(content, "额度临时调至,额度已成功调整至,额度已临时调整,额度已临时调至", "", ""), "deft"});
        // k2 is stored but never passed to ivm below, so it decides no branch.
        vdMap.put("k2", new String[] {"" + isvm(content, "当前可用额度为", "", ""), "deft"});
        vdMap.put("k3", new String[] {"" + isvm(content, "有效期至", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01006014";
        String rNa = "光大银行信用卡额度调整";
        String rKey = "bank_cardcredit_";
        String rpow = "";
        String una = "acme";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        String[] rtype = {"bank_cardcredit_bankname", "光大银行"};

        // The first two k1 blocks differ only in key arrays and ids; order decides which layout
        // wins when both would match.
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardcredit_date", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_expdate", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "03191532", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardcredit_expdate", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_creditmoney" };
            resultMap = cm(content, keyArray, rid, "07091441", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // The match name joins two keys with a comma, so this branch is guarded by both k1 and k3.
        // A key starting with '*' is passed to cm as written.
        if (ivm(vdMap, "k1,k3")) {
            String[] keyArray = { "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_expdate", "*bank_cardcredit_warning", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "07091445", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        return null;
    }

    private static Map<String, Object> md874(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, 
                                  Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        // Accepts only indices 0 to 4; incSplitNum set to true always returns null.
        if (!haseq
                || !eq(eqidx, 0,1,2,3,4)
                || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<>();
        // Either phrase in the comma-separated list is enough to pass the gate.
        vdMap.put("deft", new String[] {"" + isvm(content, "余额,可用额度", "", "")});
        vdMap.put("k1", new String[] {"" + isvm(content, "余额通知,个人卡可用额度,活期余额为", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01019006";
        String rNa = "招商银行卡余额";
        String rKey = "bank_cardbalance_";
        String rpow = "";
        String una = "acme";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // Uses the bank_cardbalance_ prefix, matching rKey; the bank name is reported under that
        // prefix rather than bank_cardcredit_.
        String[] rtype = {"bank_cardbalance_bankname", "招商银行"};

        Map<String, Object> resultMap;
        // Both candidates share the k1 guard. The first lists "*bank_cardbalance_owner" with a '*'
        // prefix and tries its key order before the cardnum-first layout.
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "*bank_cardbalance_owner", "bank_cardbalance_date", "bank_cardbalance_cardnum", "bank_cardbalance_balance", "bank_cardbalance_unit" };
            resultMap = cm(content, keyArray, rid, "06301406", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_owner", "bank_cardbalance_date", "bank_cardbalance_moneytype", "bank_cardbalance_balance" };
            resultMap = cm(content, keyArray, rid, "06261609", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // Content that passes the gate but not k1 always reaches this null, because every
        // candidate here is guarded.
        return null;
    }

    private static Map<String, Object> md875(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
                                 Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        if (!haseq
                || !eq(eqidx, 102,103,104,105,106)
                || incSplitNum) {
            return null;
        }
        Map<String, Object> resultMap;
        Map<String, String[]> vdMap = new HashMap<>();
        // Gate accepts either phrase; k1 and k2 each add a narrower phrase on top of it.
        vdMap.put("deft", new String[] {"" + isvm(content, "余额,存款", "", "")});
        vdMap.put("k1", new String[] {"" + isvm(content, "活期余额共", "", ""), "deft"});
        vdMap.put("k2", new String[] {"" + isvm(content, "无需还款", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01019007";
        String rNa = "广发银行卡余额";
        String rKey = "bank_cardbalance_";
        String rpow = "";
        String una = "acme";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        String[] rtype = {"bank_cardbalance_bankname", "广发银行"};

        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_cardname", "bank_cardbalance_moneytype", "bank_cardbalance_balance", "bank_cardbalance_unit" };
            resultMap = cm(content, keyArray, rid, "04181819", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // The two k2 candidates differ in month versus date, a '*'-prefixed unit key and a
        // trailing ad_content_arr key. The month layout is tried first, so it wins when both
        // match.
        if (ivm(vdMap, "k2")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_cardname",
                    "bank_cardbalance_month", "bank_cardbalance_moneytype", "bank_cardbalance_balance", "bank_cardbalance_unit",
                    "bank_cardbalance_warning" };
            resultMap = cm(content, keyArray, rid, "01241425", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k2")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_cardname",
                    "bank_cardbalance_date", "bank_cardbalance_moneytype", "bank_cardbalance_balance", "*bank_cardbalance_unit",
                    "bank_cardbalance_warning", "bank_cardbalance_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "01241423", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        return null;
    }

}
