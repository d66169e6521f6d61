/*
 * Stand-in for cocos2d-x's Cocos2dxHelper: the running activity, key/values in the
 * "Cocos2dxPrefsFile" preferences, the GL thread as the main looper. end and terminateProcess
 * only print and note that they ran; the JVM goes on.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {

	private static Activity sActivity = null;
	public static boolean ended = false;
	public static boolean terminated = false;

	public static void init(Activity activity) {
		sActivity = activity;
	}

	public static Activity getActivity() {
		return sActivity;
	}

	private static SharedPreferences prefs() {
		return sActivity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}

	public static String getStringForKey(String key, String defaultValue) {
		return prefs().getString(key, defaultValue);
	}

	public static void setStringForKey(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public static void runOnGLThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	/**
	 * cocos2d-x's end stops music and sound effects; nothing stops here.
	 */
	public static void end() {
		ended = true;
		System.out.println("engine end");
	}

	/**
	 * cocos2d-x kills the app's own process here; this one keeps running.
	 */
	public static void terminateProcess() {
		terminated = true;
		System.out.println("engine terminateProcess");
	}
}
