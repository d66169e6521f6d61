/* Stand-in for the CMMusic SDK's result. */
package com.cmsc.cmmusic.common.data;

public class Result {
	private final int resultCode;
	private final String resCode;

	public Result(int resultCode, String resCode) {
		this.resultCode = resultCode;
		this.resCode = resCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResCode() {
		return resCode;
	}

	@Override
	public String toString() {
		return resultCode + " " + resCode;
	}
}
