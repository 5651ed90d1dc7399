/*
 * Stores the ids of opened festival categories in "festival_preferences" as one comma-joined
 * string, so [3, 7] becomes "3,7". It also keeps a separate need-update flag that defaults to
 * false. saveOpenedCategoryIds builds the string and getOpenedCategoryIds splits it back, so the
 * two must keep using the same comma separator.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import com.funambol.util.r;

public class FestivalPrefs {
    private SharedPreferences prefs;

    public FestivalPrefs(Context context) {
        prefs = context.getSharedPreferences("festival_preferences", Context.MODE_PRIVATE);
    }

    public void saveOpenedCategoryIds(List<Integer> categoryIds) {
        StringBuilder idListStr = new StringBuilder();
        for (Integer id:categoryIds) {
            idListStr.append(id);
            idListStr.append(",");
        }
        System.out.println("=============================idListStr.toString()   "+idListStr.toString());
        // remove last ‘,’
        if (!r.a(idListStr.toString())) {
            idListStr.deleteCharAt(idListStr.lastIndexOf(","));
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("opened_category_id_list", idListStr.toString());
        editor.commit();
    }

    public List<Integer> getOpenedCategoryIds() {
        List<Integer> resultList = new ArrayList<>();
        String storedIdList = prefs.getString("opened_category_id_list", null);
        // When r.a returns true for the stored value, an empty list is returned without splitting.
        if (r.a(storedIdList)) return resultList;
        String[] split = storedIdList.split(",");
        // Every piece must be a decimal int; any other text, such as the empty piece in "3,,7",
        // makes parseInt throw NumberFormatException.
        for (String idStr:split) resultList.add(Integer.parseInt(idStr));
        return resultList;
    }

    public boolean isNeedUpdate() {
        return prefs.getBoolean("need_update", false);
    }

    public void setNeedUpdate(boolean temp) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("need_update", temp);
        editor.commit();
    }
}
