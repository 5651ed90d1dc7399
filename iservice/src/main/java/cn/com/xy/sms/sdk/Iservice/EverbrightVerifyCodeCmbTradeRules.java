package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;
import static cn.com.xy.sms.sdk.Iservice.EverbrightTradeAndSenderNumbers.*;

/**
 * Everbright's verification-code rules (md918) and China Merchants' card-trade rules
 * (parseBankTradeSms).
 */
class EverbrightVerifyCodeCmbTradeRules {
	/**
	 * Returns null when the guard fails, when sceneInfo already resolves to rid, or when none of
	 * the seven attempts yields a result; otherwise the first non-null map from cm is returned.
	 */
	static Map<String, Object> md918(
            Map<String, String> sceneInfo, String content,
            HashMap<String, String> PIKCache2, Map<String, String> pTypes,
            Map<String, String> DKname, int pni, boolean smsSby1) throws Exception {

        Map<String,Object> resultMap;
        // Skips parsing unless haseq is set and pni is one of 88 to 101 inclusive; smsSby1 being
        // true also skips it.
        if(!haseq||!eq(pni,88,89,90,91,92,93,94,95,96,97,98,99,100,101)||smsSby1){
            return null;
        }
        String rid = "01025014";
        String rNa = "光大银行验证码";
        String rKey = "bank_verifycode_";

        String rpow = "";
        String una  = "duoqu";

        if(sameSceneBreak(sceneInfo,rid)){
            return null;
        }

        // Every attempt passes this pair, so each result is built with the same key and value.
        String[] rtype =  new String[]{"bank_verifycode_bankname", "光大银行"};

        // The attempts run in this fixed order and stop at the first match, so moving a key array
        // changes which id is returned when several could match.
        String[] keyArray = new String[]{"bank_verifycode_cardnum", "bank_verifycode_type", "bank_verifycode_verifycode", "bank_verifycode_verifyid"};
        resultMap = cm(content, keyArray , rid,"01051156",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
            return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_verifycode" , "bank_verifycode_type"};
        resultMap = cm(content, keyArray , rid,"01051105",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
            return resultMap;
        }

        // The leading asterisk on the verifyid key is passed through to cm as it stands.
        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode" , "*bank_verifycode_verifyid"};
        resultMap = cm(content, keyArray , rid,"01051041",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
        return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode"};
        resultMap = cm(content, keyArray , rid,"01051408",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
        return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode"};
        resultMap = cm(content, keyArray , rid,"01051409",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);

        if (resultMap!= null) {
        return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode" , "*bank_verifycode_verifyid" , "bank_verifycode_ad_content_arr"};

        // Passed only to this attempt, giving cm a "手机充值|通过" entry for bank_verifycode_type.
        Map<String,String> noMatchRquestKeyMap = new HashMap<String,String>();
        noMatchRquestKeyMap.put("bank_verifycode_type", "手机充值|通过");

        resultMap = cm(content, keyArray , rid,"01051154",una, PIKCache2, rKey, noMatchRquestKeyMap, sceneInfo,rpow, rNa, null, null, rtype);

        if (resultMap!= null) {
            return resultMap;
        }

        keyArray = new String[]{"bank_verifycode_type" , "bank_verifycode_verifycode"};
        resultMap = cm(content, keyArray , rid,"01051132",una, PIKCache2, rKey, null, sceneInfo,rpow, rNa, null, null, rtype);
        if (resultMap!= null) {
            return resultMap;
        }
        return null;
    }

/**
 * Static parsing helper for one bank's card-transaction messages. Each call runs the same ordered
 * chain of templates against a single message body.
 */
	/**
	 * Returns the map from the first template that produces a non-null result. Returns null when
	 * the guard fails, when sameSceneBreak asks to stop, or when every template comes back null.
	 * Exceptions from the template calls are not caught here and reach the caller.
	 */
	static Map<String, Object> parseBankTradeSms(Map<String, String> parameterMap, String content,
			HashMap<String, String> PIKCache, Map<String, String> pTypes,
			Map<String, String> DKname, final int eqidx, boolean incSplitNum) throws Exception {

		// All three conditions must hold before any template is tried. A call with incSplitNum set
		// always gets null from this method, whatever the content.
		if (haseq && eq(eqidx, 0, 1, 2, 3, 4) && !incSplitNum) {

			// This id is passed to sameSceneBreak and to every template call below, so all results
			// from this method share one scene id.
			String rid = "01001006";
			String rNa = "招商银行卡交易";
			String rKey = "bank_trade_";
			String rpow = "";
			Map<String, Object> resultMap = null;
			// The same una, rKey, rNa and rpow values go to every template. Only the key array,
			// the template id and the exclude map change from one call to the next.
			String una = "duoqu";

			// This check runs before any template, so a true result skips the whole chain and the
			// content is never examined.
			boolean sameSceneBreak = sameSceneBreak(parameterMap, rid);
			if (sameSceneBreak) {
				return null;
			}

			// Templates are tried in order; the first one that matches wins.
			String[] rtype = new String[] { "bank_trade_bankname", "招商银行" };
			String[] keyArray = new String[] { "bank_trade_cardnum", "bank_trade_serialnum",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_date", "bank_trade_type",
					"bank_trade_interest", "bank_trade_ad_content_arr" };
			// Each attempt pairs a key array with a template id. The order of the names in the
			// array goes with that id, so reorder or edit the two together. Some names carry a
			// leading asterisk, and they are passed exactly as written.
			resultMap = cm(content, keyArray, rid, "08081148", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_date", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_sidenum", "bank_trade_sidename", "bank_trade_cardnum",
					"bank_trade_owner" };

			// This template has no ad-content key, unlike the one before it. A message can reach
			// it only if the earlier template returned null.
			resultMap = cm(content, keyArray, rid, "08081200", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_sidenum",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit" };

			// This key list is identical to the one used with 18011451 near the end. Because this
			// call comes first, that later template is reached only after this one has returned
			// null for the same content.
			resultMap = cm(content, keyArray, rid, "04221038", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_type",
					"bank_trade_serialnum", "bank_trade_principal", "bank_trade_interest", "bank_trade_date",
					"bank_trade_typeinfo", "bank_trade_ad_content_arr" };

			// This key list matches the one used with 12191759, plus bank_trade_ad_content_arr on
			// the end. Order decides which of the two ids is tried first.
			resultMap = cm(content, keyArray, rid, "04221068", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"*bank_trade_money", "*bank_trade_unit", "bank_trade_type", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "01161902", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_unit",
					"bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "01161043", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_sidename",
					"bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "01160939", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "01161249", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_sidename", "bank_trade_sidenum" };
			// This key list is identical to the one used with 11051227. This earlier position
			// means 11051227 is tried only after this call has returned null.
			resultMap = cm(content, keyArray, rid, "01161156", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}
			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_money", "*bank_trade_balance", "bank_trade_sidename" };

			resultMap = cm(content, keyArray, rid, "01161048", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}
			keyArray = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_cardnum", "bank_trade_money", "bank_trade_unit", "bank_trade_type" };

			resultMap = cm(content, keyArray, rid, "01161032", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}
			keyArray = new String[] { "bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money" };

			resultMap = cm(content, keyArray, rid, "01160934", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}
			keyArray = new String[] { "bank_trade_type", "bank_trade_cardnum", "bank_trade_cardname",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };

			resultMap = cm(content, keyArray, rid, "01162210", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_owner", "bank_trade_cardnum", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" };
			// This is the first template in the chain that passes an exclude map. The one key,
			// bank_trade_type, maps to a single string of phrases separated by "|". Templates
			// without exclusions pass null in that argument.
			Map<String, String> exludeMap = new HashMap<>();
			exludeMap.put("bank_trade_type", "收到款项|收到|还款");
			resultMap = cm(content, keyArray, rid, "06270937", una, PIKCache, rKey, exludeMap,
					parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "*bank_trade_date",
					"*bank_trade_time", "bank_trade_type", "bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_ad_content_arr" };
			// A new map is built here instead of changing the earlier one. The map already handed
			// to the previous call is left exactly as it was. The same pattern repeats for each
			// later exclusion.
			exludeMap = new HashMap<>();
			// This list of excluded type phrases is longer than the one for 06270937. It includes
			// the refund and consumption wording, so those messages fall through to the templates
			// after this one.
			exludeMap.put("bank_trade_type", "退款|收到款项|发生的一笔|未成功|还款|消费");
			resultMap = cm(content, keyArray, rid, "01161814", una, PIKCache, rKey, exludeMap,
					parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "*bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" };

			// Unlike the templates around it, this one marks the card number with an asterisk.
			resultMap = cm(content, keyArray, rid, "02101344", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			// This key list is the same as the one for 01160934 earlier in the chain, except for
			// the asterisk on the side name.
			keyArray = new String[] { "*bank_trade_sidename", "bank_trade_cardnum", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money" };

			resultMap = cm(content, keyArray, rid, "02201549", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo", "bank_trade_balance" };

			resultMap = cm(content, keyArray, rid, "06301503", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_serialnum",
					"bank_trade_principal", "bank_trade_interest", "bank_trade_date", "bank_trade_type" };

			resultMap = cm(content, keyArray, rid, "06261129", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_date",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_sidename", "*bank_trade_comments" };

			resultMap = cm(content, keyArray, rid, "06261338", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_type", "bank_trade_cardnum", "bank_trade_date",
					"bank_trade_phonenum", "bank_trade_money", "bank_trade_unit", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "06261346", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_warning", "bank_trade_sidebank", "bank_trade_sidenum",
					"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit",
					"bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "06261407", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit",
					"bank_trade_type", "bank_trade_cardnum", "bank_trade_contractnum", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "06261433", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_type",
					"*bank_trade_sidenum", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_fee",
					"*bank_trade_typeinfo" };

			resultMap = cm(content, keyArray, rid, "06261454", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_sidenum", "bank_trade_sidename", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_cardnum", "bank_trade_owner" };

			resultMap = cm(content, keyArray, rid, "06261548", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money" };

			resultMap = cm(content, keyArray, rid, "07021117", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_type",
					"*bank_trade_cardname", "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit",
					"bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "06301421", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_channel",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit" };

			resultMap = cm(content, keyArray, rid, "06301517", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "*bank_trade_balance", "bank_trade_sidename" };

			resultMap = cm(content, keyArray, rid, "06301625", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_sidename",
					"bank_trade_sidenum", "bank_trade_money", "bank_trade_unit", "bank_trade_fee" };

			resultMap = cm(content, keyArray, rid, "06301636", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_typeinfo", "bank_trade_date", "bank_trade_time",
					"bank_trade_sidenum", "bank_trade_sidecardname", "bank_trade_type",
					"bank_trade_cardnum", "bank_trade_cardname", "bank_trade_moneytype", "bank_trade_money" };

			resultMap = cm(content, keyArray, rid, "06301726", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_money", "bank_trade_type", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "06301754", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_typeinfo", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance" };

			resultMap = cm(content, keyArray, rid, "10081539", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_sidename", "bank_trade_date", "bank_trade_time",
					"bank_trade_cardnum", "bank_trade_type", "bank_trade_money", "bank_trade_unit" };

			resultMap = cm(content, keyArray, rid, "10281609", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_sidename", "bank_trade_sidenum" };

			resultMap = cm(content, keyArray, rid, "11051227", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_fee",
					"*bank_trade_balance", "bank_trade_sidename" };

			resultMap = cm(content, keyArray, rid, "11071009", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time",
					"bank_trade_type", "bank_trade_money", "*bank_trade_balance", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "11251527", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_money", "bank_trade_unit" };

			resultMap = cm(content, keyArray, rid, "11261723", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_type",
					"bank_trade_serialnum", "bank_trade_principal", "bank_trade_interest", "bank_trade_date",
					"bank_trade_typeinfo" };

			resultMap = cm(content, keyArray, rid, "12191759", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_fee", "bank_trade_sidename"};
			// The only exclusion for this template is the repayment phrase. A new map is used so
			// the exclusions passed earlier stay as they were.
			exludeMap = new HashMap<>();
			exludeMap.put("bank_trade_type", "还款");
			
			resultMap = cm(content, keyArray, rid, "06301617", una, PIKCache, rKey, exludeMap, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time",
					"bank_trade_type", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance",
					"*bank_trade_sidename", "bank_trade_ad_content_arr" };
			exludeMap = new HashMap<>();
			// Repayment, fee, cumulative-transaction and transfer wording are all excluded for
			// this template. Such messages continue down the chain.
			exludeMap.put("bank_trade_type", "还款|手续费|累计交易|转账");

			resultMap = cm(content, keyArray, rid, "10081417", una, PIKCache, rKey, exludeMap,
					parameterMap, rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			// This key list matches the one for 06261433, minus typeinfo and ad content, and in a
			// different order. It comes later, so 06261433 is tried first.
			keyArray = new String[] { "bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", 
					"bank_trade_type", "bank_trade_cardnum", "bank_trade_contractnum"};

			resultMap = cm(content, keyArray, rid, "12231755", una, PIKCache, rKey, null, parameterMap,
					rpow, rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "*bank_trade_sidenum", "*bank_trade_sidename", 
					"bank_trade_cardnum", "bank_trade_owner"};
	
			resultMap = cm(content, keyArray, rid, "12301625", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);
	
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_date", "bank_trade_cardnum", "bank_trade_owner",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_receiptnumber",
					"bank_trade_type", "bank_trade_typeinfo" };

			resultMap = cm(content, keyArray, rid, "12301133", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_money",
					"bank_trade_unit", "bank_trade_authorizationcode", "bank_trade_warning" };

			resultMap = cm(content, keyArray, rid, "12301626", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_phonenum", "bank_trade_warning"};

			resultMap = cm(content, keyArray, rid, "12301002", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type", "bank_trade_money",
								"bank_trade_unit", "bank_trade_typeinfo"};

			resultMap = cm(content, keyArray, rid, "12311423", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_fee", "bank_trade_balance",
					"bank_trade_sidename"};
			resultMap = cm(content, keyArray, rid, "12311452", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);

			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_type", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_ad_content_arr" };

			resultMap = cm(content, keyArray, rid, "01041534", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			// This template has no bank_trade_money key and includes an optional month. It is one
			// of the few attempts that leave the amount out.
			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "*bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_fee", "*bank_trade_month", "*bank_trade_balance"};

			resultMap = cm(content, keyArray, rid, "01041127", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_cardname", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "bank_trade_unit", "bank_trade_typeinfo",
					"bank_trade_currentbalance", "bank_trade_warning" };

			resultMap = cm(content, keyArray, rid, "01041200", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_moneytype",
					"bank_trade_money", "bank_trade_type" };

			resultMap = cm(content, keyArray, rid, "01041638", una, PIKCache, rKey, null, parameterMap, rpow,
					rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_time", "bank_trade_type",
					"bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance", "*bank_trade_phonenum",
					"bank_trade_ad_content_arr" };
			// This is the last exclusion map in the chain. It again excludes only the repayment
			// phrase, for template 17121058.
			exludeMap = new HashMap<>();
			exludeMap.put("bank_trade_type", "还款");

			resultMap = cm(content, keyArray, rid, "17121058", una, PIKCache, rKey, exludeMap,
					parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_moneytype", "bank_trade_money",
					"bank_trade_unit", "bank_trade_type" };

			resultMap = cm(content, keyArray, rid, "17211154", una, PIKCache, rKey, null,
					parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
										"bank_trade_moneytype", "bank_trade_money", "bank_trade_sidenum"};

			// The final templates follow the same return-on-non-null rule. Adding a template after
			// 18011501 means it is tried only when every earlier one has returned null.
			resultMap = cm(content, keyArray, rid, "18011439", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_typeinfo", "bank_trade_sidenum",
					"bank_trade_type", "bank_trade_money", "bank_trade_unit"};
			resultMap = cm(content, keyArray, rid, "18011451", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}

			keyArray = new String[] { "bank_trade_cardnum", "bank_trade_date", "bank_trade_type",
					"bank_trade_cardname", "bank_trade_typeinfo", "bank_trade_moneytype", "bank_trade_money", "*bank_trade_balance"};
			resultMap = cm(content, keyArray, rid, "18011501", una, PIKCache, rKey, null, parameterMap, rpow, rNa, null, null, rtype);
			if (resultMap != null) {
				return resultMap;
			}
		}
		// Reached when the guard at the top fails or when every template returned null. Callers
		// get null in both cases and cannot tell them apart from this return value.
		return null;
	}
}
