/*
 * Stand-in for the ad service that AD_PATH names: shows nothing, keeps what it was asked (and the
 * lifecycle calls) in seen.
 */
package standin.modules;

import android.content.Intent;
import android.os.Bundle;

import com.torvefen.engine.android.ad.ADBase;

import java.util.ArrayList;
import java.util.List;

/**
 * userData exposes the inherited mUserData field directly; every other call only adds an entry to
 * seen.
 */
public class AdStandIn extends ADBase {

	public final List<String> seen = new ArrayList<String>();

	public Bundle userData() { return mUserData; }

	@Override public void initAdBannerParams() { seen.add("initAdBannerParams"); }
	@Override public void initAdFullScreenParams() { seen.add("initAdFullScreenParams"); }
	@Override public void showBannerAD() { seen.add("showBannerAD"); }
	@Override public void removeBannerAD() { seen.add("removeBannerAD"); }
	@Override public void showFullScreenAD(int id) { seen.add("showFullScreenAD " + id); }

	@Override public void onPause() { seen.add("onPause"); }
	@Override public void onResume() { seen.add("onResume"); }
	@Override public void onStop() { seen.add("onStop"); }
	@Override public void onRestart() { seen.add("onRestart"); }
	@Override public void onDestroy() { seen.add("onDestroy"); }
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("onActivityResult " + requestCode); }
}
