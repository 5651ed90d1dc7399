/*
 * Records a logged-in flag and four account-binding flags in "first_install_login", each reading
 * false until set. No getter for the logged-in flag exists in this class. The stored key names
 * differ in case from the method names, for example "isQZ" for setQzBound, so any other code that
 * reads these keys must use the exact strings.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPrefs {
    private Context context;
    private SharedPreferences prefs;

    public LoginPrefs(Context context) {
        this.context=context;
        this.prefs=context.getSharedPreferences("first_install_login",Context.MODE_PRIVATE);
    }

    public void setLoggedIn(boolean isLogin) {
        prefs.edit().putBoolean("isLogin", isLogin).commit();
    }

    public boolean isWeiboBound() {
        return prefs.getBoolean("isWeiBO", false);
    }

    public void setWeiboBound(boolean isWeiBo) {
        prefs.edit().putBoolean("isWeiBO", isWeiBo).commit();
    }

    public boolean isBaiduBound() {
        return prefs.getBoolean("isBaidu", false);
    }

    public void setBaiduBound(boolean isBaidu) {
        prefs.edit().putBoolean("isBaidu", isBaidu).commit();
    }

    public boolean isQqBound() {
        return prefs.getBoolean("isQQ", false);
    }

    public void setQqBound(boolean isQQ) {
        prefs.edit().putBoolean("isQQ", isQQ).commit();
    }

    public boolean isQzBound() {
        return prefs.getBoolean("isQZ", false);
    }

    public void setQzBound(boolean isQZ) {
        prefs.edit().putBoolean("isQZ", isQZ).commit();
    }

}
