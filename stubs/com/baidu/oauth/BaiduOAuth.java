/*
 * Stand-in for Baidu's OAuth client: signs in a user made from the api key. The last listener is
 * kept for tests.
 */
package com.baidu.oauth;

import android.app.Activity;

public class BaiduOAuth {
	public static OAuthListener last;

	/**
	 * Completes at once; Baidu's OAuth first shows a sign-in page.
	 */
	public void startOAuth(Activity activity, String apiKey, OAuthListener listener) {
		last = listener;
		listener.onComplete(new BaiduOAuthResponse("token-" + apiKey, "baidu-" + apiKey));
	}

	public interface OAuthListener {
		void onException(String msg);

		void onComplete(BaiduOAuthResponse response);

		void onCancel();
	}

	public static class BaiduOAuthResponse {
		private final String accessToken;
		private final String userName;

		public BaiduOAuthResponse(String accessToken, String userName) {
			this.accessToken = accessToken;
			this.userName = userName;
		}

		public String getAccessToken() {
			return accessToken;
		}

		public String getUserName() {
			return userName;
		}
	}
}
