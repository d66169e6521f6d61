/* Stand-in for the Nearme game centre's settings: keeps the app key. */
package com.nearme.game.sdk.common.model.biz;

public class GameCenterSettings {
	public final String appKey;

	public GameCenterSettings(boolean debug, String appKey, String appSecret, boolean a, boolean b) {
		this.appKey = appKey;
	}
}
