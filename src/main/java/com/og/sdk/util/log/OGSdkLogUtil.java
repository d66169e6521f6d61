/*
 * Wraps logcat so that the SDK's many call names all pass through one on/off switch. Every form
 * writes at debug level except info, which writes at info level, and error, which writes at error
 * level.
 */
package com.og.sdk.util.log;

import android.util.Log;

/**
 * SDK log: every form writes to logcat under its tag ("OGSDK" when none is given) while logEnabled is on.
 */
public class OGSdkLogUtil {
	/**
	 * Public and static, and read on every call, so any caller can silence all forms at once.
	 */
	public static boolean logEnabled = true;

	private static final String TAG = "OGSDK";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		if (logEnabled) {
			// String.valueOf turns a null message into the text "null" before it reaches logcat.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void logWithTag(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String msg) {
		log(TAG, msg);
	}

	public static void debug(String msg) {
		log(TAG, msg);
	}

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		if (logEnabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String msg) {
		if (logEnabled) {
			Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void trace(String tag, String msg) {
		log(tag, msg);
	}

	public static void logMessage(String msg) {
		log(TAG, msg);
	}
}
