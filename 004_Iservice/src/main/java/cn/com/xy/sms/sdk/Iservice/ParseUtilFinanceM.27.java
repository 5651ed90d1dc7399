package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each parser below runs only when haseq is set, the message is not flagged with modelSplitNum,
 * and parseNumberIndex passes the eq check against that parser's own list of indexes.
 */
public class ParseUtilFinanceM {
    static boolean haseq;

    // Parses Industrial Bank credit card repayment messages.
    private static Map<String, Object> parseCibCardRepay(Map<String, String> parameterMap, String smsContent, HashMap<String, String> paramHashMap,
            Map<String, String> parserTypeMap, Map<String, String> dKHashMap, int parseNumberIndex, boolean modelSplitNum) throws Exception {
        Map<String, Object> jsonObj = null;
        // When this guard fails, jsonObj is still null, so the method returns null just as when no
        // template matches.
        if ( haseq && eq(parseNumberIndex,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137) && (modelSplitNum == false) ) {
            Map<String, String[]> paraMap = new HashMap<String, String[]>();
            // The "+\"\"" turns each isvm result into a string. The deft entry is compared as text
            // against "false" below, so its spelling must stay as the result prints.
            paraMap.put("deft", new String[] {isvm(smsContent, "信用卡还款,自扣关系,缴费易还款", "","")+""});
            // Each keyword entry carries "deft" as its second element, naming the gate entry it
            // belongs to.
            paraMap.put("k_zc", new String[] {isvm(smsContent, "信用卡还款支出", "","")+"","deft"});
            paraMap.put("k_ye", new String[] {isvm(smsContent, "余额", "","")+"","deft"});
            paraMap.put("k_xyk", new String[] {isvm(smsContent, "兴业信用卡", "","")+"","deft"});
            paraMap.put("k_hk", new String[] {isvm(smsContent, "还款", "","")+"","deft"});
            paraMap.put("k_yk", new String[] {isvm(smsContent, "应扣", "","")+"","deft"});
            paraMap.put("k_rz", new String[] {isvm(smsContent, "成功入账", "","")+"","deft"});
            paraMap.put("k_kh", new String[] {isvm(smsContent, "卡号后四位", "","")+"","deft"});
            
            String[] deft = paraMap.get("deft");
            {
                // If the deft entry reads "false", the method stops before any template is tried.
                // jsonObj is still null here.
                if (deft != null && "false".equals(deft[0])) {
                    return jsonObj;
                }
            }
            String redisKey = "01004012";
            String redisKeys = "兴业银行信用卡还款";
            String rpow = "", index = "bank_cardclear_";
            String una = "duoqu"; 
            // sameSceneBreak is checked only after the keyword gate, and a true result ends
            // parsing with null before any template runs.
            boolean modelFilter = sameSceneBreak(parameterMap, redisKey);
            if (modelFilter) {
                return null;
            }
            // This pair is passed unchanged to every cm call below, so each template result
            // carries the same bank name entry.
            String[] paramArray = new String[]{"bank_cardclear_bankname","兴业银行"};

            {
                // Templates are tried in a fixed order, and the first non-null result is returned.
                // Moving a block changes which template wins when several conditions hold.
                if (ivm(paraMap, "k_yk,k_xyk")) {
                    {
                        // The bank_cardclear_cardnum key appears twice, both times with the star
                        // prefix. The order and repetition of keys are passed to cm exactly as
                        // listed.
                        String[] keyArray = new String[] { "*bank_cardclear_cardnum", "bank_cardclear_cardname"
                                ,"*bank_cardclear_cardnum","bank_cardclear_deductmoney","*bank_cardclear_unit","bank_cardclear_date","bank_cardclear_money"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        // Every template call in this method shares the same redisKey, una, index,
                        // rpow and redisKeys. Only keyArray and the template code string differ
                        // between calls.
                        jsonObj = cm(smsContent, keyArray, redisKey, "03181418", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                    }
                }
            }

            {
                // This block needs k_xyk together with k_rz and k_kh. A message with k_xyk and
                // k_yk has already been tried by the block above before it reaches this one.
                if (ivm(paraMap, "k_xyk,k_rz,k_kh")) {
                    {
                        String[] keyArray = new String[] {  "bank_cardclear_date", "bank_cardclear_cardname", "bank_cardclear_cardnum"
                                , "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_replydate", "bank_cardclear_state"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "07101342", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                    }
                   
                }
            }

            {
                // Messages that contain both k_xyk and k_hk, but where the earlier templates
                // returned null, fall through to here.
                if (ivm(paraMap, "k_xyk,k_hk")) {
                    {
                        String[] keyArray = new String[] {  "bank_cardclear_cardnum"
                                , "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_type"
                                , "bank_cardclear_money", "bank_cardclear_moneytype"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "08201448", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }

                    }
                  
                }
            }
            {
                // This is the last template. It is gated only on k_zc and k_ye, so it does not
                // depend on k_xyk.
                if (ivm(paraMap, "k_zc,k_ye")) {
                    {
                        String[] keyArray = new String[] {  "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_cardnum"
                                , "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_balance"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "08201500", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                       
                    }
                   
                }
            }
            
            // Returns null when the gate passed but no template produced a result.
            return null;
        }
        return jsonObj;
    }


    // Parses Ping An Bank credit card repayment messages.
    private static Map<String, Object> parsePinganCardRepay(Map<String, String> parameterMap, String smsContent, HashMap<String, String> paramHashMap,
            Map<String, String> parserTypeMap, Map<String, String> dKHashMap, int parseNumberIndex, boolean modelSplitNum) throws Exception {
        Map<String, Object> jsonObj = null;
        // Indexes 5 to 26 belong to this parser. Extending or splitting the range changes which
        // messages reach it.
        if ( haseq && eq(parseNumberIndex,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) && (modelSplitNum == false) ) {
            Map<String, String[]> paraMap = new HashMap<String, String[]>();
            // The gate list is not the same as k_huankuan. It has "还款扣款" where k_huankuan has
            // "扣款成功", so a message can pass the gate without matching k_huankuan.
            paraMap.put("deft", new String[] {isvm(smsContent, "还款RMB,还款成功,还款扣款", "","")+""});
            paraMap.put("k_edu", new String[] {isvm(smsContent, "可用额度", "","")+"","deft"});
            paraMap.put("k_huankuan", new String[] {isvm(smsContent, "还款RMB,还款成功,扣款成功", "","")+"","deft"});

            String[] deft = paraMap.get("deft");
            {
                if (deft != null && "false".equals(deft[0])) {
                    return jsonObj;
                }
            }
            String redisKey = "01004013";
            String redisKeys = "平安银行信用卡还款";
            String rpow = "", index = "bank_cardclear_";
            String una = "duoqu"; 
            boolean modelFilter = sameSceneBreak(parameterMap, redisKey);
            if (modelFilter) {
                return null;
            }
            String[] paramArray = new String[]{"bank_cardclear_bankname","平安银行"};

            {
                // The k_edu template is tried first. Messages that report an available limit
                // therefore get the key list that includes bank_cardclear_creditmoney before the
                // plainer repayment templates are tried.
                if (ivm(paraMap, "k_edu")) {
                    {
                        String[] keyArray = new String[] { "bank_cardclear_cardname"
                                , "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_type"
                                , "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_creditmoney", "bank_cardclear_ad_content_arr"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "03251411", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                    }
                }
            }

            {
                // This block and the next use the same k_huankuan condition. The second block is
                // reached only when this template returns null, so their order decides the result
                // when both could match.
                if (ivm(paraMap, "k_huankuan")) {
                    {
                        String[] keyArray = new String[] { "bank_cardclear_cardname"
                                , "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_type"
                                ,"bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_ad_content_arr"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "03191012", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }

                    }
                 
                }
            }

            {
                // This is the fallback within k_huankuan. It extracts a month instead of a reply
                // date and time.
                if (ivm(paraMap, "k_huankuan")) {
                    {
                        String[] keyArray = new String[] {  "bank_cardclear_month"
                                 , "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money","bank_cardclear_ad_content_arr" };
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "03251150", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                       
                    }
                  
                }
            }

            {
                {
                    // Here only bank_cardclear_unit carries the star prefix.
                    String[] keyArray = new String[] { "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_type"
                            , "bank_cardclear_moneytype", "bank_cardclear_money", "*bank_cardclear_unit","bank_cardclear_ad_content_arr" };
                    Map<String,String> exludeMap = null;
                    String[][] guessArrys = null;
                    String[][] matchFilterss = null;
                    
                    jsonObj = cm(smsContent, keyArray, redisKey, "15171421", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                    if(jsonObj!=null){
                        return jsonObj;
                    }
                    
                }
            
            }
            
            return null;
        }
        return jsonObj;
    }


    // Parses China Everbright Bank credit card repayment messages.
    private static Map<String, Object> parseGuangdaCardRepay(Map<String, String> parameterMap, String smsContent, HashMap<String, String> paramHashMap,
            Map<String, String> parserTypeMap, Map<String, String> dKHashMap, int parseNumberIndex, boolean modelSplitNum) throws Exception {
        Map<String, Object> jsonObj = null;
        // Indexes 88 to 101 belong to this parser.
        if ( haseq && eq(parseNumberIndex,88,89,90,91,92,93,94,95,96,97,98,99,100,101) && (modelSplitNum == false) ) {
            Map<String, String[]> paraMap = new HashMap<String, String[]>();
            // The gate accepts broader wording than k2. For example, "还清" passes the gate even
            // though no k entry lists it.
            paraMap.put("deft", new String[] {isvm(smsContent, "还款,未还,还清,仍未偿还", "","")+""});
            paraMap.put("k1", new String[] {isvm(smsContent, "信用卡,卡号尾数,光大卡尾号", "","")+"","deft"});
            paraMap.put("k2", new String[] {isvm(smsContent, "本期自动还款,通过财付通网上还款,信用卡还款,仍未偿还", "","")+"","deft"});
            paraMap.put("k3", new String[] {isvm(smsContent, "还款金额,本期未还金额", "","")+"","deft"});

            String[] deft = paraMap.get("deft");
            {
                if (deft != null && "false".equals(deft[0])) {
                    return jsonObj;
                }
            }
            String redisKey = "01004014";
            String redisKeys = "光大银行信用卡还款";
            String rpow = "", index = "bank_cardclear_";
            String una = "duoqu"; 
            boolean modelFilter = sameSceneBreak(parameterMap, redisKey);
            if (modelFilter) {
                return null;
            }
            String[] paramArray = new String[]{"bank_cardclear_bankname","光大银行"};

            {
                // The strictest condition comes first and needs all three keyword groups. Later
                // blocks relax it to k1 alone or k1 with k2.
                if (ivm(paraMap, "k1,k2,k3")) {
                    {
                        String[] keyArray = new String[] {"bank_cardclear_cardname", "bank_cardclear_cardnum", "bank_cardclear_type"
                                ,"bank_cardclear_replydate", "bank_cardclear_money", "bank_cardclear_unit"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "03181726", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                       
                    }
                }
            }

            {
                // This block needs only k1, so it is tried before the k1,k2 templates below. Any
                // message that fails it and also has k2 then goes on to those templates.
                if (ivm(paraMap, "k1")) {
                    {
                        String[] keyArray = new String[] { "bank_cardclear_cardnum", "bank_cardclear_type"
                                , "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_ad_content_arr"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "03181738", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                       
                    }
                    
                }
            }

            {
                // The next three blocks share the condition k1,k2 and differ only in key list and
                // template code. They are tried in sequence until one returns non-null.
                if (ivm(paraMap, "k1,k2")) {
                    {
                        String[] keyArray = new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname"
                                , "bank_cardclear_type", "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_state"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "07091759", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }
                        
                    }
                
                }
            }

            {
                if (ivm(paraMap, "k1,k2")) {
                    {
                        // This is the shortest key list, with only card number and amount.
                        String[] keyArray = new String[] { "bank_cardclear_cardnum", "bank_cardclear_money"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "07091833", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }

                       
                    }
                    
                }
            }

            {
                // This is the last k1,k2 template. If it also returns null, the method returns
                // null.
                if (ivm(paraMap, "k1,k2")) {
                    {
                        String[] keyArray = new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname"
                                 ,"bank_cardclear_money", "bank_cardclear_unit"};
                        Map<String,String> exludeMap = null;
                        String[][] guessArrys = null;
                        String[][] matchFilterss = null;
                        
                        jsonObj = cm(smsContent, keyArray, redisKey, "18021613", una, paramHashMap, index ,exludeMap, parameterMap, rpow, redisKeys, guessArrys, matchFilterss, paramArray);
                        if(jsonObj!=null){
                            return jsonObj;
                        }

                    }
                   
                }
            }
            
            return null;
        }
        // This is reached only when the guard fails, and jsonObj is null at this point.
        return jsonObj;
    }


}
