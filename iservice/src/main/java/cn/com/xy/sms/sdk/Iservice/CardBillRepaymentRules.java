package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * Everbright's card-bill rules (parseBankCardBill4) and the card-repayment rules of China
 * Merchants, Guangfa, Minsheng, Huaxia and CITIC.
 */
class CardBillRepaymentRules {

/**
 * Holds one bank's credit card bill parser; templates are tried in a fixed order and the first
 * non-null match is returned.
 */
    // Tries the credit card bill templates in order; the first template that yields a result wins.
    static Map<String, Object> parseBankCardBill4(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Runs only when haseq is set, eqidx is one of 88 to 101, and incSplitNum is false; any
        // other combination returns null before any keyword check.
        if (!haseq || !eq(eqidx,
                88,89,90,91,92,93,94,95,96,97,98,99,100,101) || incSplitNum) {
            return null;
        }
        Map<String, Object> rs = null;
        // Keyword groups deciding which templates are tried
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // The "deft" entry has one element only, so it has no parent group; every other group
        // names "deft" as its second element, which ivm presumably uses to make the child depend
        // on it.
        vdMap.put("deft", new String[] {
                "" + isvm(content, "前应还款#。到期还款日#，到期还款日#本期账单尚未还款#。本期已出账单#卡本月应还#自动还款#未成功，未还款金额#人民币总欠款为#卡账款仍未偿还#本月应缴"
                        , "", "#") });
        vdMap.put("k_qita", new String[] {
                "" + isvm(content, "自动还款未成功,如今日无法还款,卡自动还款,还款日自动扣款"
                        , "", ""), "deft" });
        vdMap.put("k_yinghuan", new String[] {
                "" + isvm(content, "卡应还,最低应还,账单应还款,全款应还,最低还款额,本月应缴"
                        , "", ""), "deft" });
        vdMap.put("k_qiankuan", new String[] {
                "" + isvm(content, "当前账户总欠款,欠款金额"
                        , "", ""), "deft" });
        vdMap.put("k_fenqi", new String[] {
                "" + isvm(content, "可分期金额"
                        , "", ""), "deft" });
        vdMap.put("k_keyong", new String[] {
                "" + isvm(content, "可用额度为"
                        , "", ""), "deft" });
        // When the default keyword check yields "false", none of the groups can apply, so the
        // method stops here instead of running each template.
        String[] tp = vdMap.get("deft");
        // The comparison is against the string "false" because each group stores the result of
        // isvm concatenated onto an empty string.
        if (tp != null && "false".equals(tp[0])) {
            return null;
        }
        String rid = "01003014";
        String rNa = "光大银行信用卡账单";
        String rKey = "bank_cardbill_";
        String rpow = "*";
        String una = "duoqu";
        // A true result for this rule id skips this parser completely, so a scene already handled
        // for it is not parsed a second time.
        boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
        if (sameSceneBreak) {
            return null;
        }
        // Each template is passed this bank name pair, so every result carries the same bank name
        // under the given key.
        String[] rtype = { "bank_cardbill_bankname", "光大银行" };
        // The order of these blocks matters: several templates share a keyword group, and the
        // earlier, more specific key lists must be tried before the shorter ones that could also
        // match the same text.
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_date",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype1", "bank_cardbill_warning",
                    "bank_cardbill_curdate" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "08121116", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_yinghuan")) {
            // Keys with a leading "*" appear to be optional fields, so the template can still
            // match when that field is absent; keys without it appear to be required.
            String[] keyArray = { "bank_cardbill_month", "*bank_cardbill_cardnum", "bank_cardbill_cardname",
                    "*bank_cardbill_curlowmoney1", "*bank_cardbill_unit1", "*bank_cardbill_curlowmoney2",
                    "*bank_cardbill_unit2", "bank_cardbill_curmoney1", "*bank_cardbill_curmoney2", "bank_cardbill_curdate",
                    "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03211027", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_yinghuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_date",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype1",
                    "bank_cardbill_curlowmoney1", "bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181426", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // This template has only four keys, so it is tried after the two fuller "k_yinghuan"
        // templates; moving it up would let it match first and drop fields those templates would
        // extract.
        if (ivm(vdMap, "k_yinghuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_curlowmoney1", "bank_cardbill_unit1",
                    "bank_cardbill_curmoney1" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181451", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // The "k_qiankuan" group has three templates; this one, with the most keys, is tried first
        // and the five-key template last.
        if (ivm(vdMap, "k_qiankuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears", "bank_cardbill_unit1", "bank_cardbill_remainmoney1", "*bank_cardbill_moneytype2",
                    "*bank_cardbill_remainmoney2", "*bank_cardbill_unit2", "*bank_cardbill_curdate",
                    "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181514", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_fenqi")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_curmoney1", "bank_cardbill_unit1",
                    "bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
                    "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03181628", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // After the other groups fail, the "k_qita" group is tried again with smaller key sets
        // than its first template had.
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "bank_cardbill_cardname", "bank_cardbill_curdate", "bank_cardbill_remainmoney1",
                    "bank_cardbill_unit1" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "03191139", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "bank_cardbill_owner", "bank_cardbill_cardname", "bank_cardbill_cardnum", "bank_cardbill_month",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091502", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_keyong")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears", "bank_cardbill_unit1", "bank_cardbill_creditmoney" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091744", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_qiankuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
                    "bank_cardbill_totalarrears", "bank_cardbill_curlowmoney1", "*bank_cardbill_warning" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091702", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_yinghuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
                    "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
                    "bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091618", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        if (ivm(vdMap, "k_qiankuan")) {
            String[] keyArray = { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_totalarrears",
                    "bank_cardbill_curlowmoney1", "bank_cardbill_warning" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "01051714", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // This last template marks every key except remainmoney1 as optional, so it acts as the
        // widest fallback and must stay at the end of the chain.
        if (ivm(vdMap, "k_qita")) {
            String[] keyArray = { "*bank_cardbill_cardname", "*bank_cardbill_date", "*bank_cardbill_cardnum",
                    "bank_cardbill_remainmoney1", "*bank_cardbill_unit1" };
            Map<String, String> exludeMap = null;
            String[][] arr1 = null;
            String[][] arr2 = null;
            rs = cm(content, keyArray, rid, "07091757", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (rs != null) {
                return rs;
            }
        }
        // No template produced a result, so the caller gets null, the same value returned when the
        // guard checks fail.
        return null;
    }

/**
 * Scene parsers for bank credit-card repayment messages; each returns the first non-null map from
 * an ordered list of cm attempts, or null.
 */

	/**
	 * Parses a repayment message for the bank named in rNa; returns null when the gate, eqidx,
	 * split flag, default keyword or same-scene check rejects it, or when no attempt matches.
	 */
	static Map<String,Object> parseCmbCreditCardRepay(Map<String,String> parameterMap,String content,   HashMap<String,String> PIKCache,Map<String,String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {//招商银行信用卡还款
		Map<String,Object> resultMap=null;
		// Only eqidx values 0 to 4 reach this parser, and incSplitNum set to true always yields
		// null.
		if(!haseq || !eq(eqidx, 0,1,2,3,4) ||incSplitNum){
			return resultMap;
		}
		// Each vdMap value holds the keyword-test result as a string; a second element "deft"
		// names the entry it depends on.
		Map<String,String[]> vdMap =new HashMap<String,String[]>();
		vdMap.put("deft",new String[]{isvm(content,"信用卡","","")+""});
		vdMap.put("k_shikou",new String[]{isvm(content,"实扣","","")+"","deft"});
		vdMap.put("k_quanhuan",new String[]{isvm(content,"全部还清","","")+"","deft"});
		vdMap.put("k_changhuan",new String[]{isvm(content,"偿还","","")+"","deft"});
		vdMap.put("k_huanqing",new String[]{isvm(content,"账单已还清","","")+"","deft"});
		vdMap.put("k_shoudao",new String[]{isvm(content,"信用卡收到,收到款项,信用卡还款","","")+"","deft"});
		vdMap.put("k_huankuan",new String[]{isvm(content,"日还款","","")+"","deft"});
		vdMap.put("k_shiji",new String[]{isvm(content,"实际扣款,信用卡还款","","")+"","deft"});
		// The "deft" result is a string, so it is compared to "false" as text; a missing entry or
		// any other value lets parsing continue.
		String[] tp=vdMap.get("deft");
		if(tp!=null && "false".equals(tp[0]))
			return resultMap;
		/* 招商银行信用卡还款 start */
		String rid="01004006",rNa="招商银行信用卡还款",rKey="bank_cardclear_",rpow="",una="duoqu";
		// Stops when parameterMap already marks this scene id, so the same scene is not parsed
		// twice.
		if(sameSceneBreak(parameterMap, rid)){
			return resultMap;
		}
		// Pair of key and value handed to every cm call, fixing the bank name in the result.
		String[] rtype=new String[]{"bank_cardclear_bankname","招商银行"};
		// Attempts run top to bottom and the first non-null result wins, so a key list with more
		// fields must stay ahead of any shorter list it contains; moving a shorter one up would
		// cut the richer matches short.
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"01161015",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"10231334",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}		
		
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"10231335",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}	
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"*bank_cardclear_creditmoney",};
			resultMap=cm(content, keyArray, rid,"01160920",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"*bank_cardclear_creditmoney",};
			resultMap=cm(content, keyArray, rid,"10231127",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_month","bank_cardclear_state","bank_cardclear_creditmoney",};
			resultMap=cm(content, keyArray, rid,"01160959",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_month","bank_cardclear_state","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"10231143",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shikou")){
			// Keys with a leading "*" are passed to cm as written; several lists mix starred and
			// plain keys.
			String[] keyArray={"bank_cardclear_cardnum","*bank_cardclear_date","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_unit",
					"bank_cardclear_money","*bank_cardclear_balance",};
			resultMap=cm(content, keyArray, rid,"02121626",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}		

		if(ivm(vdMap,"k_huankuan")){
			String[] keyArray={"bank_cardclear_owner","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_creditmoney",};
			resultMap=cm(content, keyArray, rid,"01161148",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"01162015",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shiji")){
			String[] keyArray={"bank_cardclear_moneytype","bank_cardclear_warning","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"06271721",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}		
		if(ivm(vdMap,"k_quanhuan")){
			String[] keyArray={"bank_cardclear_owner","bank_cardclear_cardname","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2",
					"bank_cardclear_creditmoney","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"06261620",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}		
		if(ivm(vdMap,"k_changhuan")){
			String[] keyArray={"bank_cardclear_replydate","bank_cardclear_moneytype","bank_cardclear_type","bank_cardclear_money",
					"bank_cardclear_unit",};
			resultMap=cm(content, keyArray, rid,"06271007",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_huanqing")){
			String[] keyArray={"bank_cardclear_month","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2","bank_cardclear_money2",
					"bank_cardclear_warning",};
			resultMap=cm(content, keyArray, rid,"06271112",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_type","bank_cardclear_moneytype",
					"bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"06271550",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}		
		if(ivm(vdMap,"k_huankuan")){
			String[] keyArray={"bank_cardclear_owner","bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_replydate","bank_cardclear_type",
					"bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit","*bank_cardclear_creditmoney",};
			resultMap=cm(content, keyArray, rid,"06271554",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shikou")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney",
					"bank_cardclear_money",};
			resultMap=cm(content, keyArray, rid,"11051225",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		
		if(ivm(vdMap,"k_shoudao")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",
					"bank_cardclear_month","bank_cardclear_unpaid","bank_cardclear_ad_content_arr",};
			resultMap=cm(content, keyArray, rid,"12011739",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_quanhuan")){
			String[] keyArray={"bank_cardclear_owner","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_moneytype2",
					"bank_cardclear_money2","bank_cardclear_creditmoney","bank_cardclear_ad_content_arr"};
			resultMap=cm(content, keyArray, rid,"12101555",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}
		if(ivm(vdMap,"k_shiji")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_moneytype",
					"bank_cardclear_money","*bank_cardclear_balance","bank_cardclear_ad_content_arr"};
			resultMap=cm(content, keyArray, rid,"12310930",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap; }
		}				
		{
			String[] keyArray=new String[]{"bank_cardclear_warning",
					"bank_cardclear_cardnum","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_deductmoney","bank_cardclear_money"};
			resultMap=cm(content,keyArray,rid,"17211202",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(resultMap !=null){return resultMap;}
		}

		/* 招商银行信用卡还款 end */
		return resultMap;
	}

	/**
	 * Same pattern as the parser above, for the bank named in rNa, with eqidx limited to 102 to
	 * 106.
	 */
	static Map<String, Object> parseGfCreditCardRepay(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if(!haseq || !eq(eqidx, 102,103,104,105,106) ||incSplitNum){
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The "deft" test uses a different keyword list than the parser above; a "false" result
		// ends parsing with null.
		vdMap.put("deft",new String[]{isvm(content,"还款,实扣","","")+""});
		vdMap.put("k1",new String[]{isvm(content,"还款成功,分还款","","")+"","deft"});
		vdMap.put("k2",new String[]{isvm(content,"自动转账","","")+"","deft"});
		vdMap.put("k3",new String[]{isvm(content,"信用卡还款","","")+"","deft"});
		String[] tp=vdMap.get("deft");
		if(tp!=null && "false".equals(tp[0]))
			return null;
		String  rid="01004007",rNa="广发银行信用卡还款",rKey="bank_cardclear_",rpow="",una="duoqu";
		if(sameSceneBreak(parameterMap, rid)){
			return null;
		}
		String[] rtype=new String[]{"bank_cardclear_bankname","广发银行"};
		Map<String, Object> rmap=null;
		
		// Both k1 attempts share the same keyword test; the one with more keys runs first so a
		// full match takes precedence over the shorter list.
		if(ivm(vdMap,"k1")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_replydate","bank_cardclear_replytime","bank_cardclear_type","bank_cardclear_moneytype",
					"bank_cardclear_money","bank_cardclear_unit","bank_cardclear_ad_content_arr",};
			rmap=cm(content, keyArray, rid,"01241041",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(rmap !=null){return rmap; }
		}
		
		if(ivm(vdMap,"k1")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_type","bank_cardclear_moneytype","bank_cardclear_money","bank_cardclear_unit",};
			rmap=cm(content, keyArray, rid,"02141800",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(rmap !=null){return rmap; }
		}
		
		// The key string lists two entries, k2 and k3, in one ivm call; how they combine is up to
		// ivm.
		if(ivm(vdMap,"k2,k3")){
			String[] keyArray={"bank_cardclear_cardnum","bank_cardclear_cardname","bank_cardclear_month","bank_cardclear_moneytype","bank_cardclear_state",
					"bank_cardclear_deductmoney","bank_cardclear_money","*bank_cardclear_warning"};
			rmap=cm(content, keyArray, rid,"04181740",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
			if(rmap !=null){return rmap; }
		}
		// Null at this point, because every non-null rmap was returned as soon as it was found.
		return rmap;
	}
    static Map<String, Object> parseMinshengBankCardClear(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Runs only when haseq is set, eqidx is one of 107 to 113, and incSplitNum is false.
        // Otherwise it returns null without reading content. The Huaxia and Citic parsers use the
        // ranges 27 to 36 and 37 to 87, so these index sets do not overlap.
        if (haseq && eq(eqidx, new int[] { 107, 108, 109, 110, 111, 112, 113 }) && !incSplitNum) {
            // keyword flags per variant; "deft" must match before any variant is tried
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            // Each flag is stored as the text form of the isvm result, so later checks compare
            // against the string "false", not a boolean. The keywords are passed as one
            // comma-separated string.
            vdMap.put("deft", new String[] { "" + isvm(content, "实扣,请款", "", "") });
            // Each variant entry holds its own flag first and then the key "deft". Keep "deft" as
            // the second element when adding variants, so they all follow the same layout.
            vdMap.put("k1", new String[] { "" + isvm(content, "应扣", "", ""), "deft" });
            vdMap.put("k2", new String[] { "" + isvm(content, "入账成功", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            // A null array is not treated as a miss here. Only an explicit "false" flag stops
            // parsing.
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01004008";
            String rNa = "民生银行信用卡还款";
            String rKey = "bank_cardclear_";
            String rpow = "";
            String una = "duoqu";
            // This runs after the keyword check, so content with no match returns null before
            // sameSceneBreak is consulted for this rid.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
            if (sameSceneBreak) {
                return null;
            }
            // The bank name is fixed by this parser and passed to every template attempt, so each
            // result carries the same bank name whichever template matches.
            String[] rtype = new String[] { "bank_cardclear_bankname", "民生银行" };
            Map<String, Object> map;
            // Templates are tried in order and the first non-null map wins. Reordering these
            // blocks changes which template handles a message that several templates could match.
            if (ivm(vdMap, "k1")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_moneytype",
                                "bank_cardclear_moneytype2", "bank_cardclear_deductmoney", "bank_cardclear_money" },
                        rid, "02141715", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null,
                        (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // The same k1 flag guards this block again. It runs only if the previous template
            // returned null, and it tries a different template id and field list.
            if (ivm(vdMap, "k1")) {
                Map<String, String> exludeMap = new HashMap<String, String>();
                // A state value of "失败" is passed as an exclusion for this template only. The
                // other templates here pass null.
                exludeMap.put("bank_cardclear_state", "失败");
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_state", "bank_cardclear_moneytype",
                                "bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_money",
                                "bank_cardclear_ad_content_arr" }, rid, "04221120", una, PIKCache, rKey, exludeMap,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the only template gated on "入账成功", and it lists the card number, reply date
            // and time fields.
            if (ivm(vdMap, "k2")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_cardnum",
                                "bank_cardclear_replydate", "bank_cardclear_replytime", "bank_cardclear_money",
                                "bank_cardclear_unit", "bank_cardclear_state", "bank_cardclear_warning",
                                "bank_cardclear_ad_content_arr" }, rid, "07081027", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the last k1 fallback, with the shortest field list of the k1 templates. It
            // is reached only if both earlier k1 templates returned null.
            if (ivm(vdMap, "k1")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardname", "bank_cardclear_moneytype",
                                "bank_cardclear_deductmoney", "bank_cardclear_money" }, rid, "11141359", una, PIKCache,
                        rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
        }
        // Reached when the gate fails or when every guarded template returned null.
        return null;
    }

    static Map<String, Object> parseHuaxiaBankCardClear(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Huaxia messages are handled only for eqidx 27 to 36, with the same haseq and incSplitNum
        // conditions as the other parsers.
        if (haseq && eq(eqidx, new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36 }) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { "" + isvm(content, "还款金额,实扣人民币,到帐人民币", "", "") });
            vdMap.put("k_ka", new String[] { "" + isvm(content, "华夏金卡信用卡", "", ""), "deft" });
            vdMap.put("k_leix", new String[] { "" + isvm(content, "银联跨行还款,渠道还款", "", ""), "deft" });
            vdMap.put("k_kk", new String[] { "" + isvm(content, "未全部扣款", "", ""), "deft" });
            // If none of the "deft" keywords is found, the variant flags are never consulted.
            String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }
            String rid = "01004010";
            String rNa = "华夏银行信用卡还款";
            String rKey = "bank_cardclear_";
            String rpow = "";
            String una = "duoqu";
            // This is checked only after the keyword gate passes. A true result stops parsing
            // before any template is tried.
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);

            if (sameSceneBreak) {
                return null;
            }
            Map<String, Object> map;

            String[] rtype = new String[] { "bank_cardclear_bankname", "华夏银行" };

            // Two variant keys are joined with a comma in one argument to ivm.
            if (ivm(vdMap, "k_ka,k_leix")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_ad_content_arr" }, rid, "10291611", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

            // This template covers the "未全部扣款" wording. Its field list has deductmoney but no card
            // number.
            if (ivm(vdMap, "k_kk")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_deductmoney", "bank_cardclear_unit", "bank_cardclear_money",
                                "bank_cardclear_ad_content_arr", }, rid, "01121116", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is tried after the k_ka,k_leix template, so it is used for k_leix content that
            // the more specific template rejected.
            if (ivm(vdMap, "k_leix")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_cardname", "bank_cardclear_date",
                                "bank_cardclear_type", "bank_cardclear_moneytype", "bank_cardclear_money",
                                "bank_cardclear_unit", "bank_cardclear_warning", }, rid, "01120951", una, PIKCache,
                        rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

        }
        return null;
    }

    static Map<String, Object> parseCiticBankCardClear(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Citic covers the widest index range, 37 to 87, under the same haseq and incSplitNum
        // gate.
        if (haseq
                && eq(
                        eqidx,
                        new int[] { 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57,
                                58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79,
                                80, 81, 82, 83, 84, 85, 86, 87 })
                && !incSplitNum) {

            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft", new String[] { ""
                    + isvm(content, "还款人民币,自动转账扣款,还款金额,信用卡还款", "", "") });
            vdMap.put("k_kouk", new String[] { "" + isvm(content, "自动转账扣款", "", ""), "deft" });
            // This flag matches either "账单全额已还清" or "账单最低额已还清" and is used only together with
            // k_kouk.
            vdMap.put("k_huanq", new String[] { "" + isvm(content, "账单全额已还清,账单最低额已还清", "", ""), "deft" });
            vdMap.put("k_huank", new String[] { ""
                    + isvm(content, "还款,还款金额存入您的还款账户,金额以入账为准", "", ""), "deft" });
            vdMap.put("k_qt", new String[] { "" + isvm(content, "金额以入账为准", "", ""), "deft" });
            String[] tp = vdMap.get("deft");
            if (tp != null && "false".equals(tp[0])) {
                return null;
            }

            String rid = "01004011";
            String rNa = "中信银行信用卡还款";
            String rKey = "bank_cardclear_";
            String rpow = "";
            String una = "duoqu";
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);

            if (sameSceneBreak) {
                return null;
            }
            Map<String, Object> map;

            String[] rtype = new String[] { "bank_cardclear_bankname", "中信银行" };
            // k_huank guards four separate templates in this method. Their order sets priority
            // when more than one could match.
            if (ivm(vdMap, "k_huank")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
                                "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_ad_content_arr" }, rid,
                        "07091132", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null,
                        (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_kouk,k_huanq")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "*bank_cardclear_moneytype2", "*bank_cardclear_money2", "*bank_cardclear_unit2",
                                "bank_cardclear_month" }, rid, "07091137", una, PIKCache, rKey, null, parameterMap,
                        rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

            // This is a shorter k_huank template, tried only after 07091132 returned null. The
            // next block adds moneytype to the same fields.
            if (ivm(vdMap, "k_huank")) {
                map = cm(content, new String[] { "bank_cardclear_money", "bank_cardclear_unit",
                        "bank_cardclear_replytime" }, rid, "09191534", una, PIKCache, rKey, null, parameterMap, rpow,
                        rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_huank")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_replytime" }, rid, "09191536", una, PIKCache, rKey, null, parameterMap,
                        rpow, rNa, (String[][]) null, (String[][]) null, rtype);

                if (map != null)
                    return map;
            }
            if (ivm(vdMap, "k_kouk,k_huanq")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_money2", "bank_cardclear_month" }, rid, "10291534", una, PIKCache,
                        rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // Templates 10291550 and 10291704 pass identical field lists and differ only in
            // template id. Both are tried in turn under k_qt.
            if (ivm(vdMap, "k_qt")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
                                "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_warning",
                                "bank_cardclear_ad_content_arr" }, rid, "10291550", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }

            if (ivm(vdMap, "k_qt")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate",
                                "bank_cardclear_replytime", "bank_cardclear_type", "bank_cardclear_moneytype",
                                "bank_cardclear_money", "bank_cardclear_unit", "bank_cardclear_warning",
                                "bank_cardclear_ad_content_arr" }, rid, "10291704", una, PIKCache, rKey, null,
                        parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the last k_huank attempt. Its field order differs from the earlier k_huank
            // templates.
            if (ivm(vdMap, "k_huank")) {
                map = cm(content, new String[] { "bank_cardclear_replydate", "bank_cardclear_replytime",
                        "bank_cardclear_type", "bank_cardclear_cardnum", "bank_cardclear_money" }, rid, "01081818",
                        una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
            // This is the final k_kouk,k_huanq fallback. It lists warning instead of the
            // second-amount and month fields.
            if (ivm(vdMap, "k_kouk,k_huanq")) {
                map = cm(
                        content,
                        new String[] { "bank_cardclear_cardnum", "bank_cardclear_replydate", "bank_cardclear_type",
                                "bank_cardclear_moneytype", "bank_cardclear_money", "bank_cardclear_unit",
                                "bank_cardclear_warning" }, rid, "01081124", una, PIKCache, rKey, null, parameterMap,
                        rpow, rNa, (String[][]) null, (String[][]) null, rtype);
                if (map != null)
                    return map;
            }
        }

        // Returns null when every guarded template returned null or the gate at the top failed.
        return null;
    }
}
