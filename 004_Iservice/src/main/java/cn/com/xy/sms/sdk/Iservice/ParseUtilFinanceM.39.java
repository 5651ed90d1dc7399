package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

    static boolean haseq;

    private static Map<String, Object> md913(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // Rules here apply only when the haseq flag is set and eqidx is one of 107 to 113. Any
        // other index returns null before any matching is attempted.
        if (!haseq || !eq(eqidx, 107, 108, 109, 110, 111, 112, 113)) {
            return null;
        }

        // Messages flagged with incSplitNum are never parsed by this method.
        if (incSplitNum) {
            return null;
        }

        // Keyword presence checks that gate the rule groups below
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // Each entry holds the keyword check's outcome as text. Entries after "deft" also carry
        // "deft" as a second element, which is handed to ivm along with the map.
        vdMap.put("deft", new String[] { isvm(content, "验证码,动态密码", "", "") + "" });
        vdMap.put("type",
                new String[] { isvm(content, "动态密码,使用的短信验证码", "", "") + "", "deft" });
        vdMap.put("time", new String[] { isvm(content, "本次,生成时间,生成", "", "") + "", "deft" });
        vdMap.put("State", new String[] { isvm(content, "开通,办理,登录,注册,使用", "", "") + "", "deft" });

		String[] tp = vdMap.get("deft");
		// Nothing else in this method is tried when the "deft" flag is the string "false". isvm's
		// result is turned into text with + "" above, so only that exact text stops the method
		// early. A null entry does not stop it.
		if(tp!=null && "false".equals(tp[0])){
			return null;
		}
        String rid = "01025008";
        String rNa = "民生银行验证码";
        String rKey = "bank_verifycode_";
        String[][] arr1 = null;
        String[][] arr2 = null;
        String rpow = "";
        String una = "sampleuser";
        // sameSceneBreak is checked with this method's rid. When it reports true, the method
        // returns null without calling cm at all.
        boolean sameflag = sameSceneBreak(parameterMap, rid);

        if (sameflag) {
            return null;
        }

        // Every cm call below receives this same bank-name pair, so all rules in this method tag
        // their result with the same bank.
        String[] rtype = { "bank_verifycode_bankname", "民生银行" };
        String[] keys;
        Map<String, String> vmaps;
        // Rules are tried in a fixed order, and the first non-null result from cm is returned.
        // Reordering these blocks changes which rule id wins for a message that more than one rule
        // could match.
        boolean matched = ivm(vdMap, "time");
        if (matched) {
            // The leading "*" on the time key is passed through to cm as it stands. The later time
            // rules use the key without it.
            keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "*bank_verifycode_time" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "12101646", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);

            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "type");
        if (matched) {

            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode" };
            vmaps = new HashMap<String, String>();
            // vmaps pairs a result key with a "|"-separated text, given to cm together with the
            // keys.
            vmaps.put("bank_verifycode_type", "签约|转账");
            resultMap = cm(content, keys, rid, "12311425", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "time");
        if (matched) {

            keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "bank_verifycode_time" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "01061014", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);

            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "time");
        if (matched) {

            keys = new String[] { "bank_verifycode_time", "bank_verifycode_verifycode" };
            vmaps = null;

            resultMap = cm(content, keys, rid, "01061011", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "State");
        if (matched) {
            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                    "bank_verifycode_ad_content_arr" };
            vmaps = new HashMap<String, String>();
            vmaps.put("bank_verifycode_type", "签约");
            resultMap = cm(content, keys, rid, "01061129", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "time");
        if (matched) {

            keys = new String[] { "bank_verifycode_time", "bank_verifycode_verifycode" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "14101642", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        // This rule is tried whatever the keyword flags say. A non-null result is returned at
        // once. Only a null result lets the "State" rule with "手机银行" run next.
        keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "bank_verifycode_ad_content_arr" };
        vmaps = new HashMap<String, String>();
        vmaps.put("bank_verifycode_type", "签约");
        resultMap = cm(content, keys, rid, "14101625", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                arr2, rtype);
        if (resultMap == null) {
            matched = ivm(vdMap, "State");
            if (matched) {

                keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                        "bank_verifycode_ad_content_arr" };
                vmaps = new HashMap<String, String>();
                vmaps.put("bank_verifycode_type", "手机银行");
                resultMap = cm(content, keys, rid, "14101702", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa,
                        arr1, arr2, rtype);
                if (resultMap != null) {
                    return resultMap;
                }

            }
        } else {
            return resultMap;
        }
        // This point is reached only when both the unconditional rule and the "State" fallback
        // gave null. Then the warning rule is tried, and after it the 18051635 rule, each without
        // any keyword gate.
        keys = new String[] { "bank_verifycode_warning", "bank_verifycode_verifycode",
                "bank_verifycode_ad_content_arr" };
        vmaps = null;
        resultMap = cm(content, keys, rid, "17211438", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                arr2, rtype);
        if (resultMap == null) {

            keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "bank_verifycode_time" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "18051635", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        } else {
            return resultMap;
        }

        // Null means no rule for this bank matched.
        return null;
    }

    /**
     * Works the same way as md913 but for eqidx 27 to 36, with no keyword pre-check. The rules run
     * as a nested chain, and each deeper one is tried only while every earlier one returned null.
     */
    private static Map<String, Object> md914(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        if (!haseq || !eq(eqidx, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)) {
            return null;
        }

        if (incSplitNum) {
            return null;
        }
        String rid = "01025010";
        String rNa = "华夏银行验证码";
        String rKey = "bank_verifycode_";
        String[][] arr1 = null;
        String[][] arr2 = null;
        String rpow = "";
        String una = "sampleuser";
        boolean sameflag = sameSceneBreak(parameterMap, rid);

        if (sameflag) {
            return null;
        }

        String[] rtype = { "bank_verifycode_bankname", "华夏银行" };

        String[] keys;
        Map<String, String> vmaps;
        // In this chain the first rule that matches wins. Inserting a rule higher up can hide the
        // ones below it.
        keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode" };
        vmaps = null;
        resultMap = cm(content, keys, rid, "01091614", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                arr2, rtype);
        if (resultMap == null) {

            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                    "bank_verifycode_effectivetime", "bank_verifycode_verifyid" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "01091617", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap == null) {
                // These keys are the same as in the rule just before, but the rule id differs, so
                // cm is asked to apply a different rule.
                keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                        "bank_verifycode_effectivetime", "bank_verifycode_verifyid" };
                vmaps = null;
                resultMap = cm(content, keys, rid, "01091624", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa,
                        arr1, arr2, rtype);
                if (resultMap == null) {
                    keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                            "bank_verifycode_type", "bank_verifycode_ad_content_arr" };
                    vmaps = new HashMap<String, String>();
                    // Only this rule in the chain supplies a vmaps value for the type key.
                    vmaps.put("bank_verifycode_type", "元");
                    resultMap = cm(content, keys, rid, "01091631", una, PIKCache, rKey, vmaps, parameterMap, rpow,
                            rNa, arr1, arr2, rtype);
                    if (resultMap == null) {
                        keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                                "bank_verifycode_type", "bank_verifycode_ad_content_arr" };
                        vmaps = null;
                        resultMap = cm(content, keys, rid, "01091634", una, PIKCache, rKey, vmaps, parameterMap, rpow,
                                rNa, arr1, arr2, rtype);
                        if (resultMap == null) {

                            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode" };
                            vmaps = null;
                            resultMap = cm(content, keys, rid, "14061454", una, PIKCache, rKey, vmaps, parameterMap,
                                    rpow, rNa, arr1, arr2, rtype);
                            if (resultMap == null) {
                                keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                                        "bank_verifycode_verifyid", "bank_verifycode_type" };
                                vmaps = null;
                                resultMap = cm(content, keys, rid, "17221520", una, PIKCache, rKey, vmaps,
                                        parameterMap, rpow, rNa, arr1, arr2, rtype);
                                if (resultMap == null) {
                                  keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                                          "bank_verifycode_verifyid", "bank_verifycode_type" };
                                    vmaps = null;
                                    resultMap = cm(content, keys, rid, "17221508", una, PIKCache, rKey, vmaps,
                                          parameterMap, rpow, rNa, arr1, arr2, rtype);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Holds the first non-null result from the chain, or null if rule 17221508 also failed.
        return resultMap;
    }

}
