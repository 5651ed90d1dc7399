package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM
{
	/**
	 * Shared gate for every md5xx method; while false, each of them returns null without reading
	 * the content.
	 */
	static boolean haseq;

	/**
	 * Matches CMB online-transaction messages for eqidx 0 to 4 when incSplitNum is false. Tries
	 * pattern ids in a fixed order and returns the first non-null cm result, or null when none
	 * matches.
	 */
	private static Map<String, Object> md517(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if (haseq && eq(eqidx, 0, 1, 2, 3, 4) && !incSplitNum) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			// "deft" holds the keyword check as the text "true" or "false"; the whole method gives
			// up when it reads "false".
			vdMap.put("deft", new String[]{ "" + isvm(content, "验证码,网上支付", "", "") });
			// The k1 and k2 entries name "deft" as their second element, and ivm is passed only
			// the key, so the order in which these entries are put is kept as written.
			vdMap.put("k1", new String[]{ "" + isvm(content, "转账汇款,转账,人民币", "", ""), "deft" });
			vdMap.put("k2", new String[]{ "" + isvm(content, "支付验证码,付款验证码", "", ""), "deft" });
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) return null;
			String rid = "01002006", rNa = "招商银行网上交易";
			String rKey = "bank_etrade_", rpow = "";
			String una = "duoqu";
			// Stops here when sameSceneBreak reports a stop for this rid, so the same scene id is
			// not parsed again.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (!sameSceneBreak) {
				Map<String, Object> resultMap = null;
				String[] rtype = new String[]{ rKey + "bankname", "招商银行" };
				// Keyword-gated patterns run before the ungated chain, so a message carrying the
				// k1 or k2 words gets the more specific field lists first.
				if (ivm(vdMap, "k1")) {
					// A leading "*" marks a field name differently from the plain ones; how it is
					// treated is left to cm.
					if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode",
									rKey + "sidename", "*" + rKey + "sidenum", "*" + rKey + "cardnum", rKey + "money", rKey + "unit" },
							rid, "01161929", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				if (ivm(vdMap, "k2")) {
					if ((resultMap = cm(content, new String[]{ rKey + "cardname", rKey + "tradetype", rKey + "verifycode",
									"*" + rKey + "moneytype", rKey + "money", rKey + "unit" },
							rid, "01201013", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Same k2 gate as the block above, tried only when pattern 01201013 gives null.
				if (ivm(vdMap, "k2")) {
					if ((resultMap = cm(content, new String[]{"*" + rKey + "warning", rKey + "cardname", rKey + "tradetype",
									rKey + "money", rKey + "unit", rKey + "verifycode", rKey + "ad_content_arr" },
							rid, "10081408", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Ungated fallback chain: each pattern is tried only when the one before it
				// returned null, and null is returned once all three miss.
				if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode", rKey + "sidename",
								rKey + "sidenum", rKey + "money", rKey + "unit" }, rid, "15160929",
						una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
					if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode", rKey + "cardnum",
									rKey + "sidebank", rKey + "sidename", rKey + "sidenum", rKey + "money" }, rid, "17220910",
							una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
						if ((resultMap = cm(content, new String[]{ rKey + "verifycode", rKey + "time",
										rKey + "tradetype" }, rid, "18011513", una, PIKCache, rKey, null, parameterMap, rpow,
								rNa, null, null, rtype)) == null) {
							return null;
						}
					}
				}
				return resultMap;
			}
		}
		return null;
	}

	/**
	 * Same flow as md517 for CGB messages, gated on eqidx 102 to 106.
	 */
	private static Map<String, Object> md518(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if (haseq && eq(eqidx, 102, 103, 104, 105, 106) && !incSplitNum) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			vdMap.put("deft", new String[]{ "" + isvm(content, "动态验证码,以下验证码,本次交易,充值交易,验证码", "", "") });
			vdMap.put("k1",
					new String[]{ "" + isvm(content, "消费金额,汇款,充值交易,以下验证码,本次交易", "", ""), "deft" });
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) return null;
			String rid = "01002007", rNa = "广发银行网上交易";
			String rKey = "bank_etrade_", rpow = "";
			String una = "duoqu";
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (!sameSceneBreak) {
				Map<String, Object> resultMap = null;
				String[] rtype = new String[]{ rKey + "bankname", "广发银行" };
				if (ivm(vdMap, "k1")) {
					if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "cardname", "*" + rKey + "sidename", "*"
									+ rKey + "sidenum", rKey + "tradetype", rKey + "money", rKey + "unit", rKey + "verifycode" },
							rid, "01231956", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Reuses the k1 gate with a shorter field list (cardnum and verifycode only), as a
				// fallback when the fuller k1 pattern misses.
				if (ivm(vdMap, "k1")) {
					if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "verifycode" }, rid, "11271405",
							una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
						return resultMap;
					}
				}
				// Patterns 16231530 and 17141226 ask for the same fields and differ only in
				// pattern id, so each id is tried in turn.
				if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype", rKey + "money",
								rKey + "unit", rKey + "verifycode" }, rid, "16231530", una, PIKCache, rKey, null, parameterMap,
						rpow, rNa, null, null, rtype)) == null) {
					if ((resultMap = cm(content,
							new String[]{ rKey + "cardnum", rKey + "tradetype", rKey + "money", rKey + "unit", rKey + "verifycode" },
							rid, "17141226", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
						if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "cardname", rKey + "sidename",
										rKey + "sidenum", rKey + "tradetype", rKey + "money", rKey + "unit", rKey + "verifycode" },
								rid, "17201520", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
							if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype",
											rKey + "verifycode" }, rid, "17201712", una, PIKCache, rKey, null, parameterMap, rpow,
									rNa, null, null, rtype)) == null) {
								if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "cardname", rKey + "tradetype",
												rKey + "money", rKey + "unit", rKey + "verifycode" }, rid, "18041701", una, PIKCache, rKey, null,
										parameterMap, rpow, rNa, null, null, rtype)) == null) {
									return null;
								}
							}
						}
					}
				}
				return resultMap;
			}
		}
		return null;
	}

	/**
	 * Same flow for CMBC messages, gated on eqidx 107 to 113. Unlike the others, an ungated
	 * pattern runs first, ahead of the k1 gate.
	 */
	private static Map<String, Object> md519(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		if (haseq && eq(eqidx, 107, 108, 109, 110, 111, 112, 113) && !incSplitNum) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			// The keyword list names "动态密码" three times. The repeats do not change whether any
			// keyword is found.
			vdMap.put("deft", new String[]{ "" + isvm(content,
							"验证码,动态密码,动态口令,动态密码,校验码,手机交易码,短信口令,动态密码,动态码,他人代付,短信密码", "", "") });
			vdMap.put("k1",
					new String[]{ "" + isvm(content, "编号,网银,本人操作,网上支付,序号,即时输入,快捷支付,一键支付,在线支付,订单号,网上购物,有效期,网上银行", "", ""), "deft"});
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) return null;
			String rid = "01002008", rNa = "民生银行网上交易";
			String rKey = "bank_etrade_", rpow = "";
			String una = "duoqu";
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (!sameSceneBreak) {
				Map<String, Object> resultMap = null;
				String[] rtype = new String[]{ rKey + "bankname", "民生银行" };
				// Pattern 07071549 has no keyword gate and is tried first. The k1 pattern and the
				// later ones are reached only when it returns null.
				if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode", rKey + "money",
								rKey + "sidenum" }, rid, "07071549", una, PIKCache, rKey, null, parameterMap, rpow, rNa,
						null, null, rtype)) == null) {
					// A k1 miss does not end the method; control falls through to the ungated
					// 17211717 and 18051622 chain.
					if (ivm(vdMap, "k1")) {
						if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype", rKey + "sidename",
										rKey + "money", rKey + "unit", rKey + "verifycode", rKey + "ad_content_arr" }, rid,
								"11141201", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) != null) {
							return resultMap;
						}
					}
					if ((resultMap = cm(content, new String[]{ rKey + "cardnum", rKey + "tradetype",
									rKey + "verifycode", rKey + "ad_content_arr" }, rid, "17211717", una, PIKCache, rKey, null, parameterMap, rpow,
							rNa, null, null, rtype)) == null) {
						if ((resultMap = cm(content, new String[]{ rKey + "tradetype", rKey + "verifycode",
								rKey + "order", rKey + "money", rKey + "unit", rKey + "warning" }, rid, "18051622",
								una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype)) == null) {
							return null;
						}
					}
				}
				return resultMap;
			}
		}
		return null;
	}

}
