package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

// Card activation and mobile banking parsers for several banks.
class ActivationMobileBankingRules {

	static Map<String, Object> md418(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		// The method stops unless haseq is set and eq accepts eqidx against this list. md432 uses
		// the same index list, so both can be reached for one eqidx.
		if (!haseq || !eq(eqidx, new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36 })) {
			return null;
		}
		// Messages flagged with incSplitNum are never parsed by this template.
		if (incSplitNum) {
			return null;
		}
		// Keyword match results; "deft" gates the whole template
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// isvm's result is turned into a String by appending "". The gate below compares against
		// the literal "false", so any other text, including "null", lets the method go on.
		vdMap.put("deft", new String[] { isvm(content, "激活成功", "", "") + "" });
		vdMap.put("k_qianming", new String[] { isvm(content, "华夏信用卡", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		// A missing "deft" entry (tp null) does not stop parsing. Only the exact string "false"
		// returns early.
		if (tp != null && "false".equals(tp[0])) {
			return null;
		}
		String rid = "01016010"/** 短信模板ID(8位) **/
				, rNa = "华夏银行信用卡启用" /** 短信模板名 **/
				, rKey = "bank_cardactivation_" /** 识别结果前缀Key **/
				, rpow = "" /** 权重(短信权重，一般不填) **/
				, una = "tmplauthor"; /** 脚本的开发者 **/
		// This runs after the keyword gate, so sameSceneBreak is only called for messages that
		// passed "deft". A true result ends the method with null.
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		// This pair is handed to cm as rtype. It ties the bank name key to this template's bank.
		String[] rtype = new String[] { "bank_cardactivation_bankname", "华夏银行" };
		if (ivm(vdMap, "k_qianming")) {
			String[] keyArray = new String[] { "bank_cardactivation_cardname",
					"bank_cardactivation_enableddate",/** 启用日期 **/
					"bank_cardactivation_enabledtime",/** 启用时间 **/
					"bank_cardactivation_state"/** 信用卡当前状态 **/
			};
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			// pngArr is passed twice and repMap is passed as null. The fourth argument is a
			// template code that differs from rid.
			return cm(content, keyArray, rid, "11051335", una, PIKCache, rKey, repMap, parameterMap, rpow, rNa, pngArr,
					pngArr, rtype);
		}
		// Reached when the "k_qianming" entry fails ivm. No other template is tried.
		return null;
	}

	static Map<String, Object> md419(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		// This method only runs when eqidx is accepted by eq against 114 through 137.
		if (!haseq || !eq(eqidx, new int[] { 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126,
				127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137 })) {
			return null;
		}
		if (incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		vdMap.put("deft", new String[] { isvm(content, "卡背面签名", "", "") + "" });
		vdMap.put("k_xyk", new String[] { isvm(content, "兴业信用卡", "", "") + "", "deft" });
		vdMap.put("k_mima", new String[] { isvm(content, "交易密码", "", "") + "", "deft" });
		vdMap.put("k_qm", new String[] { isvm(content, "兴业银行", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null && "false".equals(tp[0])) {
			return null;
		}
		String rid = "01016012"/** 短信模板ID(8位) **/
				, rNa = "兴业银行信用卡启用" /** 短信模板名 **/
				, rKey = "bank_cardactivation_" /** 识别结果前缀Key **/
				, rpow = "" /** 权重(短信权重，一般不填) **/
				, una = "tmplauthor"; /** 脚本的开发者 **/
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = new String[] { "bank_cardactivation_bankname", "兴业银行" };
		// All three keyword entries are named in one ivm call. How they combine is decided by ivm.
		if (ivm(vdMap, "k_xyk,k_mima,k_qm")) {
			String[] keyArray = new String[] { "bank_cardactivation_cardname",
					"bank_cardactivation_cardnum",/** 信用卡卡号 **/
					"bank_cardactivation_state",/** 信用卡当前状态 **/
					"bank_cardactivation_ad_content_arr" };
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			return cm(content, keyArray, rid, "03181013", una, PIKCache, rKey, repMap, parameterMap, rpow, rNa, pngArr,
					pngArr, rtype);
		}
		return null;
	}

	static Map<String, Object> md420(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		// This method only runs when eqidx is accepted by eq against 5 through 26.
		if (!haseq || !eq(eqidx, new int[] { 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21,
				22, 23, 24, 25, 26 })) {
			return null;
		}
		if (incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The gate and "k_jihuo" test the same keyword. The ivm check below can still differ,
		// because "k_jihuo" carries a link to "deft".
		vdMap.put("deft", new String[] { isvm(content, "激活成功", "", "") + "" });
		vdMap.put("k_jihuo", new String[] { isvm(content, "激活成功", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null && "false".equals(tp[0])) {
			return null;
		}
		String rid = "01016013"/** 短信模板ID(8位) **/
				, rNa = "平安银行信用卡启用" /** 短信模板名 **/
				, rKey = "bank_cardactivation_" /** 识别结果前缀Key **/
				, rpow = "" /** 权重(短信权重，一般不填) **/
				, una = "tmplauthor"; /** 脚本的开发者 **/
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = new String[] { "bank_cardactivation_bankname", "平安银行" };
		if (ivm(vdMap, "k_jihuo")) {
			String[] keyArray = new String[] { "bank_cardactivation_owner",/** 信用卡持卡人 **/
					"bank_cardactivation_cardnum",/** 信用卡卡号 **/
					"bank_cardactivation_expdate",/** 信用卡有效期 **/
					"bank_cardactivation_state",/** 信用卡当前状态 **/
					"bank_cardactivation_ad_content_arr" };
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			return cm(content, keyArray, rid, "03261401", una, PIKCache, rKey, repMap, parameterMap, rpow, rNa, pngArr,
					pngArr, rtype);
		}
		return null;
	}

	static Map<String, Object> md421(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		// This method only runs when eqidx is accepted by eq against 88 through 101.
		if (!haseq || !eq(eqidx, new int[] { 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101 })) {
			return null;
		}
		if (incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The keyword argument lists several comma-separated alternatives in one string.
		vdMap.put("deft", new String[] { isvm(content, "启用,开卡,激活,通过审核,核准", "", "") + "" });
		vdMap.put("k1", new String[] { isvm(content, "账单日,密码,信用额度,有效期", "", "") + "", "deft" });
		vdMap.put("k2", new String[] { isvm(content, "为到期还款日", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null && "false".equals(tp[0])) {
			return null;
		}
		String rid = "01016014"/** 短信模板ID(8位) **/
				, rNa = "光大银行信用卡启用" /** 短信模板名 **/
				, rKey = "bank_cardactivation_" /** 识别结果前缀Key **/
				, rpow = "" /** 权重(短信权重，一般不填) **/
				, una = "tmplauthor"; /** 脚本的开发者 **/
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = new String[] { "bank_cardactivation_bankname", "光大银行" };
		// Only "k1" is checked here. "k2" is stored in vdMap but does not gate the call.
		if (ivm(vdMap, "k1")) {
			String[] keyArray = new String[] { "bank_cardactivation_cardnum",/** 客户卡号后4位 **/
					"bank_cardactivation_cardname",/** 卡的信息 **/
					"bank_cardactivation_state",/** 状态 **/
					"bank_cardactivation_creditmoney",/** 客户信用额度 **/
					"bank_cardactivation_unit",/** 币种 **/
					"bank_cardactivation_moneytype",/** 货币 **/
					"bank_cardactivation_date",/** 日期 **/
					"bank_cardactivation_replydate" };
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			return cm(content, keyArray, rid, "03191553", una, PIKCache, rKey, repMap, parameterMap, rpow, rNa, pngArr,
					pngArr, rtype);
		}
		return null;
	}

	static Map<String, Object> md430(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		// This method only runs when eqidx is accepted by eq against 107 through 113.
		if (!haseq
				|| !eq(eqidx, new int[] { 107, 108, 109, 110, 111, 112,
						113 })) {
			return null;
		}
		if (incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		// The gate keyword is shared with md432, so passing it does not pick the bank. The bank is
		// set by rtype and the template codes.
		vdMap.put("deft", new String[] { isvm(content, "手机银行", "", "") + "" });
		vdMap.put("k1", new String[] { isvm(content, "短信验证码", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null && "false".equals(tp[0])) {
			return null;
		}
		String rid = "01023008"/** 短信模板ID(8位) **/
				, rNa = "民生银行手机银行" /** 短信模板名 **/
				, rKey = "bank_mobilebanking_" /** 识别结果前缀Key **/
				, rpow = "" /** 权重(短信权重，一般不填) **/
				, una = "tmplauthor"; /** 脚本的开发者 **/
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = new String[] { "bank_mobilebanking_bankname", "民生银行" };
		// Each candidate template is tried in turn, and the first non-null result from cm is
		// returned. The order of the blocks therefore sets the priority when more than one
		// template could match.
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				String[] keyArray = new String[] {
						"bank_mobilebanking_verifycode",/** 短信验证码 **/
						"bank_mobilebanking_time"/** 日期时间 **/
				};
				Map<String, Object> mtem = cm(content, keyArray, rid, "04111420", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				String[] keyArray = new String[] {
						"bank_mobilebanking_operation",/** 业务信息 **/
						"bank_mobilebanking_verifycode"/** 短信验证码 **/
				};
				Map<String, Object> mtem = cm(content, keyArray, rid, "04111359", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				// Keys with a leading "*" are passed to cm unchanged, alongside the plain keys.
				String[] keyArray = new String[] {
						"bank_mobilebanking_type",/** 类型信息 **/
						"bank_mobilebanking_verifycode",/** 短信验证码 **/
						"bank_mobilebanking_money",/** 交易金额 **/
						"*bank_mobilebanking_phonenum",/** 手机号码 **/
						"*bank_mobilebanking_sidenum",
						"*bank_mobilebanking_paymentitem"/** 缴费项目 **/
				};
				Map<String, Object> mtem = cm(content, keyArray, rid, "04111404", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				String[] keyArray = new String[] {
						"bank_mobilebanking_channel",/** 渠道信息 **/
						"bank_mobilebanking_operation",/** 业务信息 **/
						"bank_mobilebanking_verifycode",/** 短信验证码 **/
						"bank_mobilebanking_ad_content_arr"
				};
				Map<String, Object> mtem = cm(content, keyArray, rid, "04111427", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				String[] keyArray = new String[] {
						"bank_mobilebanking_type",/** 类型信息 **/
						"bank_mobilebanking_verifycode",/** 短信验证码 **/
						"bank_mobilebanking_money",/** 交易金额 **/
						"bank_mobilebanking_cardnum"/** 卡号 **/
				};
				Map<String, Object> mtem = cm(content, keyArray, rid, "07071604", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				String[] keyArray = new String[] {
						"bank_mobilebanking_type",/** 类型信息 **/
						"bank_mobilebanking_verifycode",/** 短信验证码 **/
						"bank_mobilebanking_money",/** 交易金额 **/
						"bank_mobilebanking_paymentitem"/** 缴费项目 **/
				};
				Map<String, Object> mtem = cm(content, keyArray, rid, "11141207", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		{
			String[] keyArray = new String[] {
					"bank_mobilebanking_type",/** 类型信息 **/
					"bank_mobilebanking_verifycode",/** 短信验证码 **/
					"bank_mobilebanking_cardnum"/** 卡号 **/
			};
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			// This block runs even when the "k1" check fails, so this template and the next are
			// tried for any message that passes the "deft" gate. Moving it inside an ivm block
			// would change which messages can match it.
			Map<String, Object> mtem = cm(content, keyArray, rid, "01061158", una, PIKCache, rKey, repMap,
					parameterMap, rpow, rNa, pngArr, pngArr, rtype);
			if (mtem != null) {
				return mtem;
			}
		}
		{
			String[] keyArray = new String[] {
					"bank_mobilebanking_type",/** 类型信息 **/
					"bank_mobilebanking_verifycode",/** 短信验证码 **/
					"bank_mobilebanking_typeinfo",/** 业务类型 **/
					"bank_mobilebanking_money",/** 交易金额 **/
					"bank_mobilebanking_cardnum"/** 卡号 **/
			};
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			Map<String, Object> mtem = cm(content, keyArray, rid, "01061133", una, PIKCache, rKey, repMap,
					parameterMap, rpow, rNa, pngArr, pngArr, rtype);
			if (mtem != null) {
				return mtem;
			}
		}
		if (ivm(vdMap, "k1")) {
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			{
				String[] keyArray = new String[] {
						"bank_mobilebanking_verifycode",/** 短信验证码 **/
						"bank_mobilebanking_time"/** 日期时间 **/
				};
				// This template is tried last. It uses the same keys as the first attempt but a
				// different template code, so it only runs when every earlier template, including
				// the two ungated ones, has returned null.
				Map<String, Object> mtem = cm(content, keyArray, rid, "14110949", una, PIKCache, rKey, repMap,
						parameterMap, rpow, rNa, pngArr, pngArr, rtype);
				if (mtem != null) {
					return mtem;
				}
			}
		}
		return null;
	}

	static Map<String, Object> md432(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		// This method uses the same eqidx list as md418. The two differ in their "deft" keyword
		// and in rKey.
		if (!haseq || !eq(eqidx, new int[] { 27, 28, 29, 30, 31, 32, 33, 34, 35, 36 })) {
			return null;
		}
		if (incSplitNum) {
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String, String[]>();
		vdMap.put("deft", new String[] { isvm(content, "手机银行", "", "") + "" });
		vdMap.put("k_wh", new String[] { isvm(content, "签约手机尾号", "", "") + "", "deft" });
		vdMap.put("k_yzm", new String[] { isvm(content, "短信验证码", "", "") + "", "deft" });
		vdMap.put("k_sjyh", new String[] { isvm(content, "华夏银行手机银行", "", "") + "", "deft" });
		vdMap.put("k_qm", new String[] { isvm(content, "华夏银行", "", "") + "", "deft" });
		String[] tp = vdMap.get("deft");
		if (tp != null && "false".equals(tp[0])) {
			return null;
		}
		String rid = "01023010"/** 短信模板ID(8位) **/
				, rNa = "华夏银行手机银行" /** 短信模板名 **/
				, rKey = "bank_mobilebanking_" /** 识别结果前缀Key **/
				, rpow = "" /** 权重(短信权重，一般不填) **/
				, una = "tmplauthor"; /** 脚本的开发者 **/
		boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
		if (sameSceneBreak) {
			return null;
		}
		String[] rtype = new String[] { "bank_mobilebanking_bankname", "华夏银行" };
		// The key group is passed to ivm as one comma-separated string. It names entries of vdMap
		// whose second element ties them to "deft".
		if (ivm(vdMap, "k_wh,k_sjyh,k_qm")) {
			String[] keyArray = new String[] { "bank_mobilebanking_operation",/** 业务信息 **/
					"bank_mobilebanking_bindingphonenum",/** 签约手机号 **/
					"bank_mobilebanking_ad_content_arr" };
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			Map<String, Object> mtem = cm(content, keyArray, rid, "04111111", una, PIKCache, rKey, repMap,
					parameterMap, rpow, rNa, pngArr, pngArr, rtype);
			if (mtem != null) {
				return mtem;
			}
		}
		// This is reached only when the first template returns null or its key group fails. Its
		// result is returned directly, so a null from cm here ends the method with null.
		if (ivm(vdMap, "k_yzm,k_sjyh,k_qm")) {
			String[] keyArray = new String[] { "bank_mobilebanking_verifycode",/** 短信验证码 **/
					"bank_mobilebanking_ad_content_arr" };
			String[][] pngArr = null;
			Map<String, String> repMap = null;
			return cm(content, keyArray, rid, "04111126", una, PIKCache, rKey, repMap, parameterMap, rpow, rNa, pngArr,
					pngArr, rtype);
		}
		return null;
	}
}
