package com.cmsc.cmmusic.init;

import android.app.Activity;

/** Stand-in for the CMMusic SDK's init: answers success. */
public class InitCmmInterface {
	public static void initSDK(Activity activity) {
	}

	public static String initCmmEnv(Activity activity) {
		return "0";
	}
}
