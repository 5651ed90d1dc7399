package cn.com.xy.sms.sdk.Iservice;

import android.content.Context;

import java.util.Map;

/**
 * What the host calls the parsing library through.
 */
public interface OnlineParseInterface {

    Map<String, Object> parseMessage(String phoneNumber, String content, Map<String, String> map);

    boolean isEnterpriseSms(Context ctx, String phoneNumber, String smsContent, Map<String, String> extend);

    int getActionCode(String action);

    String[] parseMsgToNewContacts(String phonenum, String msg, String oldContact, String[] contactNames);
}
