package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * Each mAd method runs a fixed list of rules against one message and returns the first result that
 * passes; none keeps state between calls.
 */
class AdRules76To79 {

    /**
     * Checks the rules for rid 9901000003 in source order. The first enabled rule whose parse is
     * non-null and passes gKASz wins; the rest are skipped. Returns null when no rule matches. r
     * must hold at least 487 entries or an ArrayIndexOutOfBoundsException is thrown.
     */
    static Map<String, Object> mAd76(Map<String, Object> valueMap, String oriMessage,
            HashMap<String, String> utilParam, Map<String, String> ruleKeywordValuesMap,
            Map<String, String> ruleDKeyNameMap, boolean[] r) throws Exception {
        // Every rule in this method passes this rid along with its own rule id, so changing it
        // affects every branch below.
        String rid = "9901000003";
        String busiNum = "duoqu";
        String serverMsg = "";
        String powerList = "";
        // Stays null for every call in this method; it is passed through to parseMessage
        // unchanged.
        Map<String, String> encodeString = null;
        // Overwritten by each rule that runs, so a rule that fails the check leaves no result
        // behind for later rules.
        Map<String, Object> returnValueMap = null;
        // 规则：访问官网
        if (r[464]) {
            String keyword = "1##access_url##url";
            String[] ks = { keyword };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201512271612", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "访问官网";
                    // The key shares the "1##access_url" prefix with the parsed url, so the button
                    // name lands in the same action group as that url.
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：e动交行
        if (r[465]) {
            // Two action groups: group 1 gets a download link and group 2 a page link, each given
            // its own button name below.
            String[] ks = { "1##down_url##url", "2##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201516101414", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "e动交行";
                    v_map.put("1##down_url##btn_name", value);
                    value = "积分乐园";
                    v_map.put("2##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 按钮名称取自传入的 ruleDKeyNameMap
        if (r[466]) {
            // The btn_name keys appear in ks here, unlike the other rules, so parseMessage is
            // asked to extract button names from the message itself.
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##phone", "1##reply_sms##btn_name",
                    "2##reply_sms##btn_name", "2##reply_sms##send_code", "2##reply_sms##phone", "3##access_url##btn_name",
                    "3##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201404011546", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, ruleDKeyNameMap, powerList);
                }
            }
        }

        // 规则：查询欠款
        if (r[467]) {
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201407021636", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "查询欠款";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：查询账务
        if (r[468]) {
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201407021623", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "查询账务";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：注册活动
       if (r[469]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101119", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "注册活动";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：额度申请
        if (r[470]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101132", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "额度申请";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：开通服务
        if (r[471]) {
            // The "pick@cardnum@send_code" key is kept as written in ks and handled inside
            // parseMessage.
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code", "1##reply_sms##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101148", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "开通服务";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：查询可用额度
        if (r[472]) {
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code", "1##reply_sms##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101214", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "查询可用额度";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：查询账单
        if (r[471] || r[473] || r[474] || r[475] || r[476]) {
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101225", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "查询账单";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：手机银行
        if (r[477] || r[478] || r[479] || r[480]) {
            String[] ks = { "1##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101426", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "手机银行";
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：客户端下载
        if (r[481]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201407181412", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "客户端下载";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：访问官网
        if (r[480] || r[479]) {
            String[] ks = { "1##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201407031847", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "访问官网";
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：手机银行
        if (r[482] || r[483] || r[474] || r[473] || r[484] || r[476]) {
            String[] ks = { "1##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403101435", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "手机银行";
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：查询欠款
        if (r[485]) {
            String[] ks = { "1##reply_sms##send_code", "1##reply_sms##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403110956", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "查询欠款";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：访问官网
        if (r[486]) {
            String[] ks = { "1##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201404111445", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "访问官网";
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // Reached when no flag is set or no enabled rule produced a map that passes the check.
        return null;
    }

    /**
     * Single-rule method for rid 9901000020. It returns the customer-service button map, or null.
     * Only r[487] is read, so r needs at least 488 entries.
     */
    static Map<String, Object> mAd77(Map<String, Object> valueMap, String oriMessage,
            HashMap<String, String> utilParam, Map<String, String> ruleKeywordValuesMap,
            Map<String, String> ruleDKeyNameMap, boolean[] r) throws Exception {
        String rid = "9901000020";
        String busiNum = "duoqu";
        String serverMsg = "";
        String powerList = "";
        Map<String, String> encodeString = null;
        Map<String, Object> returnValueMap = null;
        // 规则：咨询客服
        if (r[487]) {
            String keyword = "1##call_phone##phone";
            String[] ks = { keyword };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403271700", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    // The "1##" prefix ties this button name to the phone key parsed into group 1.
                    String codeTemp = "1##call_phone##btn_name";
                    String value = "咨询客服";
                    v_map.put(codeTemp, value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }
        return null;
    }

    /**
     * Single-rule method for rid 9915000017. It reads only r[488] and returns null when that rule
     * does not match.
     */
    static Map<String, Object> mAd78(Map<String, Object> valueMap, String oriMessage,
            HashMap<String, String> utilParam, Map<String, String> ruleKeywordValuesMap,
            Map<String, String> ruleDKeyNameMap, boolean[] r) throws Exception {
        String rid = "9915000017";
        String busiNum = "duoqu";
        String serverMsg = "";
        String powerList = "";
        Map<String, String> encodeString = null;
        Map<String, Object> returnValueMap = null;

        // 规则：客服热线
        if (r[488]) {
            String keyword = "1##call_phone##phone";
            String[] ks = { keyword };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201504271753", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String codeTemp = "1##call_phone##btn_name";
                    String value = "客服热线";
                    v_map.put(codeTemp, value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }
        return null;
    }

    /**
     * Rules for rid 9901000013, tried in order; the first match returns. The highest index read is
     * r[517], so r needs at least 518 entries.
     */
    static Map<String, Object> mAd79(Map<String, Object> valueMap, String oriMessage,
            HashMap<String, String> utilParam, Map<String, String> ruleKeywordValuesMap,
            Map<String, String> ruleDKeyNameMap, boolean[] r) throws Exception {
        String rid = "9901000013";
        String busiNum = "duoqu";
        String serverMsg = "";
        String powerList = "";
        Map<String, String> encodeString = null;
        Map<String, Object> returnValueMap = null;
        // 规则：VIP咨询
        if (r[489]) {
            String keyword = "1##call_phone##phone";
            String keyword2 = "1##call_phone##fwd_phone";
            String keyword3 = "2##call_phone##phone";
            String[] ks = { keyword, keyword2, keyword3 };
            // This rule id has one more digit than the others in the file; it is passed as
            // written.
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "2014090111554", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    // Two button names for two phone groups: group 2 gets VIP咨询 and group 1 the
                    // general label, matching keyword3 and keyword at the same prefixes.
                    String codeTemp = "2##call_phone##btn_name";
                    String value = "VIP咨询";
                    v_map.put(codeTemp, value);
                    codeTemp = "1##call_phone##btn_name";
                    value = "咨询客服";
                    v_map.put(codeTemp, value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：报名
        if (r[490] || r[491]) {
            String keyword = "1##call_phone##phone";
            String keyword2 = "1##call_phone##fwd_phone";
            // The leading "*" marks these four entries apart from keyword2. The four strings are
            // identical, and ks is passed to both parseMessage and gKASz with that length.
            String keyword3 = "*1##call_phone##fwd_phone";
            String keyword4 = "*1##call_phone##fwd_phone";
            String keyword5 = "*1##call_phone##fwd_phone";
            String keyword6 = "*1##call_phone##fwd_phone";
            String keyword7 = "2##reply_sms##send_code";
            String[] ks = { keyword, keyword2, keyword3, keyword4, keyword5, keyword6, keyword7 };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201404141614", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    // Group 2 holds the SMS reply and group 1 the phone call. Each btn_name key
                    // reuses its group's prefix so labels attach to the right action.
                    String codeTemp = "2##reply_sms##btn_name";
                    String value = "报名";
                    v_map.put(codeTemp, value);
                    codeTemp = "1##call_phone##btn_name";
                    value = "咨询客服";
                    v_map.put(codeTemp, value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：查余额
        if (r[492]) {
            String[] ks = { "1##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201404181211", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    // The comment above says 查余额, but the label actually shown is this value.
                    String value = "查询余额";
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：客户端下载
        if (r[493]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201404111030", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "客户端下载";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：咨询客服
        if (r[494] || r[495]) {
            String[] ks = { "1##call_phone##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403261138", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "咨询客服";
                    v_map.put("1##call_phone##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：下载客户端
        if (r[496]) {
            String[] ks = { "1##down_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403261025", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "下载客户端";
                    v_map.put("1##down_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：分12期还
        if (r[497]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403250216", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "分12期还";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：申办分6期
        if (r[498]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403311532", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "申办分6期";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：分12期还
        if (r[499]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403311619", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "分12期还";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：分6期还
        if (r[499]) {
            String[] ks = { "1##reply_sms##send_code" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403201600", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "分6期还";
                    v_map.put("1##reply_sms##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：咨询客服
        if (r[500] || r[490]) {
            String[] ks = { "1##call_phone##phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403261451", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "咨询客服";
                    v_map.put("1##call_phone##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：平安生活
        if (r[501]) {
            String[] ks = { "1##access_url##url" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201404011130", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String value = "平安生活";
                    v_map.put("1##access_url##btn_name", value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：咨询客服
        if (r[490] || r[502] || r[503] || r[504] || r[505] || r[506] || r[502] || r[507] || r[508] || r[509] || r[491]
                || r[489]) {
            String keyword = "1##call_phone##phone";
            String keyword2 = "1##call_phone##fwd_phone";
            // Same starred keys as in the 报名 rule, without the reply_sms key, so a message with
            // only phone numbers can still match here.
            String keyword3 = "*1##call_phone##fwd_phone";
            String keyword4 = "*1##call_phone##fwd_phone";
            String keyword5 = "*1##call_phone##fwd_phone";
            String keyword6 = "*1##call_phone##fwd_phone";
            String[] ks = { keyword, keyword2, keyword3, keyword4, keyword5, keyword6 };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201403191614", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String codeTemp = "1##call_phone##btn_name";
                    String value = "咨询客服";
                    v_map.put(codeTemp, value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // 规则：咨询客服
        if (r[510] || r[511] || r[512] || r[513] || r[514] || r[515] || r[515] || r[516] || r[517]) {
            // Accepts a phone plus a forwarding phone in group 1 with no starred keys, unlike the
            // rule above.
            String[] ks = { "1##call_phone##phone", "1##call_phone##fwd_phone" };
            returnValueMap = ParseUtilCommon.parseMessage(oriMessage, ks, rid, "201407081050", 2, busiNum, utilParam,
                    serverMsg, encodeString);
            if (returnValueMap != null) {
                // 基本判断
                if (ParseUtilCommon.gKASz(ks, returnValueMap, false)) {
                    Map<String, String> v_map = new HashMap<String, String>();
                    String codeTemp = "1##call_phone##btn_name";
                    String value = "咨询客服";
                    v_map.put(codeTemp, value);
                    return makeAdMap(valueMap, returnValueMap, ruleKeywordValuesMap, v_map, powerList);
                }
            }
        }

        // Reached only when every enabled rule in this method either failed to parse or failed
        // gKASz.
        return null;
    }
}
