package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The verification-code rules of CITIC and Industrial (md915, md916).
 */
class CiticIndustrialVerifyCodeRules {
    static Map<String, Object> md915(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Returns null without trying any rule when the static flag haseq is false, when
        // incSplitNum is set, or when eq rejects eqidx against the listed values 37 to 87. Keeping
        // this guard first means a message outside that range never reaches the rule list.
        if (!haseq || !eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55,
                56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81,
                82, 83, 84, 85, 86, 87) || incSplitNum) {
            return null;
        }
        // 中信银行
        Map<String, String[]> vdExMap = new HashMap<String, String[]>();
        // The "deft" entry stores the outcome of isvm as text, so the check below compares against
        // the string "false" rather than a boolean. Any other text, including "true", lets parsing
        // continue.
        vdExMap.put("deft", new String[] { "" + isvm(content, "", "人民币", "") });
        String[] extp = vdExMap.get("deft");
        if (extp != null && "false".equals(extp[0])) {
            return null;
        }

        String rid = "01025011";
        String rNa = "中信银行验证码";
        String rKey = "bank_verifycode_";
        String rpow = "";
        String una = "sampleuser";
        // When sameSceneBreak reports true for this rule id, the method returns null before any cm
        // call, so no rule under rid runs for that parameterMap.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak)
            return null;
        // Each cm call receives this pair, which holds the bank-name key built from rKey together
        // with the bank's name.
        String[] rtype = new String[] { rKey + "bankname", "中信银行" };

