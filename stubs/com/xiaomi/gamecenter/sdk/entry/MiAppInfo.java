/* Stand-in for Xiaomi's app settings: keeps id and key. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
	public String appId;
	public String appKey;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(ScreenOrientation orientation) {
	}
}
