package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Scene parsers for bank credit-card repayment messages; each returns the first non-null map from
 * an ordered list of cm attempts, or null.
 */
public class ParseUtilFinanceM {

	/**
	 * Shared gate read by both parsers; while false, every parser here returns null before looking
	 * at the content.
	 */
	static boolean haseq;
	

	/**
	 * Parses a repayment message for the bank named in rNa; returns null when the gate, eqidx,
	 * split flag, default keyword or same-scene check rejects it, or when no attempt matches.
	 */
	private static Map<String,Object> parseCmbCreditCardRepay(Map<String,String> parameterMap,String content,   HashMap<String,String> PIKCache,Map<String,String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {//招商银行信用卡还款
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
	private static Map<String, Object> parseGfCreditCardRepay(Map<String, String> parameterMap,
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
	

}
