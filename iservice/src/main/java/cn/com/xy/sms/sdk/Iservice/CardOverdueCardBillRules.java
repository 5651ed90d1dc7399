package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * Everbright's card-overdue rules (md615) and the card-bill rules of China Merchants (md631),
 * Guangfa (parseCreditCardBill) and Minsheng (md633).
 */
class CardOverdueCardBillRules {

/**
 * Holds the finance-scene attempts for credit card messages. Each method returns the first
 * non-null map produced by cm, or null when nothing matches.
 */
//------------信用卡部分------------

    static Map<String, Object> md615(Map<String, String> parameterMap, String smsContent, HashMap<String, String> entityMap,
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
    static Map<String, Object> md631(Map<String, String> parameterMap, String smsContent, HashMap<String, String> entityMap,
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
     * 解析银行账单
     */
    static Map<String, Object> parseCreditCardBill(Map<String, String> parameterMap,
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

	/**
	 * Tries each message layout below in a fixed order and returns the first non-null result from
	 * cm; returns null when the guard fails, the keyword gate fails, or no layout matches. Order
	 * matters: a broader layout placed earlier would take messages meant for a narrower one.
	 */
	static Map<String, Object> md633(Map<String, String> sortedPhoneData, String sms, HashMap<String, String> map,
			Map<String, String> pdu, Map<String, String> ivsCache, int vd, boolean daList) throws Exception {

		Map<String, Object> parseResult = null;

		// Runs only when haseq is set, vd is one of 107 to 113, and daList is false; any other
		// combination returns null before any matching is done.
		if (!haseq || !eq(vd, 107, 108, 109, 110, 111, 112, 113) || daList) {
			return null;
		}

		// Each entry holds the isvm result as the text "true" or "false"; the entries other than
		// "deft" also name "deft" as their second element.
		Map<String, String[]> k_match = new HashMap<String, String[]>();
		k_match.put("deft", new String[] { "" + isvm(sms,
				"账单,应还,欠款,应扣,最低还款额,账款,还款金额,透支,溢缴款,可用额度,信用额度,到期还款日,溢存款,账单剩余未还金额",
				"", "") });
		k_match.put("k_zuihou", new String[] { "" + isvm(sms, "最后还款日", "", ""), "deft" });
		k_match.put("k_jiaona", new String[] { "" + isvm(sms, "缴纳信用卡欠款,欠款尚未还清", "", ""), "deft" });
		k_match.put("k_shengyu", new String[] { "" + isvm(sms, "剩余未还金额为", "", ""), "deft" });
		k_match.put("k_weifentan", new String[] { "" + isvm(sms, "未分摊部分", "", ""), "deft" });
		k_match.put("k_zuidi", new String[] { "" + isvm(sms, "最低还款", "", ""), "deft" });
		
		String[] tp = k_match.get("deft");
		if (tp != null) { 
			// The broad bill keyword set gates every layout below, so a message with none of those
			// words never reaches cm.
			if ("false".equals(tp[0])) { 
				return null; 
			}
		}

		String rId = "01003008";
		String rdescp= "民生银行信用卡账单";
		String smt = "bank_cardbill_";
		String rPower = "*";
		String ure = "duoqu";

		// Stops here when sameSceneBreak reports a break for this rule id, so later layouts are
		// not tried for it.
		boolean hasBeenBroken = sameSceneBreak(sortedPhoneData, rId);
		if (hasBeenBroken) {
			return null;
		}

		String[][] extractArrayOut = null;
		String[][] extractArrayInner = null;
		// key and value of the bank name added to every result
		String[] bsAssAdItemList = new String[] { smt+"bankname", "民生银行" };

        // This layout is checked only when ivm accepts both "k_zuihou" and "k_zuidi"; the layouts
        // after it, which check "k_zuihou" alone, are the looser fallbacks.
        if (ivm(k_match, "k_zuihou,k_zuidi")) {
        	// Entries with a leading "*" are marked differently from the others, which carry only
        	// the smt prefix; this is the only list that uses the mark.
        	String[] bsListCache = { "*"+smt+"cardnum", smt+"cardname", "*"+smt+"month", "*"+smt+"moneytype1",
					"*"+smt+"curmoney1", "*"+smt+"unit1", smt+"curlowmoney1", smt+"curdate", smt+"ad_content_arr" };
			parseResult = cm(sms, bsListCache, rId, "02141555", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut,bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		
		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"month"
					, smt+"curmoney1", smt+"unit1"
					, smt+"curdate", smt+"ad_content_arr" }; 
			parseResult = cm(sms, bsListCache, rId,
					"02141656", ure, map, smt, null, sortedPhoneData, rPower, rdescp,
					extractArrayInner, extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"date", smt+"time",  smt+"cardname", smt+"moneytype1", smt+"overdraft", smt+"unit1", smt+"moneytype2",
					smt+"foreigncurrencyoverdraft", smt+"balance", smt+"balance2",  smt+"point" };
			parseResult = cm(sms, bsListCache, rId, "04221052", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"overdraft",
					smt+"unit1", smt+"moneytype2", smt+"foreigncurrencyoverdraft", smt+"curdate" };
			parseResult = cm(sms, bsListCache, rId, "07080933",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"curmoney1", smt+"unit1",
					smt+"curlowmoney1", smt+"curdate" };
			parseResult = cm(sms, bsListCache, rId, "07080936",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"month", smt+"moneytype1", smt+"curmoney1", smt+"unit1",
					smt+"curlowmoney1", smt+"curdate" 
					};
			parseResult = cm(sms, bsListCache, rId, "10131157",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, null, null, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"month", smt+"curmoney1",smt+"unit1",smt+"curdate",
					smt+"warning", smt+"ad_content_arr" };
			parseResult = cm(sms, bsListCache, rId, "10131208",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = {smt+"cardname", smt+"moneytype1", smt+"moneytype2",smt+"month", smt+"curmoney1", smt+"unit1",
					smt+"curdate", smt+"ad_content_arr" };
			parseResult = cm(sms, bsListCache, rId, "10151109",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		// Unlike its neighbours this layout has no keyword check and is tried for every message
		// that passed the "deft" gate. It differs from layout "04221052" only by the added unit2
		// key.
		String[] bsListCache = { smt+"date", smt+"time", smt+"cardname",
				smt+"moneytype1", smt+"overdraft", smt+"unit1", smt+"moneytype2", smt+"foreigncurrencyoverdraft",
				smt+"unit2", smt+"balance", smt+"balance2", smt+"point" };
		parseResult = cm(sms, bsListCache, rId, "11141136", ure, map,
				smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
				extractArrayOut, bsAssAdItemList);
		if (parseResult != null) {
			return parseResult;
		}
			
		// Reassigns the list declared for layout "11141136". The literals "duoqu" and "*" passed
		// here equal ure and rPower.
		if (ivm(k_match, "k_zuihou")) {
			bsListCache = new String[] { smt+"cardname", smt+"curmoney1", smt+"unit1",
					smt+"curlowmoney1", smt+"curdate" };
			parseResult = cm(sms, bsListCache, rId, "11141224", "duoqu", map,
					smt, null, sortedPhoneData, "*", rdescp, extractArrayInner, extractArrayOut,
					bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			bsListCache = new String[] { smt+"cardname", smt+"month", smt+"moneytype1", smt+"curmoney1",
					smt+"unit1", smt+"curlowmoney1", smt+"moneytype2", smt+"curmoney2", smt+"unit2", smt+"curlowmoney2",
					smt+"curdate", };
			parseResult = cm(sms, bsListCache, rId, "11141415", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		// "01061359" and "01061358" use the same keys and keyword check and differ only in the
		// layout id passed to cm.
		if (ivm(k_match, "k_jiaona")) {
			bsListCache = new String[] { smt+"owner", smt+"totalarrears" };
			parseResult = cm(sms, bsListCache, rId, "01061359", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		if (ivm(k_match, "k_jiaona")) {
			bsListCache = new String[] { smt+"owner", smt+"totalarrears" };
			parseResult = cm(sms, bsListCache, rId, "01061358", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		if (ivm(k_match, "k_shengyu")) {
			bsListCache = new String[] { smt+"date", smt+"time", smt+"cardname", smt+"moneytype1", smt+"remainmoney1",
                  smt+"unit1", smt+"moneytype2", smt+"remainmoney2", smt+"unit2"};
			parseResult = cm(sms, bsListCache, rId, "14111025", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		if (ivm(k_match, "k_weifentan")) {
			bsListCache = new String[] { smt+"date", smt+"time", smt+"cardname", smt+"moneytype1",
					smt+"creditmoney", smt+"unit1", smt+"overdraft", smt+"warning" };
			parseResult = cm(sms, bsListCache, rId, "15031356", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		// Like "11141136", this layout and the last one run with no keyword check beyond the
		// "deft" gate.
		String[] bsListCache2 = { smt+"month", smt+"moneytype1",
				smt+"curmoney1", smt+"unit1",smt+"curlowmoney1", smt+"moneytype2",   smt+"curmoney2",
				smt+"curlowmoney2", smt+"curdate" };

		parseResult = cm(sms, bsListCache2, rId, "18081708", ure, map, smt, null,
				sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
		if (parseResult != null) {
			return parseResult;
		}

		String[] ssmtlistCache ={smt+"cardname", smt+"warning", smt+"moneytype1",smt+"curmoney1", smt+"unit1",
				smt+"repay1",smt+"ad_content_arr"};
        // The only call that passes a non-null fourth argument, mapping the warning key to "成功".
        Map<String, String> wValue = new HashMap<String, String>();
        wValue.put(smt+"warning", "成功");
		parseResult = cm(sms, ssmtlistCache, rId, "18081830", ure, map, smt,
				wValue, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
		// Has no effect; parseResult is returned as it stands, null when the last layout does not
		// match either.
		if (parseResult == null) {
			parseResult = null;
		}

		return parseResult;

	}
}
