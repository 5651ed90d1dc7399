package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one rule for bank-card transaction messages: a chain of templates under the single rule id
 * "01001013", tried in fixed order until one yields a result.
 */
public class ParseUtilFinanceM {
	static boolean haseq;

	/**
	 * Returns the first non-null result of cm, or null when haseq is false, eqidx is not in 5..26,
	 * incSplitNum is true, sameSceneBreak reports a break, or no template matches.
	 */
	private static Map<String, Object> parseBankTradeSms5(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
		String rid = "01001013";
		String rNa  ="平安银行卡交易";
		String rKey = "bank_trade_";
		String rpow = "";
		String una  = "sampleorg";
		Map<String, Object> matchmap = null;
          // Without haseq the method returns before any matching, so every call yields null until
          // haseq is set.
          if (!haseq) {return null;}
          // eq is given eqidx and the list 5 through 26; any other index, or a request that
          // includes a split number, skips straight to the final return with matchmap still null.
          if(eq(eqidx,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26)&&!incSplitNum){
		// Checked against the rule id before any template runs, so a break here costs no calls to
		// cm.
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if(sameSceneBreak)
          return null;

		 // The same pair is passed as the last argument of every cm call below, so every template
		 // in the chain receives it.
		 String[] rtype = {"bank_trade_bankname", "平安银行"};
		 // try each template in turn until one matches
          	String[] keyArray = {"bank_trade_cardnum",
					"bank_trade_date", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_sidenum",
					"bank_trade_ad_content_arr"};

  		   // Each cm call passes the same arguments apart from keyArray, the template id and the
  		   // exclusion map; a later call runs only after every earlier one has returned null, so
  		   // templates that could both match a message must keep their relative order.
  		   matchmap = cm(content, keyArray, rid, "07182118",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) {   		

  				    // Same fields as the first template in a different order, with balance in
  				    // place of sidenum; the order of names in keyArray differs from one template
  				    // to the next.
  				    keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type", "bank_trade_balance",
							"bank_trade_ad_content_arr"};

  		   matchmap = cm(content, keyArray, rid, "03190247",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 
  					keyArray = new String[]{"bank_trade_sidenum",
							"bank_trade_date", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_owner",
							"bank_trade_ad_content_arr"};

  		   matchmap = cm(content, keyArray, rid, "07182111",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

				    // Reassigns rKey the value it already holds; cm sees the same prefix either
				    // way.
				    rKey="bank_trade_";
				    // Names starting with "*" appear only in some templates; the prefix is passed
				    // to cm unchanged inside keyArray.
				    keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_cardname", "bank_trade_date",
							"bank_trade_time", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"*bank_trade_creditmoney",
							"*bank_trade_withdrawals",
							"bank_trade_ad_content_arr"};
					// exludeMap pairs a field name with a value and is passed to cm for this
					// template only; templates given null get no exclusion.
					HashMap<String,String> exludeMap = new HashMap<String, String>();
					exludeMap.put("bank_trade_type",
							"消费");

  		   matchmap = cm(content, keyArray, rid, "03181130",una,PIKCache,rKey,exludeMap, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) {  


  					keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_date", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_typeinfo",
							"bank_trade_ad_content_arr"};
  					  // A fresh map is built, not the previous one reused, so the "消费" entry is
  					  // not carried into this template's call.
  					  exludeMap = new HashMap<String, String>();
					  exludeMap.put("bank_trade_typeinfo",
							"账户");
  		   matchmap = cm(content, keyArray, rid, "07081211",una,PIKCache,rKey,exludeMap, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 
					keyArray = new String[]{"bank_trade_date",
							"bank_trade_time", "bank_trade_cardname",
							"bank_trade_cardnum", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_channel"};
  		   matchmap = cm(content, keyArray, rid, "03201711",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  				    keyArray = new String[]{"bank_trade_sidename",
							"bank_trade_date", "bank_trade_cardnum",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit"};
  		   matchmap = cm(content, keyArray, rid, "03201526",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  						keyArray = new String[]{"bank_trade_sidename",
							"bank_trade_cardnum", "bank_trade_date",
							"bank_trade_type", "bank_trade_moneytype",
							"bank_trade_money", "bank_trade_unit"};
  		   matchmap = cm(content, keyArray, rid, "03201549",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 
  							keyArray = new String[]{"bank_trade_date",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "03201600",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  								keyArray = new String[]{"bank_trade_date",
							"bank_trade_time", "bank_trade_cardnum",
							"bank_trade_type", "bank_trade_moneytype",
							"bank_trade_money", "bank_trade_unit",
							"bank_trade_balance"};
  		   matchmap = cm(content, keyArray, rid, "03201728",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 
  									keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_cardname",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "03201745",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 
					rKey="bank_trade_";
  					  keyArray = new String[]{"bank_trade_date",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit", "bank_trade_sepcount",
							"bank_trade_downpayment",
							"bank_trade_remaineachpayment",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "03250216",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  									keyArray = new String[]{"bank_trade_owner",
							"bank_trade_typeinfo",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_cardname", "bank_trade_type",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "03250928",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  										keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"*bank_trade_typeinfo", "bank_trade_type",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "03281419",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  											 keyArray = new String[]{"bank_trade_cardname",
							"bank_trade_date", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit",
							"bank_trade_ad_content_arr"};
  					  // Again a fresh map, so only the "退货款" entry is passed for bank_trade_type
  					  // here.
  					  exludeMap = new HashMap<String, String>();
					  exludeMap.put("bank_trade_type",
							"退货款");
  		   matchmap = cm(content, keyArray, rid, "03281722",una,PIKCache,rKey,exludeMap, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  												keyArray = new String[]{"bank_trade_date",
							"bank_trade_cardname", "bank_trade_cardnum",
							"bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_typeinfo"};
  		   matchmap = cm(content, keyArray, rid, "04181214",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  													keyArray = new String[]{"bank_trade_owner",
							"bank_trade_cardnum",
							"bank_trade_sidename", "bank_trade_sidenum",
							"bank_trade_type", "bank_trade_money",
							"bank_trade_unit"};
  		   matchmap = cm(content, keyArray, rid, "07081336",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  														 keyArray = new String[]{"bank_trade_date",
							"bank_trade_type", "bank_trade_serialnum",
							"bank_trade_typeinfo",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_sidenum",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "07081349",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_date", "bank_trade_type",
							"bank_trade_moneytype",
							"bank_trade_money", "bank_trade_unit",
							"bank_trade_typeinfo",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "07081543",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																	 keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_typeinfo",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type"};
  		   matchmap = cm(content, keyArray, rid, "07081546",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																		 keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type", "bank_trade_balance"};
  		   matchmap = cm(content, keyArray, rid, "07081614",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																		 keyArray = new String[]{"bank_trade_typeinfo",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type", "bank_trade_cardnum",
							"bank_trade_balance",
							"*bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "07081103",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																		keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_date", "*bank_trade_time",
							"bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "*bank_trade_warning",
							"*bank_trade_sidename", "*bank_trade_balance",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "11081728",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																		keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_date", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "04181207",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 


  																		// moneytype and unit each appear twice in this list,
  																		// once before and once after balance; duplicates are
  																		// passed to cm as written.
  																		keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_date", "bank_trade_type",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_moneytype",
							"bank_trade_balance", "bank_trade_unit"};
  		   matchmap = cm(content, keyArray, rid, "11051201",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																			keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_cardname",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type", "bank_trade_balance"};
  		   matchmap = cm(content, keyArray, rid, "11251449",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																					 keyArray = new String[]{"bank_trade_owner",
							"bank_trade_typeinfo", "bank_trade_money",
							"bank_trade_unit", "*bank_trade_date",
							"bank_trade_cardnum", "bank_trade_type"};
  		   matchmap = cm(content, keyArray, rid, "15121115",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																					 keyArray = new String[]{"bank_trade_owner",
							"bank_trade_typeinfo",
							"bank_trade_cardnum", "bank_trade_type",
							"*bank_trade_date", "bank_trade_money",
							"bank_trade_unit",
							"bank_trade_ad_content_arr"};
  		   matchmap = cm(content, keyArray, rid, "15121550",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																					 keyArray = new String[]{"bank_trade_owner",
							"bank_trade_typeinfo", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_cardnum", "bank_trade_type"};
  		   matchmap = cm(content, keyArray, rid, "15131032",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   if (matchmap == null) { 

  																					 keyArray = new String[]{"bank_trade_cardnum",
							"bank_trade_moneytype", "bank_trade_money",
							"bank_trade_unit", "bank_trade_date",
							"bank_trade_type", "bank_trade_balance"};
  		   matchmap = cm(content, keyArray, rid, "15171611",una,PIKCache,rKey,null, parameterMap,rpow,rNa, null,null, rtype);
  		   // Last template in the chain; returning here yields the same null as falling out of the
  		   // guard, so callers cannot tell the two cases apart.
  		   if (matchmap == null) { 
  		        return null;}
  		        }}}}}}}}}}}}}}}}}}}}}}}}}}}}}

          }
          // Reached directly when the guard fails or sameSceneBreak does not return, carrying
          // null, or after the chain with the first non-null result from cm.
          return matchmap;
      }
	

}
