package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd13 to mAd33, for the match ids at positions 75 to 152 of AdMessageParser's list.
 */
class AdRules13To33 {

/**
 * Holds one static builder per rule group. Each builder tries its blocks in source order, and the
 * first block whose parse passes the gKASz check supplies the result.
 */
    /**
     * Returns the map built by makeAdMap for the first matching block, or null when no flag is set
     * or no parse passes. sparseBooleanArray must be long enough for every index read here, or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> mAd13(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9911000003";
        String version = "201407021413";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        // Either flag alone enables this block. With both flags false, parsing is skipped entirely
        // and the method returns null.
        if (sparseBooleanArray[75] || sparseBooleanArray[76]) {
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            // The literal 2, the empty keyName and the trailing null are passed the same way in
            // every block of this class. Only content, keys_fix, ruleId and version change between
            // blocks.
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            // The null check comes first so that gKASz is never handed a null map. The same
            // keys_fix array is passed to both calls, so the keys that are checked are the keys
            // that were requested.
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                // This map is a fresh local, so the labels set here never leak into another block
                // or another call. Its keys mirror a keys_fix entry with the last segment swapped
                // to btn_name, for example "1##call_phone##phone" becomes
                // "1##call_phone##btn_name".
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1##call_phone##btn_name", "联系电话");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        // Null here means no flag was set or the parse did not pass.
        return null;
    }  

    /**
     * Both blocks share one ruleId but use different versions. The phone block is tried before the
     * URL block, so if both flags are set and both parses pass, only the phone result is returned.
     */
    static Map<String, Object> mAd14(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9915000010";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        if (sparseBooleanArray[77]) {
            String version = "201504271734";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1##call_phone##btn_name", "客服热线");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // This block is reached only when flag 77 was false or its parse failed.
        if (sparseBooleanArray[78]) {
            String version = "201504271737";
            String[] keys_fix = new String[] { "1##access_url##url" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1##access_url##btn_name", "网上购票");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    /**
     * The order of the blocks matters here. Flags 80 and 81 appear in three blocks, so a message
     * with either flag first tries the four-key version. If that fails it tries the one-key "咨询客服"
     * version, and only then the "1##null##phone" version.
     */
    static Map<String, Object> mAd15(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9901000015";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        String version;
        String[] keys_fix;
        if (sparseBooleanArray[79]) {

            version = "201506091515";
            keys_fix = new String[] { "1##reply_sms##send_code" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1##reply_sms##btn_name", "分6期还款");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // This block asks for four keys across two indexes in a single parse. Its labels are keyed
        // under "action" and not "call_phone".
        if (sparseBooleanArray[80] || sparseBooleanArray[81] ) {
            version = "201407111404";
            keys_fix = new String[]{ "1##call_phone##phone","1##call_phone##fwd_phone", "2##call_phone##phone", "2##call_phone##fwd_phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"action"+"##"+"btn_name", "分期热线1");
                defaultKeyNameMap_last.put("2"+"##"+"action"+"##"+"btn_name", "分期热线2");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // Flags 80 and 81 are repeated here after the block above, so for those flags this block
        // acts as a fallback. Moving it above the four-key block would hide the richer result
        // whenever the one-key parse passes.
        if (sparseBooleanArray[82] || sparseBooleanArray[83] || sparseBooleanArray[84] || sparseBooleanArray[85] || sparseBooleanArray[86] || sparseBooleanArray[80] || sparseBooleanArray[81] ||  sparseBooleanArray[87]) {
            version = "201407101729";
            keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1" + "##" + "call_phone" + "##"+ "btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // This block can only run for flag 80 or 81 after both earlier blocks that also test those
        // flags have failed.
        if (sparseBooleanArray[80] || sparseBooleanArray[81]) {
            version = "201407111405";
            keys_fix = new String[]{"1##null##phone"};
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1" + "##" + "action" + "##" + "btn_name", "分期热线1");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        return null;
    }

    static Map<String, Object> mAd16(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9901000117";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        if (sparseBooleanArray[88] || sparseBooleanArray[89] || sparseBooleanArray[90]) {
            String version = "201408061945";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    static Map<String, Object> mAd17(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9901000072";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        if (sparseBooleanArray[91] || sparseBooleanArray[92]) {
            String version = "201405061109";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    static Map<String, Object> mAd18(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9900000023";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        if (sparseBooleanArray[93]) {
            String version = "201403281429";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    static Map<String, Object> mAd19(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9901000022";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        // Any one of eleven consecutive flags, 94 through 104, enables this block. Flag 105 is
        // handled separately below with a different version.
        if (sparseBooleanArray[94] || sparseBooleanArray[95] || sparseBooleanArray[96] || sparseBooleanArray[97] || sparseBooleanArray[98] || sparseBooleanArray[99] || sparseBooleanArray[100] || sparseBooleanArray[101] || sparseBooleanArray[102] || sparseBooleanArray[103] || sparseBooleanArray[104]) {
            String version = "201403191908";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // This block uses the same key and the same label as the block above, and differs only in
        // version. It runs only if that block did not return.
        if (sparseBooleanArray[105]) {
            String version = "201407101659";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    /**
     * The blocks go from most keys to fewest. The two-key download-and-phone rule is tried first,
     * then a download-only rule, then a phone-only rule.
     */
    static Map<String, Object> mAd20(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9915000001";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        String version;
        String[] keys_fix;
        if (sparseBooleanArray[106] || sparseBooleanArray[107] || sparseBooleanArray[108] || sparseBooleanArray[109] || sparseBooleanArray[110] || sparseBooleanArray[111]) {

            version = "201504271550";
            // Index 1 is the download URL and index 2 is the phone number. The two label keys
            // below must use the same indexes and action names, or makeAdMap will not pair each
            // button with its value.
            keys_fix = new String[] { "1##down_url##url", "2##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                // The insertion order of these labels does not matter, because HashMap keeps no
                // order.
                defaultKeyNameMap_last.put("2"+"##"+"call_phone"+"##"+"btn_name", "客服热线");
                defaultKeyNameMap_last.put("1"+"##"+"down_url"+"##"+"btn_name", "下载客户端");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // This block is reached only when the two-key block was skipped or failed.
        if (sparseBooleanArray[112] || sparseBooleanArray[113]) {
            version = "201504271603";
            keys_fix = new String[] { "1##down_url##url" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"down_url"+"##"+"btn_name", "下载客户端");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        if (sparseBooleanArray[114] || sparseBooleanArray[115]) {
            version = "201504271601";
            keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "客服热线");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    static Map<String, Object> mAd21(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9915000015";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        if (sparseBooleanArray[116]) {
            String version = "201504271800";
            String[] keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "客服热线");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    static Map<String, Object> mAd22(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9903000002";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        String version;
        String[] keys_fix;
        // The SMS-reply rule is tried before the phone rule.
        if (sparseBooleanArray[117]) {
            version = "201408291609";
            keys_fix = new String[] { "1##reply_sms##send_code" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"reply_sms"+"##"+"btn_name", "确认支付");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        if (sparseBooleanArray[118]) {
            version = "201403141753";
            keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        return null;
    }

    /**
     * There are four blocks under one ruleId. Blocks with flags 120/121 and flag 122 both ask for
     * "1##reply_sms##send_code" but use different versions and different labels.
     */
    static Map<String, Object> mAd23(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9901000011";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        String version;
        String[] keys_fix;
        if (sparseBooleanArray[119]) {
            version = "201407151108";
            keys_fix = new String[] { "1##down_url##url" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"down_url"+"##"+"btn_name", "动卡空间");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        if (sparseBooleanArray[120] || sparseBooleanArray[121]) {
            version = "201407141426";
            keys_fix = new String[] { "1##reply_sms##send_code" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"reply_sms"+"##"+"btn_name", "下载客户端");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // This block is separate from the one above because it uses another version and a
        // different button label.
        if (sparseBooleanArray[122]) {
            version = "201407151120";
            keys_fix = new String[] { "1##reply_sms##send_code" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"reply_sms"+"##"+"btn_name", "参与活动");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        if (sparseBooleanArray[123]) {
            version = "201403181444";
            keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    static Map<String, Object> mAd24(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9901000129";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        if (sparseBooleanArray[124]) {
            String version = "201506091823";
            String[] keys_fix = new String[] { "1##reply_sms##send_code" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"reply_sms"+"##"+"btn_name", "申请12期分期");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }
        return null;
    }

    /**
     * The order of the blocks is phone, phone, URL, then phone plus forwarded phone. The first
     * block that passes wins.
     */
    static Map<String, Object> mAd25(Map<String, Object> tmpMap, String content, HashMap<String, String> geParseCache, Map<String, String> stypesMap, Map<String, String> defaultKeyNameMap, boolean[] sparseBooleanArray) throws Exception {
        Map<String, Object> parseResultMap;
        String ruleId = "9913000001";
        String sourceType = "samplevendor";
        String keyName = "";
        String modifyKeyNames = "";
        String version;
        String[] keys_fix;
        if (sparseBooleanArray[125]) {

            version = "201408181835";
            keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询电话");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // Apart from the version, the flags and the label, this block is identical to the one
        // above.
        if (sparseBooleanArray[126] || sparseBooleanArray[127] || sparseBooleanArray[128]) {
            version = "201408181904";
            keys_fix = new String[] { "1##call_phone##phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"call_phone"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        if (sparseBooleanArray[129]) {
            version = "201408181945";
            keys_fix = new String[] { "1##access_url##url" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                defaultKeyNameMap_last.put("1"+"##"+"access_url"+"##"+"btn_name", "访问官网");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        // Both keys are at index 1, so they share the one label key below, which uses the "action"
        // segment.
        if (sparseBooleanArray[130] || sparseBooleanArray[131]  ) {
            version = "201408281458";
            keys_fix = new String[] { "1##call_phone##phone","1##call_phone##fwd_phone" };
            parseResultMap = ParseUtilCommon.parseMessage(content, keys_fix, ruleId, version, 2, sourceType, geParseCache,keyName, null);
            if (parseResultMap != null && ParseUtilCommon.gKASz(keys_fix, parseResultMap, false)) {
                Map<String, String> defaultKeyNameMap_last = new HashMap<String, String>();
                // This is the only label set in this block. No separate label is given for the
                // fwd_phone key.
                defaultKeyNameMap_last.put("1"+"##"+"action"+"##"+"btn_name", "咨询客服");
                return makeAdMap(tmpMap, parseResultMap, stypesMap, defaultKeyNameMap_last, modifyKeyNames);
            }
        }

        return null;
    }

/**
 * Each mAd method tries one or more regex patterns against the message content, gated by flags in
 * mf. It returns the first ad map that matches, or null when no enabled pattern matches. Callers
 * must pass an mf array of at least 153 entries, or indexing throws
 * ArrayIndexOutOfBoundsException.
 */
    // Web or download ad

    static Map<String, Object> mAd26(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        // The incoming defaultKeyNameMap is never read. Each successful branch builds a fresh map
        // of button labels, so the caller's map is left untouched.
        String businessName = "examplecorp";
        String regexKey = "";
        String webRegexId = "9905000003";
        String downRegexId = "9905000003";
        String extraPower = "";

        // The web pattern is checked before the download pattern. A message matching both
        // therefore yields the "visit site" button, not the download one.
        if (mf[132]) {
            String[] matchModuleArray = {"1##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, webRegexId,
                    "201501061843", 2, businessName,
                    pik, regexKey, null);
            // A non-null resultMap alone is not enough: gKASz must also accept it against the same
            // matchModuleArray before an ad is built.
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                // The label key mirrors the match key with its last segment swapped to btn_name,
                // so the label attaches to the field extracted under "1##access_url".
                defaultKeyNameMap.put("1##access_url##btn_name", "访问官网");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        // mf[132] also enables this branch, so when the web pattern above fails, a message with
        // that flag still falls through to the download pattern.
        if (mf[133] || mf[132]) {
            String[] matchModuleArray = {"1##down_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, downRegexId,
                    "201405221319", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##down_url##btn_name", "下载客户端");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }

    // Consult service ad

    static Map<String, Object> mAd27(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9901000124";
        String extraPower = "";

        // Returns null when mf[134] is false, without parsing the content.
        if (mf[134]) {
            String[] matchModuleArray = {"1##call_phone##phone"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201408111753", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }

    // Official site ad

    static Map<String, Object> mAd28(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9904000001";
        String extraPower = "";

        if (mf[135]) {
            String[] matchModuleArray = {"1##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201408281434", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##access_url##btn_name", "访问官网");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }

    // Phone consult ad

    static Map<String, Object> mAd29(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9901000059";
        String extraPower = "";

        // Any one of the three flags enables the same single phone pattern.
        if (mf[136] || mf[137] || mf[138]) {
            String[] matchModuleArray = {"1##call_phone##phone"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201405051440", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }

    // Phone consult ad variant

    static Map<String, Object> mAd30(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9901000041";
        String extraPower = "";

        // Any one of these five flags enables the same phone pattern. Adding a flag here needs no
        // other change.
        if (mf[139] || mf[140]
                || mf[141] || mf[142]
                || mf[143]) {
            String[] matchModuleArray = {"1##call_phone##phone"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404241943", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }

    // Single phone consult ad

    static Map<String, Object> mAd31(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9901000112";
        String extraPower = "";

        if (mf[144]) {
            String[] matchModuleArray = {"1##call_phone##phone"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201405101752", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }

    // Multi-channel ad: tries each pattern in turn, first match wins

    static Map<String, Object> mAd32(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9908000004";
        String extraPower = "";

        // All branches share one regexId and differ only by pattern id and flags. Branch order
        // decides which ad a message gets, so reordering changes results for messages matching
        // more than one pattern.
        if (mf[145]) {
            String[] matchModuleArray = {"1##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201504232252", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##access_url##btn_name", "访问官网");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        // The same call_phone key is labelled "联系商家" here but "咨询客服" in the last branch, so which
        // branch matches decides the button text.
        if (mf[146]) {
            String[] matchModuleArray = {"1##call_phone##phone"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404081531", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##call_phone##btn_name", "联系商家");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        // The group key prefix "1" covers the phone fields and "2" the URL. The "*1" entries
        // repeat the phone key with a leading asterisk, and the label map below keys only the
        // unstarred group ids.
        if (mf[145] || mf[147] || mf[148]) {
            String[] matchModuleArray = {"1##call_phone##phone", "*1##call_phone##phone", "*1##call_phone##phone", "*1##call_phone##phone", "*1##call_phone##phone", "2##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404081500", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("2##access_url##btn_name", "访问官网");
                defaultKeyNameMap.put("1##call_phone##btn_name", "联系商家");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        // This uses the same module layout as the branch above but a different pattern id, and
        // only mf[145] enables it. It is reached only after the branch above, also enabled by
        // mf[145], has failed to match.
        if (mf[145]) {
            String[] matchModuleArray = {"1##call_phone##phone", "*1##call_phone##phone", "*1##call_phone##phone", "*1##call_phone##phone", "*1##call_phone##phone", "2##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404081554", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                // The labels differ from the branch above ("团购详情" and "咨询"), so the same two-field
                // layout renders differently depending on which pattern matched.
                defaultKeyNameMap.put("2##access_url##btn_name", "团购详情");
                defaultKeyNameMap.put("1##call_phone##btn_name", "咨询");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        if (mf[149]) {
            String[] matchModuleArray = {"1##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404081532", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##access_url##btn_name", "访问官网");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        // mf[147] enables this branch, the two-field branch above and the phone branch below. A
        // message with that flag is tried against all three in that order.
        if (mf[147] || mf[150]) {
            String[] matchModuleArray = {"1##access_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404141037", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##access_url##btn_name", "团购详情");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }

        if (mf[151] || mf[147]) {
            String[] matchModuleArray = {"1##call_phone##phone"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201404081530", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##call_phone##btn_name", "咨询客服");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        // Null means no enabled pattern matched, including when every gate flag is false.
        return null;
    }

    // Download client ad

    static Map<String, Object> mAd33(Map<String, Object> funcMap, String content, HashMap<String, String> pik, Map<String, String> pTypes, Map<String, String> defaultKeyNameMap, boolean[] mf) throws Exception {
        String businessName = "examplecorp";
        String regexKey = "";
        String regexId = "9915000008";
        String extraPower = "";

        // Unlike mAd26, the download pattern here is reached only through its own flag.
        if (mf[152]) {
            String[] matchModuleArray = {"1##down_url##url"};
            Map<String, Object> resultMap = ParseUtilCommon.parseMessage(content, matchModuleArray, regexId,
                    "201504271712", 2, businessName,
                    pik, regexKey, null);
            if (resultMap != null && ParseUtilCommon.gKASz(matchModuleArray, resultMap, false)) {
                defaultKeyNameMap = new HashMap<String, String>();
                defaultKeyNameMap.put("1##down_url##btn_name", "下载客户端");
                return makeAdMap(funcMap, resultMap, pTypes, defaultKeyNameMap, extraPower);
            }
        }
        return null;
    }
}
