package com.baidu.pcs;

/** Stand-in for Baidu PCS's upload progress listener. */
public interface BaiduPCSStatusListener {
	long progressInterval();

	void onProgress(long current, long total);
}
