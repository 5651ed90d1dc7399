package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the finance-scene attempts for credit card messages. Each method returns the first
 * non-null map produced by cm, or null when nothing matches.
 */
public class ParseUtilFinanceM {

//------------信用卡部分------------

    private static Map<String, Object> md615(Map<String, String> parameterMap, String smsContent, HashMap<String, String> entityMap,
                                                     Map<String, String> cmbankMap, Map<String, String> curDatemap, int pni, boolean matchedTemplate) throws Exception {
        // Stays null unless an attempt succeeds, so the final return yields null whenever every
        // attempt fails or a guard is not met.
        Map<String, Object> valueMap = null;
        //开启了EQ的模板
        if (haseq) {

            // Runs only for the listed pni values and only when no template has matched yet. Any
            // other pni skips straight to the null return.
            if(eq(pni, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101) && !matchedTemplate ){
                Map<String, String[]> vdMap = new HashMap<>();
                // Each entry stores the result of isvm turned into a String through "" + ..., so
                // later checks compare text such as "false" rather than a boolean.
                vdMap.put("deft", new String[]{"" + isvm(smsContent,
                        "已过本期还款日,欠款已超过,已经逾期", "", ""
                ) });
                // A second element of "deft" links this key to the default entry. The keys k1, k2
                // and k3 each carry it.
                vdMap.put("k1", new String[]{"" + isvm(smsContent,
                        "及时还款,逾期情况", "", ""
                ), "deft"});
                vdMap.put("k2", new String[]{"" + isvm(smsContent,
                        "应还金额,全款应还,应还款金额为", "", ""
                ), "deft"});
                vdMap.put("k3", new String[]{"" + isvm(smsContent,
                        "最低还款额,最低应还", "", ""
                ), "deft"});

                // The cast is redundant because vdMap already holds String[]. tp cannot be null
                // here, since "deft" was put just above.
                String[] tp = (String[]) vdMap.get("deft");
                // The scene is given up only when the default check produced exactly the text
                // "false". Any other text lets the attempts run.
                if (tp == null || !"false".equals(tp[0])) {
                    String rid = "01007014";//光大银行信用卡逾期

                    String rNa = "光大银行信用卡逾期";
                    String rKey = "bank_cardexpire_";
                    String rpow = "*";
                    String una = "duoqu";
                    // When this returns true, the method returns null before any extraction. The
                    // caller gets the same null as when nothing matched.
                    boolean sameSceneBreak = sameSceneBreak(parameterMap,rid);
                    if (sameSceneBreak) {return null;}
                    // The bank name pair is passed to every cm call for this scene, so all results
                    // share the same bankname entry.
                    String[] rtype = new String[]{rKey + "bankname", "光大银行"};

                    // The guarded attempts run in this order and the first non-null result wins.
                    // Putting a looser guard such as k2,k3 first would let it take messages meant
                    // for the k1,k2,k3 key set.
                    if (ivm(vdMap, "k1,k2,k3")) {
                        String[] keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "moneytype1", rKey + "money1", rKey + "lowmoney"};
                        // arr1 and arr2 are always null in every call in this file.
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "08071442", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;
                    }
                    if (ivm(vdMap, "k2,k3")) {
                        String[] keyArray = new String[]{rKey + "cardnum", rKey + "moneytype1", rKey + "days", rKey + "lowmoney", rKey + "unit1",
                                rKey + "money1"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "03181718", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;
                    }
                    if (ivm(vdMap, "k1,k2")) {
                        String[] keyArray = new String[]{rKey + "warning", rKey + "cardnum", rKey + "cardname", rKey + "moneytype1",
                                rKey + "money1", rKey + "unit1"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "07091529", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;
                    }

                }
            }
        }

        return valueMap;
    }

    /**
     * This follows the same pattern as md615. It covers pni 0 to 4 and tries many key layouts
     * under one rid, in a fixed order.
     */
    private static Map<String, Object> md631(Map<String, String> parameterMap, String smsContent, HashMap<String, String> entityMap,
                                                   Map<String, String> cmbankMap, Map<String, String> curDatemap, int pni, boolean matchedTemplate) throws Exception {
        Map<String, Object> valueMap = null;
        //开启了EQ的模板
        if (haseq) {
            if (eq(pni, 0, 1, 2, 3, 4) && !matchedTemplate) {
                Map<String, String[]> vdMap = new HashMap<>();
                // The default entry lists many keywords. The block below is skipped only when this
                // check yields the text "false".
                vdMap.put("deft",
                        new String[]{"" + isvm(smsContent, "账单,应还,欠款,应扣,最低还款额,账款,还款金额,透支,溢缴款,可用额度,信用额度,到期还款日,扣款"
                                , "", ""
                        )});
                vdMap.put("k_yuezhang",
                        new String[]{"" + isvm(smsContent, "月账单,月信用卡账单", "", "")
                                , "deft"});
                vdMap.put("k_dangqi",
                        new String[]{"" + isvm(smsContent, "当期账单", "", "")
                                , "deft"});
                vdMap.put("k_geren",
                        new String[]{"" + isvm(smsContent, "个人信用卡账单,个人信用卡帐单,账户账单", "", "")
                                , "deft"});
                vdMap.put("k_keyong",
                        new String[]{"" + isvm(smsContent, "当前可用额度为,目前可用额度为,账户余额不足", "", "")
                                , "deft"});
                vdMap.put("k_yuqi",
                        new String[]{"" + isvm(smsContent, "逾期影响征信", "", "")
                                , "deft"});
                vdMap.put("k_zuidi",
                        new String[]{"" + isvm(smsContent, "账单最低还款额", "", "")
                                , "deft"});

                vdMap.put("k_jine",
                        new String[]{"" + isvm(smsContent, "日账单金额,信用卡账单金额", "", "")
                                , "deft"});

                vdMap.put("k_dajine",
                        new String[]{"" + isvm(smsContent, "账单金额", "", "")
                                , "deft"});
                vdMap.put("k_jiezhi",
                        new String[]{"" + isvm(smsContent, "缴款截止日", "", "")
                                , "deft"});
                // The same default gate as in md615 applies: tp is never null here, and only the
                // exact text "false" stops the attempts.
                String[] tp = (String[]) vdMap.get("deft");
                if (tp == null || !"false".equals(tp[0])) {
                    String rid = "01003006";
                    String rNa = "招商银行信用卡账单";
                    String rKey = "bank_cardbill_";
                    String rpow = "*";
                    String una = "duoqu";
                    // Returns null before any attempt when this reports true for rid. This is
                    // indistinguishable from a failed match.
                    boolean sameSceneBreak = sameSceneBreak(parameterMap,rid);
                    if (sameSceneBreak) {return null;}
                    String[] rtype = new String[]{rKey + "bankname", "招商银行"};

                    // 月账单 ad_content_arr
                    if (ivm(vdMap, "k_yuezhang")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "cardname", rKey + "month", rKey + "moneytype1", rKey + "curmoney1"
                                , rKey + "moneytype2", rKey + "curmoney2", rKey + "curdate", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "01161117", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    // 月账单 ad_content_arr
                    if (ivm(vdMap, "k_yuezhang")) {

                        String[] keyArray = new String[]{rKey + "cardname", rKey + "month", rKey + "moneytype1", rKey + "curmoney1", rKey + "moneytype2"
                                , rKey + "curmoney2", rKey + "curdate", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "10220949", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    // k_geren guards three separate attempts spread through the sequence.
                    // Reordering them changes which key layout claims a message.
                    if (ivm(vdMap, "k_geren")) {

                        String[] keyArray = new String[]{rKey + "moneytype1", rKey + "curmoney1", rKey + "curdate"
                                , rKey + "remainmoney1", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "02101222", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    if (ivm(vdMap, "k_dangqi")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "cardname", rKey + "moneytype1", rKey + "totalarrears"
                                , rKey + "curmoney1", rKey + "curlowmoney1", rKey + "curdate", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "01201225", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    if (ivm(vdMap, "k_geren")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "cardname", rKey + "moneytype1", rKey + "curmoney1"
                                , rKey + "unit1", rKey + "curdate", rKey + "remainmoney1"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "02200220", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    if (ivm(vdMap, "k_dangqi")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "moneytype1", rKey + "curlowmoney1", rKey + "moneytype2"
                                , rKey + "curlowmoney2", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "06301714", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    if (ivm(vdMap, "k_geren")) {

                        String[] keyArray = new String[]{rKey + "moneytype1", rKey + "curmoney1", rKey + "unit1",
                                rKey + "moneytype2", rKey + "curmoney2", rKey + "unit2", rKey + "warning", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "06271732", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    // The k_dajine keyword is also contained in the k_jine keywords. Because this
                    // attempt comes first, any message matching k_jine also satisfies this guard
                    // and is tried with this layout before the k_jine one.
                    if (ivm(vdMap, "k_dajine")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "month", rKey + "moneytype1", rKey + "curmoney1"
                                , rKey + "moneytype2", rKey + "curmoney2", rKey + "curdate", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "06301100", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    if (ivm(vdMap, "k_jiezhi")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "moneytype1", rKey + "remainmoney1", rKey + "unit1"
                                , rKey + "remainlowmoney1", rKey + "curdate"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "06301124", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }


                    // This runs only after the earlier guarded attempts returned null.
                    if (ivm(vdMap, "k_jine")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "date", rKey + "curmoney1", rKey + "moneytype1"
                                , rKey + "curdate", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "06301023", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    // This is a third k_yuezhang layout, placed after the date-specific checks so
                    // the earlier layouts get first claim.
                    if (ivm(vdMap, "k_yuezhang")) {

                        String[] keyArray = new String[]{rKey + "owner", rKey + "month", rKey + "moneytype1", rKey + "curmoney1"
                                , rKey + "moneytype2", rKey + "curmoney2", rKey + "curdate", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "11201228", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }

                    if (ivm(vdMap, "k_keyong")) {

                        String[] keyArray = new String[]{rKey + "cardname", rKey + "moneytype1", rKey + "warning", rKey + "totalarrears"
                                , rKey + "unit1", rKey + "repay1", rKey + "ad_content_arr"};
                        String[][] arr1 = null;
                        String[][] arr2 = null;
                        valueMap = cm(smsContent, keyArray, rid, "02211026", una, entityMap, rKey,
                                null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                        if (valueMap != null)
                            return valueMap;

                    }


                    // The attempts from here on have no guard. They run for every message that
                    // passed the default gate and matched nothing above, so they act as fallbacks.
                    String[] keyArray = new String[]{rKey + "cardname", rKey + "month", rKey + "moneytype1", rKey + "curmoney1"
                            , rKey + "curdate", rKey + "ad_content_arr"};
                    String[][] arr1 = null;
                    String[][] arr2 = null;
                    valueMap = cm(smsContent, keyArray, rid, "15131146", una, entityMap, rKey,
                            null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                    if (valueMap != null)
                        return valueMap;

                    // keyArray, arr1 and arr2 are reused rather than redeclared, because they
                    // share the enclosing block scope with the first fallback.
                    keyArray = new String[]{rKey + "month", rKey + "moneytype1", rKey + "curmoney1", rKey + "moneytype2"
                            , rKey + "curmoney2", rKey + "warning", rKey + "ad_content_arr"};
                    arr1 = null;
                    arr2 = null;
                    valueMap = cm(smsContent, keyArray, rid, "17211110", una, entityMap, rKey,
                            null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                    if (valueMap != null)
                        return valueMap;

                    // This uses the same keys as the k_jiezhi attempt but with a different
                    // identifier and no guard.
                    keyArray = new String[]{rKey + "owner", rKey + "moneytype1", rKey + "remainmoney1", rKey + "unit1"
                            , rKey + "remainlowmoney1", rKey + "curdate"};
                    arr1 = null;
                    arr2 = null;
                    valueMap = cm(smsContent, keyArray, rid, "17211121", una, entityMap, rKey,
                            null, parameterMap, rpow, rNa, arr1, arr2, rtype);
                    if (valueMap != null)
                        return valueMap;

                }
            }
        }
        // This is reached with null when haseq is false, when pni or matchedTemplate excludes the
        // message, when the default gate reads "false", or when every attempt returns null.
        return valueMap;
    }

    /**
     * This static field is shared by all callers. It must be set before these methods can return
     * anything but null.
     */
    static boolean haseq;

}
