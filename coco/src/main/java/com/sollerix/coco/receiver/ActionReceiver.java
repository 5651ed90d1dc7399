/*
 * On any broadcast, opens the HuangliAlert screen if alerts are enabled, almanac data exists for
 * today, the hour is 8 or later and shouldAlert allows it, then calls markAlerted.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.huangli.data.HuangliDao;
import com.sollerix.coco.HuangliAlert;
import com.sollerix.coco.helper.HuangliHelper;

import java.util.Calendar;

public class ActionReceiver extends BroadcastReceiver {

	
	@Override
	public void onReceive(Context context, Intent intent) {
			HuangliHelper helper = new HuangliHelper(context);
			if (helper.isAlertEnabled()) {
				Calendar c = Calendar.getInstance();
			
				// Packs today as year*10000 + month*100 + day; Calendar.MONTH is zero-based, hence
				// the +1.
				int date = c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH );
				
				Object info = new HuangliDao().getAlmanac(date, context);
				if (info != null) {
							if (c.get(Calendar.HOUR_OF_DAY) < 8 || !helper.shouldAlert()) return;

							Intent i = new Intent(context, HuangliAlert.class);
							// Needed because a receiver's context is not an activity.
							i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
							helper.markAlerted();
				}
			}
	}

}
