package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd35 to mAd45, for the match ids at positions 279 to 340 of AdMessageParser's list.
 */
class AdRules35To45 {
    // Each matcher tries its templates in order and returns the ad map of the first one that matches.
    static Map<String, Object> mAd35(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        // rid, ad_name, key and power stay the same for every template in this method. Only the
        // template id string, the type list and the labels change from block to block.
        String rid = "9901000026";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        // The bootArr indexes used across these matchers run from 279 to 340, and the array must
        // be at least that long or the read throws. Each flag only enables a try. The template
        // still has to parse and pass gKASz before it produces a result.
        if (bootArr[279]) {
            String[] clearAllType = {"1##reply_sms##send_code", "2##call_phone##phone"};
            // The two null arguments and the empty key are passed to every template here. A null
            // result means this template did not match, and control falls through to the next flag
            // block.
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201506020951", 2, ad_name, bMap, key, null);
            // If the parse succeeds but gKASz rejects the result against clearAllType, that
            // template is skipped too, and the next block is tried.
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                // The caller's keyNameMap is never written to. A fresh map replaces the local
                // reference, so button names set here stay out of the map the caller passed in.
                keyNameMap = new HashMap<String, String>();
                // Each label key reuses the prefix of a clearAllType entry, with the last part
                // swapped for btn_name. For example, "2##call_phone##phone" is labelled by
                // "2##call_phone##btn_name". A label whose prefix matches no extracted type pairs
                // with nothing from this template.
                keyNameMap.put("2##call_phone##btn_name", "分期热线");
                keyNameMap.put("1##reply_sms##btn_name", "申请分期");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }

        // Any one of four flags enables this template. It runs only if the block above was not
        // enabled or did not match.
        if (bootArr[280] || bootArr[281] || bootArr[282] || bootArr[283]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201404231103", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // A null return means no enabled template matched. It tells the caller this matcher
        // produced no ad map.
        return null;
    }

    static Map<String, Object> mAd36(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9906000002";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        // Twenty-four consecutive flags, 284 through 307, all lead to the same phone-only
        // template.
        if (bootArr[284] || bootArr[285] || bootArr[286] || bootArr[287] || bootArr[288]
                || bootArr[289] || bootArr[290] || bootArr[291] || bootArr[292]
                || bootArr[293] || bootArr[294] || bootArr[295] || bootArr[296]
                || bootArr[297] || bootArr[298] || bootArr[299] || bootArr[300]
                || bootArr[301] || bootArr[302] || bootArr[303] || bootArr[304]
                || bootArr[305] || bootArr[306] || bootArr[307]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201409021119", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }

        // Only one of the two templates in this method can return, and the phone-only block above
        // is checked first.
        if (bootArr[308] || bootArr[309]) {
            String[] clearAllType = {"1##access_url##url", "2##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201409041844", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "访问官网");
                keyNameMap.put("2##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd37(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9901000040";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[310]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408081019", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd38(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9901000002";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        // Flag 313 uses the same reply-sms label as this template but also extracts a phone. A
        // message matching both templates while 311 or 312 is set returns this reply-only map,
        // with no phone button.
        if (bootArr[311] || bootArr[312]) {
            String[] clearAllType = {"1##reply_sms##send_code"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201506021008", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##reply_sms##btn_name", "分24期还");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        if (bootArr[313]) {
            String[] clearAllType = {"1##reply_sms##send_code", "2##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201506021010", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("2##call_phone##btn_name", "咨询客服");
                keyNameMap.put("1##reply_sms##btn_name", "分24期还");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        if (bootArr[314]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201407181130", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // This pairs the reply code with a phone. It is the first of three templates that flag 315
        // can reach, in order.
        if (bootArr[315]) {
            String[] clearAllType = {"1##reply_sms##send_code", "2##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201403101546", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("2##call_phone##btn_name", "咨询客服");
                keyNameMap.put("1##reply_sms##btn_name", "申请分期");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }

        if (bootArr[316]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408071843", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }

        if (bootArr[317]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201407021530", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }

        // Flag 315 also gates two earlier blocks, so this single-phone template is tried only
        // after the reply-plus-phone and first-phone templates for that flag have failed to match.
        // Keep this order when moving blocks, or a message those earlier templates would have
        // claimed could return this map instead.
        if (bootArr[315]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201403111217", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // Flag 315 reaches this block only if both earlier 315 templates missed. Flag 318 reaches
        // it directly, because no earlier block tests 318.
        if (bootArr[315] || bootArr[318]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201403101538", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        if (bootArr[319]) {
            String[] clearAllType = {"1##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201403281547", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "访问官网");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd39(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9913000004";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[320]) {
            String[] clearAllType = {"1##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408181943", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "查看详情");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // Flags 323 and 325 appear here and in the next block as well. For them the phone template
        // is tried first, and the download-label template only when this one misses.
        if (bootArr[321] || bootArr[322] || bootArr[323] || bootArr[324] || bootArr[325]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408181935", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // Flag 326 reaches only this URL template, while 323 and 325 reach it after the phone
        // template above.
        if (bootArr[323] || bootArr[325] || bootArr[326]) {
            String[] clearAllType = {"1##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408181925", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "下载客户端");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // This template uses the same call_phone type as the consult-line block, with a different
        // label. Which label shows depends only on which flag is set and which template parses.
        if (bootArr[327]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201409041014", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "投诉建议");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd40(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9901000121";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[328]) {
            String[] clearAllType = {"1##reply_sms##send_code"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408111736", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##reply_sms##btn_name", "查询余额");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        // Either flag selects this template. It is tried only after the balance-query template
        // misses or is disabled, and both extract the same reply_sms code.
        if (bootArr[329] || bootArr[330]) {
            String[] clearAllType = {"1##reply_sms##send_code"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201503171011", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##reply_sms##btn_name", "同意签约");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd41(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9905000001";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[331]) {
            String[] clearAllType = {"1##call_phone##phone", "2##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201501081559", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("2##access_url##btn_name", "查询订单");
                keyNameMap.put("1##call_phone##btn_name", "联系商家");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        if (bootArr[332]) {
            String[] clearAllType = {"1##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201501081624", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "访问官网");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        if (bootArr[333]) {
            // Index 2 lists two call_phone fields, phone and fwd_phone, but they share one
            // btn_name. Index 3 adds a second access_url with its own label, so the map holds
            // three labels for four extracted types.
            String[] clearAllType = {"1##access_url##url", "2##call_phone##phone", "2##call_phone##fwd_phone", "3##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201501081644", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "预订网址");
                // Labels are keyed by index, so two access_url entries can carry different button
                // names.
                keyNameMap.put("3##access_url##btn_name", "退票网址");
                keyNameMap.put("2##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd42(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9905000011";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[334]) {
            String[] clearAllType = {"1##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201409051530", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "在线客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd43(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9912000005";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[335]) {
            String[] clearAllType = {"1##down_url##url"};
            // This template id differs from its neighbours in this method only in its digits. The
            // list is tried from top to bottom, so the URL template comes before the phone
            // template.
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408211760", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                // down_url appears in this method only. Its label key follows the same
                // index-and-type prefix rule as the others.
                keyNameMap.put("1##down_url##btn_name", "易信客户端");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }

        if (bootArr[336] || bootArr[337]) {
            // Both call_phone fields share index 1. The label below uses an action key rather than
            // a call_phone key.
            String[] clearAllType = {"1##call_phone##phone", "1##call_phone##fwd_phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408211860", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##action##btn_name", "咨询");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        if (bootArr[338]) {
            String[] clearAllType = {"1##access_url##url"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201408211758", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##access_url##btn_name", "网易彩票");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd44(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9901000091";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[339]) {
            String[] clearAllType = {"1##call_phone##phone"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201405081443", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }

    static Map<String, Object> mAd45(Map<String, Object> map, String message,
                                     HashMap<String, String> bMap, Map<String, String> dMap,
                                     Map<String, String> keyNameMap, boolean[] bootArr) throws Exception {
        String rid = "9901000031";
        String ad_name = "duoqu";
        String key = "";
        String power = "";
        if (bootArr[340]) {
            String[] clearAllType = {"1##reply_sms##send_code"};
            Map<String, Object> result = ParseUtilCommon.parseMessage(message, clearAllType, rid, "201506091613", 2, ad_name, bMap, key, null);
            if (result != null && ParseUtilCommon.gKASz(clearAllType, result, false)) {
                keyNameMap = new HashMap<String, String>();
                keyNameMap.put("1##reply_sms##btn_name", "申请12期分期");
                return makeAdMap(map, result, dMap, keyNameMap, power);
            }
        }
        return null;
    }
}
