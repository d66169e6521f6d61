/* Stand-in for Xiaomi's order. */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/**
 * Each setter here drops its value, unlike Xiaomi's MiBuyInfo, which keeps the order's fields.
 */
public class MiBuyInfo {
	public void setCpOrderId(String v) {
	}

	public void setCpUserInfo(String v) {
	}

	public void setProductCode(String v) {
	}

	public void setCount(int v) {
	}

	public void setExtraInfo(Bundle v) {
	}
}
