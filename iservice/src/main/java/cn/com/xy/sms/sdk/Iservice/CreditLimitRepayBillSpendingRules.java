package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The credit-limit rules of CITIC, Ping An and Everbright (md84 to md86), the repayment-bill rules
 * of China Merchants and Ping An (md88, md89) and the card-spending rules of China Merchants and
 * Guangfa (md105, md106).
 */
class CreditLimitRepayBillSpendingRules {
    static Map<String, Object> md84(
                Map<String, String> parameterMap,
                String content,
                HashMap<String, String> PIKCache,
                Map<String, String> pTypes,
                Map<String, String> DKname,
                int eqidx,
                boolean incSplitNum)
                throws Exception
        {
            Map<String, Object> map = null;
            if (haseq == true) {
                // Only slots 37 through 87 reach the credit-limit template below; every other
                // slot, or haseq being false, falls through and returns null.
                if (eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58,
                        59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
                        83, 84, 85, 86, 87)) {
                    // Templates run only when incSplitNum is false; otherwise nothing is parsed
                    // and null comes back.
                    if (incSplitNum == false) {
                        Map<String, String[]> vdMap = new HashMap<String, String[]>();
                        // Each vdMap entry keeps the isvm outcome as text in element 0. An
                        // optional element 1 names another entry of the same map.
                        vdMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "可用额度", "", "") }
                        );
                        // This entry names "deft" as its second element, which ties the "k_yueqx"
                        // check to the "deft" entry when ivm reads it.
                        vdMap.put(
                            "k_yueqx",
                            new String[] { "" + isvm(content, "取现额度", "", ""), "deft" }
                        );
                        // The "deft" outcome acts as a gate. Only the literal text "false" stops
                        // here; a missing entry or any other text carries on.
                        String[] tp = vdMap.get("deft");
                        if (tp != null) {
                            if ("false".equals(tp[0])) {
                                return null;
                            }
                        }
                        String rid = "01026011";
                        String rNa = "中信银行卡额度";
                        String rKey = "bank_creditmoney_";
                        String rpow = "";
                        String una = "sdkuser";
                        // The scene id is checked against parameterMap before any template runs.
                        // When sameSceneBreak reports true, this scene is skipped and the method
                        // returns null.
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        // rtype pairs a result key with a fixed value, here the bank name, and is
                        // handed to every cm call of this scene.
                        String[] rtype = new String[] {
                            "bank_creditmoney_bankname",
                            "中信银行"
                        };
                        // The three templates below are tried in order. The first non-null map
                        // from cm is returned at once, so earlier templates take priority over
                        // later ones.
                        if (ivm(vdMap, "k_yueqx")) {
                            String codeh = "07100958";
                            // Each keyArray name starts with rKey. The order of the names is the
                            // order cm gets them for this template, so entries should not be
                            // reordered.
                            String[] keyArray = {
                                "bank_creditmoney_cardnum",
                                "bank_creditmoney_moneytype",
                                "bank_creditmoney_creditmoney",
                                "bank_creditmoney_moneytype2",
                                "bank_creditmoney_creditmoney2",
                                "bank_creditmoney_withdrawals",
                                "bank_creditmoney_withdrawals2"
                            };
                            Map<String, String> exludeMap = null;
                            String[][] keywordps = null;
                            String[][] sensitws = null;
                            map = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            if (map != null) {
                                return map;
                            }
                        }
                        // This is reached only when the previous template gave null. It uses the
                        // same gate but a smaller key set with a unit field.
                        if (ivm(vdMap, "k_yueqx")) {
                            String codeh = "07101047";
                            String[] keyArray = {
                                "bank_creditmoney_cardnum",
                                "bank_creditmoney_creditmoney",
                                "bank_creditmoney_unit",
                                "bank_creditmoney_withdrawals"
                            };
                            Map<String, String> exludeMap = null;
                            String[][] keywordps = null;
                            String[][] sensitws = null;
                            map = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            if (map != null) {
                                return map;
                            }
                        }
                        // This is the last credit-limit template. If it also yields null, map
                        // stays null and falls through to the final return.
                        if (ivm(vdMap, "k_yueqx")) {
                            String codeh = "07101067";
                            String[] keyArray = {
                                "bank_creditmoney_cardnum",
                                "bank_creditmoney_moneytype",
                                "bank_creditmoney_creditmoney",
                                "bank_creditmoney_unit",
                                "bank_creditmoney_withdrawals"
                            };
                            Map<String, String> exludeMap = null;
                            String[][] keywordps = null;
                            String[][] sensitws = null;
                            map = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            if (map != null) {
                                return map;
                            }
                        }
                    }
                }
            }
            // Returns null on every path that did not produce a match.
            return map;
        }
        /**
         * Parses the credit-limit scene 01026013 for message slots 5 through 26, using one
         * template.
         */
        static Map<String, Object> md85(
                    Map<String, String> parameterMap,
                    String content,
                    HashMap<String, String> PIKCache,
                    Map<String, String> pTypes,
                    Map<String, String> DKname,
                    int eqidx,
                    boolean incSplitNum
                )
                throws Exception
        {
            Map<String, Object> map = null;
            if (haseq == true) {
                // Slots 5 through 26 are the same range that md89 accepts, so both methods can run
                // on the same message.
                if (eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26)) {
                    if (incSplitNum == false) {
                        Map<String, String[]> vdMap = new HashMap<String, String[]>();
                        vdMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "信用额度为", "", "") }
                        );
                        // The "k_edu" entry names "deft" as its second element, the same linking
                        // as "k_yueqx" in md84.
                        vdMap.put(
                            "k_edu",
                            new String[] { "" + isvm(content, "可用额度为", "", ""), "deft" }
                        );
                        String[] tp = vdMap.get("deft");
                        if (tp != null) {
                            if ("false".equals(tp[0])) {
                                return null;
                            }
                        }
                        String rid = "01026013";
                        String rNa = "平安银行卡额度";
                        String rKey = "bank_creditmoney_";
                        String rpow = "";
                        String una = "sdkuser";
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        String[] rtype = new String[] {
                            "bank_creditmoney_bankname",
                            "平安银行"
                        };
                        if (ivm(vdMap, "k_edu")) {
                            String codeh = "07211009";
                            // A leading "*" on a key name, as on the unit here, is passed to cm
                            // unchanged. Keys with and without the marker are treated as different
                            // strings, so the marker must stay on this entry.
                            String[] keyArray = {
                                "bank_creditmoney_owner",
                                "bank_creditmoney_cardname",
                                "bank_creditmoney_moneytype",
                                "bank_creditmoney_creditlinemoney",
                                "*bank_creditmoney_unit",
                                "bank_creditmoney_creditmoney"
                            };
                            Map<String, String> exludeMap = null;
                            String[][] keywordps = null;
                            String[][] sensitws = null;
                            map = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            if (map != null) {
                                return map;
                            }
                        }
                    }
                }
            }
            return map;
        }
        /**
         * Parses the credit-limit scene 01026014 for message slots 88 through 101.
         */
        static Map<String, Object> md86(
                    Map<String, String> parameterMap,
                    String content,
                    HashMap<String, String> PIKCache,
                    Map<String, String> pTypes,
                    Map<String, String> DKname,
                    int eqidx,
                    boolean incSplitNum
                )
                throws Exception
        {
            Map<String, Object> map = null;
            if (haseq == true) {
                if (eq(eqidx, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101)) {
                    if (incSplitNum == false) {
                        Map<String, String[]> vdMap = new HashMap<String, String[]>();
                        vdMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "信用额度", "", "") }
                        );
                        // The condition entry is keyed "k1" and still points back to "deft".
                        vdMap.put(
                            "k1",
                            new String[] { "" + isvm(content, "当前可用额度为", "", ""), "deft" }
                        );
                        String[] tp = vdMap.get("deft");
                        if (tp != null) {
                            if ("false".equals(tp[0])) {
                                return null;
                            }
                        }
                        String rid = "01026014";
                        String rNa = "光大银行卡额度";
                        String rKey = "bank_creditmoney_";
                        String rpow = "";
                        String una = "sdkuser";
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        String[] rtype = new String[] {
                            "bank_creditmoney_bankname",
                            "光大银行"
                        };
                        // There is one template, and its key set ends with an ad-content array
                        // key.
                        if (ivm(vdMap, "k1")) {
                            String codeh = "08071457";
                            String[] keyArray = {
                                "bank_creditmoney_cardnum",
                                "bank_creditmoney_cardname",
                                "bank_creditmoney_creditlinemoney",
                                "bank_creditmoney_unit",
                                "bank_creditmoney_moneytype",
                                "bank_creditmoney_creditmoney",
                                "bank_creditmoney_ad_content_arr"
                            };
                            Map<String, String> exludeMap = null;
                            String[][] keywordps = null;
                            String[][] sensitws = null;
                            map = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            if (map != null) {
                                return map;
                            }
                        }
                    }
                }
            }
            return map;
        }
        /**
         * Parses the repayment-bill scene 01027006 for slots 0 through 4, with three templates
         * tried in order.
         */
        static Map<String, Object> md88(
                    Map<String, String> parameterMap,
                    String content,
                    HashMap<String, String> PIKCache,
                    Map<String, String> pTypes,
                    Map<String, String> DKname,
                    int eqidx,
                    boolean incSplitNum
                )
                throws Exception
        {
            Map<String, Object> resultMap = null;
            if (haseq == true) {
                if (eq(eqidx, 0, 1, 2, 3, 4)) {
                    if (incSplitNum == false) {
                        // Unlike the first condition, this one passes its words in the third
                        // argument of isvm. When the result is the text "false", the method
                        // returns null before the inclusion check below runs.
                        Map<String, String[]> vdExMap = new HashMap<String, String[]>();
                        vdExMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "", "信用卡,贷款", "") }
                        );
                        String[] extp = vdExMap.get("deft");
                        if (extp != null) {
                            if ("false".equals(extp[0])) {
                                return null;
                            }
                        }
                        Map<String, String[]> vdMap = new HashMap<String, String[]>();
                        // This is the inclusion gate. The comma-separated phrases go in the second
                        // argument of isvm, and "false" ends the method with null.
                        vdMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "月账单最低还款,请于扣款日,全额应缴款", "", "") }
                        );
                        String[] tp = vdMap.get("deft");
                        if (tp != null) {
                            if ("false".equals(tp[0])) {
                                return null;
                            }
                        }
                        String rid = "01027006";
                        String rNa = "招商银行需还账单";
                        String rKey = "bank_repaybill_";
                        // rpow is "*" for the bill scenes and empty for the credit-limit and
                        // consumption scenes. It goes to cm as-is.
                        String rpow = "*";
                        String una = "sdkuser";
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        String[] rtype = new String[] {
                            "bank_repaybill_bankname",
                            "招商银行"
                        };
                        String codeh = "06271640";
                        String[] keyArray = {
                            "bank_repaybill_owner",
                            "bank_repaybill_month",
                            "bank_repaybill_moneytype1",
                            "bank_repaybill_curlowmoney1",
                            "bank_repaybill_moneytype2",
                            "bank_repaybill_curlowmoney2",
                            "bank_repaybill_curdate"
                        };
                        Map<String, String> exludeMap = null;
                        String[][] keywordps = null;
                        String[][] sensitws = null;
                        // The templates are chained through resultMap: each later one runs only
                        // when every earlier cm call returned null.
                        resultMap = cm(
                            content,
                            keyArray,
                            rid,
                            codeh,
                            una,
                            PIKCache,
                            rKey,
                            exludeMap,
                            parameterMap,
                            rpow,
                            rNa,
                            keywordps,
                            sensitws,
                            rtype
                        );
                        // This is the second template. It reuses the local variables and replaces
                        // codeh and keyArray, so any new template must set both before calling cm.
                        if (resultMap == null) {
                            codeh = "06271023";
                            keyArray = new String[] {
                                "bank_repaybill_cardnum",
                                "bank_repaybill_curdate",
                                "*bank_repaybill_moneytype1",
                                "bank_repaybill_curmoney1",
                                "*bank_repaybill_unit1",
                                "bank_repaybill_warning",
                                "bank_repaybill_ad_content_arr"
                            };
                            // The optional arguments are reset to null here so that each template
                            // starts from the same state.
                            exludeMap = null;
                            keywordps = null;
                            sensitws = null;
                            resultMap = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            // This is the third template and the final fallback for this scene.
                            if (resultMap == null) {
                                codeh = "17211054";
                                keyArray = new String[] {
                                    "bank_repaybill_warning",
                                    "bank_repaybill_moneytype1",
                                    "bank_repaybill_curmoney1",
                                    "bank_repaybill_unit1",
                                    "bank_repaybill_moneytype2",
                                    "bank_repaybill_curmoney2"
                                };
                                exludeMap = null;
                                keywordps = null;
                                sensitws = null;
                                resultMap = cm(
                                    content,
                                    keyArray,
                                    rid,
                                    codeh,
                                    una,
                                    PIKCache,
                                    rKey,
                                    exludeMap,
                                    parameterMap,
                                    rpow,
                                    rNa,
                                    keywordps,
                                    sensitws,
                                    rtype
                                );
                                // Returning null here matches the fall-through result, because
                                // resultMap is already null at this point.
                                if (resultMap == null) {
                                    return null;
                                }

                            }

                        }

                    }

                }

            }

            // Holds the first non-null cm result, or null when the gates failed or no template
            // matched.
            return resultMap;
        }
        /**
         * Parses the repayment-bill scene 01027013 for slots 5 through 26, the same slot range
         * that md85 uses.
         */
        static Map<String, Object> md89(
                    Map<String, String> parameterMap,
                    String content,
                    HashMap<String, String> PIKCache,
                    Map<String, String> pTypes,
                    Map<String, String> DKname,
                    int eqidx,
                    boolean incSplitNum
                )
                throws Exception
        {
            Map<String, Object> resultMap = null;
            if (haseq == true) {
                if (eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26)) {
                    if (incSplitNum == false) {
                        // This is the same exclusion condition as in md88, and it must be checked
                        // before the inclusion condition below.
                        Map<String, String[]> vdExMap = new HashMap<String, String[]>();
                        vdExMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "", "信用卡,贷款", "") }
                        );
                        String[] extp = vdExMap.get("deft");
                        if (extp != null) {
                            if ("false".equals(extp[0])) {
                                return null;
                            }
                        }
                        Map<String, String[]> vdMap = new HashMap<String, String[]>();
                        // The inclusion phrases are split on commas, in the same form as in md88.
                        vdMap.put(
                            "deft",
                            new String[] { "" + isvm(content, "本期账单,最近一期账单", "", "") }
                        );
                        String[] tp = vdMap.get("deft");
                        if (tp != null) {
                            if ("false".equals(tp[0])) {
                                return null;
                            }
                        }
                        String rid = "01027013";
                        String rNa = "平安银行需还账单";
                        String rKey = "bank_repaybill_";
                        String rpow = "*";
                        String una = "sdkuser";
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        String[] rtype = new String[] {
                            "bank_repaybill_bankname",
                            "平安银行"
                        };
                        String codeh = "07081118";
                        // The remaining-money key carries the "*" marker. The other keys in this
                        // first template do not.
                        String[] keyArray = {
                            "bank_repaybill_moneytype1",
                            "bank_repaybill_curmoney1",
                            "bank_repaybill_unit1",
                            "bank_repaybill_curlowmoney1",
                            "bank_repaybill_repay1",
                            "*bank_repaybill_remainmoney1",
                            "bank_repaybill_curdate"
                        };
                        Map<String, String> exludeMap = null;
                        String[][] keywordps = null;
                        String[][] sensitws = null;
                        resultMap = cm(
                            content,
                            keyArray,
                            rid,
                            codeh,
                            una,
                            PIKCache,
                            rKey,
                            exludeMap,
                            parameterMap,
                            rpow,
                            rNa,
                            keywordps,
                            sensitws,
                            rtype);
                        // Runs only after the first template returned null.
                        if (resultMap == null) {
                            codeh = "17131406";
                            keyArray = new String[] {
                                "bank_repaybill_owner",
                                "bank_repaybill_moneytype1",
                                "bank_repaybill_curmoney1",
                                "bank_repaybill_moneytype2",
                                "bank_repaybill_curmoney2",
                                "bank_repaybill_curlowmoney1",
                                "bank_repaybill_curlowmoney2",
                                "bank_repaybill_curdate"
                            };
                            exludeMap = null;
                            keywordps = null;
                            sensitws = null;
                            resultMap = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            // This is the last fallback. It asks for only a money value, a unit
                            // and the ad-content array.
                            if (resultMap == null) {
                                codeh = "03281249";
                                keyArray = new String[] {
                                    "bank_repaybill_curmoney1",
                                    "bank_repaybill_unit1",
                                    "bank_repaybill_ad_content_arr"
                                };
                                exludeMap = null;
                                keywordps = null;
                                sensitws = null;
                                resultMap = cm(
                                    content,
                                    keyArray,
                                    rid,
                                    codeh,
                                    una,
                                    PIKCache,
                                    rKey,
                                    exludeMap,
                                    parameterMap,
                                    rpow,
                                    rNa,
                                    keywordps,
                                    sensitws,
                                    rtype
                                );
                                if (resultMap == null) {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
            return resultMap;
        }
        /**
         * Parses the consumption scene 01028006 for slots 0 through 4. There is no isvm gate, so
         * only the slot, the incSplitNum flag and sameSceneBreak guard the templates.
         */
        static Map<String, Object> md105(
                    Map<String, String> parameterMap,
                    String content,
                    HashMap<String, String> PIKCache,
                    Map<String, String> pTypes,
                    Map<String, String> DKname,
                    int eqidx,
                    boolean incSplitNum
                )
                throws Exception
        {
            Map<String, Object> resultMap = null;
            if (haseq == true) {
                // Slots 0 through 4 are shared with md88, so a single message may be tried against
                // both the bill scene and this consumption scene.
                if (eq(eqidx, 0, 1, 2, 3, 4)) {
                    if (incSplitNum == false) {
                        String rid = "01028006";
                        String rNa = "招商银行信用卡消费";
                        String rKey = "bank_consumption_";
                        String rpow = "";
                        String una = "sdkuser";
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        String[] rtype = new String[] {
                            "bank_consumption_bankname",
                            "招商银行"
                        };
                        String codeh = "17181033";
                        String[] keyArray = {
                            "bank_consumption_cardnum",
                            "bank_consumption_date",
                            "bank_consumption_time",
                            "bank_consumption_type",
                            "bank_consumption_moneytype",
                            "bank_consumption_money",
                            "bank_consumption_unit",
                            "bank_consumption_ad_content_arr"
                        };
                        Map<String, String> exludeMap = null;
                        String[][] keywordps = null;
                        String[][] sensitws = null;
                        resultMap = cm(
                            content,
                            keyArray,
                            rid,
                            codeh,
                            una,
                            PIKCache,
                            rKey,
                            exludeMap,
                            parameterMap,
                            rpow,
                            rNa,
                            keywordps,
                            sensitws,
                            rtype
                        );
                        // The second template has the same keys as the first except for the
                        // trailing ad-content array key.
                        if (resultMap == null) {
                            codeh = "17211038";
                            keyArray = new String[] {
                                "bank_consumption_cardnum",
                                "bank_consumption_date",
                                "bank_consumption_time",
                                "bank_consumption_type",
                                "bank_consumption_moneytype",
                                "bank_consumption_money",
                                "bank_consumption_unit"
                            };
                            exludeMap = null;
                            keywordps = null;
                            sensitws = null;
                            resultMap = cm(
                                content,
                                keyArray,
                                rid,
                                codeh,
                                una,
                                PIKCache,
                                rKey,
                                exludeMap,
                                parameterMap,
                                rpow,
                                rNa,
                                keywordps,
                                sensitws,
                                rtype
                            );
                            if (resultMap == null) {
                                return null;
                            }
                        }
                    }
                }
            }

            return resultMap;
        }
        /**
         * Parses the consumption scene 01028007 for slots 102 through 106, using one template and
         * no content gate.
         */
        static Map<String, Object> md106(
                    Map<String, String> parameterMap,
                    String content,
                    HashMap<String, String> PIKCache,
                    Map<String, String> pTypes,
                    Map<String, String> DKname,
                    int eqidx,
                    boolean incSplitNum
                )
                throws Exception
        {
            Map<String, Object> resultMap = null;
            if (haseq == true) {
                if (eq(eqidx, 102, 103, 104, 105, 106)) {
                    if (incSplitNum == false) {
                        String rid = "01028007";
                        String rNa = "广发银行信用卡消费";
                        String rKey = "bank_consumption_";
                        String rpow = "";
                        String una = "sdkuser";
                        boolean sameSceneBreak = sameSceneBreak(
                            parameterMap,
                            rid
                        );
                        if (sameSceneBreak == true) {
                            return null;
                        }
                        String[] rtype = new String[] {
                            "bank_consumption_bankname",
                            "广发银行"
                        };
                        String codeh = "17280951";
                        // One key entry holds extra parts separated by ";", with the form
                        // name;number;label. This composite string is passed to cm unchanged, so
                        // its segments and their order must stay as they are.
                        String[] keyArray = {
                            "bank_consumption_cardnum",
                            "bank_consumption_date",
                            "bank_consumption_time",
                            "bank_consumption_type",
                            "bank_consumption_moneytype",
                            "bank_consumption_permitsepmoney;90;guangfaBudgetSingle",
                            "bank_consumption_unit",
                            "*bank_consumption_creditmoney",
                            "*bank_consumption_authorizationcode",
                            "*bank_consumption_sidename",
                            "bank_consumption_ad_content_arr"
                        };
                        Map<String, String> exludeMap = null;
                        String[][] keywordps = null;
                        String[][] sensitws = null;
                        resultMap = cm(
                            content,
                            keyArray,
                            rid,
                            codeh,
                            una,
                            PIKCache,
                            rKey,
                            exludeMap,
                            parameterMap,
                            rpow,
                            rNa,
                            keywordps,
                            sensitws,
                            rtype
                        );
                        // When this single template gives no result, the method returns null
                        // straight away.
                        if (resultMap == null) {
                            return null;
                        }
                    }
                }
            }
            return resultMap;
        }
}
