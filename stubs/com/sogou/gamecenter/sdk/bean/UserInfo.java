/* Stand-in for Sogou's signed-in user. */
package com.sogou.gamecenter.sdk.bean;

public class UserInfo {
	private final Long userId;
	private final String sessionKey;

	public UserInfo(Long userId, String sessionKey) {
		this.userId = userId;
		this.sessionKey = sessionKey;
	}

	public Long getUserId() {
		return userId;
	}

	public String getSessionKey() {
		return sessionKey;
	}
}
