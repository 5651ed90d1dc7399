package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds per-bank balance SMS parsers; each returns the first non-null result of cm over its
 * template list, or null when the gate, keyword check or scene check fails.
 */
public class ParseUtilFinanceM {
	
	/**
	 * Every parser checks this first; while it is false all of them return null before reading
	 * content.
	 */
	static boolean haseq;
	    /**
         * 华夏银行卡余额短信解析
         */
        private static Map<String, Object> parseBalanceScene01019010(Map<String, String> parameterMap,String content,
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
        private static Map<String, Object> parseBalanceScene01019011(Map<String, String> parameterMap,String content,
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
	private static Map<String, Object> parseBalanceScene01019012(Map<String, String> parameterMap,String content,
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
	private static Map<String, Object> parseBalanceScene01019013(Map<String, String> parameterMap,String content,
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
	private static Map<String, Object> parseBalanceScene01019014(Map<String, String> parameterMap,String content,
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
