package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one static builder per rule group. Each builder tries its blocks in source order, and the
 * first block whose parse passes the gKASz check supplies the result.
 */
public class ParseUtilBase {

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
}
