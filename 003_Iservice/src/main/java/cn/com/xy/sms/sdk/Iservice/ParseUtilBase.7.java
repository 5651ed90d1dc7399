package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

/**
 * Each mAd method tries one or more regex patterns against the message content, gated by flags in
 * mf. It returns the first ad map that matches, or null when no enabled pattern matches. Callers
 * must pass an mf array of at least 153 entries, or indexing throws
 * ArrayIndexOutOfBoundsException.
 */
public class ParseUtilBase {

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
