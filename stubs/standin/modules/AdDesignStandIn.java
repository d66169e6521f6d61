/*
 * Stand-in for the ad-design service that AD_DESIGN_PATH names: shows nothing, keeps what it was
 * asked (and the lifecycle calls) in seen.
 */
package standin.modules;

import android.content.Intent;

import com.torvefen.engine.android.ad.ADBaseDesign;

import java.util.ArrayList;
import java.util.List;

/**
 * Each request adds one entry, with its number appended where it takes one, so tests can check the
 * order of calls.
 */
public class AdDesignStandIn extends ADBaseDesign {

	public final List<String> seen = new ArrayList<String>();

	@Override public void showDesignBannerAd(int id) { seen.add("showDesignBannerAd " + id); }
	@Override public void showDesignInterstitialAd(int callback) { seen.add("showDesignInterstitialAd " + callback); }
	@Override public void fillDesignInterstitialAd() { seen.add("fillDesignInterstitialAd"); }

	@Override public void onPause() { seen.add("onPause"); }
	@Override public void onResume() { seen.add("onResume"); }
	@Override public void onStop() { seen.add("onStop"); }
	@Override public void onRestart() { seen.add("onRestart"); }
	@Override public void onDestroy() { seen.add("onDestroy"); }
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) { seen.add("onActivityResult " + requestCode); }
}
