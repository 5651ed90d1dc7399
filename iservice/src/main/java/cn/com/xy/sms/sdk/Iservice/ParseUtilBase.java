package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.AdMapHelpers.*;
import static cn.com.xy.sms.sdk.Iservice.AdMessageParser.*;

// The class ParseUtilBase holds the ad-scene lookup table, the base map parsing entry points and
// the helpers that merge ad-content groups into an ADACTION entry. AdMessageParser tries the ad
// rules mAd0..mAd119, which stand in the AdRules classes.
public class ParseUtilBase {

	public static Map<String,String> adActionMap = new HashMap<String,String>();
	
	public static final String FOR_XY_SMORKING_TEST="FOR_XY_SMORKING_TEST";
	
	public static final String FOR_XY_SMORKING_TEST_FIRST_MATCH="FOR_XY_SMORKING_TEST_FIRST_MATCH";

	static String[] adSceneIds = null;

	static String[] adJsonValues = null;

    static {
      if(adSceneIds != null) {
           for (int i = 0; i < adSceneIds.length; i++) {
        	   adActionMap.put(adSceneIds[i], adJsonValues[i]);
           }
      }
    }

    private static boolean sameSceneBreak(Map<String,String> parameterMap,String rid){
    	  if("true".equalsIgnoreCase(parameterMap.get(FOR_XY_SMORKING_TEST))){
    		  String fi = parameterMap.get(FOR_XY_SMORKING_TEST_FIRST_MATCH);
    		  if(fi != null && rid.startsWith(fi)){
    			  return true;
    		  }
    	  }
    	return false;
    }

    public static String getActionByScenceId(String sceneId){
  	  String adaction = adActionMap.get(sceneId);
		if(adaction == null){
			adaction = adActionMap.get(sceneId.substring(0,5));
		}
		return adaction;
    }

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

