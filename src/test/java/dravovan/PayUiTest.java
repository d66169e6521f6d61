/*
 * Runs OGSdkPlatform.payUI through to the result in the caller's Center, with PayServer answering
 * orders and shop lists and StandIn.pay choosing the channel's outcome: false gives code 3, true
 * gives 0. Each test starts from PayTestSupport.host(), so catalog edits and request counts from
 * one test do not reach the next. Codes 43, 44 and the 24 of a cancel arrive with no result
 * dialog; the others reach the Center only once the result dialog is closed.
 */
package dravovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.og.unite.charge.PayUIActivity;
import com.og.unite.main.OGSdkPlatform;
import com.torvefen.engine.android.wxapi.WXPayEntryActivity;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** payUI from the call to the caller's OGSdkIPayCenter, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayUiTest {
	/**
	 * Sold at 10.0 in the default catalog, the price the confirm and pay-type dialogs show.
	 */
	static final String PID = "tgxxdr2.dj.10.4";
	Activity host;
	PayTestSupport.Center center;

	@Before
	public void setUp() throws Exception {
		host = PayTestSupport.host();
	}

	/** payUI as the given role; launches the pay page. */
	PayUIActivity open(String payType, String role, String pid) {
		// Unlike PayTestSupport.payUI this takes the role and keeps the new Center in a field, so
		// checks after later steps read the same one.
		center = new PayTestSupport.Center();
		OGSdkPlatform.payUI(host, payType, role, pid, null, "ext", center);
		return PayTestSupport.launchStarted(host, PayUIActivity.class);
	}

	int pay(String payType, String role, String pid) throws InterruptedException {
		open(payType, role, pid);
		return PayTestSupport.closeResult(center);
	}

	/** Waits for a showing dialog that has the view and returns that view. */
	static View view(String id) throws InterruptedException {
		View[] v = { null };
		// Polls until the latest showing dialog contains the id; the array carries the found view
		// out of the lambda.
		PayTestSupport.idleUntil(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			v[0] = d == null || !d.isShowing() ? null : d.findViewById(ResourceUtil.getInstance(d.getContext()).getId(id));
			return v[0] != null;
		});
		return v[0];
	}

	static String text(String id) throws InterruptedException {
		return ((TextView) view(id)).getText().toString();
	}

	/** The order answer's clientExData for the pay type. */
	static void clientExData(String key, String exData) throws Exception {
		// Edits the orders entry for a lower-case pay-type key in the live catalog; host() puts
		// the whole orders object back for the next test.
		PayTestSupport.server.catalog.getJSONObject("orders").getJSONObject(key).put("clientExData", exData);
	}

	@Test
	public void presetPayType() throws Exception {
		// the server's order result reaches the caller
		assertEquals(-4, pay("ALIPAY2", "blocked-role", PID));
		assertTrue(center.info.contains("\"result\":\"-4\""));
		// the info stays JSON whatever the caller's text holds
		OGSdkPlatform.payUI(host, "ALIPAY2", "blocked-role", PID, null, "say \"hi\" \\", center);
		PayTestSupport.launchStarted(host, PayUIActivity.class);
		assertEquals(-4, PayTestSupport.closeResult(center));
		assertEquals("say \"hi\" \\", new JSONObject(center.info).getString("extendData"));
		// -5, a product the server does not sell: the shop list is reloaded once, and without a
		// mall for the product the caller gets 43
		open("ALIPAY2", "role", "no.such.product");
		// No dialog is closed: 43 reaches the Center once the looper has run, and the single
		// /shoplist request counted is the one reload.
		PayTestSupport.idleUntil(() -> center.code != null);
		assertEquals(43, (int) center.code);
		assertEquals(1, shopListRequests());
		// an unknown pay type, and one not on offer
		assertEquals(20, pay("NOPAY", "role", PID));
		// payTypes is static and host() does not reset it, so it is set to SENDSMS|ALIPAY2 again
		// right after.
		ChannelConfig.payTypes = "SENDSMS";
		assertEquals(20, pay("ALIPAY2", "role", PID));
		ChannelConfig.payTypes = "SENDSMS|ALIPAY2";
		// the channel's result shows in the result dialog and reaches the caller when it closes
		open("ALIPAY2", "role", PID);
		// With StandIn.pay false the result dialog shows the failure text and the Center stays
		// empty until OK, which gives 3; with true the success text, 0, and an order id starting
		// with OG in the info.
		assertEquals("支付失败", text("thransdk_message"));
		assertNull(center.code);
		assertEquals(3, PayTestSupport.closeResult(center));
		StandIn.pay = true;
		open("ALIPAY2", "role", PID);
		assertEquals("支付成功", text("thransdk_message"));
		assertNull(center.code);
		assertEquals(0, PayTestSupport.closeResult(center));
		assertTrue(center.info.contains("\"thranorder\":\"OG"));
	}

	@Test
	public void confirmDialog() throws Exception {
		clientExData("alipay2", "{\"isShowPayTypeConfirm\":1}");
		PayTestSupport.loadShopList(host);
		StandIn.pay = true;
		// Cleared so the check after open shows no pay call before OK, and the one after
		// closeResult shows that OK made it.
		com.alipay.sdk.app.PayTask.last = null;
		open("ALIPAY2", "role", PID);
		assertTrue(text("thransdk_message").contains("10.0"));
		assertNull(com.alipay.sdk.app.PayTask.last);
		// The confirm dialog's OK shares the thransdk_ok id with the result dialog that
		// closeResult waits for next.
		view("thransdk_ok").performClick();
		assertEquals(0, PayTestSupport.closeResult(center));
		assertTrue(com.alipay.sdk.app.PayTask.last.startsWith("out_trade_no=OG"));
		// cancel: 61, and the caller gets 24
		open("ALIPAY2", "role", PID);
		view("thransdk_cancel").performClick();
		PayTestSupport.idleUntil(() -> center.code != null);
		assertEquals(24, (int) center.code);
	}

	@Test
	public void noPayType() throws Exception {
		PayTestSupport.loadShopList(host);
		// checkPid: no mall for the product
		center = new PayTestSupport.Center();
		OGSdkPlatform.payUI(host, "", "role", "no.such.product", null, "ext", center);
		// With the list loaded checkPid answers at once: 43 is in the Center right after payUI
		// returns, and no activity was started.
		assertEquals(43, (int) center.code);
		assertNull(shadowOf(host).getNextStartedActivity());
		// the pay-type dialog: one row per merged pay type with its price
		open("", "role", PID);
		LinearLayout rows = (LinearLayout) view("thransdk_list");
		// One button per merged pay type, in the order SENDSMS, ALIPAY2, WEIXIN, each labelled
		// with two spaces, the price and 元.
		assertEquals(3, rows.getChildCount());
		assertEquals("SENDSMS  10.0元", ((Button) rows.getChildAt(0)).getText().toString());
		assertEquals("ALIPAY2  10.0元", ((Button) rows.getChildAt(1)).getText().toString());
		assertEquals("WEIXIN  10.0元", ((Button) rows.getChildAt(2)).getText().toString());
		assertEquals(View.GONE, view("thransdk_fail").getVisibility());
		// The second row is ALIPAY2: with StandIn.pay false the result is 3, and the last logged
		// request names ALIPAY2 as its pay type.
		rows.getChildAt(1).performClick();
		assertEquals(3, PayTestSupport.closeResult(center));
		assertEquals("ALIPAY2", PayTestSupport.server.requests.get(PayTestSupport.server.requests.size() - 1).get("payType"));
		// closing the dialog: 62, and the caller gets 24
		open("", "role", PID);
		view("thransdk_close").performClick();
		PayTestSupport.idleUntil(() -> center.code != null);
		assertEquals(24, (int) center.code);
		// checkPid: no mall with a group key
		JSONArray malls = PayTestSupport.server.catalog.getJSONArray("malls");
		for (int i = 0; i < malls.length(); i++) {
			malls.getJSONObject(i).put("SdkPackageGroupKey", "");
		}
		// The reload flag makes the edited malls be fetched; with every SdkPackageGroupKey empty,
		// payUI answers 44 at once.
		ShopListLoader.getInstance().setReload(true);
		PayTestSupport.loadShopList(host);
		center = new PayTestSupport.Center();
		OGSdkPlatform.payUI(host, "", "role", PID, null, "ext", center);
		assertEquals(44, (int) center.code);
	}

	@Test
	public void minusFiveReloadsShopListOnce() throws Exception {
		PayTestSupport.loadShopList(host);
		open("", "role", PID);
		LinearLayout rows = (LinearLayout) view("thransdk_list");
		// the server no longer sells the product: the order answers -5
		JSONArray malls = PayTestSupport.server.catalog.getJSONArray("malls");
		// Removes from the end so a removal does not shift an entry not yet checked.
		for (int i = malls.length() - 1; i >= 0; i--) {
			if (PID.equals(malls.getJSONObject(i).getString("ProductId"))) {
				malls.remove(i);
			}
		}
		// The first -5 reloads the shop list (2 requests in all), shows the fail text and leaves
		// the Center empty; choosing again gives a second -5, which ends as 3 with -5 in the info
		// and no further reload.
		rows.getChildAt(1).performClick();
		assertEquals(View.VISIBLE, view("thransdk_fail").getVisibility());
		assertEquals(2, shopListRequests());
		assertNull(center.code);
		((LinearLayout) view("thransdk_list")).getChildAt(1).performClick();
		assertEquals(3, PayTestSupport.closeResult(center));
		assertTrue(center.info.contains("\"result\":\"-5\""));
		assertEquals(2, shopListRequests());
	}

	static long shopListRequests() {
		// Counts logged requests whose path is /shoplist while holding the list's lock.
		synchronized (PayTestSupport.server.requests) {
			return PayTestSupport.server.requests.stream().filter(r -> "/shoplist".equals(r.get("path"))).count();
		}
	}

	@Test
	public void buyingTips() throws Exception {
		// alertBuyingTips 1 shows childCurrencyName as a toast during the payment, which then
		// fails as 3.
		clientExData("alipay2", new JSONObject().put("alertBuyingTips", 1).put("childCurrencyName", "gems").toString());
		open("ALIPAY2", "role", PID);
		PayTestSupport.idleUntil(() -> "gems".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, PayTestSupport.closeResult(center));
	}

	@Test
	public void weixinDismissal() throws Exception {
		PayUIActivity page = open("WEIXIN", "role", PID);
		// peekNextStartedActivity leaves the intent in place, so launchStarted can take it after
		// the wait.
		PayTestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		// 50: the pay page closes while WeChat pays
		assertTrue(page.isFinishing());
		PayTestSupport.launchStarted(host, WXPayEntryActivity.class);
		// the result reopens the pay page, which shows it
		PayTestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		PayUIActivity again = PayTestSupport.launchStarted(host, PayUIActivity.class);
		assertTrue(again.getIntent().getBooleanExtra("isAgain", false));
		assertEquals(3, PayTestSupport.closeResult(center));
	}

	@Test
	public void smsWaitingAndTimeout() throws Exception {
		PayUIActivity page = open("SENDSMS", "role", "tgxxdr2.dj.6.2");
		// 11: the SMS waiting dialog after the order's loading dialog
		PayTestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().size() >= 2);
		Dialog waiting = ShadowDialog.getLatestDialog();
		assertTrue(waiting instanceof ProgressDialog);
		assertTrue(waiting.isShowing());
		// At 24 s of looper time no result dialog exists; one more second, 25 s in all, closes the
		// waiting dialog and shows the result.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
		assertNull(PayTestSupport.resultButton());
		// 34 → 25 s → 33: one result dialog; closing it gives 310 once, with the result's JSON
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(waiting.isShowing());
		assertEquals(310, PayTestSupport.closeResult(center));
		assertTrue(center.info, center.info.startsWith("{\"result\":\"310\""));
		// Once the result is closed no dialog is left showing and the pay page is finishing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
		assertTrue(page.isFinishing());
	}
}
