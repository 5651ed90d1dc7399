package app.sync.config;

import com.funambol.syncml.spds.d_2;
import com.funambol.syncml.spds.h;
import com.funambol.util.k;

/**
 * Session settings for one run. copyDefaults fills only fields that are still null, and
 * buildSessionConfig takes a snapshot of the fields.
 */
public class SyncConfiguration {
	/**
	 * The server URL
	 */
	protected String serverUrl;

	/**
	 * The username
	 */
	protected String username;

	/**
	 * The password
	 */
	protected String password;

	/**
	 * The deviceId
	 */
	protected String deviceId;

	/**
	 * The authentication server nonce
	 */
	protected String nonce;

	/**
	 * The configuration status
	 */
	protected boolean fresh;

	/**
	 * Has the configuration been modified/loaded?
	 */
	protected boolean modified;

	/**
	 * Have we applied the defaults ?
	 */
	protected boolean defaultsApplied;

	/**
	 * Have we cleared the state ?
	 */
	protected boolean stateCleared;

	/**
	 * Has the nonce changed from the default value ?
	 */
	protected boolean nonceChanged;

	/**
	 * Default values
	 */
	protected ConfigDefaults defaults;

	private h sessionConfig;

	public SyncConfiguration(ConfigDefaults defaults) {
		fresh = true;
		modified = false;
		defaultsApplied = false;
		stateCleared = false;
		nonceChanged = false;
		this.defaults = null;

		this.defaults = defaults;
	}

	/**
	 * Fields that are already non-null are kept. The nonce is always reset to "", and the
	 * configuration becomes neither fresh nor modified.
	 */
	protected void copyDefaults() {
		k.c("Configuration",
				"Copying default configuration values");

		if (serverUrl == null) {
			serverUrl = defaults.getServerUrl();
		}
		if (username == null) {
			username = defaults.getUsername();
		}
		if (password == null) {
			password = defaults.getPassword();
		}
		if (deviceId == null) {
			deviceId = defaults.getDeviceId();
		}

		nonce = "";

		fresh = false;
		modified = false;
	}

	public boolean isFresh() {
		return fresh;
	}

	public boolean isModified() {
		return modified;
	}

	public h getSessionConfig() {
		return sessionConfig;
	}


	public String getDeviceId() {
		return deviceId;
	}

	public String getUserAgent() {

		StringBuffer userAgent = new StringBuffer("android");
		userAgent.append(" ");
		// The result is always "android coco-7.5.1".
		userAgent.append("coco-7.5.1");

		return userAgent.toString();
	}

	public String getUsername() {
		return username;
	}

	public void resetDefaults() {
		copyDefaults();		
	}

	public void clearState() {

	}

	public void setNonce(String nonce) {
		// Null counts as a value here. "a" to "a" changes nothing, "a" to null is a change, and
		// null to null is not. nonceChanged is only ever set, never cleared.
		if (nonce != null && !nonce.equals(this.nonce)
				|| nonce == null && this.nonce != null) {
			nonceChanged = true;
			this.nonce = nonce;
		}
	}

	/**
	 * The current fields are copied into a new object, so a later setNonce does not reach this
	 * sessionConfig.
	 */
	public void buildSessionConfig(d_2 deviceInfo) {

		sessionConfig = new h();

		// Server URL
		sessionConfig.b = this.serverUrl;

		// Username and password to access the Sync Server
		sessionConfig.c = this.username;
		sessionConfig.d = this.password;

		// This is the deviceid
		sessionConfig.e = this.deviceId;

		// Set the device details
		sessionConfig.h = deviceInfo;

		// The server URL again
		sessionConfig.i = this.serverUrl;

		// Set the nonce
		sessionConfig.k = nonce;

		// Authentication type
		sessionConfig.m = defaults.getAuthType();

		sessionConfig.f = getUserAgent();

		sessionConfig.g = false;

	}
}
