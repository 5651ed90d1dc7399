/*
 * Extracts named fields from SMS text with regular expressions and turns the recognition results
 * into JSON action buttons. parseMessageWithmap strips a leading part counter from the message. It
 * asks ParseHelper.getPhoneType for the sender's category, loads the matching category parser
 * class through DexUtil, and calls its parseFuncMessage reflectively. The regex parseMessage,
 * gKASz and makeMap build and check the key-to-value maps. parseTrainSeatRegex and parseAirPlace
 * reshape train and flight values inside those maps. parseMessage(phoneNumber, content, map) runs
 * recognition, lets handleAd add buttons to the "ADACTION" JSON array according to the title_num
 * code, and lets handleMap rewrite each button so its data sits in a hex-encoded "action_data"
 * field. The static debug flag gates most diagnostic output, and the two Class fields cache
 * reflectively loaded classes across calls.
 */
package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.com.xy.sms.sdk.db.ParseItemManager;
import cn.com.xy.sms.sdk.dex.DexUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseUtilCommon {
    /**
     * Template kinds numbered 1 to 3. The int type that the regex-based parseMessage receives goes
     * to ParseItemManager.getParsePatternString together with sceneId and matchId to select a
     * pattern.
     */
    public static final int TYPE_IDENTIFY = 1;
    public static final int TYPE_SHOW = 2;
    public static final int TYPE_ACTION = 3;
    /**
     * Codes returned by getActionCode. Several action strings share one code: url, access_url,
     * down_url, send_email and weibo_url all give ACTION_URL (3), and reply_sms, reply_sms_fwd and
     * reply_sms_open all give ACTION_SMS (1).
     */
    public static final int ACTION_SMS = 1;
    public static final int ACTION_CALL = 2;
    public static final int ACTION_URL = 3;
    public static final int ACTION_MAP = 4;
    public static final int ACTION_PAY_CHONGZHI = 5;
    public static final int ACTION_PAY_HUANKUAN = 6;
    
    /**
     * Package name of the payment app. handleAd writes the same text as a literal into the appName
     * of its recharge and repayment buttons, so changing this constant does not change those
     * buttons.
     */
    public static final String ZFB_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Prefixes compared against in getPhoneNumberNo86. The five-digit dialing prefixes used there
     * are stripped only from numbers longer than 10 characters, so a short service number that
     * merely begins with the same digits is left intact.
     */
    private static final String phoneFiled86 = "+86";
    private static final String phoneFiled12593 = "12593";
    public static final String phoneFiled179110 = "179110";
    public static final String phoneFiled10193 = "10193";
    private static final String phoneFiled17951 = "17951";
    public static final String phoneFiled17908 = "17908";
    public static final String phoneFiled17909 = "17909";
    public static final String phoneFiled17911 = "17911";
    public static final String phoneFiled12520 = "12520";
    private static final String phoneFont0086 = "0086";
    private static final String phoneFont86 = "86";

    /**
     * When true, caught exceptions print stack traces and intermediate maps are written to
     * standard output. getFlightFromTo and parseTrainSeatRegex print their stack traces whatever
     * the flag says.
     */
    public static boolean debug = false;
    /**
     * Uppercase hex digits indexed by nibble value 0 to 15. encode uses them to write each byte as
     * two characters.
     */
    private static final String hexString = "0123456789ABCDEF";
    /**
     * Charset used by encode to turn JSON text into bytes before hex encoding.
     */
    private static final String CHARSETNAME = "UTF-8";

    /**
     * Stored by the regex parseMessage when a captured group is literally the text "NULL". This
     * keeps a real "NULL" apart from the NULL marker that stands for a missing group. makeMap
     * turns it back into NULL for keys that do not start with '*'.
     */
    private static final String NULL_REP = "'~NBSP_'";

    /**
     * Marker for a capture group that was empty or whitespace. makeMap skips entries whose whole
     * value is this marker, replaces marker elements with defaults, and parseAirPlace uses it for
     * place parts that were not found.
     */
    public static String NULL = "NULL";

    /**
     * Separator that joins several captured values under one key. For example, two matches "12"
     * and "34" for the same key are stored as "12__ARR__34".
     */
    public static String spilt = "__ARR__";

    public static String spilt2 = "__SEAT__";

    /**
     * Separates the three parts of a grouped key of the form "a##b##sign". The regex parseMessage
     * and gKASz split on it after escaping it with a backslash.
     */
    public static String GROUP_SPLIT = "##";

    /**
     * Splits pick and input keys such as "pick@name@target" into the marker, the name and the
     * target key.
     */
    public static String PICK_INPUT_SPLIT = "@";

    /**
     * Opening marker, three characters long, for pick placeholders. findString relies on that
     * length when it skips past the marker.
     */
    public static String PICK_SPLIT_START = "@&#";

    public static String PICK_SPLIT_END = "#&@";

    /**
     * Written into a pick or input placeholder instead of its name when the corresponding capture
     * group was missing.
     */
    public static String ERROR = "#ERROR#";

    public static String TRAIN_KEY = "";

    /**
     * Regex form of the +86 prefix; the backslash is needed because replaceFirst treats '+' as a
     * quantifier.
     */
    private final static String phoneFiled = "\\+86";

    /**
     * Class handles loaded through DexUtil's class loader in parseMessageWithmap. They stay null
     * until the first call and are reused afterwards.
     */
    static Class parseUtilCommon = null;

    static Class parseHelper = null;

    /**
     * Group 1 captures an optional trailing terminal or building part that ends the text, for
     * example "T2" or "[2号航站楼]". parseAirPlace cuts this part off and returns it as the third
     * field.
     */
    public static final String regex = "[/s/S]*(\\[?[A-Za-z0-9]*[号]?(?:航站楼|楼)?\\]?)?$";
    /**
     * Matches a leading part counter such as "(1/2)", "( 1/2 )" or "<2/3>" at the start of a
     * message, provided it is not followed by a digit or by "入住". parseMessageWithmap removes the
     * counter and marks the message as split.
     */
    public static final String regexSplitNum = "^((?:\\(|\\( |<)?\\d/\\d(?:\\)| \\)|>)?)(?!\\d|入住)";

    /**
     * 比较是否为空
     * 
     * @param value
     * @return
     */
    public static boolean isNull(String value) {
        // Whitespace-only text counts as empty, so "  " gives true just like null and "".
        return value == null || value.trim().length() == 0 ? true : false;
    }

    /**
     * 是否是有效的map
     */
    public static boolean isValid(Map<String, Object> resultMap) {
        // A result map is valid only when it holds "is_return" with the String "true"; gKASz
        // stores exactly that value when called with func set. A Boolean TRUE stored under the key
        // would fail the equals check.
        if (resultMap == null || !resultMap.containsKey("is_return")) {
            return false;
        }
        if (resultMap.get("is_return").equals("true")) {
            return true;
        }
        return false;
    }

    /**
     * 在content中查找re正则的第一次匹配
     * 
     * @param content
     * @param re
     * @return
     */
    public static Matcher matcherFind(String content, String re) {
        // Returns a matcher that has not been started, so callers must call find() themselves. An
        // invalid pattern or null content ends in the catch and gives null.
        try {
            Pattern pattern = Pattern.compile(re);
            return pattern.matcher(content);
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
            return null;
        }

    }

    /**
     * 正则匹配 边界情况会使用该方法(类似！find() || group > &&;)
     * 
     * @param content
     * @param re
     * @return
     */
    public static boolean matcherFinded(String content, String re) {
        // True when the pattern occurs anywhere in content. A bad pattern or null content gives
        // false instead of throwing.
        Matcher matcher = matcherFind(content, re);
        if (matcher != null && matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * 消除匹配
     * 
     * @param content
     * @param re
     * @return
     */
    public static String replaceMatcherAll(String content, String re) {
        // find() is used only to check for a first match. replaceAll resets the matcher and
        // removes every match, including the one already found. Content with no match comes back
        // unchanged, and null content comes back as null.
        try {
            Matcher match = matcherFind(content, re);
            if (match != null && match.find()) {
                content = match.replaceAll("");
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * 是否是有效的短信、
     * 
     * @param content
     * @param include
     * @param exclude
     * @return
     */
    public static boolean isValidMsg(String content, String include, String exclude) {
        // include and exclude are comma-separated keyword lists. At least one include keyword must
        // occur and no exclude keyword may occur; an empty list skips its check. A single keyword
        // is searched as plain text, while several keywords are joined into a regex alternation,
        // so regex metacharacters in them take effect.
        boolean ic = isNull(include);
        boolean ec = isNull(exclude);
        if (!ic) {
            if (include.indexOf(",") == -1) {// 单个
                if (content.indexOf(include) == -1) {
                    return false;
                }
            } else {// 多个关键词
                // For example, include "退订,回复" becomes the pattern "(退订|回复)".
                String reg = "(" + include.replaceAll(",", "|") + ")";
                if (!matcherFinded(content, reg)) {
                    return false;
                }
            }
        }
        if (!ec) {
            if (exclude.indexOf(",") == -1) {// 单个
                if (content.indexOf(exclude) != -1) {
                    return false;
                }
            } else {// 多个关键词
                String reg = "(" + exclude.replaceAll(",", "|") + ")";
                if (matcherFinded(content, reg)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否是有效的匹配、
     * 
     * @param matchCon
     * @param mactchNames
     * @return
     */

    public static boolean isValidMatch(Map<String, String[]> matchCon, String mactchNames) {
        // Every comma-separated name must have "true" as the first element of its array in
        // matchCon. An empty name list checks "deft" only. A name that is absent from matchCon
        // makes get return null and throws a NullPointerException.
        String matchNames = mactchNames;
        if (isNull(mactchNames)) {
            matchNames = "deft";
        }
        String[] names = matchNames.split(",");
        for (String name : names) {
            if (!"true".equals(matchCon.get(name)[0])) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param content
     * @param patternString
     * @return
     */
    public static List<String> findRegex(String content, String patternString) {
        // Collects groups 1 to groupCount of the first match, mapping null groups to "". For
        // example, a pattern with two groups where only the first took part gives ["x", ""].
        // Returns null when nothing matches, and an empty list when the pattern has no groups.
        List<String> resList = null;
        try {
            Matcher matcher = matcherFind(content, patternString);
            if (matcher != null && matcher.find()) {
                int group = matcher.groupCount();
                resList = new ArrayList<String>();
                for (int i = 1; i <= group; i++) {
                    String res = matcher.group(i);
                    if (res != null && !res.equals("null")) {
                        resList.add(res);
                    } else {
                        resList.add("");
                    }
                }
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return resList;
    }

    /**
     * @param content
     * @param patternString
     * @return
     */
    public static String getMatchString(String content, String patternString) {
        // Returns the text of the whole first match, or "" when there is no match or the pattern
        // cannot be compiled.
        try {
            Pattern pattern = Pattern.compile(patternString);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                return matcher.group();
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * @param phoneNumber
     * @param content
     * @param map
     * @return
     */
    public static Map<String, Object> parseMessage(String phoneNumber, String content, Map<String, String> map) {

        // The sender is normalized first; handleAd later stores this normalized form as phoneNum.
        String name = getPhoneNumberNo86(phoneNumber);
        if (!isNull(content)) {
            content = content.trim();
        }
        // run() is called directly on the current thread, so recognition has finished before
        // monitor.type is read. Type 1 is the only case that can return a map; other types give
        // null.
        Monitor monitor = new Monitor();
        MyThread thread = new MyThread(monitor, 1, name, content, map);
        String reLevel = map != null ? map.get("RECOGNIZE_LEVEL") : null;
        if (reLevel != null) {
            try {
                int recognizeLevel = Integer.valueOf(reLevel);
                switch (recognizeLevel) {
                default:
                    break;
                }
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }

        thread.run();
        if (monitor.type == 1) {
            Map<String, Object> resultMap = null;
            // 从线程获取 map
            resultMap = thread.resultMap;
            System.currentTimeMillis();
            // handleAd receives the recognized map and may add ADACTION, logkey, phoneNum and
            // content to it before the caller's map is considered.
            handleAd(name, content, map, resultMap);
            
            // With a version in the caller's map, the full result is returned after merging and
            // button conversion. Without one, the caller gets only {"nothing":"nothing"} when
            // something was recognized, or null otherwise. A null caller map returns null.
            if (map != null) {
                String version = map.get("version");
                if (!isNull(version)) {
                    // putAll runs before handleMap, so caller entries overwrite recognized ones
                    // with the same key. handleMap then reads title_num and phoneNum from the
                    // merged map.
                    putExtendToMap(resultMap, map);
                    handleMap(resultMap);
                } else {
                    if (resultMap != null && !resultMap.isEmpty()) {
                        Map<String , Object> tempMap = new HashMap<String , Object>();
                        tempMap.put("nothing", "nothing");
                        resultMap = tempMap;
                    }else {
                        resultMap = null;
                    }
                    
                }
                return resultMap;
            }

            return null;
        } else if (monitor.type == 2) {
            return null;
        }
        return null;

    }

    /**
     * 根据识别结果增加操作按钮
     * 
     * @param phoneNumber
     * @param content
     * @param map
     * @param resultMap
     */
    public static void handleAd(String phoneNumber, String content, Map<String, String> map,
            Map<String, Object> resultMap) {
        // Chooses buttons from the prefix or exact value of title_num. Most branches either create
        // ADACTION as a one-element JSON array or prepend the new object to an existing array
        // through addADACTION. Some branches replace ADACTION outright, and one removes it first.
        if (resultMap != null) {
            // Without title_num nothing is added, not even phoneNum or content.
            String titleNum = (String) resultMap.get("title_num");
            String province="";
            if (titleNum != null) {
                // getChangeJsonObject uses phoneNum as the fallback reply number when a reply_sms
                // button has no phone.
                resultMap.put("phoneNum", phoneNumber);
                resultMap.put("content", content);
                if (map != null) {
                 province = map.get("province");
                }
                // The three prefixes share the recharge button. For 02029 the phone stays "",
                // because only the other two prefixes have a phone field to read.
                if (titleNum.startsWith("02001") || titleNum.startsWith("02004") || titleNum.startsWith("02029")) {
                    String p = "";
                    if (titleNum.startsWith("02001")) {
                        p = (String) resultMap.get("op_balance_phonenum");
                    } else if (titleNum.startsWith("02004")) {
                        p = (String) resultMap.get("op_suspendwarnning_phonenum");
                    }
                    // The "%d" placeholder becomes the group number 1 through String.format. For
                    // that reason, values inserted into the template go through toJsonLiteral,
                    // which doubles any '%'.
                    StringBuffer sb = new StringBuffer();
                    sb.append("{");
                    sb.append("\"group\":\"%d\",");
                    sb.append("\"btn_name\":\"充值\",");
                    sb.append("\"phone\":" + toJsonLiteral(p) + ",");
                    sb.append("\"appName\":\"com.eg.android.AlipayGphone\",");
                    sb.append("\"action\":\"recharge\"");
                    sb.append("}");
                    // The array form is used when ADACTION is empty. Otherwise the bare object,
                    // formatted the same way, is inserted at the front of the existing array.
                    String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                     // For exactly 02004001 with province 湖南, a link button is added instead of
                     // the recharge button, and logkey is set to "recharge". The general recharge
                     // path does not set logkey.
                     if(titleNum.equals("02004001")&&!isNull(province)&&province.equals("湖南")){
                    	 StringBuffer sb1 = new StringBuffer();
                         sb1.append("{");
                         sb1.append("\"group\":\"%d\",");
                         sb1.append("\"btn_name\":\"话费充值\",");
                         sb1.append("\"action\":\"access_url\",");
                    	 sb1.append("\"url\":\"http://u.10010.cn/hn0001\"");
                    	 sb1.append("}");
                    	 String ADACTION1 = "[" + String.format(sb1.toString(), 1) + "]";
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb1.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION1);
                        }
                        resultMap.put("logkey", "recharge");
                    } else {
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION);
                        }
                    }
                } else if (titleNum.startsWith("01025")) {// 验证码
                    // Copies the verification code into a copy_code button, unless the field is
                    // missing or holds several values joined by spilt.
                    addCopyVerifyCodeButton(resultMap, "bank_verifycode_verifycode");
                } else if (titleNum.startsWith("01007") || titleNum.startsWith("01003")) {// 信用卡提醒
                    String money = null;
                    String name = null;
                    String num = null;
                    String numType = null;
                    String bankName = null;
                    // Bill reminders (01003) and due reminders (01007) read the same kind of
                    // fields under different key prefixes.
                    if (titleNum.startsWith("01003")) {
                        money = (String) resultMap.get("bank_cardbill_curmoney1");
                        name = (String) resultMap.get("bank_cardbill_owner");
                        num = (String) resultMap.get("bank_cardbill_cardnum");
                        bankName = getCodeByBankName((String) resultMap.get("bank_cardbill_bankname"));
                    } else if (titleNum.startsWith("01007")) {
                        money = (String) resultMap.get("bank_cardexpire_money1");
                        name = (String) resultMap.get("bank_cardexpire_owner");
                        num = (String) resultMap.get("bank_cardexpire_cardnum");
                        bankName = getCodeByBankName((String) resultMap.get("bank_cardexpire_bankname"));
                    }
                    // A repay button needs both an amount and a known bank code. getCodeByBankName
                    // returns "" for names it does not know, so those messages get no button.
                    if (!isNull(money) && !isNull(bankName)) {

                        if (num != null) {
                            num = num.trim();
                            // The pattern is anchored at the end, so only one trailing '*' is
                            // removed. For example, "1234**" becomes "1234*".
                            String mRegex = "\\*$";
                            num = replaceMatcherAll(num, mRegex);
                            // Sixteen characters are sent whole as CARDNO. Four or more are cut to
                            // the last four as TAIL; for example, "6225****1234" (12 characters)
                            // gives "1234". A number shorter than four characters is sent without
                            // a type.
                            int nl = num.length();
                            if (nl == 16) {
                                numType = "CARDNO";
                            } else if (nl >= 4) {
                                numType = "TAIL";
                                num = num.substring(nl - 4);
                            }
                        }
                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        sb.append("\"group\":\"%d\",");
                        sb.append("\"btn_name\":\"还款\",");
                        sb.append("\"action\":\"repayment\",");
                        sb.append("\"appName\":\"com.eg.android.AlipayGphone\",");
                        sb.append("\"repayAmount\":" + toJsonLiteral(money) + ",");
                        sb.append("\"bankCode\":" + toJsonLiteral(bankName) + ",");
                        if (!isNull(num)) {
                            sb.append("\"cardNumber\":" + toJsonLiteral(num) + ",");
                        }
                        if (!isNull(numType)) {
                            sb.append("\"cardNumberType\":" + toJsonLiteral(numType) + ",");
                        }
                        if (!isNull(name)) {
                            sb.append("\"holderName\":" + toJsonLiteral(name) + ",");
                        }

                        // The bankCode line and each optional line end with a comma, so this
                        // removes exactly one trailing comma before the object is closed.
                        sb.deleteCharAt(sb.length() - 1);
                        sb.append("}");
                        String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION);
                        }
                    }

                } else if (titleNum.startsWith("12003")) {
                    addCopyVerifyCodeButton(resultMap, "internet_verifycode_verifycode");
                } else if (titleNum.startsWith("13004")) {// 网购验证码
                	String verifyCode = null;
                // For this online-shopping code, the copy button is added only when no password
                // field was recognized.
                verifyCode = getValue(resultMap,"ecommerce_verifycode_password");
                	if(isNull(verifyCode)){
                		addCopyVerifyCodeButton(resultMap, "ecommerce_verifycode_verifycode");
                	}
                } else if (titleNum.startsWith("02009")) {

                    // Same special case as 02004001: for exactly 02009001 in 湖南, a link button is
                    // used instead of the bill check.
                    if(titleNum.equals("02009001")&&!isNull(province)&&province.equals("湖南")){
                    	 StringBuffer sb1 = new StringBuffer();
                         sb1.append("{");
                         sb1.append("\"group\":\"%d\",");
                         sb1.append("\"btn_name\":\"话费充值\",");
                         sb1.append("\"action\":\"access_url\",");
                    	 sb1.append("\"url\":\"http://u.10010.cn/hn0001\"");
                    	 sb1.append("}");
                    	 String ADACTION1 = "[" + String.format(sb1.toString(), 1) + "]";
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb1.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION1);
                        }
                        resultMap.put("logkey", "recharge");
                    } else {
                    	
                    String TotalCalls = (String) resultMap.get("op_billreminders_totalcalls");
                    String MonthlyFee = (String) resultMap.get("op_billreminders_monthfee");
                    String PayableFee = (String) resultMap.get("op_billreminders_payable");
                    String UnpaidFee = (String) resultMap.get("op_billreminders_unpaid");
                    String Balance = (String) resultMap.get("op_billreminders_balance");
                    String HistoricalArrears = (String) resultMap.get("op_billreminders_historicalarrears");
                    // The recharge button is added when at least one bill amount field is
                    // non-empty; an empty bill result gets no button.
                    if (!isNull(TotalCalls) || !isNull(MonthlyFee) || !isNull(PayableFee) || !isNull(UnpaidFee)
                            || !isNull(Balance) || !isNull(HistoricalArrears)) {

                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        sb.append("\"group\":\"%d\",");
                        sb.append("\"btn_name\":\"充值\",");
                        sb.append("\"appName\":\"com.eg.android.AlipayGphone\",");
                        sb.append("\"action\":\"recharge\"");
                        sb.append("}");
                        String ADACTION = "[" + String.format(sb.toString(), 1) + "]";

                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION);
                        }
                        resultMap.put("logkey", "recharge");
                    }
                    
                  
                    }
                } else if (titleNum.startsWith("03015")) {
                    addCopyVerifyCodeButton(resultMap, "ebank_verifycode_verifycode");
                }else if (titleNum.startsWith("16002")) {
                    addCopyVerifyCodeButton(resultMap, "medical_verifycode_verifycode");
                }else if (titleNum.startsWith("02044")) {
                    addCopyVerifyCodeButton(resultMap, "op_verifycode_verifycode");
                }else if (titleNum.startsWith("08104")) {
                    addCopyVerifyCodeButton(resultMap, "groupbuying_phoneverifycode_verifycode_arr");
                }else if (titleNum.startsWith("03006")) {
                    addCopyVerifyCodeButton(resultMap, "ebank_payverify_verifycode");
                }else if (titleNum.equals("02033002")) {
                       
                        // For 02033002, either the province 山西 or a fixed operator phrase in the
                        // text sets a single link button, replacing any existing ADACTION.
                        if ((!isNull(province)&&province.equals("山西"))||(!isNull(content)&&content.indexOf("山西移动")!=-1)) {
                            StringBuffer sb = new StringBuffer();
                            sb.append("{");
                            sb.append("\"group\":\"%d\",");
                            sb.append("\"btn_name\":\"了解详情\",");
                            sb.append("\"action\":\"access_url\",");
                            sb.append("\"url\":\"http://www.sx.10086.cn/4gyjhx\"");
                            sb.append("}");
                            String ADACTION = "[" + String.format(sb.toString(), 1) + "]";

                            resultMap.put("ADACTION", ADACTION);
                        }
                	
                }else if ("广西".equals(province)&&titleNum.startsWith("02012004")) {
                		try {
                        String type = (String) resultMap.get("op_ordernetflow_type");
        				String pname = (String) resultMap.get("op_ordernetflow_packagename");
        				         		
                			if (!isNull(pname)&&!isNull(type)) {
                				// Each config entry is built by getJsonObject from five pairs:
                				// pType, the price shown as pName, a description in pDesc, the
                				// number to text in phone, and the send_code to send.
                				if ("流量叠加包".equals(pname)) {
									if ("国内".equals(type)) {
										JSONObject json = new JSONObject();
										JSONArray array = new JSONArray();
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltlldj5"));
										array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code",
												"gxltlldj10"));
										array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code",
												"gxltlldj20"));
										array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code",
												"gxltlldj30"));
										json.put("config", array);
										json.put("action", "WEB_TRAFFIC_ORDER");
										json.put("btn_name", " 流量订购");
										JSONArray act = new JSONArray();
										act.put(json);
										String Org = (String) resultMap.get("ADACTION");
										if (!isNull(Org)) {
											resultMap.put("ADACTION", addADACTION(Org, json.toString()));
										} else {
											resultMap.put("ADACTION", act.toString());
										}
									} else if ("省内".equals(type)) {

										JSONObject json = new JSONObject();
										JSONArray array = new JSONArray();										
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltlldj5"));
										array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltlldj10"));										
										array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltlldj20"));
										array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltlldj30"));									
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "500M;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW5"));
										json.put("config", array);
										json.put("action", "WEB_TRAFFIC_ORDER");
										json.put("btn_name", " 流量订购");
										JSONArray act = new JSONArray();
										act.put(json);
										String Org = (String) resultMap.get("ADACTION");
										if (!isNull(Org)) {
											resultMap.put("ADACTION", addADACTION(Org, json.toString()));
										} else {
											resultMap.put("ADACTION", act.toString());
										}
									}
								} else if ("流量包".equals(pname)) {

									if ("国内".equals(type)) {
										JSONObject json = new JSONObject();
										JSONArray array = new JSONArray();										
										
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltll530"));
										array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltll10"));										
										array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltll20"));
										array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltll30"));
										array.put(getJsonObject("pType", "1", "pName", "50元", "pDesc", "1GB", "phone", "10655955361", "send_code", "gxltll1"));
										array.put(getJsonObject("pType", "1", "pName", "100元", "pDesc", "2.5GB", "phone", "10655955361", "send_code", "gxltll2.5"));
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "500M;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW5"));
										json.put("config", array);
										json.put("action", "WEB_TRAFFIC_ORDER");
										json.put("btn_name", " 流量订购");
										JSONArray act = new JSONArray();
										act.put(json);
										String Org = (String) resultMap.get("ADACTION");
										if (!isNull(Org)) {
											resultMap.put("ADACTION", addADACTION(Org, json.toString()));
										} else {
											resultMap.put("ADACTION", act.toString());
										}										
									} else if ("省内".equals(type)) {

										JSONObject json = new JSONObject();
										JSONArray array = new JSONArray();										
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10655955361", "send_code", "gxltlldj5"));
										array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltlldj10"));										
										array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltlldj20"));
										array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltlldj30"));									
										array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "500M;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW5"));
										json.put("config", array);
										json.put("action", "WEB_TRAFFIC_ORDER");
										json.put("btn_name", " 流量订购");
										JSONArray act = new JSONArray();
										act.put(json);
										String Org = (String) resultMap.get("ADACTION");
										if (!isNull(Org)) {
											resultMap.put("ADACTION", addADACTION(Org, json.toString()));
										} else {
											resultMap.put("ADACTION", act.toString());
										}
									} else if ("3G".equals(type)) {

										JSONObject json = new JSONObject();
										JSONArray array = new JSONArray();
										array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "100M", "phone", "10655955361", "send_code", "gxltll10"));										
										array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "300M", "phone", "10655955361", "send_code", "gxltll20"));
										array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "500M", "phone", "10655955361", "send_code", "gxltll30"));
										array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "1G;0:00-8:00使用", "phone", "10655955361", "send_code", "gxltllLLW10"));
										json.put("config", array);
										json.put("action", "WEB_TRAFFIC_ORDER");
										json.put("btn_name", " 流量订购");
										JSONArray act = new JSONArray();
										act.put(json);
										String Org = (String) resultMap.get("ADACTION");
										if (!isNull(Org)) {
											resultMap.put("ADACTION", addADACTION(Org, json.toString()));
										} else {
											resultMap.put("ADACTION", act.toString());
										}
									}
								}			
            				}
            		} catch (Exception e) {
                         if (debug) {
                              e.printStackTrace();
                            }
            		    }
            		 
                } else if ("广西".equals(province)&&titleNum.startsWith("02003004")) {
                	try {
            		
            				JSONObject json = new JSONObject();
    						JSONArray array = new JSONArray();
    						array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "100M;流量包", "phone", "10655955361", "send_code", "gxltll10"));
    						array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "300M;流量包", "phone", "10655955361", "send_code", "gxltll20"));
    						array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "500M;流量包", "phone", "10655955361", "send_code", "gxltll30"));
    						array.put(getJsonObject("pType", "2", "pName", "10元", "pDesc", "100M;叠加包", "phone", "10655955361", "send_code", "gxltlldj10"));
    						array.put(getJsonObject("pType", "2", "pName", "20元", "pDesc", "300M;叠加包", "phone", "10655955361", "send_code", "gxltlldj20"));
    						array.put(getJsonObject("pType", "2", "pName", "30元", "pDesc", "500M;叠加包", "phone", "10655955361", "send_code", "gxltlldj30"));
                            json.put("config", array);
                            json.put("action", "WEB_TRAFFIC_ORDER");
                            json.put("btn_name", " 流量订购");
                            JSONArray act = new JSONArray();
                            act.put(json);
                            String Org = (String) resultMap.get("ADACTION");
                            if (!isNull(Org)) {
                                resultMap.put("ADACTION", addADACTION(Org, json.toString()));
                            } else {
                                resultMap.put("ADACTION", act.toString());
                            }
           
	
		} catch (Exception e) {
			if (debug) {
				e.printStackTrace();
			}
		}


                }else if (titleNum.startsWith("02010") || titleNum.startsWith("02022")) {// 来电提醒短信
                    // Callback button for call-reminder messages. When the other party's number is
                    // known, ADACTION is replaced by the single call button and power is set to
                    // "*"; without a number nothing changes.
                    String num = "";
                    if (titleNum.startsWith("02010")) {
                        num = (String) resultMap.get("op_callsreminder_sidephonenum");
                    } else if (titleNum.startsWith("02022")) {
                        num = (String) resultMap.get("op_phonesecretary_sidephonenum");
                    }

                    String org = (String) resultMap.get("ADACTION");
                    if (!isNull(num)) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        sb.append("\"group\":\"%d\",");
                        sb.append("\"btn_name\":\"一键回拔\",");
                        sb.append("\"action\":\"call_phone\",");
                        sb.append("\"phone\":" + toJsonLiteral(num));
                        sb.append("}");
                        String ADACTION = "[" + String.format(sb.toString(), 1) + "]";

                        resultMap.put("ADACTION", ADACTION);
                        resultMap.put("power", "*");
                    }
                } else if (titleNum.equals("02024002")) {
                    // Exact-code branches from here down to 02027002 add a fixed link or reply
                    // button, prepending it when ADACTION already exists.
                    StringBuffer sb = new StringBuffer();
                    sb.append("{");
                    sb.append("\"group\":\"%d\",");
                    sb.append("\"btn_name\":\"会员权益\",");
                    sb.append("\"action\":\"access_url\",");
                    sb.append("\"url\":\"http://www.partner.example/P/turn.action?t=uEnUfa\"");
                    sb.append("}");
                    String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                    String Org = (String) resultMap.get("ADACTION");
                    if (!isNull(Org)) {
                        resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                    } else {
                        resultMap.put("ADACTION", ADACTION);
                    }
                } else if (titleNum.equals("02025002")) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("{");
                    sb.append("\"group\":\"%d\",");
                    sb.append("\"btn_name\":\"订阅天气预报\",");
                    sb.append("\"action\":\"reply_sms\",");
                    sb.append("\"send_code\":\"BLTQ\",");
                    sb.append("\"phone\":\"10086\"");
                    sb.append("}");
                    String ADACTION = "[" + String.format(sb.toString(), 1) + "]";

                    String Org = (String) resultMap.get("ADACTION");
                    if (!isNull(Org)) {
                        resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                    } else {
                        resultMap.put("ADACTION", ADACTION);
                    }
                    // Besides the reply button, this code sets the label text for the second view
                    // button.
                    resultMap.put("view_button_two_text", "开通天气预报");
                } else if (titleNum.equals("02027002")) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("{");
                    sb.append("\"group\":\"%d\",");
                    sb.append("\"btn_name\":\"玩游戏\",");
                    sb.append("\"action\":\"access_url\",");
                    sb.append("\"url\":\"http://c.partner.example/u?a=uqIVnq\"");
                    sb.append("}");
                    String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                    String Org = (String) resultMap.get("ADACTION");
                    if (!isNull(Org)) {
                        resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                    } else {
                        resultMap.put("ADACTION", ADACTION);
                    }

                } else if (titleNum.equals("02034002") || titleNum.equals("02035002")) {
                    // Any earlier ADACTION is removed first. As a result, outside 山西 these two
                    // codes end up with no buttons at all.
                    resultMap.remove("ADACTION");
                    if ((!isNull(province)&&province.equals("山西"))) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        sb.append("\"group\":\"%d\",");
                        sb.append("\"btn_name\":\"上网管家\",");
                        sb.append("\"action\":\"access_url\",");
                        sb.append("\"url\":\"http://203.0.113.42:4553/wapserver/sxdownloadforall_02.jsp\"");
                        sb.append("}");
                        String ADACTION = "[" + String.format(sb.toString(), 1) + "]";

                        resultMap.put("ADACTION", ADACTION);
                    }
                
                } else if (titleNum.equals("02034003")) {// 流量订购

                    // Six fixed traffic tiers, each replied to the same short number with its own
                    // code. getChangeJsonObject later moves the config array into action_data.
                    try {
                        JSONObject json = new JSONObject();
                        JSONArray array = new JSONArray();
                        array.put(getJsonObject("pType", "1", "pName", "5元", "pDesc", "30M", "phone", "10001", "send_code", "60225"));
                        array.put(getJsonObject("pType", "1", "pName", "10元", "pDesc", "60M", "phone", "10001", "send_code", "602210"));
                        array.put(getJsonObject("pType", "1", "pName", "20元", "pDesc", "150M", "phone", "10001", "send_code", "602220"));
                        array.put(getJsonObject("pType", "1", "pName", "30元", "pDesc", "300M", "phone", "10001", "send_code", "602230"));
                        array.put(getJsonObject("pType", "1", "pName", "50元", "pDesc", "800M", "phone", "10001", "send_code", "602250"));
                        array.put(getJsonObject("pType", "1", "pName", "100元", "pDesc", "2G", "phone", "10001", "send_code", "6022100"));
                        json.put("config", array);
                        json.put("action", "WEB_TRAFFIC_ORDER");
                        json.put("btn_name", " 流量订购");
                        JSONArray act = new JSONArray();
                        act.put(json);
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, json.toString()));
                        } else {
                            resultMap.put("ADACTION", act.toString());
                        }
                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                } else if (titleNum.startsWith("11101")) {// 查询快递
                    // Parcel tracking needs both the courier name and the tracking number. The
                    // same JSON shape is used for sent-parcel messages under 11102.
                    try {
                        String express_name = getValue(resultMap, "life_signforremind_channelname");
                        String express_no = getValue(resultMap, "life_signforremind_trackingnum");
                        if (!isNull(express_name) && !isNull(express_no)) {
                            JSONObject json = new JSONObject();
                            json.put("action", "WEB_QUERY_EXPRESS_FLOW");
                            json.put("express_name", express_name);
                            json.put("express_no", express_no);
                            json.put("btn_name", "查询快递");
                            JSONArray array = new JSONArray();
                            array.put(json);
                            String Org = (String) resultMap.get("ADACTION");
                            if (!isNull(Org)) {
                                resultMap.put("ADACTION", addADACTION(Org, json.toString()));
                            } else {
                                resultMap.put("ADACTION", array.toString());
                            }
                        }
                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }

                }else if (titleNum.startsWith("11102")) {// 寄送查询
                    try {
                        String express_name = getValue(resultMap, "life_sendremind_channelname");
                        String express_no = getValue(resultMap, "life_sendremind_trackingnum");
                        if (!isNull(express_name) && !isNull(express_no)) {
                            JSONObject json = new JSONObject();
                            json.put("action", "WEB_QUERY_EXPRESS_FLOW");
                            json.put("express_name", express_name);
                            json.put("express_no", express_no);
                            json.put("btn_name", "查询快递");
                            JSONArray array = new JSONArray();
                            array.put(json);
                            String Org = (String) resultMap.get("ADACTION");
                            if (!isNull(Org)) {
                                resultMap.put("ADACTION", addADACTION(Org, json.toString()));
                            } else {
                                resultMap.put("ADACTION", array.toString());
                            }
                        }
                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                }else if (titleNum.startsWith("05001") 
                        || titleNum.startsWith("05002")
                        || titleNum.startsWith("05003") 
                        || titleNum.startsWith("05007")
                        || titleNum.startsWith("04004")) {// 飞机票
                    // The field prefix depends on the code. Flight number and date are required;
                    // origin and destination come from getFlightFromTo and stay "" when makeMap
                    // did not store place arrays.
                    try {
                        String number = "";
                        String date = "";
                        String[] fromTo = null;
                        String from = "";
                        String to = "";
                        if (titleNum.startsWith("05001")) {
                            number = getValue(resultMap, "travel_issueairticket_flightnum_arr");
                            date = getValue(resultMap, "travel_issueairticket_departuredate_arr");
                            fromTo = getFlightFromTo(resultMap ,"travel_issueairticket_");
                        } else if (titleNum.startsWith("05002")) {
                            number = getValue(resultMap, "travel_airticketpayment_flightnum_arr");
                            date = getValue(resultMap, "travel_airticketpayment_departuredate_arr");
                            fromTo = getFlightFromTo(resultMap ,"travel_airticketpayment_");
                        } else if (titleNum.startsWith("05003")) {
                            number = getValue(resultMap, "travel_bookairticket_flightnum_arr");
                            date = getValue(resultMap, "travel_bookairticket_departuredate_arr");
                            fromTo = getFlightFromTo(resultMap ,"travel_bookairticket_");
                        } else if (titleNum.startsWith("05007")) {
                            number = getValue(resultMap, "travel_flightadjustment_flightnum_arr");
                            date = getValue(resultMap, "travel_flightadjustment_departuredate_arr");
                            fromTo = getFlightFromTo(resultMap ,"travel_flightadjustment_");
                        } else if (titleNum.startsWith("04004")) {
                            number = getValue(resultMap, "company_flightreservation_flightnum_arr");
                            date = getValue(resultMap, "company_flightreservation_departuredate_arr");
                            fromTo = getFlightFromTo(resultMap ,"company_flightreservation_");
                        }

                        if (!isNull(number) && !isNull(date)) {
                            if (fromTo != null) {
                                from = fromTo[0];
                                to = fromTo[1];
                            }
                            JSONObject json = new JSONObject();
                            json.put("action", "WEB_QUERY_FLIGHT_TREND");
                            json.put("flight_num", number);
                            json.put("flight_date", date);
                            json.put("flight_from", from);
                            json.put("flight_to", to);
                            json.put("btn_name", "航班动态");
                            JSONArray array = new JSONArray();
                            array.put(json);
                            String Org = (String) resultMap.get("ADACTION");
                            if (!isNull(Org)) {
                                resultMap.put("ADACTION", addADACTION(Org, json.toString()));
                            } else {
                                resultMap.put("ADACTION", array.toString());
                            }
                        }
                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                } else if (titleNum.startsWith("05008") 
                        || titleNum.startsWith("05009")
                        || titleNum.startsWith("05014")) {// 列车时刻表
                    // The seat map under this prefix exists only after makeMap ran
                    // parseTrainSeatRegex with a train_seat mapping. parseTrainSeatRegex stores it
                    // only when it is non-empty, which keeps iter.next() below from running on an
                    // empty map.
                    String start = "";
                    if (titleNum.startsWith("05008")) {
                        start = "travel_trainticketorder_";
                    } else if (titleNum.startsWith("05009")) {
                        start = "travel_trainticketpayment_";
                    } else if (titleNum.startsWith("05014")) {
                        start = "op_buytrainticketsuccessfully_";
                    }
                    Object seatObj = resultMap.get(start + "train_seat_arr_complex");
                    if (seatObj != null) {
                        String from = "";
                        String to = "";
                        LinkedHashMap<String, HashMap<String, StringBuffer>> seatMap = (LinkedHashMap<String, HashMap<String, StringBuffer>>) seatObj;
                        Set<String> trainKeySet = seatMap.keySet();
                        Iterator<String> iter = trainKeySet.iterator();
                        // The first train in insertion order supplies trainNum; further trains in
                        // the same message are not offered.
                        String train = iter.next();
                        Object fromObj = resultMap.get(start + "departure_arr");
                        if (fromObj != null) {
                            from = (String) fromObj;
                        }
                        Object toObj = resultMap.get(start + "destination_arr");
                        if (toObj != null) {
                            to = (String) toObj;
                        }

                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        sb.append("\"group\":\"%d\",");
                        sb.append("\"btn_name\":\"列车时刻表\",");
                        sb.append("\"action\":\"WEB_TRAIN_STATION\",");
                        sb.append("\"trainNum\":" + toJsonLiteral(train) + ",");
                        sb.append("\"departure\":" + toJsonLiteral(from) + ",");
                        sb.append("\"destination\":" + toJsonLiteral(to));
                        sb.append("}");
                        String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION);
                        }

                    }
                } else if (titleNum.startsWith("05018")) {
                    // Adds a download button whose url is the recognized boarding-pass link.
                    String echecard = (String) resultMap.get("travel_checkin_echeckcard");
                    if (!isNull(echecard)) {
                        StringBuffer sb = new StringBuffer();
                        sb.append("{");
                        sb.append("\"group\":\"%d\",");
                        sb.append("\"btn_name\":\"登机牌下载\",");
                        sb.append("\"action\":\"down_url\",");
                        sb.append("\"url\":" + toJsonLiteral(echecard));
                        sb.append("}");
                        String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                        String Org = (String) resultMap.get("ADACTION");
                        if (!isNull(Org)) {
                            resultMap.put("ADACTION", addADACTION(Org, String.format(sb.toString(), 1)));
                        } else {
                            resultMap.put("ADACTION", ADACTION);
                        }
                    }
                } else if (titleNum.startsWith("04002018")) {
                    // Replaces any existing ADACTION with a single reminder button that has no
                    // data fields.
                    StringBuffer sb = new StringBuffer();
                    sb.append("{");
                    sb.append("\"group\":\"%d\",");
                    sb.append("\"btn_name\":\"日程提醒\",");
                    sb.append("\"action\":\"time_remind\"");
                    sb.append("}");
                    String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
                    resultMap.put("ADACTION", ADACTION);
                } else if (titleNum.startsWith("04007018")) {
                    // Sets two buttons, map first and call second, replacing ADACTION. Missing
                    // fields become "" through getValue, and handleMap later normalizes open_map.
                    try {
                        JSONObject mapSite = new JSONObject();
                        mapSite.put("action", "open_map");
                        mapSite.put("btn_name", "查看地图");
                        mapSite.put("address", getValue(resultMap, "company_hotelbooking_hoteladd"));
                        JSONObject callPhone = new JSONObject();
                        callPhone.put("action", "call_phone");
                        callPhone.put("btn_name", "联系酒店");
                        callPhone.put("phone", getValue(resultMap, "company_hotelbooking_hotelphonenum"));
                        JSONArray arr = new JSONArray();
                        arr.put(mapSite);
                        arr.put(callPhone);
                        resultMap.put("ADACTION", arr.toString());
                        if (debug) {
                            System.out.println("resultMap=" + resultMap + " ADACTION=" + arr.toString());
                        }

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }

                }else if (titleNum.equals("14001000")) {

			// The 1400x000 codes each replace ADACTION with one fixed link button and set the same
			// logkey.
			StringBuffer sb = new StringBuffer();
			sb.append("{");
			sb.append("\"group\":\"%d\",");
			sb.append("\"btn_name\":\"查看物流\",");
			sb.append("\"action\":\"access_url\",");
			sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=1&spm=a2141.7622098.1998259680.2\"");
			sb.append("}");
			String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
			resultMap.put("logkey", "chakanshangpin");
			resultMap.put("ADACTION", ADACTION);

		} else if (titleNum.equals("14002000")) {
			

			StringBuffer sb = new StringBuffer();
			sb.append("{");
			sb.append("\"group\":\"%d\",");
			sb.append("\"btn_name\":\"查看物流\",");
			sb.append("\"action\":\"access_url\",");
			sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=1&spm=a2141.7622098.1998259680.1\"");
			sb.append("}");
			String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
			resultMap.put("logkey", "chakanshangpin");
			resultMap.put("ADACTION", ADACTION);
		} else if (titleNum.equals("14003000")) {
			

			StringBuffer sb = new StringBuffer();
			sb.append("{");
			sb.append("\"group\":\"%d\",");
			sb.append("\"btn_name\":\"查看订单\",");
			sb.append("\"action\":\"access_url\",");
			sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=4&spm=a2141.7622098.1998259680.4\"");
			sb.append("}");
			String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
			resultMap.put("logkey", "chakanshangpin");
			resultMap.put("ADACTION", ADACTION);
		} else if (titleNum.equals("14004000")) {
			

			StringBuffer sb = new StringBuffer();
			sb.append("{");
			sb.append("\"group\":\"%d\",");
			sb.append("\"btn_name\":\"立即付款\",");
			sb.append("\"action\":\"access_url\",");
			sb.append("\"url\":\"http://h5.m.taobao.com/hd/7be2.html?sta=0&spm=a2141.7622098.1998259680.3\"");
			sb.append("}");
			String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
			resultMap.put("logkey", "chakanshangpin");
			resultMap.put("ADACTION", ADACTION);
		} else if (titleNum.equals("14005000")) {
			

			StringBuffer sb = new StringBuffer();
			sb.append("{");
			sb.append("\"group\":\"%d\",");
			sb.append("\"btn_name\":\"我的淘宝\",");
			sb.append("\"action\":\"access_url\",");
			sb.append("\"url\":\"http://h5.m.taobao.com/hd/cda0.html?spm=a2141.7622103.1998259737\"");
			sb.append("}");
			String ADACTION = "[" + String.format(sb.toString(), 1) + "]";
			resultMap.put("logkey", "chakanshangpin");
			resultMap.put("ADACTION", ADACTION);
		} else if (titleNum.startsWith("15003")) {
                    // Copies a ticket verification code, the same way as the other copy branches.
                    addCopyVerifyCodeButton(resultMap, "ticket_verifycode_verifycode");
                }
            }

        }
    }
    
    /**
     * Returns the text before the first ";" of element 0 of the from/to place arrays. Missing
     * arrays give "". Any exception is printed and the values gathered so far are kept.
     */
    private static String[] getFlightFromTo(Map<String, Object> resultMap ,
			String start) {
		String from = "";
		String to = "";
		try {
			// The arrays are String[] values that makeMap stores for "airplane" mappings. Each
			// element has the form "city;rest;terminal;" produced by parseAirPlace, so splitting
			// on ';' gives the city first. For example, "上海;虹桥;T2;" yields "上海".
			String[] fromArray = (String[]) resultMap
					.get(start + "from_place_arr_complex");

			String[] toArray = (String[]) resultMap.get(start
					+ "to_place_arr_complex");
			if (fromArray != null) {
				from = fromArray[0].split(";")[0];
			}
			if (toArray != null) {
				to = toArray[0].split(";")[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[] { from, to };
	}

    /**
     * A value that is not a String makes the cast throw, which is silently caught, so the result
     * is "". A missing key or a null object also gives "".
     */
    public static String getValue(JSONObject object, String key) {
        String value = "";
        try {
            if (object != null) {
                if (object.has(key)) {
                    value = (String) object.get(key);
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * 增加复制验证码的按钮
     * 
     * @param resultMap
     * @param key
     */
    private static void addCopyVerifyCodeButton(Map<String, Object> resultMap, String key) {
        // A code that contains spilt means several codes were captured, and then no button is
        // added.
        String verifyCode = getValue(resultMap, key);// 验证码
        if (!isNull(verifyCode) && !verifyCode.contains(spilt)) {
            StringBuffer sb1 = new StringBuffer();
            sb1.append("{");
            sb1.append("\"group\":\"%d\",");
            sb1.append("\"btn_name\":\"复制验证码\",");
            sb1.append("\"action\":\"copy_code\",");
            sb1.append("\"code\":" + toJsonLiteral(verifyCode));
            sb1.append("}");
            String ADACTION1 = "[" + String.format(sb1.toString(), 1) + "]";
            String Org = (String) resultMap.get("ADACTION");
            if (isNull(Org)) {
                resultMap.put("ADACTION", ADACTION1);
            } else {
                resultMap.put("ADACTION", addADACTION(Org, String.format(sb1.toString(), 1)));
            }
        }
    }

    /**
     * 将值转为json字符串字面量(已处理格式化占位符)
     */
    private static String toJsonLiteral(String value) {
        // quote adds the quotes and escapes for JSON. The '%' doubling undoes the later
        // String.format call: "50%" becomes "\"50%%\"" and ends up as "\"50%\"" in the button. A
        // null value is quoted as the text "null".
        return JSONObject.quote(String.valueOf(value)).replace("%", "%%");
    }

    /**
     * Returns "" for a null or empty map, a blank key or a missing key. A non-String value throws
     * ClassCastException, which is caught, so it also gives "".
     */
    public static String getValue(Map<String, Object> resultMap, String key) {
        try {
            if (resultMap != null && !resultMap.isEmpty()) {
                if (!isNull(key) && resultMap.containsKey(key)) {
                    return (String) resultMap.get(key);
                }
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 将扩展信息增加到map中
     * 
     * @param resultMap
     * @param map
     */
    public static void putExtendToMap(Map<String, Object> resultMap, Map<String, String> map) {
        // Caller entries overwrite recognized entries that share a key.
        if (resultMap != null && map != null) {
            try {
                resultMap.putAll(map);
            } catch (Exception e) {
                if (debug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rewrites ADACTION only when it is non-empty. A conversion that yields "" keeps the original
     * text, while an array whose objects were all dropped still replaces it with "[]".
     */
    public static void handleMap(Map<String, Object> resultMap) {
        if (resultMap != null && !resultMap.isEmpty()) {
            String org = (String) resultMap.get("ADACTION");
            if (!isNull(org)) {
                if (debug) {
                    System.out.println("handleMap org=" + org);
                }
                String change = getChangeADACTION(resultMap, org);
                if (!isNull(change)) {
                    resultMap.put("ADACTION", change);
                }
                if (debug) {
                    System.out.println("handleMap change=" + change);
                }
            }
        }

    }

    /**
     * Converts each array element with getChangeJsonObject and drops those that return null. Text
     * that does not parse as a JSON array, or an element that is not an object, ends in the catch
     * and gives "".
     */
    public static String getChangeADACTION(Map<String, Object> map, String adaction) {
        try {
            JSONArray change = new JSONArray();
            JSONArray jarr = new JSONArray(adaction);
            if (jarr != null && jarr.length() > 0) {
                int size = jarr.length();
                for (int i = 0; i < size; i++) {
                    JSONObject changeObj = null;
                    JSONObject jo = jarr.getJSONObject(i);
                    changeObj = getChangeJsonObject(map, jo);
                    if (debug) {
                        System.out.println("changeObj=" + changeObj);
                    }
                    if (changeObj != null) {
                        change.put(changeObj);
                    }
                }
            }
            String s = change.toString();
            return isNull(s) ? "" : s;
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 转换adaction的key-value
     * 
     * @param map
     * @param jo
     * @return
     */
    public static JSONObject getChangeJsonObject(Map<String, Object> map, JSONObject jo) {
        // Moves the action-specific fields of one button into "action_data", a hex-encoded UTF-8
        // JSON string that also carries type and titleNo, and removes the moved fields. btn_name
        // and group stay in the object. An unknown action returns the object unchanged, and a
        // missing required field (for example "url") ends in the outer catch and gives null.
        try {
            if (jo != null) {
                String titleNo = (String) map.get("title_num");
                String action = (String) jo.get("action");
                if ("reply_sms".equalsIgnoreCase(action)) {
                    String send_code = (String) jo.get("send_code");
                    String phone = getValue(jo, "phone");
                    // The reply number falls back to the sender stored as phoneNum by handleAd.
                    if (isNull(phone)) {
                        phone = getValue(map, "phoneNum");
                    }
                    String val = getJsonString("type", action, "send_code", send_code, "phone", phone, "titleNo",
                            titleNo);
                    jo.remove("send_code");
                    jo.remove("phone");
                    jo.put("action_data", val);
                    return jo;
                } else if ("send_sms".equalsIgnoreCase(action)) {
                    String send_code = (String) jo.get("send_code");
                    String phone = (String) jo.get("phone");
                    String val = getJsonString("type", action, "send_code", send_code, "phone", phone, "titleNo",
                            titleNo);
                    jo.remove("send_code");
                    jo.remove("phone");
                    jo.put("action_data", val);
                    return jo;
                } else if ("access_url".equalsIgnoreCase(action)) {
                    String url = (String) jo.get("url");
                    String val = getJsonString("type", action, "url", url, "titleNo", titleNo);
                    jo.remove("url");
                    jo.put("action_data", val);
                    return jo;
                } else if ("down_url".equalsIgnoreCase(action) || "download".equalsIgnoreCase(action)) {
                    String url = (String) jo.get("url");
                    String val = getJsonString("type", action, "url", url, "titleNo", titleNo);
                    jo.remove("url");
                    jo.put("action_data", val);
                    return jo;
                } else if ("weibo_url".equalsIgnoreCase(action)) {
                    String url = (String) jo.get("url");
                    String val = getJsonString("type", action, "url", url, "titleNo", titleNo);
                    jo.remove("url");
                    jo.put("action_data", val);
                    return jo;
                } else if ("call_phone".equalsIgnoreCase(action) 
                            || "call".equalsIgnoreCase(action)) {
                    String phone = (String) jo.get("phone");
                    String val = getJsonString("type", action, "phone", phone, "titleNo", titleNo);
                    jo.remove("phone");
                    jo.put("action_data", val);
                    return jo;
                } else if ("map_site".equalsIgnoreCase(action)
                        || "open_map".equalsIgnoreCase(action)) {// 地图，统一转为open_map
                    String address = (String) jo.get("address");
                    String val = getJsonString("type", "open_map", "address", address, "titleNo", titleNo);
                    jo.remove("address");
                    jo.remove("action");
                    jo.put("action", "open_map");
                    jo.put("action_data", val);
                    return jo;
                } else if ("recharge".equalsIgnoreCase(action)) {
                    // Only phone is removed here; appName stays in the object and is also copied
                    // into action_data.
                    String phone = getValue(jo, "phone");
                    String appName = getValue(jo, "appName");
                    String val = getJsonString("type", action, "titleNo", titleNo, "phone", phone, "appName", appName);
                    jo.remove("phone");
                    jo.put("action_data", val);
                    return jo;
                } else if ("copy_code".equalsIgnoreCase(action)) {
                    String code = (String) jo.get("code");
                    String val = getJsonString("type", action, "titleNo", titleNo, "code", code);
                    jo.remove("code");
                    jo.put("action_data", val);
                    return jo;
                } else if ("time_remind".equalsIgnoreCase(action)) {
                    String val = getJsonString("type", action, "titleNo", titleNo);
                    jo.put("action_data", val);
                    return jo;
                } else if ("WEB_TRAFFIC_ORDER".equalsIgnoreCase(action)) {// 流量订购
                    try {
                        // Unlike the simple actions, the WEB_* branches build a JSONObject, so the
                        // config array stays nested JSON inside the encoded text. If one of these
                        // inner blocks throws, its catch falls through to the final return and the
                        // object comes back without action_data.
                        JSONObject json = getJsonObject("type", action, "titleNo", titleNo);
                        json.put("config", jo.get("config"));
                        if (debug) {
                            System.out.println("handleMap WEB_TRAFFIC_ORDER=" + json.toString());
                        }
                        String val = getJsonEncode(json);
                        jo.remove("config");
                        jo.put("action_data", val);
                        return jo;

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                } else if ("WEB_INSTALMENT_PLAN".equalsIgnoreCase(action)) {// 分期
                    try {

                        String mac = "";
                        // amount may be stored as an int or as a float. The Integer cast is tried
                        // first, and the float value is read only when it gave 0. An int 0 leaves mac as
                        // "".
                        Float amount = 0f;
                        Integer m = 0;
                        try {
                            m = (Integer) jo.get("amount");
                        } catch (Exception e) {
                            if (debug) {
                                e.printStackTrace();
                            }
                        }
                        if (m == 0) {
                            try {
                                amount = ((Number) jo.get("amount")).floatValue();
                            } catch (Exception e) {
                                if (debug) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (m != 0) {
                            mac = m + "";
                        }
                        if (amount != 0f) {
                            mac = amount + "";
                        }
                        // For example, an int 1500 gives "1500". A double 1234.5 makes the Integer
                        // cast fail, leaves m at 0, and gives "1234.5" through the float path.
                        JSONObject json = getJsonObject("type", action, "titleNo", titleNo, "amount", mac);
                        json.put("config", jo.get("config"));
                        json.put("budgetSmsTemplate", getValue(jo, "budgetSmsTemplate"));
                        json.put("phone", getValue(jo, "phone"));
                        if (debug) {
                            System.out.println("handleMap WEB_INSTALMENT_PLAN=" + json.toString());
                        }
                        String val = getJsonEncode(json);
                        jo.remove("budgetSmsTemplate");
                        jo.remove("phone");
                        jo.remove("config");
                        jo.put("action_data", val);
                        return jo;

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                } else if ("WEB_QUERY_EXPRESS_FLOW".equalsIgnoreCase(action)) {// 查询快递信息
                    try {
                        String express_name = (String) jo.get("express_name");
                        String express_no = (String) jo.get("express_no");
                        JSONObject json = getJsonObject("type", action, "titleNo", titleNo, "express_name", express_name,
                                "express_no", express_no);
                        // The place and number fields appear twice in the encoded JSON: at its top
                        // level and inside postValue.
                        JSONObject posValuejson = getJsonObject("express_name", express_name, "express_no", express_no);
                        json.put("postValue", posValuejson);
                        if (debug) {
                            System.out.println("handleMap WEB_QUERY_EXPRESS_FLOW=" + json.toString());
                        }
                        String val = getJsonEncode(json);
                        jo.remove("express_name");
                        jo.remove("express_no");
                        jo.put("action_data", val);
                        return jo;

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                } else if ("WEB_QUERY_FLIGHT_TREND".equalsIgnoreCase(action)) {// 航班动态
                    try {
                        String number = (String) jo.get("flight_num");
                        String date = (String) jo.get("flight_date");
                        String from = (String) jo.get("flight_from");
                        String to = (String) jo.get("flight_to");
                        JSONObject json = getJsonObject("type", action, "titleNo", titleNo, "flight_num", number,
                                "flight_date", date, "flight_from", from, "flight_to", to);
                        JSONObject posValuejson = getJsonObject("flight_num", number, "flight_date", date,
                                "flight_from", from, "flight_to", to);
                        json.put("postValue", posValuejson);
                        if (debug) {
                            System.out.println("handleMap WEB_QUERY_FLIGHT_TREND=" + json.toString());
                        }
                        String val = getJsonEncode(json);
                        jo.remove("flight_num");
                        jo.remove("flight_date");
                        jo.remove("flight_from");
                        jo.remove("flight_to");
                        jo.put("action_data", val);
                        return jo;

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }

                } else if ("WEB_TRAIN_STATION".equalsIgnoreCase(action)) {// 列车时刻表
                    try {
                        String train = (String) jo.get("trainNum");
                        String from = (String) jo.get("departure");
                        String to = (String) jo.get("destination");
                        JSONObject json = getJsonObject("type", action, "titleNo", titleNo, "trainNum", train,
                                "departure", from, "destination", to);
                        JSONObject posValuejson = getJsonObject("trainNum", train, "departure", from, "destination", to);
                        json.put("postValue", posValuejson);
                        String val = getJsonEncode(json);
                        jo.remove("trainNum");
                        jo.remove("departure");
                        jo.remove("destination");
                        jo.put("action_data", val);
                        return jo;

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }

                }else if ("repayment".equalsIgnoreCase(action)) {
                    // Missing repayment fields become "" through getValue. appName stays in the
                    // object as well as in action_data.
                    String repayAmount = getValue(jo, "repayAmount");
                    String bankCode = getValue(jo, "bankCode");
                    String cardNumber = getValue(jo, "cardNumber");
                    String cardNumberType = getValue(jo, "cardNumberType");
                    String holderName = getValue(jo, "holderName");
                    String appName = getValue(jo, "appName");
                    String val = getJsonString("type", action, "titleNo", titleNo,
                    		"repayAmount", repayAmount, "bankCode", bankCode, 
                    		"cardNumber", cardNumber, "cardNumberType", cardNumberType,"holderName",holderName,
                    		"appName", appName);
                    jo.remove("repayAmount");
                    jo.remove("bankCode");
                    jo.remove("cardNumber");
                    jo.remove("cardNumberType");
                    jo.remove("holderName");
                    jo.put("action_data", val);
                }
                return jo;
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 格式化json
     * 
     * @return
     */
    public static JSONObject getJsonObject(String... params) {
        // Builds an object from key and value pairs in order. An odd number of arguments returns
        // null, so callers that chain put on the result would throw. A failed put is skipped and
        // the pair is simply missing.
        if (params != null && params.length % 2 == 0) {
            JSONObject json = new JSONObject();
            int length = params.length;
            for (int i = 0; i < length;) {
                String key = params[i];
                String value = params[i + 1];
                try {
                    json.put(key, value);
                } catch (Exception e) {
                    if (debug) {
                        e.printStackTrace();
                    }
                }
                i = i + 2;
            }
            return json;
        }
        return null;
    }

    /**
     * Returns "" for a null object; otherwise the UTF-8 hex encoding of its JSON text.
     */
    public static String getJsonEncode(JSONObject json) {
        String val = "";
        if (json != null) {
            val = encode(json.toString());
        }
        return val;
    }

    /**
     * Same pairing as getJsonObject, but returns the hex-encoded JSON text, or "" for an odd
     * count. A null value leaves its key out of the object.
     */
    public static String getJsonString(String... params) {
        try {
            JSONObject json = new JSONObject();
            if (params == null || params.length % 2 != 0) {
                return "";
            }
            int length = params.length;
            for (int i = 0; i < length;) {
                String key = params[i];
                String value = params[i + 1];
                json.put(key, value);
                i = i + 2;
            }
            return encode(json.toString());
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Writes each UTF-8 byte as two uppercase hex digits. "A" (0x41) becomes "41", and a
     * three-byte Chinese character becomes six digits. Returns null only if UTF-8 is unsupported.
     */
    public static String encode(String s) {
        try {
            byte[] input = s.getBytes(CHARSETNAME);
            StringBuilder result = new StringBuilder(input.length * 2);
            int j, k;
            for (int i = 0; i < input.length; i++) {
                // Masking before the shift keeps negative bytes in range. The byte 0xE4 (-28)
                // yields 14 and 4, written as "E4".
                j = (input[i] & 0xf0) >> 4;
                k = (input[i] & 0x0f) >> 0;
                result.append(hexString.charAt(j));
                result.append(hexString.charAt(k));
            }
            return result.toString();
        } catch (UnsupportedEncodingException e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Inserts the new object right after the opening bracket, so the newest button comes first:
     * "[{a}]" plus "{b}" gives "[{b},{a}]". An empty base returns "", so callers check for
     * emptiness before using this.
     */
    public static String addADACTION(String baseAdaction, String addAdaction) {
        try {
            StringBuffer sb = new StringBuffer();
            if (!isNull(baseAdaction)) {
                sb.append(baseAdaction);
                // The insert at index 1 assumes the base text starts with '['.
                sb.insert(1, addAdaction + ",");
            }
            return sb.toString();
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 获取标准的代码
     * 
     * @param name
     * @return
     */
    public static String getCodeByBankName(String name) {
        // Maps a bank name to a short code. Some names must match exactly and others only need to
        // appear as a substring. An empty or unknown name gives "".
        return isNull(name) ? "" : (name.equals("招商银行") ? "CMB"
                : (name.indexOf("工商银行") != -1 ? "ICBC"
                : (name.indexOf("建设银行") != -1 ? "CCB"
                : (name.equals("中国银行") ? "BOC"
                : (name.equals("中国农业银行") ? "ABC"
                : (name.equals("交通银行") ? "COMM"
                : (name.equals("广发银行") ? "GDB"
                : (name.equals("中信银行") ? "CITIC"
                : (name.equals("兴业银行") ? "CIB"
                : (name.indexOf("民生银行") != -1 ? "CMBC"
                : (name.equals("平安银行") ? "SPABANK"
                : (name.equals("浦发银行") ? "SPDB"
                : (name.indexOf("光大银行") != -1 ? "CEBBANK"
                : (name.equals("华夏银行") ? "HXBANK"
                : (name.equals("宁波银行") ? "NBBANK"
                : (name.equals("北京银行") ? "BJBANK"
                : (name.equals("江苏银行") ? "JSBANK"
                : (name.equals("上海农商银行") ? "SHRCB"
                : (name.equals("包商银行") ? "BSB"
                : (name.equals("杭州银行") ? "HZCB"
                : (name.equals("南京银行") ? "NJCB"
                : (name.equals("河北银行") ? "BHB"
                : (name.equals("重庆农村商业银行") ? "CQRCB"
                : (name.equals("盛京银行") ? "SJBANK"
                : (name.equals("成都农商银行") ? "CDRCB"
                : (name.equals("上饶银行") ? "SRBANK"
                : (name.equals("尧都农村商业银行") ? "YDRCB"
                : (name.equals("商丘市商业银行") ? "SCBBANK"
                : (name.equals("广州银行") ? "GZCB"
                : (name.equals("温州银行") ? "WZCB"
                : (name.equals("天津银行") ? "TCCB"
                : (name.equals("乌鲁木齐市商业银行") ? "WCCB"
                : (name.equals("威海市商业银行") ? "WHCCB"
                : (name.equals("哈尔滨银行") ? "HRBANK"
                : (name.equals("重庆银行") ? "CQBANK"
                : (name.equals("汉口银行") ? "HKB"
                : (name.equals("南昌银行") ? "NCCB"
                : (name.equals("徽商银行") ? "HSBANK"
                : (name.equals("上海银行") ? "SHBANK" : ""
                )))))))))))))))))))))))))))))))))))))));
    }

    // 是否打开开关
    public static boolean isTypeOn(String num, Map<String, String> fixMap) {
        // Looks up the sender's category and returns the switch for its group: DAILY for the four
        // everyday categories, FINANCE for any type containing "金融", and TELE for the three
        // carrier types.
        try {
            Map<String, Object> map = ParseHelper.getPhoneType(num);
            String type = (String) map.get("type");
            if (fixMap != null && !fixMap.isEmpty() && !isNull(type)) {
                if ("日常".equals(type) || "差旅".equals(type) || "休闲".equals(type)
                        || "电商互联网".equals(type)) {
                    String open = fixMap.get("DAILY");
                    return "true".equals(open);
                } else if (type.indexOf("金融") != -1) {
                    String open = fixMap.get("FINANCE");
                    return "true".equals(open);
                } else if ("联通".equals(type) || "移动".equals(type) || "电信".equals(type)) {
                    String open = fixMap.get("TELE");
                    return "true".equals(open);
                }
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        // A null or empty fixMap, an unknown type, or any exception leaves the switch on.
        return true;
    }

    /**
     * A switch counts as off only when fixMap holds the key with a value other than "true". A
     * "newTypeOpen" key turns every switch on.
     */
    public static boolean isTypeOn(Map<String, String> fixMap, String type) {
        if (fixMap == null || fixMap.isEmpty() || fixMap.containsKey("newTypeOpen") || !fixMap.containsKey(type)) {
            return true;
        } else {
            String open = fixMap.get(type);
            return "true".equals(open);
        }
    }

    /**
     * Returns the category parser's result map, or null when the ALL switch is off, the category
     * has no parser or its switch is off, the parser returns null, or anything throws.
     */
    public static Map<String, Object> parseMessageWithmap(String name, String content, Map<String, String> fixMap) {
        try {

            if (isTypeOn(fixMap, "ALL")) {// 是否打开识别开关
                if (debug) {
                    System.out.println("parseMessageWithmap---------------------------------");
                }
                HashMap<String, String> PIKCache = new HashMap<String, String>();
                // Example: "(1/2)您的验证码…" matches "(1/2)". dealSpecialCharacters escapes the
                // parentheses so replaceFirst removes that exact text once, and isSplit tells the
                // parser that the message is one part of several.
                String splitNum = getMatchString(content, regexSplitNum);
                boolean isSplit = false;
                if(!isNull(splitNum)){
                	content = content.replaceFirst(dealSpecialCharacters(splitNum), "");
                	isSplit = true;
                }
                // The classes are loaded once and cached. parseUtilCommon is loaded only on the
                // call that also loads parseHelper.
                if (parseHelper == null) {
                    ClassLoader cl = DexUtil.getDexClassLoader();
                    if (debug) {
                        System.out.println("parseMessageWithmap classLoader=" + cl);
                    }
                    parseHelper = cl.loadClass("cn.com.xy.sms.sdk.Iservice.ParseHelper");
                    if (parseUtilCommon == null) {
                        parseUtilCommon = cl.loadClass("cn.com.xy.sms.sdk.Iservice.ParseUtilCommon");
                    }
                }
                if (debug) {
                    System.out.println("parseHelper=" + parseHelper);
                }
                // getPhoneType is static, so the class object passed as the receiver is ignored.
                // The returned map supplies type and iscore.
                Method method = parseHelper.getMethod("getPhoneType", String.class);
                Map<String, Object> map = (Map<String, Object>) method.invoke(parseHelper, name);
                if (map != null) {
                    String type = (String) map.get("type");
                    Integer iscore = (Integer) map.get("iscore");
                    if (debug) {
                        System.out.println("parseHelper=" + parseHelper + " type=" + type + " iscore=" + iscore);
                    }
                    Class cls = null;
                    // Each category string selects one parser class by name. The everyday category
                    // is gated by DAILY; travel, casual, e-commerce and the three finance grades
                    // are gated by FINANCE; the three carrier types by TELE.
                    if ("日常".equals(type)) {
                        if (isTypeOn(fixMap, "DAILY")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilLife");
                        }
                    } else if ("差旅".equals(type)) {
                        if (isTypeOn(fixMap, "FINANCE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilTravel");
                        }
                    } else if ("休闲".equals(type)) {
                        if (isTypeOn(fixMap, "FINANCE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilCasual");
                        }
                    } else if ("电商互联网".equals(type)) {
                        if (isTypeOn(fixMap, "FINANCE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilEC");
                        }
                    } else if ("金融L".equals(type)) {
                        if (isTypeOn(fixMap, "FINANCE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceL");
                        }
                    } else if ("金融M".equals(type)) {
                        if (isTypeOn(fixMap, "FINANCE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM");
                        }
                    } else if ("金融S".equals(type)) {
                        if (isTypeOn(fixMap, "FINANCE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceS");
                        }
                    } else if ("联通".equals(type)) {
                        if (isTypeOn(fixMap, "TELE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilUnicom");
                        }
                    } else if ("移动".equals(type)) {
                        if (isTypeOn(fixMap, "TELE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilMove");
                        }
                    } else if ("电信".equals(type)) {
                        if (isTypeOn(fixMap, "TELE")) {
                            cls = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilTelecom");
                        }
                    }
                    if (cls != null) {
                        if (debug) {
                            System.out.println("cls: " + cls.getName());
                        }
                        // The lookup needs this exact parameter list, including HashMap rather
                        // than Map for the cache. A parser class without it throws
                        // NoSuchMethodException, which is caught, and null is returned.
                        method = cls.getMethod("parseFuncMessage", String.class, String.class, HashMap.class, boolean.class,
                                Map.class);
                        Map<String, Object> result = (Map<String, Object>) method.invoke(cls, name, content, PIKCache, isSplit,
                                fixMap);
                        if (result != null) {
                            try {
                                // Advertising text collected under ad_content_arr has its
                                // separators turned into line breaks and is passed with the result
                                // to ParseUtilBase.parseBaseMap. If that step fails, the parser's
                                // result is still returned.
                                String raw = (String) result.get("ad_content_arr");
                                if (!isNull(raw)) {
                                    Class cs = DexUtil.getClassBymap(fixMap, "cn.com.xy.sms.sdk.Iservice.ParseUtilBase");
                                    if (cs != null) {
                                        raw = raw.replaceAll(spilt, "\n");
                                        Method baseMethod = cs.getMethod("parseBaseMap", Map.class, String.class,
                                                HashMap.class);
                                        if (baseMethod != null) {
                                            result = (Map<String, Object>) baseMethod.invoke(cs, result, raw, PIKCache);
                                        }
                                    }
                                }
                            } catch (Throwable e1) {
                                if (debug) {
                                    System.err.println("parseBaseMap Exception=" + e1.getLocalizedMessage());
                                }
                            }
                            return result;
                        }

                    }
                }
            }
        } catch (Throwable e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

	/**
	 * Escapes ASCII and full-width parentheses so the text can be used as a regex. For example,
	 * "(1/2)" becomes "\(1/2\)".
	 */
	public static String dealSpecialCharacters(String s) {
		s = s.replaceAll("\\(", "\\\\(")
		.replaceAll("\\)", "\\\\)")
		.replaceAll("\\（", "\\\\（")
		.replaceAll("\\）", "\\\\）");

		return s;
	}

    /**
     * Returns the text between the first start marker and the first end marker; the +3 skips the
     * three-character start marker. Missing markers give null, and an end marker before the start
     * makes substring throw, which gives null too.
     */
    public static String findString(String content) {
        try {
            String found = null;
            int startPos = content.indexOf(PICK_SPLIT_START);
            if (startPos != -1) {
                int endPos = content.indexOf(PICK_SPLIT_END);
                if (endPos != -1) {
                    found = content.substring(startPos + 3, endPos);
                }
            }
            return found;
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 一个词组的正则表达式
     * @param value
     * @return
     */
   public static String getIncludePatterStr(String value){
       // Wraps a keyword alternation in a group, for example "a|b" becomes "(a|b)". A blank value
       // gives null.
       return !isNull(value)?"("+value+")":null;
   }
    	   
    /**
     * content 短信内容
     * @param keyArray  每组的key 
     * @param sceneId
     * @param matchId
     * @param type  类型(识别   展示 动作三种) 
     * @param userName 用户名 
     * @param PIKCache 临时保存用逗号分割 用于第二次使用
     * @param keyprefix 
     * @param excludeKey 每组SMS中的 值 是否包含某个词组  如果包含则需要删除组
     * @return
     */
    public static Map<String, Object> parseMessage(String content, String keyArray[], String sceneId, 
    		                                       String matchId, int type, String userName,
                                                   HashMap<String, String> PIKCache, String keyprefix,
                                                   Map<String, String> excludeKey) {                 
        // The pattern is fetched only for a non-empty userName; without one, tplString stays null
        // and the method returns null.
        String tplString = null;
        if (debug) {
            System.out.println("userName: " + userName);
        }
        if (userName != null && userName.length() > 0) {
            tplString = ParseItemManager.getParsePatternString(sceneId, matchId, type);
            if (debug) {
                System.out.println("sceneId=" + sceneId + " matchId=" + matchId + " type=" + type);
                System.out.println("patternString=" + tplString);
            }
        }
        if (isNull(content) || keyArray == null || keyArray.length == 0 || isNull(tplString)) {
            return null;
        }
        // The key prefix is stored in the shared cache under "keyprefix" so later steps using the
        // same cache can read it.
        if (PIKCache != null && !isNull(keyprefix)) {
            PIKCache.put("keyprefix", keyprefix);
        }
        try {
            Pattern pattern = Pattern.compile(tplString);
            Matcher matcher = pattern.matcher(content);
            if (matcher.find()) {
                Map<String, Object> map = new HashMap<String, Object>();
                // Group i is paired with keyArray[i - 1], so keyArray needs at least groupCount
                // entries. A shorter array throws ArrayIndexOutOfBoundsException, which is caught,
                // and null is returned.
                for (int i = 1; i <= matcher.groupCount(); i++) {
                    String key = keyArray[i - 1];
                    boolean concatto = false;
                    // A leading '*' is dropped here; makeMap strips '*' from sub keys too.
                    if (key.startsWith("*")) {
                        key = key.substring(1);
                    }
                    // A trailing '#' joins repeated values without a separator. For key "no#" with
                    // captures "12" and "34" the value is "1234"; without '#' it would be
                    // "12__ARR__34".
                    if (key.endsWith("#")) {// 所有的值拼接在一起 去掉数组标识
                        key = key.substring(0, key.length() - 1);
                        concatto = true;
                    }
                    // Every key ending in ad_content_arr collapses into the single key
                    // ad_content_arr, so several advertising captures are joined with spilt.
                    if(key.endsWith("ad_content_arr")){
                    	key = "ad_content_arr";
                    }

                    String group = matcher.group(i);
                    // A blank group becomes the NULL marker, while a literal "NULL" is swapped for
                    // NULL_REP so the two cases stay distinguishable.
                    if (isNull(group)) {
                        group = NULL;
                    } else if (NULL.equals(group)) {
                        group = NULL_REP;
                    }
                    
                    // A grouped key "a##b##sign" splits into three parts, and the pick or input
                    // test uses the last part. Any other key is tested as a whole.
                    String[] valArr = key.split("\\" +GROUP_SPLIT);
                    String sign = key;
                    if(valArr.length == 3){
                    	sign = valArr[2];
                    }
                    // For "pick@name@target", the value stored under target is "@&#pick@name#&@",
                    // or "@&##ERROR##&@" when the group was missing. For a grouped key, the target
                    // and the placeholder both carry the "a##b##" prefix. Repeated targets are
                    // joined with spilt.
                    if (sign.startsWith("pick@")) {
                        String[] pick = sign.split(PICK_INPUT_SPLIT);
                        if(valArr.length == 3){
                        	pick[2] = valArr[0] + GROUP_SPLIT + valArr[1] + GROUP_SPLIT + pick[2];
                        }
                        StringBuffer tempV = new StringBuffer(PICK_SPLIT_START);
                        if (group.equals(NULL)) {
                            tempV.append(ERROR);
                        } else {
                        	if(valArr.length == 3){
                            	tempV.append(valArr[0] + GROUP_SPLIT + valArr[1] + GROUP_SPLIT +  "pick@" +pick[1]);
                            }else{
                            	tempV.append("pick@" + pick[1]);
                            }
                        }
                        tempV.append(PICK_SPLIT_END);

                        String result = (String) map.get(pick[2]);
                        if (result != null) {
                            result = result + spilt + tempV.toString();
                        } else {
                            result = tempV.toString();
                        }
                        map.put(pick[2], result);

                        // The target is recorded in the cache with an empty value, marking it as
                        // needing a second pass.
                        if (PIKCache != null) {
                            PIKCache.put(pick[2], "");
                        }
                    } else if (sign.startsWith("input@")) {
                        // The split is done on the whole key, so for a grouped key input[2] is
                        // still the target, and the "a##b##" prefix is added to it below. The
                        // value becomes "{name}", or "{#ERROR#}" for a missing group.
                        String[] input = key.split(PICK_INPUT_SPLIT);
                        StringBuffer tempV = new StringBuffer("{");
                        if (group.equals(NULL)) {
                            tempV.append(ERROR);
                        } else {
                            tempV.append(input[1]);
                        }
                        tempV.append("}");
                        if (valArr.length == 3) {
                        	input[2] = valArr[0] + GROUP_SPLIT + valArr[1] + GROUP_SPLIT + input[2];
						}

                        String result = (String) map.get(input[2]);
                        if (result != null) {
                            result = result + spilt + tempV.toString();
                        } else {
                            result = tempV.toString();
                        }
                        map.put(input[2], result);

                        if (PIKCache != null) {
                            PIKCache.put(input[2], "");
                        }
                    } else {
                        // Plain keys keep their first value and append later captures, joined with
                        // spilt or, for '#' keys, directly.
                        String result = (String) map.get(key);
                        if (result != null) {
                            result = result + ((concatto) ? "" : spilt) + group;
                        } else {
                            result = group;
                        }
                        map.put(key, result);
                    }
                }
                
                // For each excludeKey entry, the value is a keyword alternation checked against
                // the captured value of that key. A single hit discards the whole result and the
                // method returns null.
                if(excludeKey != null && !excludeKey.isEmpty()){
            		boolean isContain = false;
                	for(Map.Entry<String, String> entry : excludeKey.entrySet()){
                		String value = (String) map.get(entry.getKey());
                		if(value != null){
                			String includeStr = getIncludePatterStr(entry.getValue());
                			if(!isNull(includeStr) && !isNull(getMatchString(value, includeStr))){
                				isContain = true;
            					break;
                			}
                		}
            		}
                	if(isContain){
                		map.clear();
                		map = null;
                	}
                }
                
                return map;
            }
        } catch (Exception e) {
            if (debug) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Normalizes each key the way the regex parseMessage does, then compares only the number of
     * distinct keys with resultMap.size(), not their names. When they are equal and func is set,
     * "is_return" is added, which makes isValid accept the map.
     */
    public static boolean gKASz(String[] keyArray, Map<String, Object> resultMap, boolean func) {
        if (keyArray == null || resultMap == null) {
            return false;
        }
        Set<String> keyset = new HashSet<String>();
        for (String key : keyArray) {
            if (key != null && key.startsWith("*")) {
                key = key.substring(1);
            }
            if (key != null && key.endsWith("#")) {
                key = key.substring(0, key.length() - 1);
            }
            // The key is reduced to its target. For example, "a##b##pick@n@t" splits on '@' into
            // "a##b##pick", "n" and "t", and becomes "a##b##t"; a plain "pick@n@t" becomes "t".
            if (key.indexOf("pick@") != -1 || key.indexOf("input@") != -1) {
                String[] keyArr = key.split("@");
                if (keyArr.length == 3) {
                	String[] k = keyArr[0].split("\\" + GROUP_SPLIT);
                    if(k.length == 3){
                    	key = k[0] + GROUP_SPLIT + k[1] + GROUP_SPLIT +  keyArr[2];
                    }else{
                    	key = keyArr[2];
                    }
                }
            }
            keyset.add(key);
        }
        // The size is read before is_return is added, so the added entry does not affect this
        // comparison.
        int size = resultMap.size();
        if (size == keyset.size()) {
            if (func) {
                resultMap.put("is_return", "true");
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 第一次识别的 是根据smsIdentifyTemplate 来判断识别项 达到标准才调用本方法
     * 
     * @param sub
     * @param key
     * @return
     * @throws Exception
     */
    public static Map<String, Object> makeMap(Map<String, String> fixMap, Map<String, Object> sub, String titleNum,
            String titleName, String matchId, String keyprefix, String power, Map<String, String> mapkey,
            Map<String, String> defaultName, String... key) throws Exception {
        // The trailing key arguments are pairs, so an odd count or a null sub returns null.
        // Exceptions from the default-name merge propagate to the caller.
        if (sub == null || key == null || key.length % 2 != 0) {
            return null;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title_num", titleNum);
        map.put("title_name", titleName);
        map.put("mactchs_id", matchId);
        if (!isNull(power) && !power.equals("null")) {
            map.put("power", power);
        }
        String permitsepmoney = null;
        // Copies sub entries except values that are "" or exactly "NULL".
        for (String k : sub.keySet()) {// 加入子集的识别结果
            if (sub.get(k) != null) {
                Object va = sub.get(k);
                if (!va.equals("") && !sub.get(k).equals("NULL")) {
                    if (k.startsWith("*")) {
                        k = k.substring(1);
                    } else if (NULL_REP.equals(va)) {
                            va = NULL;
                    }
                    map.put(k, va);
                    // A key containing "permitsepmoney;" carries an instalment setup in its name.
                    // If several match, the last one visited wins.
                    if (k.indexOf("permitsepmoney;") != -1) {// 是否识别到最多可分期金额
                        permitsepmoney = k;
                    }
                }
            }
        }
        if (!isNull(permitsepmoney)) {
            loadBudgetConfig(fixMap, map, permitsepmoney, keyprefix);
        }
        // These two values are copied from their prefixed keys to fixed unprefixed keys.
        String one_key_call = (String) map.get(keyprefix + "one_key_call");
        if (one_key_call != null) {
            map.put("one_key_call", one_key_call);
        }
        String permitmapson = (String) map.get(keyprefix + "map_navigation");
        if (permitmapson != null) {
            map.put("map_navigation", permitmapson);
        }
        // 加入传入的键值对
        for (int i = 0; i < key.length; i += 2) {
            if (key[i + 1] != null && !key[i + 1].equals("")) {
                map.put(key[i], key[i + 1]);
            }

        }
        // 合并
        if (defaultName != null) {// 拼接默认名称键值对
            Iterator<Map.Entry<String, String>> iter = defaultName.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                if (entry.getKey().startsWith("append_")) {
                    String tempK = entry.getKey().replaceFirst("append_", "");
                    String tempVs = (String) map.get(tempK);
                    if (!isNull(tempVs)) {
                        String dV = entry.getValue();
                        // Suffixes are listed per element and separated by ';', with NULL meaning
                        // no suffix. For example, X = "3__ARR__5" with "号;NULL" becomes
                        // "3号__ARR__5". X needs at least as many elements as there are suffixes;
                        // otherwise the indexing throws out of makeMap.
                        String[] dv = dV.split(";");
                        int length = dv.length;
                        String[] vs = tempVs.split(spilt);
                        StringBuffer sb = new StringBuffer();
                        for (int j = 0; j < length; j++) {
                            if (!NULL.equals(dv[j])) {
                                if (!vs[j].endsWith(dv[j])) {
                                    vs[j] = vs[j] + dv[j];
                                }
                            }
                            if (j == 0) {
                                sb.append(vs[j]);
                            } else {
                                sb.append(spilt + vs[j]);
                            }
                        }
                        vs = null;
                        dv = null;
                        map.put(tempK, sb.toString());
                    }
                } else {
                    String va = (String) map.get(entry.getKey());
                    if (va != null) {
                        // Appending spilt lets a NULL in the last position be found too. For
                        // example, "A__ARR__NULL" with defaults "x__ARR__y" becomes "A__ARR__y".
                        String temp = va + spilt;
                        String null_s = NULL + spilt;
                        int pos = temp.indexOf(null_s);
                        if (pos != -1) {
                            String[] data = va.split(spilt);
                            String[] defaultD = entry.getValue().split(spilt);
                            int length = data.length;
                            int dL = defaultD.length;
                            // Element counts must match exactly; otherwise an Exception is thrown
                            // to the caller.
                            if (length != dL) {
                                throw new Exception("默认名称的个数与获取的个数不一至.");
                            }
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < length; i++) {
                                if (data[i].equals(NULL)) {
                                    if (i == 0) {
                                        sb.append(defaultD[i]);
                                    } else {
                                        sb.append(spilt + defaultD[i]);
                                    }
                                } else {
                                    if (i == 0) {
                                        sb.append(data[i]);
                                    } else {
                                        sb.append(spilt + data[i]);
                                    }
                                }
                            }
                            map.put(entry.getKey(), sb.toString());
                        }
                    } else {
                        // An absent key takes the default text as it is.
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        // 拼接临时保存的信息（进行第二次数据处理）
        if (mapkey != null) {
            Iterator<Map.Entry<String, String>> iter = mapkey.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                String key_t = keyprefix + entry.getKey();
                String value_r = (String) map.get(key_t);
                String key_r = entry.getValue();
                if (key_r != null) {
                    if (key_r.equals("train_seat") && value_r != null) {// 处理列车座位信息
                        parseTrainSeatRegex(map, value_r, key_t);
                    } else if (key_r.equals("airplane") && !isNull(value_r)) {// 拆分飞机票出发地和到达地
                        StringBuffer sb = new StringBuffer();
                        String[] vs = value_r.split(spilt);
                        int length = vs.length;
                        String[] startEnd = new String[length];
                        for (int i = 0; i < length; i++) {
                            startEnd[i] = parseAirPlace(vs[i]);
                        }
                        map.put(key_t, startEnd);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Computes the instalment amount in whole units. Any parse failure or a null money returns 0.
     */
    private static int getBudgetMoney(Map<String, Object> map, String money, String budgetRatio, String keyprefix) {
        int npermitmoney = 0;
        String curlowmoney = "";
        try {
            curlowmoney = (String) map.get(keyprefix + "curlowmoney1");
            // Commas are removed before parsing. With a current minimum due present, that amount
            // is subtracted and the difference rounded to two decimals: "12,345.60" minus "345.60"
            // gives 12000.00, then 12000. Otherwise the amount is scaled by budgetRatio percent:
            // "80" and 1000 give round(80000) / 100 = 800.
            float fmoney = Float.valueOf(money.replaceAll(",", ""));
            if (!isNull(curlowmoney)) {
                DecimalFormat df = new DecimalFormat("0.00");
                String t = df.format(fmoney - Float.valueOf(curlowmoney));
                fmoney = Float.valueOf(t);
            } else {
                if (!budgetRatio.equals(100)) {
                    fmoney = Math.round(Integer.valueOf(budgetRatio) * fmoney) / (float) 100;
                }
            }
            npermitmoney = Math.round(fmoney);
        } catch (Exception e) {

        }
        return npermitmoney;
    }

    /**
     * money1 is itself a key of the form "amountKey;ratio;tag". Its value in map is the money,
     * infos[0] receives the computed amount, infos[1] is the ratio, and infos[2] selects the
     * instalment variant. Other shapes are ignored.
     */
    private static void loadBudgetConfig(Map<String, String> fixMap, Map<String, Object> map, String money1,
            String keyprefix) {
        if (money1 != null && money1.indexOf(";") != -1) {
            String[] infos = money1.split(";");
            if (infos == null || infos.length != 3) {
                return;
            }
            String money = (String) map.get(money1);
            // The raw money fills curmoney1 only when the parser did not set one.
            if (!map.containsKey(keyprefix + "curmoney1")) {
                map.put(keyprefix + "curmoney1", money);
            }
            String cardnum;
            if ("constructionBudget".equals(infos[2])) {// 建行
                cardnum = (String) map.get(keyprefix + "cardnum");
                if (!isNull(cardnum)) {
                    String phoneNumber = "";
                    // A particular sender number together with the province 广西 switches the reply
                    // number to a fixed short number, both in the map and in the button.
                    boolean isGuangxijianhang = false;
                    if (fixMap != null && !fixMap.isEmpty()) {
                        phoneNumber = fixMap.get("phoneNumber");
                        String province = fixMap.get("province");
                        if (!isNull(phoneNumber) && phoneNumber.equals("106980095533")) {
                            if (!isNull(province) && province.equals("广西")) {
                                isGuangxijianhang = true;
                            }
                        }
                    }
                    // The period and charge pairs appear twice, as a list in map "config" and as
                    // the JSON config of the button, so they must be changed together.
                    int npermitmoney = getBudgetMoney(map, money, infos[1], keyprefix);
                    List<String[]> list3 = new ArrayList<String[]>();
                    list3.add(new String[] { "3", "68" });
                    list3.add(new String[] { "6", "63" });
                    list3.add(new String[] { "12", "54" });
                    list3.add(new String[] { "18", "54" });
                    list3.add(new String[] { "24", "56" });
                    map.put("config", list3);
                    map.put("logkey", "fenqi");
                    // Sets the text template "CCZZ#card#amount#periods", with the literal word
                    // "periods" at the end. For card "1234" and amount 800 it reads
                    // "CCZZ#1234#800#periods".
                    map.put("budgetSmsTemplate", "CCZZ#" + cardnum + "#" + npermitmoney + "#periods");
                    map.put(infos[0], npermitmoney + "");
                    map.put("view_isshowchange", true);
                    if (isGuangxijianhang) {
                        map.put("view_sendback_num", "95533");
                    }
                    try {
                        JSONObject json = new JSONObject();
                        JSONArray array = new JSONArray();
                        array.put(getJsonObject("periods", "3", "charge", "68"));
                        array.put(getJsonObject("periods", "6", "charge", "63"));
                        array.put(getJsonObject("periods", "12", "charge", "54"));
                        array.put(getJsonObject("periods", "18", "charge", "54"));
                        array.put(getJsonObject("periods", "24", "charge", "56"));
                        json.put("config", array);
                        json.put("budgetSmsTemplate", "CCZZ#" + cardnum + "#" + npermitmoney + "#periods");
                        json.put("action", "WEB_INSTALMENT_PLAN");
                        json.put("amount", npermitmoney);
                        if (isGuangxijianhang) {
                            json.put("phone", "95533");
                        } else {
                            // With a null fixMap this get throws inside the try, so no button is
                            // added, although config, logkey and the template were already set on
                            // map.
                            json.put("phone", fixMap.get("phoneNumber"));
                        }
                        json.put("btn_name", "分期付款");
                        JSONArray act = new JSONArray();
                        act.put(json);
                        String Org = (String) map.get("ADACTION");
                        if (!isNull(Org)) {
                            map.put("ADACTION", addADACTION(Org, json.toString()));
                        } else {
                            map.put("ADACTION", act.toString());
                        }

                    } catch (Exception e) {
                        if (debug) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (infos[2].startsWith("guangfaBudget")) {// 广发银行
                cardnum = (String) map.get(keyprefix + "cardnum");
                if (!isNull(cardnum)) {
                    List<String[]> list3 = new ArrayList<String[]>();
                    list3.add(new String[] { "6", "70" });
                    list3.add(new String[] { "12", "70" });
                    list3.add(new String[] { "18", "72" });
                    list3.add(new String[] { "24", "72" });
                    map.put("config", list3);
                    map.put("logkey", "fenqi");

                    // The amount is held as a float, so it prints with a decimal point. Amount 800
                    // with card "1234" gives "ZDY1234periods800.0", and infos[0] gets "800.0".
                    if (infos[2].endsWith("Single")) {
                        float npermitmoney = getBudgetMoney(map, money, infos[1], keyprefix);
                        map.put("budgetSmsTemplate", "ZDY" + cardnum + "periods" + npermitmoney);
                        map.put(infos[0], npermitmoney + "");
                        try {
                            JSONObject json = new JSONObject();
                            JSONArray array = new JSONArray();
                            array.put(getJsonObject("periods", "6", "charge", "70"));
                            array.put(getJsonObject("periods", "12", "charge", "70"));
                            array.put(getJsonObject("periods", "18", "charge", "72"));
                            array.put(getJsonObject("periods", "24", "charge", "72"));
                            json.put("config", array);
                            json.put("action", "WEB_INSTALMENT_PLAN");
                            json.put("amount", npermitmoney);
                            json.put("budgetSmsTemplate", "ZDY" + cardnum + "" + "periods" + npermitmoney);
                            json.put("phone", fixMap.get("phoneNumber"));
                            json.put("btn_name", "分期付款");
                            JSONArray act = new JSONArray();
                            act.put(json);
                            String Org = (String) map.get("ADACTION");
                            if (!isNull(Org)) {
                                map.put("ADACTION", addADACTION(Org, json.toString()));
                            } else {
                                map.put("ADACTION", act.toString());
                            }

                        } catch (Exception e) {
                            if (debug) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Without "Single", no amount is computed: the button sends 0, infos[0] is
                        // not set, and the template is "SZF" + card + "periods".
                        try {
                            JSONObject json = new JSONObject();
                            JSONArray array = new JSONArray();
                            array.put(getJsonObject("periods", "6", "charge", "70"));
                            array.put(getJsonObject("periods", "12", "charge", "70"));
                            array.put(getJsonObject("periods", "18", "charge", "72"));
                            array.put(getJsonObject("periods", "24", "charge", "72"));
                            json.put("config", array);
                            json.put("action", "WEB_INSTALMENT_PLAN");
                            json.put("amount", 0);
                            json.put("budgetSmsTemplate", "SZF" + cardnum + "periods");
                            json.put("phone", fixMap.get("phoneNumber"));
                            json.put("btn_name", "分期付款");
                            JSONArray act = new JSONArray();
                            act.put(json);
                            String Org = (String) map.get("ADACTION");
                            if (!isNull(Org)) {
                                map.put("ADACTION", addADACTION(Org, json.toString()));
                            } else {
                                map.put("ADACTION", act.toString());
                            }

                        } catch (Exception e) {
                            if (debug) {
                                e.printStackTrace();
                            }
                        }
                        map.put("budgetSmsTemplate", "SZF" + cardnum + "periods");
                    }
                }
            }
        }
    }

    /**
     * 将两地信息分离出来
     * 
     * @param sms
     * @return
     */
    public static String parseAirPlace(String sms) {
        // Splits one flight place text into "city;rest;terminal;", using NULL for missing parts.
        // For example, "上海虹桥机场T2" gives "上海;虹桥;T2;". The terminal is cut off by regex, "上海" is the
        // first matching city prefix, and "机场" is removed from the rest.
        String[] plane3 = { "嘉峪关", "香港", "上海", "南京", "南通", "无锡", "常州", "徐州", "盐城", "连云港", "杭州", "宁波", "温州", "舟山",
                "黄岩", "义乌", "济南", "青岛", "威海", "烟台", "临沂", "潍坊", "东营", "济宁", "福州", "厦门", "泉州", "龙岩", "南昌", "赣州",
                "九江", "景德镇", "合肥", "黄山", "安庆", "阜阳", "北京", "天津", "石家庄", "秦皇岛", "太原", "大同", "长治", "运城", "呼和浩特",
                "海拉尔", "赤峰", "满洲", "乌兰", "锡林", "包头", "通辽", "沈阳", "大连", "锦州", "丹东", "长春", "吉林", "延吉", "哈尔滨", "齐齐哈尔",
                "佳木斯", "牡丹江", "西安", "汉中", "延安", "榆林", "安康五", "兰州", "西宁", "银川", "乌鲁木齐", "阿克苏", "新疆", "广州", "深圳",
                "珠海", "汕头", "南宁", "桂林", "柳州", "北海", "梧州", "海口", "三亚", "武汉", "宜昌", "荆州", "襄樊", "恩施", "长沙", "张家界",
                "常德", "永州", "怀化", "郑州", "洛阳", "南阳", "重庆", "万州", "成都", "泸州", "九寨沟", "攀枝花", "南充", "宜宾", "绵阳", "西昌",
                "广元", "达州", "昆明", "丽江", "德宏", "保山", "迪庆", "文山", "昭通", "贵阳", "铜仁", "安顺", "拉萨", "昌都" };
        // The first three replacements remove airline-name fragments and parentheses, so they
        // cannot end up in the place or terminal parts.
        String regHang = "[/s/S]*((?:(?:中国)?[^A-Za-z0-9]{2}航空)|(?:中国)?[^A-Za-z0-9]{1}航(?!空|站))";
        sms = replaceMatcherAll(sms, regHang);
        regHang = "[/s/S]*(飞\\(|飞（|\\(|（)";
        sms = replaceMatcherAll(sms, regHang);
        regHang = "[/s/S]*(\\)|）)";
        sms = replaceMatcherAll(sms, regHang);
        String str = null;
        // When the trailing group is empty, louStr stays null and the text is kept whole.
        // Otherwise that many characters are cut from the end.
        List<String> list = findRegex(sms, regex);
        String louStr = null;
        String addr = null;
        if (list != null) {
            if (list.size() == 1) {
                louStr = list.get(0);
                if (louStr != null && louStr.trim().length() == 0) {
                    louStr = null;
                } else {
                    sms = sms.substring(0, sms.length() - louStr.length());
                }
            }
        }
        str = sms;
        // Earlier names in the list win. For each name, the form with "市" is tried first so that
        // the suffix does not stay in the rest.
        for (int i = 0, length = plane3.length; i < length; i++) {
            if (sms.startsWith(plane3[i] + "市")) {
                addr = plane3[i] + "市";
                str = sms.replaceFirst(plane3[i] + "市", "");
            } else if (sms.startsWith(plane3[i])) {
                addr = plane3[i];
                str = sms.replaceFirst(plane3[i], "");
            } else {
                continue;
            }
            break;
        }
        // "机场" is removed anywhere in the rest, and a rest that becomes blank is reported as NULL.
        if (str != null) {
            str = str.replaceAll("机场", "");
            if (str.trim().length() == 0) {
                str = null;
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append((addr == null) ? NULL : addr.trim());
        sb.append(";");
        sb.append((str == null) ? NULL : str.trim());
        sb.append(";");
        sb.append((louStr == null) ? NULL : louStr.trim());
        sb.append(";");
        return sb.toString();
    }

    /**
     * Pads the five seat columns so that their ','-separated entries and '|'-separated train
     * segments stay aligned. With related null (the final pass), null columns become "null",
     * columns ending in '|' get "null" appended, and columns 2 to 4 are padded. Index 0 (a further
     * train) resets related and closes the current segment of columns 1 to 4 with '|'. Index 1 (a
     * further carriage) pads columns 2 to 4.
     */
    private static void wrapNull(String[] seat, int[] related, int index) {
        for (int i = 0; i < 5; i++) {
            if (related == null) {
                if (seat[i] == null) {
                    seat[i] = "null";
                    continue;
                } else if (seat[i].endsWith("|")) {
                    seat[i] += "null";
                    continue;
                } else if (i > 1) {
                    wrapNullParams(seat, i);
                    continue;
                }
            } else if (index == 0) {
                related[i] = -2;
                if (i > 1) {
                    wrapNullParams(seat, i);
                    seat[i] += "|";
                }
            } else if (index == 1 && i > 1) {
                wrapNullParams(seat, i);
            }
        }
        if (index == 0) {
            seat[1] += "|";
        }
    }

    /**
     * 把空的包起来，补齐逗号
     * 
     * @param seat
     * @param i
     */
    private static void wrapNullParams(String[] seat, int i) {
        // A null carriage column becomes the text "null" through string concatenation.
        if (seat[1] == null) {
            seat[1] += "";
        }
        // Counts the commas after the last '|' of the carriage column and of column i, then
        // appends ",null" to column i until the counts match. For carriages "3车厢,5车厢" and a class
        // column "二等座", the class column becomes "二等座,null".
        int index = 0, s = seat[1].lastIndexOf("|");
        String stemp = seat[1];
        while ((s = stemp.indexOf(",", s + 1)) > -1) {
            index++;
        }
        s = (seat[i] + "").lastIndexOf("|");
        int ind1 = 0;
        String str = seat[i] + "";
        while ((s = str.indexOf(",", s + 1)) > -1) {
            ind1++;
        }
        if (index > ind1) {
            for (int j = 0; j < index - ind1; j++) {
                seat[i] += ",null";
            }
        }
    }

    /**
     * Stores the last filled column in related[i] and returns the previous value, with -1 recorded
     * as -2.
     */
    private static int relate(int i, int lx, int[] related) {
        if (lx == -1) {
            lx = -2;
        }
        int r = related[i];
        related[i] = lx;
        return r;
    }

    /**
     * 获取列车,座位信息
     * 
     * @param sms
     *            短信内容
     * @param key
     * @return
     */
    public static void parseTrainSeatRegex(Map<String, Object> map, String sms, String key) {
        // Removes spilt together with a following NULL first, so missing values vanish without a
        // trace, and only then removes the remaining separators.
        sms = sms.replaceAll(spilt + NULL, (""));
        sms = sms.replaceAll(spilt, (""));
        // Five alternatives, one per column: train number ending in 次, carriage (a number with
        // 车/车厢, or a bare number shortly after 铺卧次座), seat class or berth level, seat number with
        // 号, and ticket count with 张.
        String trainSeatRegex = "([GgCcDdZzTtKkLlYyXx]?\\d+(?:[/\\-][a-zA-Z0-9]+)?次)|([a-fA-F]?\\d+[a-fA-F]?(?:车厢?)|(?:(?<=[铺卧次座].{0,5}))\\d{1,2}(?![a-zA-Z]?号|\\d+|[次张]))|((?:[一二特]等(?:软?座)|(?:商务|[无硬软])[座|卧]|[上中下硬软][卧铺]|(?:(?<=[铺|卧|次|车].{0,5}))[上中下]){1,2})|((?:[（(]?[a-fA-F]?\\d+[a-fA-F]?[)）（(]?(?:号)[)）]?))|(\\d+张)"; 
        String regex = "([\\[\\]【】，。（）()])";
        sms = replaceMatcherAll(sms, regex);
        List<String> trains = new ArrayList<String>();
        Map<String, Map<String, StringBuffer>> mapSeat = new LinkedHashMap<String, Map<String, StringBuffer>>();
        Matcher matcher = matcherFind(sms, trainSeatRegex);
        // Column text uses ',' between entries and '|' between trains. For two trains with one
        // carriage each, column 1 reads like "3车厢|5车厢".
        String[/* 座位 */] seats = new String[5];
        // related holds, per column, the column that was filled just before it; -2 means none.
        int[] related = new int[] { -2, -2, -2, -2, -2 };
        int lx = -1, result = 0;
        // Each match fills only the first group that is non-null, and the break ends the column
        // scan.
        while (matcher.find()) {
            for (int i = 0; i < 5; i++) {
                try {
                    String g = matcher.group(i + 1);
                    if (g != null) {
                        result++;
                        relate(i, lx, related);
                        // A column's first value is stored as is, and a pending '|' takes the next
                        // value directly. A different train or carriage calls wrapNull to pad the
                        // other columns before being added after ','. Repeated values of these two
                        // columns are ignored.
                        if (seats[i] == null) {
                            seats[i] = g;
                        } else if (seats[i].endsWith("|")) {
                            seats[i] += g;
                        } else if (!seats[i].contains(g) && i < 2) {
                            wrapNull(seats, related, i);
                            seats[i] += "," + g;
                        } else if (i > 1) {
                            if (lx == i) {
                                if (i != 2 || seats[i] == null || !g.contains(seats[i])
                                        && !seats[i].substring(seats[i].lastIndexOf("|") + 1).contains(g)) {
                                    seats[i] += "、" + g;
                                }
                            } else {
                                seats[i] += "," + g;
                            }
                        }
                        lx = i;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        wrapNull(seats, null, -1);
        int size = result;
        // With no match at all, the raw value is removed from the map.
        if (size < 1) {
            map.remove(key);
            return;
        }
        // One seat map per train, in the order found. Segment i of every other column belongs to
        // train i; wrapNull appends '|' to columns 1 to 4 each time a further train appears, which
        // keeps those segments aligned.
        String[] trainsArr = (seats[0] == null ? "" : seats[0]).split(",");
        for (int i = 0; i < trainsArr.length; i++) {
            String train = trainsArr[i];
            trains.add(train);
            Map<String, StringBuffer> seatMap = new LinkedHashMap<String, StringBuffer>();
            mapSeat.put(train, seatMap);
            String[] seatsArr = (seats[1] == null ? "" : seats[1]).split("\\|");
            String[] styleArr = (seats[2] == null ? "" : seats[2]).split("\\|");
            String[] bedArr = (seats[3] == null ? "" : seats[3]).split("\\|");
            String[] positionArr = (seats[4] == null ? "" : seats[4]).split("\\|");
            String[] seatm = seatsArr[i].split(",");

            int tlen = seatm.length;
            String[] bedm = bedArr[i].split(",");
            // When a column has fewer entries than there are carriages, its first entry is
            // repeated. For example, carriages "3车厢,5车厢" with class "二等座" give both carriages
            // "二等座".
            if (bedm.length < tlen) {
                String temp = bedm[0];
                bedm = new String[tlen];
                Arrays.fill(bedm, temp);
            }
            String[] stylem = styleArr[i].split(",");
            if (stylem.length < tlen) {
                String temp = stylem[0];
                stylem = new String[tlen];
                Arrays.fill(stylem, temp);
            }
            String[] positionm = positionArr[i].split(",");
            if (positionm.length < tlen) {
                String temp = positionm[0];
                positionm = new String[tlen];
                Arrays.fill(positionm, temp);
            }
            String last = "";
            for (int j = 0; j < tlen; j++) {
                String seatm1 = seatm[j];
                // Bare numbers get the "车厢" suffix. A "null" carriage maps to "", so descriptions
                // without a carriage are collected under the empty key.
                if (!"null".equals(seatm1) && seatm1 != null) {
                    if (!seatm1.contains("车") && !seatm1.contains("厢")) {
                        seatm1 += "车厢";
                    }
                } else {
                    seatm1 = "";
                }
                StringBuffer m = seatMap.get(seatm1);
                if (m == null) {
                    m = new StringBuffer();
                    seatMap.put(seatm1, m);
                }
                // When the class and number columns have no more entries than carriages, only
                // index j is used for carriage j. Otherwise entries from j up to the longer column
                // are appended to this carriage, separated by '、'.
                int max = Math.max(bedm.length, stylem.length);
                if(max == tlen){
                	max = j + 1;
                }
                String preStyle1 = "-";
                for (int k = j; k < max; k++) {
                    if (k != j) {
                        m.append("、");
                    }
                    String style1 = "";
                    if (k >= bedm.length) {
                        style1 = "";
                    } else if (bedm[k] == null || "null".equals(bedm[k])) {
                        style1 = "";
                    } else {
                        style1 = bedm[k];
                    }
                    boolean tempsign = false;
                    // preStyle1 accumulates the text written so far. A value that already ends
                    // that text is not written again, and the separator added for it is removed.
                    if (preStyle1.endsWith(style1) && style1.length() != 0) {
                        if (k != j) {
                            m.deleteCharAt(m.lastIndexOf("、"));
                        }
                    } else {
                        m.append(style1);
                        tempsign = true;
                    }
                    preStyle1 = preStyle1 + style1;
                    String style2 = "";
                    if (k >= stylem.length) {
                        style2 = "";
                    } else if (stylem[k] == null || "null".equals(stylem[k])) {
                        style2 = "";
                    } else {
                        style2 = stylem[k];
                    }
                    if (preStyle1.endsWith(style2) && style2.length() != 0) {
                        if (k != j) {
                            m.deleteCharAt(m.lastIndexOf("、"));
                        }
                    } else {
                        // An empty class reuses the last non-empty class, so later entries keep
                        // the class of the earlier ones.
                        if (style2.length() == 0 && last.length() > 0) {
                            style2 = last;
                        }
                        if (k != j) {
                            // 上下铺与硬软卧合并时删除重复的分隔符
                            if ((style2.matches("^[上中下][铺]?$") && preStyle1.matches("^.*[硬软][卧铺]$"))
                                    || (style2.matches("^.*[硬软][卧铺]$") && preStyle1.matches("^[上中下][铺]?$"))) {
                                m.deleteCharAt(m.lastIndexOf("、"));
                            } else if (!tempsign && style2.length() > 0 && last.length()>0 && (last.contains(style2)||style2.contains(last))) {
                            // 与前一项重复时去掉重复部分
                            m.deleteCharAt(m.lastIndexOf("、"));
                            if (style2.length() > last.length()) {
                            style2 = style2.replace(last, "");
                            } else {
                                style2 = "";
                            }
                            }
                        }
                        m.append(style2);
                    }
                    preStyle1 = preStyle1 + style2;
                    if(style2.length() > 0){
                    	last=style2;
                    }
                    // The ticket count is appended after a comma when there was no seat number, or
                    // when there is a single carriage and no extra entries.
                    if (("".equals(style1) || (tlen == 1 && max <= tlen)) && k < positionm.length
                            && positionm[k] != null && !"null".equals(positionm[k]) && !"".equals(positionm[k])) {
                        m.append(",").append(positionm[k]);
                    }

                }
            }
        }
        // The key is replaced by a LinkedHashMap from train to carriage descriptions, and key +
        // "_LIST" holds the train numbers in order.
        if (!mapSeat.isEmpty()) {
            map.put(key, mapSeat);
            map.put(key + "_LIST", trains);// 获取车次的key
            return;
        }
        map.remove(key);

    }

    /**
     * getPackageGids throws when the package is not installed, and the catch turns that into
     * false; true means the lookup succeeded.
     */
    public static boolean isInstallPackageName(Context context, String namespace) {
        boolean flag = false;
        try {

            PackageManager pm = context.getPackageManager();
            pm.getPackageGids(namespace);
            flag = true;
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * Same checks as the three-argument isValidMsg, with a configurable separator that defaults to
     * ",". indexOf treats the separator as plain text, while replaceAll treats it as a regex.
     */
    public static boolean isValidMsg(String content, String include, String exclude, String split) {
        boolean ic = isNull(include);
        boolean ec = isNull(exclude);
        if (isNull(split)) {
            split = ",";
        }
        if (!ic) {
            if (include.indexOf(split) == -1) {// 单个
                if (content.indexOf(include) == -1) {
                    return false;
                }
            } else {// 多个关键词
                // For example, split ";" with include "a;b" gives the pattern "(a|b)".
                String reg = "(" + include.replaceAll(split, "|") + ")";
                if (!matcherFinded(content, reg)) {
                    return false;
                }
            }
        }
        if (!ec) {
            if (exclude.indexOf(split) == -1) {// 单个
                if (content.indexOf(exclude) != -1) {
                    return false;
                }
            } else {// 多个关键词
                String reg = "(" + exclude.replaceAll(split, "|") + ")";
                if (matcherFinded(content, reg)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Removes spaces, '-', parentheses and '+' first, then strips the first matching country or
     * dialing prefix. For example, "+86 138-0000-0000" becomes "8613800000000" and then
     * "13800000000".
     */
    public static String getPhoneNumberNo86(String address) {
        if (!isNull(address)) {
            address = address.replace(" ", "");
            address = address.replace("-", "");
            address = address.replace("(", "");
            address = address.replace(")", "");
            address = address.replace("+", "");
            // "0086" is tested before "86", so "008613800000000" loses all four digits. A number
            // that just starts with 86 also loses those two digits.
            if (address.startsWith(phoneFiled86)) {
                address = address.replaceFirst(phoneFiled, "");
            } else if (address.startsWith(phoneFont0086)) {
                address = address.replaceFirst(phoneFont0086, "");
            } else if (address.startsWith("86")) {
                address = address.replaceFirst("86", "");
            } else if (address.startsWith(phoneFiled17951) && address.length() > 10) {
                address = address.replaceFirst(phoneFiled17951, "");
            } else if (address.startsWith(phoneFiled12593) && address.length() > 10) {
                address = address.replaceFirst(phoneFiled12593, "");
            } else if (address.startsWith(phoneFiled12520) && address.length() > 10) {
                address = address.replaceFirst(phoneFiled12520, "");
            }
        }
        return address;
    }

    /**
     * A sender counts as an enterprise when its normalized number is in the exact list, starts
     * with one of the listed prefixes, or fits the two 12520 rules below. Only address is read.
     */
    public static boolean isEnterpriseSms(Context ctx, String address, String num1, Map<String, String> fixMapParam) {
        String[] allArr = { "10088", "10198", "101901", "123662", "12306", "12110110", "121100020", "11888", "11868",
                "1186666", "118388", "118200", "118114", "118100", "118067", "11803080", "11185", "11183",
                "13800138000", "095583", "1252004411", "12520", "12520029", "12520035", "125200353", "125200352",
                "125200304", "125200351", "12520010", "12520021", "125200303", "1252003300000", "12520032",
                "125200302", "12520028", "12520038", "12520024", "12520036", "125200301", "12520027", "125200354",
                "1252003300000" };
        int len = allArr.length;
        String num = getPhoneNumberNo86(address);
        for (int i = 0; i < len; i++) {
            if (allArr[i].equals(num)) {
                return true;
            }
        }
        // Prefix matches are plain startsWith tests, so any number starting with "95" or "106"
        // qualifies.
        String[] startArr = { "96", "95", "106", "10178", "10086", "1006", "1001", "1000", "116114" };
        len = startArr.length;
        for (int i = 0; i < len; i++) {
            if (num.startsWith(startArr[i])) {
                return true;
            }
        }
        // A number starting with 12520030 qualifies when it has at most 10 characters. A
        // 21-character number starting with 12520036 is decided by sj on what remains after
        // removing that prefix text.
        if (num.startsWith("12520030") && num.length() <= 10) {
            return true;
        } else {
            if ((num.startsWith("12520036") && num.length() == 21)) {
                return sj(num.replace("12520036", ""));
            }
        }
        return false;
    }

    /**
     * True for an 11-character text starting with 13, 14, 15 or 18; the remaining characters are
     * not checked.
     */
    public static boolean sj(String mobiles) {
        if (mobiles != null && mobiles.length() == 11
                && (mobiles.startsWith("13") || mobiles.startsWith("14") || mobiles.startsWith("15") || mobiles.startsWith("18"))) {
            return true;
        }
        return false;
    }

    /**
     * Case-insensitive mapping from an action string to an ACTION_* code. Empty or unknown actions
     * give -1, and chong_zhi and recharge both give ACTION_PAY_CHONGZHI (5).
     */
    public static int getActionCode(String action) {
        int code = -1;
        try {
            if (!isNull(action)) {
                if (action.equalsIgnoreCase("url")) {
                    code = ACTION_URL;
                } else if (action.equalsIgnoreCase("reply_sms")) {
                    code = ACTION_SMS;
                } else if (action.equalsIgnoreCase("reply_sms_fwd")) {
                    code = ACTION_SMS;
                } else if (action.equalsIgnoreCase("call_phone")) {
                    code = ACTION_CALL;
                } else if (action.equalsIgnoreCase("reply_sms_open")) {
                    code = ACTION_SMS;
                } else if (action.equalsIgnoreCase("access_url")) {
                    code = ACTION_URL;
                } else if (action.equalsIgnoreCase("down_url")) {
                    code = ACTION_URL;
                } else if (action.equalsIgnoreCase("send_email")) {
                    code = ACTION_URL;
                } else if (action.equalsIgnoreCase("weibo_url")) {
                    code = ACTION_URL;
                }else if (action.equalsIgnoreCase("map_site")) {
                    code = ACTION_MAP;
                }else if (action.equalsIgnoreCase("chong_zhi")||action.equalsIgnoreCase("recharge")) {
                    code = ACTION_PAY_CHONGZHI;
                }
            }
        } catch (Exception e) {
        }
        return code;
    }
}
