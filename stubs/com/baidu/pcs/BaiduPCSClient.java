/* Stand-in for Baidu's PCS cloud store client: keeps each upload's remote path in uploads. */
package com.baidu.pcs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduPCSClient {
	public static final List<String> uploads = new CopyOnWriteArrayList<String>();

	public void setAccessToken(String token) {
	}

	public void list(String path, String by, String order) {
	}

	/**
	 * Uploads nothing and never calls the listener.
	 */
	public void uploadFile(String localPath, String remotePath, BaiduPCSStatusListener listener) {
		uploads.add(remotePath);
	}
}
