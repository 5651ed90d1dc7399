package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * Each method here returns null straight away unless haseq is set, the int passes its eq check and
 * no earlier match has succeeded. Otherwise it tries its templates in a fixed order and returns
 * the first non-null result from cm.
 */
class SpendingLoanReleaseRules {

	
	/**
	 * The first guard returns null before any work is done in three cases: haseq is false,
	 * paramLongValue fails the eq check against 107 to 113, or matchSucess is already true.
	 */
	static Map<String, Object> md107(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        if (!haseq || !eq(paramLongValue, 107, 108, 109, 110, 111, 112, 113) || matchSucess) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01028008";
        //计算模板渠道名称
        final String rNa = "民生银行信用卡消费";

        final String rKey = "bank_consumption_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        // This check runs before any template is tried. If it holds, the method returns null for
        // this rid and no cm call is made.
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;

        final String[] rtype = new String[]{"bank_consumption_bankname", "民生银行"};

        String[][] helpMethod2 = null;
            final String[] matchkeys = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "moneytype", rKey + "money", rKey + "unit", rKey + "ad_content_arr"};
            // The templates below are tried from top to bottom, and the first non-null result is
            // returned. Reordering them changes which code wins when a message fits more than one
            // key list.
            heavyRuleResult = cm(msgContent, matchkeys, rid, "11141217", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            final String[] matchkeys2 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "moneytype",
                    rKey + "type", rKey + "money"};
            heavyRuleResult = cm(msgContent, matchkeys2, rid, "11141229", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            // This list matches the first one except that the unit key carries a "*" prefix.
            // Because it comes later, it is only reached after both earlier lists return null.
            final String[] matchkeys3 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "moneytype", rKey + "money", "*" + rKey + "unit", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys3, rid, "17181121", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            // The moneytype key here is prefixed with "*", and moneytype comes before type, unlike
            // in the third list.
            final String[] matchkeys4 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", "*" + rKey + "moneytype",
                    rKey + "type", rKey + "money"};
            heavyRuleResult = cm(msgContent, matchkeys4, rid, "02141213", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            final String[] matchkeys5 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "moneytype", rKey + "money", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys5, rid, "01070949", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            final String[] matchkeys6 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "moneytype", rKey + "money", rKey + "unit", rKey + "ad_content_arr"};
            // This key list is identical to the first one and differs only in the code passed. It
            // is only reached when all five earlier attempts returned null.
            heavyRuleResult = cm(msgContent, matchkeys6, rid, "10081735", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            // Once every attempt has failed, heavyRuleResult is still null, so the method returns
            // null.
            return heavyRuleResult;
    }

