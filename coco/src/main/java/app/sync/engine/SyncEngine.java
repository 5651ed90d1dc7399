package app.sync.engine;

import android.util.Base64;

import app.sync.config.SyncConfiguration;
import app.sync.source.SyncSource;

import com.funambol.platform.b_2;
import com.funambol.syncml.spds.SyncException;
import com.funambol.syncml.spds.f_2;
import com.funambol.syncml.spds.g;
import com.funambol.syncml.spds.h;
import com.funambol.syncml.spds.i;
import com.funambol.syncml.spds.j;
import com.funambol.syncml.spds.n;
import com.sollerix.coco.utils.ServerAddress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one sync over the sources and reports each step to the listener. Each source begins its
 * sync (a slow sync while it has no anchor yet) and packs its new, updated and deleted items; they
 * go to the sync server of the session configuration (its replacement answers where the
 * server_base_address setting, as a system property, points), with the session's user and token.
 * The server's status for each item sent and the items it sends back, which the source adds or
 * deletes, end in the summary the source's listener gets; the server's anchor is kept for the
 * next sync. A server that cannot be reached fails the source with a SyncException.
 */
public class SyncEngine {
	private static final int SERVER_NOT_REACHABLE = 2001;
	private static final int AUTHENTICATION_FAILED = 401;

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
			JSONArray outgoing = new JSONArray();
			for (i item : added) {
				outgoing.put(toJson("Add", source.getItemContent(item)));
			}
			for (i item : updated) {
				outgoing.put(toJson("Replace", source.getItemContent(item)));
			}
			for (i item : deleted) {
				outgoing.put(toJson("Delete", item));
			}
			sourceListener.a();
			h session = config.getSessionConfig();
			String serverUrl = session != null ? session.b : null;
			String body = "user=" + encode(session != null ? session.c : "") + "&key=" + encode(session != null ? session.e : "")
					+ "&source=" + encode(sourceConfig.c()) + "&anchor=" + sourceConfig.d() + "&items=" + encode(outgoing.toString());
			String text = serverUrl == null ? null : post(serverUrl, body);
			if (text == null) {
				sourceListener.b(SERVER_NOT_REACHABLE);
				throw new SyncException(SERVER_NOT_REACHABLE, "SyncML server not reachable: " + serverUrl
						+ " (" + outgoing.length() + " items of " + sourceConfig.c() + " not sent)");
			}
			JSONObject answer = new JSONObject(text);
			if (!"ok".equals(answer.optString("state"))) {
				sourceListener.b(AUTHENTICATION_FAILED);
				throw new SyncException(AUTHENTICATION_FAILED, "SyncML server refused the session: " + answer.optString("state"));
			}
			n summary = new n();
			JSONArray statuses = answer.getJSONArray("statuses");
			for (int k = 0; k < statuses.length(); k++) {
				JSONObject st = statuses.getJSONObject(k);
				summary.a(new f_2(st.getString("cmd"), st.getString("key"), st.getInt("status")));
			}
			JSONArray incoming = answer.getJSONArray("items");
			for (int k = 0; k < incoming.length(); k++) {
				JSONObject in = incoming.getJSONObject(k);
				String key = in.getString("key"), cmd = in.getString("cmd");
				int status;
				if ("Delete".equals(cmd)) {
					status = source.a(key);
				} else {
					i item = new i(key);
					item.a(Base64.decode(in.getString("data"), Base64.NO_WRAP));
					status = source.a(item);
				}
				summary.b(new f_2(cmd, key, status));
			}
			sourceConfig.a(answer.getLong("anchor"));
			sourceListener.a(summary);
		} catch (JSONException e) {
			sourceListener.b(SERVER_NOT_REACHABLE);
			throw new SyncException(SERVER_NOT_REACHABLE, "SyncML server answer not understood: " + e);
		} finally {
			source.h();
		}
	}

	private static JSONObject toJson(String cmd, i item) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("key", item.d());
		json.put("cmd", cmd);
		json.put("data", item.b() == null ? "" : Base64.encodeToString(item.b(), Base64.NO_WRAP));
		return json;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/** Posts the form; the answer's text, or null when the server cannot be reached. */
	private static String post(String url, String body) {
		HttpURLConnection c = null;
		try {
			c = (HttpURLConnection) new URL(ServerAddress.rewrite(null, url)).openConnection();
			c.setConnectTimeout(15000);
			c.setReadTimeout(30000);
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = c.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int read; (read = in.read(buf)) > 0; ) {
				text.write(buf, 0, read);
			}
			in.close();
			return text.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (c != null) {
				c.disconnect();
			}
		}
	}
}
