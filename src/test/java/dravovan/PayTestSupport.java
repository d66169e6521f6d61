/*
 * Sets up and drives the pay flow for the pay tests. host() must come first in each test: it
 * resets state that lives in statics (the server's catalog and request log, StandIn.pay, the
 * shop-list reload flag, AppInfo and ChannelConfig) and only then initialises the SDK on a new
 * host. A payment then runs as payUI, which makes the host start PayUIActivity; launchStarted,
 * which builds that activity from the intent; and closeResult, which waits for the result dialog,
 * presses OK and waits until the Center holds a code. idleUntil is the one waiting loop under all
 * of them.
 */
package dravovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.og.unite.charge.OGSdkIPayCenter;
import com.og.unite.main.OGSdkPlatform;

import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.PayServer;
import standin.StandIn;

/**
 * Shared by the pay tests: the server stand-in on a free loopback port (started once, its catalog
 * reset for each host), the game started, a host activity with the SDK initialised and pointed at
 * that server, and the pay UI driven the way Android would drive it.
 */
public class PayTestSupport {
	/**
	 * Null until the first host() call; every later call reuses it with a refreshed catalog.
	 */
	public static PayServer server;

	/** The caller's OGSdkIPayCenter: keeps the last result. */
	public static class Center implements OGSdkIPayCenter {
		/**
		 * An Integer rather than an int, so null means no result yet; the waits on it check for
		 * non-null.
		 */
		public Integer code;
		public String info;

		@Override
		public void onPayResult(int resultCode, String resultInfo) {
			code = resultCode;
			info = resultInfo;
		}
	}

	/**
	 * Starts the server (once), resets its catalog and the billing switch, starts the game, and
	 * makes a host with the SDK set up and pointed at the server.
	 */
	public static Activity host() throws Exception {
		if (server == null) {
			// Port 0 lets the server pick a free port, which host() reads back through port().
			server = PayServer.start(0, PayServer.defaultCatalog());
		}
		// Each top-level key of a fresh default catalog is put over the live catalog, so a test's
		// edits to those keys are undone while the server keeps the same catalog object.
		org.json.JSONObject fresh = PayServer.defaultCatalog();
		for (java.util.Iterator<String> keys = fresh.keys(); keys.hasNext();) {
			String key = keys.next();
			server.catalog.put(key, fresh.get(key));
		}
		// Cleared so request counts, such as PayUiTest's /shoplist count, start at zero for each
		// test.
		server.requests.clear();
		StandIn.pay = false;
		ShopListLoader.getInstance().setReload(true);
		Robolectric.buildActivity(com.torvefen.engine.android.AppActivity.class).setup();
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		OGSdkPlatform.initSDK(host);
		// The settings URL's host and port are read before AppInfo is replaced; the pay notify URL
		// and the channel JSON are then rewritten by plain text replacement of that host and port
		// with the loopback address.
		String settings = java.net.URI.create(AppInfo.getInstance().getServerUrl()).getAuthority();
		String local = "127.0.0.1:" + server.port();
		AppInfo.setInstance(new AppInfo(AppInfo.getInstance().getAppId(), "http://" + local));
		ChannelConfig.payNotifyUrl = ChannelConfig.payNotifyUrl.replace(settings, local);
		ChannelConfig.channels = new org.json.JSONObject(ChannelConfig.channels.toString().replace(settings, local));
		return host;
	}

	/** Runs the main looper until the condition holds (fails after 10 s). */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The condition is checked after each looper run, so work posted from other threads is
			// picked up; the deadline is checked only while the condition is false, then the loop
			// sleeps 10 ms.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Assert.assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Loads the shop list from the server and waits for it. */
	public static void loadShopList(Activity host) throws InterruptedException {
		// A one-element array, since the lambda may not assign a local; the callback sets it
		// whatever data it gets.
		final boolean[] done = {false};
		OGSdkPlatform.getShopList(host, "role", "ext", data -> done[0] = true);
		idleUntil(() -> done[0]);
	}

	/** Launches the activity that the given activity last asked Android to start. */
	public static <T extends Activity> T launchStarted(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// launched once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Assert.assertNotNull("no activity started", intent);
		Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** payUI with the pay type for the product; launches the pay page and returns the caller's center. */
	public static Center payUI(Activity host, String payType, String productId) {
		Center center = new Center();
		OGSdkPlatform.payUI(host, payType, "role", productId, null, "ext", center);
		launchStarted(host, com.og.unite.charge.PayUIActivity.class);
		return center;
	}

	/** Waits for the result dialog, closes it and returns the code that the caller got. */
	public static int closeResult(Center center) throws InterruptedException {
		// The code reaches the Center only after the dialog's OK is pressed, so the wait for a
		// code comes after the click.
		idleUntil(() -> resultButton() != null);
		resultButton().performClick();
		idleUntil(() -> center.code != null);
		return center.code;
	}

	/** The OK button of the showing pay dialog, or null. */
	public static Button resultButton() {
		// Only the latest dialog is looked at; a dialog showing beneath it counts as none.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		return (Button) dialog.findViewById(ResourceUtil.getInstance(dialog.getContext()).getId("thransdk_ok"));
	}

	/** Pays the product through payUI with the pay type and returns the code that the caller got. */
	public static int pay(Activity host, String payType, String productId) throws InterruptedException {
		return closeResult(payUI(host, payType, productId));
	}
}
