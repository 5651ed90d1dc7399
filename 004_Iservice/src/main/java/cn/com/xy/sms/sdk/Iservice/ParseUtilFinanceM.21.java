package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM{
	static  boolean haseq;
//银行账单3：华夏银行信用卡账单，依次尝试各组字段，返回第一个匹配结果
	private static Map<String, Object> parseBankCardBill3(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception{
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

}
