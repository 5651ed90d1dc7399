package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

    /**
     * While this is false, both parsers return null before any template is tried, so it must be
     * set before parsing is expected to produce results.
     */
    static boolean haseq;

    // Reminder-service templates for CITIC Bank messages
    private static Map<String, Object> parseCiticBankReminder(Map<String, String> parameterMap, String message,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // Bails out unless haseq is set, eqidx is one of the listed indexes (37 to 87 for this
        // bank) and incSplitNum is false. The index list is disjoint from the other parser's 114
        // to 137.
        if (!haseq || !eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
                59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84,
                85, 86, 87) || incSplitNum) {
            return null;
        }
        // Each entry holds the isvm result turned into a String by the + "" concatenation.
        // Non-default entries also carry "deft" as a second element, and ivm checks the entries by
        // key.
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft",
                new String[] {
                        isvm(message,
                                "注册中信通行证," + "使用动态口令," + "网银签退," + "官网会员服务,"
                                        + "操作短信提醒," + "交易密码输入错误," + "免收年费,"
                                        + "对外转帐限额," + "自动转账," + "移动银行收款账户,"
                                        + "网上支付功能,"
                                        + "输入错误,"
                                        + "已暂停,"
                                        + "成功登录,"
                                        + "成功,"
                                        + "余额查询,"
                                        + "办理", "", "") + "" });
        vdMap.put("k_yz", new String[] { isvm(message, "验证码,动态口令,短信验证码", "", "") + "", "deft" });
        vdMap.put("k_zuoy", new String[] { isvm(message,
                "登录使用,进行支付,网银签退,本次登录,成功登录,冻结卡片,已达", "", "") + "", "deft" });
        vdMap.put("k_qm", new String[] { isvm(message, "中信银行", "", "") + "", "deft" });

        String[] tp = vdMap.get("deft");
        // Only the exact text "false" rejects the message. Any other value, including "null"
        // produced by the concatenation, lets parsing continue.
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }
        String rid = "01015011";
        String rNa = "中信银行提醒服务";
        String rKey = "bank_reminderservice_";
        String rpow = "";
        String una = "duoqu";
        // Returns null when sameSceneBreak reports a hit for this rid, before any template is
        // tried.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // These stay null for every attempt in this method, so each cm call gets the same
        // arguments apart from the key array and the template id.
        Map<String, String> exludeMap=null;
        String[][] arr1=null;
        String[][] arr2 = null;
        String[] rtype = new String[] { rKey + "bankname", "中信银行" };

        // Templates are tried in a fixed order and the first non-null result wins. Moving a block
        // earlier can change which template claims a message.
        if (ivm(vdMap, "k_yz,k_zuoy")) {
            String[] keyArray = new String[] { rKey + "owner", rKey + "servicename", rKey + "verifycode" };
            resultMap = cm(
                    message, keyArray,
                    rid, "09191513", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);

            if (resultMap != null)
                return resultMap;
        }
        // Same guard as the next block, so 09191732, which has the extra warning key, only runs
        // when 09191544 returned null.
        if (ivm(vdMap, "k_zuoy,k_qm")) {
            String[] keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type" };
            resultMap = cm(message, keyArray, rid, "09191544", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (resultMap != null)
                return resultMap;
        }
        if (ivm(vdMap, "k_zuoy,k_qm")) {
            String[] keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "warning" };

            resultMap = cm(message,  keyArray, rid, "09191732", una, PIKCache,
                    rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                    rtype);

            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k_zuoy")) {
            String[] keyArray = new String[] { rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time",
                    rKey + "type", rKey + "ad_content_arr" };
            resultMap = cm(message, keyArray, rid, "01061211", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (resultMap != null)
                return resultMap;
        }

        if (ivm(vdMap, "k_zuoy")) {
            String[] keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "type",
                    rKey + "freeperiod_servicefee", rKey + "servicename" };
            resultMap = cm(message, keyArray, rid, "01061227", una, PIKCache, rKey, exludeMap,
                    parameterMap, rpow, rNa, arr1, arr2, rtype);
            if (resultMap != null)
                return resultMap;
        }

        // From here on, templates are tried without any vdMap guard.
        String[] keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type",

                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "16141152", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "servicename", rKey + "warning" };
        resultMap = cm(message, keyArray, rid, "16151157", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "servicename", rKey + "type", rKey + "warning",
                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "16151438", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "17051020", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "cardnum", rKey + "servicename",
                rKey + "warning" };
        resultMap = cm(message, keyArray, rid, "17051032", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "date", rKey + "time", rKey + "type", rKey + "cardnum",
                rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "17051046", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "servicename", rKey + "type", rKey + "warning",
                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "17051402", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "reason", rKey + "servicename", rKey + "type" };
        resultMap = cm(message, keyArray, rid, "17211213", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "owner", rKey + "date", rKey + "time", rKey + "type", rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "18021631", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "servicename", rKey + "type" };
        resultMap = cm(message, keyArray, rid, "18031409", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "servicename",
                rKey + "ad_content_arr" };
        resultMap = cm(message, keyArray, rid, "18031414", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);
        if (resultMap != null)
            return resultMap;

        // This is the last attempt, so its result is returned as is, which may be null when no
        // template matched.
        keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "servicename" };
        resultMap = cm(message, keyArray, rid, "18031419", una, PIKCache, rKey, exludeMap,
                parameterMap, rpow, rNa, arr1, arr2, rtype);

        return resultMap;
    }

    // Reminder-service templates for Industrial Bank messages
    private static Map<String, Object> parseIndustrialBankReminder(Map<String, String> parameterMap, String message,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // Bails out unless haseq is set, eqidx is one of 114 to 137 and incSplitNum is false.
        if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130,
                131, 132, 133, 134, 135, 136, 137) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft",
                new String[] {
                        isvm(message,
                                "正在签约," + "办理开通," + "手机银行," + "成功设置," + "用卡安全,"
                                        + "签约," + "用卡风险提示," + "密码错误", "", "") + "" });
        vdMap.put("k_jjk", new String[] { isvm(message, "兴业银行借记卡", "", "") + "", "deft" });
        vdMap.put("k_kl", new String[] { isvm(message, "短信口令,交易密码", "", "") + "", "deft" });
        vdMap.put("k_type", new String[] { isvm(message, "快捷支付", "", "") + "", "deft" });
        vdMap.put("k_qm", new String[] { isvm(message, "兴业银行", "", "") + "", "deft" });
        // Only the exact text "false" in the default entry rejects the message.
        String[] tp = vdMap.get("deft");
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }
        String rid = "01015012";
        String rNa = "兴业银行提醒服务";
        String rKey = "bank_reminderservice_";
        String rpow = "";
        String una = "duoqu";
        // Returns null when sameSceneBreak reports a hit for rid 01015012.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }

         Map<String, String> exludeMap=null;
        String[][] arr1=null;
         String[][] arr2 = null;
        String[] rtype = new String[] { rKey + "bankname", "兴业银行" };

        // This runs first when both k_kl and k_qm pass, so 03181500 takes priority over every
        // later template.
        if (ivm(vdMap, "k_kl,k_qm")) {
            String[] keyArray = new String[] { rKey + "cardnum", rKey + "type", rKey + "servicename",
                    rKey + "verifycode", rKey + "ad_content_arr" };
            resultMap = cm(message,  keyArray, rid, "03181500", una, PIKCache,
                    rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                    rtype);
            if (resultMap != null)
                return resultMap;
        }

        // Tried unconditionally. All remaining templates run only if this one returns null, and a
        // non-null result here skips straight to the final return.
        String[] keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type"
        };
        resultMap = cm(message, keyArray, rid, "01121406", una, PIKCache,
                rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                rtype);
        if (resultMap == null) {
            if (ivm(vdMap, "k_kl")) {
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "date", rKey + "time",
                        rKey + "type"

                };
                resultMap = cm(message, keyArray, rid, "01121417", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            if (ivm(vdMap, "k_kl")) {
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "warning"
                        , rKey + "ad_content_arr" };
                resultMap = cm(message, keyArray, rid, "01121434", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            if (ivm(vdMap, "k_type")) {
                // This exclusion map applies only to template 01121438. It is reset to null before
                // the following attempts so they are not filtered by it.
                exludeMap = new HashMap<>();
                exludeMap.put(rKey + "type", "短信口令");
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "servicename", rKey + "type"
                        , rKey + "ad_content_arr"

                };
                resultMap = cm(message, keyArray, rid, "01121438", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }

            // Uses the same k_type guard as the block above, so 15031422 is reached only when
            // 01121438 returned null.
            if (ivm(vdMap, "k_type")) {
                keyArray = new String[] { rKey + "cardname", rKey + "cardnum", rKey + "servicename"

                };
                exludeMap = null;
                resultMap = cm(message, keyArray, rid, "15031422", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            if (ivm(vdMap, "k_qm")) {
                keyArray = new String[] { rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time",
                        rKey + "servicename"
                        , rKey + "ad_content_arr" };
                exludeMap = null;
                resultMap = cm(message, keyArray, rid, "15031423", una, PIKCache,
                        rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                        rtype);
                if (resultMap != null)
                    return resultMap;

            }
            // This is the final fallback with no guard. Its result, possibly null, becomes the
            // method result.
            keyArray = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "servicename",
                    rKey + "type" };
            exludeMap = null;
            resultMap = cm(message, keyArray, rid, "17221356", una, PIKCache,
                    rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
                    rtype);
        }

        // Holds the 01121406 result when that matched, otherwise the last fallback's result.
        return resultMap;
    }

}