    static Map<String, Object> md108(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // The guard accepts paramLongValue from 27 to 36.
        if (!haseq || !eq(paramLongValue, 27, 28, 29, 30, 31, 32, 33, 34, 35,
                36) || matchSucess) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01028010";
        //计算模板渠道名称
        final String rNa = "华夏银行信用卡消费";

        final String rKey = "bank_consumption_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;

        final String[] rtype = new String[]{"bank_consumption_bankname", "华夏银行"};

        String[][] helpMethod2 = null;
            // The two key lists in this method are identical and differ only in the code passed.
            // The one listed first takes precedence.
            final String[] matchkeys = new String[]{
                    rKey + "cardnum", rKey + "time", rKey + "type", rKey + "moneytype",
                    rKey + "money", rKey + "unit", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys, rid, "17181505", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            final String[] matchkeys2 = new String[]{
                    rKey + "cardnum", rKey + "time", rKey + "type", rKey + "moneytype",
                    rKey + "money", rKey + "unit", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys2, rid, "11261411", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            return heavyRuleResult;
    }

    static Map<String, Object> md109(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // The guard accepts paramLongValue from 114 to 137.
        if (!haseq || !eq(paramLongValue, 114, 115, 116, 117, 118, 119, 120, 121, 122,
                123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137) || matchSucess) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01028012";
        //计算模板渠道名称
        final String rNa = "兴业银行信用卡消费";

        final String rKey = "bank_consumption_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;

        final String[] rtype = new String[]{"bank_consumption_bankname", "兴业银行"};

        String[][] helpMethod2 = null;
            final String[] matchkeys = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "money", rKey + "moneytype", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys, rid, "17181537", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            // This attempt swaps ad_content_arr for a warning key. It is tried only if the first
            // list returned null.
            final String[] matchkeys2 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "money", rKey + "moneytype", rKey + "warning"};
            heavyRuleResult = cm(msgContent, matchkeys2, rid, "17251418", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            return heavyRuleResult;
    }

    static Map<String, Object> md110(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // The guard accepts paramLongValue from 5 to 26.
        if (!haseq || !eq(paramLongValue, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
                16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) || matchSucess) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01028013";
        //计算模板渠道名称
        final String rNa = "平安银行信用卡消费";

        final String rKey = "bank_consumption_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;

        final String[] rtype = new String[]{"bank_consumption_bankname", "平安银行"};

        String[][] helpMethod2 = null;
            // The creditmoney key carries a "*" prefix. The second list is the same without that
            // key, and it runs only after this one fails.
            final String[] matchkeys = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "moneytype", rKey + "money", "*" + rKey + "creditmoney", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys, rid, "17181614", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            final String[] matchkeys2 = new String[]{
                    rKey + "cardnum", rKey + "date", rKey + "time", rKey + "type",
                    rKey + "moneytype", rKey + "money", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys2, rid, "15131048", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            return heavyRuleResult;
    }

    static Map<String, Object> md111(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // The guard accepts 88 to 101, the same range as md295, so both methods can pass their
        // guard for the same value.
        if (!haseq || !eq(paramLongValue, 88, 89, 90, 91, 92, 93, 94, 95, 96,
                97, 98, 99, 100, 101) || matchSucess) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01028014";
        //计算模板渠道名称
        final String rNa = "光大银行信用卡消费";

        final String rKey = "bank_consumption_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;

        final String[] rtype = new String[]{"bank_consumption_bankname", "光大银行"};

        String[][] helpMethod2 = null;
            // This method has a single attempt, so its result is returned whether or not it is
            // null.
            final String[] matchkeys = new String[]{
                    rKey + "cardnum", rKey + "type", rKey + "money", rKey + "unit", rKey + "ad_content_arr"};
            heavyRuleResult = cm(msgContent, matchkeys, rid, "03190925", una, matchResultCache,
                    rKey, null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            return heavyRuleResult;
    }

    static Map<String, Object> md293(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // The guard accepts paramLongValue from 102 to 106.
        if (!haseq || !eq(paramLongValue, 102, 103, 104, 105, 106) || matchSucess) {
            return null;
        }

        // validMap maps a name to an array whose first element is the text form of an isvm result,
        // "true" or "false". Every entry except "deft" stores "deft" as its second element.
        Map<String, String[]> validMap = new HashMap<String, String[]>();

        String keyword = "放款,审批通过";
        boolean isOk = isvm(msgContent, keyword, "", "");

        // The "deft" result gates the whole method. When it is "false", the method returns null
        // below before any rid-specific work.
        validMap.put("deft", new String[]{isOk + ""});

        keyword = "放款成功";
         isOk = isvm(msgContent,keyword,"","");
        validMap.put("k1", new String[]{isOk + "", "deft"});

        keyword = "供款";
        isOk = isvm(msgContent,keyword,"","");
        validMap.put("k2", new String[]{isOk + "", "deft"});

        // tp comes from the "deft" entry put just above, so it holds one element.
        String[] tp = (String[])validMap.get("deft");
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01014007";
        //计算模板渠道名称
        final String rNa = "广发银行贷款发放";

        final String rKey = "bank_loanextend_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;
        final String[] rtype = new String[]{"bank_loanextend_bankname", "广发银行"};
        String[][] helpMethod2 = null;

            // The first template is tried only when ivm accepts the names "k1,k2" from validMap.
            // Otherwise matching goes straight to the two templates that follow.
            if (ivm(validMap, "k1,k2")) {
                final String[] matchkeys = new String[]{
                        rKey + "type", rKey + "date", rKey + "money", rKey + "unit",
                        rKey + "firstdeadline", rKey + "firstrepayment"};
                heavyRuleResult = cm(msgContent, matchkeys, rid, "07070934", una, matchResultCache, rKey,
                        null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
                if (heavyRuleResult != null) {
                    return heavyRuleResult;
                }
            }

            final String[] matchkeys = new String[]{
                    rKey + "owner", rKey + "type", rKey + "date", rKey + "money", rKey + "unit",
                    rKey + "rate", rKey + "deadline"};
            // This attempt runs whether or not the ivm branch ran, as long as that branch produced
            // no result.
            heavyRuleResult = cm(msgContent, matchkeys, rid, "16241530", una, matchResultCache, rKey, null,
                    sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            if (heavyRuleResult != null) {
                return heavyRuleResult;
            }

            final String[] matchkeys2 = new String[]{rKey + "owner", rKey + "type", rKey + "date", rKey + "money",
                    rKey + "unit", rKey + "firstdeadline", rKey + "firstrepayment"};
            // This is the last attempt, and its result is returned directly, so the method yields
            // null when it fails.
            heavyRuleResult = cm(msgContent, matchkeys2, rid, "18041505", una, matchResultCache, rKey, null,
                    sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
            return heavyRuleResult;
    }

    static Map<String, Object> md294(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // The guard accepts paramLongValue from 37 to 87.
        if (!haseq || !eq(paramLongValue, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46,
                47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69,
                70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87) || matchSucess) {
            return null;
        }

        Map<String,String[]> validMap = new HashMap<String, String[]>();

        String keyword = "的贷款资金";
        boolean isOk = isvm(msgContent,keyword,"","");
        // The "deft" flag is recorded first. If it is "false", the method returns null before the
        // other two entries are used.
        validMap.put("deft", new String[]{isOk + ""});

        keyword = "协议号";
        isOk = isvm(msgContent,keyword,"","");
        validMap.put("k_xyh", new String[]{isOk + "","deft"});

        keyword = "指定的帐户";
        isOk = isvm(msgContent,keyword,"","");
        validMap.put("k_zdzh", new String[]{isOk + "","deft"});

        String[] tp = (String[])validMap.get("deft");
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01014011";
        //计算模板渠道名称
        final String rNa = "中信银行贷款发放";

        final String rKey = "bank_loanextend_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;
        final String[] rtype = new String[]{"bank_loanextend_bankname", "中信银行"};
        String[][] helpMethod2 = null;

            // This is the only template in this method. When ivm does not accept "k_xyh,k_zdzh",
            // no cm call is made and the method returns null.
            if (ivm(validMap, "k_xyh,k_zdzh")) {
                final String[] matchkeys = new String[]{
                        rKey + "contractnum", rKey + "money", rKey + "unit", rKey + "time"};
                heavyRuleResult = cm(msgContent, matchkeys, rid, "08141711", una, matchResultCache,
                        rKey,
                        null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
                if (heavyRuleResult != null) {
                    return heavyRuleResult;
                }
            }
            return heavyRuleResult;
    }

    static Map<String, Object> md295(Map<String, String> sysParamMap, String msgContent,
            HashMap<String, String> matchResultCache, Map<String, String> numberTypeMap,
            Map<String, String> keywordsMap, int paramLongValue, boolean matchSucess) throws Exception {
        // This guard uses the same 88 to 101 range as md111. The two methods differ in rid and in
        // the "deft" keyword check.
        if (!haseq || !eq(paramLongValue, 88, 89, 90, 91, 92, 93, 94, 95, 96,
                97, 98, 99, 100, 101) || matchSucess) {
            return null;
        }

        Map<String,String[]> validMap = new HashMap<String, String[]>();

        String keyword = "已通过审批";
        boolean isOk = isvm(msgContent,keyword,"","");
        // The "deft" entry holds a single element. The k1 and k2 entries hold their flag plus
        // "deft".
        validMap.put("deft", new String[]{isOk + ""});

        keyword = "申请的";
        isOk = isvm(msgContent,keyword,"","");
        validMap.put("k1", new String[]{isOk + "","deft"});

        keyword = "信用额度为";
        isOk = isvm(msgContent,keyword,"","");
        validMap.put("k2", new String[]{isOk + "","deft"});

        String[] tp = (String[])validMap.get("deft");
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }

        //计算规则渠道id
        final String rid = "01014014";
        //计算模板渠道名称
        final String rNa = "光大银行贷款发放";

        final String rKey = "bank_loanextend_";
        final String rpow = "";
        final String una = "duoqu";

        Map<String, Object> heavyRuleResult = null;
        if (sameSceneBreak(sysParamMap, rid)) {
            return heavyRuleResult;
        }
        String[][] num_wherematch = null;
        final String[] rtype = new String[]{"bank_loanextend_bankname", "光大银行"};
        String[][] helpMethod2 = null;

            // The single template is attempted only when ivm accepts "k1,k2". Otherwise
            // heavyRuleResult stays null and the method returns null.
            if (ivm(validMap, "k1,k2")) {
                final String[] matchkeys = new String[]{
                        rKey + "type", rKey + "money", rKey + "unit", rKey + "warning"};
                heavyRuleResult = cm(msgContent, matchkeys, rid, "07100928", una, matchResultCache,
                        rKey,
                        null, sysParamMap, rpow, rNa, num_wherematch, helpMethod2, rtype);
                if (heavyRuleResult != null) {
                    return heavyRuleResult;
                }
            }
            return heavyRuleResult;
    }
}