    public static Map<String, Object> mergeMapToTest(Map<String, Object> map) throws Exception{
        if(map==null){
          map = null;
        }else if(map.containsKey( "ad_content_arr")){
            Map<String,Object> resultMap = new HashMap<String,Object>();
            Map<String,Map<String, String>> groupMap = new HashMap<String,Map<String,String>>();
            for (String key : map.keySet()) {
                Object rawValue = map.get(key);
                if(!(rawValue instanceof String)){
                    continue;
                }
                String value = (String)rawValue;
                if (value != null && !value.equals("")) {
                    if (key.indexOf(ParseUtilCommon.GROUP_SPLIT) != -1) {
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
                        if(!"action".equals(adArr[1]) && ParseUtilCommon.isNull(tempMap.get("action"))){
                            tempMap.put("action", adArr[1]);
                        }else if(!"action".equals(adArr[1]) && !action.equals(adArr[1])){
                            throw new Exception("同一个组只应有一个动作类型,action: " + action + " action1: " + adArr[1]);
                        }
                        String keyValue = tempMap.get(adArr[2]);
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
                            tempMap.put(adArr[2], keyValue + ParseUtilCommon.spilt + value);
                        }
                    }	                    
                    resultMap.put(key, map.get(key));
                }
            }
            if(!groupMap.isEmpty()){
                StringBuffer sb = new StringBuffer("[");
                int cnt=0;
                for(Map.Entry<String,Map<String, String>> groupEntry:groupMap.entrySet()){
                    Map<String, String> groupParamMap = groupEntry.getValue();
                    String action = groupParamMap.get("action");
                    if(("reply_sms".equals(action) || "reply_sms_fwd".equals(action) || "call_phone".equals(action)) ||
                            (
                                    ("access_url".equals(action) || "down_url".equals(action) || "weibo_url".equals(action))?
                                            (!ParseUtilCommon.isNull(groupParamMap.get("url"))):
                                            ( ("send_email".equals(action))?
                                                    !ParseUtilCommon.isNull(groupParamMap.get("email_addr")):
                                                    ( ("map_site".equals(action))? !ParseUtilCommon.isNull(groupParamMap.get("address")): true ))
                            )
                    ){
                        if(cnt==0){
                            cnt++;
                        }else{
                            sb.append(",");
                        }
                        sb.append("{\"group\":\"").append(groupEntry.getKey()).append("\"");
                        for(Map.Entry<String, String> entry:groupParamMap.entrySet()){
                            if(entry.getKey().equals("fwd_phone")){
								String v = entry.getValue().replaceAll(ParseUtilCommon.spilt+ParseUtilCommon.NULL,"");
								v = v.replaceAll(ParseUtilCommon.NULL+ParseUtilCommon.spilt,"");
								v = (","+v.replaceAll(ParseUtilCommon.spilt,","));
								sb.append(",\"").append(entry.getKey()).append("\":\"").append( v).append("\"");
							}else if(entry.getKey().equals("phone")){
								sb.append(",\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\"");
							}else if("reply_sms".equals(action)){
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
                sb.append("]");
                resultMap.put("ADACTION",sb.toString());
            }
			map.clear();
			groupMap.clear();
			map = resultMap;
        }
        return map;
    }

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
	 
	 private static Map<String, Object> mergeMap(Map<String, Object> map) throws Exception{
	     if(map==null){
	         map = null;
	     }else if(map.containsKey( "ad_content_arr")){
	         Map<String,Object> resultMap = new HashMap<String,Object>();
	         Map<String,Map<String, String>> groupMap = new HashMap<String,Map<String,String>>();
	         for (String key : map.keySet()) {
	             Object rawValue = map.get(key);
	             if(!(rawValue instanceof String)){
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
	                     Map<String, String> tempMap = groupMap.get(adArr[0]);
	                     if (tempMap == null) {
	                         tempMap = new HashMap<String,String>();
	                         groupMap.put(adArr[0], tempMap);
	                     }
	                     String action = tempMap.get("action");
	                     if(!"action".equals(adArr[1]) && ParseUtilCommon.isNull(tempMap.get("action"))){
	                         tempMap.put("action", adArr[1]);
	                     }else if(!"action".equals(adArr[1]) && !action.equals(adArr[1])){
	                         throw new Exception("同一个组只应有一个动作类型,action: " + action + " action1: " + adArr[1]);
	                     }
	                     String keyValue = tempMap.get(adArr[2]);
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
	                         tempMap.put(adArr[2], keyValue + ParseUtilCommon.spilt + value);
	                     }
	                 } else {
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
		             if(("reply_sms".equals(action) || "reply_sms_fwd".equals(action) || "call_phone".equals(action)) ||
		                     (
		                             ("access_url".equals(action) || "down_url".equals(action) || "weibo_url".equals(action))?
		                                     (!ParseUtilCommon.isNull(groupParamMap.get("url"))):
		                                     ( ("send_email".equals(action))?
		                                             !ParseUtilCommon.isNull(groupParamMap.get("email_addr")):
		                                             ( ("map_site".equals(action))? !ParseUtilCommon.isNull(groupParamMap.get("address")): true ))
		                     )
		             ){
		                 if(cnt==0){
		                     cnt++;
		                 }else{
		                     sb.append(",");
		                 }
		                 sb.append("{\"group\":\"").append(groupEntry.getKey()).append("\"");
		                 for(Map.Entry<String, String> entry:groupParamMap.entrySet()){
		                     if(entry.getKey().equals("fwd_phone")){
								 String v = entry.getValue().replaceAll(ParseUtilCommon.spilt+ParseUtilCommon.NULL,"");
								 v = v.replaceAll(ParseUtilCommon.NULL+ParseUtilCommon.spilt,"");
								 v = (","+v.replaceAll(ParseUtilCommon.spilt,","));
								 sb.append(",\"").append(entry.getKey()).append("\":\"").append( v).append("\"");
							 }else if(entry.getKey().equals("phone")){
								 sb.append(",\"").append(entry.getKey()).append("\":\"").append(entry.getValue()).append("\"");
							 }else if("reply_sms".equals(action)){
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
		         sb.append("]");	
		         resultMap.put("ADACTION",sb.toString());
		     }
	         map = resultMap;
	     }
	     return map;
	 }
}
