package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

// This file holds one section of a larger class's methods, which parse bank e-trade
// verification and transaction-failure SMS messages. Members it relies on but that are
// declared in other sections:
//   private static boolean sameSceneBreak(Map<String, String> parameterMap, String rid)
//   private static boolean ivm(Map<String, String[]> vdMap, String matchName)
//   private static boolean isvm(String content, String include, String exclude)
//   private static boolean isvm(String content, String include, String exclude, String split)
//   public static boolean eq(int p)
//   public static boolean eq(int pni, int... ids)
//   cm, referenced by name only
public class ParseUtilFinanceM {
    static boolean haseq;

    @SuppressWarnings("unchecked")
	private static Map<String, Object> md523(Map<String, String> parameterMap,String content,
			HashMap<String, String> PIKCache, 
			Map<String, String> pTypes, 
			Map<String, String> DKname,
			int eqidx,
			boolean incSplitNum) throws Exception{
		// Returns null without matching when haseq is unset, when eqidx is outside 88..101 or when
		// incSplitNum is true. Every other path tries each template in order and returns the first
		// non-null entity.
		if(!haseq||!ParseUtilFinanceM.eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101)||incSplitNum){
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
	private static Map<String, Object> md550(Map<String, String> parameterMap,String content,
			HashMap<String, String> PIKCache, 
			Map<String, String> pTypes, 
			Map<String, String> DKname,
			int eqidx,
			boolean incSplitNum) throws Exception{
		// Returns null without matching when haseq is unset, when eqidx is outside 27..36 or when
		// incSplitNum is true.
		if(!haseq||!ParseUtilFinanceM.eq(eqidx,27,28,29,30,31,32,33,34,35,36)||incSplitNum){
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
	private static	Map<String, Object> md577(Map<String, String> parameterMap,String content,
			HashMap<String, String> PIKCache, 
			Map<String, String> pTypes, 
			Map<String, String> DKname,
			int eqidx,
			boolean incSplitNum) throws Exception{
		// Returns null without matching when haseq is unset, when eqidx is outside 0..4 or when
		// incSplitNum is true.
		if(!haseq||!ParseUtilFinanceM.eq(eqidx,0,1,2,3,4)||incSplitNum){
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
}
