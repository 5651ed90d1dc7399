/*
 * Logs every received action. The action check ignores case, while the package-name check is
 * exact. When the added package's name equals one fixed name, it calls com.b.a.a.g.a with this
 * app's package name and true.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 监听app是否安装 
 *
 */
public class InstallReceiver extends BroadcastReceiver {

	private final String tag = "InstallReceiver";

	public InstallReceiver() {
		super();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		Log.d(tag," action:"+action);

		if (action.equalsIgnoreCase("android.intent.action.PACKAGE_ADDED")) {
			if (intent.getData().getSchemeSpecificPart()
					.equals("com.qihoo.appstore")) {
				com.b.a.a.g.a(context, context.getPackageName(), true);
			}
		}
	}

}
