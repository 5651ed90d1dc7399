package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Ad-building helpers: each one parses the message against a set of key templates and turns a
// complete match into an ad map.
public class ParseUtilBase {

    /**
     * Returns null when no enabled block produces a full match, so the caller can move on to the
     * next builder; indices into blackInfo run from 938 to 983 across these methods, so a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> mAd86(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000105";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        // The first flag that is set and whose keys all match wins; later blocks are never tried
        // once one returns, so the order of blocks within a method sets which ad is shown when
        // several templates fit.
        if (blackInfo[938]) {
            String[] keys = new String[] { "1##access_url##url" };
            // Every key listed here must be present in the match for the gKASz check to pass, so
            // adding a key to this array makes the template stricter, not looser.
            Map<String, Object> matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201405101638", 2,
                    businessName, matchCache, regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                // A fresh map per block replaces the caller's defaultKeyNameMap, so the button
                // label comes only from the entries put here.
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u767B\u9646\u79EF\u5206\u5546\u57CE");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd87(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000017";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        // Several flags share this one template; any of them being set is enough to try it.
        if (blackInfo[939] || blackInfo[940] || blackInfo[941] || blackInfo[942] || blackInfo[943]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409171503", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // This is the only block in mAd87 that passes the caller's defaultKeyNameMap through,
        // because its keys already include btn_name for both slots and need no fallback label.
        if (blackInfo[944]) {
            String[] keys = new String[] { "1##access_url##btn_name", "1##access_url##url", "2##down_url##btn_name",
                    "2##down_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403281426", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap, ruleCache);
            }
        }
        // Same flag as the block above but a narrower template; it only runs when the four-key
        // match failed, so a message with just a URL still gets an ad with a fixed label.
        if (blackInfo[944]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403281437", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u7F51\u4E0A\u94F6\u884C");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Both phone slots must match; each gets its own default label keyed by its slot number,
        // so the numbers in the label keys must stay in step with those in keys.
        if (blackInfo[945]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201407151439", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u90AE\u653F\u4E1A\u52A1\u5BA2\u670D");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u50A8\u84C4\u94F6\u884C\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[946]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201407151457", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u8BBF\u95EE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Flag 944 also gates two earlier blocks; this phone-only template is the last fallback
        // for it, reached only after both URL templates failed to match.
        if (blackInfo[944] || blackInfo[947] || blackInfo[948] || blackInfo[949] || blackInfo[950] || blackInfo[951]
                || blackInfo[952]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403281427", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd88(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9915000009";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        if (blackInfo[953] || blackInfo[954] || blackInfo[955] || blackInfo[956] || blackInfo[957]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201504271715", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u5BA2\u670D\u70ED\u7EBF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // A two-slot template mixing a URL and a phone; defaults are given for both slots, keyed
        // by the same slot number and action as in keys.
        if (blackInfo[958]) {
            String[] keys = new String[] { "1##access_url##url", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201504271724", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u6D3B\u52A8\u5F71\u9662\u5217\u8868");
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u5BA2\u670D\u70ED\u7EBF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[959]) {
            String[] keys = new String[] { "1##down_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201504271727", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##down_url##btn_name", "\u4E0B\u8F7D\u5BA2\u6237\u7AEF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd89(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9903000007";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        // All four blocks in this method test the same flag, so the order alone decides which
        // template is tried first; each call passes its own template id to parseMessage.
        if (blackInfo[960]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221229", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u5BA2\u6237\u7AEF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[960]) {
            // Both reply_sms fields must match, since a reply needs both a code and a target
            // number.
            String[] keys = new String[] { "1##reply_sms##send_code", "1##reply_sms##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221342", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##reply_sms##btn_name", "\u514D\u8D39\u82F1\u8BED\u6C99\u9F99");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[960]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221341", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u91CD\u8981\u901A\u77E5");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[960]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221343", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd90(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000005";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        if (blackInfo[961] || blackInfo[962] || blackInfo[963] || blackInfo[964] || blackInfo[965]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403101118", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[966]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403101657", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // The keys include btn_name itself and a pick@cardnum@send_code field, so the label comes
        // from the message, and the caller's defaultKeyNameMap is passed rather than a fixed one.
        if (blackInfo[967]) {
            String[] keys = new String[] { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code",
                    "1##reply_sms##phone", "1##reply_sms##btn_name" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403101725", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap, ruleCache);
            }
        }
        // Flags 968 and 969 use the same key but different template ids and labels, so which one
        // applies depends on the flag and on which template matches.
        if (blackInfo[968]) {
            String[] keys = new String[] { "1##reply_sms_fwd##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201404111613", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##reply_sms_fwd##btn_name", "\u5F3A\u5236\u9000\u51FA");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[969]) {
            String[] keys = new String[] { "1##reply_sms_fwd##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201404111637", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##reply_sms_fwd##btn_name", "\u786E\u8BA4\u670D\u52A1");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd91(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9913000005";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        // The three-slot template is tried before the two-slot ones under the same flag, so the
        // richest match wins; moving it later would let a narrower template claim the message
        // first.
        if (blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##call_phone##phone", "3##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021123", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("3##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD2");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD1");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181434", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##access_url##btn_name", "\u8BBF\u95EE\u5B98\u7F51");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u6B21\u65E5\u53EF\u8BE2");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Either flag enables this two-phone template, but for flag 970 it is reached only after
        // the two richer templates above failed.
        if (blackInfo[971] || blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021059", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD2");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD1");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Single-phone fallback for flag 970, tried only after every multi-slot template for that
        // flag failed.
        if (blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021128", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Here btn_name for slot 1 is taken from the message, so only slot 2 gets a default label.
        if (blackInfo[972]) {
            String[] keys = new String[] { "1##call_phone##phone", "1##call_phone##btn_name", "2##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021048", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // This one-URL template is tried before the URL-plus-phone template for flag 974 below, so
        // for that flag the block below can only match when this one does not.
        if (blackInfo[973] || blackInfo[974] || blackInfo[975] || blackInfo[976]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181535", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[974]) {
            String[] keys = new String[] { "1##access_url##url", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181608", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u54A8\u8BE2");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Flag 972 falls back to a phone-only template after its three-key template above failed.
        if (blackInfo[972]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181422", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u8FFD\u8E2A\u8FDB\u5EA6");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Flag 975 already enables the one-URL block above; this block differs only in the
        // template id passed to parseMessage.
        if (blackInfo[975]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181351", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd92(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000018";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        if (blackInfo[977]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408071639", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Three flags share one template; only the template id differs from the block above, while
        // the key and default label are the same.
        if (blackInfo[978] || blackInfo[979] || blackInfo[980]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403271826", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd93(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9900000042";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        // One template serves all three flags; null is returned when none of them is set or the
        // phone does not match.
        if (blackInfo[981] || blackInfo[982] || blackInfo[983]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            Map<String, Object> matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408051936", 2,
                    businessName, matchCache, regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }
}
