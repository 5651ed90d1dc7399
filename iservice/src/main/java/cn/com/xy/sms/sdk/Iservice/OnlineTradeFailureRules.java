package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * The online-trade rules of Everbright and Huaxia (md523, md550) and the trade-failure rules of
 * China Merchants (md577), Guangfa, Minsheng, CITIC and Industrial.
 */
class OnlineTradeFailureRules {

// These methods parse bank e-trade verification and transaction-failure SMS messages.
    @SuppressWarnings("unchecked")
	static Map<String, Object> md523(Map<String, String> parameterMap,String content,
			HashMap<String, String> PIKCache, 
			Map<String, String> pTypes, 
			Map<String, String> DKname,
			int eqidx,
			boolean incSplitNum) throws Exception{
		// Returns null without matching when haseq is unset, when eqidx is outside 88..101 or when
		// incSplitNum is true. Every other path tries each template in order and returns the first
		// non-null entity.
		if(!haseq||!EverbrightTradeAndSenderNumbers.eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101)||incSplitNum){
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String,String[]>();
		// Each isvm result is stored as the string "true" or "false". The "deft" entry is the
		// message-wide gate, and each k entry lists "deft" as its second element so it can be
		// checked together with that gate.
		vdMap.put("deft", new String[]{ParseUtilFinanceM.isvm(content, "动态密码,订单号为", "", "")+""});
		vdMap.put("k1", new String[]{ParseUtilFinanceM.isvm(content, "收款人", "", "")+"","deft"});
		vdMap.put("k2", new String[]{ParseUtilFinanceM.isvm(content, "发送序号", "", "")+"","deft"});
		vdMap.put("k3", new String[]{ParseUtilFinanceM.isvm(content, "的动态密码为,动态密码为", "", "")+"","deft"});
		vdMap.put("k4", new String[]{ParseUtilFinanceM.isvm(content, "交易金额,支付金额为", "", "")+"","deft"});
		vdMap.put("k5", new String[]{ParseUtilFinanceM.isvm(content, "订单已付款成功", "", "")+"","deft"});
		// If the gate keyword is absent, the message is rejected before rid is used or
		// sameSceneBreak runs.
		if(vdMap.get("deft")!=null&&"false".equals(vdMap.get("deft")[0]))
		return null;
		String rid="01002014";
		String rNa="光大银行网上交易";
		String rKey="bank_etrade_";
		String rpow="";
		String una="duoqu";
		// Stops when sameSceneBreak reports a break for this rid, so no template here is tried.
		if(ParseUtilFinanceM.sameSceneBreak(parameterMap, rid))
		return null;
		Map<String,Object> entity=null;
		String[] rtype=new String[]{"bank_etrade_bankname","光大银行"};
			// The blocks run in order and the first non-null entity wins. A message that satisfies
			// several key sets is handled by the earliest block, so reordering changes results.
			if(ParseUtilFinanceM.ivm(vdMap, "k1,k2")){
			entity = cm(content, new String[]{"bank_etrade_sidenum","bank_etrade_tradetype","bank_etrade_money","bank_etrade_unit",
			"bank_etrade_sidename", "bank_etrade_verifycode","bank_etrade_verifyid"},
			rid, "03191120", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			if(ParseUtilFinanceM.ivm(vdMap, "k2,k3")){
			// The two entries with a leading "*" stand apart from the plain names in the same
			// list. They are passed through to cm unchanged.
			entity = cm(content, new String[]{"bank_etrade_cardnum","*bank_etrade_tradetype","bank_etrade_money","bank_etrade_unit","*bank_etrade_tradetype",
			"bank_etrade_verifycode","bank_etrade_verifyid", "bank_etrade_ad_content_arr"},
			rid, "03191129", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
            // This is the only key set here with three names, "k3,k4,k2". It is checked after the
            // two-name sets that also use k2 or k3.
            if(ParseUtilFinanceM.ivm(vdMap, "k3,k4,k2")){
			entity = cm(content, new String[]{"bank_etrade_verifycode","bank_etrade_verifyid","bank_etrade_money","bank_etrade_unit"},
			rid, "03191134", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
            if(ParseUtilFinanceM.ivm(vdMap, "k4,k5")){
			entity = cm(content, new String[]{"bank_etrade_order","bank_etrade_money","bank_etrade_unit"},
			rid, "03191143", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
    	return null;
	}
	@SuppressWarnings("unchecked")
	static Map<String, Object> md550(Map<String, String> parameterMap,String content,
			HashMap<String, String> PIKCache, 
			Map<String, String> pTypes, 
			Map<String, String> DKname,
			int eqidx,
			boolean incSplitNum) throws Exception{
		// Returns null without matching when haseq is unset, when eqidx is outside 27..36 or when
		// incSplitNum is true.
		if(!haseq||!EverbrightTradeAndSenderNumbers.eq(eqidx,27,28,29,30,31,32,33,34,35,36)||incSplitNum){
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String,String[]>();
		vdMap.put("deft", new String[]{ParseUtilFinanceM.isvm(content, "动态验证码", "", "")+""});
		vdMap.put("k_name", new String[]{ParseUtilFinanceM.isvm(content, "收款户名", "", "")+"","deft"});
		vdMap.put("k_haome", new String[]{ParseUtilFinanceM.isvm(content, "收款账号尾号", "", "")+"","deft"});
		if(vdMap.get("deft")!=null&&"false".equals(vdMap.get("deft")[0]))
		return null;
		String rid="01002010";
		String rNa="华夏银行网上交易";
		String rKey="bank_etrade_";
		String rpow="";
		String una="duoqu";
		if(ParseUtilFinanceM.sameSceneBreak(parameterMap, rid))
		return null;
		Map<String,Object> entity=null;
		String[] rtype=new String[]{"bank_etrade_bankname","华夏银行"};
			if(ParseUtilFinanceM.ivm(vdMap, "k_name,k_haome")){
			entity = cm(content, new String[]{"bank_etrade_verifycode","bank_etrade_effectivetime","bank_etrade_tradetype",
			"bank_etrade_sidename","bank_etrade_sidenum","bank_etrade_money","bank_etrade_unit",
			"bank_etrade_ad_content_arr"},
			rid, "01091656", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			// This block repeats the previous condition and field list, differing only in the
			// template id. It runs only when "01091656" returned null.
			if(ParseUtilFinanceM.ivm(vdMap, "k_name,k_haome")){
			entity = cm(content, new String[]{"bank_etrade_verifycode","bank_etrade_effectivetime","bank_etrade_tradetype",
			"bank_etrade_sidename","bank_etrade_sidenum","bank_etrade_money","bank_etrade_unit",
			"bank_etrade_ad_content_arr"},
			rid, "01091659", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
    	return null;
	}
	@SuppressWarnings("unchecked")
	static	Map<String, Object> md577(Map<String, String> parameterMap,String content,
			HashMap<String, String> PIKCache, 
			Map<String, String> pTypes, 
			Map<String, String> DKname,
			int eqidx,
			boolean incSplitNum) throws Exception{
		// Returns null without matching when haseq is unset, when eqidx is outside 0..4 or when
		// incSplitNum is true.
		if(!haseq||!EverbrightTradeAndSenderNumbers.eq(eqidx,0,1,2,3,4)||incSplitNum){
			return null;
		}
		Map<String, String[]> vdMap = new HashMap<String,String[]>();
		// The gate covers every failure keyword that the three k entries test individually, so at
		// least one of k_tuipiao, k_shibai or k_weichengg can be true once the gate passes.
		vdMap.put("deft", new String[]{ParseUtilFinanceM.isvm(content, "未成功,失败,退票,已过期,不成功,密码输错", "", "")+""});
		vdMap.put("k_tuipiao", new String[]{ParseUtilFinanceM.isvm(content, "退票", "", "")+"","deft"});
		vdMap.put("k_shibai", new String[]{ParseUtilFinanceM.isvm(content, "失败", "", "")+"","deft"});
		// A message that contains "失败" together with "未成功" or "密码输错" satisfies both k_shibai and
		// k_weichengg. The k_shibai block runs first, and the k_weichengg templates are reached
		// only if it yields nothing.
		vdMap.put("k_weichengg", new String[]{ParseUtilFinanceM.isvm(content, "未成功,密码输错", "", "")+"","deft"});
		if(vdMap.get("deft")!=null&&"false".equals(vdMap.get("deft")[0]))
		return null;
		String rid="01010006";
		String rNa="招商银行交易失败";
		String rKey="bank_transactionfailure_";
		String rpow="";
		String una="duoqu";
		if(ParseUtilFinanceM.sameSceneBreak(parameterMap, rid))
		return null;
		Map<String,Object> entity=null;
		String[] rtype=new String[]{"bank_transactionfailure_bankname","招商银行"};
			if(ParseUtilFinanceM.ivm(vdMap, "k_tuipiao")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_type",
			"bank_transactionfailure_reason","bank_transactionfailure_moneytype","bank_transactionfailure_money",
			"bank_transactionfailure_warning"},
			rid, "06261633", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			if(ParseUtilFinanceM.ivm(vdMap, "k_shibai")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","*bank_transactionfailure_cardname",
			"bank_transactionfailure_date","bank_transactionfailure_time","bank_transactionfailure_type",
			"bank_transactionfailure_moneytype","bank_transactionfailure_money","*bank_transactionfailure_unit",
			"bank_transactionfailure_reason","bank_transactionfailure_ad_content_arr"},
			rid, "06261651", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			if(ParseUtilFinanceM.ivm(vdMap, "k_weichengg")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname",
			"bank_transactionfailure_reason","bank_transactionfailure_warning"},
			rid, "06271059", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			// The k_weichengg and k_tuipiao conditions repeat with different field lists and
			// template ids. Each later block is a fallback that is tried only when every earlier
			// template returned null.
			if(ParseUtilFinanceM.ivm(vdMap, "k_weichengg")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname",
			"bank_transactionfailure_moneytype","bank_transactionfailure_money","bank_transactionfailure_unit",
			"bank_transactionfailure_type"},
			rid, "07021047", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			if(ParseUtilFinanceM.ivm(vdMap, "k_tuipiao")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_type",
			"bank_transactionfailure_reason","bank_transactionfailure_moneytype","bank_transactionfailure_money",
			"bank_transactionfailure_warning"},
			rid, "11071055", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			if(ParseUtilFinanceM.ivm(vdMap, "k_weichengg")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname",
			"bank_transactionfailure_reason","bank_transactionfailure_type","bank_transactionfailure_ad_content_arr"},
			rid, "11081530", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
			if(ParseUtilFinanceM.ivm(vdMap, "k_weichengg")){
			entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname",
			"bank_transactionfailure_reason","*bank_transactionfailure_type","bank_transactionfailure_ad_content_arr"},
			rid, "01041553", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}
            // From here the templates run with no ivm check, so any message that passed the gate
            // reaches them. Template "15181611" is tried first, then "17211019", then "17211036",
            // each only while the previous one returned null.
            entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_moneytype",
			"bank_transactionfailure_money","bank_transactionfailure_type","bank_transactionfailure_warning"},
			rid, "15181611", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity==null){
            entity = cm(content, new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_type","bank_transactionfailure_reason"},
			rid, "17211019", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity==null){
            entity = cm(content, new String[]{"bank_transactionfailure_owner","bank_transactionfailure_reason","bank_transactionfailure_warning","bank_transactionfailure_ad_content_arr"},
			rid, "17211036", una, PIKCache, rKey, null, parameterMap, rpow, rNa, (String[][])null,(String[][])null, rtype);
			if(entity!=null)return entity;}}
    	// Returns null when every template failed, or the entity from "15181611" or "17211019"
    	// when one of those matched.
    	return entity;
	}

/**
 * Holds the bank transaction-failure parsers; each one returns null unless its guard, keyword
 * check and scene check all pass, and otherwise returns the first non-null result of its
 * templates.
 */
	/**
	 * 广发银行失败交易
	 * @param res 解析参数
	 * @param body 短信内容
	 * @param eqidx 正则的id
	 * @return Map<String, Object> 解析后结果，未匹配时为null
	 */
	static Map<String, Object> parseGuangfaBankFailure(Map<String, String> res, String body,
			HashMap<String, String> PIKCache,Map<String, String> pTypes, 
			Map<String,String> DKname,int eqidx,boolean CallSms_IsNewVercode) throws Exception{
		// Leaves early when the switch is off, when eqidx is outside this bank's listed ids, or
		// when CallSms_IsNewVercode is set. Nothing below runs in those cases.
		if((!haseq)
				|| !eq(eqidx, 102,103,104,105,106)
				|| CallSms_IsNewVercode){
			return null;
		}

		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// The result is turned into a String by adding "", so the check below compares text. Only
		// the literal "false" stops parsing; any other text lets it go on.
		vdMap.put("deft", new String[]{ isvm(body,"交易失败,未能受理,不成功,失败","","")+""});

		//场次校验
		String[] tp = vdMap.get("deft");
		// The check treats a missing entry the same as a pass; only a stored "false" rejects the
		// body.
		if(tp!=null && "false".equals(tp[0])){
			return null;
		}
		String rid = "01010007";
		String rNa = "广发银行交易失败";
		String rKey = "bank_transactionfailure_";
		String rpow = "";
		String una = "duoqu";

		//同一场景已处理则跳过
		if(sameSceneBreak(res, rid)){
			return null;
		}
		// A key/value pair made of rKey plus "bankname", then this bank's name. The same array is
		// passed to every template call below.
		String[] rtype =  new String[]{rKey+"bankname","广发银行"};
		Map<String, Object> rt =  null;
		
		// Templates are tried in this fixed order and the first non-null result wins. Reordering
		// them can change which field set a body is parsed into.
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_reason",
				"bank_transactionfailure_ad_content_arr"},rid,"01241551",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_type",
				"bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_reason"},rid,"07041502",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_reason","bank_transactionfailure_warning",
				"bank_transactionfailure_ad_content_arr"},rid,"11261032",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_reason",
				"bank_transactionfailure_ad_content_arr"},rid,"16021218",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_moneytype",
				"bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_reason","bank_transactionfailure_type",
				"bank_transactionfailure_ad_content_arr"},rid,"16241142",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_reason",
				"bank_transactionfailure_ad_content_arr"},rid,"17150927",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		// This field list has a trailing comma, which Java accepts, so the array still holds three
		// names.
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_type","bank_transactionfailure_warning",
				},rid,"17150934",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}
		rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_moneytype",
				"bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_reason",
				"bank_transactionfailure_ad_content_arr"},rid,"17201420",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
				rtype);
		if(rt!=null){
			return rt;		}

		// Reached only when no template produced a result.
		return null;
	}

