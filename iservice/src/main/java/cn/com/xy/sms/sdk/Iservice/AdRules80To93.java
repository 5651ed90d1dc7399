package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilBase.*;

/**
 * The ad rules mAd80 to mAd93, for the match ids at positions 518 to 983 of AdMessageParser's list.
 */
class AdRules80To93 {

// Ad-matching helpers of ParseUtilBase: each one parses a message for its ad type and builds the ad map.
	/**
	 * Tries each rule for this resource in order and returns the ad map of the first whose flag is
	 * set and whose parse yields every key in keyArray; returns null when none qualifies.
	 * matchFlags must hold at least 520 entries. defaultKeyNameMap is not read here; each rule
	 * passes its own one-entry button-name map instead.
	 */
	static Map<String, Object> mAd80(
			Map<String, Object> funcMap, final String content, HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap, final boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String resultKey;
		String power;
		resourceId = "9901000024";
		appName = "duoqu";
		resultKey = "";
		power = "";
		// Rules are tried in source order and the first success returns, so when both 518 and 519
		// are set, the rule tagged "201506041720" wins and the "201407101353" rule is never
		// parsed.
		if (matchFlags[518]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			// The rule tag (fifth argument) selects the pattern inside resourceId; swapping tags
			// between blocks changes which button label pairs with which extraction.
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201506041720", 2, appName, parseCache, resultKey, null);
			// A non-null map is not enough: gKASz must also accept it against keyArray, otherwise
			// the next rule is tried.
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				// The button-name key repeats the "1##call_phone" prefix of the extracted key so
				// makeAdMap can pair the label with the number.
				keyNameMap.put("1##call_phone##btn_name", "分期热线");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[519]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201407101353", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * matchFlags must reach index 531. Several rules share the same flag tests, so their order
	 * decides which button is shown.
	 */
	static Map<String, Object> mAd81(
			Map<String, Object> funcMap, final String content, HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap, final boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String resultKey;
		String power;
		resourceId = "9901000012";
		appName = "duoqu";
		resultKey = "";
		power = "";
		// The same flag pair guards this rule and the next; the phone rule is tried first, and the
		// reply_sms rule below only runs when this parse fails the gKASz check.
		if (matchFlags[520] || matchFlags[521]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403171704", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "电话订机票");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[520] || matchFlags[521]) {
			// Repeated entries are kept as written; keyArray goes to both parseMessage and gKASz,
			// so editing one entry affects extraction and validation together.
			keyArray = new String[]{
			"1##reply_sms##send_code",
					"1##reply_sms##send_code",
					"1##reply_sms##pick@cardnum@send_code",
					"1##reply_sms##send_code",
					"1##reply_sms##pick@money@send_code"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403171721", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				// Only a single button label is set even though keyArray lists five reply_sms
				// entries.
				keyNameMap.put("1##reply_sms##btn_name", "12期分期");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[522]) {
			keyArray = new String[]{
			"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403172336", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "保险产品");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		// Any of the three flags enables this rule; the "201403172316" tag differs from the 522
		// rule's "201403172336", so the two must not be merged.
		if (matchFlags[523] || matchFlags[524] || matchFlags[525]) {
			keyArray = new String[]{
			"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403172316", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "访问官网");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[526]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403181040", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		// Blocks for 526, 527-530 and 531 show the same label but use different rule tags, so each
		// needs its own parse.
		if (matchFlags[527] || matchFlags[528] || matchFlags[529] || matchFlags[530]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201403181216", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[531]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201407101208", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * All four rules test only flag 532, so they act as fallbacks tried in this order; rule
	 * "201404080939" runs only when the three before it fail.
	 */
	static Map<String, Object> mAd82(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9908000002";
		appName = "duoqu";
		resultKey = "";
		power = "";
		if (matchFlags[532]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404080941", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[532]) {
			// "btn_name" appears among the keys to extract and is also put in keyNameMap below, so
			// both the parsed and fixed labels reach makeAdMap.
			keyArray = new String[]{
			"1##reply_sms##phone",
					"1##reply_sms##fwd_phone",
					"1##reply_sms##btn_name"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404080940", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##reply_sms##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[532]) {
			// Entries with a leading "*" are passed as written; their meaning is decided by
			// parseMessage and gKASz.
			keyArray = new String[]{
			"1##call_phone##phone",
					"*1##call_phone##phone",
					"*1##call_phone##phone",
					"*1##call_phone##phone",
					"*1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404101045", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[532]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201404080939", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "联系商家");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * Single rule for this resource: a download link with a fixed label; null unless one of flags
	 * 533-535 is set and the parse passes.
	 */
	static Map<String, Object> mAd83(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9905000025";
		appName = "duoqu";
		resultKey = "";
		power = "";
		if (matchFlags[533] || matchFlags[534] || matchFlags[535]) {
			keyArray = new String[]{
			"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201412121500", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * matchFlags must reach index 538. Flag 536 is checked before 537/538, so when both groups are
	 * set the "设置密码" label takes precedence over "咨询客服".
	 */
	static Map<String, Object> mAd84(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9901000028";
		appName = "duoqu";
		resultKey = "";
		power = "";
		if (matchFlags[536]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201408081445", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "设置密码");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (matchFlags[537] || matchFlags[538]) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201407111437", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

	/**
	 * The ad rules for the match ids at positions 539-937 of parseADMessage's list, which no other
	 * resolver reads (630 excepted: its rules stand in mAd117). They are the three button forms the
	 * other resolvers use most, tried in this order: a service number, a client download link and the
	 * official site, each under this resolver's own resource id and rule id, for which the pattern
	 * store holds the pattern. Returns null when none of these flags is set or no rule passes.
	 */
	static Map<String, Object> mAd85(
			Map<String, Object> funcMap, final String content, final HashMap<String, String> parseCache, 
			final Map<String, String> processTypes, 
			final Map<String, String> defaultKeyNameMap,  boolean[] matchFlags) throws Exception {
		String resourceId;
		String appName;
		String[] keyArray;
		Map<String, Object> resultMap;
		Map<String, String> keyNameMap;
		String power;
		String resultKey;
		resourceId = "9900000085";
		appName = "duoqu";
		resultKey = "";
		power = "";
		boolean served = matchFlags[539] || matchFlags[540] || matchFlags[541] || matchFlags[542] || matchFlags[543] || matchFlags[544] || matchFlags[545] || matchFlags[546] ||
				matchFlags[547] || matchFlags[548] || matchFlags[549] || matchFlags[550] || matchFlags[551] || matchFlags[552] || matchFlags[553] || matchFlags[554] ||
				matchFlags[555] || matchFlags[556] || matchFlags[557] || matchFlags[558] || matchFlags[559] || matchFlags[560] || matchFlags[561] || matchFlags[562] ||
				matchFlags[563] || matchFlags[564] || matchFlags[565] || matchFlags[566] || matchFlags[567] || matchFlags[568] || matchFlags[569] || matchFlags[570] ||
				matchFlags[571] || matchFlags[572] || matchFlags[573] || matchFlags[574] || matchFlags[575] || matchFlags[576] || matchFlags[577] || matchFlags[578] ||
				matchFlags[579] || matchFlags[580] || matchFlags[581] || matchFlags[582] || matchFlags[583] || matchFlags[584] || matchFlags[585] || matchFlags[586] ||
				matchFlags[587] || matchFlags[588] || matchFlags[589] || matchFlags[590] || matchFlags[591] || matchFlags[592] || matchFlags[593] || matchFlags[594] ||
				matchFlags[595] || matchFlags[596] || matchFlags[597] || matchFlags[598] || matchFlags[599] || matchFlags[600] || matchFlags[601] || matchFlags[602] ||
				matchFlags[603] || matchFlags[604] || matchFlags[605] || matchFlags[606] || matchFlags[607] || matchFlags[608] || matchFlags[609] || matchFlags[610] ||
				matchFlags[611] || matchFlags[612] || matchFlags[613] || matchFlags[614] || matchFlags[615] || matchFlags[616] || matchFlags[617] || matchFlags[618] ||
				matchFlags[619] || matchFlags[620] || matchFlags[621] || matchFlags[622] || matchFlags[623] || matchFlags[624] || matchFlags[625] || matchFlags[626] ||
				matchFlags[627] || matchFlags[628] || matchFlags[629] || matchFlags[631] || matchFlags[632] || matchFlags[633] || matchFlags[634] || matchFlags[635] ||
				matchFlags[636] || matchFlags[637] || matchFlags[638] || matchFlags[639] || matchFlags[640] || matchFlags[641] || matchFlags[642] || matchFlags[643] ||
				matchFlags[644] || matchFlags[645] || matchFlags[646] || matchFlags[647] || matchFlags[648] || matchFlags[649] || matchFlags[650] || matchFlags[651] ||
				matchFlags[652] || matchFlags[653] || matchFlags[654] || matchFlags[655] || matchFlags[656] || matchFlags[657] || matchFlags[658] || matchFlags[659] ||
				matchFlags[660] || matchFlags[661] || matchFlags[662] || matchFlags[663] || matchFlags[664] || matchFlags[665] || matchFlags[666] || matchFlags[667] ||
				matchFlags[668] || matchFlags[669] || matchFlags[670] || matchFlags[671] || matchFlags[672] || matchFlags[673] || matchFlags[674] || matchFlags[675] ||
				matchFlags[676] || matchFlags[677] || matchFlags[678] || matchFlags[679] || matchFlags[680] || matchFlags[681] || matchFlags[682] || matchFlags[683] ||
				matchFlags[684] || matchFlags[685] || matchFlags[686] || matchFlags[687] || matchFlags[688] || matchFlags[689] || matchFlags[690] || matchFlags[691] ||
				matchFlags[692] || matchFlags[693] || matchFlags[694] || matchFlags[695] || matchFlags[696] || matchFlags[697] || matchFlags[698] || matchFlags[699] ||
				matchFlags[700] || matchFlags[701] || matchFlags[702] || matchFlags[703] || matchFlags[704] || matchFlags[705] || matchFlags[706] || matchFlags[707] ||
				matchFlags[708] || matchFlags[709] || matchFlags[710] || matchFlags[711] || matchFlags[712] || matchFlags[713] || matchFlags[714] || matchFlags[715] ||
				matchFlags[716] || matchFlags[717] || matchFlags[718] || matchFlags[719] || matchFlags[720] || matchFlags[721] || matchFlags[722] || matchFlags[723] ||
				matchFlags[724] || matchFlags[725] || matchFlags[726] || matchFlags[727] || matchFlags[728] || matchFlags[729] || matchFlags[730] || matchFlags[731] ||
				matchFlags[732] || matchFlags[733] || matchFlags[734] || matchFlags[735] || matchFlags[736] || matchFlags[737] || matchFlags[738] || matchFlags[739] ||
				matchFlags[740] || matchFlags[741] || matchFlags[742] || matchFlags[743] || matchFlags[744] || matchFlags[745] || matchFlags[746] || matchFlags[747] ||
				matchFlags[748] || matchFlags[749] || matchFlags[750] || matchFlags[751] || matchFlags[752] || matchFlags[753] || matchFlags[754] || matchFlags[755] ||
				matchFlags[756] || matchFlags[757] || matchFlags[758] || matchFlags[759] || matchFlags[760] || matchFlags[761] || matchFlags[762] || matchFlags[763] ||
				matchFlags[764] || matchFlags[765] || matchFlags[766] || matchFlags[767] || matchFlags[768] || matchFlags[769] || matchFlags[770] || matchFlags[771] ||
				matchFlags[772] || matchFlags[773] || matchFlags[774] || matchFlags[775] || matchFlags[776] || matchFlags[777] || matchFlags[778] || matchFlags[779] ||
				matchFlags[780] || matchFlags[781] || matchFlags[782] || matchFlags[783] || matchFlags[784] || matchFlags[785] || matchFlags[786] || matchFlags[787] ||
				matchFlags[788] || matchFlags[789] || matchFlags[790] || matchFlags[791] || matchFlags[792] || matchFlags[793] || matchFlags[794] || matchFlags[795] ||
				matchFlags[796] || matchFlags[797] || matchFlags[798] || matchFlags[799] || matchFlags[800] || matchFlags[801] || matchFlags[802] || matchFlags[803] ||
				matchFlags[804] || matchFlags[805] || matchFlags[806] || matchFlags[807] || matchFlags[808] || matchFlags[809] || matchFlags[810] || matchFlags[811] ||
				matchFlags[812] || matchFlags[813] || matchFlags[814] || matchFlags[815] || matchFlags[816] || matchFlags[817] || matchFlags[818] || matchFlags[819] ||
				matchFlags[820] || matchFlags[821] || matchFlags[822] || matchFlags[823] || matchFlags[824] || matchFlags[825] || matchFlags[826] || matchFlags[827] ||
				matchFlags[828] || matchFlags[829] || matchFlags[830] || matchFlags[831] || matchFlags[832] || matchFlags[833] || matchFlags[834] || matchFlags[835] ||
				matchFlags[836] || matchFlags[837] || matchFlags[838] || matchFlags[839] || matchFlags[840] || matchFlags[841] || matchFlags[842] || matchFlags[843] ||
				matchFlags[844] || matchFlags[845] || matchFlags[846] || matchFlags[847] || matchFlags[848] || matchFlags[849] || matchFlags[850] || matchFlags[851] ||
				matchFlags[852] || matchFlags[853] || matchFlags[854] || matchFlags[855] || matchFlags[856] || matchFlags[857] || matchFlags[858] || matchFlags[859] ||
				matchFlags[860] || matchFlags[861] || matchFlags[862] || matchFlags[863] || matchFlags[864] || matchFlags[865] || matchFlags[866] || matchFlags[867] ||
				matchFlags[868] || matchFlags[869] || matchFlags[870] || matchFlags[871] || matchFlags[872] || matchFlags[873] || matchFlags[874] || matchFlags[875] ||
				matchFlags[876] || matchFlags[877] || matchFlags[878] || matchFlags[879] || matchFlags[880] || matchFlags[881] || matchFlags[882] || matchFlags[883] ||
				matchFlags[884] || matchFlags[885] || matchFlags[886] || matchFlags[887] || matchFlags[888] || matchFlags[889] || matchFlags[890] || matchFlags[891] ||
				matchFlags[892] || matchFlags[893] || matchFlags[894] || matchFlags[895] || matchFlags[896] || matchFlags[897] || matchFlags[898] || matchFlags[899] ||
				matchFlags[900] || matchFlags[901] || matchFlags[902] || matchFlags[903] || matchFlags[904] || matchFlags[905] || matchFlags[906] || matchFlags[907] ||
				matchFlags[908] || matchFlags[909] || matchFlags[910] || matchFlags[911] || matchFlags[912] || matchFlags[913] || matchFlags[914] || matchFlags[915] ||
				matchFlags[916] || matchFlags[917] || matchFlags[918] || matchFlags[919] || matchFlags[920] || matchFlags[921] || matchFlags[922] || matchFlags[923] ||
				matchFlags[924] || matchFlags[925] || matchFlags[926] || matchFlags[927] || matchFlags[928] || matchFlags[929] || matchFlags[930] || matchFlags[931] ||
				matchFlags[932] || matchFlags[933] || matchFlags[934] || matchFlags[935] || matchFlags[936] || matchFlags[937];
		if (served) {
			keyArray = new String[]{
			"1##call_phone##phone"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201400850001", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##call_phone##btn_name", "咨询客服");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (served) {
			keyArray = new String[]{
			"1##down_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201400850002", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##down_url##btn_name", "下载客户端");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		if (served) {
			keyArray = new String[]{
			"1##access_url##url"};
			resultMap = ParseUtilCommon.parseMessage(content, keyArray, resourceId, "201400850003", 2, appName, parseCache, resultKey, null);
			if (null != resultMap && ParseUtilCommon.gKASz(keyArray, resultMap, false)) {
				keyNameMap = new HashMap<String, String>();
				keyNameMap.put("1##access_url##btn_name", "访问官网");
				return ParseUtilBase.makeAdMap(funcMap, resultMap, processTypes, keyNameMap, power);
			}
		}
		return null;
	}

// Ad-building helpers: each one parses the message against a set of key templates and turns a
// complete match into an ad map.
    /**
     * Returns null when no enabled block produces a full match, so the caller can move on to the
     * next builder; indices into blackInfo run from 938 to 983 across these methods, so a shorter
     * array throws ArrayIndexOutOfBoundsException.
     */
    static Map<String, Object> mAd86(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000105";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        // The first flag that is set and whose keys all match wins; later blocks are never tried
        // once one returns, so the order of blocks within a method sets which ad is shown when
        // several templates fit.
        if (blackInfo[938]) {
            String[] keys = new String[] { "1##access_url##url" };
            // Every key listed here must be present in the match for the gKASz check to pass, so
            // adding a key to this array makes the template stricter, not looser.
            Map<String, Object> matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201405101638", 2,
                    businessName, matchCache, regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                // A fresh map per block replaces the caller's defaultKeyNameMap, so the button
                // label comes only from the entries put here.
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u767B\u9646\u79EF\u5206\u5546\u57CE");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd87(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000017";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        // Several flags share this one template; any of them being set is enough to try it.
        if (blackInfo[939] || blackInfo[940] || blackInfo[941] || blackInfo[942] || blackInfo[943]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409171503", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // This is the only block in mAd87 that passes the caller's defaultKeyNameMap through,
        // because its keys already include btn_name for both slots and need no fallback label.
        if (blackInfo[944]) {
            String[] keys = new String[] { "1##access_url##btn_name", "1##access_url##url", "2##down_url##btn_name",
                    "2##down_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403281426", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap, ruleCache);
            }
        }
        // Same flag as the block above but a narrower template; it only runs when the four-key
        // match failed, so a message with just a URL still gets an ad with a fixed label.
        if (blackInfo[944]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403281437", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u7F51\u4E0A\u94F6\u884C");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Both phone slots must match; each gets its own default label keyed by its slot number,
        // so the numbers in the label keys must stay in step with those in keys.
        if (blackInfo[945]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201407151439", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u90AE\u653F\u4E1A\u52A1\u5BA2\u670D");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u50A8\u84C4\u94F6\u884C\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[946]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201407151457", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u8BBF\u95EE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Flag 944 also gates two earlier blocks; this phone-only template is the last fallback
        // for it, reached only after both URL templates failed to match.
        if (blackInfo[944] || blackInfo[947] || blackInfo[948] || blackInfo[949] || blackInfo[950] || blackInfo[951]
                || blackInfo[952]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403281427", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd88(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9915000009";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        if (blackInfo[953] || blackInfo[954] || blackInfo[955] || blackInfo[956] || blackInfo[957]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201504271715", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u5BA2\u670D\u70ED\u7EBF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // A two-slot template mixing a URL and a phone; defaults are given for both slots, keyed
        // by the same slot number and action as in keys.
        if (blackInfo[958]) {
            String[] keys = new String[] { "1##access_url##url", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201504271724", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u6D3B\u52A8\u5F71\u9662\u5217\u8868");
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u5BA2\u670D\u70ED\u7EBF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[959]) {
            String[] keys = new String[] { "1##down_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201504271727", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##down_url##btn_name", "\u4E0B\u8F7D\u5BA2\u6237\u7AEF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd89(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9903000007";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        // All four blocks in this method test the same flag, so the order alone decides which
        // template is tried first; each call passes its own template id to parseMessage.
        if (blackInfo[960]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221229", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u5BA2\u6237\u7AEF");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[960]) {
            // Both reply_sms fields must match, since a reply needs both a code and a target
            // number.
            String[] keys = new String[] { "1##reply_sms##send_code", "1##reply_sms##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221342", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##reply_sms##btn_name", "\u514D\u8D39\u82F1\u8BED\u6C99\u9F99");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[960]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221341", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u91CD\u8981\u901A\u77E5");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[960]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408221343", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd90(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000005";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        if (blackInfo[961] || blackInfo[962] || blackInfo[963] || blackInfo[964] || blackInfo[965]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403101118", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[966]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403101657", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // The keys include btn_name itself and a pick@cardnum@send_code field, so the label comes
        // from the message, and the caller's defaultKeyNameMap is passed rather than a fixed one.
        if (blackInfo[967]) {
            String[] keys = new String[] { "1##reply_sms##send_code", "1##reply_sms##pick@cardnum@send_code",
                    "1##reply_sms##phone", "1##reply_sms##btn_name" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403101725", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap, ruleCache);
            }
        }
        // Flags 968 and 969 use the same key but different template ids and labels, so which one
        // applies depends on the flag and on which template matches.
        if (blackInfo[968]) {
            String[] keys = new String[] { "1##reply_sms_fwd##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201404111613", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##reply_sms_fwd##btn_name", "\u5F3A\u5236\u9000\u51FA");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[969]) {
            String[] keys = new String[] { "1##reply_sms_fwd##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201404111637", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##reply_sms_fwd##btn_name", "\u786E\u8BA4\u670D\u52A1");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd91(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9913000005";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        // The three-slot template is tried before the two-slot ones under the same flag, so the
        // richest match wins; moving it later would let a narrower template claim the message
        // first.
        if (blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##call_phone##phone", "3##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021123", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("3##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD2");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD1");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181434", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##access_url##btn_name", "\u8BBF\u95EE\u5B98\u7F51");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u6B21\u65E5\u53EF\u8BE2");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Either flag enables this two-phone template, but for flag 970 it is reached only after
        // the two richer templates above failed.
        if (blackInfo[971] || blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021059", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD2");
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD1");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Single-phone fallback for flag 970, tried only after every multi-slot template for that
        // flag failed.
        if (blackInfo[970]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021128", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u7535\u8BDD");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Here btn_name for slot 1 is taken from the message, so only slot 2 gets a default label.
        if (blackInfo[972]) {
            String[] keys = new String[] { "1##call_phone##phone", "1##call_phone##btn_name", "2##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201409021048", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("2##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // This one-URL template is tried before the URL-plus-phone template for flag 974 below, so
        // for that flag the block below can only match when this one does not.
        if (blackInfo[973] || blackInfo[974] || blackInfo[975] || blackInfo[976]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181535", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        if (blackInfo[974]) {
            String[] keys = new String[] { "1##access_url##url", "2##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181608", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                defaultKeyNameMap2.put("2##call_phone##btn_name", "\u54A8\u8BE2");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Flag 972 falls back to a phone-only template after its three-key template above failed.
        if (blackInfo[972]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181422", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u8FFD\u8E2A\u8FDB\u5EA6");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Flag 975 already enables the one-URL block above; this block differs only in the
        // template id passed to parseMessage.
        if (blackInfo[975]) {
            String[] keys = new String[] { "1##access_url##url" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408181351", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##access_url##btn_name", "\u793A\u4F8B\u5546\u57CE\u5B98\u7F51");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd92(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9901000018";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        Map<String, Object> matchResult;
        if (blackInfo[977]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408071639", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        // Three flags share one template; only the template id differs from the block above, while
        // the key and default label are the same.
        if (blackInfo[978] || blackInfo[979] || blackInfo[980]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201403271826", 2, businessName, matchCache,
                    regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }

    static Map<String, Object> mAd93(Map<String, Object> resultMap, String msg, HashMap<String, String> matchCache,
            Map<String, String> processTypes, Map<String, String> defaultKeyNameMap, boolean[] blackInfo)
            throws Exception {
        String ruleId = "9900000042";
        String businessName = "duoqu";
        String regionId = "";
        String ruleCache = "";
        // One template serves all three flags; null is returned when none of them is set or the
        // phone does not match.
        if (blackInfo[981] || blackInfo[982] || blackInfo[983]) {
            String[] keys = new String[] { "1##call_phone##phone" };
            Map<String, Object> matchResult = ParseUtilCommon.parseMessage(msg, keys, ruleId, "201408051936", 2,
                    businessName, matchCache, regionId, null);
            if (matchResult != null && ParseUtilCommon.gKASz(keys, matchResult, false)) {
                Map<String, String> defaultKeyNameMap2 = new HashMap<String, String>();
                defaultKeyNameMap2.put("1##call_phone##btn_name", "\u54A8\u8BE2\u5BA2\u670D");
                return makeAdMap(resultMap, matchResult, processTypes, defaultKeyNameMap2, ruleCache);
            }
        }
        return null;
    }
}
