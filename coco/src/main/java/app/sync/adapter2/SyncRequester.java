/*
 * Decides whether a sync may start, takes the shared SyncLock under the class monitor, and
 * launches a SyncTask on a new thread or on the caller's. Requests refused while the lock is held
 * are merged into static pending flags for SyncTask to replay through syncPending; syncGoogle asks
 * a remote endpoint and may then request a calendar sync.
 */
package app.sync.adapter2;

import android.content.Context;

import app.sync.SyncLock;
import app.sync.adapter.SyncHandler;

import com.funambol.util.k;
import com.funambol.util.r;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;

import java.net.Proxy;
import java.util.List;

import org.json.JSONObject;

public class SyncRequester {
	private SyncHandler syncHandler;
	/**
	 * Set or cleared by SyncTask at the start of each run.
	 */
	public static Proxy proxy;
	private Context context;
	
	private static boolean pendingForced = false;
	private static boolean pendingCalendar = false;
	private static boolean pendingNote = false;
	private static boolean pendingBirthday = false;
	private static boolean pendingGoogle = false;
	
	private final String tag = "AbstractSyncAdapterService";
	
	public SyncRequester(Context context)
    {
        this.syncHandler = SyncHandler.getInstance();
        this.context = context;
    }
	
	public void reset() {
	}
	
	public static boolean hasPendingSync() {
		return pendingForced | pendingCalendar | pendingNote | pendingBirthday | pendingGoogle;
	}
	
	public void syncAll() {
		requestSync( true, true, true, true);
	}
	
	/**
	 * Replays the deferred flags, forced included, on a new thread; runSync clears them once it
	 * gets the lock.
	 */
	public static void syncPending(Context context) {
		new SyncRequester(context).runSync(pendingForced, pendingCalendar, pendingNote, pendingBirthday, pendingGoogle, false);
	}
	
	
	
	/**
	 * Test-and-set under the class monitor so two callers cannot both find the lock free;
	 * runSync's thread already holds this monitor and reenters it.
	 */
	private boolean tryLock() {
		synchronized (SyncRequester.class) {
			if(SyncLock.getInstance().isLocked()){
				k.c(tag, "Synchronization not permitted because sync is locked");
				return false;
			}else{
				SyncLock.getInstance().lock();
			}
		}
		return true;
	}
	
	/**
	 * Needs a stored user id, an available network, and a token for which r.a returns false.
	 */
	private boolean canSync() {
		if(!Account.hasUserId(context)) {
			return false;
		}

		if(!NetworkHelper.isNetworkAvailable(context)) {
			return false;
		}
		String httpToken = new AccountManager(context).getAccount().getHttpToken();
		if((!r.a(httpToken))) {
			return true;
		}
		return false;
	}
	
	public boolean requestSyncAndWait(boolean calendar, 
			boolean note, boolean birthday, boolean google) {
		return runSync(false, calendar, note, birthday, google, true);
	}
	
	public boolean requestSync(boolean calendar, 
			boolean note, boolean birthday, boolean google) {
		return runSync(false, calendar, note, birthday, google, false);
	}
	
	private boolean runSync(boolean forced, boolean calendar, 
			boolean note, boolean birthday, boolean google, boolean onCallerThread) {
		
		// A refusal here records nothing, so the request is dropped rather than deferred.
		if (!canSync()) {
			return false;
		}
		
		// google alone never starts a run.
		if (!forced && !calendar && !note && !birthday) {
			return false;
		}


		synchronized (SyncRequester.class) {
			if (!tryLock())
			{
				// Remember the request so it runs once the current sync finishes
				pendingForced = pendingForced | forced;
				pendingCalendar = pendingCalendar | calendar;
				pendingNote = pendingNote | note;
				pendingBirthday = pendingBirthday | birthday;
				pendingGoogle = pendingGoogle | google;
				return false;
			}
			
			// This run now covers what was deferred; e.g. a refused note request followed by
			// syncPending runs note and leaves every flag false.
			pendingForced = pendingCalendar = pendingNote = pendingBirthday = pendingGoogle = false;
		}
		
		if(syncHandler != null) {
			syncHandler.sendEvent(1);
		}
		
		// With onCallerThread set, the task runs on the caller's thread and this method returns
		// after it finishes. Otherwise it runs on a new thread and this returns at once.
		if(onCallerThread) {
			new SyncTask(context, syncHandler, forced, calendar, note, birthday, google).run(); 
		} else {
			new Thread(new SyncTask(context, syncHandler, forced, calendar, note, birthday, google)).start();
		}
		
        // True only says a task was started or has finished, not that the sync succeeded.
        return true;
	}
	
	
	public static void syncGoogle(boolean google, SyncHandler syncHandler, Context context) {
		if(!google) {
			return;
		}
		try {
			if(syncHandler != null) {
				syncHandler.sendEvent(11);
			}
			if(!NetworkHelper.isNetworkAvailable(context)) {
				return;
			}
			String result = NetUtils.httpPost(context, "https://api.example/syncGoogle.do", (List) null);
			if(result != null && result.length() > 0) {
				JSONObject json = new JSONObject(result);
				String state = json.getString("state");
				if (state.equals("ok")) {
					// This is called from SyncTask.run while the lock is held, so unless canSync
					// fails the request lands in pendingCalendar.
					new SyncRequester(context).requestSync(true, false, false, false);
				} else if (!state.equals("nousergoogle") && !state.equals("te")) {
					// Any state other than ok, nousergoogle or te sends event 9, as does an
					// exception such as a missing state key.
					if(syncHandler != null) {
						syncHandler.sendEvent(9);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(syncHandler != null) {
				syncHandler.sendEvent(9);
			}
		}
	}

}
