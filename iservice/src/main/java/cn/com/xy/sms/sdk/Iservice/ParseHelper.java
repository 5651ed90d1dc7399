package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Sender classification that a parse starts from: the category whose parser a number's messages
 * go to ("type") and whether the number is one of the category's own senders ("iscore"). The bank
 * senders are ParseUtilFinanceM's number list; the operators' service numbers go to the operator
 * parsers. Any other number has no category and gets null, so its messages are not parsed.
 */
public class ParseHelper {

    public static Map<String, Object> getPhoneType(String num) {
        String type = null;
        if (ParseUtilFinanceM.initeq(num) > -1) {
            type = "金融M";
        } else if ("10086".equals(num)) {
            type = "移动";
        } else if ("10010".equals(num)) {
            type = "联通";
        } else if ("10000".equals(num)) {
            type = "电信";
        }
        if (type == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        map.put("iscore", 1);
        return map;
    }
}
