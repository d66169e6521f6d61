/* Stand-in for the Anzhi user centre's game settings. */
package com.anzhi.usercenter.sdk.item;

public class CPInfo {
	public String appKey;

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setSecret(String secret) {
	}

	public void setChannel(String channel) {
	}

	public void setGameName(String name) {
	}
}
