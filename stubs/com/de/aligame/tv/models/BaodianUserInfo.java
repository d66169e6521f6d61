/* Stand-in for the AliTv SDK's user info: the user id only. */
package com.de.aligame.tv.models;

public class BaodianUserInfo {
	private final String userId;

	public BaodianUserInfo(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
