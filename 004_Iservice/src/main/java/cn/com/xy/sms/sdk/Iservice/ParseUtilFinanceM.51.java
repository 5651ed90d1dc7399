package cn.com.xy.sms.sdk.Iservice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ParseUtilFinanceM {

    /**
     * Static, so the flag lasts between calls and is read as whatever the most recent non-empty
     * csmap set.
     */
    private static boolean isTest = false;

    /**
     * Runs the finance parsing rules in order and returns the first result accepted by iv,
     * or null when none matches or the input is empty.
     */
    public static Map<String, Object> parseFuncMessage(String pn, String content, HashMap<String, String> PIKCache,
            boolean incSplitNum, Map<String, String> csmap) {
        // A null or empty phone number or body skips every rule and returns null. The shared
        // static state is left as the previous call set it.
        if (ParseUtilCommon.isNull(pn) || ParseUtilCommon.isNull(content))
            return null;
        // A fresh map is made for each call, so rules see only this message's number, body and
        // csmap entries.
        Map<String, String> parameterMap = new HashMap<>();
        parameterMap.put("phoneNumber", pn);
        parameterMap.put("content", content);
        if (csmap != null && !csmap.isEmpty()) {
            // csmap is copied in after "phoneNumber" and "content" are set, so a csmap entry under
            // either of those keys replaces the value taken from pn or content in parameterMap.
            // The content argument passed to each rule below stays the original string.
            parameterMap.putAll(csmap);
            // isTest changes only when csmap is non-empty. A call with a null or empty csmap keeps
            // whatever value an earlier call left, because the field is static and is not reset
            // here.
            isTest = "true".equals(csmap.get("isTest"));
        }
        try {

            // The four static fields are reset here on every call before any rule runs, so the
            // phone-number sets and flags from an earlier message never reach the rules of this
            // one. They are shared static state, so two calls at the same time would overwrite
            // each other's values.
            stEndPhone.clear();
            eqPhone.clear();
            pnum = pn;
            // A return of -1 from initeq means no match and leaves haseq false. Any index of 0 or
            // more sets it true. The same index is passed to every rule below as eqidx, so it is
            // worked out once per message, not once per rule.
            int eqidx = initeq(pn);
            haseq = eqidx > -1;
            // Each rule call below replaces map, so only the map from the last rule tried is
            // tested by iv.
            Map<String, Object> map = new HashMap<String, Object>();
            // Order decides the result. Each rule runs only if every earlier one failed iv, and
            // the first accepted map is returned at once. When two rules could both match a
            // message, moving one above the other changes which result callers get. Bank-specific
            // rules in each group come before the generically named rules that follow them.
            map = parseFinanceRule29(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            // iv decides whether a rule's map counts as a match, so a map returned by a rule can
            // still be passed over.
            if (iv(map))
                return map;
            map = parseFinanceRule30(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule31(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule65(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule82(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule83(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCiticCreditMoney(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePinganCreditMoney(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseGuangdaCreditMoney(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCmbRepayBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parsePinganRepayBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCmbConsumption(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseGuangfaConsumption(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // The generically named bank consumption rules run only after the bank-specific
            // consumption rules above them have failed.
            map = parseBankConsumptionFirst(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankConsumptionSecond(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankConsumptionThird(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankConsumptionFourth(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankConsumptionFifth(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Loan rules start here. They are reached only when no credit-amount, repayment-bill
            // or consumption rule produced a map that iv accepted.
            map = parseLoanDisbursementFirst(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseLoanDisbursementSecond(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseLoanDisbursementThird(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseLoanExtendBank(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseMerchantBankLoanBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGuangfaBankLoanBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseMinshengBankLoanBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseHuaxiaBankLoanBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCiticBankLoanBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule315(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule316(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule317(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule374(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseFinanceRule375(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseIndustrialBankLoanRepayment(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePingAnBankLoanRepayment(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePingAnBankLoanOverdue(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // The card-loss and activation rules follow the loan and repayment groups. A message
            // that also fits an earlier rule is reported as that earlier type.
            map = parseGuangfaCardReportLoss(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCmbCreditCardActivation(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengCreditCardActivation(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseHuaxiaCardActivation(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseXingyeCardActivation(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePinganCardActivation(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGuangdaCardActivation(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengMobileBanking(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseHuaxiaMobileBanking(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // Mobile-banking rules come after the bank-specific mobile-banking rules just above.
            map = parseMobileBankingTransfer(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMobileBankingDynamicPassword(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMobileBankingRemittance(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMobileBankingMonthlyPayment(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCardInstallmentBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardSepRules(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardSepAltRules(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule485(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parsePingAnInstallment(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseEverbrightInstallment(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule492(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule493(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule506(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule507(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule508(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule511(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // Etrade rules run after the installment and numbered rules above.
            map = parseEtradeFirstBank(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseEtradeSecondBank(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseEtradeThirdBank(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule520(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule521(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseFinanceRule522(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseEtradeVerifySms(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseEtradeAccountSms(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // The generic transaction-failure rule comes before the bank-specific failure rules in
            // this group, so it wins whenever it and one of them both give an accepted map.
            map = parseTransactionFailureSms(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseGuangfaBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCiticBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseIndustrialBankFailure(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankTransactionFailurePingAn(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankTransactionFailureGuangDa(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Overdue and card-expiry rules follow the failure group. The generic
            // parseBankCardExpire runs only after the named banks' expiry rules.
            map = parseCreditCardOverdue(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGfCardExpire(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseMinshengCardExpire(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCiticCardExpire(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseXingyeCardExpire(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePinganCardExpire(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankCardExpire(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Bill rules alternate between generic and bank-specific names. Their relative order
            // decides which one wins for a bill message that several of them accept.
            map = parseBankCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCreditCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardBill2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardBill3(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCreditCardBill2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseIndustrialBankCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parsePinganBankCardBill(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCardBill4(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCmbCreditCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGfCreditCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseMinshengBankCardClear(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseHuaxiaBankCardClear(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCiticBankCardClear(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseCibCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parsePinganCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseGuangdaCardRepay(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Reminder and points rules run late in the chain, after the bill and repayment rules.
            map = parseBankReminderService(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankReminderService2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = buildBankReminderResult(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = matchBankReminderService(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCiticBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseIndustrialBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryGuangdaBankReminder(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryGuangfaBankPoints(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryCiticBankPoints(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = extractBankPointInfo(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // Credit-limit rules start here, bank-named ones first, then the numbered generic
            // updates, then two more bank-named ones.
            map = extractMerchantBankCreditLimitChange(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = extractCgbBankCreditLimitChange(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankCreditLimitUpdate1(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCreditLimitUpdate2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCreditLimitUpdate3(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankCreditLimitUpdate4(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCreditLimitPingAn(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCreditLimitEverbright(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            // Balance rules follow the credit-limit group.
            map = parseCardBalanceMerchantBank(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCardBalanceGfBank(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019010(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019011(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019012(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019013(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBalanceScene01019014(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // Verification-code rules come near the end. A message carrying a code that an earlier
            // rule also accepts is returned as that earlier type, not as a verification code.
            map = parseCmbVerifyCode(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseCgbVerifyCode(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = extractBankVerifyCodeA(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = extractBankVerifyCodeB(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = matchBankVerifyCodeRulesA(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = matchBankVerifyCodeRulesB(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankVerifyCode(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = queryBankVerifyCode(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            // The trade-SMS rules and the last two bank-matching rules are the final fallbacks.
            // Nothing is tried after them.
            map = parseBankTradeSms(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankTradeSms2(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = parseBankTradeSms3(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTradeSms4(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTrade(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTradeRecords(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = parseBankTradeSms5(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;

            map = matchEverbrightCardTrade(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
            map = matchCiticBusinessHandling(parameterMap, content, PIKCache, null, null, eqidx, incSplitNum);
            if (iv(map))
                return map;
        } catch (Exception e) {
            // Any exception thrown by a rule stops the chain. Rules after the failing one are
            // never tried for this message, and the method falls through to return null as if
            // nothing matched.
            e.printStackTrace();
        }
        // This point is reached when no rule's map passed iv, or when a rule threw. Callers cannot
        // tell those two cases apart from the return value.
        return null;
    }

    /**
     * The next four fields are assigned by parseFuncMessage before any rule runs. They carry
     * per-message data to the rules as static state, not as parameters, so they are only
     * meaningful during a call.
     */
    static HashSet<Integer> stEndPhone;
    static HashSet<Integer> eqPhone;
    static boolean haseq;
    /**
     * pnum holds the same phone number as the "phoneNumber" entry of parameterMap, unless csmap
     * replaced that entry.
     */
    static String pnum;
}
