/*
 * Passes message parsing, enterprise-sender checks and action-code lookup through to
 * ParseUtilCommon static methods; it holds no state of its own, so any instance behaves the same.
 */
package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;

import java.util.Map;

public class OnlineParseImpl implements  OnlineParseInterface{
    @Override
    public Map<String, Object> parseMessage(String phoneNumber, String content, Map<String, String> map) {
        return ParseUtilCommon.parseMessage(phoneNumber, content, map);
    }
    
    @Override
    public boolean isEnterpriseSms(Context ctx, String phoneNumber, String smsContent, Map<String,String> extend) {
        // The context and the extend map go to ParseUtilCommon unchanged, and no null check is
        // added here.
        return ParseUtilCommon.isEnterpriseSms(ctx, phoneNumber, smsContent, extend);
    }
    
    
    @Override
    public int getActionCode(String action) {
        return ParseUtilCommon.getActionCode(action);
    }
    
    @Override
    public String[] parseMsgToNewContacts(String phonenum, String msg, String oldContact, String[] contactNames) {
        return new String[]{"aa","bb"};
    }
    
  
}