	/**
	 * 民生银行失败交易
	 * @param res 解析参数
	 * @param body 短信内容
	 * @param eqidx 正则的id
	 * @return Map<String, Object> 解析后结果，未匹配时为null
	 */
	static Map<String, Object> parseMinshengBankFailure(Map<String, String> res, String body,
			HashMap<String, String> PIKCache,Map<String, String> pTypes, 
			Map<String,String> DKname,int eqidx,boolean CallSms_IsNewVercode) throws Exception{
		if((!haseq)
				|| !eq(eqidx, 107,108,109,110,111,112,113)
				|| CallSms_IsNewVercode){
			return null;
		}

		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		vdMap.put("deft", new String[]{ isvm(body,"失败","","")+""});
		// The second element names the entry this key is listed with, here "deft"; the same
		// two-element form is used for every key except "deft".
		vdMap.put("k1", new String[]{ isvm(body,"交易未成功","","")+"","deft"});
		
		//场次校验
		String[] tp = vdMap.get("deft");
		if(tp!=null && "false".equals(tp[0])){
			return null;
		}
		String rid = "01010008";
		String rNa = "民生银行交易失败";
		String rKey = "bank_transactionfailure_";
		String rpow = "";
		String una = "duoqu";

		//同一场景已处理则跳过
		if(sameSceneBreak(res, rid)){
			return null;
		}
		String[] rtype =  new String[]{rKey+"bankname","民生银行"};
		Map<String, Object> rt =  null;
		
		// Only the "k1" key is passed here. It was built from "交易未成功", which differs from the "失败"
		// keyword checked for "deft".
		if(ivm(vdMap,"k1")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardname","bank_transactionfailure_cardnum","bank_transactionfailure_date",
					"bank_transactionfailure_time","bank_transactionfailure_moneytype","bank_transactionfailure_money",
					"bank_transactionfailure_reason","bank_transactionfailure_ad_content_arr"},rid,"07071529",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}

