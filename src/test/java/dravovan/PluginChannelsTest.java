/*
 * Drives each BasePlugin channel end to end under Robolectric. The channel comes from
 * PayChannelFactory with its loginUrl pointed at the test server, signs in through switchAccount
 * and a login entry, and the OGSdkUser it filled is then checked. paid runs payUI twice per
 * channel, once with StandIn.pay off and once with it on, and compares each closing result code.
 * Last, an anonymous subclass records notifyResult and onLoginFailed into got while the test calls
 * the SDK callbacks directly, and mapped compares those codes in call order.
 */
package dravovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.baidu.oauth.BaiduOAuth;
import com.baidu.pcs.BaiduPCSClient;
import com.meizu.gamecenter.sdk.MzGameCenterPlatform;
import com.og.unite.data.OGSdkUser;
import com.og.unite.login.OGSdkIUCenter;
import com.og.unite.third.activity.DelegateActivity;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import cn.uc.gamesdk.UCGameSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import standin.QianbaoPages;
import standin.StandIn;

/** Each BasePlugin channel signs in through its stand-in, is checked, and pays through payUI. */
@RunWith(RobolectricTestRunner.class)
public class PluginChannelsTest {
	static final String PID = "tgxxdr2.dj.10.4";
	Activity host;
	/**
	 * Last login result code and data that center received; null means none has arrived yet, which
	 * login relies on.
	 */
	Integer code;
	String data;
	final OGSdkIUCenter center = (c, d) -> {
		code = c;
		data = d;
	};
	/** What a recording plugin reported: "login N" or "pay N". */
	final List<String> got = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() throws Exception {
		host = PayTestSupport.host();
	}

	@SuppressWarnings("unchecked")
	<T extends BasePlugin> T plugin(String key) {
		// T is erased here, so a key that yields another channel class fails with
		// ClassCastException at the caller's assignment, not on this line.
		T p = (T) PayChannelFactory.getChannel(host, key);
		// Points the plugin's server check at the /login path of the configured server URL.
		p.loginUrl = AppInfo.getInstance().getServerUrl() + "/login";
		return p;
	}

	int login(ThrowingRunnable entry) throws Throwable {
		// Cleared first so the wait below only ends on a result produced by this entry, not on one
		// left from an earlier login.
		code = null;
		entry.run();
		// The entry may answer later through the main looper or another thread, so this idles
		// until center has been called.
		PayTestSupport.idleUntil(() -> code != null);
		// Unboxes the Integer; the wait above ensures it is not null.
		return code;
	}

	/** The user the plugin filled, with role name and extend data from the server's check. */
	void user(String name, int type) {
		OGSdkUser u = OGSdkUser.getInstance();
		assertEquals(name, u.getThirdDigitalName());
		assertEquals(type, u.getLoginType());
		assertEquals("loginType=" + type, u.getExtendData());
		assertTrue(u.getRolename().startsWith("role_"));
		// data is the raw text center received, so this looks for a zero result field in its JSON.
		assertTrue(data.contains("\"result\":0"));
	}

	/** Unpaid through payUI gives `unpaid`; with the billing switch on, 0. `step` plays Android's part. */
	void paid(String key, int unpaid, ThrowingRunnable step) throws Throwable {
		// Unpaid runs first and paid second, with StandIn.pay set from the expected code:
		// paid("alitv", 24) expects 24 with pay off, then 0 with pay on.
		for (int expected : new int[] { unpaid, 0 }) {
			StandIn.pay = expected == 0;
			// payUI is given the key in upper case, while PayChannelFactory was given it in lower
			// case.
			PayTestSupport.Center c = PayTestSupport.payUI(host, key.toUpperCase(), PID);
			// Runs between opening payUI and closing the result, doing what Android would do, such
			// as launching the activity the channel started.
			step.run();
			assertEquals(expected, PayTestSupport.closeResult(c));
		}
		// StandIn.pay is static and read by every later test, so it is set back to false once both
		// runs pass.
		StandIn.pay = false;
	}

	void paid(String key, int unpaid) throws Throwable {
		// An empty step for channels whose payment needs no launched activity.
		paid(key, unpaid, () -> {
		});
	}

	<T extends Activity> T started(Class<T> cls) throws Throwable {
		// Waits until the host has queued an activity start; launchStarted then builds the
		// requested class from it.
		PayTestSupport.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
		return PayTestSupport.launchStarted(host, cls);
	}

	/** Qianbao's page in DelegateActivity hands back what its stand-in answers. */
	void page() throws Throwable {
		DelegateActivity d = started(DelegateActivity.class);
		// The page is the first child of the content view; its last loaded URL decides what
		// QianbaoPages.answer returns, and onResult hands that back to the channel.
		WebView w = (WebView) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
		d.onResult(QianbaoPages.answer(shadowOf(w).getLastLoadedUrl()));
	}

