/*
 * Declares the callback that delivers the shop data after a load attempt.
 */
package com.og.unite.shop;

import com.og.unite.shop.bean.OGSDKShopData;

/**
 * Gets the shop list once it has loaded (or failed: then its status is not 1).
 */
public interface OGSdkIShopCenter {
	void onGetShopListResult(OGSDKShopData shopData);
}
