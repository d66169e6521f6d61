/* Stand-in for the AliTv SDK's user info listener. */
package com.de.aligame.api;

import com.de.aligame.tv.models.BaodianUserInfo;

public interface IGetUserinfoListener {
	void onError(int errcode);

	void onSuccess(BaodianUserInfo userInfo);
}
