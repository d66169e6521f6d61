/* Stand-in for Baidu PCS's upload progress listener. */
package com.baidu.pcs;

public interface BaiduPCSStatusListener {
	long progressInterval();

	void onProgress(long current, long total);
}
