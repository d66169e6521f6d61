package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for Xiaomi's screen orientation. */
public enum ScreenOrientation {
	horizontal
}
