/* Stand-in for the CMMusic SDK's init: answers success. */
package com.cmsc.cmmusic.init;

import android.app.Activity;

public class InitCmmInterface {
	public static void initSDK(Activity activity) {
	}

	public static String initCmmEnv(Activity activity) {
		return "0";
	}
}