        // Try each rule in order; the first match wins
        String[] keyArray = new String[] { rKey + "verifycode", rKey + "effectivetime" };
        Map<String, Object> resultMap = cm(content, keyArray, rid, "01071355", una, PIKCache, rKey, null, parameterMap,
                rpow, rNa, null, null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01071403", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "type" };
        resultMap = cm(content, keyArray, rid, "01071356", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "type" };
        resultMap = cm(content, keyArray, rid, "01071357", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "type" };
        resultMap = cm(content, keyArray, rid, "01071359", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "verifycode", rKey + "effectivetime" };
        resultMap = cm(content, keyArray, rid, "01071354", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "effectivetime" };
        resultMap = cm(content, keyArray, rid, "01071600", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01071611", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "type" };
        resultMap = cm(content, keyArray, rid, "01071615", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "type" };
        resultMap = cm(content, keyArray, rid, "01071614", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "verifyid", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01071601", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "owner", rKey + "warning", rKey + "ad_content_arr", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01071613", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "owner", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01081409", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        // The leading "*" is kept inside the key string passed to cm. It marks this owner key
        // differently from the plain keys around it, and any handling of that mark happens inside
        // cm.
        keyArray = new String[] { "*" + rKey + "owner", rKey + "type", rKey + "verifycode" };
        // Unlike the other rules in this method, this one passes an exclusion map to cm. It
        // associates the type key with "第".
        Map<String, String> exludeMap = new HashMap<>();
        exludeMap.put(rKey + "type", "第");
        resultMap = cm(content, keyArray, rid, "01081507", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                null, null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "effectivetime", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01090921", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "effectivetime", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "01090923", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifyid", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "09191609", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "effectivetime", rKey + "ad_content_arr" };
        resultMap = cm(content, keyArray, rid, "16211739", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        // The rule with only the verify-code key comes near the end, so the more specific rules
        // above get the first chance at a message.
        keyArray = new String[] { rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "17131611", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "type", rKey + "verifycode" };
        resultMap = cm(content, keyArray, rid, "18031426", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;
        // Returning null means no rule matched. The caller cannot tell this apart from the early
        // exits above.
        return null;
    }

    static Map<String, Object> md916(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // This guard works like the one in md915, but it accepts eqidx values from 114 to 137.
        if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128,
                129, 130, 131, 132, 133, 134, 135, 136, 137) || incSplitNum) {
            return null;
        }

        // 兴业银行
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // The "deft" entry decides whether parsing continues at all. It calls isvm with a
        // comma-separated keyword list. The "k1", "k2", "k3" and "kyzm" entries keep their own
        // isvm result first, followed by "deft", which names the entry they are linked to.
        vdMap.put("deft", new String[] { "" + isvm(content, "认证码,序号,短信口令,验证码", "", "") });
        vdMap.put("k1", new String[] { "" + isvm(content, "业务类型,一次性", "", ""), "deft" });
        vdMap.put("k2", new String[] { "" + isvm(content, "直销银行,支付宝,财付通", "", ""), "deft" });
        vdMap.put("k3", new String[] { "" + isvm(content, "理财卡", "", ""), "deft" });
        vdMap.put("kyzm", new String[] { "" + isvm(content, "验证码", "", ""), "deft" });
        // Only "deft" can stop the method here. The other entries just gate single rules further
        // down through ivm.
        String[] tp = vdMap.get("deft");
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }

        String rid = "01025012";
        String rNa = "兴业银行验证码";
        String rKey = "bank_verifycode_";
        String rpow = "";
        String una = "sampleuser";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak)
            return null;
        String[] rtype = new String[] { rKey + "bankname", "兴业银行" };
        Map<String, Object> resultMap = null;
        String[] keyArray = null;

        // This rule is attempted only when ivm accepts "k1". If the gate fails, the rule is
        // skipped and the next block runs, which is different from the method returning.
        if (ivm(vdMap, "k1")) {
            keyArray = new String[] { rKey + "type", rKey + "verifycode", rKey + "verifyid" };
            resultMap = cm(content, keyArray, rid, "01121348", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                    null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        // Several blocks re-check the same "k1" gate. Each block stays independent, so reordering
        // blocks changes which rule wins.
        if (ivm(vdMap, "k1")) {
            keyArray = new String[] { rKey + "verifycode" };
            resultMap = cm(content, keyArray, rid, "01121357", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k2")) {
            keyArray = new String[] { rKey + "type", rKey + "verifycode" };
            resultMap = cm(content, keyArray, rid, "01121419", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k1")) {
            keyArray = new String[] { rKey + "verifycode", rKey + "verifyid", rKey + "ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "01121425", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        // The key list passed to ivm here is comma-separated, "k2,k3". How the two entries are
        // combined is decided inside ivm.
        if (ivm(vdMap, "k2,k3")) {
            keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "type", rKey + "verifycode" };
            resultMap = cm(content, keyArray, rid, "01121430", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k1")) {
            keyArray = new String[] { rKey + "type", rKey + "verifycode" };
            Map<String, String> exludeMap = new HashMap<>();
            // This rule passes an exclusion map that associates the type key with "卡号", and cm
            // receives it along with the keys.
            exludeMap.put(rKey + "type", "卡号");
            resultMap = cm(content, keyArray, rid, "01121452", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k2")) {
            keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "type", rKey + "verifycode" };
            resultMap = cm(content, keyArray, rid, "03181445", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "kyzm")) {
            keyArray = new String[] { rKey + "type", rKey + "verifycode" };
            resultMap = cm(content, keyArray, rid, "15031537", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k1")) {
            // The leading "*" is part of the cardnum key string sent to cm, the same way the owner
            // key was marked in md915.
            keyArray = new String[] { "*" + rKey + "cardnum", rKey + "type", rKey + "verifycode" };
            resultMap = cm(content, keyArray, rid, "15031708", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
                    null, null, rtype);
            if (resultMap != null)
                return resultMap;
        }

        // These last two rules have no ivm gate, so they are tried on every message that reaches
        // this point. They act as fallbacks once all the gated rules have failed.
        keyArray = new String[] { rKey + "verifycode", rKey + "ad_content_arr" };
        resultMap = cm(content, keyArray, rid, "17221348", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "verifycode", rKey + "type" };
        resultMap = cm(content, keyArray, rid, "17221351", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null,
                null, rtype);
        if (resultMap != null)
            return resultMap;
        return null;
    }
}
