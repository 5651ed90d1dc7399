package app.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;

import app.sync.adapter.BirthdaySyncListener;
import app.sync.adapter.BirthdaySyncSource;
import app.sync.adapter.NoteSyncListener;
import app.sync.adapter.NoteSyncSource;
import app.sync.adapter.ScheduleSyncListener;
import app.sync.adapter.ScheduleSyncSource;
import app.sync.adapter.SyncHandler;
import app.sync.config.ConfigDefaults;
import app.sync.config.SyncConfiguration;
import app.sync.source.SyncSource;

import com.funambol.syncml.spds.d_2;
import com.funambol.syncml.spds.g;
import com.funambol.util.a_2;
import com.funambol.util.c_2;
import com.funambol.util.k;
import com.funambol.util.m;

import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.DeviceManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

/**
 * Builds the configuration and source list for one run. Call start before reading the getters,
 * because context and syncHandler are set only there.
 */
public class SyncManager {

	private SyncConfiguration config = null;
	private Context context = null;
	
	private SyncHandler syncHandler;
	
	private WifiManager.WifiLock wifiLock = null;
	
	Vector<SyncSource> sources = new Vector<SyncSource>();
	
	public SyncManager() {}
	
	
	/**
	 * Set up the logging subsystem
	 */
	private void setupLogging() {
		m log = new m();
		String deviceId = new DeviceManager(context).getDeviceId(context);
		// Log to the Android log only on devices without a real device id
		if("000000000000000".equals(deviceId)) {
			log.a(new a_2("FunambolSync"));
		}
		k.a(log);
	}	
		
	public SyncConfiguration getConfig() {
		return config;
	}


	public Vector<SyncSource> getSources() {
		return sources;
	}


	protected SyncSource createBirthSource(){
		
		//1. Create the source configuration
		g sc = new g("birth", "text/protobuf", "birth");
		
		sc.a("b64");
		//2. Create the sync source
		SyncSource source = new SyncSource();
		// The id matches the index given to loadSourceConfig, so the saved settings are read from
		// key "SOURCE_CONFIG5".
		source.setId(5);
		
		loadSourceConfig(sc, 5);
		// This runs after loadSourceConfig, so this call is applied last, on top of any stored
		// settings.
		sc.a(200);

		//3. Create the sync source for the configuration and attach its listener
		b.b.c.a.a_2 nc = new BirthdaySyncSource(sc, context);
        BirthdaySyncListener listener = new BirthdaySyncListener(context, this.syncHandler);
        nc.setListener(listener);
        
		//4. Set the sync source configuration inside the sync source
		source.setSyncSource(nc);
		
		return source;
	}

	protected SyncSource createCalendarSource(){
		
		//1. Create the source configuration
		g sc = new g("calendar", "text/protobuf", "rili365");
		
		sc.a("b64");
		//2. Create the sync source
		SyncSource source = new SyncSource();
		source.setId(2);
		
		loadSourceConfig(sc, 2);
		sc.a(200);

		//3. Create the sync source for the configuration and attach its listener
		b.b.c.a.a_2 nc = new ScheduleSyncSource(sc, context);
        ScheduleSyncListener listener = new ScheduleSyncListener(context, this.syncHandler);
        nc.setListener(listener);
        
		//4. Set the sync source configuration inside the sync source
		source.setSyncSource(nc);
		return source;
	}
	
	
	protected SyncSource createNoteSource() {

		//1. Create the source configuration
		g sc = new g("note365", "text/protobuf", "note365");
		
		sc.a("b64");
		// Here the call comes before loadSourceConfig, so stored settings are applied after it.
		sc.a(200);

		//2. Create the sync source
		SyncSource source = new SyncSource();
		source.setId(4);
		
		loadSourceConfig(sc, 4);

		//3. Create the sync source for the configuration and attach its listener
		b.b.c.a.a_2 nc = new NoteSyncSource(sc, context);
        NoteSyncListener listener = new NoteSyncListener(context, this.syncHandler);
        nc.setListener(listener);

		//4. Set the sync source configuration inside the sync source
		source.setSyncSource(nc);
		
		return source;
	}

	private String buildClientId( Context context ) {
		DeviceManager dm = new DeviceManager(context);
		
		// For example, device id "abc" gives client id "fac-abc-1".
		return "fac"+"-"+dm.getDeviceId(context)+"-"+1;
	}
		
	public void start(final Context context, final SyncHandler syncHandler,final boolean forced, final boolean calendar, final boolean note, final boolean birthday){
		this.context = context;
		this.syncHandler = syncHandler;
		sync(forced, calendar, note, birthday);
		k.a(-1);
	}
	
	public void sync(boolean forced, boolean calendar, boolean note, boolean birthday){
		// Initialize logging
		setupLogging();
		
		//1. Create the configuration and set the default information

		//set username and token
		Account account = new AccountManager(context).getAccount();
		// The numeric user id becomes the username by concatenation, so user id 42 gives "42".
		String username = account.getUserId() + "";
		String password = account.getHttpToken();

		ConfigDefaults defaults = new ConfigDefaults();
		defaults.setUsername(username);
		defaults.setDeviceId(password);

		config = new SyncConfiguration(defaults);

		// Reset config to defaults
		config.resetDefaults();

		// Set DeviceInfo
		d_2 di = buildDeviceInfo(context);
		
		// Prepare the session configuration
		config.buildSessionConfig(di);

		// 2. Create the Sync Sources and their configurations
		try {
			// Sources are appended in the order birthday, note, calendar. If building one throws,
			// the exception is printed and later sources are skipped, while those already added
			// stay.
			if(birthday){
				sources.add(createBirthSource());
			}
			if(note) {
				sources.add(createNoteSource());
			}

			if(calendar){
				sources.add(createCalendarSource());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		
	/**
	 * Reads the saved settings for a source from "syncPref", under "SOURCE_CONFIG" plus the index,
	 * so index 2 reads "SOURCE_CONFIG2". A null ssc or a missing key leaves ssc untouched. Any
	 * exception is printed and ignored.
	 */
	public void loadSourceConfig(g ssc, int index) {
		if (ssc == null) {
			return;
		}
		try {
			String key = "SOURCE_CONFIG" + index;
	
			SharedPreferences settings = context.getSharedPreferences("syncPref", Context.MODE_MULTI_PROCESS);
			String encodedConfig = settings.getString(key, null);
			byte[] storedConfig = null;
			if (encodedConfig != null) {
				storedConfig = c_2.a(encodedConfig);
			}
	
			// Here we have the stored config, otherwise we return default
			// values
			if (storedConfig != null) {
				DataInputStream dis = new DataInputStream(new ByteArrayInputStream(storedConfig));
				ssc.a(dis);
				dis.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public d_2 buildDeviceInfo(Context context){
		d_2 di = new d_2();
		di.b = Build.MANUFACTURER;
		di.c = Build.MODEL;
		di.f = Build.VERSION.CODENAME + "(" + Build.VERSION.SDK_INT + ")";
		di.g = Build.FINGERPRINT;
		di.h = buildClientId(context);
		// Set the max object size to 256K
		di.a(256*1024);
		di.l = true;
		di.k = true;
		di.m = true;
		return di;
	}	

}
