/*
 * Plain record of one shop entry, built from a JSON object by fromJson.
 */
package com.og.unite.shop.bean;

import org.json.JSONObject;

/**
 * One shop list entry: a product sold through one pay type.
 */
public class OGSDKMall {
	public String ProductId = "";
	public int OrderNum;
	public float Price;
	public String SdkPackageKey = "";
	public String SdkPackageGroupKey = "";

	/**
	 * The opt getters never throw. A missing key leaves ProductId and both keys as empty text and
	 * OrderNum and Price at 0, so a partial entry still loads.
	 */
	static OGSDKMall fromJson(JSONObject obj) {
		OGSDKMall mall = new OGSDKMall();
		mall.ProductId = obj.optString("ProductId");
		mall.OrderNum = obj.optInt("OrderNum");
		mall.Price = (float) obj.optDouble("Price", 0);
		mall.SdkPackageKey = obj.optString("SdkPackageKey");
		mall.SdkPackageGroupKey = obj.optString("SdkPackageGroupKey");
		return mall;
	}

	public String getProductId() {
		return ProductId;
	}

	public float getPrice() {
		return Price;
	}

	public String getSdkPackageKey() {
		return SdkPackageKey;
	}

	public String getSdkPackageGroupKey() {
		return SdkPackageGroupKey;
	}
}
