package app.sync.engine;

import app.sync.config.SyncConfiguration;
import app.sync.source.SyncSource;

import com.funambol.platform.b_2;
import com.funambol.syncml.spds.SyncException;
import com.funambol.syncml.spds.g;
import com.funambol.syncml.spds.i;
import com.funambol.syncml.spds.j;

import java.util.Vector;

/**
 * Runs one sync over the sources and reports each step to the listener. Each source begins its
 * sync (a slow sync while it has no anchor yet) and packs its new, updated and deleted items; then
 * the SyncML server of the session configuration is needed, and it has no replacement in this
 * build, so every source fails with a "server not reachable" SyncException and the run ends
 * uncompleted.
 */
public class SyncEngine {
	private static final int SERVER_NOT_REACHABLE = 2001;

	private final SyncConfiguration config;
	private final b_2 platform;
	private boolean threaded = true;
	private b.b.b.b.b_2 listener;

	public SyncEngine(SyncConfiguration config, b_2 platform) {
		this.config = config;
		this.platform = platform;
	}

	public void setThreaded(boolean threaded) {
		this.threaded = threaded;
	}

	public void setListener(b.b.b.b.b_2 listener) {
		this.listener = listener;
	}

	public void synchronize(final Vector<SyncSource> sources) {
		if (threaded) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					runSync(sources);
				}
			}).start();
		} else {
			runSync(sources);
		}
	}

	private void runSync(Vector<SyncSource> sources) {
		listener.e();
		if (sources.isEmpty()) {
			listener.f();
			listener.c();
			return;
		}
		if (!platform.a()) {
			listener.b();
			listener.a(sources, false);
			listener.c();
			return;
		}
		boolean completed = true;
		for (SyncSource source : sources) {
			if (listener.isCancelled()) {
				completed = false;
				break;
			}
			listener.a(source);
			try {
				syncSource(source.getSyncSource());
			} catch (SyncException e) {
				completed = false;
				listener.a(source, e);
			}
			listener.b(source);
		}
		listener.a(sources, completed);
		listener.c();
	}

	private void syncSource(b.b.c.a.a_2 source) throws SyncException {
		j sourceListener = source.getListener();
		g sourceConfig = source.getConfig();
		int syncMode = sourceConfig.d() == 0 ? 201 : sourceConfig.g();
		try {
			sourceListener.g();
			source.b(syncMode);
			sourceListener.a(syncMode);
			i[] added = syncMode == 201 ? source.getAllItems() : source.getNewItems();
			i[] updated = source.getUpdatedItems();
			i[] deleted = source.getDeletedItems();
			sourceListener.a(added.length, updated.length, deleted.length);
			Vector<i> outgoing = new Vector<i>();
			for (i item : added) {
				outgoing.add(source.getItemContent(item));
			}
			for (i item : updated) {
				outgoing.add(source.getItemContent(item));
			}
			for (i item : deleted) {
				outgoing.add(item);
			}
			sourceListener.a();
			String serverUrl = config.getSessionConfig() != null ? config.getSessionConfig().b : null;
			sourceListener.b(SERVER_NOT_REACHABLE);
			throw new SyncException(SERVER_NOT_REACHABLE, "SyncML server not reachable: " + serverUrl
					+ " (" + outgoing.size() + " items of " + sourceConfig.c() + " not sent)");
		} finally {
			source.h();
		}
	}
}
