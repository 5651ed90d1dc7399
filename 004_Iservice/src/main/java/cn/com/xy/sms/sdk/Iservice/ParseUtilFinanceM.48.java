package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

	static boolean haseq;

	// Tries a series of key layouts for bank card trade messages in turn until one of them matches.
	private static Map<String, Object> md994(Map<String, String> parameterMap, String scontent,HashMap<String, String> numInfo, Map<String,String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum)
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


}