		return null;
	}
	
	/**
	 * 中信银行失败交易
	 * @param res 解析参数
	 * @param body 短信内容
	 * @param eqidx 正则的id
	 * @return Map<String, Object> 解析后结果，未匹配时为null
	 */
	static Map<String, Object> parseCiticBankFailure(Map<String, String> res, String body,
			HashMap<String, String> PIKCache,Map<String, String> pTypes, 
			Map<String,String> DKname,int eqidx,boolean CallSms_IsNewVercode) throws Exception{
		// This guard covers a contiguous id range, 37 through 87.
		if((!haseq)
				|| !eq(eqidx, 37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,83,84,85,86,87)
				|| CallSms_IsNewVercode){
			return null;
		}

		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// "deft" joins three failure phrases in one comma-separated string, and the three entries
		// below each hold one phrase.
		vdMap.put("deft", new String[]{ isvm(body,"交易不成功,已取消,交易未成功","","")+""});
		vdMap.put("k_ye", new String[]{ isvm(body,"可取现余额","","")+"","deft"});
		vdMap.put("k_qm", new String[]{ isvm(body,"中信信用卡","","")+"","deft"});
		vdMap.put("k_ydbz", new String[]{ isvm(body,"额度不足","","")+"","deft"});
		
		//场次校验
		String[] tp = vdMap.get("deft");
		if(tp!=null && "false".equals(tp[0])){
			return null;
		}
		String rid = "01010011";
		String rNa = "中信银行交易失败";
		String rKey = "bank_transactionfailure_";
		String rpow = "";
		String una = "duoqu";

		//同一场景已处理则跳过
		if(sameSceneBreak(res, rid)){
			return null;
		}
		String[] rtype =  new String[]{rKey+"bankname","中信银行"};
		Map<String, Object> rt =  null;
		
		// Passes two keys as one comma-separated string; later blocks pass a single key.
		if(ivm(vdMap,"k_ye,k_qm")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_moneytype","bank_transactionfailure_money","bank_transactionfailure_unit","bank_transactionfailure_reason"},rid,"07091521",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		// The two "k_ydbz" blocks below differ only in the id string passed to the call, so the
		// first one's result takes precedence when both would match.
		if(ivm(vdMap,"k_ydbz")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_reason",
					"bank_transactionfailure_moneytype","bank_transactionfailure_creditmoney",},rid,"01080944",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		if(ivm(vdMap,"k_ydbz")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname","bank_transactionfailure_reason",
					"bank_transactionfailure_moneytype","bank_transactionfailure_creditmoney",},rid,"01080938",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		// The two "k_qm" blocks differ in the id string and the field list. The one with date and
		// time fields is tried first.
		if(ivm(vdMap,"k_qm")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_time",
					"bank_transactionfailure_type","bank_transactionfailure_moneytype","bank_transactionfailure_money",
					"bank_transactionfailure_unit"},rid,"01081010",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		if(ivm(vdMap,"k_qm")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_type",
					"bank_transactionfailure_moneytype","bank_transactionfailure_money",
					"bank_transactionfailure_unit"},rid,"01081017",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		// This "k_ydbz" pair is tried only after the "k_qm" blocks and uses a different field set
		// from the earlier "k_ydbz" pair.
		if(ivm(vdMap,"k_ydbz")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardname","bank_transactionfailure_reason",
					"bank_transactionfailure_warning","bank_transactionfailure_ad_content_arr"},rid,"01091003",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		if(ivm(vdMap,"k_ydbz")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardname","bank_transactionfailure_reason",
					"bank_transactionfailure_warning","bank_transactionfailure_ad_content_arr"},rid,"01091007",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}

		return null;
	}
	
	/**
	 * 兴业银行失败交易
	 * @param res 解析参数
	 * @param body 短信内容
	 * @param eqidx 正则的id
	 * @return Map<String, Object> 解析后结果，未匹配时为null
	 */
	static Map<String, Object> parseIndustrialBankFailure(Map<String, String> res, String body,
			HashMap<String, String> PIKCache,Map<String, String> pTypes, 
			Map<String,String> DKname,int eqidx,boolean CallSms_IsNewVercode) throws Exception{
		if((!haseq)
				|| !eq(eqidx, 114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137)
				|| CallSms_IsNewVercode){
			return null;
		}

		Map<String,String[]> vdMap = new HashMap<String,String[]>();
		// "deft" and "k_sb" are built from the same phrase list, so their stored values are always
		// the same text for a given body.
		vdMap.put("deft", new String[]{ isvm(body,"交易失败,失败交易","","")+""});
		vdMap.put("k_xyk", new String[]{ isvm(body,"兴业信用卡","","")+"","deft"});
		vdMap.put("k_sb", new String[]{ isvm(body,"交易失败,失败交易","","")+"","deft"});
		vdMap.put("k_xf", new String[]{ isvm(body,"发生","","")+"","deft"});
		vdMap.put("k_zt", new String[]{ isvm(body,"处于被保护状态","","")+"","deft"});
		
		//场次校验
		String[] tp = vdMap.get("deft");
		if(tp!=null && "false".equals(tp[0])){
			return null;
		}
		String rid = "01010012";
		String rNa = "兴业银行交易失败";
		String rKey = "bank_transactionfailure_";
		String rpow = "";
		String una = "duoqu";

		//同一场景已处理则跳过
		if(sameSceneBreak(res, rid)){
			return null;
		}
		String[] rtype =  new String[]{rKey+"bankname","兴业银行"};
		Map<String, Object> rt =  null;
		
		if(ivm(vdMap,"k_xyk,k_sb")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardname","bank_transactionfailure_cardnum","bank_transactionfailure_money","bank_transactionfailure_unit",
					"bank_transactionfailure_reason","bank_transactionfailure_ad_content_arr"},rid,"03181210",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		// Adds "k_zt" to the key list compared with the block above, alongside the same field set
		// with cardnum and cardname in the opposite order.
		if(ivm(vdMap,"k_xyk,k_sb,k_zt")){
			
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname",
					"bank_transactionfailure_reason","bank_transactionfailure_ad_content_arr"},rid,"03181347",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		if(ivm(vdMap,"k_xyk,k_xf,k_sb")){
			
			// "*bank_transactionfailure_type" is the only field name in these lists that starts
			// with "*", and it is passed through unchanged.
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_cardname",
					"bank_transactionfailure_date","bank_transactionfailure_time","*bank_transactionfailure_type","bank_transactionfailure_money","bank_transactionfailure_moneytype",
					"bank_transactionfailure_ad_content_arr"},rid,"07101219",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}
		
		if(ivm(vdMap,"k_xyk,k_sb")){
			
			// Like the first block, this one passes "k_xyk,k_sb", but it is tried last and asks
			// for date, time, type and warning fields.
			rt =  cm(body,new String[]{"bank_transactionfailure_cardnum","bank_transactionfailure_date","bank_transactionfailure_time","bank_transactionfailure_type",
					"bank_transactionfailure_money","bank_transactionfailure_moneytype","bank_transactionfailure_warning"
					},rid,"15031435",una,PIKCache,rKey,null,res,rpow,rNa,(String[][])null,(String[][])null,
					rtype);
			if(rt!=null){
				return rt;		}
		}

		return null;
	}
}