	void container() throws Throwable {
		// Launching ContainerActivity is what lets this channel's login and pay finish.
		started(ContainerActivity.class);
	}

	String order(String key) throws Exception {
		// Round-trips the catalog's order through toString, so adding statement S1 and cost 10
		// changes a copy and not the test server's catalog.
		return new JSONObject(PayTestSupport.server.catalog.getJSONObject("orders").getJSONObject(key).toString())
				.put("statement", "S1").put("cost", 10).toString();
	}

	void mapped(String... expected) {
		// got is compared whole and in order, so the direct callback calls in a test must produce
		// exactly the listed reports and no others.
		assertEquals(Arrays.asList(expected), got);
	}

	Intent web(int from, String result) {
		// Builds the data Intent that QianbaoChannel.onActivityResult reads; the qianbao test uses
		// requestFrom 1 for login and 2 for pay.
		return new Intent().putExtra("requestFrom", from).putExtra("result", result);
	}

	@Test
	public void aliTv() throws Throwable {
		AliTvPlugin p = plugin("alitv");
		// center must be handed to the plugin before the login entry runs, since login waits on
		// center's result.
		p.switchAccount(host, center);
		assertEquals(0, login(p::showLoginView));
		// user also checks the extend data, so 21 must come back from the server as loginType=21.
		user("ali-ali-key", 21);
		paid("alitv", 24);
		// r is never given an activity or loginUrl; it only records what it reports.
		AliTvPlugin r = new AliTvPlugin() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		r.addLoginView();
		new AliUserInfoListener(r).onError(1);
		AliPayListener l = new AliPayListener(r);
		l.onCancel("g", 0);
		l.onError("g", 0, "e");
		l.onSuccess("g", 0);
		// One entry per call above: both login failures map to 30, and the pay listener maps
		// cancel to 24, error to 3 and success to 0.
		mapped("login 30", "login 30", "pay 24", "pay 3", "pay 0");
	}

	@Test
	public void anzhi() throws Throwable {
		AnzhiChannel p = plugin("anzhi");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("anzhi-anzhi-key|sid-anzhi-anzhi-key|anzhi-anzhi-key", 22);
		paid("anzhi", 3);
		AnzhiChannel r = new AnzhiChannel() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		r.setActivity(host);
		r.init(ChannelConfig.initData("anzhi"));
		// The callback is read from the AnzhiUserCenter singleton after r.init, which is why the
		// results below reach r's recording overrides.
		AnzhiCallback cb = AnzhiUserCenter.getInstance().callback;
		// callback_key chooses login or pay: pay code 201 maps to 0 and 500 to 3, login 500 to 30.
		cb.onCallback(null, "{\"callback_key\":\"key_pay\",\"code\":201}");
		cb.onCallback(null, "{\"callback_key\":\"key_pay\",\"code\":500}");
		cb.onCallback(null, "{\"callback_key\":\"key_login\",\"code\":500}");
		mapped("pay 0", "pay 3", "login 30");
		p.init(ChannelConfig.initData("anzhi"));
	}

