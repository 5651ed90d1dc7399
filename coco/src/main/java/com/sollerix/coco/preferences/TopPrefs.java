/*
 * Keeps pinned calendar ids in the private "put_top_preferences" file as one comma-terminated
 * string such as "15,5,". Adding appends to it, removing and checking match whole tokens, and
 * getCalendarIdList splits it back into numbers.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

//存放置顶章
public class TopPrefs {
	private SharedPreferences prefs;

	public TopPrefs(Context context) {
		prefs = context.getSharedPreferences("put_top_preferences", Context.MODE_PRIVATE);
	}
	
	//清除已置顶数据
    public void clear(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }
    
    /**
     * Removes every whole "id," entry, so removing 5 from "15,5," yields "15,"; ids
     * are matched as whole tokens.
     */
    public void removeCalendarId(long calendarId){
        String topList=prefs.getString("calendar_id_list", "");
        topList=topList.replaceAll("(?<![^,])"+calendarId+",", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("calendar_id_list", topList).commit();
    }
    
    /**
     * This is a whole-token test: with "15," stored, asking for 5 or 1 returns false.
     */
    public boolean containsCalendarId(long id){
        String topList=prefs.getString("calendar_id_list", "");
        return (","+topList).contains(","+id+",");
    }

    //添加置顶id
    public void addCalendarId(long calendarId){
        String topList=prefs.getString("calendar_id_list", "");
        // Duplicates are not checked: adding 5 twice gives "5,5,", and removeCalendarId then drops
        // both copies, leaving "".
        topList+=calendarId+",";
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("calendar_id_list", topList).commit();
    }
    
    //get置顶的id
    public List<Long> getCalendarIdList(){
        // Splitting "15,5," gives ["15","5"] because trailing empty strings are dropped; the empty
        // check still skips the single "" that an unset list splits into.
        String[] list=prefs.getString("calendar_id_list", "").split(",");
        List<Long>longList=new ArrayList<Long>();
        for (String idStr:list) {
            if (TextUtils.isEmpty(idStr)) {
                continue;
            }
            // Long.valueOf throws NumberFormatException if any stored token is not a whole number.
            longList.add(Long.valueOf(idStr));
        }
        return longList;
    }
}
