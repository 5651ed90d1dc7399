package cn.com.xy.sms.sdk.Iservice;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the host's part: fills the pattern store, hands a few messages to the library the way the
 * host does (OnlineParseImpl, ParseUtilCommon.handleAd) and prints each result.
 */
public class SmsHostExample {

    /** The patterns the host would hold in its database for the rules the samples reach. */
    static void fillPatterns() {
        // 招商银行验证码 (rule 01025006, template 12101655): keys type, verifycode
        ParseItemManager.putParsePatternString("01025006", "12101655", 1, "(验证码)为(\\d{4,8})");
        // 招商银行信用卡账单 (rule 01003006, template 02101222): moneytype1, curmoney1, curdate, remainmoney1, ad_content_arr
        ParseItemManager.putParsePatternString("01003006", "02101222", 1,
                "个人信用卡账单：本期应还(人民币)([\\d,.]+)元，到期还款日(\\d+月\\d+日)，可用余额([\\d,.]+)元。(.*)$");
        // the ad rule that template 02101222 brings (mAd111): a customer-service link
        ParseItemManager.putParsePatternString("9901000006", "201406271740", 2, "(https?://\\S+)");
    }

    public static void main(String[] args) {
        fillPatterns();
        OnlineParseInterface parser = new OnlineParseImpl();
        Map<String, String> host = new HashMap<String, String>();
        host.put("version", "1");

        String[][] sms = {
                {"95555", "您的验证码为123456，请勿泄露。"},
                {"+8695555", "您的个人信用卡账单：本期应还人民币5000.00元，到期还款日10月25日，可用余额1200.00元。关注微信客服http://wx.cmb.example/kf"},
                {"13800001111", "晚上一起吃饭吗？"},
        };
        for (String[] m : sms) {
            System.out.println(m[0] + ": " + m[1]);
            System.out.println("  -> " + parser.parseMessage(m[0], m[1], host));
        }

        // an operator's balance result (the operator parsers are the host's) gets its recharge button
        Map<String, Object> balance = new HashMap<String, Object>();
        balance.put("title_num", "02001001");
        balance.put("op_balance_phonenum", "13800001111");
        ParseUtilCommon.handleAd("10086", "您的余额不足5元，请及时充值。", host, balance);
        System.out.println("10086 balance -> " + balance);

        System.out.println("95555 enterprise: " + parser.isEnterpriseSms(null, "95555", "", null)
                + ", 13800001111 enterprise: " + parser.isEnterpriseSms(null, "13800001111", "", null));
        System.out.println("action codes: call_phone=" + parser.getActionCode("call_phone")
                + " access_url=" + parser.getActionCode("access_url") + " recharge=" + parser.getActionCode("recharge"));
    }
}
