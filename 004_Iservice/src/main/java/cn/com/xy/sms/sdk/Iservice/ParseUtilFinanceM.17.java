package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// Overdue credit card parsers for several banks.
public class ParseUtilFinanceM {
    static boolean haseq;
    private static Map<String, Object> md610(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Cheapest checks first: the method only runs when haseq is set, eqidx is one of 102 to
        // 106, and incSplitNum is false. Otherwise it returns null before any content is scanned.
        if (!haseq || !eq(eqidx, 102, 103, 104, 105, 106) || incSplitNum) {
            return null;
        }
        // "deft" gates the whole method; the other keys select the templates tried below
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // The result of isvm is turned into a string, so the gate below compares against the text
        // "false". Changing isvm's return type would change that comparison.
        vdMap.put("deft", new String[] { isvm(content, "逾期,已超期限,拖欠,未缴,欠款,尽快缴纳,当前透支额", "", "")+ "" });            
        // The second element "deft" on each entry names another key in this map that the entry is
        // tied to. Renaming "deft" means updating every entry that points at it.
        vdMap.put("k1", new String[] { isvm(content, "帐款仍未缴纳,已过本期缴款日,未缴纳帐款", "", "") + "","deft" });
        vdMap.put("k2", new String[] { isvm(content, "信用记录", "", "") + "","deft" });
        vdMap.put("k3", new String[] { isvm(content, "暂被停用", "", "") + "","deft" });
        vdMap.put("k4", new String[] { isvm(content, "未交纳", "", "") + "","deft" });

        // When none of the "deft" keywords appear, the method stops here before the scene check
        // and template matching run.
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        // rid identifies this scene. It is both checked by sameSceneBreak and passed to every cm
        // call, so the two must stay the same value.
        String rid = "01007007";
        String rNa = "广发银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        // Runs after the keyword gate and before any template is tried. A rid already handled for
        // this parameterMap returns null instead of matching again.
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "广发银行";
        // This first template is tried without any ivm gate. The keyed templates below run only
        // when it yields null. The field names starting with "*" are passed to cm exactly as
        // written.
        Map<String, Object> v = cm(content, new String[] { 
                "bank_cardexpire_date", 
                "bank_cardexpire_cardname",
                "bank_cardexpire_cardnum", 
                "bank_cardexpire_warning",
                "*bank_cardexpire_moneytype1", 
                "*bank_cardexpire_money1",
                "*bank_cardexpire_moneytype1", 
                "*bank_cardexpire_lowmoney", 
                },rid,"01241159",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                // The fallbacks are tried in the order k2, k4, k3, and the first non-null result
                // is returned. Reordering them changes which template wins when several match.
                if(v==null){
                	if(ivm(vdMap,"k2")){
                		v=cm(content, new String[] { 
                		        "bank_cardexpire_date", 
                		        "bank_cardexpire_cardname",
                		        "bank_cardexpire_cardnum", 
                		        "bank_cardexpire_moneytype1",
                		        "bank_cardexpire_money1",
                		        "bank_cardexpire_warning"
                		        },rid,"03221638",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                		if(v!=null){
                			return v;
                		}
                	}
                	if(ivm(vdMap,"k4")){
                		v=cm(content, new String[] { 
                		         "bank_cardexpire_cardname",
                		         "bank_cardexpire_cardnum",
                		         "bank_cardexpire_date", 
                		         "bank_cardexpire_moneytype1",
                		         "bank_cardexpire_money1",
                		         "bank_cardexpire_unit1",
                		         "bank_cardexpire_warning"
                		        },rid,"07041435",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                		if(v!=null){
                			return v;
                		}
                	}
                	if(ivm(vdMap,"k3")){
                		v=cm(content, new String[] { 
                		        "bank_cardexpire_date", 
                		        "bank_cardexpire_cardname",
                		        "bank_cardexpire_cardnum",
                		        "bank_cardexpire_warning",
                		        "bank_cardexpire_moneytype1",
                		        "bank_cardexpire_overduemoney"
                		        },rid,"08141801",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
                		if(v!=null){
                			return v;
                		}
                	}
                }
                // Reached with v still null when no fallback matched, or with the first template's
                // result.
                return v;
    }

    private static Map<String, Object> md611(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts only eqidx values 107 to 113. The other gates have the same role as in md610.
        if (!haseq || !eq(eqidx, 107, 108, 109, 110, 111, 112, 113) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft", new String[] { isvm(content, "逾期,欠款", "", "") + "" });            
        vdMap.put("k1", new String[] { isvm(content, "已逾期,出现了逾期,因欠款逾期", "", "") + "","deft" });
        vdMap.put("k2", new String[] { isvm(content, "信用记录,违反,避免催缴", "", "") + "","deft" });
         
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007008";
        String rNa = "民生银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "民生银行";
        // v starts as null so the method returns null when no gated template produces a result.
        Map<String, Object> v = null;
        
        
        // The templates are tried strictly in the order written, and the first non-null result
        // ends the method. A gate of "k1,k2" passes both keys to ivm in one string.
        if(ivm(vdMap,"k1,k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_cardname",
        			"bank_cardexpire_cardnum",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_lowmoney",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_lowmoney2"
        			},rid,"02141748",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
       
        if(ivm(vdMap,"k1")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_deadline",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"07071702",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        
        if(ivm(vdMap,"k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_warning",
        			"bank_cardexpire_deadline",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"12160946",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
         
        
        // This gate repeats the k1 gate used earlier with a different template. Each gate is
        // evaluated again, so the later template is tried only after the earlier ones returned
        // null.
        if(ivm(vdMap,"k1")){
        	// The trailing comma in this array initializer is legal Java and adds no empty
        	// element.
        	v = cm(content, new String[] { 
            		"bank_cardexpire_owner",
            		"bank_cardexpire_deadline",
            		"bank_cardexpire_moneytype1",
            		"bank_cardexpire_money1",
            	},rid,"01061715",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        if(ivm(vdMap,"k1")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_warning",
        			"bank_cardexpire_deadline",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"01061736",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        if(ivm(vdMap,"k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_owner",
        			"bank_cardexpire_date",
        			"bank_cardexpire_moneytype1",
        			"bank_cardexpire_money1",
        			"bank_cardexpire_moneytype2",
        			"bank_cardexpire_money2"
        			},rid,"14111152",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        if(ivm(vdMap,"k1")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_cardname",
        			"bank_cardexpire_cardnum",    			
            		"bank_cardexpire_warning",
            		"bank_cardexpire_ad_content_arr"
            	},rid,"14111405",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        
        // Same fields and gates as the first template, but a different template id. It is tried
        // only after every template above has failed.
        if(ivm(vdMap,"k1,k2")){
        	v = cm(content, new String[] { 
        			"bank_cardexpire_cardname",
        			"bank_cardexpire_cardnum",   		
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_lowmoney",
                	"bank_cardexpire_moneytype2",
                	"bank_cardexpire_lowmoney2"
                },rid,"14101737",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
            	return v;
            }
        }
        
        
        return v;       
    }

    private static Map<String, Object> md612(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts eqidx values 37 through 87 inclusive, written out one by one because eq takes
        // the allowed values as separate arguments.
        if (!haseq || !eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // "尽快还款" is a keyword for both this gate and k_qe. A message containing only that phrase
        // passes the gate and also satisfies k_qe.
        vdMap.put("deft", new String[] { isvm(content, "延期还款,已严重逾期,尽快还款", "", "") + "" });
        vdMap.put("k_yh", new String[] { isvm(content, "账单应还", "", "") + "","deft" });
        vdMap.put("k_kx", new String[] { isvm(content, "款项还入信用卡", "", "") + "" ,"deft" });
        vdMap.put("k_qe", new String[] { isvm(content, "立即全额还款,尽快还款", "", "") + "" ,"deft"});
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007011";
        String rNa = "中信银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "中信银行";
        Map<String, Object> v = null;
        
        // Templates that combine two keys come before the k_qe-only ones, so the broader field
        // lists are tried first.
        if(ivm(vdMap,"k_yh,k_qe")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_month",
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_money1"
                    },rid,"07101168",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
                return v;
            }
        }
        if(ivm(vdMap,"k_yh,k_kx")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_owner",
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_cardname",
                	"bank_cardexpire_month",
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_money1",
                	"bank_cardexpire_unit1",
                	"bank_cardexpire_date",
                	"bank_cardexpire_deadline"
                	},rid,"07091421",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
                return v;
            }
        }
        // Two k_qe templates with identical field lists differ only in template id. The second
        // runs only when the first returns null.
        if(ivm(vdMap,"k_qe")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_warning"
                	},rid,"01071046",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});
            if(v!=null){
                return v;
            }
        }
        if(ivm(vdMap,"k_qe")){
        	v =cm(content, new String[] { 
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_warning"
                	},rid,"01071112",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});           
            if(v!=null){
                return v;
            }
        }
                
        return v;       
	}
    private static Map<String, Object> md613(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts eqidx values 114 to 137 inclusive.
        if (!haseq || !eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        vdMap.put("deft", new String[] { isvm(content, "账款已逾期", "", "") + "" });
        vdMap.put("k_qbhke", new String[] { isvm(content, "全部应还款额", "", "") + "" ,"deft"});
        vdMap.put("k_jqhke", new String[] { isvm(content, "结清最低还款额", "", "") + "" ,"deft"});
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007012";
        String rNa = "兴业银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "兴业银行";
        Map<String, Object> v = null;
        
        // This is the only template here. Its gate passes both keys, and the trailing comma in the
        // field array adds no element.
        if(ivm(vdMap,"k_qbhke,k_jqhke")){
        	v = cm(content, new String[] { 
                	"bank_cardexpire_cardname",
                	"bank_cardexpire_cardnum",
                	"bank_cardexpire_moneytype1",
                	"bank_cardexpire_lowmoney",
                	"bank_cardexpire_unit1",
                	"bank_cardexpire_money1",                	
                	},rid,"03181149",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});           
            if(v!=null){
            	return v;
            }
        }      
        
        return v;       
	}
    
    private static Map<String, Object> md614(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        // Accepts eqidx values 5 to 26 inclusive.
        if (!haseq || !eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) || incSplitNum) {
            return null;
        }
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // A single keyword decides both whether this parser runs at all and whether its one
        // template is attempted. No per-template keys are defined.
        vdMap.put("deft", new String[] { isvm(content, "已逾期", "", "") + "" });
        String[] tp=vdMap.get("deft");
        if(tp!=null && "false".equals(tp[0])){
            return null;
        }
        String rid = "01007013";
        String rNa = "平安银行信用卡逾期";
        String rKey = "bank_cardexpire_";
        String rpow = "*";
        String una = "duoqu";
        
        if (sameSceneBreak(parameterMap, rid)) {
            return null;
        }
        String t1 = "bank_cardexpire_bankname";
        String t2 = "平安银行";
        Map<String, Object> v = null;
        // Tried without an ivm gate, because the "deft" check above is the only keyword condition.
        v = cm(content, new String[] { 
                "bank_cardexpire_owner", 
                "bank_cardexpire_cardnum",
                "bank_cardexpire_cardname", 
                "bank_cardexpire_warning",
                "bank_cardexpire_ad_content_arr"
                },rid,"03251612",una,PIKCache,rKey,null,parameterMap,rpow,rNa,(String[][])null,(String[][])null, new String[] {t1, t2});           
        if(v!=null){
            return v;
        }
        
        // Returning null here gives the same result as returning v, since v is null at this point.
        return null;
    }
    

}
