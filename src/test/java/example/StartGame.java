/*
 * Runs one purchase end to end under Robolectric and checks what Lua gets back. Each step waits
 * for the effect of the one before it. The product check must answer before the shop list is read.
 * The pay screen must be started before the test launches it, and the order must reach the server
 * before simulated time runs past the SMS timeout.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.og.unite.charge.PayUIActivity;
import com.torvefen.engine.android.AndroidNativeAdapter;
import com.torvefen.engine.android.AppActivity;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dravovan.PayTestSupport;

/**
 * The start: the server stand-in, AppActivity under Robolectric, the calls that Lua makes, and
 * what Lua got back, printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		PayTestSupport.host();
		AppActivity game = (AppActivity) Cocos2dxHelper.getActivity();
		// Emptied so that the waits and the final index check see only the calls made by this
		// test.
		Cocos2dxLuaJavaBridge.calls.clear();

		System.out.println("Lua: CheckSpecialProduct(1)");
		AndroidNativeAdapter.CheckSpecialProduct(1);
		PayTestSupport.idleUntil(() -> Cocos2dxLuaJavaBridge.calls.contains("1 <- "));
		String shopList = Cocos2dxHelper.getStringForKey("SDK_SHOPLIST", "");
		System.out.println("SDK_SHOPLIST = " + shopList);
		System.out.println("SDK_SPECIAL_PRODUCT = " + Cocos2dxHelper.getStringForKey("SDK_SPECIAL_PRODUCT", ""));

		// Takes the second field of the list, split on "|": for example, "a|b|c" gives "b". A list
		// with fewer than two fields throws here.
		String product = shopList.split("\\|")[1];
		System.out.println("Lua: buy(x" + product + ", 2, 3, 4)");
		AndroidNativeAdapter.buy("x" + product, 2, 3, 4);
		// Robolectric only records a started activity and does not run it, so the test launches
		// the pay screen itself once an intent is pending.
		PayTestSupport.idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		PayTestSupport.launchStarted(game, PayUIActivity.class);
		PayTestSupport.idleUntil(() -> PayTestSupport.server.requests.stream().anyMatch(r -> "/order".equals(r.get("path"))));
		System.out.println("the carrier sends no SMS status: waiting out the 25 s SMS timeout");
		// Advances the main looper by one simulated second per pass, for at most 30 seconds, which
		// passes the 25-second timeout. If the button never appears, the click below throws a
		// NullPointerException.
		for (int i = 0; i < 30 && PayTestSupport.resultButton() == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			Thread.sleep(10);
		}
		PayTestSupport.resultButton().performClick();
		PayTestSupport.idleUntil(() -> Cocos2dxLuaJavaBridge.calls.size() > 1);
		System.out.println("Lua received, in order: " + Cocos2dxLuaJavaBridge.calls);
		// The check's answer was recorded first after the clear, so index 1 holds the answer to
		// the buy.
		assertEquals("3 <- ", Cocos2dxLuaJavaBridge.calls.get(1));
	}
}
