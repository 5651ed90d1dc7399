package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

public class ParseUtilFinanceM {

	static boolean haseq;

	/**
	 * Tries Industrial Bank card-bill templates in a fixed order and returns the first non-null
	 * result from cm. Returns null when the guard fails, when the "deft" keyword check is "false",
	 * or when sameSceneBreak reports true for this rid.
	 */
	private static Map<String,Object>  parseIndustrialBankCardBill(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache, Map<String, String> pTypes,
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
	private static Map<String,Object>  parsePinganBankCardBill(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache, Map<String, String> pTypes,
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
