/* Stand-in for UMeng's game analytics agent: sends nothing, keeps the calls it got in order. */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UMGameAgent {

	public static final List<String> calls = new ArrayList<String>();

	/**
	 * Ignored here; in UMeng's agent it switches debug logging.
	 */
	public static void setDebugMode(boolean debug) {
	}

	public static void init(Context context) {
		calls.add("init");
	}

	public static void onResume(Context context) {
		calls.add("onResume");
	}

	public static void onPause(Context context) {
		calls.add("onPause");
	}
}
