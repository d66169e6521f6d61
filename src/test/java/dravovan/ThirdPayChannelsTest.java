/*
 * Pays through payUI with each third-party channel key and checks the result code in three cases:
 * unpaid with StandIn.pay off, paid with it on, and an order whose catalog entry on the test
 * server lacks one field. step and missingStep do in between what Android or the user would, such
 * as launching a started activity or typing into a dialog. A check after the unpaid run reads the
 * arguments the channel's SDK class kept in its static last field, and a few tests also wait for
 * the channel's /notify request.
 */
package dravovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.og.unite.charge.third.activity.DelegatePayActivity;
import com.torvefen.engine.android.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.PayServer;
import standin.PayPageActivity;
import standin.StandIn;

/** Each third-party channel pays through payUI with its key and its SDK's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayChannelsTest {
	static final String PID = "tgxxdr2.dj.10.4";
	Activity host;
	/** Runs between payUI and the result dialog: what Android or the user would do. */
	ThrowingRunnable step = () -> {
	};
	/** The step for the order that lacks its field. */
	ThrowingRunnable missingStep = () -> {
	};

	@Before
	public void setUp() throws Exception {
		host = PayTestSupport.host();
	}

	int pay(String key) throws Throwable {
		// payUI opens the pay page for the key and product; closeResult reads the code after step
		// has run.
		PayTestSupport.Center center = PayTestSupport.payUI(host, key, PID);
		step.run();
		return PayTestSupport.closeResult(center);
	}

	/**
	 * Unpaid answers `unpaid` (then `check` reads what the stand-in got), paid answers 0, and an
	 * order without `field` answers `missing`.
	 */
	void channel(String key, int unpaid, ThrowingRunnable check, String field, int missing) throws Throwable {
		assertEquals(unpaid, pay(key));
		check.run();
		// StandIn.pay is static and is put back to false before the missing-field run.
		StandIn.pay = true;
		assertEquals(0, pay(key));
		StandIn.pay = false;
		// From here on the missing-field step is used, and the field is removed from the catalog's
		// order under the lower-case key, so that order is sent without it.
		step = missingStep;
		PayTestSupport.server.catalog.getJSONObject("orders").getJSONObject(key.toLowerCase()).remove(field);
		assertEquals(missing, pay(key));
	}

	void started() throws InterruptedException {
		// Only waits for an activity start to be queued; the caller launches it.
		PayTestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
	}

	/** Waits for a /notify request to the server stand-in with the given text and returns it. */
	Map<String, String> notified(String text) throws InterruptedException {
		// A one-element array because the lambda cannot assign a local; the last matching request
		// wins.
		final Map<?, ?>[] hit = { null };
		PayTestSupport.idleUntil(() -> {
			// Locked while iterating so entries added meanwhile cannot break the loop.
			synchronized (PayTestSupport.server.requests) {
				for (Map<String, String> r : PayTestSupport.server.requests) {
					if ("/notify".equals(r.get("path")) && r.toString().contains(text)) {
						hit[0] = r;
					}
				}
			}
			return hit[0] != null;
		});
		@SuppressWarnings("unchecked")
		Map<String, String> r = (Map<String, String>) hit[0];
		return r;
	}

	String notifyUrl() {
		// The /notify path on the test server's port, for channels told to report payment to a
		// URL.
		return "http://127.0.0.1:" + PayTestSupport.server.port() + "/notify";
	}

	@Test
	public void acy() throws Throwable {
		channel("ACY", 3, () -> assertEquals("60 coins", com.acying.dsms.DSms.last[1]), "tip", 3);
	}

	@Test
	public void aimei() throws Throwable {
		channel("AIMEI", 24, () -> assertEquals(1001, com.imread.pay.Payment.last[0]), "thirdStatement", 3);
	}

	@Test
	public void alipay2() throws Throwable {
		channel("ALIPAY2", 3, () -> assertTrue(com.alipay.sdk.app.PayTask.last.startsWith("out_trade_no=OG")),
				"thirdStatement", 3);
		com.ourgame.alipay2.Result r = new com.ourgame.alipay2.Result("resultStatus={9000};memo={ok};result={a={b}}");
		// parseResult takes the text inside the braces after resultStatus, here 9000.
		r.parseResult();
		assertEquals("9000", r.result_status);
	}

	@Test
	public void cartoon() throws Throwable {
		channel("CARTOON", 3, () -> assertEquals("300000000001", sms.purchasesdk.cartoon.SMSPaycode.last[0]),
				"payCode", 3);
	}

	@Test
	public void efida() throws Throwable {
		channel("EFIDA", 3, () -> assertEquals(60, com.efida.impl.EfidaFee.last[0]), "thirdStatement", 3);
	}

	@Test
	public void hpay() throws Throwable {
		channel("HPAY", 3, () -> assertEquals("HPAYKEY01", com.arcsoft.hpay100.HPaySdkAPI.last[1]), "thirdStatement", 3);
	}

	@Test
	public void lenovoFinancial() throws Throwable {
		channel("LENOVOFINANCIAL", 3, () -> assertTrue(com.iapppay.sdk.main.IAppPay.last.endsWith("&appid=3000000001")),
				"thirdStatement", 3);
	}

	@Test
	public void lenovoGame() throws Throwable {
		// the mall that the order takes its cost from: 19.99 is 1999 cents
		PayTestSupport.server.catalog.getJSONArray("malls").getJSONObject(5).put("Price", 19.99);
		// The recorded price is an int in cents: 19.99 x 100 = 1999.
		channel("LENOVOGAME", 3, () -> assertEquals(1999, com.lenovo.lsf.gamesdk.LenovoGameApi.last.params.get("price")),
				"payCode", 3);
	}

	@Test
	public void lenovoPay() throws Throwable {
		channel("LENOVOPAY", 3, () -> {
			assertNull(com.lenovo.paysdk.PaySDKApi.last.vipBgImagePath);
			// Set after the unpaid run, so the later requests carry the vip background checked
			// below.
			ChannelInfo.getInstance(host).setCustomUiName("vip");
		}, "payCode", 3);
		com.lenovo.paysdk.PayRequest paid = com.lenovo.paysdk.PaySDKApi.last;
		// The path is assets:/len/ plus the custom UI name plus .png.
		assertEquals("assets:/len/vip.png", paid.vipBgImagePath);
		assertNotNull(paid.okDrawable);
		assertNotNull(paid.cancelDrawable);
	}

	@Test
	public void meetFun() throws Throwable {
		channel("MEETFUN", 3, () -> assertEquals("001", com.mfkj.pay.sdk.MeetFunSdk.last[1]), "payCode", 3);
	}

	@Test
	public void migu() throws Throwable {
		// Sends the pay notify address to the test server so the /notify request can be waited
		// for.
		ChannelConfig.payNotifyUrl = notifyUrl();
		channel("MIGU", 3, () -> assertEquals("MG0001", com.migu.sdk.api.MiguSdk.last[0]), "payCode", 3);
		String statement = (String) com.migu.sdk.api.MiguSdk.last[1];
		// The statement handed to the SDK appears inside the order text of the notify request.
		assertTrue(notified(statement).get("order").contains("\"statement\":\"" + statement + "\""));
	}

	@Test
	public void openMusic() throws Throwable {
		// Here the notify URL is given inside the order's thirdStatement instead.
		PayTestSupport.server.catalog.getJSONObject("orders").getJSONObject("openmusic").put("thirdStatement",
				"{\"notifyUrl\":\"" + notifyUrl() + "\"}");
		channel("OPENMUSIC", 3, () -> assertEquals("OM0001", com.cmsc.cmmusic.common.CPManagerInterface.last[0]),
				"thirdStatement", 3);
		String statement = (String) com.cmsc.cmmusic.common.CPManagerInterface.last[1];
		assertEquals("0", notified(statement).get("payStatus"));
	}

	@Test
	public void sinaPay() throws Throwable {
		channel("SINAPAY", 3, () -> assertEquals(100, com.weibo.game.sdk.WeiboGameSDKAPI.last[0]), "thirdStatement", 3);
	}

	@Test
	public void skyPay() throws Throwable {
		channel("SKYPAY", 3, () -> assertTrue(com.skymobi.pay.sdk.SkyPayServer.last.startsWith("orderId=OG")),
				"thirdStatement", 3);
	}

	@Test
	public void tengxun() throws Throwable {
		channel("TENGXUN", 3, () -> {
			com.wsj.pay.api.request.APWSJGoodsRequest r = com.wsj.pay.api.APWSJPayAPI.last;
			assertEquals("qq-openid-1", r.openId);
			assertTrue(r.goodsTokenUrl.startsWith("/v1/goods?token=OG"));
		}, "thirdStatement", 3);
	}

	@Test
	public void tianyi() throws Throwable {
		// No readable number: the user types one into the phone dialog.
		step = () -> {
			// Waits for the phone-number dialog, whose view is a LinearLayout with the text field
			// as its second child.
			PayTestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof LinearLayout);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) ((LinearLayout) shadowOf(dialog).getView()).getChildAt(1)).setText("13800138000");
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		};
		channel("TIANYI", 3, () -> {
			assertEquals("13800138000", com.ffcs.inapppaylib.PayHelper.last[2]);
			// Once a line number can be read, later pays use it without the dialog, so step
			// becomes empty.
			shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900139000");
			step = () -> {
			};
		}, "thirdStatement", 3);
		// The last number the SDK received is the one read from TelephonyManager.
		assertEquals("13900139000", com.ffcs.inapppaylib.PayHelper.last[2]);
	}

	@Test
	public void unionPayBank() throws Throwable {
		// backing out of the pay page gives no result data: failure
		step = () -> {
			started();
			DelegatePayActivity delegate = PayTestSupport.launchStarted(host, DelegatePayActivity.class);
			// Cancelled with no result data gives the failure code 3.
			shadowOf(delegate).receiveResult(shadowOf(delegate).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		};
		assertEquals(3, pay("UNIONPAYBANK"));
		step = this::delegatePay;
		channel("UNIONPAYBANK", 3, () -> assertTrue(PayPageActivity.last.getString("transNo").startsWith("UOG")),
				"thirdStatement", 3);
	}

	@Test
	public void vivo() throws Throwable {
		step = this::delegatePay;
		channel("VIVO", 24, () -> assertEquals("vivodanji", PayPageActivity.last.getString("PayTag")), "thirdStatement", 3);
	}

	/** Android's part: DelegatePayActivity starts, opens the pay page, and gets its result. */
	void delegatePay() throws InterruptedException {
		started();
		DelegatePayActivity delegate = PayTestSupport.launchStarted(host, DelegatePayActivity.class);
		Intent page = shadowOf(delegate).getNextStartedActivity();
		// The pay page is built from the intent DelegatePayActivity started, and its result code
		// and intent are passed back to the delegate as its activity result.
		PayPageActivity p = Robolectric.buildActivity(PayPageActivity.class, page).setup().get();
		shadowOf(delegate).receiveResult(page, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void unipay() throws Throwable {
		channel("UNIPAY", 3, () -> assertEquals("game", com.example.unipaychannel.UnipayThirdChannel.last[3]),
				"thirdStatement", 3);
	}

	@Test
	public void unipayDc() throws Throwable {
		channel("UNIPAYDC", 3, () -> assertEquals("002", com.unicom.dcLoader.Utils.last[0]), "thirdStatement", 3);
	}

	@Test
	public void weixin() throws Throwable {
		// Launches WeChat's entry activity, then reopens the pay page as missingStep does.
		step = () -> {
			started();
			PayTestSupport.launchStarted(host, WXPayEntryActivity.class);
			missingStep.run();
		};
		// the pay page closes for WeChat and is reopened to show the result
		missingStep = () -> {
			started();
			PayTestSupport.launchStarted(host, com.og.unite.charge.PayUIActivity.class);
		};
		channel("WEIXIN", 3, () -> assertEquals("1900000001", com.tencent.mm.sdk.openapi.WXAPIFactory.last.partnerId),
				"thirdStatement", 3);
		// an empty pay parameter fails with 21
		PayTestSupport.server.catalog.getJSONObject("orders").getJSONObject("weixin").put("thirdStatement",
				PayServer.defaultCatalog().getJSONObject("orders").getJSONObject("weixin").getString("thirdStatement")
						.replace("\"sig\"", "\"\""));
		// step is still missingStep from channel, so only the pay page reopening is done here.
		assertEquals(21, pay("WEIXIN"));
		// settings without an appid
		WeixinPayChannel bare = new WeixinPayChannel();
		bare.setActivity(host);
		// Passes if init returns without throwing on settings that lack an appid.
		bare.init("{}");
	}

	@Test
	public void woUniPay() throws Throwable {
		channel("WOUNIPAY", 3, () -> assertEquals("cp1", com.unicom.wounipaysms.duandai.WoUniPay.last.getString("cpId")),
				"thirdStatement", 3);
	}

	@Test
	public void ymPay() throws Throwable {
		channel("YMPAY", 3, () -> assertEquals("YM001", org.yummysdk.lib.YMBillingInterface.last[0]), "thirdStatement", 3);
	}
}
