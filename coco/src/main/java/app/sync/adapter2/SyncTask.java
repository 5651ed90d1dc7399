/*
 * Carries one sync request from SyncRequester to the engine: it sets the shared
 * SyncRequester.proxy, runs the Google step for accounts that have Google, then builds sources
 * through SyncManager from the constructor flags and hands them to SyncEngine on the current
 * thread.
 */
package app.sync.adapter2;

import android.content.Context;

import app.sync.SyncLock;
import app.sync.SyncManager;
import app.sync.adapter.SyncCompletionListener;
import app.sync.adapter.SyncHandler;
import app.sync.config.SyncConfiguration;
import app.sync.engine.SyncEngine;
import app.sync.source.SyncSource;

import com.funambol.platform.b_2;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.manager.SyncScheduler;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.SyncSettings;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Vector;

/**
 * Runs with the flags fixed at construction. When the engine is never run or fails, the SyncLock
 * taken by SyncRequester is released here and deferred requests are replayed.
 */
class SyncTask implements Runnable {
	private boolean forced;
	private boolean calendar;
	private boolean note;
	private boolean birthday;
	private boolean google;
	private SyncHandler syncHandler;
	private Context context;
	
	public SyncTask(Context context, SyncHandler syncHandler, boolean forced, boolean calendar, 
			boolean note, boolean birthday, boolean google) {
		this.context = context;
		this.syncHandler = syncHandler;
		this.forced = forced;
		this.calendar = calendar;
		this.note = note;
		this.birthday = birthday;
		this.google = google;
	}
	
	@Override
	public void run()  {
		// Use an HTTP proxy when the network settings ask for one
		SyncSettings networkSetting = NetworkHelper.getNetworkType(context);
		// Settings fields are reused here: getNoteSync turns the proxy on, getCalendarId gives the
		// host and getInterval the port, so host h with interval 8080 gives HTTP proxy h:8080.
		boolean proxyEnabled = networkSetting != null && networkSetting.getNoteSync();

		if(proxyEnabled) {
			String proxy_host_name = networkSetting.getCalendarId();
			int proxy_port = networkSetting.getInterval();
			SyncRequester.proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy_host_name, proxy_port));
		} else {
			// Cleared otherwise, so a proxy from an earlier run is not kept in this static field.
			SyncRequester.proxy = null;
		}

        // Scheduling and the Google step run before the main sync; syncGoogle returns at once when
        // google is false.
        if(new AccountManager(context).getAccount().isHasGoogle()) {
        	SyncScheduler.recordSyncTime(context, System.currentTimeMillis());
        	SyncScheduler.scheduleSync(context);
        	
        	SyncRequester.syncGoogle(google, syncHandler, context);
        }

		// google is not passed on; only the other four flags reach SyncManager.
		runSync(forced, calendar, note, birthday);
	}
	
	
	public void runSync(boolean forced, boolean calendar, boolean note, boolean birthday) {
		SyncManager sm = new SyncManager();
    	sm.start(context, syncHandler, forced, calendar, note, birthday);
    	
    	SyncConfiguration config = sm.getConfig();
    	Vector<SyncSource> sources = sm.getSources();
    	
    	// Empty when none of calendar, note or birthday was set, or when the first source creation
    	// threw inside SyncManager.sync.
    	if(sources == null || sources.size() == 0){
    		SyncLock.getInstance().unlock();
    		if(SyncRequester.hasPendingSync()) {
				SyncRequester.syncPending(context);
    		}
			return;
    	}

		try {
			b_2 platform = new b_2(context);

			SyncEngine sb = new SyncEngine(config, platform);
			// Not threaded, so synchronize runs on this thread, which is the caller's own thread
			// for requestSyncAndWait.
			sb.setThreaded(false);
			sb.setListener(new SyncCompletionListener(context, syncHandler));
			sb.synchronize(sources);
		} catch (Exception e) {
			e.printStackTrace();
			SyncLock.getInstance().unlock();
    		if(SyncRequester.hasPendingSync()) {
				SyncRequester.syncPending(context);
    		}
		}
	}
}
