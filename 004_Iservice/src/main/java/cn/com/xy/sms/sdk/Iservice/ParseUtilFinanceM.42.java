package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
    static boolean haseq;
	/**
	 * Returns null when the guard fails, when sceneInfo already resolves to rid, or when none of
	 * the seven attempts yields a result; otherwise the first non-null map from cm is returned.
	 */
	private static Map<String, Object> md918(
            Map<String, String> sceneInfo, String content,
            HashMap<String, String> PIKCache2, Map<String, String> pTypes,
            Map<String, String> DKname, int pni, boolean smsSby1) throws Exception {

        Map<String,Object> resultMap;
        // Skips parsing unless haseq is set and pni is one of 88 to 101 inclusive; smsSby1 being
        // true also skips it.
        if(!haseq||!eq(pni,88,89,90,91,92,93,94,95,96,97,98,99,100,101)||smsSby1){
            return null;
        }
        String rid = "01025014";
        String rNa = "光大银行验证码";
        String rKey = "bank_verifycode_";

        String rpow = "";
        String una  = "duoqu";

        if(sameSceneBreak(sceneInfo,rid)){
            return null;
        }

        // Every attempt passes this pair, so each result is built with the same key and value.
        String[] rtype =  new String[]{"bank_verifycode_bankname", "光大银行"};

        // The attempts run in this fixed order and stop at the first match, so moving a key array
        // changes which id is returned when several could match.
        String[] keyArray = new String[]{"bank_verifycode_cardnum", "bank_verifycode_type", "bank_verifycode_verifycode", "bank_verifycode_verifyid"};
        resultMap = cm(content, keyArray , rid,"01051156",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
            return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_verifycode" , "bank_verifycode_type"};
        resultMap = cm(content, keyArray , rid,"01051105",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
            return resultMap;
        }

        // The leading asterisk on the verifyid key is passed through to cm as it stands.
        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode" , "*bank_verifycode_verifyid"};
        resultMap = cm(content, keyArray , rid,"01051041",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
        return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode"};
        resultMap = cm(content, keyArray , rid,"01051408",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
        return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode"};
        resultMap = cm(content, keyArray , rid,"01051409",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);

        if (resultMap!= null) {
        return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode" , "*bank_verifycode_verifyid" , "bank_verifycode_ad_content_arr"};

        // Passed only to this attempt, giving cm a "手机充值|通过" entry for bank_verifycode_type.
        Map<String,String> noMatchRquestKeyMap = new HashMap<String,String>();
        noMatchRquestKeyMap.put("bank_verifycode_type", "手机充值|通过");

        resultMap = cm(content, keyArray , rid,"01051154",una, PIKCache2, rKey, noMatchRquestKeyMap, sceneInfo,rpow, rNa, null, null, rtype);

        if (resultMap!= null) {
            return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode"};
        resultMap = cm(content, keyArray , rid,"01051132",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
            return resultMap;
        }
        return null;
    }

}
