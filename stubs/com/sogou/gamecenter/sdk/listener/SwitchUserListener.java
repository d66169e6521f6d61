/* Stand-in for Sogou's SwitchUserListener. */
package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

public interface SwitchUserListener {
	void switchFail(int code, String msg);

	void switchSuccess(int code, UserInfo info);
}
