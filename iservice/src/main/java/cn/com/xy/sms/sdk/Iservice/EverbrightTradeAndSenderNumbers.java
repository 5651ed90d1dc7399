package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

import static cn.com.xy.sms.sdk.Iservice.ParseUtilFinanceM.*;

/**
 * Everbright's card-trade rules (md996), CITIC's business-handling rules (md1170), and the list of
 * bank sender numbers with the checks on a sender's position in it (eq, pn, st, end).
 */
class EverbrightTradeAndSenderNumbers {
  /*
   * rNa ="光大银行卡交易"; rid ="01001014"; rKey ="bank_trade_" una ="duoqu"
   */
  static Map<String, Object> md996(Map<String, String> parameterMap,

      String content, HashMap<String, String> PIKCache, Map<String, String> pTypes,
      Map<String, String> DKname, int eqidx, boolean incSplitNum) throws Exception {
    Map<String, Object> resultMap;
    String una;
    Map<String, String> exludeMap;
    String rpow;
    boolean sameSceneBreak;
    String[] keyArray, rtype;
    String rKey, rNa, rid;
    // Runs only when a sender-list match was recorded, the sender's index is one of 88..101, and
    // the split-number variant is not being parsed. Any other case returns null without trying a
    // template.
    if (haseq && eq(eqidx, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101)
        && !incSplitNum) {
      rid = "01001014";
      rNa = "光大银行卡交易";
      rKey = "bank_trade_";
      rpow = "";
      una = "duoqu";
      // A true result skips this scene entirely, so a message already settled for rid yields null
      // rather than a second result.
      sameSceneBreak = sameSceneBreak(parameterMap, rid);
      if (sameSceneBreak) {
        resultMap = null;
      } else {
        // Every template below is given this pair, so each result can carry the bank name even
        // when the text does not state it.
        rtype = new String[] {"bank_trade_bankname", "光大银行"};
        {
          // Templates are tried in order and the first non-null result wins. Put more specific
          // layouts before looser ones, because moving a broad template earlier would capture
          // messages meant for a later one.
          keyArray = new String[] {"bank_trade_cardnum", "*bank_trade_time", // 交易时间
              "bank_trade_type", "bank_trade_money", "bank_trade_unit", "*bank_trade_typeinfo",
              "*bank_trade_owner", "bank_trade_ad_content_arr"};

          // With this map, a match whose bank_trade_type is 还款 is excluded, so that text falls
          // through to the next template.
          exludeMap = new HashMap<String, String>();
          exludeMap.put("bank_trade_type", "还款");
          ;
          resultMap = cm(content, keyArray, rid, "03190947", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          // Keys with a leading "*" appear mixed with plain keys. Changing the prefix changes how
          // cm treats that field, so keep it as given.
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "bank_trade_sidename",
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_balance",
              "bank_trade_typeinfo", "*bank_trade_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03191814", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_owner",
              "bank_trade_date",
              "bank_trade_time", // 交易时间
              "bank_trade_sidename",
              "bank_trade_sidenum",
              "bank_trade_sidebank",
              "bank_trade_money",
              "bank_trade_unit", "bank_trade_type"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03190953", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_owner",
              "bank_trade_date",
              "bank_trade_time", // 交易时间
              "bank_trade_sidename",
              "bank_trade_sidenum",
              "bank_trade_sidebank",
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03190954", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          // Same key list as template 03191102 and 15031731 but a different id, so each id can
          // match only its own pattern. Removing one as a duplicate drops that pattern.
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_balance",
              "bank_trade_typeinfo",};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03191020", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_sidename",
              "bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "*bank_trade_balance",
              "bank_trade_typeinfo", "*bank_trade_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03191038", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_sidenum",
              "bank_trade_cardnum", // 卡号
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit", "bank_trade_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03191055", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_balance",
              "bank_trade_typeinfo"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03191102", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;
        {
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_cardname",
              "bank_trade_date",
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "03191116", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          // Here the card number is starred, unlike the unstarred card number in the templates
          // above.
          keyArray = new String[] {"*bank_trade_cardnum", // 卡号
              "bank_trade_date",
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit", "bank_trade_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "07091921", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_sidebank",
              "bank_trade_sidenum",
              "bank_trade_time", // 交易时间
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_cardnum",
              "bank_trade_currentbalance"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "07101001", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_sidename",
              "bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_balance",
              "bank_trade_typeinfo"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "07101014", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_sidenum",
              "bank_trade_time", // 交易时间
              "bank_trade_cardnum", // 卡号
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "07101018", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;
        {
          keyArray = new String[] {"bank_trade_type",
              "bank_trade_moneytype",
              "bank_trade_money",
              "bank_trade_unit"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "07101021", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;
        {
          keyArray = new String[] {"bank_trade_typeinfo",
              "bank_trade_month",
              "bank_trade_type",
              "bank_trade_moneytype",
              "bank_trade_money",
              "bank_trade_unit", "bank_trade_balance"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "01051501", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;
        {
          keyArray = new String[] {"bank_trade_date",
              "bank_trade_type",
              "bank_trade_typeinfo", "bank_trade_money", "bank_trade_unit", "bank_trade_balance",
              "bank_trade_sidename"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "01051823", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          // These last templates ask for only a few fields, so they can fit many messages. They
          // are kept near the end so the fuller templates get the first chance.
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_type",
              "bank_trade_money"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "14101430", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_money",
              "bank_trade_unit",
              "bank_trade_type"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "15041022", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_owner",
              "bank_trade_cardnum", // 卡号
              "bank_trade_type",
              "bank_trade_money", "bank_trade_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "15041027", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_balance",
              "bank_trade_typeinfo",};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "15031731", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;

        {
          keyArray = new String[] {"bank_trade_cardnum", // 卡号
              "bank_trade_time", // 交易时间
              "*bank_trade_sidename",
              "bank_trade_type",
              "bank_trade_money",
              "bank_trade_unit",
              "bank_trade_balance",
              "bank_trade_typeinfo", "bank_trade_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "18081309", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;
      }
    } else {
      // Reached when the sender check fails. The method never throws for an index outside the
      // range. It just returns null.
      resultMap = null;
    }
    return resultMap;
  }

  /*
   * rNa ="中信银行业务办理"; rid ="01024011"; rKey ="bank_businesshandling_" una ="duoqu";
   */
  static Map<String, Object> md1170(Map<String, String> parameterMap,
      String content,

      HashMap<String, String> PIKCache, Map<String, String> pTypes, Map<String, String> DKname,
      int eqidx, boolean incSplitNum) throws Exception {
    Map<String, Object> resultMap;
    String una;
    Map<String, String> exludeMap;
    String rpow;
    boolean sameSceneBreak;
    String[] keyArray, rtype;
    String rKey, rNa, rid;

    // Indices 37..87 route to this scene, and 88..101 go to md996. The two ranges do not overlap,
    // so one sender index reaches at most one of these methods.
    if (haseq && eq(eqidx, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51,
        52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74,
        75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87) && !incSplitNum) {
      rid = "01024011";
      rNa = "中信银行业务办理";
      rKey = "bank_businesshandling_";
      rpow = "";
      una = "duoqu";
      sameSceneBreak = sameSceneBreak(parameterMap, rid);
      if (sameSceneBreak) {
        resultMap = null;
      } else {
        rtype = new String[] {"bank_businesshandling_bankname", "中信银行"};
        {
          // The single template asks only for the ad content array, so any message cm can fill it
          // from will produce a result here.
          keyArray = new String[] {"bank_businesshandling_ad_content_arr"};

          exludeMap = null;
          resultMap = cm(content, keyArray, rid, "09041920", una, PIKCache, rKey, exludeMap,
              parameterMap, rpow, rNa, null, null, rtype);
          if (resultMap != null) {
            return resultMap;
          }
          ;
        }
        ;
      }
    } else {
      resultMap = null;
    }
    return resultMap;
  }

  /**
   * Has an empty body, so pn() never adds to stEndPhone through this call. stEndPhone is filled
   * only by st and end.
   */
  static void initStEndPhone(String pn) {}

  /**
   * A fresh array is built on each call, so callers may change the result without touching later
   * calls. Order matters if the list is made from it, because initeq returns positions, and
   * positions are the ids tested by eq(int, int...).
   */
  static String[] getarr_0() {
    return new String[] {"1065502010095555", "106575595555", "1065795555", "1065962295555", "95555",
        "1065502124365", "106903339551186", "1069053100000013", "106980095511", "95501", "95511",
        "9551186", "955119005", "95512", "9551286", "10690285199599551124", "10690260256024994",
        "106550212436586", "106573067835", "106575196120", "10657521840599551124", "106575596120",
        "10657924365", "106595511", "10659551186", "10659551190003", "9551290003",
        "106550579609095577", "106902895577", "106901650695577", "106590571312495577",
        "1065905713111495577", "106575257489095577", "106573495577", "1065712079095577",
        "106571203895577", "95577", "9555816", "10659805600395558", "10659805412049555850",
        "106598054120495558", "10659077295558", "1065905713128595558", "10659057131259555881",
        "1065905713111395558", "1065902095558", "106590200913730", "1065901095558", "1069009595558",
        "1069016506095558", "10690165395558", "9555812", "955581101", "9555801", "106980095558",
        "10690219955580", "10690219555812201", "106902195558", "1069019895558", "1069016595558",
        "10690165595558", "10657558775895558", "10657558775825445", "106575580895558",
        "1065730718881600107", "106573028195558", "1065730195558", "10657300955583",
        "106571207909555888", "1065712038569555802", "1065712038569555801", "10657120385695558",
        "1065712038195558", "10657020078955", "1065730718881600142", "1065730718881600147",
        "1065730718881600154", "106575580195558", "10657555115395558", "10657532132695558",
        "10657516007595558541", "1065750595558", "1065750295558", "1065750195558",
        "10657500829695558", "1065730718886262", "1065730718881600219", "10655020095558",
        "106550004007888888", "106980095595", "106903615955958888", "1069033584007888888",
        "1069022984007888888", "1065750195595", "106575014007888888", "10657501095595",
        "106575004007888888", "1065750004680505", "1065750001095595", "106573295595",
        "1065730955950544", "95595", "106573067150", "106903223630118", "10690559829795",
        "106980095508", "95508", "1065502195568", "10657109009556800", "1065752574895568",
        "1065902195568", "106902895568", "1069033895568", "95568", "106570895561",
        "106573073382160001", "10657309556101", "10657309556110001", "106573513600",
        "1065735197908888", "1065739000698888", "106575297158", "1065753240298100", "1069000795561",
        "10690370480118435", "106573067186", "106573064850", "10657120330175470",
        "1065730023119556103", "1065730023119556107", "1065730184359556105", "1065730184359556106",
        "1065730184359556115", "1065730184359556126", "106573023026", "1065730613920001",
        "106573061498160001", "95561"};
  }

  /**
   * Checks membership in eqPhone. eqPhone must be set before use.
   */
  public static boolean eq(int p) {
    return eqPhone.contains(p);
  }

  /**
   * Returns true when pni equals any of ids. With no ids it is always false. A -1 index from
   * initeq matches only if -1 is listed.
   */
  public static boolean eq(int pni, int... ids) {
    boolean z = false;
    if (ids.length < 1) {
      return z;
    }
    for (int i : ids) {
      if (pni == i) {
        return true;
      }
    }
    return z;
  }

  /**
   * The pending number is consumed once: pnum is cleared after the init call, so later calls only
   * test stEndPhone. stEndPhone must be non-null.
   */
  static boolean pn(int p) {
    if (pnum != null) {
      initStEndPhone(pnum);
      pnum = null;
    }
    return stEndPhone.contains(p);
  }

  // 11-digit number with a mobile prefix
  static boolean sj(String pn) {
    // For example, "13800000000" passes, while "17000000000" fails on its prefix and "1380000000"
    // fails on its length of 10. pn must be non-null.
    return ((pn.length() == 11) && (pn.startsWith("13") || pn.startsWith("14") || pn.startsWith("15")
        || pn.startsWith("18")));
  }

  static boolean validPhone(String pn, String p, int len, int mLen, String pt) {
    // replaceFirst treats p as a regular expression and removes its first match, which may be
    // anywhere, not only at the start or end. If p has regex metacharacters, the result can differ
    // from plain text removal.
    String s = pn.replaceFirst(p, "");
    // A type of "sj" needs the rest to be a mobile number. After that, len > 0 needs an exact
    // length, otherwise mLen > 0 sets a maximum, and with both at 0 or below any length passes.
    // For example, with p "95555", "9555512345", len 5, the rest "12345" is accepted.
    return !("sj".equals(pt) && !sj(s)) && (len > 0 ? s.length() == len : !(mLen > 0 && s.length() > mLen));
  }

  public static void st(String pn, int ix, String p, int len, int mLen, String pt) {
    // Records index ix when pn starts with p and the remainder is valid. The set keeps a duplicate
    // index only once.
    if (pn.startsWith(p)) {
      if (validPhone(pn, p, len, mLen, pt)) {
        stEndPhone.add(ix);
      }
    }
  }

  public static void end(String pn, int ix, String p, int len, int mLen, String pt) {
    // Same as st but tests the suffix. validPhone still removes the first match of p, which for a
    // suffix test may not be the trailing one.
    if (pn.endsWith(p)) {
      if (validPhone(pn, p, len, mLen, pt)) {
        stEndPhone.add(ix);
      }
    }
  }
}
