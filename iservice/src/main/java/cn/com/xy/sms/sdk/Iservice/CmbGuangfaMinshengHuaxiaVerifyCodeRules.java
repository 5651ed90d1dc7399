package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The verification-code rules of China Merchants, Guangfa, Minsheng and Huaxia (md911 to md914).
 */
class CmbGuangfaMinshengHuaxiaVerifyCodeRules {

/**
 * Holds the per-bank template chains. Each method returns null unless one of its templates
 * matches.
 */

	// Tries each template in turn; the first one that matches gives the result.
	static Map<String, Object> md911(Map<String, String> parameterMap, String content,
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
	static Map<String, Object> md912(Map<String, String> parameterMap, String content,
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
    static Map<String, Object> md913(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        // Rules here apply only when the haseq flag is set and eqidx is one of 107 to 113. Any
        // other index returns null before any matching is attempted.
        if (!haseq || !eq(eqidx, 107, 108, 109, 110, 111, 112, 113)) {
            return null;
        }

        // Messages flagged with incSplitNum are never parsed by this method.
        if (incSplitNum) {
            return null;
        }

        // Keyword presence checks that gate the rule groups below
        Map<String, String[]> vdMap = new HashMap<String, String[]>();
        // Each entry holds the keyword check's outcome as text. Entries after "deft" also carry
        // "deft" as a second element, which is handed to ivm along with the map.
        vdMap.put("deft", new String[] { isvm(content, "验证码,动态密码", "", "") + "" });
        vdMap.put("type",
                new String[] { isvm(content, "动态密码,使用的短信验证码", "", "") + "", "deft" });
        vdMap.put("time", new String[] { isvm(content, "本次,生成时间,生成", "", "") + "", "deft" });
        vdMap.put("State", new String[] { isvm(content, "开通,办理,登录,注册,使用", "", "") + "", "deft" });

		String[] tp = vdMap.get("deft");
		// Nothing else in this method is tried when the "deft" flag is the string "false". isvm's
		// result is turned into text with + "" above, so only that exact text stops the method
		// early. A null entry does not stop it.
		if(tp!=null && "false".equals(tp[0])){
			return null;
		}
        String rid = "01025008";
        String rNa = "民生银行验证码";
        String rKey = "bank_verifycode_";
        String[][] arr1 = null;
        String[][] arr2 = null;
        String rpow = "";
        String una = "sampleuser";
        // sameSceneBreak is checked with this method's rid. When it reports true, the method
        // returns null without calling cm at all.
        boolean sameflag = sameSceneBreak(parameterMap, rid);

        if (sameflag) {
            return null;
        }

        // Every cm call below receives this same bank-name pair, so all rules in this method tag
        // their result with the same bank.
        String[] rtype = { "bank_verifycode_bankname", "民生银行" };
        String[] keys;
        Map<String, String> vmaps;
        // Rules are tried in a fixed order, and the first non-null result from cm is returned.
        // Reordering these blocks changes which rule id wins for a message that more than one rule
        // could match.
        boolean matched = ivm(vdMap, "time");
        if (matched) {
            // The leading "*" on the time key is passed through to cm as it stands. The later time
            // rules use the key without it.
            keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "*bank_verifycode_time" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "12101646", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);

            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "type");
        if (matched) {

            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode" };
            vmaps = new HashMap<String, String>();
            // vmaps pairs a result key with a "|"-separated text, given to cm together with the
            // keys.
            vmaps.put("bank_verifycode_type", "签约|转账");
            resultMap = cm(content, keys, rid, "12311425", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "time");
        if (matched) {

            keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "bank_verifycode_time" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "01061014", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);

            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "time");
        if (matched) {

            keys = new String[] { "bank_verifycode_time", "bank_verifycode_verifycode" };
            vmaps = null;

            resultMap = cm(content, keys, rid, "01061011", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "State");
        if (matched) {
            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                    "bank_verifycode_ad_content_arr" };
            vmaps = new HashMap<String, String>();
            vmaps.put("bank_verifycode_type", "签约");
            resultMap = cm(content, keys, rid, "01061129", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        matched = ivm(vdMap, "time");
        if (matched) {

            keys = new String[] { "bank_verifycode_time", "bank_verifycode_verifycode" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "14101642", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        }
        // This rule is tried whatever the keyword flags say. A non-null result is returned at
        // once. Only a null result lets the "State" rule with "手机银行" run next.
        keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "bank_verifycode_ad_content_arr" };
        vmaps = new HashMap<String, String>();
        vmaps.put("bank_verifycode_type", "签约");
        resultMap = cm(content, keys, rid, "14101625", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                arr2, rtype);
        if (resultMap == null) {
            matched = ivm(vdMap, "State");
            if (matched) {

                keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                        "bank_verifycode_ad_content_arr" };
                vmaps = new HashMap<String, String>();
                vmaps.put("bank_verifycode_type", "手机银行");
                resultMap = cm(content, keys, rid, "14101702", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa,
                        arr1, arr2, rtype);
                if (resultMap != null) {
                    return resultMap;
                }

            }
        } else {
            return resultMap;
        }
        // This point is reached only when both the unconditional rule and the "State" fallback
        // gave null. Then the warning rule is tried, and after it the 18051635 rule, each without
        // any keyword gate.
        keys = new String[] { "bank_verifycode_warning", "bank_verifycode_verifycode",
                "bank_verifycode_ad_content_arr" };
        vmaps = null;
        resultMap = cm(content, keys, rid, "17211438", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                arr2, rtype);
        if (resultMap == null) {

            keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_type", "bank_verifycode_time" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "18051635", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                    arr2, rtype);
            if (resultMap != null) {
                return resultMap;
            }

        } else {
            return resultMap;
        }

        // Null means no rule for this bank matched.
        return null;
    }

    /**
     * Works the same way as md913 but for eqidx 27 to 36, with no keyword pre-check. The rules run
     * as a nested chain, and each deeper one is tried only while every earlier one returned null.
     */
    static Map<String, Object> md914(Map<String, String> parameterMap, String content,
            HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
            boolean incSplitNum) throws Exception {
        Map<String, Object> resultMap = null;
        if (!haseq || !eq(eqidx, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36)) {
            return null;
        }

        if (incSplitNum) {
            return null;
        }
        String rid = "01025010";
        String rNa = "华夏银行验证码";
        String rKey = "bank_verifycode_";
        String[][] arr1 = null;
        String[][] arr2 = null;
        String rpow = "";
        String una = "sampleuser";
        boolean sameflag = sameSceneBreak(parameterMap, rid);

        if (sameflag) {
            return null;
        }

        String[] rtype = { "bank_verifycode_bankname", "华夏银行" };

        String[] keys;
        Map<String, String> vmaps;
        // In this chain the first rule that matches wins. Inserting a rule higher up can hide the
        // ones below it.
        keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode" };
        vmaps = null;
        resultMap = cm(content, keys, rid, "01091614", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa, arr1,
                arr2, rtype);
        if (resultMap == null) {

            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                    "bank_verifycode_effectivetime", "bank_verifycode_verifyid" };
            vmaps = null;
            resultMap = cm(content, keys, rid, "01091617", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa,
                    arr1, arr2, rtype);
            if (resultMap == null) {
                // These keys are the same as in the rule just before, but the rule id differs, so
                // cm is asked to apply a different rule.
                keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode",
                        "bank_verifycode_effectivetime", "bank_verifycode_verifyid" };
                vmaps = null;
                resultMap = cm(content, keys, rid, "01091624", una, PIKCache, rKey, vmaps, parameterMap, rpow, rNa,
                        arr1, arr2, rtype);
                if (resultMap == null) {
                    keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                            "bank_verifycode_type", "bank_verifycode_ad_content_arr" };
                    vmaps = new HashMap<String, String>();
                    // Only this rule in the chain supplies a vmaps value for the type key.
                    vmaps.put("bank_verifycode_type", "元");
                    resultMap = cm(content, keys, rid, "01091631", una, PIKCache, rKey, vmaps, parameterMap, rpow,
                            rNa, arr1, arr2, rtype);
                    if (resultMap == null) {
                        keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                                "bank_verifycode_type", "bank_verifycode_ad_content_arr" };
                        vmaps = null;
                        resultMap = cm(content, keys, rid, "01091634", una, PIKCache, rKey, vmaps, parameterMap, rpow,
                                rNa, arr1, arr2, rtype);
                        if (resultMap == null) {

                            keys = new String[] { "bank_verifycode_type", "bank_verifycode_verifycode" };
                            vmaps = null;
                            resultMap = cm(content, keys, rid, "14061454", una, PIKCache, rKey, vmaps, parameterMap,
                                    rpow, rNa, arr1, arr2, rtype);
                            if (resultMap == null) {
                                keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                                        "bank_verifycode_verifyid", "bank_verifycode_type" };
                                vmaps = null;
                                resultMap = cm(content, keys, rid, "17221520", una, PIKCache, rKey, vmaps,
                                        parameterMap, rpow, rNa, arr1, arr2, rtype);
                                if (resultMap == null) {
                                  keys = new String[] { "bank_verifycode_verifycode", "bank_verifycode_effectivetime",
                                          "bank_verifycode_verifyid", "bank_verifycode_type" };
                                    vmaps = null;
                                    resultMap = cm(content, keys, rid, "17221508", una, PIKCache, rKey, vmaps,
                                          parameterMap, rpow, rNa, arr1, arr2, rtype);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Holds the first non-null result from the chain, or null if rule 17221508 also failed.
        return resultMap;
    }
}
