package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The card-bill rules of Huaxia, CITIC, Industrial and Ping An.
 */
class CardBillRules {
//银行账单3：华夏银行信用卡账单，依次尝试各组字段，返回第一个匹配结果
	static Map<String, Object> parseBankCardBill3(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception{
		// Only runs when haseq is set, eqidx is one of 27–36 and incSplitNum is false; any other
		// combination returns null without inspecting content.
		if(haseq && eq(eqidx, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36) && !incSplitNum){
			Map<String, String[]> vdMap = new HashMap<>();
			// "deft" holds the string form of isvm's result for the headline keywords; each k_
			// entry keeps "deft" as its second element, so every group is tied to that headline
			// check.
			vdMap.put("deft", new String[]{isvm(content, "华夏信用卡本期应还,华夏标准信用卡账户,可用余额人民币,账单的应缴款金额,单独为易达金卡还款,人民币账单", "","") +""});
			vdMap.put("k_zuidi", new String[]{isvm(content, "最低还款", "", "") + "" ,"deft"});
			vdMap.put("k_zhuangtai", new String[]{isvm(content, "已还清账款,已还款", "", "") + "" ,"deft"});
			vdMap.put("k_keyong", new String[]{isvm(content, "可用余额", "", "") + "" ,"deft"});
			vdMap.put("k_riqi", new String[]{isvm(content, "到期还款日", "", "") + "" ,"deft"});
			vdMap.put("k_fenqi", new String[]{isvm(content, "最高可申请分期", "", "") + "" ,"deft"});
			String[] tp = vdMap.get("deft");
			// A "false" headline result rejects the message before any group is tried, so none of
			// the later cm calls run for content lacking these keywords.
			if(tp !=null && "false".equals(tp[0]))
				return null;
			String rid = "01003010";
			String rNa = "华夏银行信用卡账单";
			String rKey = "bank_cardbill_";
			String rpow = "*";
			String una = "duoqu";
            /**先判断是否同场景打分
             *如果同场景已经打过分，就不再重新计算
             */ 
            boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
            // Returning null here keeps a scene already scored under rid from being computed a
            // second time.
            if(sameSceneBreak){
                return null;
            }
			Map<String, Object> map;
			String[][] bankRexPlus = null; // 没有正则增强
			// Every match is tagged with the same bank name through rtype, whichever key group
			// succeeded.
			String rtype[] = { "bank_cardbill_bankname", "华夏银行" };
			String[][] addKeys = null;
//			最低还款
			if(ivm(vdMap, "k_zuidi")){
				String[] keyArray = {"bank_cardbill_cardnum","bank_cardbill_curmoney1","bank_cardbill_unit1","bank_cardbill_curlowmoney1","bank_cardbill_curdate"};
				// Groups are tried in a fixed order and the first non-null map wins, so moving a
				// block changes which field set a message gets when several keyword groups match.
				map=cm(content, keyArray, rid, "07081620", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus, addKeys, rtype);
				if(map != null){
					return map;
				}
			}
//			还款状态
			if(ivm(vdMap, "k_zhuangtai")){
				// Keys prefixed with "*" are passed to cm alongside the plain keys; this group and
				// the later fallback differ only in these trailing keys and the template id.
				String[] keyArray = {"bank_cardbill_cardname","bank_cardbill_month","bank_cardbill_moneytype1","bank_cardbill_curmoney1","bank_cardbill_unit1","*bank_cardbill_moneytype2","*bank_cardbill_curmoney2","*bank_cardbill_unit2","bank_cardbill_curdate","*bank_cardbill_warning"};
				map=cm(content, keyArray, rid, "07081703", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus , addKeys, rtype);
				if(map != null){
					return map;
				}
			}
//			判断是否可用余额
			if(ivm(vdMap, "k_keyong")){
				String[] keyArray = {"bank_cardbill_date","bank_cardbill_moneytype1","bank_cardbill_overdraft","bank_cardbill_unit1","bank_cardbill_moneytype2","bank_cardbill_foreigncurrencyoverdraft","bank_cardbill_unit2","bank_cardbill_balance","*bank_cardbill_balance2","*bank_cardbill_point"};
				map=cm(content, keyArray, rid, "07081649", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus , addKeys, rtype);
				if(map != null){
					return map;
				}
			}
//			到期还款日
			if(ivm(vdMap, "k_riqi")){
				String[] keyArray = {"bank_cardbill_month","bank_cardbill_moneytype1","bank_cardbill_overdraft","bank_cardbill_unit1","bank_cardbill_moneytype2","bank_cardbill_foreigncurrencyoverdraft","bank_cardbill_unit2","bank_cardbill_curdate"};
				map=cm(content, keyArray, rid, "07081636", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus , addKeys, rtype);
				if(map != null){
					return map;
				}
			}
			
//			最高可申请分期
			if(ivm(vdMap, "k_fenqi")){
				String[] keyArray = {"bank_cardbill_date","*bank_cardbill_time","bank_cardbill_moneytype1","bank_cardbill_permitsepmoney","bank_cardbill_unit1","bank_cardbill_ad_content_arr"};
				map=cm(content, keyArray, rid, "11181401", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus , addKeys, rtype);
				if(map != null){
					return map;
				}
			}

//			几个场景都不匹配时，采用以下文本尝试
			if(ivm(vdMap, "k_zhuangtai")){
				// Reuses the k_zhuangtai check with a shorter key list and a different template
				// id, reached only after every earlier group returned null.
				String[] keyArray = {"bank_cardbill_cardname","bank_cardbill_month","bank_cardbill_moneytype1","bank_cardbill_curmoney1","bank_cardbill_unit1","*bank_cardbill_moneytype2","*bank_cardbill_curmoney2","bank_cardbill_curdate"};
				map=cm(content, keyArray, rid, "11201045", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus , addKeys, rtype);
				if(map != null){
					return map;
				}
			}
			
//			全部场景都不匹配时，采用以下文本尝试
			if(ivm(vdMap, "k_fenqi")){
				String[] keyArray = {"bank_cardbill_date","*bank_cardbill_time","bank_cardbill_moneytype1","bank_cardbill_permitsepmoney","bank_cardbill_unit1","bank_cardbill_ad_content_arr"};
				map=cm(content, keyArray, rid, "11201106", una, PIKCache, rKey, null, parameterMap ,rpow, rNa, bankRexPlus , addKeys, rtype);
				if(map != null){
					return map;
				}
			}
			// Null means no group produced a map, the same result as the rejected cases above.
			return null;
		}else{
			return null;
		}
	}

/**
 * Parses one bank's credit card bill text by trying a fixed sequence of key layouts against the
 * content. The first layout that produces a non-null map is returned.
 */
	/**
	 * Returns null unless haseq is set, eqidx is one of 37 through 87, and incSplitNum is false.
	 * Otherwise it tries each layout in order and returns the first non-null result from cm. The
	 * order of the blocks is therefore a precedence rule: moving a block earlier lets it claim
	 * content that a later layout would otherwise have matched. Returns null if every attempt
	 * fails. Exceptions from the helpers are not caught here.
	 */
	static Map<String, Object> parseCreditCardBill2(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx,
			boolean incSplitNum) throws Exception {
		Map<String, Object> resultMap;
		// The listed indexes are the consecutive run 37 to 87 inclusive, which is 51 values.
		// Adding or removing one changes which eqidx values reach this parser. Setting incSplitNum
		// skips this parser entirely, whatever eqidx is.
		if (haseq && eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56,
				57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82,
				83, 84, 85, 86, 87) && !incSplitNum) {
			// Each entry maps a name to an array. Element 0 holds the helper result turned into a
			// string by the "" + concatenation, so a boolean result becomes "true" or "false".
			// Every entry except "deft" carries "deft" as element 1.
			Map<String, String[]> vdMap = new HashMap<>();
			// The phrases in this entry are joined by "#", while the other entries below join
			// theirs with commas and pass an empty last argument. Keep each entry's separator
			// consistent with its final argument.
			vdMap.put("deft",
					new String[] { "" + isvm(content,
							"卡本期账单金额为#信用卡总欠款:#前还款#卡片本期账单为#，最后还款日#关联账户余额不足仍需#份账单金额#账单应还#最低还款额未还#未出账单欠款#本期账单金额#还款到期", "",
							"#") });
			vdMap.put("k_qita",
					new String[] { "" + isvm(content,
							"此欠款不包括,在关联卡中存足金额,自动转账扣款,目前可申请本期账单中,如已还款,最低还款额未还,未出账单欠款", "", ""),
							"deft" });
			vdMap.put("k_yinghuan",
					new String[] { "" + isvm(content, "月份账单应还,月份账单金额,本期仍需还款金额,本期仍需还款金额", "", ""), "deft" });
			vdMap.put("k_keyong", new String[] { "" + isvm(content, "当前可用额度为", "", ""), "deft" });
			vdMap.put("k_zuidi", new String[] { "" + isvm(content, "最低还款额未还部分为", "", ""), "deft" });
			vdMap.put("k_riqi", new String[] { "" + isvm(content, "到期还款日为", "", ""), "deft" });
			// Only the "deft" entry is checked directly. Its element 0 is compared with the
			// literal text "false", so any other string lets parsing continue.
			String[] tp = vdMap.get("deft");
			if (tp != null && "false".equals(tp[0])) {
				// Stops before sameSceneBreak and before any layout is tried.
				return null;
			}
			// These values are passed unchanged to every cm call below. Only keyArray and the
			// second id argument differ from one attempt to the next.
			String rid = "01003011";
			String rNa = "中信银行信用卡账单";
			String rKey = "bank_cardbill_";
			String rpow = "*";
			String una = "duoqu";
			// Checked once, after the content check and before any layout attempt. When it is
			// true, no layouts are tried at all.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak) {
				return null;
			}
			// The same two-element array is passed to every attempt. The first element is a result
			// key and the second is the value paired with it.
			String[] rtype = new String[] { "bank_cardbill_bankname", "中信银行" };
			Map<String, Object> r;
			String[] keyArray;
			Map<String, String> exludeMap;
			// Each guarded block runs only when the named vdMap entry passes ivm. Several blocks
			// share a guard, so one passing entry can enable many attempts in a row.
			if (ivm(vdMap, "k_keyong")) {
				// Some later arrays mark a key with a leading "*" while listing the same key
				// without it elsewhere. The two spellings are different strings and must not be
				// merged.
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_repay1", "bank_cardbill_creditmoney" };
				// exludeMap, arr1 and arr2 are null for every attempt in this method. They are
				// reset inside each block only because each block declares its own arr1 and arr2.
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07081850", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			// The "k_qita" guard appears here and again in several later blocks. Each of those
			// blocks is reached only if every earlier attempt returned null.
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_overdraft",
						"bank_cardbill_remainmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype2",
						"bank_cardbill_foreigncurrencyoverdraft", "bank_cardbill_unit2" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07101026", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091123", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "*bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091156", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
						"bank_cardbill_unit1", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091221", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_repay1" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091214", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2",
						"bank_cardbill_curlowmoney1", "bank_cardbill_curlowmoney2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091229", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning", "bank_cardbill_remainmoney1" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07141412", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_zuidi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_repay1",
						"bank_cardbill_remainlowmoney1", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091348", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_moneytype2", "*bank_cardbill_curmoney2",
						"bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07101020", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "*bank_cardbill_moneytype2",
						"*bank_cardbill_curmoney2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07091209", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_curdate", "bank_cardbill_moneytype1",
						"bank_cardbill_repay1", "bank_cardbill_unit1", "*bank_cardbill_moneytype2",
						"*bank_cardbill_repay2", "*bank_cardbill_unit2", "bank_cardbill_remainmoney1",
						"*bank_cardbill_remainmoney2" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07101064", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_keyong")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate", "bank_cardbill_repay1", "bank_cardbill_warning",
						"bank_cardbill_creditmoney", "bank_cardbill_moneytype2", "bank_cardbill_creditmoney2",
						"bank_cardbill_unit2" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "07100952", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_zuidi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_remainmoney1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10081632", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_warning" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10081614", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			// This block and the next one use identical key arrays and differ only in the id
			// passed to cm. The first one that returns non-null wins.
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10131706", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10131720", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151034", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151129", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_warning",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151144", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151151", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_month",
						"bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1",
						"bank_cardbill_moneytype2", "bank_cardbill_curmoney2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151154", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "*bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_permitsepmoney", "bank_cardbill_sepcount", "bank_cardbill_septotalfee",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "10151410", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_curlowmoney1",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11191019", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11191043", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11191110", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curlowmoney1", "bank_cardbill_curdate",
						"bank_cardbill_remainmoney1", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11201033", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_yinghuan")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate",
						"bank_cardbill_warning", "bank_cardbill_ad_content_arr" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "11201350", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_curlowmoney1" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01081923", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_qita")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_totalarrears", "bank_cardbill_warning" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01081048", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_riqi")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
						"bank_cardbill_unit1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2",
						"bank_cardbill_unit2", "bank_cardbill_curdate" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01081254", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			if (ivm(vdMap, "k_keyong")) {
				keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1",
						"bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1",
						"bank_cardbill_repay1", "bank_cardbill_warning", "bank_cardbill_remainmoney1",
						"bank_cardbill_totalcreditmoney", "bank_cardbill_creditmoney", "bank_cardbill_withdrawals",
						"bank_cardbill_totalarrears" };
				exludeMap = null;
				String[][] arr1 = null;
				String[][] arr2 = null;
				r = cm(content, keyArray, rid, "01091101", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1,
						arr2, rtype);
				if (r != null) {
					return r;
				}
			}
			// From here on the attempts have no guard, so they run whenever every guarded attempt
			// above has failed.
			keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
					"bank_cardbill_curdate", "bank_cardbill_ad_content_arr" };
			exludeMap = null;
			// This arr1 and arr2 are new method-level locals. The earlier ones with the same names
			// were scoped to their own blocks, which had already ended. The two attempts below
			// reassign these rather than redeclaring them.
			String[][] arr1 = null;
			String[][] arr2 = null;
			r = cm(content, keyArray, rid, "17051125", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
					rtype);
			if (r != null) {
				return r;
			}
			keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1",
					"bank_cardbill_curmoney1", "bank_cardbill_curdate", "bank_cardbill_remainmoney1" };
			exludeMap = null;
			arr1 = null;
			arr2 = null;
			r = cm(content, keyArray, rid, "17051154", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
					rtype);
			if (r != null) {
				return r;
			}
			keyArray = new String[] { "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1",
					"bank_cardbill_curdate", "bank_cardbill_warning" };
			exludeMap = null;
			arr1 = null;
			arr2 = null;
			r = cm(content, keyArray, rid, "18021641", una, PIKCache, rKey, exludeMap, parameterMap, rpow, rNa, arr1, arr2,
					rtype);
			if (r != null) {
				return r;
			}
			// Reached when the gate passed but none of the layouts produced a result.
			return null;
		}

		// Reached when haseq is false, eqidx is outside 37 to 87, or incSplitNum is true.
		return null;
	}
	/**
	 * Tries Industrial Bank card-bill templates in a fixed order and returns the first non-null
	 * result from cm. Returns null when the guard fails, when the "deft" keyword check is "false",
	 * or when sameSceneBreak reports true for this rid.
	 */
	static Map<String,Object>  parseIndustrialBankCardBill(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname,int eqidx,boolean incSplitNum)throws Exception{

		Map<String,String[]> vdMap = new HashMap<String,String[]>();

		// Runs only when the static flag haseq is set, eqidx is one of the listed indices and
		// incSplitNum is false; otherwise no pattern is tried and the method returns null.
		if(haseq && eq(eqidx, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133, 134, 135, 136, 137) && !(incSplitNum)) {
			{
				// Every vdMap entry holds the isvm result as a string in slot 0. The second slot,
				// when present, names the entry that keyword depends on. Here the "deft" keywords
				// are separated by "#".
				vdMap.put("deft", new String[] { "" + isvm(content,"本期账单#，到期还款日", "", "#") });
				vdMap.put("k_qita", new String[] { "" + isvm(content,"兴业星座信用卡本期,VIP信用卡,若已还款请忽略,低碳信用卡", "", ""),"deft"});
				vdMap.put("k_zuidi", new String[] { "" + isvm(content,"最低还款额", "", ""),"deft"});
			}
			{
				String[] tp=vdMap.get("deft");
				// A "false" deft result skips every template below, so k_qita and k_zuidi are
				// never consulted in that case.
				if(tp!=null&&"false".equals(tp[0]))
				{
				}
				else {

					Map<String,Object> ret=null;
					String rid="01003012";
					String rNa="兴业银行信用卡账单";
					String rKey="bank_cardbill_";
					String rpow="*";
					String una="duoqu";
					// When this returns true for rid, no template is tried and the method falls
					// through to return null.
					boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
					if(!sameSceneBreak) {
						ret=null;
						String[] rtype=new String[]{"bank_cardbill_bankname","兴业银行"};
						
						{
							// Template order matters because the first match wins. The two k_qita
							// templates list the card fields in a different order, so swapping the
							// blocks can change which one claims a message.
							if(ivm(vdMap,"k_qita")){
								String[] t=new String[]{ "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_ad_content_arr"};
								ret =cm(content,t,rid,"03180931",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_qita")){
								// Fields prefixed with "*" are passed to cm with that prefix
								// intact, unlike the other names in the list.
								String[] t=new String[]{ "bank_cardbill_cardname", "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "*bank_cardbill_curdate", "*bank_cardbill_curlowmoney1", "bank_cardbill_ad_content_arr"};
								ret =cm(content,t,rid,"03180952",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_zuidi")){
								String[] t=new String[]{ "bank_cardbill_cardnum", "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1", "bank_cardbill_curdate"};
								ret =cm(content,t,rid,"07101226",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_zuidi")){
								String[] t=new String[]{ "bank_cardbill_cardname", "bank_cardbill_cardnum", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_curlowmoney1", "bank_cardbill_curdate", "bank_cardbill_warning"};
								ret =cm(content,t,rid,"10151140",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Pingan Bank counterpart of the method above, with the same guard, keyword gate and
	 * first-match-wins order over its own eqidx range and templates.
	 */
	static Map<String,Object>  parsePinganBankCardBill(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname,int eqidx,boolean incSplitNum)throws Exception{
		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		if(haseq && eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26) && !(incSplitNum))  {
			{
				// The deft keyword list is "#"-separated; every later vdMap entry names "deft" as
				// its second slot.
				vdMap.put("deft", new String[] { "" + isvm(content,"，到期还款日#未到账，#元请速缴纳，#卡已透支金额为#您本期账单#账单未还款#缴款截止日#月账单","","#") });
				vdMap.put("k_tixing", new String[] { "" + isvm(content,"信用卡账单提醒", "", ""),"deft"});
				vdMap.put("k_yinghuan", new String[] { "" + isvm(content,"信用卡账款,账款最低,最低应还,未还款金额为,月账单金额为", "", ""),"deft"});
				vdMap.put("k_touzhi", new String[] { "" + isvm(content,"已透支金额为", "", ""),"deft"});
				vdMap.put("k_fenqi", new String[] {""+ isvm(content,"账单分期还", "", ""),"deft"});
			}

			{
				// As above, a "false" deft result skips all Pingan templates, including the final
				// ungated one.
				String[] tp=vdMap.get("deft");
				if(tp!=null&&"false".equals(tp[0]))
				{
				}
				else {

					Map<String,Object> ret=null;
					String rid="01003013";
					String rNa="平安银行信用卡账单";
					String rKey="bank_cardbill_";
					String rpow="*";
					String una="duoqu";
					boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
					if(!sameSceneBreak) {
						ret=null;
						String[] rtype=new String[]{"bank_cardbill_bankname","平安银行"};
						
						{
							if(ivm(vdMap,"k_tixing")){
								String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1", "bank_cardbill_curdate","*bank_cardbill_warning","*bank_cardbill_remainmoney1", "bank_cardbill_ad_content_arr"};
								ret =cm(content,t,rid,"03181219",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_yinghuan")){
								String[] t=new String[]{ "bank_cardbill_owner", "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2"};
								ret =cm(content,t,rid,"03261014",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_yinghuan")){
								String[] t=new String[]{ "bank_cardbill_owner", "bank_cardbill_cardnum", "bank_cardbill_cardname", "bank_cardbill_moneytype1", "bank_cardbill_curlowmoney1", "bank_cardbill_unit1", "bank_cardbill_ad_content_arr"};
								ret =cm(content,t,rid,"03261138",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_touzhi")){
								String[] t=new String[]{ "bank_cardbill_date", "bank_cardbill_cardname", "bank_cardbill_overcreditmoney", "bank_cardbill_unit1", "bank_cardbill_warning"};
								ret =cm(content,t,rid,"03261336",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							// Several k_tixing templates overlap in their field lists. The ones
							// with more fields come before the shorter ones that share the same
							// leading fields, for example 07081218 before 10131523, so reordering
							// can change which one claims a message.
							if(ivm(vdMap,"k_tixing")){
								String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2", "bank_cardbill_unit2", "bank_cardbill_curlowmoney1", "bank_cardbill_curlowmoney2", "bank_cardbill_curdate"};
								ret =cm(content,t,rid,"07081218",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_tixing")){
								String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curlowmoney1", "bank_cardbill_curdate"};
								ret =cm(content,t,rid,"10131523",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_tixing")){
								String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1","bank_cardbill_curdate","bank_cardbill_remainmoney1"};
								ret =cm(content,t,rid,"10151053",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_tixing")){
								String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1","bank_cardbill_curdate"};
								ret =cm(content,t,rid,"10151106",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_yinghuan")){
								String[] t=new String[]{"bank_cardbill_month", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_date","bank_cardbill_remainmoney1","bank_cardbill_ad_content_arr"};
								ret =cm(content,t,rid,"11201117",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_tixing")){
								String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_moneytype2", "bank_cardbill_curmoney2", "bank_cardbill_curlowmoney1", "bank_cardbill_curlowmoney2", "bank_cardbill_curdate","bank_cardbill_warning"};
								ret =cm(content,t,rid,"11201137",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_yinghuan")){
								String[] t=new String[]{ "bank_cardbill_owner", "bank_cardbill_month", "bank_cardbill_moneytype1", "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_curdate"};
								ret =cm(content,t,rid,"11201146",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							if(ivm(vdMap,"k_fenqi")){
								String[] t=new String[]{ "bank_cardbill_curmoney1", "bank_cardbill_unit1", "bank_cardbill_ad_content_arr"};
								ret =cm(content,t,rid,"11201152",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
								if (ret != null){
									return ret;
								}
							}
						}
						{
							// This last template has no ivm gate, so it is tried whenever deft
							// passes and no earlier template returned a result.
							String[] t=new String[]{ "bank_cardbill_month", "bank_cardbill_curdate", "bank_cardbill_warning"};
							ret =cm(content,t,rid,"18031533",una,PIKCache,rKey,null,parameterMap,rpow,rNa, null,null,rtype);
							if (ret != null){
								return ret;
							}
						}
					}
				}
			}
		}
		return null;
	}
}
