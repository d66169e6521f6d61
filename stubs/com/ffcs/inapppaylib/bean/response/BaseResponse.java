/* Stand-in for the Tianyi in-app pay SDK's response. */
package com.ffcs.inapppaylib.bean.response;

public class BaseResponse {
	private final String code;
	private final String message;

	public BaseResponse(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public String getRes_code() {
		return code;
	}

	public String getRes_message() {
		return message;
	}
}
