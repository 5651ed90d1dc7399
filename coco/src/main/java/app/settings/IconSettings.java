/*
 * Stores the user's icon choices as ints in a private preference file, and each setter writes
 * synchronously with commit(). The getters fold any value outside the allowed range onto the last
 * choice. A key that was never saved reads as 0, so it gets that default icon.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class IconSettings {


    /**
     * This field is opened once in the constructor, and every getter and setter uses this same
     * file.
     */
    private SharedPreferences preferences;

    public IconSettings(Context context){
        preferences = context.getSharedPreferences("slq_icon_preference", Context.MODE_PRIVATE);
    }


    public void setDangerIcon(int num){
        preferences.edit().putInt("danger_icon", num).commit();
    }

    public void setMcIcon(int num){
        preferences.edit().putInt("mc_icon", num).commit();
    }

    /**
     * Any value other than 1 or 2 becomes 3, including the 0 read when nothing was saved. For
     * example, a stored 7 reads back as 3.
     */
    public int getRealMcIcon(){
        int num = preferences.getInt("real_mc_icon", 0);
        if(num == 1) return 1;
        else if(num == 2) return 2;
        else return 3;
    }

    public void setRealMcIcon(int num){
        preferences.edit().putInt("real_mc_icon", num).commit();
    }

    public void setRecordIcon(int num){
        preferences.edit().putInt("record_icon", num).commit();
    }

    public void setSafeIcon(int num){
        preferences.edit().putInt("safe_icon", num).commit();
    }

    /**
     * Danger icons run from 1 to 5. Anything else, such as an unset 0 or a stored 9, reads as 5.
     */
    public int getDangerIcon(){
        int num = preferences.getInt("danger_icon", 0);
        if(num == 1) return 1;
        else if(num == 2) return 2;
        else if(num == 3) return 3;
        else if(num == 4) return 4;
        else return 5;
    }

    public int getOvulateIcon(){
        int num = preferences.getInt("ovulate_icon", 0);
        if(num == 1) return 1;
        else if(num == 2) return 2;
        else return 3;
    }

    public void setOvulateIcon(int num){
        preferences.edit().putInt("ovulate_icon", num).commit();
    }

    public int getSafeIcon(){
        int num = preferences.getInt("safe_icon", 0);
        if(num == 1) return 1;
        else if(num == 2) return 2;
        else return 3;
    }

    public void setShowInCalendar(boolean b){
        preferences.edit().putBoolean("sql_show_in_calendar", b).commit();
    }
}
