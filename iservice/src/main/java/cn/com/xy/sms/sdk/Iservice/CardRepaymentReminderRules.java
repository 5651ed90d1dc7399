package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The card-repayment rules of Industrial, Ping An and Everbright, and the reminder-service rules of
 * China Merchants (md733) and Guangfa (parseBankReminderService2).
 */
class CardRepaymentReminderRules {

/**
 * Each parser below runs only when haseq is set, the message is not flagged with modelSplitNum,
 * and parseNumberIndex passes the eq check against that parser's own list of indexes.
 */
    // Parses Industrial Bank credit card repayment messages.
    static Map<String, Object> parseCibCardRepay(Map<String, String> parameterMap, String smsContent, HashMap<String, String> paramHashMap,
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
    static Map<String, Object> parsePinganCardRepay(Map<String, String> parameterMap, String smsContent, HashMap<String, String> paramHashMap,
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
    static Map<String, Object> parseGuangdaCardRepay(Map<String, String> parameterMap, String smsContent, HashMap<String, String> paramHashMap,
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
	// Tries each key set in turn against the content and returns the first match, or null.
	static Map<String,Object> md733(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String,String> pTypes,Map<String,String> DKname,int eqidx,boolean hasSplitnum) throws Exception{
		// Runs only when the static haseq flag is set, eqidx equals one of 0 to 4, and hasSplitnum
		// is false; any other combination returns null straight away without calling cm or
		// sameSceneBreak.
		if(haseq && eq(eqidx,0,1,2,3,4)  && !hasSplitnum){
			 Map<String,Object> resultMap=null;
			 String rid="01015006";
			 String rNa="招商银行提醒服务";
		 	 String rKey="bank_reminderservice_";
			 String rpow="";
			 String una="duoqu";
			 // When sameSceneBreak reports true for this rid, every key set is skipped and the
			 // method returns null from the inner branch, even though the outer guard passed.
			 boolean siceneBreak=sameSceneBreak(parameterMap, rid);
			 if(siceneBreak==false){
				 // The same name pair goes to every cm call, so any match carries this bank name
				 // under the bankname key whatever key set produced it.
				 String rtype[] = {"bank_reminderservice_bankname","招商银行"};
				 
				 String keyArray[] = new String[]{"bank_reminderservice_owner","bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_type","bank_reminderservice_servicename"};
				 // Order matters: the first key set whose cm call returns non-null wins and the
				 // rest are never tried. A new key set placed earlier can shadow a later one that
				 // matches the same content.
				 resultMap =cm(content, keyArray, rid,"11051412",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){
					 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					 resultMap =cm(content, keyArray, rid,"11051418",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){							
					 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_servicename","bank_reminderservice_type"};
					 resultMap =cm(content, keyArray, rid,"11051421",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){
					 keyArray = new String[]{"bank_reminderservice_owner","bank_reminderservice_servicename","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type"};
					 resultMap =cm(content, keyArray, rid,"11051438",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				 if(resultMap==null){
					 // This key list is identical to the second one and differs only in the code
					 // string passed to cm, so it can match only where the earlier call returned
					 // null for the same keys.
					 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					 resultMap =cm(content, keyArray, rid,"11171157",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					resultMap =cm(content, keyArray, rid,"12101509",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
					resultMap =cm(content, keyArray, rid,"12101517",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_warning","bank_reminderservice_ad_content_arr"};
					resultMap =cm(content, keyArray, rid,"12261233",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_date","bank_reminderservice_servicename","bank_reminderservice_type","bank_reminderservice_reason"};
					resultMap =cm(content, keyArray, rid,"12301018",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_date","bank_reminderservice_servicename","bank_reminderservice_warning"};
					resultMap =cm(content, keyArray, rid,"12301017",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
			    if(resultMap==null){
				 	keyArray = new String[]{"bank_reminderservice_cardname","bank_reminderservice_type","bank_reminderservice_reason","bank_reminderservice_warning"};
					resultMap =cm(content, keyArray, rid,"12301201",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
							 if(resultMap==null){
								 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_type","bank_reminderservice_servicename"};
								 resultMap =cm(content, keyArray, rid,"01071558",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
										 if(resultMap==null){
											 keyArray = new String[]{"bank_reminderservice_owner","bank_reminderservice_cardnum","bank_reminderservice_type","bank_reminderservice_servicename"};
											 resultMap =cm(content, keyArray, rid,"17261641",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
												 if(resultMap==null){
													 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_cardname","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_channel","bank_reminderservice_servicename"};
													 resultMap =cm(content, keyArray, rid,"18021015",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
															 if(resultMap==null){
																 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_servicename","bank_reminderservice_warning"};
																 resultMap =cm(content, keyArray, rid,"18011518",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
																	 if(resultMap==null){
																		 keyArray = new String[]{"bank_reminderservice_cardnum","bank_reminderservice_date","bank_reminderservice_time","bank_reminderservice_servicename","bank_reminderservice_ad_content_arr"};
																		 resultMap =cm(content, keyArray, rid,"18031404",una, PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);						 
																	 if(resultMap==null){
																		 // Reached only after all fifteen key sets have
																		 // failed; resultMap is already null here, so the
																		 // method returns null.
																		 resultMap = null;
																	 }														
																	 }
															 }
													 }
												}
									}
						}
			    }
			    }
			    }
			    }
			    }
				}
				 }
				 }
				 }
			}		 
			 // Returns either the first non-null cm result or null, and null also covers the case
			 // where sameSceneBreak stopped the search.
			 return resultMap;
		}else{
			return null;
		}	
	}
	/**
	 * Tries a fixed sequence of cm calls for rid 01015007 and returns the first non-null map. It
	 * returns null when the gate fails, the deft check fails, sameSceneBreak reports true, or no
	 * call yields a map.
	 */
	static Map<String, Object> parseBankReminderService2(Map<String, String> pKmaps, String content,
			HashMap<String, String> PIKCache, Map<String, String> DKpattern, Map<String, String> DKname, int pni,
			boolean isSplitContent) throws Exception {
		Map<String, Object> rMap = null;
		// The whole body runs only when haseq is set, pni is one of 102 to 106, and the content is
		// not split. Otherwise the method falls through and returns null.
		if (haseq && eq(pni, 102, 103, 104, 105, 106) && !isSplitContent) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			// The isvm result is stored through string concatenation, so the entries in vdMap hold
			// its text form. The check further down therefore compares against the string "false",
			// not a boolean.
			vdMap.put("deft", new String[] { "" + isvm(content,
					"通知服务,已开通,输错,成功受理,成功申请,开通,办理失败,激活,到期,设置成功,解除,登录,查询余额,成功", "", "") });
			// The second element, "deft", is kept in the array together with the isvm result for
			// k1. This lets the same map entry be consulted through ivm with that extra element.
			vdMap.put("k1", new String[] { "" + isvm(content, "成功开通", "", ""), "deft" });

			String[] tp = vdMap.get("deft");
			if (tp != null) {
				// Stops before any cm call when the deft test yields "false". No scene id is tried
				// in that case.
				if ("false".equals(tp[0])) {
					return null;
				}
			}

			String rid = "01015007";
			// This check runs before any pattern is tried. When it returns true for this rid,
			// nothing in pKmaps is added to and the method returns null.
			boolean isbreak = sameSceneBreak(pKmaps, rid);
			if (isbreak) {
				return null;
			}

			// flg and quchong stay constant across every call below. They are passed unchanged to
			// cm.
			String flg = "";
			String quchong = "duoqu";

			// The 07041151 and 07041161 attempts are both guarded by the same k1 check. When ivm
			// is false for k1, both are skipped and the search starts at 17141359.
			if (ivm(vdMap, "k1")) {
				String keys[] = { "bank_reminderservice_cardnum", "bank_reminderservice_cardname",
						"bank_reminderservice_type", "bank_reminderservice_servicename",
						"bank_reminderservice_servicefee", "bank_reminderservice_unit" };
				// Order matters from here on. Each cm call is tried only when every earlier one
				// returned null, so moving a scene id earlier changes which one wins when several
				// could produce a map. Example: if both 17141455 and 17141511 would yield a map,
				// 17141455 is returned because it comes first.
				rMap = cm(content, keys, rid, "07041151", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
						"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
				if (rMap != null)
					return rMap;
			}

			// This block runs right after the 07041151 attempt with the same guard. It is reached
			// only when that attempt returned null.
			if (ivm(vdMap, "k1")) {
				String keys[] = { "bank_reminderservice_cardnum", "bank_reminderservice_type",
						"bank_reminderservice_servicename", "bank_reminderservice_servicefee",
						"bank_reminderservice_unit", "bank_reminderservice_moneytype",
						"bank_reminderservice_balance" };
				rMap = cm(content, keys, rid, "07041161", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
						"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
				if (rMap != null)
					return rMap;
			}

			String keys[] = { "bank_reminderservice_cardnum", "bank_reminderservice_type",
					"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
			rMap = cm(content, keys, rid, "17141359", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
					"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			String keys2[] = { "bank_reminderservice_cardnum", "bank_reminderservice_cardname",
					"bank_reminderservice_date", "bank_reminderservice_warning" };
			rMap = cm(content, keys2, rid, "17141418", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
					"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			String keys3[] = { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
					"bank_reminderservice_type", "bank_reminderservice_warning" };
			rMap = cm(content, keys3, rid, "17141455", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
					"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_warning",
							"bank_reminderservice_ad_content_arr" },
					rid, "17141511", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "17141518", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			// The key list here is identical to the one for 17141518 and 17201155. Only the scene
			// id differs, and that id is what separates these calls.
			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "17141630", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_warning" },
					rid, "17141720", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "17201155", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename" },
					rid, "17201223", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_servicefee" },
					rid, "17201227", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_warning" },
					rid, "17201356", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename" },
					rid, "17201431", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" },
					rid, "17201641", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_date", "bank_reminderservice_time",
							"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" },
					rid, "18041445", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "18041449", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_date", "bank_reminderservice_time",
							"bank_reminderservice_type", "bank_reminderservice_servicename",
							"bank_reminderservice_ad_content_arr" },
					rid, "18041454", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			// A trailing comma inside an array initializer is legal Java. The array still has
			// exactly two keys.
			rMap = cm(content, new String[] { "bank_reminderservice_servicename", "bank_reminderservice_type", }, rid, "18041457", quchong,
					PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null, null,
					new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename" },
					rid, "18041508", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_date",
							"bank_reminderservice_time", "bank_reminderservice_servicename",
							"bank_reminderservice_ad_content_arr" },
					rid, "18041518", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_type", "bank_reminderservice_cardnum",
							"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" },
					rid, "18041532", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_date",
							"bank_reminderservice_time", "bank_reminderservice_servicename",
							"bank_reminderservice_type" },
					rid, "18041657", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

		}
		// When control reaches this line, rMap is null either because the gate skipped the block
		// or because every cm call returned null.
		return rMap;
	}
}
