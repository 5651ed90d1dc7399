/*
 * Supplies the values SyncConfiguration.copyDefaults copies into fields that are still null: a
 * fixed server URL and basic-auth type, plus the username and device id set by SyncManager.
 */
package app.sync.config;

public class ConfigDefaults {
	protected final String serverUrl;
	private final String authType;
	private String deviceId;
	private String username;
	/**
	 * No setter exists, so getPassword returns null.
	 */
	private String password;

	public ConfigDefaults() {
		serverUrl = "https://sync.example/ds";
		authType = "syncml:auth-basic";
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getAuthType() {
		return authType;
	}

	public String getPassword() {
		return password;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUsername() {
		return username;
	}
	

}
