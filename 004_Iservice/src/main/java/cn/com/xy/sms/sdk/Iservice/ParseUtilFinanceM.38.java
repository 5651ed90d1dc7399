package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the per-bank template chains. Each method returns null unless one of its templates
 * matches.
 */
public class ParseUtilFinanceM {
    
	/**
	 * Shared switch for every method here. While false, every method skips all templates and
	 * returns null.
	 */
	static boolean haseq;
	
	// Tries each template in turn; the first one that matches gives the result.
	private static Map<String, Object> md911(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, 
            		Map<String, String> pTypes, 
            		Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
	    // Stays null when the gate below fails, so the method then falls through to the final
	    // return and gives null.
	    Map<String, Object> resultMap = null;
	    // Runs only when haseq is set, eqidx is one of 0 to 4, and incSplitNum is false. Any other
	    // input returns null without reading content.
	    if (haseq && eq(eqidx, 
	    		0, 1, 2, 3, 4) && !incSplitNum) {
	    // Each value is a one- or two-element array. The first element is the text form of the
	    // isvm result for the listed keywords. Where present, the second element is the name of
	    // another entry, here always "deft".
	    Map<String, String[]> vdMap = new HashMap<String, String[]>();
	    // The keyword lists are comma separated and are passed to isvm as single strings.
	    vdMap.put("deft", new String[] { "" + isvm(content, "验证码,动态验证码", "", "") });
	    vdMap.put("k_fuhao", new String[] { "" + isvm(content, "：,（", "", ""), "deft" });
	    vdMap.put("k_wei", new String[] { "" + isvm(content, "验证码为,验证码是", "", ""), "deft" });
	    vdMap.put("k_jifen", new String[] { "" + isvm(content, "积分", "", ""), "deft" });
	    vdMap.put("k_youxiao", new String[] { "" + isvm(content, "分钟内", "", ""), "deft" });
	    {
	        // The test is on the literal text "false", because each flag was stored as "" +
	        // isvm(...). A missing "deft" entry would not stop parsing, but this method always
	        // puts one.
	        String[] tp = vdMap.get("deft");
	        // If "deft" is "false", none of the templates are tried, so content without these
	        // keywords is dropped here.
	        if (tp != null) {
	            if ("false".equals(tp[0]))
	                return null;
	        }
	    }
	            String rid = "01025006";
	            String rNa = "招商银行验证码";
	            String rKey = "bank_verifycode_";
	            String rpow = "";
	            String una = "parseuser";
	            // This check comes after the keyword test and before any template, so either check
	            // can end the method with null. Only this check depends on parameterMap and rid.
	            if (sameSceneBreak(parameterMap, rid)) {
	                return null;
	            }String[] rtype = new String[] { rKey + "bankname", "招商银行" };
	            // Order matters from here on. The first template that gives a non-null map is
	            // returned, so moving a block changes which key set wins when several would match.
	            if (ivm(vdMap, "k_fuhao")) {
	                // A leading "*" on a key, as in later arrays, is passed to cm unchanged.
	                String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12101611", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            if (ivm(vdMap, "k_wei")) {
	                String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12101655", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            if (ivm(vdMap, "k_wei")) {
	                // This uses the same k_wei condition as the block above, with an extra "*"
	                // cardname key. It is reached only when that narrower two-key template gave
	                // null.
	                String[] keyArray = new String[] {"*"+rKey + "cardname",rKey + "type",rKey + "verifycode" };
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12301756", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            if (ivm(vdMap, "k_fuhao")) {
	                String[] keyArray = new String[] {rKey + "owner",rKey + "warning",rKey + "verifycode",rKey + "type"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12301736", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            if (ivm(vdMap, "k_fuhao")) {
	                String[] keyArray = new String[] {rKey + "type",rKey + "phonenum",rKey + "verifycode",rKey + "effectivedate",rKey + "effectivetime"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12300940", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            if (ivm(vdMap, "k_fuhao")) {
	                String[] keyArray = new String[] {"*"+rKey + "cardname",rKey + "warning",rKey + "type",rKey + "verifycode"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12301532", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            {
	                String[] keyArray = new String[] {rKey + "verifycode"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "01041443", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	            }
	            // This fallback group runs only when the unconditional template above gave null.
	            if (resultMap == null) {
	                if (ivm(vdMap, "k_fuhao")) {
	                    String[] keyArray = new String[] {rKey + "date",rKey + "time",rKey + "type",rKey + "verifycode",rKey + "effectivetime"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "01041440", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                if (ivm(vdMap, "k_wei")) {
	                    String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "01040944", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                if (ivm(vdMap, "k_jifen")) {
	                    String[] keyArray = new String[] {rKey + "type",rKey + "verifycode",rKey + "effectivedate"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "01041909", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                if (ivm(vdMap, "k_fuhao")) {
	                    String[] keyArray = new String[] {rKey + "owner",rKey + "type",rKey + "verifycode",rKey + "warning"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "01041413", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                // Only this template is gated on k_youxiao, so content without that keyword
	                // never reaches it.
	                if (ivm(vdMap, "k_youxiao")) {
	                    String[] keyArray = new String[] {rKey + "verifycode",rKey + "date",rKey + "time",rKey + "type",rKey + "effectivetime"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "01041225", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                if (ivm(vdMap, "k_fuhao")) {
	                    String[] keyArray = new String[] {rKey + "type",rKey + "verifycode","*"+rKey + "effectivetime"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "01041226", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                if (ivm(vdMap, "k_fuhao")) {
	                    String[] keyArray = new String[] {rKey + "verifycode"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "15311427", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                    if (resultMap != null) {
	                        return resultMap;
	                    }
	                }
	                {
	                    String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "18011643", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                }
	            }
	        }
	        // Gives null when the gate failed or when every template missed. Otherwise it gives
	        // the result of the unconditional or final template.
	        return resultMap;
	    }
	
	// Tries each template in turn; the first one that matches gives the result.
	private static Map<String, Object> md912(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, 
            		Map<String, String> pTypes, 
            		Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
	    // Stays null when the gate fails, and null is returned.
	    Map<String, Object> resultMap = null;
	    // Runs only when haseq is set, eqidx is one of 102 to 106, and incSplitNum is false.
	    if (haseq && eq(eqidx, 
	    		102, 103, 104, 105, 106) && !incSplitNum) {
	    Map<String, String[]> vdMap = new HashMap<String, String[]>();
	    // This keyword list is wider than the one in md911, but it is still one comma-separated
	    // string.
	    vdMap.put("deft", new String[] { "" + isvm(content, "验证码,动态验证码,动态校验码", "", "") });
	    vdMap.put("k_wei", new String[] { "" + isvm(content, "验证码为", "", ""), "deft" });
	    {
	        // If "deft" is "false", every template is skipped.
	        String[] tp = vdMap.get("deft");
	        if (tp != null) {
	            if ("false".equals(tp[0]))
	                return null;
	        }
	    }
	            String rid = "01025007";
	            String rNa = "广发银行验证码";
	            String rKey = "bank_verifycode_";
	            String rpow = "";
	            String una = "parseuser";
	            // As in md911, this check runs after the keyword test and before any template.
	            if (sameSceneBreak(parameterMap, rid)) {
	                return null;
	            }String[] rtype = new String[] { rKey + "bankname", "广发银行" };
	            // Only the first two templates are gated on k_wei. The rest run whatever the
	            // keywords are.
	            if (ivm(vdMap, "k_wei")) {
	                String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "12101522", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            if (ivm(vdMap, "k_wei")) {
	                // The "bank_verifycode_ad_content_arr" key is written out in full rather than
	                // built from rKey, so editing rKey does not change it.
	                String[] keyArray = new String[] {rKey + "cardnum",rKey + "type",rKey + "verifycode","bank_verifycode_ad_content_arr" };
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "14131432", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	                if (resultMap != null) {
	                    return resultMap;
	                }
	            }
	            {
	                String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                Map<String, String> exludeMap = null;
	                String[][] arr1=null;
	                String[][] arr2=null;
	                resultMap = cm(content, keyArray, rid, "16241029", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	            }
	            // Each level of nesting is entered only while every earlier template has failed.
	            // Adding a template means adding one more null-checked level, in the position
	            // where it should take priority.
	            if (resultMap == null) {
	                {
	                    String[] keyArray = new String[] {rKey + "effectivetime",rKey + "verifycode",rKey + "type"};
	                    Map<String, String> exludeMap = null;
	                    String[][] arr1=null;
	                    String[][] arr2=null;
	                    resultMap = cm(content, keyArray, rid, "16221420", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                }
	                if (resultMap == null) {
	                    {
	                        String[] keyArray = new String[] {rKey + "type",rKey + "verifycode",rKey + "effectivetime"};
	                        Map<String, String> exludeMap = null;
	                        String[][] arr1=null;
	                        String[][] arr2=null;
	                        resultMap = cm(content, keyArray, rid, "17141440", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                    }
	                    if (resultMap == null) {
	                        {
	                            String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                            Map<String, String> exludeMap = null;
	                            String[][] arr1=null;
	                            String[][] arr2=null;
	                            resultMap = cm(content, keyArray, rid, "17141528", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                        }
	                        if (resultMap == null) {
	                            {
	                                String[] keyArray = new String[] {rKey + "verifycode"};
	                                Map<String, String> exludeMap = null;
	                                String[][] arr1=null;
	                                String[][] arr2=null;
	                                resultMap = cm(content, keyArray, rid, "17141544", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                            }
	                            if (resultMap == null) {
	                                {
	                                    // This template and the one at 328 differ only in the ad
	                                    // content key. Because this one is tried first, it wins
	                                    // whenever both would match.
	                                    String[] keyArray = new String[] {rKey + "cardnum",rKey + "cardname",rKey + "type",rKey + "verifycode","bank_verifycode_ad_content_arr"};
	                                    Map<String, String> exludeMap = null;
	                                    String[][] arr1=null;
	                                    String[][] arr2=null;
	                                    resultMap = cm(content, keyArray, rid, "17141557", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                }
	                                if (resultMap == null) {
	                                    {
	                                        String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                                        Map<String, String> exludeMap = null;
	                                        String[][] arr1=null;
	                                        String[][] arr2=null;
	                                        resultMap = cm(content, keyArray, rid, "17141710", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                    }
	                                    if (resultMap == null) {
	                                        {
	                                            String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                                            Map<String, String> exludeMap = null;
	                                            String[][] arr1=null;
	                                            String[][] arr2=null;
	                                            resultMap = cm(content, keyArray, rid, "17201203", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                        }
	                                        if (resultMap == null) {
	                                            {
	                                                String[] keyArray = new String[] {rKey + "type",rKey + "verifycode"};
	                                                Map<String, String> exludeMap = null;
	                                                String[][] arr1=null;
	                                                String[][] arr2=null;
	                                                resultMap = cm(content, keyArray, rid, "18031501", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                            }
	                                            if (resultMap == null) {
	                                                {
	                                                    String[] keyArray = new String[] {rKey + "verifycode"};
	                                                    Map<String, String> exludeMap = null;
	                                                    String[][] arr1=null;
	                                                    String[][] arr2=null;
	                                                    resultMap = cm(content, keyArray, rid, "18041526", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                                }
	                                                if (resultMap == null) {
	                                                    {
	                                                        String[] keyArray = new String[] {rKey + "cardnum",rKey + "cardname",rKey + "type",rKey + "verifycode"};
	                                                        Map<String, String> exludeMap = null;
	                                                        String[][] arr1=null;
	                                                        String[][] arr2=null;
	                                                        resultMap = cm(content, keyArray, rid, "18041616", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                                    }
	                                                    if (resultMap == null) {
	                                                        {
	                                                            String[] keyArray = new String[] {rKey + "verifycode"};
	                                                            Map<String, String> exludeMap = null;
	                                                            String[][] arr1=null;
	                                                            String[][] arr2=null;
	                                                            resultMap = cm(content, keyArray, rid, "18041654", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                                        }
	                                                        if (resultMap == null) {
	                                                            {
	                                                                // Several templates in this chain share the same key
	                                                                // array and differ only in the id passed to cm, so
	                                                                // their order alone decides which id yields the
	                                                                // result.
	                                                                String[] keyArray = new String[] {rKey + "verifycode"};
	                                                                Map<String, String> exludeMap = null;
	                                                                String[][] arr1=null;
	                                                                String[][] arr2=null;
	                                                                resultMap = cm(content, keyArray, rid, "11271357", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
	                                                            }
	                                                            if (resultMap == null) {
	                                                                {
	                                                                    String[] keyArray = new String[] {rKey + "verifycode",rKey + "warning"};
	                                                                    Map<String, String> exludeMap = null;
	                                                                    String[][] arr1=null;
	                                                                    String[][] arr2=null;
	                                                                    resultMap = cm(content, keyArray, rid, "18091554", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2, rtype);
	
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
	        // Gives null when the gate failed or when no template in the chain matched.
	        return resultMap;
	    }
}
