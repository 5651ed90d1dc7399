package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each mdNNN method tries one bank message scene and returns the first non-null result map, or
 * null when the message does not match.
 */
public class ParseUtilFinanceM {
	static boolean haseq;
//光大银行-积分
private static Map<String,Object> md838(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String,String>pTypes,Map<String,String>DKname,int eqidx,boolean incSplitNum) throws Exception{
	// The method runs only when haseq is set, eqidx is one of the listed values and incSplitNum is
	// false; otherwise it returns null before any matching work.
	if(!haseq || !eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101) || incSplitNum)return null;
	Map<String,Object> map = null;
	Map<String,String[]> vdMap=new HashMap<>();
	// The boolean result is stored as the text "true" or "false", so later checks compare strings,
	// not booleans.
	vdMap.put("deft",new String[]{isvm(content,"积分","","")+""});
	// The second element "deft" names the entry this key sits under, so a k entry is paired with
	// the base keyword check.
	vdMap.put("k1",new String[]{isvm(content,"普通,到期,失效,当前可用","","")+"","deft"});
	String[] tp=vdMap.get("deft");
	// A message without the base keyword ends here with null, so no extraction pattern is tried. A
	// missing "deft" entry would not stop it, but it is always set just above.
	if(tp!=null&&"false".equals(tp[0]))return null;
	String rid= "01012014";
	String rNa= "光大银行积分";
	String rKey= "bank_point_";
	String rpow= "";
	String una= "parser_user";
	// A true result for this rule id makes the method return null, so the same scene is not
	// produced twice for one parameter map.
	boolean sameSceneBreak = ParseUtilFinanceM.sameSceneBreak(parameterMap, rid);
	if(sameSceneBreak)return null;
	// The pair of bank name key and value is handed to every extraction call, so each result of
	// this rule carries the same bank name.
	String rtype[] = new String[]{ "bank_point_bankname", "光大银行" };
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_point_date","bank_point_duepoint1","bank_point_date1","bank_point_ad_content_arr" };
	Map<String,String> exludeMap = null;
	// The eight-digit string picks the extraction pattern for this attempt. keyArray lists the
	// field keys that pattern fills, all prefixed with rKey.
	map = cm(content,keyArray,rid,"03191626",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	return null;
	}

//招商银行-信用卡额度调整
private static Map<String,Object> md852(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String,String>pTypes,Map<String,String>DKname,int eqidx,boolean incSplitNum) throws Exception{
	// This accepts eqidx 0 through 4. The ranges in the other methods (88 to 101 and 102 to 106)
	// do not overlap with it.
	if(!haseq || !eq(eqidx,0,1,2,3,4) || incSplitNum)return null;
	Map<String,Object> map = null;
	Map<String,String[]> vdMap=new HashMap<>();
	vdMap.put("deft",new String[]{isvm(content,"额度","","")+""});
	vdMap.put("k_tiaozheng",new String[]{isvm(content,"调整至,调升为,上调至","","")+"","deft"});
	vdMap.put("k_line",new String[]{isvm(content,"临额调整","","")+"","deft"});
	vdMap.put("k_guding",new String[]{isvm(content,"固定额度至","","")+"","deft"});
	vdMap.put("k_tiaohou",new String[]{isvm(content,"调后额度为","","")+"","deft"});
	String[] tp=vdMap.get("deft");
	if(tp!=null&&"false".equals(tp[0]))return null;
	String rid= "01006006";
	String rNa= "招商银行信用卡额度调整";
	String rKey= "bank_cardcredit_";
	String rpow= "";
	String una= "parser_user";
	boolean sameSceneBreak = ParseUtilFinanceM.sameSceneBreak(parameterMap, rid);
	if(sameSceneBreak)return null;
	String rtype[] = new String[]{ "bank_cardcredit_bankname", "招商银行" };
	// The attempts run in a fixed order and the first non-null map wins. Moving a block changes
	// which pattern claims a message that several patterns could match.
	if(ivm(vdMap,"k_tiaozheng")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_money","bank_cardcredit_unit1","bank_cardcredit_newcreditmoney1","bank_cardcredit_moneytype1","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"01161712",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_line")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_creditmoney","bank_cardcredit_date","bank_cardcredit_expdate" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"02101210",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_guding")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"02121147",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	// k_tiaozheng is checked again here with a different pattern and key set. This gives a second
	// chance after the k_line and k_guding attempts have failed.
	if(ivm(vdMap,"k_tiaozheng")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_warning","bank_cardcredit_date","bank_cardcredit_money","bank_cardcredit_unit1","bank_cardcredit_newcreditmoney1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06301008",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_tiaohou")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_date","bank_cardcredit_warning","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06301354",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_line")){
	// This key carries a leading asterisk, unlike the others. The marker is passed through
	// unchanged.
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_expdate","bank_cardcredit_creditmoney","*bank_cardcredit_warning","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06271404",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_tiaozheng")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_warning" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06271625",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	// This last attempt has no keyword guard, so it runs whenever every guarded attempt before it
	// returned null.
	String[] keyArray = new String[]{"bank_cardcredit_cardnum","bank_cardcredit_cardname","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"18011522",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;	
	return null;
	}

//广发银行-信用卡额度调整
private static Map<String,Object> md853(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String,String>pTypes,Map<String,String>DKname,int eqidx,boolean incSplitNum) throws Exception{
	if(!haseq || !eq(eqidx,102,103,104,105,106) || incSplitNum)return null;
	Map<String,Object> map = null;
	Map<String,String[]> vdMap=new HashMap<>();
	vdMap.put("deft",new String[]{isvm(content,"额度","","")+""});
	vdMap.put("k1",new String[]{isvm(content,"调升至,提升至,调整到,调整至,额度调整为,提升到","","")+"","deft"});
	String[] tp=vdMap.get("deft");
	if(tp!=null&&"false".equals(tp[0]))return null;
	String rid= "01006007";
	String rNa= "广发银行信用卡额度调整";
	String rKey= "bank_cardcredit_";
	String rpow= "";
	String una= "parser_user";
	boolean sameSceneBreak = ParseUtilFinanceM.sameSceneBreak(parameterMap, rid);
	if(sameSceneBreak)return null;
	String rtype[] = new String[]{ "bank_cardcredit_bankname", "广发银行" };
	// Every guarded block here tests the same k1 flag. So when k1 is true they all run in turn
	// until one pattern returns a map, and when it is false all of them are skipped.
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_expdate","bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"08070952",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_expdate","bank_cardcredit_money","bank_cardcredit_unit1","bank_cardcredit_newcreditmoney1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"01241055",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_expdate","bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"01241124",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_expdate" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041050",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_date","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041122",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041421",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_cardnum","bank_cardcredit_expdate","bank_cardcredit_newcreditmoney1","bank_cardcredit_withdrawals" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041810",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_cardnum","bank_cardcredit_newcreditmoney1","bank_cardcredit_expdate","bank_cardcredit_warning" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07070953",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	// These three unguarded fallbacks still run when k1 is false, as long as the base keyword
	// check passed.
	String[] keyArray = new String[]{"bank_cardcredit_cardnum","bank_cardcredit_expdate","bank_cardcredit_newcreditmoney1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"17201214",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
		String[] keyArray1 = new String[]{"bank_cardcredit_expdate","bank_cardcredit_newcreditmoney1","bank_cardcredit_warning" };
		// exludeMap is reset to null before each reuse, so every call gets no exclusion map.
		exludeMap = null;
		map = cm(content,keyArray1,rid,"17201550",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
		if( map != null) return map;
		String[] keyArray2 = new String[]{"bank_cardcredit_cardnum","bank_cardcredit_money","bank_cardcredit_newcreditmoney1","bank_cardcredit_expdate","bank_cardcredit_warning" };
		exludeMap = null;
		map = cm(content,keyArray2,rid,"18091528",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
		if( map != null) return map;  
	// Null here means no pattern of this rule matched the message.
	return null;
	}

}
