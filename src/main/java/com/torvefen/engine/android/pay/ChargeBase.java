/*
 * Base for payment plug-ins. init stores the activity, and user data and custom Lua callbacks are
 * gathered before use. payment is the one hook a subclass must supply, and it reports through a
 * ChargeListener. The other hooks, including the shop queries, do nothing here.
 */
package com.torvefen.engine.android.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;

/**
 * Base of the charge module that the manifest's CHARGE_PATH names. The adapter creates it at start;
 * subclasses override the hooks.
 */
public abstract class ChargeBase {

	/** Outcome of one payment; the adapter hands each to its own Lua function. */
	public interface ChargeListener {
		void onSuccess(String value);
		void onFailed(String value);
		void onCancel(String value);
	}

	protected Activity mActivity = null;
	protected Bundle mUserData = new Bundle();
	/** Custom Lua callbacks by id, from addCustomCallback. */
	public SparseIntArray mCustomCallbacks = new SparseIntArray();

	public void init(Activity activity) {
		mActivity = activity;
	}

	public Bundle getUserData() {
		// Returns the field itself, so the caller's changes show in later payments.
		return mUserData;
	}

	public void addUserDataForInteger(String name, int value) {
		mUserData.putInt(name, value);
	}

	public void addUserDataForString(String name, String value) {
		mUserData.putString(name, value);
	}

	public void addCustomCallback(int id, int callback) {
		// Keeps one callback per id, so registering an id again replaces its callback; get on an
		// id never added returns 0.
		mCustomCallbacks.put(id, callback);
	}

	public abstract void payment(String itemID, ChargeListener listener);

	public void CheckSpecialProduct(int callBack) {
	}

	public void GetShopList(int callBack) {
	}

	public void luaInit() {
	}

	public void thirdFunction(int value, String json) {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onStop() {
	}

	public void onRestart() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
