/*
 * Holds the app id and server address in final fields. setInstance swaps the whole object, so
 * readers never see one field updated without the other.
 */
package dravovan;

/**
 * The app's id and the pay server's address, read from the settings by OGSdkPlatform.initSDK.
 */
public class AppInfo {
	private static AppInfo instance = new AppInfo("", "");

	private final String appId;
	private final String serverUrl;

	public AppInfo(String appId, String serverUrl) {
		this.appId = appId;
		this.serverUrl = serverUrl;
	}

	public static AppInfo getInstance() {
		return instance;
	}

	static void setInstance(AppInfo info) {
		instance = info;
	}

	public String getAppId() {
		return appId;
	}

	public String getServerUrl() {
		return serverUrl;
	}
}
