/*
 * Turns the flat key/value map from ad-message parsing into its final form. parseBaseMap runs
 * AdMessageParser.parseADMessage, then mergePickInputMap fills pick@ placeholders from the same
 * map, then mergeMap folds three-part group keys into one JSON array string stored under ADACTION.
 * The mergeMap step is skipped when the test flag is set. Group merging happens only when the map
 * holds an ad_content_arr key, and fields repeated within a group are joined with
 * ParseUtilCommon.spilt until the array is written. The other helpers look up scene JSON, build
 * fixed reply-SMS option lists and installment budget settings, and prepend one more action to an
 * existing ADACTION array.
 */
package cn.com.xy.sms.sdk.Iservice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.AdMessageParser.*;

// The class ParseUtilBase holds the ad-scene lookup table, the base map parsing entry points and
// the helpers that merge ad-content groups into an ADACTION entry. AdMessageParser tries the ad
// rules mAd0..mAd119, which stand in the AdRules classes.
public class ParseUtilBase {

	/**
	 * Maps a scene id to its JSON action string. It is filled once by the static block and read by
	 * getActionByScenceId.
	 */
	public static Map<String,String> adActionMap = new HashMap<String,String>();
	
	/**
	 * Key looked up in the parameter map by sameSceneBreak. Only the value "true", in any letter
	 * case, turns the check on.
	 */
	public static final String FOR_XY_SMORKING_TEST="FOR_XY_SMORKING_TEST";
	
	/**
	 * Key in the parameter map whose value is the rule-id prefix that sameSceneBreak compares
	 * against.
	 */
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH="FOR_XY_SMORKING_TEST_FIRST_MATCH";

	/**
	 * Holds the scene ids, paired by index with adJsonValues. Both arrays must be the same length,
	 * or the static block throws ArrayIndexOutOfBoundsException.
	 */
	static String[] adSceneIds = null;

	static String[] adJsonValues = null;

    static {
      // Copies each id/value pair into adActionMap. This runs once, when the class loads, so
      // arrays assigned later are never copied into the map.
      if(adSceneIds != null) {
           for (int i = 0; i < adSceneIds.length; i++) {
        	   adActionMap.put(adSceneIds[i], adJsonValues[i]);
           }
      }
    }

    /**
     * Returns true only when the test flag in parameterMap is "true" and rid starts with the
     * FIRST_MATCH value. For example, with FIRST_MATCH "A12", rid "A123" gives true and rid "B1"
     * gives false. A null parameterMap throws NullPointerException.
     */
    private static boolean sameSceneBreak(Map<String,String> parameterMap,String rid){
    	  if("true".equalsIgnoreCase(parameterMap.get(FOR_XY_SMORKING_TEST))){
    		  String fi = parameterMap.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
    		  if(fi != null && rid.startsWith(fi)){
    			  return true;
    		  }
    	  }
    	return false;
    }

    /**
     * Tries an exact lookup first, then retries with the first five characters of sceneId. For
     * example, "12345678" falls back to the key "12345". Returns null if neither key is present.
     * An id shorter than five characters with no exact entry makes substring throw.
     */
    public static String getActionByScenceId(String sceneId){
  	  String adaction = adActionMap.get(sceneId);
		if(adaction == null){
			adaction = adActionMap.get(sceneId.substring(0,5));
		}
		return adaction;
    }

