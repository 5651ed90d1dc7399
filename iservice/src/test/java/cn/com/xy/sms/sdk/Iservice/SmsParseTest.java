package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.xy.sms.sdk.db.ParseItemManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class SmsParseTest {

    static final String BILL = "您的个人信用卡账单：本期应还人民币5000.00元，到期还款日10月25日，可用余额1200.00元。关注微信客服http://wx.cmb.example/kf";

    @BeforeClass
    public static void fillPatterns() {
        SmsHostExample.fillPatterns();
        // mAd85's service-number rule
        ParseItemManager.putParsePatternString("9900000085", "201400850001", 2, "(400\\d{7})");
    }

    static Map<String, String> host() {
        Map<String, String> m = new HashMap<String, String>();
        m.put("version", "1");
        return m;
    }

    // A bank verification code is parsed into its fields with a copy-code button
    @Test
    public void verificationCodeGetsFieldsAndCopyButton() {
        Map<String, Object> r = new OnlineParseImpl().parseMessage("95555", "您的验证码为123456，请勿泄露。", host());
        assertEquals("01025006", r.get("title_num"));
        assertEquals("123456", r.get("bank_verifycode_verifycode"));
        assertEquals("招商银行", r.get("bank_verifycode_bankname"));
        assertTrue(((String) r.get("ADACTION")).contains("\"action\":\"copy_code\""));
    }

    // A credit card bill gets the repay button and the ad button its ad content brings
    @Test
    public void creditCardBillGetsRepayAndAdButtons() {
        Map<String, Object> r = new OnlineParseImpl().parseMessage("+8695555", BILL, host());
        assertEquals("5000.00", r.get("bank_cardbill_curmoney1"));
        assertEquals("10月25日", r.get("bank_cardbill_curdate"));
        String actions = (String) r.get("ADACTION");
        assertTrue(actions.contains("\"action\":\"repayment\""));
        assertTrue(actions.contains("\"btn_name\":\"微信端客服\""));
    }

    // Operator results get their recharge and flux-order buttons
    @Test
    public void operatorResultsGetRechargeAndFluxButtons() {
        Map<String, Object> balance = new HashMap<String, Object>();
        balance.put("title_num", "02001001");
        balance.put("op_balance_phonenum", "13800001111");
        ParseUtilCommon.handleAd("10086", "余额不足", host(), balance);
        assertTrue(((String) balance.get("ADACTION")).contains("\"action\":\"recharge\""));

        Map<String, String> gx = host();
        gx.put("province", "广西");
        Map<String, Object> flux = new HashMap<String, Object>();
        flux.put("title_num", "02012004001");
        flux.put("op_ordernetflow_type", "国内");
        flux.put("op_ordernetflow_packagename", "流量包");
        ParseUtilCommon.handleAd("10010", "流量提醒", gx, flux);
        assertTrue(((String) flux.get("ADACTION")).contains("WEB_TRAFFIC_ORDER"));
    }

    // Sender and action classification
    @Test
    public void classifiesSendersAndActions() {
        OnlineParseImpl p = new OnlineParseImpl();
        assertTrue(p.isEnterpriseSms(null, "+8695555", "", null));
        assertFalse(p.isEnterpriseSms(null, "13800001111", "", null));
        assertEquals(2, p.getActionCode("call_phone"));
        assertEquals(-1, p.getActionCode("copy_code"));
    }

    @Test
    public void flightButtonTakesTheCityOfEachPlace() {
        Map<String, Object> r = new HashMap<String, Object>();
        r.put("title_num", "05001001");
        r.put("travel_issueairticket_flightnum_arr", "CA1501");
        r.put("travel_issueairticket_departuredate_arr", "10月25日");
        r.put("travel_issueairticket_from_place_arr_complex", new String[] {ParseUtilCommon.parseAirPlace("北京首都机场T3")});
        r.put("travel_issueairticket_to_place_arr_complex", new String[] {ParseUtilCommon.parseAirPlace("上海虹桥机场")});
        ParseUtilCommon.handleAd("95583", "航班", host(), r);
        assertTrue(((String) r.get("ADACTION")).contains("\"flight_from\":\"北京\",\"flight_to\":\"上海\""));
    }

    @Test
    public void trainSeatKeyWithoutValueKeepsTheResult() throws Exception {
        Map<String, String> mapkey = new HashMap<String, String>();
        mapkey.put("train_seat_arr_complex", "train_seat");
        Map<String, Object> r = ParseUtilCommon.makeMap(null, new HashMap<String, Object>(), "05008001", "火车票", "1", "travel_trainticketorder_", null, mapkey, null);
        assertEquals("05008001", r.get("title_num"));
    }

    @Test
    public void withoutVersionAHitIsOnlyMarked() {
        Map<String, Object> r = new OnlineParseImpl().parseMessage("95555", "您的验证码为123456，请勿泄露。", new HashMap<String, String>());
        assertEquals("nothing", r.get("nothing"));
        assertEquals(1, r.size());
    }

    @Test
    public void noMatchGivesNull() {
        // a sender of no category, a bank message with no pattern stored, a split-message part
        assertNull(new OnlineParseImpl().parseMessage("13800001111", "您的验证码为123456", host()));
        assertNull(new OnlineParseImpl().parseMessage("95555", "您的积分已到账", host()));
        assertNull(new OnlineParseImpl().parseMessage("95555", "(1/2)您的验证码为123456，请勿泄露。", host()));
    }

    @Test
    public void nullHostMapIsNotAccepted() {
        assertNull(new OnlineParseImpl().parseMessage("95555", "您的验证码为123456", null));
    }

    @Test
    public void literalNullInTheMessageIsKept() {
        ParseItemManager.putParsePatternString("01025006", "12101655", 1, "([A-Z]+)验证码为(\\d{4,8})");
        try {
            Map<String, Object> r = ParseUtilFinanceM.parseFuncMessage("95555", "您的NULL验证码为654321", new HashMap<String, String>(), false, null);
            assertEquals("NULL", r.get("bank_verifycode_type"));
            assertEquals("654321", r.get("bank_verifycode_verifycode"));
        } finally {
            SmsHostExample.fillPatterns();
        }
    }

    // the match ids at 539-937 of the ad list are served by mAd85
    @Test
    public void mAd85ServesItsMatchIds() {
        Map<String, Object> func = new HashMap<String, Object>();
        func.put("mactchs_id", "07071056");
        func.put("title_num", "01099999");
        func.put("ad_content_arr", "x");
        Map<String, Object> r = ParseUtilBase.parseBaseMap(func, "客服热线4008205555", new HashMap<String, String>());
        String actions = (String) r.get("ADACTION");
        assertTrue(actions.contains("\"btn_name\":\"咨询客服\""));
        assertTrue(actions.contains("4008205555"));

        Map<String, Object> other = new HashMap<String, Object>();
        other.put("mactchs_id", "00000000");
        other.put("ad_content_arr", "x");
        assertNull(ParseUtilBase.parseBaseMap(other, "客服热线4008205555", new HashMap<String, String>()).get("ADACTION"));
    }
}
