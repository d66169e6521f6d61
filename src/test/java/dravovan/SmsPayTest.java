/*
 * Tests SMS payment started by Lua's buy: the test server returns a SENDSMS order of three
 * messages, sent through the SmsManager that Robolectric shadows, and each message's sent
 * PendingIntent is fired by hand with a result code. The outcome reaches Lua only after the result
 * dialog is closed, as 1 for success or 2 for failure, the ids buy was given.
 */
package dravovan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.og.unite.charge.PayUIActivity;
import com.torvefen.engine.android.AndroidNativeAdapter;
import com.torvefen.engine.android.AppActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Supplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

/** SMS pay from Lua's buy, with the server stand-in's SENDSMS order and Robolectric's SMS manager. */
@RunWith(RobolectricTestRunner.class)
public class SmsPayTest {
	static final String PID = "tgxxdr2.dj.6.2";
	Activity game;
	ShadowSmsManager sms;

	@Before
	public void setUp() throws Exception {
		PayTestSupport.host();
		Cocos2dxLuaJavaBridge.calls.clear();
		// The shadow of SmsSender's own manager records the last text and data message; both are
		// cleared so a message from an earlier test is not seen.
		sms = shadowOf(SmsSender.getInstance().getSmsManager());
		sms.clearLastSentTextMessageParams();
		sms.clearLastSentDataMessageParams();
		// The game activity is the one whose started activities buy waits on.
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Lua buys the product (suc 1, fail 2, cancel 3); the game's pay UI is launched. */
	void buy() throws Exception {
		AndroidNativeAdapter.buy("x" + PID, 1, 2, 3);
		PayTestSupport.idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		PayTestSupport.launchStarted(game, PayUIActivity.class);
	}

	/** Runs the main looper, clock included, until the supplier gives a value other than the old one. */
	static <T> T next(Supplier<T> get, T old) throws Exception {
		// At most 500 rounds of 50 ms looper time, about 25 s of simulated time, with short real
		// sleeps so other threads can send.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			T now = get.get();
			// Compared by reference: old is the params object already seen, so the next data
			// message counts as new even while the old one is still recorded.
			if (now != null && now != old) {
				return now;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("nothing sent");
	}

	ShadowSmsManager.TextSmsParams text() throws Exception {
		return next(sms::getLastSentTextMessageParams, null);
	}

	ShadowSmsManager.DataMessageParams data(ShadowSmsManager.DataMessageParams old) throws Exception {
		return next(sms::getLastSentDataMessageParams, old);
	}

	static void status(PendingIntent sent, int code) throws Exception {
		// Fires the sent intent with the given result code, as the system would after trying to
		// send.
		sent.send(org.robolectric.RuntimeEnvironment.getApplication(), code, null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Closes the result dialog and returns what Lua got. */
	static String lua() throws Exception {
		PayTestSupport.idleUntil(() -> PayTestSupport.resultButton() != null);
		// Lua must not have been called while the result dialog still shows.
		assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
		PayTestSupport.resultButton().performClick();
		PayTestSupport.idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
		// Calls are joined with |, so one call reads "1 <- " and several would all show.
		return String.join("|", Cocos2dxLuaJavaBridge.calls);
	}

	@Test
	public void eachSmsGoesToItsAddressWithItsContent() throws Exception {
		buy();
		// index 1: a text SMS
		ShadowSmsManager.TextSmsParams t = text();
		assertTrue(PayTestSupport.server.requests.stream().anyMatch(r -> "SENDSMS".equals(r.get("payType"))));
		assertEquals("10690001", t.getDestinationAddress());
		assertTrue(t.getText().startsWith("PAY OG"));
		// The data message is sent only after the text, not at the same time.
		assertNull(sms.getLastSentDataMessageParams());
		// index 2: a data SMS whose content is hex, to the catalog's port
		ShadowSmsManager.DataMessageParams hex = data(null);
		assertEquals("10690002", hex.getDestinationAddress());
		assertEquals(1234, hex.getDestinationPort());
		assertArrayEquals(new byte[] {(byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5}, hex.getData());
		// index 3: a data SMS whose content is Base64
		ShadowSmsManager.DataMessageParams b64 = data(hex);
		assertEquals("10690002", b64.getDestinationAddress());
		assertArrayEquals("data-sms".getBytes("UTF-8"), b64.getData());
	}

	@Test
	public void statusOkGivesLuaSuccess() throws Exception {
		buy();
		PendingIntent first = text().getSentIntent();
		ShadowSmsManager.DataMessageParams hex = data(null);
		PendingIntent third = data(hex).getSentIntent();
		// out of order, each for its own SMS; no result before the last
		status(third, Activity.RESULT_OK);
		status(first, Activity.RESULT_OK);
		assertNull(PayTestSupport.resultButton());
		status(hex.getSentIntent(), Activity.RESULT_OK);
		assertEquals("1 <- ", lua());
	}

	@Test
	public void statusFailedGivesLuaFail() throws Exception {
		buy();
		// The first failure alone ends the pay with 2, without waiting for the other messages.
		status(text().getSentIntent(), SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		assertEquals("2 <- ", lua());
	}

	@Test
	public void noStatusFailsAfter25s() throws Exception {
		buy();
		text();
		// 20 s of simulated time gives no result; 5 s more reaches 25 s and the pay fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		assertNull(PayTestSupport.resultButton());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("2 <- ", lua());
	}

	@Test
	public void emptyShopListFailsWithoutPayUi() throws Exception {
		// With no malls, buy fails straight to Lua's fail id 2, with no pay page and no SMS.
		PayTestSupport.server.catalog.put("malls", new JSONArray());
		AndroidNativeAdapter.buy("x" + PID, 1, 2, 3);
		PayTestSupport.idleUntil(() -> !Cocos2dxLuaJavaBridge.calls.isEmpty());
		assertEquals(Arrays.asList("2 <- "), Cocos2dxLuaJavaBridge.calls);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertNull(sms.getLastSentTextMessageParams());
	}
}
