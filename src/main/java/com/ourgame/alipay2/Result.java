/*
 * Pulls one field out of Alipay's answer text by searching for key={ and the next };.
 */
package com.ourgame.alipay2;

/**
 * Alipay's answer "resultStatus={..};memo={..};result={..}", whose resultStatus parseResult reads.
 */
public class Result {
	private final String raw;
	public String result_status;

	public Result(String raw) {
		this.raw = raw;
	}

	public void parseResult() {
		result_status = value("resultStatus");
	}

	private String value(String key) {
		String start = key + "={";
		int i = raw.indexOf(start);
		if (i < 0) {
			return null;
		}
		i += start.length();
		int end = raw.indexOf("};", i);
		// The last field has no }; after it, so it ends at the last closing brace. For example, in
		// a={1};b={2} the field b yields 2.
		return raw.substring(i, end < 0 ? raw.lastIndexOf('}') : end);
	}
}
