package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

    static boolean haseq;

    // Tries each bank reminder template version in turn and returns the first match.
    private static Map<String, Object> buildBankReminderResult(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
            int eqidx, boolean incSplitNum) throws Exception {
        // Gates the whole method: nothing is tried unless haseq is set, eq accepts eqidx against
        // the values 107 to 113, and incSplitNum is false. Any failed condition returns null
        // before content is inspected.
        if (!haseq || !eq(eqidx, 107, 108, 109, 110, 111, 112, 113) || incSplitNum) {
            return null;
        }
        Map<String, String[]> checkCustomKeysWithNotKeyMap = new HashMap<String, String[]>();
        // Each map value is a one-element or two-element array. Slot 0 holds the isvm result as
        // the text "true" or "false", and slot 1, where present, names another key, here always
        // "deft".
        checkCustomKeysWithNotKeyMap.put("deft", new String[] { "" + isvm(content, "服务,设置,账号,已被停用,已变更,功能,办理,您民生信用卡,失败", "", "") });

        // k1 and k2 point back to "deft" in slot 1, so ivm may consult that linked entry as well
        // as their own flag. Removing or renaming "deft" changes how k1 and k2 are evaluated.
        checkCustomKeysWithNotKeyMap.put("k1", new String[] { "" + isvm(content, "已开通,设置,账号,已被停用,已变更,关闭,办理,开通,失败", "", ""), "deft" });

        checkCustomKeysWithNotKeyMap.put("k2", new String[] { "" + isvm(content, "您民生信用卡", "", ""), "deft" });

        String[] tempArray = checkCustomKeysWithNotKeyMap.get("deft");
        // Only the literal string "false" stops here. The flag was stored as text by concatenating
        // the boolean from isvm, so a null entry or any other value lets processing continue.
        if ((tempArray != null) && ("false".equals(tempArray[0]))) {
            return null;
        }
        String sceneId = "01015008";
        String providerName = "民生银行提醒服务";
        String providerNameSplit = "bank_reminderservice_";
        String providerNumber = "";
        String type = "acmeuser";
        // Returns null when sameSceneBreak reports that parameterMap already settles this scene
        // id. The check runs after the content gate, so the isvm calls above still execute on
        // every eligible message.
        if (sameSceneBreak(parameterMap, sceneId)) {
            return null;
        }
        String[] showData = { "bank_reminderservice_bankname", "民生银行" };

        // The template blocks run strictly in order, and the first non-null cm result wins.
        // Reordering them can change which version labels a message whose text fits several key
        // layouts, for example 01061148 and 01061144, which share identical keys.
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {

            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "02141723";

            Map<String, String> notKeyMap = null;

            // menu_data and click_keys are null in every attempt, so cm receives no extra menu or
            // click data from this method.
            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061148";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061144";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_owner", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061245";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_warning", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061614";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_channel", "bank_reminderservice_warning", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "01061613";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14111402";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14101740";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardname", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14101634";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_date", "bank_reminderservice_type", "bank_reminderservice_servicename", "bank_reminderservice_cardnum", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "14111119";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_type", "bank_reminderservice_servicename" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15031204";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        // This block and the one for 15041121 are gated on k2 rather than k1, so they are tried
        // even when the k1 keyword set was not matched. Both still sit behind the deft check
        // above.
        if (ivm(checkCustomKeysWithNotKeyMap, "k2")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041059";

            // A notKeyMap is given only to the k2 templates. Here it pairs
            // bank_reminderservice_type with "元|激活", while 15041121 pairs it with "元" alone. That
            // makes this earlier template the stricter one, so a message rejected here can still
            // match 15041121 further down.
            Map<String, String> notKeyMap = new HashMap<String, String>();
            notKeyMap.put("bank_reminderservice_type", "元|激活");

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        // 15041113 and 15041123 use the same key list. Only the version passed to cm differs, so
        // the earlier one is returned whenever both would produce a result.
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041113";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_servicename", "bank_reminderservice_type", "bank_reminderservice_warning" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041117";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k2")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041121";

            Map<String, String> notKeyMap = new HashMap<String, String>();
            notKeyMap.put("bank_reminderservice_type", "元");

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        if (ivm(checkCustomKeysWithNotKeyMap, "k1")) {
            String[] menu_keys = { "bank_reminderservice_cardnum", "bank_reminderservice_date", "bank_reminderservice_time", "bank_reminderservice_type", "bank_reminderservice_ad_content_arr" };
            String[][] menu_data = null;

            String[][] click_keys = null;

            String version = "15041123";

            Map<String, String> notKeyMap = null;

            Map<String, Object> result = cm(content, menu_keys, sceneId, version, type, PIKCache, providerNameSplit,
                    notKeyMap, parameterMap, providerNumber, providerName, menu_data, click_keys, showData);
            if (result != null) {
                return result;
            }
        }
        // Null means no template produced a result. Callers receive the same null from the gate
        // and scene checks above, so this return cannot be told apart from an early exit.
        return null;
    }
}
