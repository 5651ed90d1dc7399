package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Finance-related SMS parsing: bank reminder and bank points routines.
 */
public class ParseUtilFinanceM {

    /**
     * Shared static flag read by every query method here. It defaults to false, so until something
     * sets it each method returns null at its first check.
     */
    static boolean haseq;

    private static Map<String, Object> queryBankReminder(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		// Gate for the whole method. It goes on only when haseq is true, eq accepts eqidx with the
		// listed indices (5 to 26) and incSplitNum is false; any other combination returns null
		// before any content check.
		if (haseq && (eq(eqidx, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26)) && !incSplitNum) {
		} else {
			return null;
		}
    	Map<String, String[]> vdMap = new HashMap<String, String[]>();
    	Map<String, Object> resultMap = null;
    	
        // The isvm result is stored as text through string concatenation, so the check below
        // compares against the literal "false". A null result would become "null" and would not
        // stop parsing.
        vdMap.put("deft", new String[] {""+isvm(cont, "已开通账户,成功签约,未按时,已绑定,激活成功,成功,已开通", "", "")});

        // Each condition entry holds the isvm text first, then the name of the "deft" entry as its
        // second element.
        vdMap.put("k_kaitong", new String[] {""+isvm(cont, "已开通账户,成功签约", "", ""), "deft"});
        // "deft" was put just above, so only its text decides this early exit. If it reads
        // "false", no script is tried and the scene id is never consulted.
        if(vdMap.get("deft") != null && "false".equals(vdMap.get("deft")[0])){
        	return null;
        }
        String rid = "01015013";
        String rNa = "平安银行提醒服务";
        // Every field key is this prefix plus a suffix, for example "bank_reminderservice_" +
        // "date" gives "bank_reminderservice_date". The same prefix is passed to cm as rKey, so
        // the two must stay in step.
        String rKey = "bank_reminderservice_";
        String rpow = "";
        String una = "duoqu";
        
    	// This check runs after the content check and before any script, so a null here skips
    	// every script for rid.
    	if (sameSceneBreak(parameterMap, rid)) return null;
        
        // 脚本ID:03251737
        String[] keyArray;
        String[][] reduceArray;
        String[][] timeArray;
        Map<String, String> excKeyMap;
        // Pair of the prefixed bankname key and the fixed bank name. The same array goes to every
        // cm call in this method.
        String[] rtype = new String[]{rKey + "bankname", "平安银行"};
        // Scripts are tried in the order written and the first non-null result is returned.
        // Reordering the blocks changes which script wins when several could match.
        if(ivm(vdMap, "k_kaitong")){
        	// 脚本ID:03251737
            keyArray = new String[]{rKey +"date",rKey +"time",("*"+rKey+"cardname"),rKey +"cardnum",rKey +"type",rKey +"servicename"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "03251737", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:04181218
        if(ivm(vdMap, "k_kaitong")){
        	// 脚本ID:04181218
        	keyArray = new String[]{rKey +"cardnum",rKey +"cardname",rKey +"date",rKey +"type",rKey +"servicename"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "04181218", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:17120929
        keyArray = new String[]{rKey +"owner",rKey +"cardname",rKey +"type"};
        reduceArray = null;
        timeArray = null;
        excKeyMap = null;

        resultMap = cm(cont, keyArray, rid, "17120929", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;
        
        // 脚本ID:17121526
        keyArray = new String[]{rKey + "date", rKey + "time", rKey + "servicename", rKey + "type", rKey + "ad_content_arr"};
        reduceArray = null;
        timeArray = null;
        excKeyMap = null;

        resultMap = cm(cont, keyArray, rid, "17121526", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;
        
        // 脚本ID:18031514
        keyArray = new String[]{rKey + "owner", rKey + "cardnum", rKey + "servicename", rKey + "type", rKey + "warning", rKey + "ad_content_arr"};
        reduceArray = null;
        timeArray = null;
        excKeyMap = null;

        resultMap = cm(cont, keyArray, rid, "18031514", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;
        
        // 脚本ID:18031526
        keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time", rKey + "servicename", rKey + "type", rKey + "warning", rKey + "ad_content_arr"};
        reduceArray = null;
        timeArray = null;
        excKeyMap = null;

        resultMap = cm(cont, keyArray, rid, "18031526", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;
        
        // 脚本ID:18031640
        keyArray = new String[]{rKey + "date", rKey + "time", rKey + "servicename", rKey + "type", rKey + "ad_content_arr"};
        reduceArray = null;
        timeArray = null;
        excKeyMap = null;

        resultMap = cm(cont, keyArray, rid, "18031640", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;
        
        // 脚本ID:18031645
        keyArray = new String[]{rKey + "servicename", rKey + "type", rKey + "warning", rKey + "cardnum", rKey + "ad_content_arr"};
        // A new map is built per call and holds one entry keyed by the prefixed servicename. All
        // the other scripts in this method pass null here.
        excKeyMap = new HashMap<String, String>();
        excKeyMap.put(rKey + "servicename", "贷款");
        reduceArray = null;
        timeArray = null;

        resultMap = cm(cont, keyArray, rid, "18031645", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;
        
        // 脚本ID:18031707
        keyArray = new String[]{rKey + "owner", rKey + "servicename", rKey + "type", rKey + "cardnum"};
        reduceArray = null;
        timeArray = null;
        excKeyMap = null;

        resultMap = cm(cont, keyArray, rid, "18031707", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        
        if(resultMap != null)return resultMap;

        // Null means no script produced a result for this message.
        return null;
	}

	private static Map<String, Object> queryGuangdaBankReminder(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		// Same gate as the other methods, limited to eqidx 88 to 101.
		if (haseq && (eq(eqidx, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101)) && !incSplitNum) {
		} else {
			return null;
		}
    	Map<String, String[]> vdMap = new HashMap<String, String[]>();
    	Map<String, Object> resultMap = null;
    	
        vdMap.put("deft", new String[] {""+isvm(cont, "开通,签约,关闭,冻结,消费,无卡支付,设置成功,密码错误,修改", "", "")});

        // k1, k2 and k3 each hold their own keyword check but share the "deft" reference.
        vdMap.put("k1", new String[] {""+isvm(cont, "已成功开通,无卡支付,已签约成功", "", ""), "deft"});
        vdMap.put("k2", new String[] {""+isvm(cont, "服务,关闭,冻结,消费,设置成功,有误,修改,错误", "", ""), "deft"});
        vdMap.put("k3", new String[] {""+isvm(cont, "起点通知金额", "", ""), "deft"});

        if(vdMap.get("deft") != null && "false".equals(vdMap.get("deft")[0])){
        	return null;
        }
        String rid = "01015014";
        String rNa = "光大银行提醒服务";
        String rKey = "bank_reminderservice_";
        String rpow = "";
        String una = "duoqu";
        
    	if (sameSceneBreak(parameterMap, rid)) return null;
        
        // 脚本ID:03191728
        String[] keyArray;
        String[][] reduceArray;
        String[][] timeArray;
        Map<String, String> excKeyMap;
        String[] rtype = new String[]{rKey + "bankname", "光大银行"};
        if(ivm(vdMap, "k1")){
        	// 脚本ID:03191728
            keyArray = new String[]{rKey +"type",rKey +"servicename",rKey +"ad_content_arr"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "03191728", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:03260941
        if(ivm(vdMap, "k1,k2,k3")){
        	// 脚本ID:03260941
        	keyArray = new String[]{rKey + "cardnum", rKey + "type", rKey + "servicename", rKey + "startingamount", "*" + rKey + "unit", rKey + "ad_content_arr"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "03260941", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:01051509
        if(ivm(vdMap, "k1")){
        	// 脚本ID:01051509
        	keyArray = new String[]{rKey + "cardnum", rKey + "warning"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "01051509", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
		}
        
        // 脚本ID:01051232
        if(ivm(vdMap, "k2")){
        	// 脚本ID:01051232
        	keyArray = new String[]{rKey + "cardnum", rKey + "cardname", "*" + rKey + "date", "*" + rKey + "time", rKey + "type"};
        	// Only this script passes a map, with the prefixed type key set to "消费". It is rebuilt
        	// on each call.
        	excKeyMap = new HashMap<String, String>();
        	excKeyMap.put(rKey + "type", "消费");
            reduceArray = null;
            timeArray = null;

        	resultMap = cm(cont, keyArray, rid, "01051232", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:01051258
        if(ivm(vdMap, "k2")){
        	// 脚本ID:01051258
        	keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time", rKey + "type", rKey + "ad_content_arr"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	// resultMap is always null here, because every earlier non-null result has already
        	// returned. So cm always runs when k2 holds.
        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "01051258", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
		}
        
        // 脚本ID:01051259
        if(ivm(vdMap, "k2")){
        	// 脚本ID:01051259
        	keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "type", rKey + "ad_content_arr"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "01051259", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:14101450
        if(ivm(vdMap, "k1")){
        	// 脚本ID:14101450
        	keyArray = new String[]{rKey + "cardnum", rKey + "type", rKey + "warning"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "14101450", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
		}
        
        // 脚本ID:15030955
        if(ivm(vdMap, "k2")){
        	// 脚本ID:15030955
        	keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "type", rKey + "warning"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "15030955", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
        }
        return null;
	}

	private static Map<String, Object> queryGuangfaBankPoints(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		// Gate limited to eqidx 102 to 106.
		if (haseq && (eq(eqidx, 102, 103, 104, 105, 106)) && !incSplitNum) {
		} else {
			return null;
		}
    	Map<String, String[]> vdMap = new HashMap<String, String[]>();
    	Map<String, Object> resultMap = null;

        // Both the default check and k1 use the content, so a message that fails the "积分" check
        // returns null even if k1 would hold.
        vdMap.put("deft", new String[] {""+isvm(cont, "积分", "", "")});

        vdMap.put("k1", new String[] {""+isvm(cont, "普通积分", "", ""), "deft"});
        if(vdMap.get("deft") != null && "false".equals(vdMap.get("deft")[0])){
        	return null;
        }
        String rid = "01012007";
        String rNa = "广发银行积分";
        String rKey = "bank_point_";
        String rpow = "";
        String una = "duoqu";
        
    	if (sameSceneBreak(parameterMap, rid)) return null;
        
        // 脚本ID:01241552
        String[] keyArray;
        String[][] reduceArray;
        String[][] timeArray;
        Map<String, String> excKeyMap;
        // The bank point methods use the "bank_point_" prefix, so their keys differ from those of
        // the reminder methods.
        String[] rtype = new String[]{rKey + "bankname", "广发银行"};
        if(ivm(vdMap, "k1")){
        	// 脚本ID:01241552
        	keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "date", rKey + "time", rKey + "consumepoint", rKey + "point"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "01241552", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
		}
        
        // 脚本ID:01241550
        if(ivm(vdMap, "k1")){
        	// 脚本ID:01241550
        	keyArray = new String[]{rKey + "cardnum", rKey + "cardname", rKey + "point", rKey + "date1", rKey + "ad_content_arr"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	// As in the other methods, resultMap is null at this point, so the ternary always
        	// falls through to cm.
        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "01241550", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
        }
        return null;
	}

	private static Map<String, Object> queryCiticBankPoints(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
		// Gate limited to eqidx 37 to 87.
		if (haseq && (eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87)) && !incSplitNum) {
		} else {
			return null;
		}
    	Map<String, String[]> vdMap = new HashMap<String, String[]>();
    	Map<String, Object> resultMap = null;
    	
        vdMap.put("deft", new String[] {""+isvm(cont, "积分", "", "")});

        // 中信
        vdMap.put("k1", new String[] {""+isvm(cont, "普通,到期,失效,当前可用,获得", "", ""), "deft"});
        if(vdMap.get("deft") != null && "false".equals(vdMap.get("deft")[0])){
        	return null;
        }
        String rid = "01012011";
        String rNa = "中信银行积分";
        String rKey = "bank_point_";
        String rpow = "";
        String una = "duoqu";
        
    	if (sameSceneBreak(parameterMap, rid)) return null;
        
        // 脚本ID:07081831
        String[] keyArray;
        String[][] reduceArray;
        String[][] timeArray;
        Map<String, String> excKeyMap;
        String[] rtype = new String[]{rKey + "bankname", "中信银行"};
        // All three scripts here depend on the single k1 entry, so a message failing k1 returns
        // null after the scene check.
        if(ivm(vdMap, "k1")){
        	// 脚本ID:07081831
        	keyArray = new String[]{rKey + "owner", rKey + "cardnum", rKey + "point", rKey + "date1"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = cm(cont, keyArray, rid, "07081831", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	
        	if(resultMap != null)return resultMap;
		}
        
        // 脚本ID:01091445
        if(ivm(vdMap, "k1")){
        	// 脚本ID:01091445
        	keyArray = new String[]{rKey + "owner", rKey + "cardnum", rKey + "point", rKey + "date1"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "01091445", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
        }
        
        // 脚本ID:01091423
        if(ivm(vdMap, "k1")){
        	// 脚本ID:01091423
        	keyArray = new String[]{rKey + "warning", rKey + "cardnum", rKey + "cardname", rKey + "newpoint"};
            reduceArray = null;
            timeArray = null;
            excKeyMap = null;

        	resultMap = resultMap != null ? resultMap : cm(cont, keyArray, rid, "01091423", una, PIKCache, rKey, excKeyMap, parameterMap, rpow, rNa, reduceArray, timeArray, rtype);
        	if(resultMap != null)return resultMap;
        }
        return null;
	}

}
