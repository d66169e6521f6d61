package com.torvefen.engine.android;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/** The launcher: starts the adapter and hands it each lifecycle callback. */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidNativeAdapter.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AndroidNativeAdapter.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AndroidNativeAdapter.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		AndroidNativeAdapter.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		AndroidNativeAdapter.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AndroidNativeAdapter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Before the engine lets go of this activity: the adapter's onDestroy still uses it.
		AndroidNativeAdapter.onDestroy();
		super.onDestroy();
	}
}
