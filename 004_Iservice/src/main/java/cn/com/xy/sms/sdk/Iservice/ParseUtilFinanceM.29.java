package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {
	static boolean haseq;

	/**
	 * Tries a fixed sequence of cm calls for rid 01015007 and returns the first non-null map. It
	 * returns null when the gate fails, the deft check fails, sameSceneBreak reports true, or no
	 * call yields a map.
	 */
	private static Map<String, Object> parseBankReminderService2(Map<String, String> pKmaps, String content,
			HashMap<String, String> PIKCache, Map<String, String> DKpattern, Map<String, String> DKname, int pni,
			boolean isSplitContent) throws Exception {
		Map<String, Object> rMap = null;
		// The whole body runs only when haseq is set, pni is one of 102 to 106, and the content is
		// not split. Otherwise the method falls through and returns null.
		if (haseq && eq(pni, 102, 103, 104, 105, 106) && !isSplitContent) {
			Map<String, String[]> vdMap = new HashMap<String, String[]>();
			// The isvm result is stored through string concatenation, so the entries in vdMap hold
			// its text form. The check further down therefore compares against the string "false",
			// not a boolean.
			vdMap.put("deft", new String[] { "" + isvm(content,
					"通知服务,已开通,输错,成功受理,成功申请,开通,办理失败,激活,到期,设置成功,解除,登录,查询余额,成功", "", "") });
			// The second element, "deft", is kept in the array together with the isvm result for
			// k1. This lets the same map entry be consulted through ivm with that extra element.
			vdMap.put("k1", new String[] { "" + isvm(content, "成功开通", "", ""), "deft" });

			String[] tp = vdMap.get("deft");
			if (tp != null) {
				// Stops before any cm call when the deft test yields "false". No scene id is tried
				// in that case.
				if ("false".equals(tp[0])) {
					return null;
				}
			}

			String rid = "01015007";
			// This check runs before any pattern is tried. When it returns true for this rid,
			// nothing in pKmaps is added to and the method returns null.
			boolean isbreak = sameSceneBreak(pKmaps, rid);
			if (isbreak) {
				return null;
			}

			// flg and quchong stay constant across every call below. They are passed unchanged to
			// cm.
			String flg = "";
			String quchong = "duoqu";

			// The 07041151 and 07041161 attempts are both guarded by the same k1 check. When ivm
			// is false for k1, both are skipped and the search starts at 17141359.
			if (ivm(vdMap, "k1")) {
				String keys[] = { "bank_reminderservice_cardnum", "bank_reminderservice_cardname",
						"bank_reminderservice_type", "bank_reminderservice_servicename",
						"bank_reminderservice_servicefee", "bank_reminderservice_unit" };
				// Order matters from here on. Each cm call is tried only when every earlier one
				// returned null, so moving a scene id earlier changes which one wins when several
				// could produce a map. Example: if both 17141455 and 17141511 would yield a map,
				// 17141455 is returned because it comes first.
				rMap = cm(content, keys, rid, "07041151", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
						"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
				if (rMap != null)
					return rMap;
			}

			// This block runs right after the 07041151 attempt with the same guard. It is reached
			// only when that attempt returned null.
			if (ivm(vdMap, "k1")) {
				String keys[] = { "bank_reminderservice_cardnum", "bank_reminderservice_type",
						"bank_reminderservice_servicename", "bank_reminderservice_servicefee",
						"bank_reminderservice_unit", "bank_reminderservice_moneytype",
						"bank_reminderservice_balance" };
				rMap = cm(content, keys, rid, "07041161", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
						"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
				if (rMap != null)
					return rMap;
			}

			String keys[] = { "bank_reminderservice_cardnum", "bank_reminderservice_type",
					"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" };
			rMap = cm(content, keys, rid, "17141359", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
					"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			String keys2[] = { "bank_reminderservice_cardnum", "bank_reminderservice_cardname",
					"bank_reminderservice_date", "bank_reminderservice_warning" };
			rMap = cm(content, keys2, rid, "17141418", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
					"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			String keys3[] = { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
					"bank_reminderservice_type", "bank_reminderservice_warning" };
			rMap = cm(content, keys3, rid, "17141455", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg,
					"广发银行提醒服务", null, null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_warning",
							"bank_reminderservice_ad_content_arr" },
					rid, "17141511", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "17141518", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			// The key list here is identical to the one for 17141518 and 17201155. Only the scene
			// id differs, and that id is what separates these calls.
			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "17141630", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_warning" },
					rid, "17141720", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "17201155", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename" },
					rid, "17201223", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_servicefee" },
					rid, "17201227", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_servicename",
							"bank_reminderservice_type", "bank_reminderservice_warning" },
					rid, "17201356", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename" },
					rid, "17201431", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" },
					rid, "17201641", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_date", "bank_reminderservice_time",
							"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" },
					rid, "18041445", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename", "bank_reminderservice_warning" },
					rid, "18041449", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_date", "bank_reminderservice_time",
							"bank_reminderservice_type", "bank_reminderservice_servicename",
							"bank_reminderservice_ad_content_arr" },
					rid, "18041454", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			// A trailing comma inside an array initializer is legal Java. The array still has
			// exactly two keys.
			rMap = cm(content, new String[] { "bank_reminderservice_servicename", "bank_reminderservice_type", }, rid, "18041457", quchong,
					PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null, null,
					new String[] { "bank_reminderservice_bankname", "广发银行" });
			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_type",
							"bank_reminderservice_servicename" },
					rid, "18041508", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_date",
							"bank_reminderservice_time", "bank_reminderservice_servicename",
							"bank_reminderservice_ad_content_arr" },
					rid, "18041518", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_type", "bank_reminderservice_cardnum",
							"bank_reminderservice_servicename", "bank_reminderservice_ad_content_arr" },
					rid, "18041532", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

			rMap = cm(content,
					new String[] { "bank_reminderservice_cardnum", "bank_reminderservice_date",
							"bank_reminderservice_time", "bank_reminderservice_servicename",
							"bank_reminderservice_type" },
					rid, "18041657", quchong, PIKCache, "bank_reminderservice_", null, pKmaps, flg, "广发银行提醒服务", null,
					null, new String[] { "bank_reminderservice_bankname", "广发银行" });

			if (rMap != null)
				return rMap;

		}
		// When control reaches this line, rMap is null either because the gate skipped the block
		// or because every cm call returned null.
		return rMap;
	}

}
