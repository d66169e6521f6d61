/*
 * Stand-in for the data-collection service that COLLECTION_PATH names: sends nothing, keeps what
 * it was given (and the lifecycle calls) in seen.
 */
package standin.modules;

import com.torvefen.engine.android.collection.CollectionBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Each entry keeps the JSON payload exactly as given, so tests can compare it as a string.
 */
public class CollectionStandIn extends CollectionBase {

	public final List<String> seen = new ArrayList<String>();

	@Override public void initLua(String paramJson) { seen.add("initLua " + paramJson); }
	@Override public void sendCollection(String paramJson) { seen.add("sendCollection " + paramJson); }
	@Override public void thirdFunction(int flag, String paramJson) { seen.add("thirdFunction " + flag + " " + paramJson); }

	@Override public void onPause() { seen.add("onPause"); }
	@Override public void onResume() { seen.add("onResume"); }
	@Override public void onStop() { seen.add("onStop"); }
	@Override public void onRestart() { seen.add("onRestart"); }
	@Override public void onDestroy() { seen.add("onDestroy"); }
}
