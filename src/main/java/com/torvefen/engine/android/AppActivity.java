/*
 * Cocos2d-x host activity that forwards each lifecycle event and activity result to
 * AndroidNativeAdapter after the engine's own handling. It routes the back key to a Lua callback
 * when one is registered.
 */
package com.torvefen.engine.android;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/**
 * The launcher: starts the adapter and hands it each lifecycle callback. Back goes to Lua's
 * function from setBackKeyFun when there is one.
 */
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
	public void onBackPressed() {
		// Copied to a final local so the GL-thread runnable uses the value read now, even if the
		// registration changes before it runs.
		final int fun = AndroidNativeAdapter.mbackKeyFun;
		if (fun > 0) {
			// Lua runs on the GL thread, so the call is posted there instead of being made from
			// the UI thread.
			Cocos2dxHelper.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(fun, "");
				}
			});
		} else {
			super.onBackPressed();
		}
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
