package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.Map;

/**
 * Each md method checks one bank's loan messages, gated on a range of eqidx values, and returns
 * the first map cm builds, or null when no template fits.
 */
public class ParseUtilFinanceM{
    /**
     * Shared by every md method; while false, all of them return null straight away.
     */
    static boolean haseq;

    /**
     * pTypes and DKname are accepted but never read in this method.
     */
    private static Map<String, Object> md315(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // Runs only when the static haseq flag is set, eqidx is one of the listed indexes and
        // incSplitNum is false; any other combination returns null without reading content.
        if(haseq && eq(eqidx,114,115,116,117,118,119,120,121,122,123,124,125,126,127,128,129,130,131,132,133,134,135,136,137) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"的贷款,贷款合同,其他贷款,住房贷款","","")+""});
            // Each keyword entry stores the isvm result first and names "deft" second, the entry
            // it is paired with when ivm checks it.
            vdMap.put("k_hk",new String[]{isvm(content,"还款账户的贷款","","")+"","deft"});
            vdMap.put("k_hkr",new String[]{isvm(content,"还款日","","")+"","deft"});
            vdMap.put("k_hklx",new String[]{isvm(content,"本期应还利息合计","","")+"","deft"});
            vdMap.put("k_sk",new String[]{isvm(content,"实扣","","")+"","deft"});
            vdMap.put("k_yhk",new String[]{isvm(content,"本期应还,每期应归还","","")+"","deft"});
            // the default keywords must match before any template is tried
            String[] tp = vdMap.get("deft");
            // A missing "deft" entry or any result other than the string "false" lets parsing
            // continue, so the default keyword check only blocks when isvm's result renders
            // exactly as "false".
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01011012";
                String rNa = "兴业银行贷款账单";
                String rKey = "bank_loanbill_";
                String rpow = "*";
                String una = "sampleuser";
                
                // Returning null here, before any template is tried, keeps a second parse under
                // the same rid from running when sameSceneBreak reports it.
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanbill_bankname","兴业银行"};
                // Templates are tried in the order written and the first non-null map wins, so a
                // broader template placed earlier hides any later one with the same keys.
                if(ivm(vdMap,"k_hk,k_hkr,k_yhk")) { 
                    String[] keyArray={"bank_loanbill_cardnum","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date"};
                    Map<String, Object> map = cm(content,keyArray,rid,"03181407",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_hkr,k_hklx")) { 
                    String[] keyArray={"bank_loanbill_owner","bank_loanbill_type","bank_loanbill_date","bank_loanbill_curtotalmoney","bank_loanbill_unit","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07101349",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_yhk,k_sk")) { 
                    String[] keyArray={"bank_loanbill_contractnum","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date","bank_loanbill_realbucklemoney","bank_loanbill_warning"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07101421",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_hk")) { 
                    String[] keyArray={"bank_loanbill_cardnum","bank_loanbill_date1","bank_loanbill_curtotalmoney","bank_loanbill_unit"};
                    Map<String, Object> map = cm(content,keyArray,rid,"15031501",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                // This and the next block test the same keyword with the same field list and
                // differ only in the template id passed to cm, so the second is reached only when
                // the first yields null.
                if(ivm(vdMap,"k_yhk")) { 
                    String[] keyArray={"bank_loanbill_owner","bank_loanbill_type","bank_loanbill_date","bank_loanbill_curtotalmoney","bank_loanbill_unit","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"15031638",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_yhk")) { 
                    String[] keyArray={"bank_loanbill_owner","bank_loanbill_type","bank_loanbill_date","bank_loanbill_curtotalmoney","bank_loanbill_unit","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"15031705",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
            }
        	}
            return null;
    }
    private static Map<String, Object> md316(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // eqidx must fall in 5 to 26 inclusive for this bank's templates to run.
        if(haseq && eq(eqidx,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"贷款,借款","","")+""});
            vdMap.put("k_huankuan",new String[]{isvm(content,"贷款本期还款额,贷款本期应还款额,到期应还","","")+"","deft"});
            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01011013";
                String rNa = "平安银行贷款账单";
                String rKey = "bank_loanbill_";
                String rpow = "*";
                String una = "sampleuser";
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanbill_bankname","平安银行"};
                // Both templates below depend on the same keyword and are tried in order, each
                // with its own template id and field list.
                if(ivm(vdMap,"k_huankuan")) { 
                    // Keys with a leading "*" are passed to cm as written; the prefix is part of
                    // the key string handed over.
                    String[] keyArray={"*bank_loanbill_owner","*bank_loanbill_type","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date","bank_loanbill_time","bank_loanbill_warning","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"03261408",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k_huankuan")) { 
                    String[] keyArray={"bank_loanbill_owner","*bank_loanbill_type","bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_warning","bank_loanbill_ad_content_arr"};
                    Map<String, Object> map = cm(content,keyArray,rid,"16011137",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                // No keyword gate here: once the default check passes and both guarded templates
                // return null, this template is always attempted.
                String[] keyArray={"bank_loanbill_owner","bank_loanbill_deadline","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_warning"};
                Map<String, Object> map = cm(content,keyArray,rid,"17111741",una,PIKCache,rKey, null, parameterMap,
                         rpow,rNa,null,null,patam);
                if(map!=null) {
                    return map;
                }
                
                // The last attempt for this bank; if it returns null as well, the method returns
                // null.
                String[] keyArray1={"bank_loanbill_owner","bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_warning"};
                Map<String, Object> map1 = cm(content,keyArray1,rid,"18031546",una,PIKCache,rKey, null, parameterMap,
                         rpow,rNa,null,null,patam);
                if(map1!=null) {
                    return map1;
                }
           }
        }
        return null;
    }
    private static Map<String, Object> md317(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // eqidx must fall in 88 to 101 inclusive.
        if(haseq && eq(eqidx,88,89,90,91,92,93,94,95,96,97,98,99,100,101) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"贷款,还贷,按揭,借款","","")+""});
            vdMap.put("k1",new String[]{isvm(content,"贷款本期还款日为,贷款的本期还款日为","","")+"","deft"});
            vdMap.put("k2",new String[]{isvm(content,"还款金额","","")+"","deft"});
            vdMap.put("k3",new String[]{isvm(content,"您的还款账户余额不足,您还款账户余额不足","","")+"","deft"});
            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01011014";
                String rNa = "光大银行贷款账单";
                String rKey = "bank_loanbill_";
                String rpow = "*";
                String una = "sampleuser";
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanbill_bankname","光大银行"};
                // This and the next block share the same keyword group and differ in field list
                // and template id; the first non-null result is returned.
                if(ivm(vdMap,"k1,k2,k3")) { 
                    String[] keyArray={"bank_loanbill_cardnum","bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_processingdate","bank_loanbill_warning"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07091714",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                if(ivm(vdMap,"k1,k2,k3")) { 
                    String[] keyArray={"bank_loanbill_date","bank_loanbill_money","bank_loanbill_unit","bank_loanbill_date1"};
                    Map<String, Object> map = cm(content,keyArray,rid,"03181452",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
            }
        	}
            return null;
    }
    private static Map<String, Object> md374(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // Only eqidx values 0 to 4 reach this bank.
        if(haseq && eq(eqidx,0,1,2,3,4) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"贷款,车贷","","")+""});
            vdMap.put("k1",new String[]{isvm(content,"还款","","")+"","deft"});
            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01017006";
                String rNa = "招商银行贷款还款";
                // The repayment methods use the "bank_loanrepayment_" prefix, and every key and
                // patam entry below follows it, so a changed prefix has to be changed in all of
                // them.
                String rKey = "bank_loanrepayment_";
                // rpow is the empty string for the repayment methods, unlike the "*" used by the
                // loan bill methods.
                String rpow = "";
                String una = "sampleuser";
                
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanrepayment_bankname","招商银行"};
                if(ivm(vdMap,"k1")) { 
                    String[] keyArray={"bank_loanrepayment_type","bank_loanrepayment_moneytype","bank_loanrepayment_warning","bank_loanrepayment_money"};
                    Map<String, Object> map = cm(content,keyArray,rid,"02211104",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
             }
        }
        return null;
    }
    private static Map<String, Object> md375(Map<String, String> parameterMap,String content,HashMap<String, String> PIKCache,Map<String, String> pTypes,Map<String, String> DKname,int eqidx,boolean incSplitNum) throws Exception {
        // eqidx must fall in 102 to 106 inclusive.
        if(haseq && eq(eqidx,102,103,104,105,106) && !incSplitNum) {
            Map<String, String[]> vdMap = new HashMap<String, String[]>();
            vdMap.put("deft",new String[]{isvm(content,"生意红,贷款,车贷,房贷","","")+""});
            vdMap.put("k1",new String[]{isvm(content,"还款成功","","")+"","deft"});

            String[] tp = vdMap.get("deft");
            if(tp == null || !"false".equals(tp[0])) {
                String rid = "01017007";
                String rNa = "广发银行贷款还款";
                String rKey = "bank_loanrepayment_";
                String rpow = "";
                String una = "sampleuser";
                if(sameSceneBreak(parameterMap, rid)) {
                    return null;
                }
                String[] patam= {"bank_loanrepayment_bankname","广发银行"};
                if(ivm(vdMap,"k1")) { 
                    String[] keyArray={"bank_loanrepayment_type","bank_loanrepayment_replydate","bank_loanrepayment_money","bank_loanrepayment_unit"};
                    Map<String, Object> map = cm(content,keyArray,rid,"07070947",una,PIKCache,rKey, null, parameterMap,
                             rpow,rNa,null,null,patam);
                    if(map!=null) {
                        return map;
                    }
                }
                
                // Tried without a keyword gate whenever the default check passes and the "k1"
                // template returns null or is skipped.
                String[] keyArray={"bank_loanrepayment_owner","bank_loanrepayment_type","bank_loanrepayment_replydate","bank_loanrepayment_money","bank_loanrepayment_unit"};
                Map<String, Object> map = cm(content,keyArray,rid,"18041543",una,PIKCache,rKey, null, parameterMap,
                         rpow,rNa,null,null,patam);
                if(map!=null) {
                    return map;
                }
           }
        }
        return null;
    }
    }
