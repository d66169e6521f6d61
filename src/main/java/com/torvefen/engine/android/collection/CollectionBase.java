/*
 * Base for data-collection plug-ins. It keeps the activity from init and offers JSON-taking hooks
 * and lifecycle hooks, all empty until a subclass overrides them.
 */
package com.torvefen.engine.android.collection;

import android.app.Activity;

/**
 * Base of the data-collection module that the manifest's COLLECTION_PATH names. The adapter
 * creates it at start; subclasses override the hooks.
 */
public abstract class CollectionBase {

	protected Activity mActivity = null;

	public void init(Activity activity) {
		mActivity = activity;
	}

	public void initLua(String json) {
	}

	public void sendCollection(String json) {
	}

	public void thirdFunction(int flag, String json) {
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
}
