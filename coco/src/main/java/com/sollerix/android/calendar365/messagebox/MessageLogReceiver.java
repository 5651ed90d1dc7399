/*
 * Receives broadcasts and, when the action equals the logout action string, logs out the shared
 * login session; any other action is ignored.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageLogReceiver extends BroadcastReceiver {
	private LoginSession loginSession;

    @Override
    public void onReceive(Context context, Intent intent) 
    {
    	loginSession = LoginSession.getInstance(context);
    	if(intent.getAction().equals("coco.action.after.logout"))
    	{
    		loginSession.logout();
    	}

    }
}
