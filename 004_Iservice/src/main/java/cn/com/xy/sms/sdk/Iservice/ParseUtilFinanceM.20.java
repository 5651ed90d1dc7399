package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
	
	static boolean haseq;
	
	/**
	 * Tries each message layout below in a fixed order and returns the first non-null result from
	 * cm; returns null when the guard fails, the keyword gate fails, or no layout matches. Order
	 * matters: a broader layout placed earlier would take messages meant for a narrower one.
	 */
	private static Map<String, Object> md633(Map<String, String> sortedPhoneData, String sms, HashMap<String, String> map,
			Map<String, String> pdu, Map<String, String> ivsCache, int vd, boolean daList) throws Exception {

		Map<String, Object> parseResult = null;

		// Runs only when haseq is set, vd is one of 107 to 113, and daList is false; any other
		// combination returns null before any matching is done.
		if (!haseq || !eq(vd, 107, 108, 109, 110, 111, 112, 113) || daList) {
			return null;
		}

		// Each entry holds the isvm result as the text "true" or "false"; the entries other than
		// "deft" also name "deft" as their second element.
		Map<String, String[]> k_match = new HashMap<String, String[]>();
		k_match.put("deft", new String[] { "" + isvm(sms,
				"账单,应还,欠款,应扣,最低还款额,账款,还款金额,透支,溢缴款,可用额度,信用额度,到期还款日,溢存款,账单剩余未还金额",
				"", "") });
		k_match.put("k_zuihou", new String[] { "" + isvm(sms, "最后还款日", "", ""), "deft" });
		k_match.put("k_jiaona", new String[] { "" + isvm(sms, "缴纳信用卡欠款,欠款尚未还清", "", ""), "deft" });
		k_match.put("k_shengyu", new String[] { "" + isvm(sms, "剩余未还金额为", "", ""), "deft" });
		k_match.put("k_weifentan", new String[] { "" + isvm(sms, "未分摊部分", "", ""), "deft" });
		k_match.put("k_zuidi", new String[] { "" + isvm(sms, "最低还款", "", ""), "deft" });
		
		String[] tp = k_match.get("deft");
		if (tp != null) { 
			// The broad bill keyword set gates every layout below, so a message with none of those
			// words never reaches cm.
			if ("false".equals(tp[0])) { 
				return null; 
			}
		}

		String rId = "01003008";
		String rdescp= "民生银行信用卡账单";
		String smt = "bank_cardbill_";
		String rPower = "*";
		String ure = "duoqu";

		// Stops here when sameSceneBreak reports a break for this rule id, so later layouts are
		// not tried for it.
		boolean hasBeenBroken = sameSceneBreak(sortedPhoneData, rId);
		if (hasBeenBroken) {
			return null;
		}

		String[][] extractArrayOut = null;
		String[][] extractArrayInner = null;
		// key and value of the bank name added to every result
		String[] bsAssAdItemList = new String[] { smt+"bankname", "民生银行" };

        // This layout is checked only when ivm accepts both "k_zuihou" and "k_zuidi"; the layouts
        // after it, which check "k_zuihou" alone, are the looser fallbacks.
        if (ivm(k_match, "k_zuihou,k_zuidi")) {
        	// Entries with a leading "*" are marked differently from the others, which carry only
        	// the smt prefix; this is the only list that uses the mark.
        	String[] bsListCache = { "*"+smt+"cardnum", smt+"cardname", "*"+smt+"month", "*"+smt+"moneytype1",
					"*"+smt+"curmoney1", "*"+smt+"unit1", smt+"curlowmoney1", smt+"curdate", smt+"ad_content_arr" };
			parseResult = cm(sms, bsListCache, rId, "02141555", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut,bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		
		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"month"
					, smt+"curmoney1", smt+"unit1"
					, smt+"curdate", smt+"ad_content_arr" }; 
			parseResult = cm(sms, bsListCache, rId,
					"02141656", ure, map, smt, null, sortedPhoneData, rPower, rdescp,
					extractArrayInner, extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"date", smt+"time",  smt+"cardname", smt+"moneytype1", smt+"overdraft", smt+"unit1", smt+"moneytype2",
					smt+"foreigncurrencyoverdraft", smt+"balance", smt+"balance2",  smt+"point" };
			parseResult = cm(sms, bsListCache, rId, "04221052", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"overdraft",
					smt+"unit1", smt+"moneytype2", smt+"foreigncurrencyoverdraft", smt+"curdate" };
			parseResult = cm(sms, bsListCache, rId, "07080933",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"curmoney1", smt+"unit1",
					smt+"curlowmoney1", smt+"curdate" };
			parseResult = cm(sms, bsListCache, rId, "07080936",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"month", smt+"moneytype1", smt+"curmoney1", smt+"unit1",
					smt+"curlowmoney1", smt+"curdate" 
					};
			parseResult = cm(sms, bsListCache, rId, "10131157",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, null, null, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = { smt+"cardname", smt+"moneytype1", smt+"month", smt+"curmoney1",smt+"unit1",smt+"curdate",
					smt+"warning", smt+"ad_content_arr" };
			parseResult = cm(sms, bsListCache, rId, "10131208",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			String[] bsListCache = {smt+"cardname", smt+"moneytype1", smt+"moneytype2",smt+"month", smt+"curmoney1", smt+"unit1",
					smt+"curdate", smt+"ad_content_arr" };
			parseResult = cm(sms, bsListCache, rId, "10151109",
					ure, map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		// Unlike its neighbours this layout has no keyword check and is tried for every message
		// that passed the "deft" gate. It differs from layout "04221052" only by the added unit2
		// key.
		String[] bsListCache = { smt+"date", smt+"time", smt+"cardname",
				smt+"moneytype1", smt+"overdraft", smt+"unit1", smt+"moneytype2", smt+"foreigncurrencyoverdraft",
				smt+"unit2", smt+"balance", smt+"balance2", smt+"point" };
		parseResult = cm(sms, bsListCache, rId, "11141136", ure, map,
				smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
				extractArrayOut, bsAssAdItemList);
		if (parseResult != null) {
			return parseResult;
		}
			
		// Reassigns the list declared for layout "11141136". The literals "duoqu" and "*" passed
		// here equal ure and rPower.
		if (ivm(k_match, "k_zuihou")) {
			bsListCache = new String[] { smt+"cardname", smt+"curmoney1", smt+"unit1",
					smt+"curlowmoney1", smt+"curdate" };
			parseResult = cm(sms, bsListCache, rId, "11141224", "duoqu", map,
					smt, null, sortedPhoneData, "*", rdescp, extractArrayInner, extractArrayOut,
					bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}

		if (ivm(k_match, "k_zuihou")) {
			bsListCache = new String[] { smt+"cardname", smt+"month", smt+"moneytype1", smt+"curmoney1",
					smt+"unit1", smt+"curlowmoney1", smt+"moneytype2", smt+"curmoney2", smt+"unit2", smt+"curlowmoney2",
					smt+"curdate", };
			parseResult = cm(sms, bsListCache, rId, "11141415", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		// "01061359" and "01061358" use the same keys and keyword check and differ only in the
		// layout id passed to cm.
		if (ivm(k_match, "k_jiaona")) {
			bsListCache = new String[] { smt+"owner", smt+"totalarrears" };
			parseResult = cm(sms, bsListCache, rId, "01061359", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		if (ivm(k_match, "k_jiaona")) {
			bsListCache = new String[] { smt+"owner", smt+"totalarrears" };
			parseResult = cm(sms, bsListCache, rId, "01061358", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		if (ivm(k_match, "k_shengyu")) {
			bsListCache = new String[] { smt+"date", smt+"time", smt+"cardname", smt+"moneytype1", smt+"remainmoney1",
                  smt+"unit1", smt+"moneytype2", smt+"remainmoney2", smt+"unit2"};
			parseResult = cm(sms, bsListCache, rId, "14111025", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}
		if (ivm(k_match, "k_weifentan")) {
			bsListCache = new String[] { smt+"date", smt+"time", smt+"cardname", smt+"moneytype1",
					smt+"creditmoney", smt+"unit1", smt+"overdraft", smt+"warning" };
			parseResult = cm(sms, bsListCache, rId, "15031356", ure,
					map, smt, null, sortedPhoneData, rPower, rdescp, extractArrayInner,
					extractArrayOut, bsAssAdItemList);
			if (parseResult != null) {
				return parseResult;
			}
		}


		// Like "11141136", this layout and the last one run with no keyword check beyond the
		// "deft" gate.
		String[] bsListCache2 = { smt+"month", smt+"moneytype1",
				smt+"curmoney1", smt+"unit1",smt+"curlowmoney1", smt+"moneytype2",   smt+"curmoney2",
				smt+"curlowmoney2", smt+"curdate" };

		parseResult = cm(sms, bsListCache2, rId, "18081708", ure, map, smt, null,
				sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
		if (parseResult != null) {
			return parseResult;
		}

		String[] ssmtlistCache ={smt+"cardname", smt+"warning", smt+"moneytype1",smt+"curmoney1", smt+"unit1",
				smt+"repay1",smt+"ad_content_arr"};
        // The only call that passes a non-null fourth argument, mapping the warning key to "成功".
        Map<String, String> wValue = new HashMap<String, String>();
        wValue.put(smt+"warning", "成功");
		parseResult = cm(sms, ssmtlistCache, rId, "18081830", ure, map, smt,
				wValue, sortedPhoneData, rPower, rdescp, extractArrayInner, extractArrayOut, bsAssAdItemList);
		// Has no effect; parseResult is returned as it stands, null when the last layout does not
		// match either.
		if (parseResult == null) {
			parseResult = null;
		}


		
		return parseResult;

	}
	
}
