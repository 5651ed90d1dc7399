/*
 * Reads the birthday alarm switch from the private "birthday_preference" store; it is on unless
 * false was stored.
 */
package birthday.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class BirthdayPreferences {
	private SharedPreferences preferences;
	public BirthdayPreferences(Context context)
	{
		preferences = context.getSharedPreferences("birthday_preference", Context.MODE_PRIVATE);
	}
	
	public boolean isAlarmEnabled()
	{
		return preferences.getBoolean("birthday_alarm", true);
	}
}
