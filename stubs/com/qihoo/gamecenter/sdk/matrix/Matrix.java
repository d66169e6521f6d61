/*
 * Stand-in for 360's Matrix: init answers; execute (auto-login, no UI) answers at once;
 * invokeActivity starts ContainerActivity, which answers through the callback kept here.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	public static IDispatcherCallback callback;

	public static void init(Activity activity) {
	}

	public static void execute(Activity activity, Intent intent, IDispatcherCallback cb) {
		cb.onFinished(ContainerActivity.answer(activity, intent));
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback cb) {
		callback = cb;
		context.startActivity(intent);
	}
}
