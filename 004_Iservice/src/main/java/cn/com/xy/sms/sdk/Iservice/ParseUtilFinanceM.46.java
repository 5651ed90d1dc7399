package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one of the bank-trade SMS parsers, which tries a fixed list of rule patterns against a
 * message's content.
 */
public class ParseUtilFinanceM {

	static boolean haseq;

	/**
	 * Returns the first non-null map from cm, trying patterns in a fixed order, or null when the
	 * guards reject the call or no pattern matches. Reordering the cm calls changes which pattern
	 * wins when several would match, so a new pattern goes where its priority belongs.
	 */
	private static Map<String, Object> parseBankTradeSms4(Map<String, String> parameterMap, String content,
													  HashMap<String, String> PIKCache, Map<String, String> pTypes,
													  Map<String, String> DKname, int eqidx, boolean incSplitNum)  throws Exception {
		Map<String, Object> resultMap;
		// Runs only when haseq is set, eqidx is one of 27 to 36, and incSplitNum is false. Any
		// other combination returns null without calling cm.
		if (!haseq || !eq(eqidx, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36) || incSplitNum) {
			resultMap = null;
		} else {
			String rid = "01001010";
			String rNa = "华夏银行卡交易";
			String rKey = "bank_trade_";
			String rpow = "";
			String una = "rulebot";
			// A true result from sameSceneBreak for this rule id stops the parse before any
			// pattern is tried, so the method returns null.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak) {
				resultMap = null;
			} else {

			// try each rule pattern in turn until one of them matches
			String[] rtype = {"bank_trade_bankname", "华夏银行"};
			String[] keyArray = {"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit", "bank_trade_type"};
			// Reset before each attempt, so the exclusion map given to one pattern never carries
			// over to the next.
			Map<String, String> exludeMap = null;
			String[][] arr1 = null;
			arr1 = (String[][]) arr1;
			String[][] arr2 = null;
			arr2 = (String[][]) arr2;
			// Each attempt passes its own key array and pattern id. All other arguments stay the
			// same from one attempt to the next.
			resultMap = cm(content, keyArray, rid, "08071215", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 , arr2,rtype);
			if (resultMap == null) {
				// Keys with a leading asterisk appear only in some arrays. The same field can
				// carry the asterisk in one array and not in another, as with bank_trade_date here
				// and in keyArray2.
				String[] keyArray1 = { "bank_trade_cardnum", "*bank_trade_date","*bank_trade_time", "bank_trade_type",
						"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
						"*bank_trade_balance", "*bank_trade_depositbalance"     };
				exludeMap = null;
				arr1 = null;
				arr1 = (String[][]) arr1;
				arr2 = null;
				arr2 = (String[][]) arr2;
				resultMap = cm(content, keyArray1, rid, "03142006", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
				if (resultMap == null) {
					String[] keyArray2 = { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_date",
							"bank_trade_time", "bank_trade_type",
							"bank_trade_money", "bank_trade_unit" };
					exludeMap = null;
					arr1 = null;
					arr1 = (String[][]) arr1;
					arr2 = null;
					arr2 = (String[][]) arr2;
					resultMap = cm(content, keyArray2, rid, "04211021", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
					if (resultMap == null) {
						String[] keyArray3 = { "*bank_trade_date","bank_trade_owner", "bank_trade_channel",
								"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_type",
								"bank_trade_money", "bank_trade_unit"};
						exludeMap = null;
						arr1 = null;
						arr1 = (String[][]) arr1;
						arr2 = null;
						arr2 = (String[][]) arr2;
						resultMap = cm(content, keyArray3, rid, "04110921", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
						if (resultMap == null) {
							String[] keyArray4 = {  "bank_trade_owner",
									"bank_trade_channel",  "bank_trade_sidenum",
									"bank_trade_type",  "bank_trade_money", "bank_trade_unit"
							};
							exludeMap = null;
							arr1 = null;
							arr1 = (String[][]) arr1;
							arr2 = null;
							arr2 = (String[][]) arr2;
							resultMap = cm(content, keyArray4, rid, "04110935", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
							if (resultMap == null) {
								String[] keyArray5 = { "bank_trade_cardnum", "bank_trade_cardname","bank_trade_time",
										"bank_trade_type","bank_trade_moneytype", "bank_trade_money", "bank_trade_unit","bank_trade_ad_content_arr" };
								// This is the only attempt that passes a non-null exclusion map.
								// It pairs bank_trade_type with the value 消费, and every other
								// attempt passes null.
								exludeMap = new HashMap<String, String>();
								exludeMap.put("bank_trade_type", "消费");
								arr1 = null;
								arr1 = (String[][]) arr1;
								arr2 = null;
								arr2 = (String[][]) arr2;
								resultMap = cm(content, keyArray5, rid, "07081560", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
								if (resultMap == null) {
									String[] keyArray6 = { "bank_trade_date", "bank_trade_time", "bank_trade_channel", "bank_trade_type",
											"bank_trade_sidename", "bank_trade_sidenum", "bank_trade_money", "bank_trade_unit"  };
									exludeMap = null;
									arr1 = null;
									arr1 = (String[][]) arr1;
									arr2 = null;
									arr2 = (String[][]) arr2;
									resultMap = cm(content, keyArray6, rid, "07081612", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
									if (resultMap == null) {
										String[] keyArray7 = { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_date", "bank_trade_type",
												"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"   };
										exludeMap = null;
										arr1 = null;
										arr1 = (String[][]) arr1;
										arr2 = null;
										arr2 = (String[][]) arr2;
										resultMap = cm(content, keyArray7, rid, "07081625", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
										if (resultMap == null) {
											String[] keyArray8 = {  "bank_trade_cardname","bank_trade_cardnum",  "bank_trade_date", "bank_trade_time",  "bank_trade_type",
													"bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr"     };
											exludeMap = null;
											arr1 = null;
											arr1 = (String[][]) arr1;
											arr2 = null;
											arr2 = (String[][]) arr2;
											resultMap = cm(content, keyArray8, rid, "11251224", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa,arr1 ,arr2,rtype);
											if (resultMap == null) {
												// The trailing comma in this initializer adds no
												// element, so the array holds nine keys.
												String[] keyArray9 = { "bank_trade_cardnum", "*bank_trade_date", "*bank_trade_time","bank_trade_type",
														"bank_trade_moneytype", "bank_trade_money",  "bank_trade_unit",
														"bank_trade_typeinfo", "bank_trade_balance",   };
												exludeMap = null;
												arr1 = null;
												arr1 = (String[][]) arr1;
												arr2 = null;
												arr2 = (String[][]) arr2;
												resultMap = cm(content, keyArray9, rid, "11261428", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
												if (resultMap == null) {
													String[] keyArray10 = { "bank_trade_owner","bank_trade_channel",
															"bank_trade_sidename",
															"bank_trade_sidenum", "bank_trade_type",
															"bank_trade_money", "bank_trade_unit" };
													exludeMap = null;
													arr1 = null;
													arr1 = (String[][]) arr1;
													arr2 = null;
													arr2 = (String[][]) arr2;
													resultMap = cm(content, keyArray10, rid, "01121032", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
													if (resultMap == null) {
														String[] keyArray11 = { "bank_trade_cardname", "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
																"bank_trade_moneytype", "bank_trade_money", "bank_trade_ad_content_arr"};
														exludeMap = null;
														arr1 = null;
														arr1 = (String[][]) arr1;
														arr2 = null;
														arr2 = (String[][]) arr2;
														resultMap = cm(content, keyArray11, rid, "01120925", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
														if (resultMap == null) {
															String[] keyArray12 = { "bank_trade_cardnum","*bank_trade_date","*bank_trade_time",
																	"bank_trade_type","bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo"    };
															exludeMap = null;
															arr1 = null;
															arr1 = (String[][]) arr1;
															arr2 = null;
															arr2 = (String[][]) arr2;
															resultMap = cm(content, keyArray12, rid, "14061526", una, PIKCache,rKey, exludeMap,parameterMap, rpow, rNa, arr1 ,arr2,rtype);
															if (resultMap == null) {
																// When the last pattern fails, this early return
																// gives the same null result as falling through to
																// the final return.
																return null;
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
		// A null here means either a guard rejected the call or, after sameSceneBreak, every cm
		// call returned null.
		return resultMap;
	}
}
