/*
 * Keeps one process-wide flag that marks a sync as running.
 */
package app.sync;

/**
 * This class is used to lock the sync
 */
public class SyncLock {
	private static SyncLock instance = null;
	
	/**
	 * lock only sets this flag and never waits for unlock, so callers must test isLocked first.
	 */
	private static boolean locked = false;
	
	private SyncLock() {
	}
	
	public static SyncLock getInstance() {
		if(instance == null) {
			instance = new SyncLock();
		}
		return instance;
	}
	
	public synchronized void lock() {
		locked = true;
	}
	
	public synchronized boolean isLocked() {
		return locked;
	}
	
	public synchronized void unlock() {
		locked = false;
	}
	
}
