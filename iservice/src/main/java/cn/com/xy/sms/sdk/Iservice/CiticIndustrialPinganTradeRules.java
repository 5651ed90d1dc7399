package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The card-trade rules of CITIC (parseBankTrade), Industrial (md994) and Ping An
 * (parseBankTradeSms5).
 */
class CiticIndustrialPinganTradeRules {
	/**
	 * 银行卡交易类
	 * 
	 * Tries a series of field-key layouts in order and returns the first
	 * match, or null when none matches.
	 */
	static Map<String, Object> parseBankTrade(Map<String, String> parameterMap,
			String content, HashMap<String, String> parsePiKeyCache, Map<String, String> pTypes,
			Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		Map<String, Object> resultMap = null;
		// The whole cascade runs only when the static haseq flag is set, eqidx is one of 37
		// through 87 and incSplitNum is false; otherwise nothing is tried and the method returns
		// null.
		if (haseq && (eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46,
				47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62,
				63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78,
				79, 80, 81, 82, 83, 84, 85, 86, 87)) && (!incSplitNum)) {
			String rid = "01001011";
			String rNa = "中信银行卡交易";
			String rKey = "bank_trade_";
			String rpow = "";
			String una = "sampleuser";
			// If sameSceneBreak reports true for this rid, the method returns null before any
			// layout is tried, so no bank_trade_ fields are produced for this message.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak)
				return resultMap;
			// Every result in this branch is built with the same rid, rNa, rKey and rtype, so any
			// hit carries bank_trade_bankname set to "中信银行".
			String[] rtype = new String[] { "bank_trade_bankname", "中信银行" };
			String[] keyArray = new String[] { "bank_trade_date",
					"bank_trade_cardnum", "bank_trade_type",
					"bank_trade_typeinfo", "bank_trade_money",
					"bank_trade_unit" };
			// arr1 and arr2 stay null for every layout in this method and are passed through to cm
			// unchanged.
			String[][] arr1 = null;
			String[][] arr2 = null;
			// Each cm call pairs one keyArray with one layout id such as "08141645". The layouts
			// are tried strictly in the order written and the first non-null result is returned,
			// so reordering them changes which field set a message that fits several layouts gets.
			resultMap = cm(content, keyArray, rid, "08141645",
					una, parsePiKeyCache, rKey, null, parameterMap, rpow, rNa,
					arr1, arr2, rtype);
			// Every block after the first repeats this shape: try a layout only while resultMap is
			// still null, otherwise return the earlier hit at once. A new layout must follow the
			// same pattern, or a later layout can overwrite an earlier match.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_typeinfo",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"08141650", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"03170925", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_sidename",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_cardnum", "bank_trade_type",
						"bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray, rid,
						"03171131", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_time", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money",
						"bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"03171400", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"07081806", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_withdrawals", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"07091723", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_cardname", "bank_trade_date",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"07091712", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				// Some keys start with "*", such as "*bank_trade_cardname" here. cm is handed the
				// key strings unchanged, so the prefix must stay exactly as written for each
				// layout.
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_typeinfo", "bank_trade_cardnum",
						"bank_trade_sidename", "bank_trade_sidenum",
						"*bank_trade_cardname", "bank_trade_type",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"07091606", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"*bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"07091556", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_warning", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"07101200", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "*bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"*bank_trade_creditmoney", "bank_trade_ad_content_arr" };
				// This layout and the next one pass an exclusion map for bank_trade_type with the
				// value "还款", while every other layout passes null. Dropping the map changes which
				// messages this layout accepts.
				Map<String, String> exludeMap = new HashMap<String, String>();
				exludeMap.put("bank_trade_type", "还款");
				resultMap = cm(content, keyArray, rid,
						"07091450", una, parsePiKeyCache, rKey, exludeMap,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "*bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"*bank_trade_creditmoney", "bank_trade_ad_content_arr" };
				Map<String, String> exludeMap = new HashMap<String, String>();
				exludeMap.put("bank_trade_type", "还款");
				resultMap = cm(content, keyArray, rid,
						"10281618", una, parsePiKeyCache, rKey, exludeMap,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_owner", "bank_trade_date",
						"bank_trade_type", "*bank_trade_money",
						"bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"09011651", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"10081641", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_time", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money",
						"bank_trade_balance" };
				resultMap = cm(content, keyArray, rid,
						"01071820", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			// This key list is the same as the first layout's list but goes with a different
			// layout id, so the layout id decides the match, not the keys alone.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date",
						"bank_trade_cardnum", "bank_trade_type",
						"bank_trade_typeinfo", "bank_trade_money",
						"bank_trade_unit" };
				resultMap = cm(content, keyArray, rid,
						"01081408", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			// The two blocks at this point use identical key lists and differ only in the layout
			// id passed to cm. Both have to stay if both ids are wanted.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_typeinfo",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_type", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"01081359", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_typeinfo",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_type", "bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"01081358", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_typeinfo", "bank_trade_cardnum",
						"bank_trade_sidename", "bank_trade_sidenum",
						"bank_trade_type", "bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"01081347", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"01081312", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			// This is the longest key list in the chain, with twelve keys including second
			// money-type and money fields. It sits after many shorter layouts, so a message those
			// accept never reaches it.
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_moneytype",
						"bank_trade_money", "bank_trade_unit",
						"bank_trade_typeinfo", "bank_trade_moneytype2",
						"bank_trade_money2", "bank_trade_warning",
						"bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"10081642", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_sidename",
						"bank_trade_typeinfo", "bank_trade_type",
						"bank_trade_money", "bank_trade_unit" };
				resultMap = cm(content, keyArray, rid,
						"01091426", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_type", "bank_trade_money",
						"bank_trade_ad_content_arr" };
				resultMap = cm(content, keyArray, rid,
						"01090940", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_cardnum",
						"bank_trade_date", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"16221604", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_cardnum", "bank_trade_sidenum",
						"bank_trade_type", "bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"16151631", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
			if (resultMap == null) {
				keyArray = new String[] { "bank_trade_date", "bank_trade_time",
						"bank_trade_typeinfo", "bank_trade_sidenum",
						"bank_trade_cardnum", "bank_trade_type",
						"bank_trade_money" };
				resultMap = cm(content, keyArray, rid,
						"16151520", una, parsePiKeyCache, rKey, null,
						parameterMap, rpow, rNa, arr1, arr2, rtype);
			} else {
				return resultMap;
			}
		}
		// This point is reached with null when the guard fails or every layout misses. It is also
		// reached with the result of the final cm call when that call is the first to match, since
		// that block has no early return of its own.
		return resultMap;
	}
	// Tries a series of key layouts for bank card trade messages in turn until one of them matches.
	static Map<String, Object> md994(Map<String, String> parameterMap, String scontent,HashMap<String, String> numInfo, Map<String,String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum)
			throws Exception {
		Map<String, Object> mdata=null;
		// Runs only when haseq is set, eqidx is one of 114 through 137 and incSplitNum is false;
		// any other case returns null before any matching is tried.
		if(!haseq||!eq(eqidx,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137)||incSplitNum){
			return null;
		}
		String rid="01001012";
		String rNa="兴业银行卡交易";
		String rKey="bank_trade_";
		String rpow="";
		String una="duoqu";
		// If sameSceneBreak reports this rule id for the current parameters, the method stops here
		// and returns null.
		if(sameSceneBreak(parameterMap,rid)){
			return mdata;
		}
		// Every layout passes this pair, so each match is tagged with the same bank name value.
		String rtype []={"bank_trade_bankname","兴业银行"};

		// Keys prefixed with an asterisk appear only in some layouts; each layout pairs its key
		// list with its own code string.
		String conKeys[] = {"bank_trade_date","bank_trade_time","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_balance","*bank_trade_sidename","*bank_trade_sidebank","*bank_trade_sidenum"};
		// The first layout rejects a bank_trade_type of 还款, so repayment messages fall through to
		// the later layouts.
		Map<String,String> exludeMap=new HashMap<String, String>();
		exludeMap.put("bank_trade_type", "还款");
		mdata=cm(scontent,conKeys,rid,"03171642",una,numInfo,rKey,exludeMap,parameterMap,rpow,rNa,null,null,rtype);
		// The first layout whose cm call returns non-null wins, so order matters: a broader layout
		// moved earlier would shadow the ones after it.
		if(mdata==null){
			String conKeys1[] = {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_time"
					,"bank_trade_type","bank_trade_money","bank_trade_moneytype","*bank_trade_creditmoney","*bank_trade_unit","bank_trade_ad_content_arr"};
			exludeMap=new HashMap<String, String>();
			// The second layout rejects both 还款 and 消费; later layouts pass no exclusions at all.
			exludeMap.put("bank_trade_type", "还款|消费");
			mdata=cm(scontent,conKeys1,rid,"03171659",una,numInfo,rKey,exludeMap,parameterMap,rpow,rNa,null,null,rtype);
			if(mdata==null){
				String conKeys2[] = {"bank_trade_sidename","*bank_trade_date","*bank_trade_time"
						,"bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_ad_content_arr"};
				mdata=cm(scontent,conKeys2,rid,"03172258",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
				if(mdata==null){
					String conKeys3[] = {"bank_trade_cardnum","bank_trade_cardname","bank_trade_date"
							,"bank_trade_type","bank_trade_money","bank_trade_moneytype","bank_trade_ad_content_arr"};
					mdata=cm(scontent,conKeys3,rid,"03172334",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
					if(mdata==null){
						String conKeys4[] = {"bank_trade_cardnum","bank_trade_date","bank_trade_time",
								"bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_typeinfo","bank_trade_balance"};
						mdata=cm(scontent,conKeys4,rid,"03172342",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
						if(mdata==null){
							String conKeys5[] = {"bank_trade_cardname","bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"};
							mdata=cm(scontent,conKeys5,rid,"07101113",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
							if(mdata==null){
								String conKeys6[] = {"bank_trade_owner","bank_trade_sidename","bank_trade_cardnum","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_warning"};
								mdata=cm(scontent,conKeys6,rid,"07101115",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
								if(mdata==null){
									// conKeys7, conKeys8 and conKeys9 hold the same keys and
									// differ only in the code string passed to cm.
									String conKeys7[] = {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"};
									mdata=cm(scontent,conKeys7,rid,"09011623",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
									if(mdata==null){
										String conKeys8[] = {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"};
										mdata=cm(scontent,conKeys8,rid,"09011625",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
										if(mdata==null){
											String conKeys9[] = {"bank_trade_cardnum","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_time","bank_trade_balance"};
											mdata=cm(scontent,conKeys9,rid,"11260959",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
											if(mdata==null){
												String conKeys10[] = {"bank_trade_owner","bank_trade_date","bank_trade_type","bank_trade_money","bank_trade_unit"};
												mdata=cm(scontent,conKeys10,rid,"01121502",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
												if(mdata==null){
													String conKeys11[] = {"bank_trade_type","bank_trade_money","bank_trade_unit","bank_trade_warning","bank_trade_ad_content_arr"};
													mdata=cm(scontent,conKeys11,rid,"15031340",una,numInfo,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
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
		// Null when no layout matched.
		return mdata;
	}

/**
 * Holds one rule for bank-card transaction messages: a chain of templates under the single rule id
 * "01001013", tried in fixed order until one yields a result.
 */
	/**
	 * Returns the first non-null result of cm, or null when haseq is false, eqidx is not in 5..26,
	 * incSplitNum is true, sameSceneBreak reports a break, or no template matches.
	 */
	static Map<String, Object> parseBankTradeSms5(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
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