	@Test
	public void baidu() throws Throwable {
		// Reports external storage as mounted before login; the test then waits for a file upload
		// through BaiduPCSClient.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaiduChannel p = plugin("baidu");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("token-bd-key", 23);
		assertEquals("bd-key", OGSdkUser.getInstance().getThirdAppId());
		// The upload is not necessarily done when login answers, so it is polled for separately.
		PayTestSupport.idleUntil(() -> BaiduPCSClient.uploads.contains("/apps/26172/26172.dat"));
		BaiduChannel r = new BaiduChannel() {
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		r.setActivity(host);
		r.loginUrl = p.loginUrl;
		// addLoginView reports nothing itself; the two entries come from the BaiduOAuth listener
		// it left, exception giving 20 and cancel 21.
		r.addLoginView();
		BaiduOAuth.last.onException("e");
		BaiduOAuth.last.onCancel();
		mapped("login 20", "login 21");
	}

	@Test
	public void egame() throws Throwable {
		EgameSdkPlugin p = plugin("egame");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("egame-8001", 24);
		paid("egame", 24);
		EgameSdkPlugin r = new EgameSdkPlugin() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		EgameLoginListener l = new EgameLoginListener(r);
		l.onCancel();
		l.onFailed(7);
		// The pay callback wraps a runnable built with a null third argument; only its reports to
		// r are checked.
		EgamePayCallback c = new EgamePayCallback(new EgamePayRunnable(r, host, null));
		c.payCancel(null);
		c.payFailed(null, 1);
		c.paySuccess(null);
		r.orderDetails("{}");
		// Login cancel gives 21 and failure 30, pay cancel 24, failure 3, success 0, and
		// orderDetails on an order lacking its fields 3.
		mapped("login 21", "login 30", "pay 24", "pay 3", "pay 0", "pay 3");
	}

	@Test
	public void meizu() throws Throwable {
		MeizuChannel p = plugin("meizu");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("mz-app|mz-secret|session-mz-mz-app|mz-mz-app", 25);
		// Checked exactly here, beyond the role_ prefix that user tests.
		assertEquals("role_mz-mz-app", OGSdkUser.getInstance().getRolename());
		paid("meizu", 24);
		MeizuChannel r = new MeizuChannel() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		r.setActivity(host);
		r.loginUrl = p.loginUrl;
		r.addLoginView();
		// MzGameCenterPlatform keeps the last listeners given to it, so these calls reach the ones
		// r registered.
		MzGameCenterPlatform.lastLogin.onLoginResult(2, null, "");
		MzGameCenterPlatform.lastLogin.onLoginResult(9, null, "");
		r.orderDetails(order("meizu"));
		MzGameCenterPlatform.lastPay.onPayResult(7, null, "");
		r.orderDetails("{}");
		// There are only two login entries, so addLoginView reports nothing and login codes 2 and
		// 9 map to 21 and 30.
		mapped("login 21", "login 30", "pay 24", "pay 3", "pay 3");
	}

	@Test
	public void oppo() throws Throwable {
		OppoChannel p = plugin("oppo");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("token-op-key|ssoid-op-key", 26);
		paid("oppo", 3);
		OppoChannel r = new OppoChannel() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		new LoginCallback(r).onFailure("e", 1);
		PayCallback c = new PayCallback(r);
		c.onFailure("e", 1);
		c.onSuccess("ok");
		// The single-pay callback maps the carrier-pay hand-off to 24, then failure to 3 and
		// success to 0, after the login failure's 30 and the plain pay callback's 3 and 0.
		OppoSinglePayCallback s = new OppoSinglePayCallback(r);
		s.onCallCarrierPay(null);
		s.onFailure("e", 1);
		s.onSuccess("ok");
		mapped("login 30", "pay 3", "pay 0", "pay 24", "pay 3", "pay 0");
	}

	@Test
	public void qbao() throws Throwable {
		QbaoChannel p = plugin("qbao");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("qbao-qb-app|qbao-qb-app", 27);
		paid("qbao", 24);
		QbaoChannel r = new QbaoChannel() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		// Login results 2, 3 and 9 map to 30, 21 and 30; pay results 1, 2, 3 and 9 map to 0, 3, 24
		// and 3, in the order mapped lists them.
		for (int i : new int[] { 2, 3, 9 }) {
			new QbaoLoginCallback(r).onResult(i, "u", null);
		}
		for (int i : new int[] { 1, 2, 3, 9 }) {
			new QbaoPayCallback(r).onResult(i, "p", null);
		}
		mapped("login 30", "login 21", "login 30", "pay 0", "pay 3", "pay 24", "pay 3");
	}

	@Test
	public void qianbao() throws Throwable {
		QianbaoChannel p = plugin("qianbao");
		p.switchAccount(host, center);
		// The channel's call and the page's answer run inside one entry, because login only waits
		// for center after the entry returns.
		assertEquals(0, login(() -> {
			p.addLoginView();
			page();
		}));
		user("code-qianbao-app", 28);
		paid("qianbao", 24, this::page);
		QianbaoChannel r = new QianbaoChannel() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		// An empty or absent code both fail login with 21; unparsable pay text gives 3 and
		// isSuccess true gives 0.
		r.onActivityResult(1, 0, web(1, "{\"code\":\"\"}"));
		r.onActivityResult(1, 0, web(1, "{}"));
		r.onActivityResult(2, 0, web(2, "bad"));
		r.onActivityResult(2, 0, web(2, "{\"isSuccess\":true}"));
		mapped("login 21", "login 21", "pay 3", "pay 0");
	}

	@Test
	public void qihoo360() throws Throwable {
		Qihoo360Plugin p = plugin("qihoo360");
		// For this channel switchAccount itself completes a login once ContainerActivity is
		// launched, so it is waited on like a login entry.
		assertEquals(0, login(() -> {
			p.switchAccount(host, center);
			container();
		}));
		assertEquals(0, login(p::addLoginView));
		user("token-" + host.getPackageName(), 29);
		paid("qihoo360", 3, this::container);
		Qihoo360Plugin r = new Qihoo360Plugin() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		Qihoo360LoginCallback l = new Qihoo360LoginCallback(r);
		// Empty text gives 30, an errno is passed through as the code itself, and unparsable text
		// gives 27.
		l.onFinished("");
		l.onFinished("{\"errno\":4010201}");
		l.onFinished("x");
		Qihoo360PayCallback c = new Qihoo360PayCallback(r);
		// Empty text and an error_code give 3; an empty object counts as paid.
		c.onFinished("");
		c.onFinished("{\"error_code\":4009911}");
		c.onFinished("{}");
		// 19.99 is 1999 cents
		assertEquals("1999", p.getPayIntent(new JSONObject(order("qihoo360")).put("cost", 19.99), true).getStringExtra("amount"));
		// Resets the signed-in user, after which r.orderDetails reports pay 3, the last entry
		// below.
		OGSdkUser.getInstance().init();
		r.orderDetails(order("qihoo360"));
		mapped("login 30", "login 4010201", "login 27", "pay 3", "pay 3", "pay 0", "pay 3");
	}

	@Test
	public void sogou() throws Throwable {
		SogouChannel p = plugin("sogou");
		// switchAccount signs in on its own for this channel, so it is waited on like the login
		// entry.
		assertEquals(0, login(() -> p.switchAccount(host, center)));
		assertEquals(0, login(p::addLoginView));
		// The hash is widened to long before Math.abs, so a hash of Integer.MIN_VALUE still gives
		// the positive id 2147483648.
		long id = Math.abs((long) host.getPackageName().hashCode());
		user(id + "|session-" + id, 30);
		paid("sogou", 3);
		SogouChannel r = new SogouChannel() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		// Pay failure gives 3, success 0, and a failed user switch login 21.
		new SogouPayCallback(r).payFail(1, "o", "m");
		new SogouPayCallback(r).paySuccess("0", "ok");
		new SogouSwitchUserCallback(r).switchFail(1, "m");
		mapped("pay 3", "pay 0", "login 21");
	}

	@Test
	public void uc() throws Throwable {
		UcSdk p = plugin("uc");
		assertEquals(0, login(() -> p.switchAccount(host, center)));
		assertEquals(0, login(p::addLoginView));
		user("uc-551234|551234", 31);
		paid("uc", 3);
		UcSdk r = new UcSdk() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		r.setActivity(host);
		r.loginUrl = p.loginUrl;
		r.showLoginView();
		UCGameSDK.defaultSDK().lastLogin.callback(-2, "");
		r.pay(order("uc"));
		UCGameSDK.defaultSDK().lastPay.callback(-500, null);
		UCGameSDK.defaultSDK().lastPay.callback(0, null);
		r.pay("{}");
		// Some reports arrive after the calls that cause them, so this waits until all four are in
		// before comparing.
		PayTestSupport.idleUntil(() -> got.size() == 4);
		mapped("login 30", "pay 3", "pay 0", "pay 3");
	}

	@Test
	public void xiaomi() throws Throwable {
		XiaomiSdk p = plugin("xiaomi");
		p.switchAccount(host, center);
		assertEquals(0, login(p::addLoginView));
		user("session-mi-key", 32);
		// The stored third app id is the absolute value of that string's hash, widened to long
		// first as in sogou.
		assertEquals(String.valueOf(Math.abs((long) "2882303761".hashCode())), OGSdkUser.getInstance().getThirdAppId());
		paid("xiaomi", 24);
		XiaomiSdk r = new XiaomiSdk() {
			protected void notifyResult(int c) { got.add("pay " + c); }
			public void onLoginFailed(int c) { got.add("login " + c); }
		};
		r.setActivity(host);
		r.init(new JSONObject(ChannelConfig.initData("xiaomi")).put("login", "no").toString());
		r.loginUrl = p.loginUrl;
		r.showLoginView();
		OnLoginProcessListener l = MiCommplatform.getInstance().lastLogin;
		l.finishLoginProcess(-18006, null);
		l.finishLoginProcess(-1, null);
		r.pay(order("xiaomi"));
		// The pay report arrives asynchronously, so this waits for the third entry before reading
		// the listener again.
		PayTestSupport.idleUntil(() -> got.size() == 3);
		// Read again so the following codes go to the listener MiCommplatform holds now.
		l = MiCommplatform.getInstance().lastLogin;
		for (int i : new int[] { -12, -102, -18006 }) {
			l.finishLoginProcess(i, null);
		}
		r.pay("{}");
		mapped("login 29", "login 30", "pay 24", "pay 24", "pay 3", "pay 3");
	}
}
