/*
 * Stand-in for cocos2d-x's Cocos2dxActivity: no GL view; hands the running activity to
 * Cocos2dxHelper, and takes it back when destroyed.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}

	@Override
	protected void onDestroy() {
		if (Cocos2dxHelper.getActivity() == this) {
			Cocos2dxHelper.init(null);
		}
		super.onDestroy();
	}
}
