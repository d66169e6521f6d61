/*
 * Stand-in for the sign-in (account) service that ACCOUNT_PATH names: login signs in a user made
 * from the account user data that Lua added; exit goes through the adapter's own exit dialog.
 * Keeps the lifecycle calls it got in seen.
 */
package standin.modules;

import android.content.Intent;

import com.torvefen.engine.android.AndroidNativeAdapter;
import com.torvefen.engine.android.account.AccountBase;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login succeeds unless a user-data value cannot go into JSON, sending the same JSON to the
 * listener and then, on the GL thread, to the Lua callback; mLogin is never cleared.
 */
public class AccountStandIn extends AccountBase {

	public final List<String> seen = new ArrayList<String>();
	private boolean mLogin = false;

	@Override
	public void login(AccountLoginListener listener, final int callback) {
		JSONObject user = new JSONObject();
		try {
			for (String key : mUserData.keySet()) {
				user.put(key, mUserData.get(key));
			}
		} catch (JSONException e) {
			listener.onFailed(e.toString());
			return;
		}
		mLogin = true;
		final String result = user.toString();
		listener.onSuccess(result);
		Cocos2dxHelper.runOnGLThread(() -> Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, result));
	}

	@Override
	public boolean isLogin() {
		return mLogin;
	}

	@Override
	public void exit() {
		AndroidNativeAdapter.showExitDialogWithCallBack();
	}

	@Override
	public void exitGame() {
		AndroidNativeAdapter.ExitThisGame();
	}

	@Override public void onPause() { seen.add("onPause"); }
	@Override public void onResume() { seen.add("onResume"); }
	@Override public void onStop() { seen.add("onStop"); }
	@Override public void onRestart() { seen.add("onRestart"); }
	@Override public void onDestroy() { seen.add("onDestroy"); }
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("onActivityResult " + requestCode); }
}
