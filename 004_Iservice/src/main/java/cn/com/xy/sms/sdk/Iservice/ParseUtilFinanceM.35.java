package cn.com.xy.sms.sdk.Iservice;
import java.util.HashMap;
import java.util.Map;

// Bank credit-limit update parsers: each checks whether the message is a limit change
// and then tries each matching field set in turn.
public class ParseUtilFinanceM {
    /**
     * This is a shared static flag. Every parser here returns null at once while it is false.
     */
    static boolean haseq;
	private static Map<String, Object> md854(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 民生银行信用卡额度调整
		if (!haseq || !eq(eqidx, 107,108,109,110,111,112,113) || incSplitNum) return null;
		
		Map<String, String[]> vdMap=new HashMap<>();
		// Each value is stored as text via string concatenation. An entry's optional second
		// element names the entry it depends on, here always "deft".
		vdMap.put("deft", new String[]{""+isvm(content,"额度","","")});
		vdMap.put("k1", new String[]{""+isvm(content,"额度调至","",""),"deft"});
		vdMap.put("k2", new String[]{""+isvm(content,"额度已调整至","",""),"deft"});
		vdMap.put("k3", new String[]{""+isvm(content,"临时调整至","",""),"deft"});
		
		String[] tp=vdMap.get("deft");
		// The message is rejected when the "deft" keyword check came out as the string "false". A
		// missing "deft" entry does not reject it.
		if(tp!=null&&"false".equals(tp[0]))return null;
    	
    	String rid="01006008";
   		String rNa="民生银行信用卡额度调整";
   		String rKey="bank_cardcredit_";
   		String rpow="";
   		String una="duoqu";
    	// This exits before any field set is tried, whenever sameSceneBreak reports this rid for
    	// the current parameters.
    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
    	if(sameSceneBreak)
    		return null;
    
    	// The bank name is a fixed pair passed alongside every attempt, so it is never taken from
    	// the message text.
    	String[] rtype= { rKey + "bankname", "民生银行"  };

    	Map<String, Object> resultMap = null;
    		// Attempts run in a fixed order and the first non-null map is returned, so moving a
    		// block changes which template wins.
    		if(ivm(vdMap,"k1")) {
    			resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "date", rKey + "cardnum",
    							rKey + "newcreditmoney1", rKey + "unit1", 
    							rKey + "ad_content_arr"},rid, "02141801", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    			if(resultMap != null) return resultMap;
    		}
    		if(ivm(vdMap,"k2")) {
    			resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "cardnum",
    							rKey + "newcreditmoney1", rKey + "unit1"}, rid, "07071631", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    			if(resultMap != null) return resultMap;
    		}
    		if(ivm(vdMap,"k3")) {
    			resultMap = cm(  content, new String[] { rKey + "cardnum", rKey + "newcreditmoney1", rKey + "expdate"}, rid, "07071642", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    			if(resultMap != null) return resultMap;
    		}
    		// 通用格式，失败后再按备用格式匹配
    		resultMap = cm( content, new String[] { rKey + "cardnum", rKey + "newcreditmoney1",
    					rKey + "unit1", rKey + "expdate"}, rid, "11141151", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    		// This fallback runs only when the general format returned null. It repeats the k1 and
    		// k2 field sets under different template ids, so a later hit here replaces the null
    		// result.
    		if(resultMap == null ) {
    			if(ivm(vdMap,"k1")) {
    				resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "date", rKey + "cardnum",
    								rKey + "newcreditmoney1", rKey + "unit1", 
    								rKey + "ad_content_arr"},rid, "14101732", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    				if(resultMap != null) return resultMap;
    			}
    			if(ivm(vdMap,"k2")) {
    				resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "cardnum",
    								rKey + "newcreditmoney1", rKey + "unit1"}, rid, "14111006", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    				if(resultMap != null) return resultMap;
    			}
    		}
		// This is reached either with the general-format result, or with null after every fallback
		// has failed.
		return resultMap;
	}
	
	private static Map<String, Object> md855(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 华夏银行信用卡额度调整
		if(!haseq||!eq(eqidx,27,28,29,30,31,32,33,34,35,36)||incSplitNum)
			return null;
		Map<String, String[]> vdMap=new HashMap<>();
		vdMap.put("deft", new String[]{""+isvm(content,"临时调增至,额度已调增至","","")});
		vdMap.put("k_zengz", new String[]{""+isvm(content,"临时调增至,额度已调增至","",""),"deft"});
		
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0]))return null;
    	
    	String rid="01006010";
   		String rNa="华夏银行信用卡额度调整";
   		String rKey="bank_cardcredit_";
   		String rpow="";
   		String una="duoqu";
    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
    	if(sameSceneBreak)
    		return null;
    
    	String[] rtype= { rKey + "bankname", "华夏银行"  };

    	Map<String, Object> resultMap = null;
    	// Both blocks use the same keyword set that already passed the "deft" check, so the guard
    	// here never excludes the message on its own.
    	if(ivm(vdMap,"k_zengz")) {
    		resultMap=cm(content, new String[]  {rKey+"cardname", rKey+"newcreditmoney1",rKey+"unit1",rKey+"warning"}, rid,
    				"08071151", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    		if(resultMap!=null)return resultMap;
    	}
    	
    	// This repeats the k_zengz guard on purpose. It runs only after the first field set, which
    	// has cardname, returned null, and then tries expdate in its place.
    	if(ivm(vdMap,"k_zengz")) {
    		resultMap=cm(content, new String[]  {rKey+"expdate", rKey+"newcreditmoney1",rKey+"unit1",rKey+"warning"}, rid,
    				"07081629", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    		if(resultMap!=null)return resultMap;
    	}
	
		return resultMap;
	}

	private static Map<String, Object> md856(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 中信银行信用卡额度调整
		if(!haseq)
			return null;
		// Only eqidx values 37 through 87 continue. The haseq and incSplitNum checks are split
		// around this one, but they have the same effect as the combined guard in md854.
		if (!eq(eqidx, 37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87)) 
			return null;
		
		if(incSplitNum)
			return null;
		
		Map<String, String[]> vdMap=new HashMap<>();
		vdMap.put("deft", new String[]{""+isvm(content,"信用额度临时调升至,网上支付额度,额度已由,额度已调","","")});
		vdMap.put("k_ed", new String[]{""+isvm(content,"信用卡信用额度临时调升至,网上支付额度,额度","",""),"deft"});
		vdMap.put("k_tz", new String[]{""+isvm(content,"调整","",""),"deft"});
		vdMap.put("k_yxq", new String[]{""+isvm(content,"有效期","",""),"deft"});
		
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0]))return null;
    	
    	String rid="01006011";
   		String rNa="中信银行信用卡额度调整";
   		String rKey="bank_cardcredit_";
   		String rpow="";
   		String una="duoqu";
    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
    	if(sameSceneBreak)
    		return null;
    
    	
    	String[] rtype= { rKey + "bankname", "中信银行"  };

    	Map<String, Object> resultMap = null;
    		// A message must match both k_ed and k_yxq to reach this most specific set, which
    		// includes expdate.
    		if(ivm(vdMap,"k_ed,k_yxq")) {
    			resultMap=cm(content, new String[]  {rKey+"newcreditmoney1" , rKey+"unit1", rKey+"moneytype1", rKey+"expdate"}, rid,
    					"07081836", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
    		
    		if(ivm(vdMap,"k_ed,k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"money", rKey+"unit1", rKey+"newcreditmoney1"}, rid,
    					"07091836", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}

    		// This has the same guard as the block before it, but adds expdate and moneytype1. It
    		// is tried only when the shorter set returned null.
    		if(ivm(vdMap,"k_ed,k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"money", rKey+"unit1", rKey+"expdate", rKey+"newcreditmoney1",rKey+"moneytype1"}, rid,
    					"07091800", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
    		
    		if(ivm(vdMap,"k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"money", rKey+"unit1", rKey+"newcreditmoney1",rKey+"moneytype1"}, rid, "01091015", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}

    		// This block and the next have identical field lists and differ only in template id.
    		// The second is tried only if the first returns null.
    		if(ivm(vdMap,"k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1", rKey+"ad_content_arr"}, rid, "01091025", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
    		if(ivm(vdMap,"k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1", rKey+"ad_content_arr"}, rid, "01091037", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
		// Unlike md854 and md855, this returns null outright after the last attempt rather than
		// returning the variable.
		return null;
	}

	private static Map<String, Object> md857(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 兴业银行额度调整
			if(!haseq)
				return null;
			if (!eq(eqidx, 114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137)) 
				return null;
			
			if(incSplitNum)
				return null;
			
			Map<String, String[]> vdMap=new HashMap<>();
			vdMap.put("deft", new String[]{""+isvm(content,"额度临时,额度提升,额度已调,额度已临时提升,固定额度已调升,临时额度调至","","")});
			vdMap.put("k_yxq", new String[]{""+isvm(content,"有效期","",""),"deft"});
			vdMap.put("k_ed", new String[]{""+isvm(content,"信用额度提升至,信用额度已调至,额度已临时提升,额度临时提升至,固定额度提升,固定额度已调升,临时额度调至","",""),"deft"});
			
			String[] tp=vdMap.get("deft");
			if(tp!=null&&"false".equals(tp[0]))return null;
	    	
	    	String rid="01006012";
	   		String rNa="兴业银行额度调整";
	   		String rKey="bank_cardcredit_";
	   		String rpow="";
	   		String una="duoqu";
	    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
	    	if(sameSceneBreak)
	    		return null;
	    
	    	String[] rtype= { rKey + "bankname", "兴业银行"  };

	    	Map<String, Object> resultMap = null;
			// A message that matches both k_ed and k_yxq tries the expdate set first. Otherwise it
			// falls through to the k_ed-only sets below.
			if(ivm(vdMap,"k_ed,k_yxq")) {
	    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1", rKey+"expdate"}, rid, "03181518", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
	    			if(resultMap!=null)return resultMap;
	    	}
			
			if(ivm(vdMap,"k_ed")) {
	    			// Only the expdate entry in this set carries a "*" prefix. The other entries
	    			// use the plain rKey name.
	    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"cardname", rKey+"newcreditmoney1", rKey+"unit1", "*"+rKey+"expdate", rKey+"ad_content_arr"}, rid, "07101201", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
	    			if(resultMap!=null)return resultMap;
	    	}
			// 卡号、调整后额度、币种
			if(ivm(vdMap,"k_ed")) {
					resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1"}, rid, "15031557", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
					if(resultMap!=null)return resultMap;
			}
			// 卡号、调整后额度、临时期限、临时额度
			if(ivm(vdMap,"k_ed")) {
					// Of the field sets tried in this method, only this one requests creditmoney,
					// and it is reached only after the three sets before it fail.
					resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"expdate", rKey+"creditmoney"}, rid, "15031405", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
					if(resultMap!=null)return resultMap;
			}
				return null;
	}
}
