package com.sogou.gamecenter.sdk.listener;

import com.sogou.gamecenter.sdk.bean.UserInfo;

/** Stand-in for Sogou's LoginCallbackListener. */
public interface LoginCallbackListener {
	void loginFail(int code, String msg);

	void loginSuccess(int code, UserInfo info);
}
