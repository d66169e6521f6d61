/*
 * Base for sign-in plug-ins. The adapter calls init with the activity, may store key/value data,
 * then calls login with a listener and a Lua callback, and forwards the activity lifecycle. Every
 * hook except login does nothing here.
 */
package com.torvefen.engine.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the sign-in module that the manifest's ACCOUNT_PATH names. The adapter creates it at
 * start; subclasses override the hooks.
 */
public abstract class AccountBase {

	/** Outcome of one login, as a JSON string. */
	public interface AccountLoginListener {
		void onSuccess(String jsonResult);
		void onFailed(String jsonResult);
		void onCancel(String jsonResult);
	}

	/**
	 * Null until init runs, so subclasses must not use it earlier.
	 */
	protected Activity mActivity = null;
	/**
	 * Collects the addUserData values; a repeated name overwrites the earlier value.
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

	/** callback is the Lua function that gets the result. */
	public abstract void login(AccountLoginListener listener, int callback);

	public boolean isLogin() {
		// Reports not logged in unless a subclass overrides it.
		return false;
	}

	/** Asked to exit (the game's back key or exit button). */
	public void exit() {
	}

	/** The user confirmed the exit. */
	public void exitGame() {
	}

	public void luaInit() {
	}

	public void luaJsonInit(String json) {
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
