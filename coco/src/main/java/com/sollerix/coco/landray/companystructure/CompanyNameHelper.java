package com.sollerix.coco.landray.companystructure;

import android.content.Context;

import com.sollerix.coco.account.Account;

/**
 * The name the to-do list goes by: an enterprise (landray) account keeps its company to-dos apart,
 * so its own list is the personal one, as the month view's "个人重要待办" does.
 */
public class CompanyNameHelper {

    public static String getCompanyName(Context context) {
        return Account.hasLandray(context) ? "个人待办" : "待办";
    }
}
