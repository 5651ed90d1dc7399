/*
 * Holds one lazily created, process-wide syncEnabled flag that result listeners set and
 * SyncCompletionListener reads and clears.
 */
package app.sync.adapter;

public class SyncSessionState {
	private boolean syncEnabled;
	private SyncSessionState() {}

	public void setSyncEnabled(boolean pEnabled){
		syncEnabled=pEnabled;
	}
	
	public boolean getSyncEnabled(){
		return syncEnabled;
	}
	private static SyncSessionState instance;
	public static SyncSessionState getInstance(){
		if(instance==null){
			instance=new SyncSessionState();
		}
		return instance;
	}
}
