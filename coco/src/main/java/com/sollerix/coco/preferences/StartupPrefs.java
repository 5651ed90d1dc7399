/*
 * Stores four strings, list, prefix, celllist and cellprefix, in "startup_preference". The
 * constructor runs initVersion, so every instance first makes sure the file carries version 1.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

// 启动页章
public class StartupPrefs {
    private SharedPreferences prefs;

    public StartupPrefs(Context context) {
        prefs = context.getSharedPreferences("startup_preference", Context.MODE_PRIVATE);
        initVersion();
    }

    // 版本号有变化/升级时需要清空本地数据
    private void initVersion() {
        // A missing version reads as 0, so the first construction wipes whatever the file held and
        // stamps version 1; later constructions find 1 and change nothing. Clear and put share one
        // commit, and the editor applies the clear first, so the new stamp survives it.
        if (prefs.getInt("version", 0) == 0) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.putInt("version", 1);
            editor.commit();
        }
    }

    public void setCelllist(String celllist) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("celllist", celllist).commit();
    }

    public void setCellprefix(String cellprefix) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("cellprefix", cellprefix).commit();
    }

    public String getList() {
        // Returns null when unset, while getPrefix returns "" and the two cell getters return
        // null.
        return prefs.getString("list", null);
    }

    public String getPrefix() {
        return prefs.getString("prefix", "");
    }

    public String getCelllist() {
        return prefs.getString("celllist", null);
    }

    public String getCellprefix() {
        return prefs.getString("cellprefix", null);
    }

    public void setList(String list) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("list", list).commit();
    }

    public void setPrefix(String prefix) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("prefix", prefix).commit();
    }
}
