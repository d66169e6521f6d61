/*
 * Base for ad plug-ins. init stores the activity and the addUserData calls collect settings in a
 * Bundle. Every show, remove and lifecycle hook does nothing until a subclass overrides it.
 */
package com.torvefen.engine.android.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the ad module that the manifest's AD_PATH names. The adapter creates it at start;
 * subclasses override the hooks.
 */
public abstract class ADBase {

	/**
	 * Null until init runs.
	 */
	protected Activity mActivity = null;
	/**
	 * A later put with the same name replaces the earlier value.
	 */
	protected Bundle mUserData = new Bundle();

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void addUserDataForInteger(String name, int value) {
		mUserData.putInt(name, value);
	}

	public void addUserDataForString(String name, String value) {
		mUserData.putString(name, value);
	}

	public void initAdBannerParams() {
	}

	public void initAdFullScreenParams() {
	}

	public void showBannerAD() {
	}

	public void removeBannerAD() {
	}

	public void showFullScreenAD(int id) {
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
