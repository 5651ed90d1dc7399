package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The reminder-service rules of Ping An and Everbright, the points rules of Guangfa, CITIC and
 * Everbright (md838), and the credit-limit change rules of China Merchants, Guangfa, Minsheng,
 * Huaxia, CITIC and Industrial (md852 to md857).
 */
class ReminderPointsLimitChangeRules {

/**
 * Finance-related SMS parsing: bank reminder and bank points routines.
 */
    static Map<String, Object> queryBankReminder(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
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

	static Map<String, Object> queryGuangdaBankReminder(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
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

	static Map<String, Object> queryGuangfaBankPoints(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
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

	static Map<String, Object> queryCiticBankPoints(Map<String, String> parameterMap, String cont, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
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

/**
 * Each mdNNN method tries one bank message scene and returns the first non-null result map, or
 * null when the message does not match.
 */
//光大银行-积分
static Map<String,Object> md838(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String,String>pTypes,Map<String,String>DKname,int eqidx,boolean incSplitNum) throws Exception{
	// The method runs only when haseq is set, eqidx is one of the listed values and incSplitNum is
	// false; otherwise it returns null before any matching work.
	if(!haseq || !eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101) || incSplitNum)return null;
	Map<String,Object> map = null;
	Map<String,String[]> vdMap=new HashMap<>();
	// The boolean result is stored as the text "true" or "false", so later checks compare strings,
	// not booleans.
	vdMap.put("deft",new String[]{isvm(content,"积分","","")+""});
	// The second element "deft" names the entry this key sits under, so a k entry is paired with
	// the base keyword check.
	vdMap.put("k1",new String[]{isvm(content,"普通,到期,失效,当前可用","","")+"","deft"});
	String[] tp=vdMap.get("deft");
	// A message without the base keyword ends here with null, so no extraction pattern is tried. A
	// missing "deft" entry would not stop it, but it is always set just above.
	if(tp!=null&&"false".equals(tp[0]))return null;
	String rid= "01012014";
	String rNa= "光大银行积分";
	String rKey= "bank_point_";
	String rpow= "";
	String una= "parser_user";
	// A true result for this rule id makes the method return null, so the same scene is not
	// produced twice for one parameter map.
	boolean sameSceneBreak = ParseUtilFinanceM.sameSceneBreak(parameterMap, rid);
	if(sameSceneBreak)return null;
	// The pair of bank name key and value is handed to every extraction call, so each result of
	// this rule carries the same bank name.
	String rtype[] = new String[]{ "bank_point_bankname", "光大银行" };
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_point_date","bank_point_duepoint1","bank_point_date1","bank_point_ad_content_arr" };
	Map<String,String> exludeMap = null;
	// The eight-digit string picks the extraction pattern for this attempt. keyArray lists the
	// field keys that pattern fills, all prefixed with rKey.
	map = cm(content,keyArray,rid,"03191626",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	return null;
	}

//招商银行-信用卡额度调整
static Map<String,Object> md852(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String,String>pTypes,Map<String,String>DKname,int eqidx,boolean incSplitNum) throws Exception{
	// This accepts eqidx 0 through 4. The ranges in the other methods (88 to 101 and 102 to 106)
	// do not overlap with it.
	if(!haseq || !eq(eqidx,0,1,2,3,4) || incSplitNum)return null;
	Map<String,Object> map = null;
	Map<String,String[]> vdMap=new HashMap<>();
	vdMap.put("deft",new String[]{isvm(content,"额度","","")+""});
	vdMap.put("k_tiaozheng",new String[]{isvm(content,"调整至,调升为,上调至","","")+"","deft"});
	vdMap.put("k_line",new String[]{isvm(content,"临额调整","","")+"","deft"});
	vdMap.put("k_guding",new String[]{isvm(content,"固定额度至","","")+"","deft"});
	vdMap.put("k_tiaohou",new String[]{isvm(content,"调后额度为","","")+"","deft"});
	String[] tp=vdMap.get("deft");
	if(tp!=null&&"false".equals(tp[0]))return null;
	String rid= "01006006";
	String rNa= "招商银行信用卡额度调整";
	String rKey= "bank_cardcredit_";
	String rpow= "";
	String una= "parser_user";
	boolean sameSceneBreak = ParseUtilFinanceM.sameSceneBreak(parameterMap, rid);
	if(sameSceneBreak)return null;
	String rtype[] = new String[]{ "bank_cardcredit_bankname", "招商银行" };
	// The attempts run in a fixed order and the first non-null map wins. Moving a block changes
	// which pattern claims a message that several patterns could match.
	if(ivm(vdMap,"k_tiaozheng")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_money","bank_cardcredit_unit1","bank_cardcredit_newcreditmoney1","bank_cardcredit_moneytype1","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"01161712",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_line")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_creditmoney","bank_cardcredit_date","bank_cardcredit_expdate" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"02101210",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_guding")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"02121147",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	// k_tiaozheng is checked again here with a different pattern and key set. This gives a second
	// chance after the k_line and k_guding attempts have failed.
	if(ivm(vdMap,"k_tiaozheng")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_warning","bank_cardcredit_date","bank_cardcredit_money","bank_cardcredit_unit1","bank_cardcredit_newcreditmoney1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06301008",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_tiaohou")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_date","bank_cardcredit_warning","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06301354",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_line")){
	// This key carries a leading asterisk, unlike the others. The marker is passed through
	// unchanged.
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_expdate","bank_cardcredit_creditmoney","*bank_cardcredit_warning","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06271404",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k_tiaozheng")){
	String[] keyArray = new String[]{"bank_cardcredit_owner","bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_warning" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"06271625",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	// This last attempt has no keyword guard, so it runs whenever every guarded attempt before it
	// returned null.
	String[] keyArray = new String[]{"bank_cardcredit_cardnum","bank_cardcredit_cardname","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_ad_content_arr" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"18011522",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;	
	return null;
	}

//广发银行-信用卡额度调整
static Map<String,Object> md853(Map<String,String> parameterMap,String content,HashMap<String,String> PIKCache,Map<String,String>pTypes,Map<String,String>DKname,int eqidx,boolean incSplitNum) throws Exception{
	if(!haseq || !eq(eqidx,102,103,104,105,106) || incSplitNum)return null;
	Map<String,Object> map = null;
	Map<String,String[]> vdMap=new HashMap<>();
	vdMap.put("deft",new String[]{isvm(content,"额度","","")+""});
	vdMap.put("k1",new String[]{isvm(content,"调升至,提升至,调整到,调整至,额度调整为,提升到","","")+"","deft"});
	String[] tp=vdMap.get("deft");
	if(tp!=null&&"false".equals(tp[0]))return null;
	String rid= "01006007";
	String rNa= "广发银行信用卡额度调整";
	String rKey= "bank_cardcredit_";
	String rpow= "";
	String una= "parser_user";
	boolean sameSceneBreak = ParseUtilFinanceM.sameSceneBreak(parameterMap, rid);
	if(sameSceneBreak)return null;
	String rtype[] = new String[]{ "bank_cardcredit_bankname", "广发银行" };
	// Every guarded block here tests the same k1 flag. So when k1 is true they all run in turn
	// until one pattern returns a map, and when it is false all of them are skipped.
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_expdate","bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"08070952",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_expdate","bank_cardcredit_money","bank_cardcredit_unit1","bank_cardcredit_newcreditmoney1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"01241055",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_expdate","bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"01241124",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_moneytype1","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1","bank_cardcredit_expdate" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041050",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_date","bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041122",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_newcreditmoney1","bank_cardcredit_unit1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041421",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_cardnum","bank_cardcredit_expdate","bank_cardcredit_newcreditmoney1","bank_cardcredit_withdrawals" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07041810",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	if(ivm(vdMap,"k1")){
	String[] keyArray = new String[]{"bank_cardcredit_cardname","bank_cardcredit_cardnum","bank_cardcredit_newcreditmoney1","bank_cardcredit_expdate","bank_cardcredit_warning" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"07070953",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
	}
	// These three unguarded fallbacks still run when k1 is false, as long as the base keyword
	// check passed.
	String[] keyArray = new String[]{"bank_cardcredit_cardnum","bank_cardcredit_expdate","bank_cardcredit_newcreditmoney1" };
	Map<String,String> exludeMap = null;
	map = cm(content,keyArray,rid,"17201214",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
	if( map != null) return map;		
		String[] keyArray1 = new String[]{"bank_cardcredit_expdate","bank_cardcredit_newcreditmoney1","bank_cardcredit_warning" };
		// exludeMap is reset to null before each reuse, so every call gets no exclusion map.
		exludeMap = null;
		map = cm(content,keyArray1,rid,"17201550",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
		if( map != null) return map;
		String[] keyArray2 = new String[]{"bank_cardcredit_cardnum","bank_cardcredit_money","bank_cardcredit_newcreditmoney1","bank_cardcredit_expdate","bank_cardcredit_warning" };
		exludeMap = null;
		map = cm(content,keyArray2,rid,"18091528",una,PIKCache,rKey,exludeMap,parameterMap,rpow,rNa,(String[][])null,(String[][])null,rtype);
		if( map != null) return map;  
	// Null here means no pattern of this rule matched the message.
	return null;
	}

// Bank credit-limit update parsers: each checks whether the message is a limit change
// and then tries each matching field set in turn.
	static Map<String, Object> md854(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 民生银行信用卡额度调整
		if (!haseq || !eq(eqidx, 107,108,109,110,111,112,113) || incSplitNum) return null;
		
		Map<String, String[]> vdMap=new HashMap<>();
		// Each value is stored as text via string concatenation. An entry's optional second
		// element names the entry it depends on, here always "deft".
		vdMap.put("deft", new String[]{""+isvm(content,"额度","","")});
		vdMap.put("k1", new String[]{""+isvm(content,"额度调至","",""),"deft"});
		vdMap.put("k2", new String[]{""+isvm(content,"额度已调整至","",""),"deft"});
		vdMap.put("k3", new String[]{""+isvm(content,"临时调整至","",""),"deft"});
		
		String[] tp=vdMap.get("deft");
		// The message is rejected when the "deft" keyword check came out as the string "false". A
		// missing "deft" entry does not reject it.
		if(tp!=null&&"false".equals(tp[0]))return null;
    	
    	String rid="01006008";
   		String rNa="民生银行信用卡额度调整";
   		String rKey="bank_cardcredit_";
   		String rpow="";
   		String una="duoqu";
    	// This exits before any field set is tried, whenever sameSceneBreak reports this rid for
    	// the current parameters.
    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
    	if(sameSceneBreak)
    		return null;
    
    	// The bank name is a fixed pair passed alongside every attempt, so it is never taken from
    	// the message text.
    	String[] rtype= { rKey + "bankname", "民生银行"  };

    	Map<String, Object> resultMap = null;
    		// Attempts run in a fixed order and the first non-null map is returned, so moving a
    		// block changes which template wins.
    		if(ivm(vdMap,"k1")) {
    			resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "date", rKey + "cardnum",
    							rKey + "newcreditmoney1", rKey + "unit1", 
    							rKey + "ad_content_arr"},rid, "02141801", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    			if(resultMap != null) return resultMap;
    		}
    		if(ivm(vdMap,"k2")) {
    			resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "cardnum",
    							rKey + "newcreditmoney1", rKey + "unit1"}, rid, "07071631", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    			if(resultMap != null) return resultMap;
    		}
    		if(ivm(vdMap,"k3")) {
    			resultMap = cm(  content, new String[] { rKey + "cardnum", rKey + "newcreditmoney1", rKey + "expdate"}, rid, "07071642", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    			if(resultMap != null) return resultMap;
    		}
    		// 通用格式，失败后再按备用格式匹配
    		resultMap = cm( content, new String[] { rKey + "cardnum", rKey + "newcreditmoney1",
    					rKey + "unit1", rKey + "expdate"}, rid, "11141151", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    		// This fallback runs only when the general format returned null. It repeats the k1 and
    		// k2 field sets under different template ids, so a later hit here replaces the null
    		// result.
    		if(resultMap == null ) {
    			if(ivm(vdMap,"k1")) {
    				resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "date", rKey + "cardnum",
    								rKey + "newcreditmoney1", rKey + "unit1", 
    								rKey + "ad_content_arr"},rid, "14101732", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    				if(resultMap != null) return resultMap;
    			}
    			if(ivm(vdMap,"k2")) {
    				resultMap = cm(  content, new String[] { rKey + "cardname", rKey + "cardnum",
    								rKey + "newcreditmoney1", rKey + "unit1"}, rid, "14111006", una,PIKCache, rKey, null, parameterMap, rpow, rNa, null, null ,rtype);
    				if(resultMap != null) return resultMap;
    			}
    		}
		// This is reached either with the general-format result, or with null after every fallback
		// has failed.
		return resultMap;
	}
	
	static Map<String, Object> md855(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 华夏银行信用卡额度调整
		if(!haseq||!eq(eqidx,27,28,29,30,31,32,33,34,35,36)||incSplitNum)
			return null;
		Map<String, String[]> vdMap=new HashMap<>();
		vdMap.put("deft", new String[]{""+isvm(content,"临时调增至,额度已调增至","","")});
		vdMap.put("k_zengz", new String[]{""+isvm(content,"临时调增至,额度已调增至","",""),"deft"});
		
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0]))return null;
    	
    	String rid="01006010";
   		String rNa="华夏银行信用卡额度调整";
   		String rKey="bank_cardcredit_";
   		String rpow="";
   		String una="duoqu";
    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
    	if(sameSceneBreak)
    		return null;
    
    	String[] rtype= { rKey + "bankname", "华夏银行"  };

    	Map<String, Object> resultMap = null;
    	// Both blocks use the same keyword set that already passed the "deft" check, so the guard
    	// here never excludes the message on its own.
    	if(ivm(vdMap,"k_zengz")) {
    		resultMap=cm(content, new String[]  {rKey+"cardname", rKey+"newcreditmoney1",rKey+"unit1",rKey+"warning"}, rid,
    				"08071151", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    		if(resultMap!=null)return resultMap;
    	}
    	
    	// This repeats the k_zengz guard on purpose. It runs only after the first field set, which
    	// has cardname, returned null, and then tries expdate in its place.
    	if(ivm(vdMap,"k_zengz")) {
    		resultMap=cm(content, new String[]  {rKey+"expdate", rKey+"newcreditmoney1",rKey+"unit1",rKey+"warning"}, rid,
    				"07081629", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    		if(resultMap!=null)return resultMap;
    	}
	
		return resultMap;
	}

	static Map<String, Object> md856(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 中信银行信用卡额度调整
		if(!haseq)
			return null;
		// Only eqidx values 37 through 87 continue. The haseq and incSplitNum checks are split
		// around this one, but they have the same effect as the combined guard in md854.
		if (!eq(eqidx, 37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87)) 
			return null;
		
		if(incSplitNum)
			return null;
		
		Map<String, String[]> vdMap=new HashMap<>();
		vdMap.put("deft", new String[]{""+isvm(content,"信用额度临时调升至,网上支付额度,额度已由,额度已调","","")});
		vdMap.put("k_ed", new String[]{""+isvm(content,"信用卡信用额度临时调升至,网上支付额度,额度","",""),"deft"});
		vdMap.put("k_tz", new String[]{""+isvm(content,"调整","",""),"deft"});
		vdMap.put("k_yxq", new String[]{""+isvm(content,"有效期","",""),"deft"});
		
		String[] tp=vdMap.get("deft");
		if(tp!=null&&"false".equals(tp[0]))return null;
    	
    	String rid="01006011";
   		String rNa="中信银行信用卡额度调整";
   		String rKey="bank_cardcredit_";
   		String rpow="";
   		String una="duoqu";
    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
    	if(sameSceneBreak)
    		return null;

    	String[] rtype= { rKey + "bankname", "中信银行"  };

    	Map<String, Object> resultMap = null;
    		// A message must match both k_ed and k_yxq to reach this most specific set, which
    		// includes expdate.
    		if(ivm(vdMap,"k_ed,k_yxq")) {
    			resultMap=cm(content, new String[]  {rKey+"newcreditmoney1" , rKey+"unit1", rKey+"moneytype1", rKey+"expdate"}, rid,
    					"07081836", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
    		
    		if(ivm(vdMap,"k_ed,k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"money", rKey+"unit1", rKey+"newcreditmoney1"}, rid,
    					"07091836", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}

    		// This has the same guard as the block before it, but adds expdate and moneytype1. It
    		// is tried only when the shorter set returned null.
    		if(ivm(vdMap,"k_ed,k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"money", rKey+"unit1", rKey+"expdate", rKey+"newcreditmoney1",rKey+"moneytype1"}, rid,
    					"07091800", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
    		
    		if(ivm(vdMap,"k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"money", rKey+"unit1", rKey+"newcreditmoney1",rKey+"moneytype1"}, rid, "01091015", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}

    		// This block and the next have identical field lists and differ only in template id.
    		// The second is tried only if the first returns null.
    		if(ivm(vdMap,"k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1", rKey+"ad_content_arr"}, rid, "01091025", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
    		if(ivm(vdMap,"k_tz")) {
    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1", rKey+"ad_content_arr"}, rid, "01091037", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
    			if(resultMap!=null)return resultMap;
    		}
		// Unlike md854 and md855, this returns null outright after the last attempt rather than
		// returning the variable.
		return null;
	}

	static Map<String, Object> md857(Map<String, String> parameterMap,
			String content, HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
			int eqidx, boolean incSplitNum) throws Exception {
		// 兴业银行额度调整
			if(!haseq)
				return null;
			if (!eq(eqidx, 114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137)) 
				return null;
			
			if(incSplitNum)
				return null;
			
			Map<String, String[]> vdMap=new HashMap<>();
			vdMap.put("deft", new String[]{""+isvm(content,"额度临时,额度提升,额度已调,额度已临时提升,固定额度已调升,临时额度调至","","")});
			vdMap.put("k_yxq", new String[]{""+isvm(content,"有效期","",""),"deft"});
			vdMap.put("k_ed", new String[]{""+isvm(content,"信用额度提升至,信用额度已调至,额度已临时提升,额度临时提升至,固定额度提升,固定额度已调升,临时额度调至","",""),"deft"});
			
			String[] tp=vdMap.get("deft");
			if(tp!=null&&"false".equals(tp[0]))return null;
	    	
	    	String rid="01006012";
	   		String rNa="兴业银行额度调整";
	   		String rKey="bank_cardcredit_";
	   		String rpow="";
	   		String una="duoqu";
	    	boolean sameSceneBreak=sameSceneBreak(parameterMap,rid);
	    	if(sameSceneBreak)
	    		return null;
	    
	    	String[] rtype= { rKey + "bankname", "兴业银行"  };

	    	Map<String, Object> resultMap = null;
			// A message that matches both k_ed and k_yxq tries the expdate set first. Otherwise it
			// falls through to the k_ed-only sets below.
			if(ivm(vdMap,"k_ed,k_yxq")) {
	    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1", rKey+"expdate"}, rid, "03181518", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
	    			if(resultMap!=null)return resultMap;
	    	}
			
			if(ivm(vdMap,"k_ed")) {
	    			// Only the expdate entry in this set carries a "*" prefix. The other entries
	    			// use the plain rKey name.
	    			resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"cardname", rKey+"newcreditmoney1", rKey+"unit1", "*"+rKey+"expdate", rKey+"ad_content_arr"}, rid, "07101201", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
	    			if(resultMap!=null)return resultMap;
	    	}
			// 卡号、调整后额度、币种
			if(ivm(vdMap,"k_ed")) {
					resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"unit1"}, rid, "15031557", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
					if(resultMap!=null)return resultMap;
			}
			// 卡号、调整后额度、临时期限、临时额度
			if(ivm(vdMap,"k_ed")) {
					// Of the field sets tried in this method, only this one requests creditmoney,
					// and it is reached only after the three sets before it fail.
					resultMap=cm(content, new String[]  {rKey+"cardnum", rKey+"newcreditmoney1", rKey+"expdate", rKey+"creditmoney"}, rid, "15031405", una,PIKCache,rKey,null,parameterMap,rpow,rNa,null,null,rtype);
					if(resultMap!=null)return resultMap;
			}
				return null;
	}
}