    /**
     * Same pipeline as the three-argument parseBaseMap, except that grouping is skipped when
     * isTest is true. An exception in either merge step is printed, and the map from the last step
     * that finished is returned.
     */
    public static Map<String,Object> parseBaseMap(Map<String,Object> resultMap,String res, HashMap<String, String> PIKCache,boolean isTest){
    	Map<String,Object> map = parseADMessage(resultMap,res,PIKCache);
		try {
			map = mergePickInputMap(map,PIKCache);
			if(!isTest){
				map = mergeMap(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
    }

    /**
     * Variant of mergeMap that keeps the raw group keys as well. Non-String values are dropped
     * rather than copied, and the caller's map is cleared and replaced by the new map. Throws if a
     * group key does not split into exactly three parts, or if one group mixes two action types.
     */
    public static Map<String, Object> mergeMapToTest(Map<String, Object> map) throws Exception{
        if(map==null){
          map = null;
        }else if(map.containsKey( "ad_content_arr")){
            Map<String,Object> resultMap = new HashMap<String,Object>();
            Map<String,Map<String, String>> groupMap = new HashMap<String,Map<String,String>>();
            for (String key : map.keySet()) {
                Object rawValue = map.get(key);
                // Non-String values are skipped here and never reach resultMap, unlike in
                // mergeMap.
                if(!(rawValue instanceof String)){
                    continue;
                }
                String value = (String)rawValue;
                // Empty-string values are dropped entirely and contribute to no group.
                if (value != null && !value.equals("")) {
                    if (key.indexOf(ParseUtilCommon.GROUP_SPLIT) != -1) {
                        // The key is split as group, action, field. GROUP_SPLIT is escaped with a
                        // backslash because split takes a regex.
                        String[] adArr = key.split("\\" + ParseUtilCommon.GROUP_SPLIT);
                        if (adArr == null || adArr.length != 3) {
                            throw new Exception("广告环节的key:" + key + " 格式错误.");
                        }
                        Map<String, String> tempMap = groupMap.get(adArr[0]);
                        if (tempMap == null) {
                            tempMap = new HashMap<String,String>();
                            groupMap.put(adArr[0], tempMap);
                        }
                        String action = tempMap.get("action");
                        // The first non-"action" middle part sets the group's action. A later key
                        // in the same group with a different middle part throws, so each group
                        // carries one action type.
                        if(!"action".equals(adArr[1]) && ParseUtilCommon.isNull(tempMap.get("action"))){
                            tempMap.put("action", adArr[1]);
                        }else if(!"action".equals(adArr[1]) && !action.equals(adArr[1])){
                            throw new Exception("同一个组只应有一个动作类型,action: " + action + " action1: " + adArr[1]);
                        }
                        String keyValue = tempMap.get(adArr[2]);
                        // For a reply_sms button name of the form "申请N期" (one or two digits), the
                        // captured digits are rewritten into "分N付款". For example, "申请12期" becomes
                        // "分12付款".
                        if("btn_name".equals(adArr[2]) && adArr[1].equals("reply_sms")){ // 单独处理回复短信按钮名称
                            List<String> list = ParseUtilCommon.findRegex(value,"^申请([\\d]{1,2})期$");
                            if(list!=null && !list.isEmpty()){
                              value = "分" + list.get(0) + "付款";
                              list.clear();
                            }
                        }
                        // The first value for a field is stored as-is. Later values for the same
                        // field are appended after ParseUtilCommon.spilt and are split apart again
                        // when the JSON is written.
                        if (keyValue == null) {
                            tempMap.put(adArr[2], value);
                        } else {
                            tempMap.put(adArr[2], keyValue + ParseUtilCommon.spilt + value);
                        }
                    }	                    
                    // In this variant, every non-empty String entry is copied, group keys
                    // included, so the raw keys stay next to ADACTION.
                    resultMap.put(key, map.get(key));
                }
            }
            if(!groupMap.isEmpty()){
                StringBuffer sb = new StringBuffer("[");
                int cnt=0;
                for(Map.Entry<String,Map<String, String>> groupEntry:groupMap.entrySet()){
                    Map<String, String> groupParamMap = groupEntry.getValue();
                    String action = groupParamMap.get("action");
                    // Keeps a group if its action is reply_sms, reply_sms_fwd or call_phone. The
                    // URL actions need a non-empty url, send_email needs email_addr, and map_site
                    // needs address. Any other action, including none, is kept.
                    if(("reply_sms".equals(action) || "reply_sms_fwd".equals(action) || "call_phone".equals(action)) ||
                            (
                                    ("access_url".equals(action) || "down_url".equals(action) || "weibo_url".equals(action))?
                                            (!ParseUtilCommon.isNull(groupParamMap.get("url"))):
                                            ( ("send_email".equals(action))?
                                                    !ParseUtilCommon.isNull(groupParamMap.get("email_addr")):
                                                    ( ("map_site".equals(action))? !ParseUtilCommon.isNull(groupParamMap.get("address")): true ))
                            )
                    ){
                        // cnt only marks that one object has already been written, so a comma goes
                        // before every object after the first. Objects come out in HashMap
                        // iteration order, which is not defined.
                        if(cnt==0){
                            cnt++;
                        }else{
                            sb.append(",");
                        }
                        sb.append("{\"group\":\"").append(groupEntry.getKey()).append("\"");
                        for(Map.Entry<String, String> entry:groupParamMap.entrySet()){
                            if(entry.getKey().equals("fwd_phone")){
								// For fwd_phone, NULL markers next to a separator are removed
								// first, then the separators become commas and one leading comma
								// is added. For example, a|NULL|b with spilt "|" becomes ",a,b".
								String v = entry.getValue().replaceAll(ParseUtilCommon.spilt+ParseUtilCommon.NULL,"");
								v = v.replaceAll(ParseUtilCommon.NULL+ParseUtilCommon.spilt,"");
								v = (","+v.replaceAll(ParseUtilCommon.spilt,","));
								sb.append(",\"").append(entry.getKey()).append("\":\"").append( v).append("\"");
							}else if(entry.getKey().equals("phone")){
								// phone values are written unchanged, with any spilt separators
								// still in place.
								sb.append(",\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\"");
							}else if("reply_sms".equals(action)){
								// For reply_sms groups, the literal "空格" in any field other than
								// phone or fwd_phone becomes a space before separators are
								// stripped.
								String val = entry.getValue().replaceAll("空格", " ");
								sb.append(",\"").append(entry.getKey()).append("\":\"").append(val.replaceAll(ParseUtilCommon.spilt,"")).append("\"");
							}
                            else{
                                // Every other field has its separators removed, so repeated values
                                // are joined with nothing between them.
                                sb.append(",\"").append(entry.getKey()).append("\":\"").append(entry.getValue().replaceAll(ParseUtilCommon.spilt,"")).append("\"");
                            }
                        }
                        sb.append("}");
                    }
                }
                sb.append("]");
                resultMap.put("ADACTION",sb.toString());
            }
			// Clears the caller's map. Anyone holding that reference sees it empty after this call
			// returns.
			map.clear();
			groupMap.clear();
			map = resultMap;
        }
        return map;
    }

	 /**
	  * Runs parseADMessage, resolves pick@ placeholders, then folds ad groups into ADACTION.
	  * Exceptions from the merge steps are printed, not rethrown, and the map from the last step
	  * that finished is returned.
	  */
	 public static Map<String,Object> parseBaseMap(Map<String, Object> resultMap,String res,HashMap<String, String> PIKCache) {
		Map<String,Object> map = null;
		map = parseADMessage(resultMap,res,PIKCache);
		
		try {
			map = mergePickInputMap(map,PIKCache);
			map = mergeMap(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
    }
	 
	 /**
	  * Builds a new map in which each non-String value and each ungrouped non-empty String is
	  * copied. Three-part group keys are left out and replaced by one ADACTION JSON array. Empty
	  * strings are dropped. Throws on a malformed group key or on two action types in one group. A
	  * map without ad_content_arr is returned unchanged.
	  */
	 private static Map<String, Object> mergeMap(Map<String, Object> map) throws Exception{
	     if(map==null){
	         map = null;
	     }else if(map.containsKey( "ad_content_arr")){
	         Map<String,Object> resultMap = new HashMap<String,Object>();
	         Map<String,Map<String, String>> groupMap = new HashMap<String,Map<String,String>>();
	         for (String key : map.keySet()) {
	             Object rawValue = map.get(key);
	             if(!(rawValue instanceof String)){
	                 // Non-String values, such as lists, go through untouched, so structured
	                 // entries survive the merge.
	                 resultMap.put(key, rawValue);
	                 continue;
	             }
	             String value = (String)rawValue;
	             if (value != null && !value.equals("")) {
	                 if (key.indexOf(ParseUtilCommon.GROUP_SPLIT) != -1) {
	                     String[] adArr = key.split("\\" + ParseUtilCommon.GROUP_SPLIT);
	                     if (adArr == null || adArr.length != 3) {
	                         throw new Exception("广告环节的key:" + key + " 格式错误.");
	                     }
	                     // Group state is keyed by the first key part, so all keys sharing that
	                     // part build one JSON object.
	                     Map<String, String> tempMap = groupMap.get(adArr[0]);
	                     if (tempMap == null) {
	                         tempMap = new HashMap<String,String>();
	                         groupMap.put(adArr[0], tempMap);
	                     }
	                     String action = tempMap.get("action");
	                     // The first non-"action" middle part sets the group's action type. A
	                     // different type in the same group throws below.
	                     if(!"action".equals(adArr[1]) && ParseUtilCommon.isNull(tempMap.get("action"))){
	                         tempMap.put("action", adArr[1]);
	                     }else if(!"action".equals(adArr[1]) && !action.equals(adArr[1])){
	                         throw new Exception("同一个组只应有一个动作类型,action: " + action + " action1: " + adArr[1]);
	                     }
	                     String keyValue = tempMap.get(adArr[2]);
	                     // Rewrites a reply_sms button named "申请N期" into "分N付款". For example,
	                     // "申请6期" becomes "分6付款".
	                     if("btn_name".equals(adArr[2]) && adArr[1].equals("reply_sms")){ // 单独处理回复短信按钮名称
	                         List<String> list = ParseUtilCommon.findRegex(value,"^申请([\\d]{1,2})期$");
	                         if(list!=null && !list.isEmpty()){
	                           value = "分" + list.get(0) + "付款";
	                           list.clear();
	                         }
	                     }
	                     if (keyValue == null) {
	                         tempMap.put(adArr[2], value);
	                     } else {
	                         // Repeated values for one field are joined with
	                         // ParseUtilCommon.spilt. How they are split again depends on the
	                         // field when the JSON is written.
	                         tempMap.put(adArr[2], keyValue + ParseUtilCommon.spilt + value);
	                     }
	                 } else {
	                     // Only keys without GROUP_SPLIT are copied, so the raw group keys do not
	                     // appear in the returned map.
	                     resultMap.put(key, map.get(key));
	                 }
	             }
	         }
		     if(!groupMap.isEmpty()){
		         StringBuffer sb = new StringBuffer("[");
		         int cnt=0;
		         for(Map.Entry<String,Map<String, String>> groupEntry:groupMap.entrySet()){
		             Map<String, String> groupParamMap = groupEntry.getValue();
		             String action = groupParamMap.get("action");
		             // URL, email and map actions are emitted only when their required field is
		             // non-empty. The three reply and call actions, and any action not listed
		             // here, are always emitted.
		             if(("reply_sms".equals(action) || "reply_sms_fwd".equals(action) || "call_phone".equals(action)) ||
		                     (
		                             ("access_url".equals(action) || "down_url".equals(action) || "weibo_url".equals(action))?
		                                     (!ParseUtilCommon.isNull(groupParamMap.get("url"))):
		                                     ( ("send_email".equals(action))?
		                                             !ParseUtilCommon.isNull(groupParamMap.get("email_addr")):
		                                             ( ("map_site".equals(action))? !ParseUtilCommon.isNull(groupParamMap.get("address")): true ))
		                     )
		             ){
		                 // Puts a comma before each object except the first. The group order
		                 // follows HashMap iteration, which is not defined.
		                 if(cnt==0){
		                     cnt++;
		                 }else{
		                     sb.append(",");
		                 }
		                 sb.append("{\"group\":\"").append(groupEntry.getKey()).append("\"");
		                 for(Map.Entry<String, String> entry:groupParamMap.entrySet()){
		                     if(entry.getKey().equals("fwd_phone")){
								 // Strips NULL markers that sit next to a separator, turns the
								 // remaining separators into commas, and adds a leading comma.
								 String v = entry.getValue().replaceAll(ParseUtilCommon.spilt+ParseUtilCommon.NULL,"");
								 v = v.replaceAll(ParseUtilCommon.NULL+ParseUtilCommon.spilt,"");
								 v = (","+v.replaceAll(ParseUtilCommon.spilt,","));
								 sb.append(",\"").append(entry.getKey()).append("\":\"").append( v).append("\"");
							 }else if(entry.getKey().equals("phone")){
								 // phone keeps any separators it was joined with.
								 sb.append(",\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\"");
							 }else if("reply_sms".equals(action)){
								 // "空格" becomes a real space, then the separators are removed.
								 String val = entry.getValue().replaceAll("空格", " ");
								 sb.append(",\"").append(entry.getKey()).append("\":\"").append(val.replaceAll(ParseUtilCommon.spilt,"")).append("\"");
							 }
		                     else{
		                         sb.append(",\"").append(entry.getKey()).append("\":\"").append(entry.getValue().replaceAll(ParseUtilCommon.spilt,"")).append("\"");
		                     }
		                 }
		                 sb.append("}");
		             }
		         }
		         // An ADACTION of "[]" is still written when groups exist but none passes the
		         // filter above.
		         sb.append("]");	
		         resultMap.put("ADACTION",sb.toString());
		     }
	         map = resultMap;
	     }
	     return map;
	 }

	/*
	 * Helper methods that build fixed SMS reply configurations for specific provinces and titles,
	 * merge and resolve "pick@" placeholders in a map, compute budget-related entries, and append
	 * an ad action.
	 */
	private static String getfluxConfigByProvince(String province, String packageName, String type, String titleNo) {
		// Returns null unless province, once trimmed, equals "广西" and the titleNo, packageName and
		// type match one of the branches below.
		String fluxConfig = null;
		if(!ParseUtilCommon.isNull(province) && "广西".equals(province.trim())) {
			// 流量
				if("02003004".equals(titleNo)) {
					StringBuffer sb = new StringBuffer();
					sb.append("[");
					sb.append("{");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"type\":\"1\",");
					sb.append("\"pName\":\"10元\",");
					sb.append("\"pDesc\":\"100M;流量包\",");
					sb.append("\"phone\":\"10655955361\",");
					sb.append("\"send_code\":\"gxltll10\"");
					sb.append("}");
					sb.append(",{");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"type\":\"1\",");
					sb.append("\"pName\":\"20元\",");
					sb.append("\"pDesc\":\"300M;流量包\",");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"phone\":\"10655955361\",");
					sb.append("\"send_code\":\"gxltll20\"");
					sb.append("}");
					sb.append(",{");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"type\":\"1\",");
					sb.append("\"pName\":\"30元\",");
					sb.append("\"pDesc\":\"500M;流量包\",");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"phone\":\"10655955361\",");
					sb.append("\"send_code\":\"gxltll30\"");
					sb.append("}");
					sb.append(",{");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"type\":\"2\",");
					sb.append("\"pName\":\"10元\",");
					sb.append("\"pDesc\":\"100M;叠加包\",");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"phone\":\"10655955361\",");
					sb.append("\"send_code\":\"gxltlldj10\"");
					sb.append("}");
					sb.append(",{");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"type\":\"2\",");
					sb.append("\"pName\":\"20元\",");
					sb.append("\"pDesc\":\"300M;叠加包\",");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"phone\":\"10655955361\",");
					sb.append("\"send_code\":\"gxltlldj20\"");
					sb.append("}");
					sb.append(",{");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"type\":\"2\",");
					sb.append("\"pName\":\"30元\",");
					sb.append("\"pDesc\":\"500M;叠加包\",");
					sb.append("\"action\":\"reply_sms\",");
					sb.append("\"phone\":\"10655955361\",");
					sb.append("\"send_code\":\"gxltlldj30\"");
					sb.append("}");
					sb.append("]");
					fluxConfig = sb.toString();
				} else if("02012004".equals(titleNo) && packageName!=null && type!=null) {
					if ("流量叠加包".equals(packageName)) {
						if ("国内".equals(type)) {
							StringBuffer sb = new StringBuffer();
							sb.append("[");
							sb.append("{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"5元\",");
							sb.append("\"pDesc\":\"30M\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj5\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"10元\",");
							sb.append("\"pDesc\":\"100M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj10\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"20元\",");
							sb.append("\"pDesc\":\"300M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj20\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"30元\",");
							sb.append("\"pDesc\":\"500M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj30\"");
							sb.append("}");
							sb.append("]");
							fluxConfig = sb.toString();
						} else if ("省内".equals(type)) {
							StringBuffer sb = new StringBuffer();
							sb.append("[");
							sb.append("{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"5元\",");
							sb.append("\"pDesc\":\"30M\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj5\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"10元\",");
							sb.append("\"pDesc\":\"100M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj10\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"20元\",");
							sb.append("\"pDesc\":\"300M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj20\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"30元\",");
							sb.append("\"pDesc\":\"500M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltlldj30\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"5元\",");
							sb.append("\"pDesc\":\"500M;0:00-8:00使用\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltllLLW5\"");
							sb.append("}");
							sb.append("]");
							fluxConfig = sb.toString();
						}
					} else if ("流量包".equals(packageName)) {
						if ("国内".equals(type)) {
							StringBuffer sb = new StringBuffer();
							sb.append("[");
							sb.append("{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"5元\",");
							sb.append("\"pDesc\":\"30M\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll530\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"10元\",");
							sb.append("\"pDesc\":\"100M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll10\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"20元\",");
							sb.append("\"pDesc\":\"300M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll20\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"30元\",");
							sb.append("\"pDesc\":\"500M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll30\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"50元\",");
							sb.append("\"pDesc\":\"1GB\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll1\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"100元\",");
							sb.append("\"pDesc\":\"2.5GB\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll2.5\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"5元\",");
							sb.append("\"pDesc\":\"500M;0:00-8:00使用\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltllLLW5\"");
							sb.append("}");
							sb.append("]");
							fluxConfig = sb.toString();
						} else if ("3G".equals(type)) {
							StringBuffer sb = new StringBuffer();
							sb.append("[");
							sb.append("{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"10元\",");
							sb.append("\"pDesc\":\"100M\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll10\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"20元\",");
							sb.append("\"pDesc\":\"300M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll20\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"30元\",");
							sb.append("\"pDesc\":\"500M\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltll30\"");
							sb.append("}");
							sb.append(",{");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"type\":\"1\",");
							sb.append("\"pName\":\"10元\",");
							sb.append("\"pDesc\":\"1G;0:00-8:00使用\",");
							sb.append("\"action\":\"reply_sms\",");
							sb.append("\"phone\":\"10655955361\",");
							sb.append("\"send_code\":\"gxltllLLW10\"");
							sb.append("}");
							sb.append("]");
							fluxConfig = sb.toString();
						}
					}
				}
		}
		return fluxConfig;
	}

	/**
	 * Copies power into resultMap unless it is empty or the text "null". It then copies each
	 * non-null, non-empty entry of adMap with one leading "*" removed from the key. For example,
	 * "*title" becomes "title". Finally it fills missing keys from defaultKeyNameMap. A null adMap
	 * returns null. A null resultMap with a non-null adMap throws NullPointerException.
	 */
	public static Map<String,Object> makeAdMap(Map<String,Object> resultMap,Map<String,Object> adMap, Map<String,String> defaultValueMap,Map<String,String> defaultKeyNameMap,String power){
		if(!ParseUtilCommon.isNull(power) && !power.equals("null") && resultMap != null){
			resultMap.put("power", power);
		}
		if(adMap != null){
			Iterator<String> iter = adMap.keySet().iterator();
			String key;
			Object tmpVal;
			 while(iter.hasNext()){
				key = iter.next();
				 tmpVal = adMap.get(key);
				if(tmpVal == null || tmpVal.equals(""))continue;
				if(key.startsWith("*")){
					key = key.substring(1);
				}
				resultMap.put(key, tmpVal);
			}
			 
			 if(defaultKeyNameMap != null) {
				 Iterator<Map.Entry<String, String>> mIterator = defaultKeyNameMap.entrySet().iterator();
				 Map.Entry<String, String> entity;
				 while(mIterator.hasNext()) {
					 entity = mIterator.next();
					 // A default is used only where the key is absent or maps to null, so values
					 // copied from adMap take priority.
					 if(resultMap.get(entity.getKey())==null) {
						 resultMap.put(entity.getKey(), entity.getValue());
					 }
				 }
			 }
		}else{
			resultMap = null;
		}
		return resultMap;
	}
	
	/**
	 * For each PIKCache key except "keyprefix", each pick@ placeholder in resultMap's value is
	 * replaced by the value it names. Entries whose values contain an error marker, or whose
	 * placeholder cannot be resolved, are removed. resultMap is changed in place and returned. A
	 * non-String value under a PIKCache key throws ClassCastException.
	 */
	public static Map<String, Object> mergePickInputMap(Map<String, Object> resultMap, HashMap<String,String> PIKCache) throws Exception{
		if(PIKCache != null && !PIKCache.isEmpty()) {
			 Iterator<String> it = PIKCache.keySet().iterator();
			 String tempV;
			 String value;
			 // keyprefix is used only for the fallback lookup, when a referenced key is missing.
			 String keyprefix=PIKCache.get("keyprefix");
			 int index;
			 while(it.hasNext()){
				 String tempKey = it.next();
				 if(tempKey.equals("keyprefix")) {
					 continue;
				 }
				 value = (String)resultMap.get(tempKey);
				 if(value == null) {
					 continue;
				 }
				 // A value carrying either error marker is removed outright and not resolved.
				 if(value.indexOf(ParseUtilCommon.ERROR) != -1 || value.indexOf("#error#") != -1) {
					 resultMap.remove(tempKey);
					 continue;
				 }
				 do {
	 	    		 // ParseUtilCommon.findString supplies the next placeholder token. The loop
	 	    		 // ends when it returns null.
	 	    		 if((tempV=ParseUtilCommon.findString(value))!=null) {
	 	    			 if((index=tempV.indexOf("pick@")) != -1) {
	 	    				 String tempSplitKey=tempV.replaceFirst("pick@", "");
	    					 String val=(String)resultMap.get(tempSplitKey);
	    					 if(val==null) {
	    						 // The fallback applies when the referenced key is absent and
	    						 // splits into three parts. The key keyprefix plus the third part
	    						 // is tried instead. For example, with keyprefix "p_", a reference
	    						 // whose third part is "amount" looks up "p_amount".
	    						 String []tt=tempSplitKey.split("\\"+ParseUtilCommon.GROUP_SPLIT);
	    						 if(tt.length==3){
	    							 String key=keyprefix+tt[2];
	    							 val=(String)resultMap.get(key);
	    						 }
	    					 }
	 	    				// One unresolvable reference removes the whole entry and stops
	 	    				// processing that value.
	 	    				if(val==null) {
	 	    					resultMap.remove(tempKey);
	 	    					value=null;
	 	    					break;
	 	    				}
	 	    				// Replaces only the first occurrence of the delimited token. Further
	 	    				// occurrences are handled in later turns of the loop.
	 	    				value = value.replaceFirst(ParseUtilCommon.PICK_SPLIT_START+tempV+ParseUtilCommon.PICK_SPLIT_END, val);
	 	    			 }
	 	    		 }
	 			} while (tempV!=null);
				 if(value != null) {
					 resultMap.put(tempKey, value);
				 }
			}
		}
		return resultMap;
	}
	
	 /**
	  * If curlowmoney1 is present under keyprefix, the result is money minus that amount, rounded
	  * to two decimals. For example, "1000" and "200" give 800.0. Otherwise money is scaled by
	  * bili as a percentage and rounded to hundredths. For example, "1000" with bili "50" gives
	  * round(50000)/100 = 500.0. money must parse as a float.
	  */
	 private static float getBudgetMoney(Map<String, Object> resultMap,String money,String bili,String keyprefix) {
			String lowmoney = (String)resultMap.get(keyprefix+"curlowmoney1");
			float moneyF = Float.valueOf(money);
			if(!ParseUtilCommon.isNull(lowmoney)) {
				DecimalFormat dcmFmt = new DecimalFormat("0.00");
				moneyF = Float.valueOf(dcmFmt.format(moneyF-(Float.valueOf(lowmoney))));
			} else {
				if(!bili.equals(100)) {
					moneyF = Math.round( Integer.valueOf(bili)*moneyF )/100f;
				}
			}
			return moneyF;
	 }
	 
	 private static void loadBudgetConfig(Map<String, String> parameterMap, Map<String, Object> resultMap, String currentkey,
				String keyprefix) {
		 
		 // currentkey must hold three ';'-separated parts. The first names the output key, the
		 // second is the percentage passed to getBudgetMoney, and the third is the budget kind.
		 // For example, "amt;80;constructionBudget".
		 if(currentkey == null || currentkey.indexOf(";") == -1) {
			 return;
		 }
		 
		 String tempArr[] = currentkey.split(";");
		 if(tempArr == null || tempArr.length != 3) {
			 return;
		 }
		 String money = (String)resultMap.get(currentkey);
		 
		 // The first money seen is kept as curmoney1. Later calls do not overwrite it.
		 if(!resultMap.containsKey(keyprefix+"curmoney1")) {
			 resultMap.put(keyprefix+"curmoney1", money);
		 }
				
			if("constructionBudget".equals(tempArr[2])) {
				String cardNum = (String)resultMap.get(keyprefix+"cardnum");
				if(!ParseUtilCommon.isNull(cardNum)) {
					boolean isGuangxijianhang = false;
					if(parameterMap != null && !parameterMap.isEmpty()) {
						String phoneNumber = parameterMap.get("phoneNumber");
						String province = parameterMap.get("province");
						// The Guangxi branch is chosen only when the parameter map's phoneNumber
						// equals the fixed sender number and its province is "广西".
						if(!ParseUtilCommon.isNull(phoneNumber) && phoneNumber
								.equals("106980095533") &&
								!ParseUtilCommon.isNull(province) && province.equals("广西")) {
							isGuangxijianhang = true;
						}
					}
					if(isGuangxijianhang) {
						if(!ParseUtilCommon.isNull(money)) {
							// Both ASCII and full-width commas are removed before parsing. For
							// example, "60,000" parses to 60000.0.
							float moneyValue = Float.valueOf(money.trim().replaceAll(",", "").replaceAll("，",""));
							// The money picks one of three tiers: under 50000, 50000 to 80000, or
							// above 80000. Each tier stores five [period, value] pairs under
							// "config". For example, 60000.0 falls in the middle tier.
							if(moneyValue < 50000) {
								List<String[]> list = new ArrayList<String[]>();
								list.add(new String[] { "3", "68" });
								list.add(new String[] { "6", "63" });
								list.add(new String[] { "12", "54" });
								list.add(new String[] { "18", "54" });
								list.add(new String[] { "24", "56" });
								resultMap.put("config", list);
							} else if(moneyValue >= 50000 && moneyValue <= 80000) {
								List<String[]> list = new ArrayList<String[]>();
								list.add(new String[] { "3", "64" });
								list.add(new String[] { "6", "60" });
								list.add(new String[] { "12", "51" });
								list.add(new String[] { "18", "51" });
								list.add(new String[] { "24", "53" });
								resultMap.put("config", list);
							} else if(moneyValue > 80000) {
								List<String[]> list = new ArrayList<String[]>();
								list.add(new String[] { "3", "60" });
								list.add(new String[] { "6", "56" });
								list.add(new String[] { "12", "48" });
								list.add(new String[] { "18", "48" });
								list.add(new String[] { "24", "50" });
								resultMap.put("config", list);
							}
							// The template embeds the card number and the parsed money. For
							// example, card "1234" and 60000.0 give "CCZZ#1234#60000.0#periods".
							resultMap.put("budgetSmsTemplate", "CCZZ#"+cardNum+"#"+moneyValue+"#periods");
							resultMap.put(tempArr[0], ""+moneyValue);
						}
					} else {
						// The non-Guangxi path uses getBudgetMoney, so money must be non-null and
						// numeric there, or parsing throws.
						float moneyF =  getBudgetMoney(resultMap, money, tempArr[1], keyprefix);
						List<String[]> list = new ArrayList<String[]>();
						list.add(new String[] { "3", "75" });
						list.add(new String[] { "6", "70" });
						list.add(new String[] { "12", "60" });
						list.add(new String[] { "18", "60" });
						list.add(new String[] { "24", "62" });
						resultMap.put("config", list);
						resultMap.put("budgetSmsTemplate", "CCZZ#"+cardNum+"#"+moneyF+"#periods");
						resultMap.put(tempArr[0], ""+moneyF);
					}
				}
			} else if( tempArr[2].startsWith("guangfaBudget")) {
				String cardNum = (String)resultMap.get(keyprefix+"cardnum");
				if(!ParseUtilCommon.isNull(cardNum)) {
					List<String[]> list = new ArrayList<String[]>();
					list.add(new String[] { "6", "70" });
					list.add(new String[] { "12", "70" });
					list.add(new String[] { "18", "72" });
					list.add(new String[] { "24", "72" });
					resultMap.put("config", list);
					// Only kinds ending in "Single" compute an amount and write it into the
					// template and the output key. Other kinds get a template that holds the card
					// number alone.
					if(tempArr[2].endsWith("Single")) {
						float moneyF =  getBudgetMoney(resultMap, money, tempArr[1], keyprefix);
						resultMap.put("budgetSmsTemplate", "ZDY"+cardNum+"periods"+moneyF);
						resultMap.put(tempArr[0], ""+moneyF);
					} else {
						resultMap.put("budgetSmsTemplate", "SZF"+cardNum+"periods");
					}
				}
			}
		}
	 
	/**
	 * Inserts ad plus a comma right after the first character of ADACTION, which is the "[" of its
	 * JSON array, so ad becomes the first element. For example, "[{x}]" with "{y}" gives
	 * "[{y},{x}]". An empty or null ADACTION returns "". Exceptions are printed and also give "".
	 */
	public static String addADACTION(String ADACTION, String ad) {
		try {
			StringBuffer sb = new StringBuffer();
			if(!ParseUtilCommon.isNull(ADACTION))
			{
				sb.append(ADACTION);
				sb.insert(1,ad+",");
				 
			}
			return sb.toString();

		} catch (Exception ex) {
			ex.printStackTrace();
			return "";
		}
	}
}
