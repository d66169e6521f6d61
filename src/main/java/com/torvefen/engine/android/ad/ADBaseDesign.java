/*
 * Base for design-ad plug-ins. It keeps the activity from init and offers banner, interstitial and
 * lifecycle hooks that do nothing unless a subclass overrides them.
 */
package com.torvefen.engine.android.ad;

import android.app.Activity;
import android.content.Intent;

/**
 * Base of the ad-design module that the manifest's AD_DESIGN_PATH names. The adapter creates it
 * at start; subclasses override the hooks.
 */
public abstract class ADBaseDesign {

	/**
	 * Null until init, so a hook called earlier sees no activity.
	 */
	protected Activity mActivity = null;

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void showDesignBannerAd(int id) {
	}

	public void showDesignInterstitialAd(int callback) {
	}

	public void fillDesignInterstitialAd() {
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
