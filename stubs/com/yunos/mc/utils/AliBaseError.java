package com.yunos.mc.utils;

/** Stand-in for the AliTv SDK's error texts. */
public class AliBaseError {
	public static String getErrMsg(int code) {
		return "error " + code;
	}
}
