/* Stand-in for the AliTv SDK's error texts. */
package com.yunos.mc.utils;

public class AliBaseError {
	public static String getErrMsg(int code) {
		return "error " + code;
	}
}
