package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The credit-limit change rules of Ping An and Everbright (md858, md859) and the card-balance rules
 * of China Merchants and Guangfa (md874, md875), Huaxia, CITIC, Industrial, Ping An and Everbright.
 */
class LimitChangeBalanceRules {

// The bank credit-limit and card-balance parsers, which build their results from matched SMS content.
    static Map<String, Object> md858(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
                               Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        // Runs only when haseq is set, eqidx is one of the listed indices and incSplitNum is
        // false; any other combination returns null before the content is scanned.
        if (!haseq
                || !eq(eqidx, 5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26)
                || incSplitNum) {
            return null;
        }
        Map<String, Object> resultMap;
        Map<String, String[]> vdMap = new HashMap<>();
        // Each entry stores a boolean as the text "true" or "false" from "" + isvm(...), so later
        // checks compare strings. The trigger list for "deft" is the union of the k_tiaoe and
        // k_huifu lists, so no k_tiaoe or k_huifu branch can run unless "deft" also matched.
        vdMap.put("deft", new String[] {"" + isvm(content, "额度提升,调整至,调至,恢复至,调高至", "", "")});
        // Every key besides "deft" carries "deft" as its second element; ivm reads entries by name
        // from this map.
        vdMap.put("k_edu", new String[] {"" + isvm(content, "可用额度,临时额度", "", ""), "deft"});
        vdMap.put("k_pingu", new String[] {"" + isvm(content, "交易评估", "", ""), "deft"});
        vdMap.put("k_tiaoe", new String[] {"" + isvm(content, "额度提升,调整至,调至", "", ""), "deft"});
        vdMap.put("k_huifu", new String[] {"" + isvm(content, "恢复至", "", ""), "deft"});
        // "deft" is the gate for the whole method: content with none of its phrases returns null
        // here, before sameSceneBreak or any cm call.
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01006013";
        String rNa = "平安银行信用卡额度调整";
        String rKey = "bank_cardcredit_";
        String rpow = "";
        String una = "acme";
        // Checked only after the "deft" gate, so content failing that gate returns null without
        // consulting parameterMap for this rid.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // Bank-name key and value pair passed unchanged to every cm call below.
        String[] rtype = {"bank_cardcredit_bankname", "平安银行"};

        // Candidates are tried in order and the first non-null result wins, so moving a block
        // changes which key layout claims content that several layouts could match.
        if (ivm(vdMap, "k_huifu")) {
            String[] keyArray = { "bank_cardcredit_owner", "bank_cardcredit_cardname", "bank_cardcredit_newcreditmoney1"
                    , "bank_cardcredit_unit1", "bank_cardcredit_expdate", "bank_cardcredit_money" };
            resultMap = cm(content, keyArray, rid, "08041721", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // The two k_edu blocks share a guard but pass different key arrays and ids; the second
        // runs only when the first returns null.
        if (ivm(vdMap, "k_edu")) {
            String[] keyArray = { "bank_cardcredit_newcreditmoney1", "bank_cardcredit_expdate", "bank_cardcredit_creditmoney", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "03251627", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_edu")) {
            String[] keyArray = { "bank_cardcredit_date", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "03251709", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_pingu")) {
            String[] keyArray = { "bank_cardcredit_cardname", "bank_cardcredit_moneytype1", "bank_cardcredit_newcreditmoney1"
                    , "bank_cardcredit_unit1", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "07081618", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_tiaoe")) {
            String[] keyArray = { "bank_cardcredit_owner", "bank_cardcredit_moneytype1"
                    , "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_warning" };
            resultMap = cm(content, keyArray, rid, "07081204", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k_tiaoe")) {
            String[] keyArray = { "bank_cardcredit_owner", "bank_cardcredit_cardname", "bank_cardcredit_moneytype1", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1" };
            resultMap = cm(content, keyArray, rid, "03251628", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }

        // This call and the one after it have no ivm guard; they run whenever the "deft" gate
        // passed and every guarded candidate returned null.
        String[] keyArray = { "bank_cardcredit_date", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_ad_content_arr" };
        resultMap = cm(content, keyArray, rid, "17121539", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
        if (resultMap != null) {
            return resultMap;
        }
        String[] keyArray1 = { "bank_cardcredit_owner", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_expdate", "bank_cardcredit_money" };
        resultMap = cm(content, keyArray1, rid, "17131443", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
        if (resultMap != null) {
            return resultMap;
        }
        // Null means no candidate produced a result for this content.
        return null;
    }
    
    static Map<String, Object> md859(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
                                  Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
        // Same gate as the other parsers, with this method's own index list.
        if (!haseq
                || !eq(eqidx, 88,89,90,91,92,93,94,95,96,97,98,99,100,101)
                || incSplitNum) {
            return null;
        }
        Map<String, Object> resultMap;
        Map<String, String[]> vdMap = new HashMap<>();
        // "deft" matches on the single phrase that every k1 phrase also contains, so content that
        // matches k1 always passes this gate.
        vdMap.put("deft", new String[] {"" + isvm(content, "额度", "", "")});
        vdMap.put("k1", new String[] {"" + isvm(content, "额度临时调至,额度已成功调整至,额度已临时调整,额度已临时调至", "", ""), "deft"});
        // k2 is stored but never passed to ivm below, so it decides no branch.
        vdMap.put("k2", new String[] {"" + isvm(content, "当前可用额度为", "", ""), "deft"});
        vdMap.put("k3", new String[] {"" + isvm(content, "有效期至", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01006014";
        String rNa = "光大银行信用卡额度调整";
        String rKey = "bank_cardcredit_";
        String rpow = "";
        String una = "acme";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        String[] rtype = {"bank_cardcredit_bankname", "光大银行"};

        // The first two k1 blocks differ only in key arrays and ids; order decides which layout
        // wins when both would match.
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardcredit_date", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_expdate", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "03191532", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardcredit_expdate", "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_creditmoney" };
            resultMap = cm(content, keyArray, rid, "07091441", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // The match name joins two keys with a comma, so this branch is guarded by both k1 and k3.
        // A key starting with '*' is passed to cm as written.
        if (ivm(vdMap, "k1,k3")) {
            String[] keyArray = { "bank_cardcredit_newcreditmoney1", "bank_cardcredit_unit1", "bank_cardcredit_expdate", "*bank_cardcredit_warning", "bank_cardcredit_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "07091445", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        return null;
    }

    static Map<String, Object> md874(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, 
                                  Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        // Accepts only indices 0 to 4; incSplitNum set to true always returns null.
        if (!haseq
                || !eq(eqidx, 0,1,2,3,4)
                || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<>();
        // Either phrase in the comma-separated list is enough to pass the gate.
        vdMap.put("deft", new String[] {"" + isvm(content, "余额,可用额度", "", "")});
        vdMap.put("k1", new String[] {"" + isvm(content, "余额通知,个人卡可用额度,活期余额为", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01019006";
        String rNa = "招商银行卡余额";
        String rKey = "bank_cardbalance_";
        String rpow = "";
        String una = "acme";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // Uses the bank_cardbalance_ prefix, matching rKey; the bank name is reported under that
        // prefix rather than bank_cardcredit_.
        String[] rtype = {"bank_cardbalance_bankname", "招商银行"};

        Map<String, Object> resultMap;
        // Both candidates share the k1 guard. The first lists "*bank_cardbalance_owner" with a '*'
        // prefix and tries its key order before the cardnum-first layout.
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "*bank_cardbalance_owner", "bank_cardbalance_date", "bank_cardbalance_cardnum", "bank_cardbalance_balance", "bank_cardbalance_unit" };
            resultMap = cm(content, keyArray, rid, "06301406", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_owner", "bank_cardbalance_date", "bank_cardbalance_moneytype", "bank_cardbalance_balance" };
            resultMap = cm(content, keyArray, rid, "06261609", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // Content that passes the gate but not k1 always reaches this null, because every
        // candidate here is guarded.
        return null;
    }

    static Map<String, Object> md875(Map<String, String> parameterMap, String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
                                 Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {

        if (!haseq
                || !eq(eqidx, 102,103,104,105,106)
                || incSplitNum) {
            return null;
        }
        Map<String, Object> resultMap;
        Map<String, String[]> vdMap = new HashMap<>();
        // Gate accepts either phrase; k1 and k2 each add a narrower phrase on top of it.
        vdMap.put("deft", new String[] {"" + isvm(content, "余额,存款", "", "")});
        vdMap.put("k1", new String[] {"" + isvm(content, "活期余额共", "", ""), "deft"});
        vdMap.put("k2", new String[] {"" + isvm(content, "无需还款", "", ""), "deft"});
        String[] tp = vdMap.get("deft");
        if ((tp != null) && ("false".equals(tp[0]))) {
            return null;
        }

        String rid = "01019007";
        String rNa = "广发银行卡余额";
        String rKey = "bank_cardbalance_";
        String rpow = "";
        String una = "acme";
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        String[] rtype = {"bank_cardbalance_bankname", "广发银行"};

        if (ivm(vdMap, "k1")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_cardname", "bank_cardbalance_moneytype", "bank_cardbalance_balance", "bank_cardbalance_unit" };
            resultMap = cm(content, keyArray, rid, "04181819", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        // The two k2 candidates differ in month versus date, a '*'-prefixed unit key and a
        // trailing ad_content_arr key. The month layout is tried first, so it wins when both
        // match.
        if (ivm(vdMap, "k2")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_cardname",
                    "bank_cardbalance_month", "bank_cardbalance_moneytype", "bank_cardbalance_balance", "bank_cardbalance_unit",
                    "bank_cardbalance_warning" };
            resultMap = cm(content, keyArray, rid, "01241425", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        if (ivm(vdMap, "k2")) {
            String[] keyArray = { "bank_cardbalance_cardnum", "bank_cardbalance_cardname",
                    "bank_cardbalance_date", "bank_cardbalance_moneytype", "bank_cardbalance_balance", "*bank_cardbalance_unit",
                    "bank_cardbalance_warning", "bank_cardbalance_ad_content_arr" };
            resultMap = cm(content, keyArray, rid, "01241423", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
            if (resultMap != null) {
                return resultMap;
            }
        }
        return null;
    }

/**
 * Holds per-bank balance SMS parsers; each returns the first non-null result of cm over its
 * template list, or null when the gate, keyword check or scene check fails.
 */
	
	    /**
         * 华夏银行卡余额短信解析
         */
        static Map<String, Object> parseBalanceScene01019010(Map<String, String> parameterMap,String content,
		    HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
            
            //总条件
          if(haseq&&eq(eqidx,27,28,29,30,31,32,33,34,35,36) && !incSplitNum ){
            // Each entry holds the isvm result as a string, and entries other than "deft" also
            // name "deft" as their second element; ivm reads the map by these keys.
            Map<String, String[]> vdMap=new HashMap<String, String[]>();
            // Only "deft" is checked directly below; when its string equals "false" the parser
            // stops before any template is tried.
            vdMap.put("deft",new String[]{"" + isvm(content, "华夏账号,结算总余额为,现有余额", "", "")});
    		vdMap.put("k_ye",new String[]{"" + isvm(content, "余额,结算总余额", "", ""),"deft"});//余额
    		vdMap.put("k_zh",new String[]{"" + isvm(content, "子账号", "", ""),"deft"});//子账户
    		vdMap.put("k_qm",new String[]{"" + isvm(content, "华夏银行", "", ""),"deft"});//前缀
    		//匹配失败
    		String[] tp = vdMap.get("deft");
            // The deft test runs before sameSceneBreak, so a message without any of the deft
            // keywords never reaches the scene check.
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01019010";// id
            String rNa = "华夏银行卡余额";// 名称
            String rKey = "bank_cardbalance_";// key-pre
            String rpow = "";// id权重
            String una = "duoqu";
            // If sameSceneBreak reports rid for this parameterMap, the parser returns null and
            // skips all templates.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
	        if (sameSceneBreak) return null;
            String[] rtype = null;
            // cm receives this pair unchanged for every template in this method.
            rtype=new String[]{"bank_cardbalance_bankname","华夏银行"};
            Map<String, Object> map = null;
            // Templates are tried in order and the first non-null map wins, so a template placed
            // earlier takes precedence when several could match.
            if (ivm(vdMap, "k_ye,k_qm") ) {
	            	// Field names are rKey plus a suffix, so every extracted field shares the
	            	// bank_cardbalance_ prefix.
	            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "moneytype", rKey + "balance",rKey + "unit",
	        		rKey + "ad_content_arr"};
	            	Map<String, String> exludeMap = null;
					
						// Both split arguments to cm are null for this template.
						String[][] spt = null;
						spt = null;
					
					// The fourth argument picks the template; its value differs in each block,
					// while rid stays the same for all of them.
					map = cm(content, matchArrayKey, rid, "04211031", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
            if (ivm(vdMap, "k_zh,k_qm") ) {
	            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "date", rKey + "balance",rKey + "unit",
	        			rKey + "availablebalance",rKey + "blockedbalances"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "07081718", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
           // This block uses the same keys, k_ye and k_qm, as the first block, so it runs only
           // when the first block's cm call returned null.
           if (ivm(vdMap, "k_ye,k_qm") ) {
	           	// The unit key is written in full, which gives the same string as rKey + "unit".
	           	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "balance", "bank_cardbalance_unit",rKey + "warning"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "01121057", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
           // Fourth block on k_ye and k_qm; it asks for date and time fields that the earlier
           // blocks on these keys do not request.
           if (ivm(vdMap, "k_ye,k_qm") ) {
	          	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "date", rKey + "time", rKey + "moneytype", rKey + "balance",rKey + "unit",rKey + "ad_content_arr"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "14061422", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
            // Reached when every template returned null or no ivm check held.
            return null;
          } return null;
			    
			}
	    /**
         * 中信银行卡余额短信解析
         */
        static Map<String, Object> parseBalanceScene01019011(Map<String, String> parameterMap,String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
            
            //总条件
          if(haseq&&eq(eqidx,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87) && !incSplitNum ){
            // Same layout as the parser above: each entry holds an isvm result, and each non-deft
            // entry also carries "deft" as its second element.
            Map<String, String[]> vdMap=new HashMap<String, String[]>();
            // The deft keywords gate the whole method, so a message without one of them is dropped
            // before any template is tried.
            vdMap.put("deft",new String[]{"" + isvm(content, "活期账户余额,取现额度,余额为", "", "")});
    		vdMap.put("k_mo",new String[]{"" + isvm(content, "卡号末四位,卡末四位,卡末,卡末4位", "", ""),"deft"});//卡号末四位
    		vdMap.put("k_key",new String[]{"" + isvm(content, "可用额度", "", ""),"deft"});//可用额度
    		vdMap.put("k_yueqx",new String[]{"" + isvm(content, "账户余额,取现,余额为", "", ""),"deft"});
    		//匹配失败
    		String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01019011";// id
            String rNa = "中信银行卡余额";// 名称
            String rKey = "bank_cardbalance_";// key-pre
            String rpow = "";// id权重
            String una = "duoqu";
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
	        if (sameSceneBreak) return null;
            String[] rtype = null;
            rtype=new String[]{"bank_cardbalance_bankname","中信银行"};
            Map<String, Object> map = null;
            // The most specific combination is tried first; after it the next two blocks need only
            // k_yueqx.
            if (ivm(vdMap, "k_mo,k_yueqx") ) {
	            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "moneytype", rKey + "balance",rKey + "unit", rKey + "ad_content_arr"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "03171259", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
            // This block and the next have the same condition and the same field list, and differ
            // only in the template value passed to cm.
            if (ivm(vdMap, "k_yueqx")) {
	            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "date", rKey + "time",rKey + "moneytype", rKey + "balance"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "01081322", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
           if (ivm(vdMap, "k_yueqx") ) {
	           	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "date", rKey + "time",rKey + "moneytype", rKey + "balance"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "01081336", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
          return null;
         
          } return null;
			    
			}	
    	    /**
         * 兴业银行卡余额短信解析
             */
	static Map<String, Object> parseBalanceScene01019012(Map<String, String> parameterMap,String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
            
            //总条件
          if(haseq&&eq(eqidx,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137) && !incSplitNum ){
            // The gate uses eqidx values 114 to 137; k_yecx and k_xzye are used together in the
            // first template.
            Map<String, String[]> vdMap=new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{"" + isvm(content, "余额为", "", "")});
    		vdMap.put("k_yecx",new String[]{"" + isvm(content, "余额已超限", "", ""),"deft"});
    		vdMap.put("k_qm",new String[]{"" + isvm(content, "兴业银行", "", ""),"deft"});//前缀
    		vdMap.put("k_sj",new String[]{"" + isvm(content, "截止", "", ""),"deft"});
    		vdMap.put("k_xzye",new String[]{"" + isvm(content, "现账户余额", "", ""),"deft"});
    		//匹配失败
    		String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01019012";// id
            String rNa = "兴业银行卡余额";// 名称
            String rKey = "bank_cardbalance_";// key-pre
            String rpow = "";// id权重
            String una = "duoqu";
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
	        if (sameSceneBreak) return null;
            String[] rtype = null;
            rtype=new String[]{"bank_cardbalance_bankname","兴业银行"};
            Map<String, Object> map = null;
            // Both keys are required, so an over-limit notice must also contain the
            // current-balance wording.
            if (ivm(vdMap, "k_yecx,k_xzye") ) {
	            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "date", rKey + "time",rKey + "warning", rKey + "balance",rKey + "unit"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "03181530", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
            // This fallback takes only cardnum, date and balance.
            if (ivm(vdMap, "k_sj,k_qm") ) {
	            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "date",rKey + "balance"};
	            	Map<String, String> exludeMap = null;
					
						String[][] spt = null;
						spt = null;
					
					map = cm(content, matchArrayKey, rid, "07101216", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
					if (map != null) {
				                return  map;
				            }
			     }
          return null;
         
          } return null;
			    
			}	
 	    /**
         * 平安银行卡余额短信解析
          */
	static Map<String, Object> parseBalanceScene01019013(Map<String, String> parameterMap,String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
            
            //总条件
          if(haseq&&eq(eqidx,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) && !incSplitNum ){
            // The gate uses eqidx values 5 to 26; k_edu is stored here, but neither template below
            // checks it.
            Map<String, String[]> vdMap=new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{"" + isvm(content, "日初余额,补足余额,信用额度为", "", "")});
    		vdMap.put("k_yue",new String[]{"" + isvm(content, "日初余额,补足余额", "", ""),"deft"});//余额
    		vdMap.put("k_edu",new String[]{"" + isvm(content, "信用额度为", "", ""),"deft"});//信用额度
    		//匹配失败
    		String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01019013";// id
            String rNa = "平安银行卡余额";// 名称
            String rKey = "bank_cardbalance_";// key-pre
            String rpow = "";// id权重
            String una = "duoqu";
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
	        if (sameSceneBreak) return null;
            String[] rtype = null;
            rtype=new String[]{"bank_cardbalance_bankname","平安银行"};
            Map<String, Object> map = null;
            // Both templates depend only on k_yue, so their order decides which one wins when both
            // could match.
            if (ivm(vdMap, "k_yue") ) {
            	String[] matchArrayKey = new String[] { rKey + "date", rKey + "cardnum", rKey + "moneytype",rKey + "balance",rKey + "unit",rKey + "ad_content_arr"};
            	Map<String, String> exludeMap = null;
				
					String[][] spt = null;
					spt = null;
				
				map = cm(content, matchArrayKey, rid, "03251005", una, PIKCache, rKey,
				    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
				if (map != null) {
			                return  map;
			            }
		     }
            if (ivm(vdMap, "k_yue") ) {
            	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "moneytype", rKey + "warning",rKey + "balance",rKey + "unit"};
            	Map<String, String> exludeMap = null;
				
					String[][] spt = null;
					spt = null;
				
				map = cm(content, matchArrayKey, rid, "03251021", una, PIKCache, rKey,
				    exludeMap, parameterMap, rpow, rNa, spt, spt, rtype);
				if (map != null) {
			                return  map;
			            }
		     }
          return null;
         
          } return null;
			    
			}
    	    /**
         * 光大银行卡余额短信解析
             */
	static Map<String, Object> parseBalanceScene01019014(Map<String, String> parameterMap,String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
            
            //总条件
          if(haseq&&eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101) && !incSplitNum ){
            // The gate uses eqidx values 88 to 101; k2 is stored here, but no template below
            // checks it.
            Map<String, String[]> vdMap=new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{"" + isvm(content, "余额,可用额度", "", "")});
    		vdMap.put("k1",new String[]{"" + isvm(content, "信用额度为,信用账户当前可用额度", "", ""),"deft"});
    		vdMap.put("k2",new String[]{"" + isvm(content, "或等值外币", "", ""),"deft"});
    		vdMap.put("k3",new String[]{"" + isvm(content, "活期余额,可用金额,当前账户余额为", "", ""),"deft"});
    		vdMap.put("k4",new String[]{"" + isvm(content, "企业年金账户余额为", "", ""),"deft"});
    		//匹配失败
    		String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01019014";// id
            String rNa = "光大银行卡余额";// 名称
            String rKey = "bank_cardbalance_";// key-pre
            String rpow = "";// id权重
            String una = "duoqu";
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
	        if (sameSceneBreak) return null;
            String[] rtype = null;
            rtype=new String[]{"bank_cardbalance_bankname","光大银行"};
            Map<String, Object> map = null;
            // The k3-only template is tried before the one that needs k1 and k3, so a message that
            // matches both ends here if this cm call returns a map.
            if (ivm(vdMap, "k3") ) {
	         	String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "cardname", rKey + "moneytype",rKey + "balance",rKey + "unit",rKey + "ad_content_arr"};
    				
					Map<String, String> exludeMap = null;
					// The split arguments are passed to cm as null literals here, with the same
					// effect as the null spt variables used in the other parsers.
					map = cm(content, matchArrayKey, rid, "03191204", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, null, null, rtype);
					if (map != null) {
					                return map;
					            }
			     }if (ivm(vdMap, "k1,k3") ) {
            	 String[] matchArrayKey = new String[] { rKey + "cardnum", rKey + "cardname", rKey + "moneytype", rKey + "balance", rKey + "unit",rKey + "creditmoney" };
    				
					Map<String, String> exludeMap = null;
					map =cm( content,matchArrayKey,rid,"03210952",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,null,null,rtype);
					if (map != null) {
					                return map;
					            }
			     }if (ivm(vdMap, "k4") ) {
	         	// This template has no cardnum field and is the only one in the file that extracts
	         	// owner.
	         	String[] matchArrayKey = new String[] { rKey + "owner", rKey + "cardname",rKey + "balance"};
    				
					Map<String, String> exludeMap = null;
					map = cm(content, matchArrayKey, rid, "07091458", una, PIKCache, rKey,
					    exludeMap, parameterMap, rpow, rNa, null, null, rtype);
					if (map != null) {
					                return map;
					            }
			     }
          // Reached when every k3, k1 or k4 template failed.
          return null;
         
          } return null;
			    
			}
}
